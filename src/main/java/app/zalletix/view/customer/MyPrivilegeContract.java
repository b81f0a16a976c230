/*
 * Declares the view callbacks for loading the member's privileges and for upgrading a level by
 * spending points. A successful upgrade also delivers a GiftListBean, and success and failure come
 * through separate methods.
 */
package app.zalletix.view.customer;

import app.zalletix.model.javabean.customer.CustomerPrivilegeBean;
import app.zalletix.model.javabean.customer.GiftListBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;
import com.sylarix.module.common.BaseAnalysis;

/**
 * 会员等级特权: callbacks of MyPrivilegePresenter.
 */
public interface MyPrivilegeContract {

    interface View extends MvpView {
        void UpdateCustomerPrivilegeSuccess(CustomerPrivilegeBean bean);
        void UpdateCustomerPrivilegeFail();
        void submitUpdateLevelByPointSuccess(BaseAnalysis analysis, GiftListBean giftListBean);
        void submitUpdateLevelByPointFail();
    }
}
