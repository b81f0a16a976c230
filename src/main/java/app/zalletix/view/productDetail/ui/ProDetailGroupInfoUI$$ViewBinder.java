/*
 * Binds the group-purchase info panel's child views from its inflated layout into the fields of a
 * ProDetailGroupInfoUI and wires its click handlers, then nulls those fields again on unbind.
 * ButterKnife.bind runs bind once the layout is inflated, and each view is found by resource id,
 * cast to the field's declared type and stored on the target. Three views route clicks to
 * onClick(View), which switches on the view id, and the more-entry layout routes to the
 * no-argument onClick(). unbind clears the fields but leaves the click listeners set during bind
 * in place.
 */
package app.zalletix.view.productDetail.ui;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ProDetailGroupInfoUI$$ViewBinder<T extends ProDetailGroupInfoUI> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent from the layout, and the quoted description
        // names the field and method for that error, so every id here must exist in the inflated
        // layout.
        view = finder.findRequiredView(source, R.id.group_one_view, "field 'groupOneView' and method 'onClick'");
        target.groupOneView = finder.castView(view, R.id.group_one_view, "field 'groupOneView'");
        // DebouncingOnClickListener drops clicks that follow another click too quickly, so one tap
        // opens at most one screen; it passes the clicked view on so onClick(View) can tell the
        // two group rows apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.group_two_view, "field 'groupTwoView' and method 'onClick'");
        target.groupTwoView = finder.castView(view, R.id.group_two_view, "field 'groupTwoView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.pro_group_other_ll, "field 'proGroupOtherLl'");
        target.proGroupOtherLl = finder.castView(view, R.id.pro_group_other_ll, "field 'proGroupOtherLl'");
        view = finder.findRequiredView(source, R.id.tv_group_title, "field 'tvGroupTitle'");
        target.tvGroupTitle = finder.castView(view, R.id.tv_group_title, "field 'tvGroupTitle'");
        view = finder.findRequiredView(source, R.id.tv_group_first_step, "field 'tvGroupFirstStep'");
        target.tvGroupFirstStep = finder.castView(view, R.id.tv_group_first_step, "field 'tvGroupFirstStep'");
        view = finder.findRequiredView(source, R.id.tv_group_second_step, "field 'tvGroupSecondStep'");
        target.tvGroupSecondStep = finder.castView(view, R.id.tv_group_second_step, "field 'tvGroupSecondStep'");
        view = finder.findRequiredView(source, R.id.tv_group_third_step, "field 'tvGroupThirdStep'");
        target.tvGroupThirdStep = finder.castView(view, R.id.tv_group_third_step, "field 'tvGroupThirdStep'");
        view = finder.findRequiredView(source, R.id.tv_group_forth_step, "field 'tvGroupForthStep'");
        target.tvGroupForthStep = finder.castView(view, R.id.tv_group_forth_step, "field 'tvGroupForthStep'");
        view = finder.findRequiredView(source, R.id.tv_group_more, "field 'tvGroupMore'");
        target.tvGroupMore = finder.castView(view, R.id.tv_group_more, "field 'tvGroupMore'");
        view = finder.findRequiredView(source, R.id.more_group_icon_iv, "field 'moreGroupIconIv'");
        target.moreGroupIconIv = finder.castView(view, R.id.more_group_icon_iv, "field 'moreGroupIconIv'");
        // The field is declared as a plain View, so the found view is stored without a cast.
        view = finder.findRequiredView(source, R.id.view_group_step_last, "field 'viewGroupStepLast'");
        target.viewGroupStepLast = view;
        view = finder.findRequiredView(source, R.id.iv_group_step_last, "field 'ivGroupStepLast'");
        target.ivGroupStepLast = finder.castView(view, R.id.iv_group_step_last, "field 'ivGroupStepLast'");
        view = finder.findRequiredView(source, R.id.ll_group_introduce, "field 'llGroupIntroduce'");
        target.llGroupIntroduce = finder.castView(view, R.id.ll_group_introduce, "field 'llGroupIntroduce'");
        view = finder.findRequiredView(source, R.id.more_group_entry_rl, "field 'moreGroupEntryRl' and method 'onClick'");
        target.moreGroupEntryRl = finder.castView(view, R.id.more_group_entry_rl, "field 'moreGroupEntryRl'");
        // Unlike the other handlers, this one calls the no-argument onClick(), which picks its
        // destination from the target's stored type rather than from the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        // This layout has no backing field and is looked up only to attach its listener, which is
        // why unbind does not touch it.
        view = finder.findRequiredView(source, R.id.pro_group_introduce_ll, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.groupOneView = null;
        target.groupTwoView = null;
        target.proGroupOtherLl = null;
        target.tvGroupTitle = null;
        target.tvGroupFirstStep = null;
        target.tvGroupSecondStep = null;
        target.tvGroupThirdStep = null;
        target.tvGroupForthStep = null;
        target.tvGroupMore = null;
        target.moreGroupIconIv = null;
        target.viewGroupStepLast = null;
        target.ivGroupStepLast = null;
        target.llGroupIntroduce = null;
        target.moreGroupEntryRl = null;
    }
}
