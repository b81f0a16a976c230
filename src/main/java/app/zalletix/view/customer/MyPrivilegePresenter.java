/*
 * Serves the membership level screen: it refreshes the customer's privilege data and submits a
 * level upgrade paid with points. Each method wraps a callback-style RequestApi call in an RxJava
 * Observable, turning a result into one onNext plus onCompleted and an error into onError. The
 * Observable is then composed with RxSchedulers.request and subscribed with an RxSubscriber that
 * routes success and failure to MyPrivilegeContract.View. mContext has to be an
 * RxAppCompatActivity, because both methods cast it for that scheduling.
 */
package app.zalletix.view.customer;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.customer.CustomerPrivilegeBean;
import app.zalletix.model.javabean.customer.GiftListBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.rxjava.RxSchedulers;
import com.sylarix.androidframe.rxjava.RxSubscriber;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import rx.Observable;
import rx.Subscriber;

/**
 * @desc   会员等级的具体问题的实现类
 */
public class MyPrivilegePresenter extends MvpBasePresenter<MyPrivilegeContract.View>{

    public MyPrivilegePresenter(Context context) {
        super(context);
    }

    @Override
    public void destroy() {

    }

    /**
     * 更新会员信息
     */
    public void UpdateCustomerPrivilege() {
        // Emits at most one CustomerPrivilegeBean, parsed from the result string inside the
        // callback.
        Observable.create(new Observable.OnSubscribe<CustomerPrivilegeBean>() {
            @Override
            public void call(final Subscriber<? super CustomerPrivilegeBean> subscriber) {
                RequestApi.getInstance().getUpdateCustomerPrivilegeInfo(Constants.getCustomerId(), new StandardCallback(mContext) {
                    // A network failure ends the stream with an error; a server error ends it
                    // in onError(BaseAnalysis) below.
                    @Override
                    public void onError(int status) {
                        if (status == TYPE_VOLLEY_ERROR) {
                            subscriber.onError(new Throwable(getErrorToast()));
                        }
                    }

                    @Override
                    public void onResult(BaseAnalysis jsonAnalysis) {
                        CustomerPrivilegeBean customerPrivilegeBean = JsonAnalysis.getInstance().fromJson(jsonAnalysis.getResult(), CustomerPrivilegeBean.class);
                        subscriber.onNext(customerPrivilegeBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        // super.onError runs first, so the base callback's own handling of a
                        // server error happens before the stream ends with the server's message.
                        super.onError(baseAnalysis);
                        subscriber.onError(new Throwable(baseAnalysis.msg()));
                    }
                });
            }
        }).compose(RxSchedulers.<CustomerPrivilegeBean>request((RxAppCompatActivity) mContext))
                .subscribe(new RxSubscriber<CustomerPrivilegeBean>(getView()) {
                    @Override
                    public void _onNext(CustomerPrivilegeBean customerPrivilegeBean) {
                        getView().UpdateCustomerPrivilegeSuccess(customerPrivilegeBean);
                    }

                    @Override
                    public void _onError(Throwable e) {
                        getView().showToast(e.getMessage());
                        getView().UpdateCustomerPrivilegeFail();
                    }
                });
    }

    public void submitUpdateLevelByPoint(final int privilegeVIPLevel){
        // The loading state is shown before the request starts. The raw BaseAnalysis is passed
        // through the stream unparsed, so the gift list is built in the subscriber.
        getView().showRequestLoading();
        Observable.create(new Observable.OnSubscribe<BaseAnalysis>() {
            @Override
            public void call(final Subscriber<? super BaseAnalysis> subscriber) {
                // Sends the chosen level with the customer id. privilegeVIPLevel is final so the
                // anonymous callback can read it.
                RequestApi.getInstance().submitUpdateLevelByPoint(Constants.getCustomerId(), privilegeVIPLevel, new StandardCallback(mContext) {

                    @Override
                    public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                        subscriber.onNext(baseAnalysis);
                        subscriber.onCompleted();
                    }

                    // A network failure ends the stream with an error; a server error ends it
                    // in onError(BaseAnalysis) below.
                    @Override
                    public void onError(int status) {
                        if (status == TYPE_VOLLEY_ERROR) {
                            subscriber.onError(new Throwable(getErrorToast()));
                        }
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        // As in UpdateCustomerPrivilege, the base handler runs before the stream
                        // fails with the server's message.
                        super.onError(baseAnalysis);
                        subscriber.onError(new Throwable(baseAnalysis.msg()));
                    }
                });
            }
        }).compose(RxSchedulers.<BaseAnalysis>request((RxAppCompatActivity) mContext))
                .subscribe(new RxSubscriber<BaseAnalysis>(getView()) {
                    @Override
                    public void _onNext(BaseAnalysis baseAnalysis) {
                        // The level-up result is parsed as a gift list. If parsing gives null, the
                        // view gets the failure call.
                        GiftListBean bean = JsonAnalysis.getInstance().fromJson(baseAnalysis.getResult(), GiftListBean.class);
                        if(bean != null){
                            getView().submitUpdateLevelByPointSuccess(baseAnalysis,bean);
                        } else {
                            getView().submitUpdateLevelByPointFail();
                        }

                    }

                    @Override
                    public void _onError(Throwable e) {
                        // Network and server errors show their message and then reach the same
                        // fail callback used for a null parse, so the view has a single failure
                        // path.
                        getView().showToast(e.getMessage());
                        getView().submitUpdateLevelByPointFail();
                    }
                });
    }
}
