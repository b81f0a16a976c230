/*
 * Defines what the custom page screen, its presenters and the data layer exchange. View receives
 * tab data or an error, and SwitchStoreView adds the store-switch results. Presenter lists the
 * page, tab and store requests. Model returns Observables for the two-step page load and takes
 * StandardCallbacks for the store calls.
 */
package app.zalletix.view.homepage.custompage;

import android.content.Context;

import app.zalletix.model.javabean.custompage.CustomerLayoutTypeBean;
import app.zalletix.model.javabean.custompage.TemplateTabListBean;
import app.zalletix.model.javabean.homepage.SwitchStoreListBean;
import app.zalletix.presenter.logistics.base.BasePresenter;
import app.zalletix.presenter.logistics.base.BaseView;

import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import rx.Observable;

/**
 * 首页契约类
 */

public interface CustomPageContract {

    interface View extends BaseView<CustomPageContract.Presenter> {

        void getDataSuccess(TemplateTabListBean data);

        void getDataError();

        /**
         * Gives presenters the hosting activity.
         */
        BaseActivity getAct();
    }

    interface SwitchStoreView extends View {
        void getEnableSwitchStoreListSuccess(SwitchStoreListBean bean);

        void switchStoreSuccess(BaseAnalysis analysis);

        /**
         * Receives the chosen store's id and names plus an hour value, as plain strings.
         */
        void getDefaultDeliverySuccess(String storeId, String businessName, String shopName, String hour);
    }

    interface Presenter extends BasePresenter {

        void getHomeData(int customerId,int pageType);

        void getFoundData(int customerId,int pageType);

        void getTemplateTabData(int customerId, String templateId,int pageType);

        void getEnableSwitchStoreList(String cityPhoneCode, String longitude, String latitude);

        void submitSwitchStore(String storeId);

        void getDefaultDelivery();
    }

    interface Model {

        /**
         * Its result supplies the template id that getTemplateTabList needs, so callers chain the
         * two with flatMap.
         */
        Observable<CustomerLayoutTypeBean> getCustomerLayoutType(Context context, int customerId, int pageType);

        /**
         * customerId is a String here but an int in getCustomerLayoutType; callers convert with
         * String.valueOf.
         */
        Observable<TemplateTabListBean> getTemplateTabList(Context context, String customerId, String templateId,
                                                           int pageType);
        void getEnableSwitchStoreList(String cityPhoneCode, String longitude, String latitude, StandardCallback
                callback);

        void submitSwitchStore(String storeId, StandardCallback standardCallback);

        void getDefaultDelivery(StandardCallback standardCallback);
    }
}
