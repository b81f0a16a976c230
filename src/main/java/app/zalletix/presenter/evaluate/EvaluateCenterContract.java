/*
 * Only the view role: each page of order items to evaluate arrives with its refresh flag, and a
 * failure reports that flag too.
 */
package app.zalletix.presenter.evaluate;

import app.zalletix.model.javabean.evaluate.OrderEvaluateList;

import com.sylarix.androidframe.framework.v1.support.MvpView;

/**
 * 评价中心：待评价与已评价的订单商品
 */
public interface EvaluateCenterContract {

    interface View extends MvpView {
        void getItemOrderEvaluationListFinish(boolean isRefresh, OrderEvaluateList list);

        void getItemOrderEvaluationListFail(boolean isRefresh);
    }
}
