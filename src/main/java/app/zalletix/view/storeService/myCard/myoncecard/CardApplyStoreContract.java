package app.zalletix.view.storeService.myCard.myoncecard;

import app.zalletix.model.javabean.storeService.CardApplyStoreBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

/**
 * 卡项适用门店: the paged list of stores where a card can be used.
 */
public interface CardApplyStoreContract {
    interface View extends MvpView {
        void getStoreListByCardSuccess(boolean isRefresh, CardApplyStoreBean bean);

        void getStoreListByCardFail(boolean isRefresh);
    }
}
