/*
 * Declares the single callback the member-centre presenter uses to hand the customer's own info to
 * the view, flagging whether it came from a cache.
 */
package app.zalletix.view.customer.member;

import app.zalletix.model.javabean.customer.NewCustomerMineInfoBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

/**
 * 会员中心: callbacks of MeFragmentPresenter.
 */
public interface MeFragmentContract {

    interface View extends MvpView {
        void loadMineInfo(NewCustomerMineInfoBean bean, boolean isCache);
    }
}
