package app.zalletix.view.storeService;

import app.zalletix.model.javabean.productList.GoodsClassBean;
import app.zalletix.model.javabean.storeService.StoreServiceListBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

/**
 * 服务专区: the service categories and the paged service list of one category.
 */
public interface StoreServiceContract {
    interface View extends MvpView {
        void getServiceCategoryList(GoodsClassBean goodsClassBean);

        void getServiceZoneList(boolean isRefresh, StoreServiceListBean storeServiceListBean);

        void onError();
    }
}
