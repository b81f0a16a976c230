/*
 * Map search view for the display screen. It reuses AbsMapSearchView's handling of the back
 * button, input, cancel and result list, and only decides what a tapped result does.
 */
package app.zalletix.view.customer.addressmanage.mapviewsearch;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.model.javabean.found.MapInfoBean;
import app.zalletix.view.customer.addressmanage.AbsMapSearchView;
import app.zalletix.view.customer.addressmanage.MapSearchListClickedCallback;

import com.sylarix.androidframe.utils.log.U1CityLog;

class DisplayMapSearchView extends AbsMapSearchView {

    DisplayMapSearchView(Context context, ImageView pIvLeftBack, EditText pEtInput,
                                TextView pTvCancel, RecyclerView pRvSearchResult,
                                MapInfoBean mapInfoBean,
                                MapSearchListClickedCallback pMapSearchListClickedCallback) {
        super(context, pIvLeftBack, pEtInput, pTvCancel, pRvSearchResult, mapInfoBean, pMapSearchListClickedCallback);
    }


    @Override
    public void clickSearchAddressItem(boolean pIsInRange, MapInfoBean pItemSelected) {
        // Only in-range selections reach the inherited callback; out-of-range taps are logged and
        // otherwise ignored.
        if (pIsInRange) {
            mMapSearchListClickedCallback.clickMapSearchItemCallback(pItemSelected);
        } else {
            U1CityLog.d("点击的地址不在范围内");
        }
    }



}
