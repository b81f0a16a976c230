/*
 * Connects twelve view fields of the speed-delivery address screen to the views with matching
 * resource ids, and later releases them. bind looks up each id in the given source with
 * findRequiredView, which fails rather than returning null when the layout lacks that id, and then
 * casts the view to the field's declared type. unbind clears the same twelve fields. bind must run
 * after the layout is set and before the activity reads any of these fields, and unbind pairs with
 * it when the views are discarded.
 */
package app.zalletix.view.customer.addressmanage.speeddelivery;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

import com.amap.api.maps2d.MapView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * T is the address screen or a subclass, so every field assigned here must stay non-private on
 * that class.
 */
public class SpeedDeliveryAddressManageActivity$$ViewBinder<T extends SpeedDeliveryAddressManageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        // The map view is bound like the others. Its lifecycle calls, such as onCreate and
        // onResume, are left to the activity.
        view = finder.findRequiredView(source, R.id.map_search_gone_mv, "field 'mMvGone'");
        target.mMvGone = finder.castView(view, R.id.map_search_gone_mv, "field 'mMvGone'");
        view = finder.findRequiredView(source, R.id.speed_delivery_address_not_int_range_tip_rl, "field 'mRlOutOfRangeTipBar'");
        target.mRlOutOfRangeTipBar = finder.castView(view, R.id.speed_delivery_address_not_int_range_tip_rl, "field 'mRlOutOfRangeTipBar'");
        view = finder.findRequiredView(source, R.id.speed_delivery_address_manager_current_position_show_tv, "field 'mTvCurrentLocation'");
        target.mTvCurrentLocation = finder.castView(view, R.id.speed_delivery_address_manager_current_position_show_tv, "field 'mTvCurrentLocation'");
        view = finder.findRequiredView(source, R.id.speed_delivery_address_manager_relocate_tv, "field 'mTvReLocate'");
        target.mTvReLocate = finder.castView(view, R.id.speed_delivery_address_manager_relocate_tv, "field 'mTvReLocate'");
        view = finder.findRequiredView(source, R.id.speed_delivery_address_manager_refresh_srl, "field 'mSrlRefresh'");
        target.mSrlRefresh = finder.castView(view, R.id.speed_delivery_address_manager_refresh_srl, "field 'mSrlRefresh'");
        view = finder.findRequiredView(source, R.id.speed_delivery_address_manager_speed_delivery_address_show_rv, "field 'mRvSpeedDeliveryAddressDisplay'");
        target.mRvSpeedDeliveryAddressDisplay = finder.castView(view, R.id.speed_delivery_address_manager_speed_delivery_address_show_rv, "field 'mRvSpeedDeliveryAddressDisplay'");
        view = finder.findRequiredView(source, R.id.speed_delivery_address_manager_add_address_btn, "field 'mBtnAddNewAddress'");
        target.mBtnAddNewAddress = finder.castView(view, R.id.speed_delivery_address_manager_add_address_btn, "field 'mBtnAddNewAddress'");
        view = finder.findRequiredView(source, R.id.map_address_search_bar_back_iv, "field 'mIvLeftBack'");
        target.mIvLeftBack = finder.castView(view, R.id.map_address_search_bar_back_iv, "field 'mIvLeftBack'");
        view = finder.findRequiredView(source, R.id.map_address_search_bar_input_et, "field 'mEtSearchInput'");
        target.mEtSearchInput = finder.castView(view, R.id.map_address_search_bar_input_et, "field 'mEtSearchInput'");
        view = finder.findRequiredView(source, R.id.map_address_search_bar_cancel_tv, "field 'mTvSearchCancel'");
        target.mTvSearchCancel = finder.castView(view, R.id.map_address_search_bar_cancel_tv, "field 'mTvSearchCancel'");
        view = finder.findRequiredView(source, R.id.map_search_rv, "field 'mRvSearchResultDisplay'");
        target.mRvSearchResultDisplay = finder.castView(view, R.id.map_search_rv, "field 'mRvSearchResultDisplay'");
    }

    /**
     * Sets each field back to null so the target no longer holds the views. After this, the
     * activity must not read them until bind runs again.
     */
    @Override
    public void unbind(T target) {
        target.mToolbar = null;
        target.mMvGone = null;
        target.mRlOutOfRangeTipBar = null;
        target.mTvCurrentLocation = null;
        target.mTvReLocate = null;
        target.mSrlRefresh = null;
        target.mRvSpeedDeliveryAddressDisplay = null;
        target.mBtnAddNewAddress = null;
        target.mIvLeftBack = null;
        target.mEtSearchInput = null;
        target.mTvSearchCancel = null;
        target.mRvSearchResultDisplay = null;
    }
}
