/*
 * Looks up the header views, the row RecyclerView and the right-arrow image of the small-picture
 * news layout by id, assigns them to the fields of a StoreNewsWithSmallPicHolder, and nulls them
 * on unbind.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

public class StoreNewsWithSmallPicHolder$$ViewBinder<T extends StoreNewsWithSmallPicHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field name if the id is missing from the inflated layout,
    // and each cast fails if the view has another type.
    view = finder.findRequiredView(source, R.id.module_icon_iv, "field 'mModuleIconIv'");
    target.mModuleIconIv = finder.castView(view, R.id.module_icon_iv, "field 'mModuleIconIv'");
    view = finder.findRequiredView(source, R.id.module_title_tv, "field 'mModuleTitleTv'");
    target.mModuleTitleTv = finder.castView(view, R.id.module_title_tv, "field 'mModuleTitleTv'");
    view = finder.findRequiredView(source, R.id.module_more_tv, "field 'mModuleMoreTv'");
    target.mModuleMoreTv = finder.castView(view, R.id.module_more_tv, "field 'mModuleMoreTv'");
    view = finder.findRequiredView(source, R.id.module_head_rl, "field 'mModuleHeadRl'");
    // mModuleHeadRl takes the raw View without a cast.
    target.mModuleHeadRl = view;
    view = finder.findRequiredView(source, R.id.recy_view, "field 'mRecyclView'");
    target.mRecyclView = finder.castView(view, R.id.recy_view, "field 'mRecyclView'");
    view = finder.findRequiredView(source, R.id.jiantou, "field 'mIvRightArrow'");
    target.mIvRightArrow = finder.castView(view, R.id.jiantou, "field 'mIvRightArrow'");
  }

  @Override public void unbind(T target) {
    target.mModuleIconIv = null;
    target.mModuleTitleTv = null;
    target.mModuleMoreTv = null;
    target.mModuleHeadRl = null;
    target.mRecyclView = null;
    target.mIvRightArrow = null;
  }
}
