/*
 * Fetches the delivery details for one order and hands them to the view. With `simulateData` set,
 * a test bean from `DeliveryInfoBean.createTest()` goes straight to the view. Otherwise the
 * Observable from `CourierDetailWork` runs through `RxSchedulers.request` and its result is
 * forwarded. On error the message is toasted and the view still gets a null bean. `destroy` drops
 * the work object, so any later request returns at once.
 */
package app.zalletix.view.order.orderDetail;

import android.content.Context;

import app.zalletix.model.javabean.order.DeliveryInfoBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.rxjava.RxSchedulers;
import com.sylarix.androidframe.rxjava.RxSubscriber;

/**
 * 订单Presenter
 */

public class CourierDetailPresenter extends MvpBasePresenter<CourierDetailContract.View> implements CourierDetailContract.Presenter {

    private CourierDetailWork mWork;
    /**
     * Test switch: when true, the network request is skipped and a locally built test bean is
     * shown.
     */
    private boolean simulateData = false;// 模拟数据

    public CourierDetailPresenter(Context context) {
        super(context);
        mWork = new CourierDetailWork();
    }

    @Override
    public void getDeliveryDetailByOrderId(String orderId) {
        // Set to null by destroy, so a request that comes after teardown does nothing.
        if (mWork == null) return;
        if (simulateData) {
            DeliveryInfoBean bean = new DeliveryInfoBean().createTest();
            getView().getDeliveryDetailSuccess(bean);
        } else {
            // The context is cast to `RxAppCompatActivity` for `RxSchedulers.request`, so this
            // presenter must be created with such an activity as its context.
            mWork.getDeliveryDetailByOrderId(mContext, orderId)
                    .compose(RxSchedulers.<DeliveryInfoBean>request((RxAppCompatActivity) mContext, getView(), false))
                    .subscribe(new RxSubscriber<DeliveryInfoBean>(getView()) {
                        @Override
                        public void _onNext(DeliveryInfoBean bean) {
                            getView().getDeliveryDetailSuccess(bean);
                        }

                        @Override
                        public void _onError(Throwable e) {
                            getView().showToast(e.getMessage());
                            // The success callback is also called with null after an error, so the
                            // view can react (for example reschedule polling) whether the request
                            // worked or failed.
                            getView().getDeliveryDetailSuccess(null);
                        }
                    });
        }
    }

    @Override
    public void destroy() {
        mWork = null;
    }
}
