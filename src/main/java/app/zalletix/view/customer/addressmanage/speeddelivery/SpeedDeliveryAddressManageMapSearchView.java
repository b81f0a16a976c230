/*
 * A map search view for the speed-delivery address screen that hands every widget, the MapInfoBean
 * and the click callback to the shared base view. It changes only what happens when a search
 * result is tapped.
 */
package app.zalletix.view.customer.addressmanage.speeddelivery;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.model.javabean.found.MapInfoBean;
import app.zalletix.view.customer.addressmanage.AbsMapSearchView;
import app.zalletix.view.customer.addressmanage.MapSearchListClickedCallback;

import com.sylarix.androidframe.utils.log.U1CityLog;

public class SpeedDeliveryAddressManageMapSearchView extends AbsMapSearchView{


    public SpeedDeliveryAddressManageMapSearchView(Context pContext, ImageView pIvLeftBack, EditText pEtInput,
                                                   TextView pTvCancel, RecyclerView pRvSearchResult, MapInfoBean mapInfoBean,
                                                   MapSearchListClickedCallback pMapSearchListClickedCallback) {
        super(pContext, pIvLeftBack, pEtInput, pTvCancel, pRvSearchResult, mapInfoBean, pMapSearchListClickedCallback);
    }

    /**
     * A tapped result reaches mMapSearchListClickedCallback only when pIsInRange is true. An
     * out-of-range tap is logged and otherwise ignored, so the callback never sees addresses
     * outside the range.
     */
    @Override
    public void clickSearchAddressItem(boolean pIsInRange, MapInfoBean pItemSelected) {
        if (pIsInRange) {
            mMapSearchListClickedCallback.clickMapSearchItemCallback(pItemSelected);
        } else {
            U1CityLog.d("点击的地址不在范围内");
        }
    }
}
