/*
 * Declares the view callbacks for the 导购说 screen: the paged guider list, the store sale
 * information, confirmation that a dynamic's praise was submitted, and a shared error callback.
 */
package app.zalletix.view.guiderTalking;

import app.zalletix.model.javabean.guiderTalking.GuiderTalkingListBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;
import com.sylarix.module.common.BaseAnalysis;

/**
 * 导购说: callbacks of GuiderTalkingPresenter.
 */
public interface GuiderTalkingContract {

    interface View extends MvpView {
        void getNewGuiderInfo(boolean isRefresh, GuiderTalkingListBean guiderTalkingListBean);
        void getStoreSaleInfoList(BaseAnalysis baseAnalysis);
        void submitDynamicPraise();
        void onError();
    }
}
