/*
 * Fills and clears the view fields of PromotionWithBigPicLeftSlideHolder for ButterKnife. bind
 * looks up each id in the source layout and casts the view to its field's type. unbind sets every
 * one of those fields back to null. ButterKnife.bind and ButterKnife.unbind on the holder reach
 * these two methods.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.customizedView.TimeCountDownCuXiaoView;

import butterknife.ButterKnife;

public class PromotionWithBigPicLeftSlideHolder$$ViewBinder<T extends PromotionWithBigPicLeftSlideHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent, so all seven
    // views must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.module_icon_iv, "field 'mModuleIconIv'");
    target.mModuleIconIv = finder.castView(view, R.id.module_icon_iv, "field 'mModuleIconIv'");
    view = finder.findRequiredView(source, R.id.module_title_tv, "field 'mModuleTitleTv'");
    target.mModuleTitleTv = finder.castView(view, R.id.module_title_tv, "field 'mModuleTitleTv'");
    view = finder.findRequiredView(source, R.id.module_more_tv, "field 'mModuleMoreTv'");
    target.mModuleMoreTv = finder.castView(view, R.id.module_more_tv, "field 'mModuleMoreTv'");
    view = finder.findRequiredView(source, R.id.remain_time_tv, "field 'mRemainTimeTv'");
    target.mRemainTimeTv = finder.castView(view, R.id.remain_time_tv, "field 'mRemainTimeTv'");
    view = finder.findRequiredView(source, R.id.module_head_rl, "field 'mModuleHeadRl'");
    // The header row is held as a plain View, so it needs no cast.
    target.mModuleHeadRl = view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_promotion_time_hour, "field 'tvPromotionTimeHour'");
    target.tvPromotionTimeHour = finder.castView(view, R.id.tv_promotion_time_hour, "field 'tvPromotionTimeHour'");
  }

  /**
   * The holder's view fields stay null after this until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mModuleIconIv = null;
    target.mModuleTitleTv = null;
    target.mModuleMoreTv = null;
    target.mRemainTimeTv = null;
    target.mModuleHeadRl = null;
    target.mRecyclerView = null;
    target.tvPromotionTimeHour = null;
  }
}
