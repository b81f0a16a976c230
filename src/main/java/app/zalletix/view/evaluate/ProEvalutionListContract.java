package app.zalletix.view.evaluate;

import app.zalletix.model.javabean.evaluate.ProEvalutionListBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

/**
 * 商品评价列表: the paged evaluation list of one product.
 */
public interface ProEvalutionListContract {
    interface View extends MvpView {
        /**
         * isFirstIn is true for the first load of the screen, which also fills the label header.
         */
        void getItemEvaluationListSuccess(boolean isRefresh, boolean isFirstIn, ProEvalutionListBean data);

        void getItemEvaluationListFail(boolean isRefresh, String status);
    }
}
