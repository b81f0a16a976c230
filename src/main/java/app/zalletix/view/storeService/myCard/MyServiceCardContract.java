package app.zalletix.view.storeService.myCard;

import app.zalletix.model.javabean.storeService.MyServiceCardBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

/**
 * 我的卡项: the paged list of the customer's cards.
 */
public interface MyServiceCardContract {
    interface View extends MvpView {
        void getCustomerCardList(Boolean isRefresh, MyServiceCardBean cardBean);

        void getCustomerCardListFail();
    }
}
