package app.zalletix.view.member.accountdetail;

import com.sylarix.androidframe.framework.v1.support.MvpView;

/**
 * 账户明细: the screen only hosts the tab pages, so its View adds nothing to MvpView.
 */
public interface NewAccountDetailMainContract {
    interface View extends MvpView {
    }
}
