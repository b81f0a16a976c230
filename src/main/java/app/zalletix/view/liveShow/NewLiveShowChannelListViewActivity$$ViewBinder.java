/*
 * Binds the six view fields of NewLiveShowChannelListViewActivity to views in its layout and
 * clears them again. bind finds each id through the ButterKnife finder, which fails with the
 * quoted field description when the view is absent, then casts the view to the field's type.
 * unbind sets every field back to null so the activity holds no views once ButterKnife.unbind runs
 * in onDestroy.
 */
package app.zalletix.view.liveShow;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewLiveShowChannelListViewActivity$$ViewBinder<T extends NewLiveShowChannelListViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The list, the refresh wrapper and the outer container use ids from the
    // activity_more_subbranch layout, which is the layout the activity's setLayoutResId returns.
    view = finder.findRequiredView(source, R.id.rcv_more_subbranch, "field 'rcvLive'");
    target.rcvLive = (RecyclerView) finder.castView(view, R.id.rcv_more_subbranch, "field 'rcvLive'");
    view = finder.findRequiredView(source, R.id.srl_more_subbranch, "field 'srlLive'");
    target.srlLive = (SmartRefreshLayout) finder.castView(view, R.id.srl_more_subbranch, "field 'srlLive'");
    view = finder.findRequiredView(source, R.id.ll_more_subbranch, "field 'llMoreSubbranch'");
    target.llMoreSubbranch = (LinearLayout) finder.castView(view, R.id.ll_more_subbranch, "field 'llMoreSubbranch'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = (TextView) finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title_icon, "field 'toolbarTitleIcon'");
    target.toolbarTitleIcon = (ImageView) finder.castView(view, R.id.toolbar_title_icon, "field 'toolbarTitleIcon'");
  }

  /**
   * Only meaningful after bind; nulls the same six fields that bind filled.
   */
  @Override
  public void unbind(T target) {
    target.rcvLive = null;
    target.srlLive = null;
    target.llMoreSubbranch = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.toolbarTitleIcon = null;
  }
}
