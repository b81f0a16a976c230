/*
 * Connects the six header and list views of the live show module to a LiveShowListViewHolder, and
 * later disconnects them. bind finds each view by id in the source and casts it to the field's
 * type. If a view is missing, it fails with the quoted field name. unbind sets the same fields
 * back to null, so it belongs after bind, and no view field should be touched after it.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

import com.sylarix.androidframe.customView.ExactlyListView;

public class LiveShowListViewHolder$$ViewBinder<T extends LiveShowListViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.module_icon_iv, "field 'mModuleIconIv'");
    target.mModuleIconIv = finder.castView(view, R.id.module_icon_iv, "field 'mModuleIconIv'");
    view = finder.findRequiredView(source, R.id.module_title_tv, "field 'mModuleTitleTv'");
    target.mModuleTitleTv = finder.castView(view, R.id.module_title_tv, "field 'mModuleTitleTv'");
    view = finder.findRequiredView(source, R.id.module_more_tv, "field 'mModuleMoreTv'");
    target.mModuleMoreTv = finder.castView(view, R.id.module_more_tv, "field 'mModuleMoreTv'");
    view = finder.findRequiredView(source, R.id.jiantou, "field 'mIvRightMoreArrow'");
    target.mIvRightMoreArrow = finder.castView(view, R.id.jiantou, "field 'mIvRightMoreArrow'");
    view = finder.findRequiredView(source, R.id.module_head_rl, "field 'mModuleHeadRl'");
    // The head layout is stored as a plain View, so it is assigned without a cast.
    target.mModuleHeadRl = view;
    view = finder.findRequiredView(source, R.id.live_show_list_view, "field 'mLiveShowListView'");
    target.mLiveShowListView = finder.castView(view, R.id.live_show_list_view, "field 'mLiveShowListView'");
  }

  /**
   * Drops the holder's references to every view that bind set.
   */
  @Override public void unbind(T target) {
    target.mModuleIconIv = null;
    target.mModuleTitleTv = null;
    target.mModuleMoreTv = null;
    target.mIvRightMoreArrow = null;
    target.mModuleHeadRl = null;
    target.mLiveShowListView = null;
  }
}
