/*
 * Fetches logistics info for an order and package through the work object and reports the result
 * to the view. The request runs through RxSchedulers' request transformer, bound to the context as
 * an RxAppCompatActivity.
 */
package app.zalletix.view.order.orderExpress;

import android.content.Context;

import app.zalletix.model.javabean.order.LogisticInfoBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.rxjava.RxSchedulers;
import com.sylarix.androidframe.rxjava.RxSubscriber;

public class LogisticsDetailPresenter extends MvpBasePresenter<LogisticsDetailContract.View> implements LogisticsDetailContract.Presenter {

    private LogisticsDetailContract.Work mWork;


    public LogisticsDetailPresenter(Context context) {
        super(context);
        mWork = new LogisticsDetailWork();
    }
    @Override
    public void getExpressInfoList(String orderId, String packageId) {
        // destroy sets mWork to null, so calls made after destroy do nothing.
        if (mWork != null) {
            // The context must be an RxAppCompatActivity, or the cast throws.
            mWork.getExpressInfoList(mContext,orderId,packageId)
                    .compose(RxSchedulers.<LogisticInfoBean>request((RxAppCompatActivity) mContext, getView(), false))
                    .subscribe(new RxSubscriber<LogisticInfoBean>(getView()) {
                        @Override
                        public void _onNext(LogisticInfoBean logisticInfoBeen) {
                            getView().getExpressInfoSuccess(logisticInfoBeen);
                        }

                        @Override
                        public void _onError(Throwable e) {
                            getView().showToast(e.getMessage());
                            // On error the view shows the message as a toast and then receives
                            // getExpressInfoSuccess with null, so it must handle a null bean.
                            getView().getExpressInfoSuccess(null);
                        }
                    });
        }
    }

    @Override
    public void destroy() {
        mWork = null;
    }
}
