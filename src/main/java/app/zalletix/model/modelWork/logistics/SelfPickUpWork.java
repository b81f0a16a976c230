/*
 * Contract for fetching a page of pick-up stores by customer, store id, position and page,
 * reporting through OnStorePickListCallBack; the success method takes isFirst, a list and a count,
 * and the failure method takes a message and a return state.
 */
package app.zalletix.model.modelWork.logistics;

import android.app.Activity;

import app.zalletix.model.javabean.logstics.StoreSelfPickUpBean;

import java.util.List;

/**
 * 到店自提门店列表
 */
public interface SelfPickUpWork {

    void getStorePickList(boolean isFirst, Activity activity, int customerId, String storeId, double longitude,
                          double latitude, int pageIndex, int pageSize, OnStorePickListCallBack callBack);

    interface OnStorePickListCallBack {
        void getStorePickListDataSuccess(boolean isFirst, List<StoreSelfPickUpBean> data, int count);

        void getnStorePickListDataFail(String msg, int returnState);
    }
}
