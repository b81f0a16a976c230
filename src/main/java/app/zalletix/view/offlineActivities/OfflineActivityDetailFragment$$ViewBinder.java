/*
 * Wires the offline-activity detail layout into an OfflineActivityDetailFragment. bind looks up
 * each required view by resource id, casts it to the field's declared type and stores it on the
 * target. It also forwards clicks on the phone number, the enroll row and the address row to the
 * fragment. unbind later clears every field that bind assigned, so the fragment stops holding
 * those views. bind must run against the inflated layout before the fragment touches any of these
 * fields, and a missing or wrongly typed view makes bind fail then rather than when the field is
 * first used.
 */
package app.zalletix.view.offlineActivities;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.productDetail.TouchWebView;
import app.zalletix.view.productDetail.widget.SlideDetailsLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class OfflineActivityDetailFragment$$ViewBinder<T extends OfflineActivityDetailFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * One local view variable is reused for each lookup. The description string passed with each
     * id names the field, and the method where one is wired, so a failed lookup or cast reports
     * which binding broke. The target parameter is final because the anonymous click listeners
     * below capture it.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.activity_logo_tv, "field 'activityLogoTv'");
        target.activityLogoTv = (ImageView) finder.castView(view, R.id.activity_logo_tv, "field 'activityLogoTv'");
        view = (View) finder.findRequiredView(source, R.id.title_activity_tv, "field 'titleActivityTv'");
        target.titleActivityTv = (TextView) finder.castView(view, R.id.title_activity_tv, "field 'titleActivityTv'");
        view = (View) finder.findRequiredView(source, R.id.abstract_activity_tv, "field 'abstractActivityTv'");
        target.abstractActivityTv = (TextView) finder.castView(view, R.id.abstract_activity_tv, "field 'abstractActivityTv'");
        view = (View) finder.findRequiredView(source, R.id.paynotif_activity_tv, "field 'paynotifActivityTv'");
        target.paynotifActivityTv = (TextView) finder.castView(view, R.id.paynotif_activity_tv, "field 'paynotifActivityTv'");
        view = (View) finder.findRequiredView(source, R.id.activity_time, "field 'activityTime'");
        target.activityTime = (TextView) finder.castView(view, R.id.activity_time, "field 'activityTime'");
        view = (View) finder.findRequiredView(source, R.id.tv_activity_time, "field 'tvActivityTime'");
        target.tvActivityTime = (TextView) finder.castView(view, R.id.tv_activity_time, "field 'tvActivityTime'");
        view = (View) finder.findRequiredView(source, R.id.activity_address, "field 'activityAddress'");
        target.activityAddress = (TextView) finder.castView(view, R.id.activity_address, "field 'activityAddress'");
        view = (View) finder.findRequiredView(source, R.id.tv_activity_address, "field 'tvActivityAddress'");
        target.tvActivityAddress = (TextView) finder.castView(view, R.id.tv_activity_address, "field 'tvActivityAddress'");
        view = (View) finder.findRequiredView(source, R.id.activity_tel, "field 'activityTel'");
        target.activityTel = (TextView) finder.castView(view, R.id.activity_tel, "field 'activityTel'");
        // This one lookup serves both the field and the click handler, which is why its
        // description mentions the method too. The listener is attached to the same view that was
        // just cast into tvActivityTel.
        view = (View) finder.findRequiredView(source, R.id.tv_activity_tel, "field 'tvActivityTel' and method 'onViewClicked'");
        target.tvActivityTel = (TextView) finder.castView(view, R.id.tv_activity_tel, "field 'tvActivityTel'");
        // The debouncing listener passes each accepted click to the fragment's single
        // onViewClicked, which tells the three clickable views apart by id. The ids wired here
        // must therefore match the cases handled there.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_activity_tel_name, "field 'tvActivityTelName'");
        target.tvActivityTelName = (TextView) finder.castView(view, R.id.tv_activity_tel_name, "field 'tvActivityTelName'");
        view = (View) finder.findRequiredView(source, R.id.activity_detail_web, "field 'activityDetailWeb'");
        target.activityDetailWeb = (TouchWebView) finder.castView(view, R.id.activity_detail_web, "field 'activityDetailWeb'");
        view = (View) finder.findRequiredView(source, R.id.enroll_tv, "field 'enrollTv'");
        target.enrollTv = (TextView) finder.castView(view, R.id.enroll_tv, "field 'enrollTv'");
        view = (View) finder.findRequiredView(source, R.id.img1, "field 'img1'");
        target.img1 = (ImageView) finder.castView(view, R.id.img1, "field 'img1'");
        view = (View) finder.findRequiredView(source, R.id.img2, "field 'img2'");
        target.img2 = (ImageView) finder.castView(view, R.id.img2, "field 'img2'");
        view = (View) finder.findRequiredView(source, R.id.img3, "field 'img3'");
        target.img3 = (ImageView) finder.castView(view, R.id.img3, "field 'img3'");
        view = (View) finder.findRequiredView(source, R.id.enroll, "field 'enroll'");
        target.enroll = (TextView) finder.castView(view, R.id.enroll, "field 'enroll'");
        view = (View) finder.findRequiredView(source, R.id.off_line_goods_address_location_iv, "field 'offLineGoodsAddressLocationIv'");
        target.offLineGoodsAddressLocationIv = (ImageView) finder.castView(view, R.id.off_line_goods_address_location_iv, "field 'offLineGoodsAddressLocationIv'");
        view = (View) finder.findRequiredView(source, R.id.distance_tv, "field 'distanceTv'");
        target.distanceTv = (TextView) finder.castView(view, R.id.distance_tv, "field 'distanceTv'");
        // The enroll row is both stored and made clickable. The fragment only opens the enroll
        // list from it when the enroll count is above zero.
        view = (View) finder.findRequiredView(source, R.id.enroll_layout, "field 'enrollLayout' and method 'onViewClicked'");
        target.enrollLayout = (RelativeLayout) finder.castView(view, R.id.enroll_layout, "field 'enrollLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.pro_detail_scroll_view, "field 'proDetailScrollView'");
        target.proDetailScrollView = (NestedScrollView) finder.castView(view, R.id.pro_detail_scroll_view, "field 'proDetailScrollView'");
        view = (View) finder.findRequiredView(source, R.id.sdl_activity, "field 'sdlActivity'");
        target.sdlActivity = (SlideDetailsLayout) finder.castView(view, R.id.sdl_activity, "field 'sdlActivity'");
        // The address row gets a click listener but no field, so unbind has nothing to clear for
        // it. Its clicks open the map screen at the activity's location.
        view = (View) finder.findRequiredView(source, R.id.adddress_layout, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Sets each of the 22 fields assigned in bind to null, in the same order. The click listeners
     * stay attached to the views, and after this the fragment must not read these fields.
     */
    @Override
    public void unbind(T target) {
        target.activityLogoTv = null;
        target.titleActivityTv = null;
        target.abstractActivityTv = null;
        target.paynotifActivityTv = null;
        target.activityTime = null;
        target.tvActivityTime = null;
        target.activityAddress = null;
        target.tvActivityAddress = null;
        target.activityTel = null;
        target.tvActivityTel = null;
        target.tvActivityTelName = null;
        target.activityDetailWeb = null;
        target.enrollTv = null;
        target.img1 = null;
        target.img2 = null;
        target.img3 = null;
        target.enroll = null;
        target.offLineGoodsAddressLocationIv = null;
        target.distanceTv = null;
        target.enrollLayout = null;
        target.proDetailScrollView = null;
        target.sdlActivity = null;
    }
}
