/*
 * Declares two paged goods feeds, one by coupon record and one by keyword. Each hands over one
 * page, a refresh flag and the total count, and each has its own error callback.
 */
package app.zalletix.view.product.productList;

import app.zalletix.model.javabean.GoodsBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

import java.util.List;

/**
 * 券适用商品: callbacks of TicketToGoodsListPresenter.
 */
public interface TicketToGoodsListContract {

    interface View extends MvpView {
        void getItemListByCouponRecordId(boolean isRefresh, List<GoodsBean> goodsBeanList, int total);
        void getItemListByCouponRecordIdError();
        void getNewSearchProductListByKeyword(boolean isRefresh, List<GoodsBean> goodsBeanList, int total);
        void getNewSearchProductListByKeywordError();
    }
}
