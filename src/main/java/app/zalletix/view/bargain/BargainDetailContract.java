/*
 * Declares the callbacks the bargain detail presenter uses to hand results to its screen: a
 * success and a failure method for the bargain detail and for the bargain list, where list success
 * also carries whether it answers a refresh.
 */
package app.zalletix.view.bargain;

import app.zalletix.model.javabean.bargain.BargainDetailBean;
import app.zalletix.model.javabean.bargain.BargainListBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;
import com.sylarix.module.common.BaseAnalysis;

/**
 * 砍价详情
 */

public class BargainDetailContract {
    interface View extends MvpView {
        void getCustomerBargainDetail(BargainDetailBean bargainDetailBean);

        void getCustomerBargainDetailFail(BaseAnalysis baseAnalysis);

        void getBargainList(Boolean isRefresh, BargainListBean bargainListBean);

        void getBargainListFail(BaseAnalysis baseAnalysis);
    }
}
