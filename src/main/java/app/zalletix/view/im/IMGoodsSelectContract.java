package app.zalletix.view.im;

import app.zalletix.model.javabean.IMGoodsListBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

/**
 * 客服发送商品选择: the view and presenter of the goods search.
 */
public interface IMGoodsSelectContract {

    interface View extends MvpView {
        void getGoodsListSuccess(IMGoodsListBean bean, boolean isRefresh);
    }

    interface Presenter {
        void getGoodsList(String keyWord, int type, boolean isRefresh);
    }
}
