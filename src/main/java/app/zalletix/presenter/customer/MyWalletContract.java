/*
 * MVP roles for the wallet page: the presenter asks by customer id, the model returns an
 * Observable of MyWalletBean, and the view shows that bean.
 */
package app.zalletix.presenter.customer;

import android.content.Context;

import app.zalletix.model.javabean.customer.MyWalletBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

import rx.Observable;

/**
 * 我的钱包
 */
public interface MyWalletContract {

    interface View extends MvpView {
        void showMyWalletData(MyWalletBean bean);
    }

    interface Presenter {
        void getCustomerWallet(String customerId);
    }

    interface Model {
        Observable<MyWalletBean> getCustomerWallet(Context context, String customerId);
    }
}
