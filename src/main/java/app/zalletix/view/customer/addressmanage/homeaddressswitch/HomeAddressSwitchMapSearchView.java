/*
 * Map search view for the home switch screen, built on AbsMapSearchView. Its constructor passes
 * the back button, input field, cancel button, result list, map info and click callback unchanged
 * to the parent.
 */
package app.zalletix.view.customer.addressmanage.homeaddressswitch;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.model.javabean.found.MapInfoBean;
import app.zalletix.view.customer.addressmanage.AbsMapSearchView;
import app.zalletix.view.customer.addressmanage.MapSearchListClickedCallback;

/**
 * 首页地址切换地图搜索View
 */
public class HomeAddressSwitchMapSearchView extends AbsMapSearchView {

    HomeAddressSwitchMapSearchView(Context context, ImageView pIvLeftBack, EditText pEtInput, TextView pTvCancel, RecyclerView pRvSearchResult, MapInfoBean mapInfoBean, MapSearchListClickedCallback pMapSearchListClickedCallback) {
        super(context, pIvLeftBack, pEtInput, pTvCancel, pRvSearchResult, mapInfoBean, pMapSearchListClickedCallback);
    }

    /**
     * pIsInRange is ignored, so every tapped result goes to the callback, including results
     * outside the range.
     */
    @Override
    public void clickSearchAddressItem(boolean pIsInRange, MapInfoBean pItemSelected) {
        //不用判断是否在范围内
        mMapSearchListClickedCallback.clickMapSearchItemCallback(pItemSelected);
    }

}
