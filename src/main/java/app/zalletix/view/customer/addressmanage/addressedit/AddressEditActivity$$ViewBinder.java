/*
 * Wires the address edit screen's views into an AddressEditActivity. bind looks up each of ten
 * layout ids in the source through the ButterKnife finder, casts the view to the field's widget
 * type and stores it on the target. unbind clears those same ten fields to null. findRequiredView
 * fails with a message naming the field when an id is absent, and castView does the same when the
 * type does not match. A layout change that drops or retypes one of these views therefore breaks
 * binding as soon as the screen is bound, not later when the field is used.
 */
package app.zalletix.view.customer.addressmanage.addressedit;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

import com.amap.api.maps2d.MapView;
import com.sylarix.androidframe.view.switchview.WeChatSwitchBtn;

/**
 * Each field bound here must also be cleared in unbind, so that unbinding releases every view
 * reference this class sets on the activity.
 */
public class AddressEditActivity$$ViewBinder<T extends AddressEditActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One local is reused for every lookup. Each result is cast and assigned to its field
        // before the next lookup overwrites it.
        View view;
        view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        // The trailing string only labels error messages; the field assignment itself is what the
        // activity later reads.
        target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = (View) finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'mTvSave'");
        target.mTvSave = (TextView) finder.castView(view, R.id.toolbar_right_tv, "field 'mTvSave'");
        view = (View) finder.findRequiredView(source, R.id.address_edit_out_of_range_tip_tv, "field 'mTvOutOfRangeTip'");
        target.mTvOutOfRangeTip = (TextView) finder.castView(view, R.id.address_edit_out_of_range_tip_tv, "field 'mTvOutOfRangeTip'");
        view = (View) finder.findRequiredView(source, R.id.address_edit_receiver_name_et, "field 'mEtReceiverName'");
        target.mEtReceiverName = (EditText) finder.castView(view, R.id.address_edit_receiver_name_et, "field 'mEtReceiverName'");
        view = (View) finder.findRequiredView(source, R.id.address_edit_receiver_phone_et, "field 'mEtPhone'");
        target.mEtPhone = (EditText) finder.castView(view, R.id.address_edit_receiver_phone_et, "field 'mEtPhone'");
        view = (View) finder.findRequiredView(source, R.id.address_edit_location_edit_tv, "field 'mTvLocate'");
        target.mTvLocate = (TextView) finder.castView(view, R.id.address_edit_location_edit_tv, "field 'mTvLocate'");
        view = (View) finder.findRequiredView(source, R.id.address_edit_detail_et, "field 'mEtLocationDetail'");
        target.mEtLocationDetail = (EditText) finder.castView(view, R.id.address_edit_detail_et, "field 'mEtLocationDetail'");
        view = (View) finder.findRequiredView(source, R.id.address_edit_set_default_rl, "field 'mRlSetDefault'");
        target.mRlSetDefault = (RelativeLayout) finder.castView(view, R.id.address_edit_set_default_rl, "field 'mRlSetDefault'");
        view = (View) finder.findRequiredView(source, R.id.address_detail_set_default_btn, "field 'mBtnSetDefault'");
        target.mBtnSetDefault = (WeChatSwitchBtn) finder.castView(view, R.id.address_detail_set_default_btn, "field 'mBtnSetDefault'");
        view = (View) finder.findRequiredView(source, R.id.address_edit_gone_mv, "field 'mMapViewGone'");
        target.mMapViewGone = (MapView) finder.castView(view, R.id.address_edit_gone_mv, "field 'mMapViewGone'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the activity's references to its views. The views themselves
        // are left untouched.
        target.mToolbar = null;
        target.mTvSave = null;
        target.mTvOutOfRangeTip = null;
        target.mEtReceiverName = null;
        target.mEtPhone = null;
        target.mTvLocate = null;
        target.mEtLocationDetail = null;
        target.mRlSetDefault = null;
        target.mBtnSetDefault = null;
        target.mMapViewGone = null;
    }
}
