/*
 * Only View callbacks: brand-zone data flagged as a refresh or a next page, and an error message.
 */
package app.zalletix.view.product.productArea.brand;

import app.zalletix.model.javabean.productDetail.BrandAreaBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

/**
 * 品牌专区: callbacks of BrandAreaPresenter.
 */
public interface BrandAreaContract {

    interface View extends MvpView {
        void getBranAreaData(boolean isRefresh, BrandAreaBean brandAreaBean);
        void error(String msg);
    }
}
