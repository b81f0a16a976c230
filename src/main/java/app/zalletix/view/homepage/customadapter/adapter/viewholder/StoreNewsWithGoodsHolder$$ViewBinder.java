/*
 * Looks up each view of the store-news-with-goods item layout by resource id and stores it in the
 * matching package-visible field of a StoreNewsWithGoodsHolder, then clears those fields again on
 * unbind.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

import com.sylarix.androidframe.customView.ExactlyListView;

public class StoreNewsWithGoodsHolder$$ViewBinder<T extends StoreNewsWithGoodsHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, and castView
    // fails when the view has another type, so a layout change shows up at bind time.
    view = finder.findRequiredView(source, R.id.module_icon_iv, "field 'moduleIconIv'");
    target.moduleIconIv = finder.castView(view, R.id.module_icon_iv, "field 'moduleIconIv'");
    view = finder.findRequiredView(source, R.id.module_title_tv, "field 'moduleTitleTv'");
    target.moduleTitleTv = finder.castView(view, R.id.module_title_tv, "field 'moduleTitleTv'");
    view = finder.findRequiredView(source, R.id.module_more_tv, "field 'moduleMoreTv'");
    target.moduleMoreTv = finder.castView(view, R.id.module_more_tv, "field 'moduleMoreTv'");
    view = finder.findRequiredView(source, R.id.remain_time_tv, "field 'remainTimeTv'");
    target.remainTimeTv = finder.castView(view, R.id.remain_time_tv, "field 'remainTimeTv'");
    view = finder.findRequiredView(source, R.id.module_head_rl, "field 'moduleHeadRl'");
    // moduleHeadRl is typed as a plain View, so no cast is needed.
    target.moduleHeadRl = view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.moduleIconIv = null;
    target.moduleTitleTv = null;
    target.moduleMoreTv = null;
    target.remainTimeTv = null;
    target.moduleHeadRl = null;
    target.listView = null;
  }
}
