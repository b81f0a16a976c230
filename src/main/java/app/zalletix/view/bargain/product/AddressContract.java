/*
 * Declares the callbacks a screen implements to receive delivery addresses, one page of pickup
 * stores with its total, or a load failure.
 */
package app.zalletix.view.bargain.product;

import app.zalletix.model.javabean.StoreBean;

import com.sylarix.module.common.BaseAnalysis;

import java.util.List;

public interface AddressContract {

    interface View {
        //个人地址的信息
        void getDeliveryDetailList(BaseAnalysis addressBaseAnalysis);

        //可用门店自提信息
        void getEnableStorePickList(boolean isRefresh, List<StoreBean> storeList, int total);

        void onError();
    }

}
