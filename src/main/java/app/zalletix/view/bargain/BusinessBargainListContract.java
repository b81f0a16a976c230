/*
 * Declares the view callbacks the bargain list presenter reports to: a loaded page with its
 * refresh flag, both outcomes of a bargain button submit, and a list load failure.
 */
package app.zalletix.view.bargain;

import app.zalletix.model.javabean.bargain.BargainListBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;
import com.sylarix.module.common.BaseAnalysis;

public class BusinessBargainListContract {

    interface View extends MvpView {

        void getBargainList(Boolean isRefresh, BargainListBean bargainListBean);

        void getHaveBargain(String bargainDetailId);

        void getNoBargain();

        void getBargainListFail(BaseAnalysis baseAnalysis);
    }
}
