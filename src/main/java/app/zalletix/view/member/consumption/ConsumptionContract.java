package app.zalletix.view.member.consumption;

import app.zalletix.model.javabean.member.ConsumptionDetailItemBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;
import com.sylarix.module.common.BaseAnalysis;

/**
 * 消费明细 MVP 业务处理 用于解耦，里面是view对P的业务封装
 *
 */

public interface ConsumptionContract {
    /**
     * Callbacks the presenter makes after a request. isRefresh repeats the request's flag so the
     * view knows whether to replace or append. The fragment treats a null bean as no change.
     */
    interface View extends MvpView {
        /**
         * 获取消费明细列表 成功 回调
         *
         * @param isRefresh
         * @param consumptionDetailItemBean
         */
        void getAccountConsumptionListSuccess(boolean isRefresh, ConsumptionDetailItemBean consumptionDetailItemBean);

        /**
         * 获取消费明细列表 数据异常 回调
         *
         * @param baseAnalysis
         */
        void getDataError(BaseAnalysis baseAnalysis);
    }
}
