package app.zalletix.view.storeService.refund;

import app.zalletix.model.javabean.storeService.ServiceCodeListBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

/**
 * 选择退款服务码: the service codes of an order that can still be refunded.
 */
public interface RefundServiceCodeSelectContract {
    interface View extends MvpView {
        void showData(ServiceCodeListBean bean);
    }
}
