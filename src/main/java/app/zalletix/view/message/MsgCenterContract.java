/*
 * Callbacks for the system message list: a page of messages with the total and whether it replaces
 * the shown list, the two delete outcomes, and request errors.
 */
package app.zalletix.view.message;

import app.zalletix.model.javabean.message.MySysmessageInfoBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

import java.util.List;

/**
 * 系统消息列表: callbacks of MsgCenterPresenter.
 */
public interface MsgCenterContract {

    interface View extends MvpView {
        void getMsgList(List<MySysmessageInfoBean> msgList, int total, boolean isRefresh);
        void deleteSuccess();
        void deleteFail();
        void onRequestError(String error);
    }
}
