/*
 * Connects the wallet screen to MyWalletModel. It requests wallet data for a customer and applies
 * the activity-bound RxSchedulers transformer. It then passes the bean to the view, or shows the
 * error message as a toast.
 */
package app.zalletix.presenter.customer;

import android.content.Context;

import app.zalletix.model.javabean.customer.MyWalletBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.rxjava.RxSchedulers;

import rx.functions.Action1;

public class MyWalletPresenter extends MvpBasePresenter<MyWalletContract.View> implements MyWalletContract.Presenter{
    private MyWalletContract.Model mModel;

    public MyWalletPresenter(Context context) {
        super(context);
        mModel = new MyWalletModel();
    }

    @Override
    public void getCustomerWallet(String customerId) {
        // mContext must be an RxAppCompatActivity because of the cast in the transformer call.
        mModel.getCustomerWallet(mContext, customerId)
                .compose(RxSchedulers.request(((RxAppCompatActivity) mContext)))
                .subscribe(new Action1<MyWalletBean>() {
                    @Override
                    public void call(MyWalletBean myWalletBean) {
                        getView().showMyWalletData(myWalletBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The toast text is the model's Throwable message: either the server's msg
                        // or the network error text.
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    @Override
    public void destroy() {

    }
}
