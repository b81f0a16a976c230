/*
 * Results the message center gets from its presenter: guide rows for the given conversations, or a
 * bare error with no detail.
 */
package app.zalletix.view.message;

import app.zalletix.model.javabean.login.GuideBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

import java.util.List;

/**
 * 消息中心: callbacks of SystemMsgPresenter.
 */
public interface SystemMsgContract {

    interface View extends MvpView {
        void getGuiderInfoByGuiderId(List<GuideBean> guideBeanList);
        void onError();
    }
}
