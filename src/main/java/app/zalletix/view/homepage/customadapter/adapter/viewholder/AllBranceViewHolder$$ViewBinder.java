/*
 * ButterKnife binder for AllBranceViewHolder. It looks up the module icon, title, head row and
 * store list views in the source and assigns them to the holder's fields, and each lookup fails if
 * its view is missing. unbind nulls all four.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

public class AllBranceViewHolder$$ViewBinder<T extends AllBranceViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.module_icon_iv, "field 'mModuleIconIv'");
    target.mModuleIconIv = finder.castView(view, R.id.module_icon_iv, "field 'mModuleIconIv'");
    view = finder.findRequiredView(source, R.id.module_title_tv, "field 'mModuleTitleTv'");
    target.mModuleTitleTv = finder.castView(view, R.id.module_title_tv, "field 'mModuleTitleTv'");
    view = finder.findRequiredView(source, R.id.module_head_rl, "field 'mModuleHeadRl'");
    // The head row is stored without castView because the field is a plain View.
    target.mModuleHeadRl = view;
    view = finder.findRequiredView(source, R.id.recy_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recy_view, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.mModuleIconIv = null;
    target.mModuleTitleTv = null;
    target.mModuleHeadRl = null;
    target.recyclerView = null;
  }
}
