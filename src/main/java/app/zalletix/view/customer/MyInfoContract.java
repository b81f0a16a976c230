/*
 * Declares the view side of the profile screen: the loaded MyInfoBean, the result of saving the
 * profile, and the result or failure of the image upload.
 */
package app.zalletix.view.customer;

import app.zalletix.model.javabean.customer.MyInfoBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;
import com.sylarix.module.common.BaseAnalysis;

/**
 * 个人资料: callbacks of MyInfoPresenter.
 */
public interface MyInfoContract {

    interface View extends MvpView {
        void getUserInfoFinish(MyInfoBean myInfoBean);
        void updateCustomerInfoFinish(BaseAnalysis analysis);
        void postEasyPostImageTwoUrlFinish(BaseAnalysis analysis);
        void postEasyPostImageTwoUrlError();
    }
}
