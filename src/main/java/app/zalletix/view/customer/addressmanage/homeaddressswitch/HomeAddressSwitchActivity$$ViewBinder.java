/*
 * Binds the address-switching screen's twelve views to the activity's fields and clears them
 * again. bind looks up each view in source by its layout id, requires it to be present, casts it
 * to the field's widget type and stores it on target. The quoted field name goes along with each
 * lookup so that a missing or wrongly typed view can be reported by name. unbind sets the same
 * twelve fields back to null, so any use of these fields is only valid between the two calls.
 */
package app.zalletix.view.customer.addressmanage.homeaddressswitch;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

import com.amap.api.maps2d.MapView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The type parameter lets one binder serve HomeAddressSwitchActivity or any subclass of it, and it
 * writes straight into the activity's package-visible fields.
 */
public class HomeAddressSwitchActivity$$ViewBinder<T extends HomeAddressSwitchActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One local is reused for every lookup, and each value matters only until the cast that
        // follows it. The map view, refresh layout, both RecyclerViews, the search bar and the tip
        // view are all fetched the same way.
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.map_search_gone_mv, "field 'mMvGone'");
        target.mMvGone = (MapView) finder.castView(view, R.id.map_search_gone_mv, "field 'mMvGone'");
        view = finder.findRequiredView(source, R.id.speed_delivery_address_manager_current_position_show_tv,
                "field 'mTvCurrentLocation'");
        target.mTvCurrentLocation = (TextView) finder.castView(view, R.id.speed_delivery_address_manager_current_position_show_tv,
                "field 'mTvCurrentLocation'");
        view = finder.findRequiredView(source, R.id.speed_delivery_address_manager_relocate_tv, "field 'mTvReLocate'");
        target.mTvReLocate = (TextView) finder.castView(view, R.id.speed_delivery_address_manager_relocate_tv, "field 'mTvReLocate'");
        view = finder.findRequiredView(source, R.id.speed_delivery_address_manager_refresh_srl, "field 'mSrlRefresh'");
        target.mSrlRefresh = (SmartRefreshLayout) finder.castView(view, R.id.speed_delivery_address_manager_refresh_srl, "field 'mSrlRefresh'");
        view = finder.findRequiredView(source, R.id.speed_delivery_address_manager_speed_delivery_address_show_rv,
                "field 'mRvSpeedDeliveryAddressDisplay'");
        target.mRvSpeedDeliveryAddressDisplay = (RecyclerView) finder.castView(view, R.id.speed_delivery_address_manager_speed_delivery_address_show_rv,
                "field 'mRvSpeedDeliveryAddressDisplay'");
        view = finder.findRequiredView(source, R.id.speed_delivery_address_manager_add_address_btn, "field 'mBtnAddNewAddress'");
        target.mBtnAddNewAddress = (Button) finder.castView(view, R.id.speed_delivery_address_manager_add_address_btn,
                "field 'mBtnAddNewAddress'");
        view = finder.findRequiredView(source, R.id.map_address_search_bar_back_iv, "field 'mIvLeftBack'");
        target.mIvLeftBack = (ImageView) finder.castView(view, R.id.map_address_search_bar_back_iv, "field 'mIvLeftBack'");
        view = finder.findRequiredView(source, R.id.map_address_search_bar_input_et, "field 'mEtSearchInput'");
        target.mEtSearchInput = (EditText) finder.castView(view, R.id.map_address_search_bar_input_et, "field 'mEtSearchInput'");
        view = finder.findRequiredView(source, R.id.map_address_search_bar_cancel_tv, "field 'mTvSearchCancel'");
        target.mTvSearchCancel = (TextView) finder.castView(view, R.id.map_address_search_bar_cancel_tv, "field 'mTvSearchCancel'");
        view = finder.findRequiredView(source, R.id.map_search_rv, "field 'mRvSearchResultDisplay'");
        target.mRvSearchResultDisplay = (RecyclerView) finder.castView(view, R.id.map_search_rv, "field 'mRvSearchResultDisplay'");
        view = finder.findRequiredView(source, R.id.map_search_tip_tv, "field 'mTvSearchTip'");
        target.mTvSearchTip = (TextView) finder.castView(view, R.id.map_search_tip_tv, "field 'mTvSearchTip'");
    }

    /**
     * Nulls exactly the fields that bind assigned, in the same order. A field added to bind needs
     * a matching line here, or the activity keeps holding that view after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.mToolbar = null;
        target.mMvGone = null;
        target.mTvCurrentLocation = null;
        target.mTvReLocate = null;
        target.mSrlRefresh = null;
        target.mRvSpeedDeliveryAddressDisplay = null;
        target.mBtnAddNewAddress = null;
        target.mIvLeftBack = null;
        target.mEtSearchInput = null;
        target.mTvSearchCancel = null;
        target.mRvSearchResultDisplay = null;
        target.mTvSearchTip = null;
    }
}
