/*
 * Declares the two list feeds the view accepts, country items and module items. Each carries a
 * flag telling whether its page replaces the list or extends it, and both share one error
 * callback.
 */
package app.zalletix.view.product.productList;

import app.zalletix.model.javabean.productList.NationalPavilionCountryListBean;
import app.zalletix.model.javabean.productList.NationalPavilionModularListBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

/**
 * 国家馆/模块商品列表: callbacks of NationalPavilionPresenter.
 */
public interface NationalPavilionContract {

    interface View extends MvpView {
        void getCountryItemList(boolean isRefresh, NationalPavilionCountryListBean nationalPavilionCountryListBean);
        void getModularItemList(boolean isRefresh, NationalPavilionModularListBean nationalPavilionModularListBean);
        void onError();
    }
}
