/*
 * View callbacks for loading the full-reduction goods list; success passes the isRefresh flag and
 * a bean, and failure also passes a message.
 */
package app.zalletix.view.homepage;

import app.zalletix.model.javabean.homepage.FullReduceListGoodsBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

/**
 * 满减专区: callbacks of ProFullCutPresenter.
 */
public interface ProFullCutContract {

    interface View extends MvpView {
        void getFullReduceItemListSuccess(boolean isRefresh, FullReduceListGoodsBean bean);
        void getFullReduceItemListFail(boolean isRefresh, String msg, FullReduceListGoodsBean bean);
    }
}
