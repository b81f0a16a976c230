/*
 * Only the view role: the points task list arrives as one bean, with no paging.
 */
package app.zalletix.presenter.integral;

import app.zalletix.model.javabean.integral.IntegralTaskListBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

/**
 * 积分任务
 */
public interface IntegralTaskContract {

    interface View extends MvpView {
        void getPointNumTaskListFinish(IntegralTaskListBean bean);
    }
}
