/*
 * Binds the header and list views of StoreNewsWithTitleHolder. bind looks up each id in source
 * through the ButterKnife Finder and stores the view in the matching field of target. unbind sets
 * those same six fields back to null, so the holder no longer holds the views.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;

public class StoreNewsWithTitleHolder$$ViewBinder<T extends app.zalletix.view.homepage.customadapter.adapter.viewholder.StoreNewsWithTitleHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup uses findRequiredView, so a layout that lacks any of these ids makes binding
     * fail, with the quoted field name in the message, instead of leaving a null field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.module_icon_iv, "field 'moduleIconIv'");
        target.moduleIconIv = finder.castView(view, R.id.module_icon_iv, "field 'moduleIconIv'");
        view = finder.findRequiredView(source, R.id.module_title_tv, "field 'moduleTitleTv'");
        target.moduleTitleTv = finder.castView(view, R.id.module_title_tv, "field 'moduleTitleTv'");
        view = finder.findRequiredView(source, R.id.module_more_tv, "field 'moduleMoreTv'");
        target.moduleMoreTv = finder.castView(view, R.id.module_more_tv, "field 'moduleMoreTv'");
        view = finder.findRequiredView(source, R.id.module_head_rl, "field 'moduleHeadRl'");
        // moduleHeadRl is declared as a plain View, so it is stored as found, without castView.
        target.moduleHeadRl = view;
        view = finder.findRequiredView(source, R.id.recy_view, "field 'mRecyclView'");
        target.mRecyclView = finder.castView(view, R.id.recy_view, "field 'mRecyclView'");
        view = finder.findRequiredView(source, R.id.jiantou, "field 'mIvRightArrow'");
        target.mIvRightArrow = finder.castView(view, R.id.jiantou, "field 'mIvRightArrow'");
    }

    @Override
    public void unbind(T target) {
        target.moduleIconIv = null;
        target.moduleTitleTv = null;
        target.moduleMoreTv = null;
        target.moduleHeadRl = null;
        target.mRecyclView = null;
        target.mIvRightArrow = null;
    }
}
