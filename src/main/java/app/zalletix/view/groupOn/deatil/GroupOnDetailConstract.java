package app.zalletix.view.groupOn.deatil;

import android.content.Context;

import app.zalletix.model.javabean.groupOn.GroupOnDetailBean;
import app.zalletix.model.javabean.groupOn.GroupOnListBean;
import app.zalletix.model.javabean.productDetail.ProDetailBean;
import app.zalletix.model.javabean.productDetail.ProSkuInfoBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

import java.util.Map;

import rx.Observable;

/**
 * 拼团详情: the group detail, the other running groups, and the goods and SKU data needed to join.
 */
public interface GroupOnDetailConstract {
    interface View extends MvpView {
        void getGroupDetailSuccess(GroupOnDetailBean bean);

        void getGroupListSuccess(GroupOnListBean listBean);

        /**
         * joinGroupImmediately repeats the request's flag: true opens the SKU dialog at once.
         */
        void getUpdateItemDetailSuccess(ProDetailBean bean, boolean joinGroupImmediately);

        void getItemSkuInfoSuccess(ProSkuInfoBean bean);
    }

    interface Presenter {
        void getNewCustomerGroupDetail(String groupDetailId, String groupId);

        void getAllGroupActivityList(String advertisementType, String excludeGroupId);

        void getUpdateItemDetail(String customerId, String itemId, double lon, double lat, String stockType, boolean joinGroupImmediately);

        void getItemSkuInfo(Map<String, Object> paramsMap);
    }

    /**
     * Each method returns an Observable that emits one value and completes, or ends with an error.
     */
    interface Work {
        Observable<GroupOnDetailBean> getNewCustomerGroupDetail(Context context, String groupDetailId, String groupId);

        Observable<GroupOnListBean> getAllGroupActivityList(Context context, int pageIndex, int pageSize, String advertisementType, String excludeGroupId);

        Observable<ProDetailBean> getUpdateItemDetail(Context context, String customerId, String itemId, double lon, double lat, String stockType);

        Observable<ProSkuInfoBean> getItemSkuInfo(Context context, Map<String, Object> paramsMap);
    }
}
