/*
 * Attaches the bargain head view to the views of its inflated layout. bind fetches each required
 * id from the source, casts it to the target field's declared type and assigns it. For the flag
 * icon and the country name it also installs a click listener that forwards to target.onClick, so
 * both views share one handler on the target. unbind sets every bound field back to null so the
 * target no longer references the layout's views.
 */
package app.zalletix.view.bargain.product;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class BarginProHeadUI$$ViewBinder<T extends BarginProHeadUI> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each lookup is paired with a cast to the field's type; the quoted text names the field
        // in the error raised when the id is missing or the view has a different type.
        view = finder.findRequiredView(source, R.id.tv_bargin_member_price, "field 'tvBarginMemberPrice'");
        target.tvBarginMemberPrice = finder.castView(view, R.id.tv_bargin_member_price, "field 'tvBarginMemberPrice'");

        view = finder.findRequiredView(source, R.id.tv_bargin_label, "field 'tvBarginLabel'");
        target.tvBarginLabel = finder.castView(view, R.id.tv_bargin_label, "field 'tvBarginLabel'");

        view = finder.findRequiredView(source, R.id.barginTimeCountView, "field 'barginTimeCountView'");
        target.barginTimeCountView = finder.castView(view, R.id.barginTimeCountView, "field 'barginTimeCountView'");

        view = finder.findRequiredView(source, R.id.tv_bargin_value, "field 'tvBarginValue'");
        target.tvBarginValue = finder.castView(view, R.id.tv_bargin_value, "field 'tvBarginValue'");

        view = finder.findRequiredView(source, R.id.tv_bargin_num, "field 'tvBarginNum'");
        target.tvBarginNum = finder.castView(view, R.id.tv_bargin_num, "field 'tvBarginNum'");

        view = finder.findRequiredView(source, R.id.tv_bargin_title, "field 'tvBarginTitle'");
        target.tvBarginTitle = finder.castView(view, R.id.tv_bargin_title, "field 'tvBarginTitle'");

        view = finder.findRequiredView(source, R.id.tv_bargin_describe, "field 'tvBarginDescribe'");
        target.tvBarginDescribe = finder.castView(view, R.id.tv_bargin_describe, "field 'tvBarginDescribe'");

        view = finder.findRequiredView(source, R.id.bargin_detail_img_vp, "field 'barginDetailImgVp'");
        target.barginDetailImgVp = finder.castView(view, R.id.bargin_detail_img_vp, "field 'barginDetailImgVp'");

        view = finder.findRequiredView(source, R.id.bargin_img_page_tv, "field 'barginImgPageTv'");
        target.barginImgPageTv = finder.castView(view, R.id.bargin_img_page_tv, "field 'barginImgPageTv'");

        view = finder.findRequiredView(source, R.id.bargin_detail_banner_rl, "field 'barginDetailBannerRl'");
        target.barginDetailBannerRl = finder.castView(view, R.id.bargin_detail_banner_rl, "field 'barginDetailBannerRl'");

        // The description also names the method because this view gets a click listener as well as
        // a field.
        view = finder.findRequiredView(source, R.id.flag_icon_iv, "field 'flagIconIv' and method 'onClick'");
        target.flagIconIv = finder.castView(view, R.id.flag_icon_iv, "field 'flagIconIv'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double
        // tap reaches target.onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // Forwards the same way as the flag icon, so both views reach the same branch in the
        // target's onClick switch.
        view = finder.findRequiredView(source, R.id.country_name_tv, "field 'countryNameTv' and method 'onClick'");
        target.countryNameTv = finder.castView(view, R.id.country_name_tv, "field 'countryNameTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The two tips views are alternatives; the target shows one or the other depending on the
        // country name length.
        view = finder.findRequiredView(source, R.id.cross_border_info_tips_tv, "field 'crossBorderInfoTipsTv'");
        target.crossBorderInfoTipsTv = finder.castView(view, R.id.cross_border_info_tips_tv, "field 'crossBorderInfoTipsTv'");

        view = finder.findRequiredView(source, R.id.cross_border_info_tips_two_tv, "field 'crossBorderInfoTipsTwoTv'");
        target.crossBorderInfoTipsTwoTv = finder.castView(view, R.id.cross_border_info_tips_two_tv, "field 'crossBorderInfoTipsTwoTv'");

        view = finder.findRequiredView(source, R.id.cross_border_tips_ll, "field 'crossBorderTipsLl'");
        target.crossBorderTipsLl = finder.castView(view, R.id.cross_border_tips_ll, "field 'crossBorderTipsLl'");

        // Bound as a plain lookup with no listener here; the target attaches its own click handler
        // when a video is present.
        view = finder.findRequiredView(source, R.id.id_video_pro_detail, "field 'proDetailVideoView'");
        target.proDetailVideoView = finder.castView(view, R.id.id_video_pro_detail, "field 'proDetailVideoView'");
    }

    @Override
    public void unbind(T target) {
        // Clears the field references only; the click listeners set in bind remain on the views
        // themselves.
        target.tvBarginMemberPrice = null;

        target.tvBarginLabel = null;

        target.barginTimeCountView = null;

        target.tvBarginValue = null;

        target.tvBarginNum = null;

        target.tvBarginTitle = null;

        target.tvBarginDescribe = null;

        target.barginDetailImgVp = null;

        target.barginImgPageTv = null;

        target.barginDetailBannerRl = null;

        target.flagIconIv = null;

        target.countryNameTv = null;

        target.crossBorderInfoTipsTv = null;

        target.crossBorderInfoTipsTwoTv = null;

        target.crossBorderTipsLl = null;

        target.proDetailVideoView = null;
    }
}
