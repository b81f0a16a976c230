/*
 * Callbacks for the paged consumption list of a card. Both success and failure carry isRefresh,
 * which tells a refresh apart from a next page.
 */
package app.zalletix.view.storeService.myCard.myoncecard;

import app.zalletix.model.javabean.storeService.UsageRecordBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

/**
 * 使用记录: the paged consumption list of a card.
 */
public interface UsageRecordContract {
    interface View extends MvpView {
        void getCustomerCardConsumptionListSuccess(boolean isRefresh, UsageRecordBean bean);

        void getCustomerCardConsumptionListFail(boolean isRefresh);
    }
}
