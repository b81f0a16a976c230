package app.zalletix.view.member.recharge;

import app.zalletix.model.javabean.member.RechargeDetailItemBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;
import com.sylarix.module.common.BaseAnalysis;

/**
 * 充值明细 MVP 业务处理 用于解耦，里面是view对P的业务封装
 *
 */

public interface RechargeContract {
    /**
     * Callbacks the presenter makes after a request. isRefresh repeats the request's flag, which
     * decides replace or append. The fragment ignores a null bean.
     */
    interface View extends MvpView {
        /**
         * 获取充值明细列表 成功 回调
         *
         * @param isRefresh
         * @param rechargeDetailItemBean
         */
        void getRechargeAccountListSuccess(boolean isRefresh, RechargeDetailItemBean rechargeDetailItemBean);

        /**
         * 获取充值明细列表 数据异常 回调
         *
         * @param baseAnalysis
         */
        void getDataError(BaseAnalysis baseAnalysis);
    }
}
