/*
 * Only the view role for choosing a city: it receives one AreaBean to show.
 */
package app.zalletix.presenter.customer;

import app.zalletix.model.javabean.customer.AreaBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

/**
 * 选择城市
 */
public interface ChooseCityContract {

    interface View extends MvpView {
        void showData(AreaBean bean);
    }
}
