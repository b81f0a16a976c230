/*
 * Binds the six views of a PromotionWithBigPicLeftSlideView from a source view by id, and clears
 * them again. bind fetches each id with findRequiredView, which fails naming the quoted field when
 * the id is missing. It then casts the view to the field's type, except mModuleHeadRl, which is
 * kept as a plain View. The remaining-time text and the RecyclerView are among the required
 * fields, so both must exist in the inflated layout.
 */
package app.zalletix.view.customizedView;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

public class PromotionWithBigPicLeftSlideView$$ViewBinder<T extends PromotionWithBigPicLeftSlideView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.module_icon_iv, "field 'mModuleIconIv'");
    target.mModuleIconIv = finder.castView(view, R.id.module_icon_iv, "field 'mModuleIconIv'");
    view = finder.findRequiredView(source, R.id.module_title_tv, "field 'mModuleTitleTv'");
    target.mModuleTitleTv = finder.castView(view, R.id.module_title_tv, "field 'mModuleTitleTv'");
    view = finder.findRequiredView(source, R.id.module_more_tv, "field 'mModuleMoreTv'");
    target.mModuleMoreTv = finder.castView(view, R.id.module_more_tv, "field 'mModuleMoreTv'");
    view = finder.findRequiredView(source, R.id.remain_time_tv, "field 'mRemainTimeTv'");
    target.mRemainTimeTv = finder.castView(view, R.id.remain_time_tv, "field 'mRemainTimeTv'");
    view = finder.findRequiredView(source, R.id.module_head_rl, "field 'mModuleHeadRl'");
    target.mModuleHeadRl = view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
  }

  /**
   * Reached through ButterKnife.unbind; afterwards every bound field of the target is null.
   */
  @Override public void unbind(T target) {
    target.mModuleIconIv = null;
    target.mModuleTitleTv = null;
    target.mModuleMoreTv = null;
    target.mRemainTimeTv = null;
    target.mModuleHeadRl = null;
    target.mRecyclerView = null;
  }
}
