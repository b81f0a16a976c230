/*
 * Callbacks through which the cart presenter hands results back to the cart screen. They cover the
 * cart list, per-item counts, promotion lists and switches, checked-item statistics, the checkout
 * calculation, deletion, delivery modes and a goods-status dialog. Five of the finish callbacks
 * have a matching error callback. Several callbacks also carry the group or goods bean the request
 * concerned.
 */
package app.zalletix.view.shopcart;

import app.zalletix.model.javabean.shopcart.DeliveryTypeBean;
import app.zalletix.model.javabean.shopcart.ShopCartBean;
import app.zalletix.model.javabean.shopcart.ShopCartGoodsBean;
import app.zalletix.model.javabean.shopcart.ShopCartGoodsPromotionRequestBean;
import app.zalletix.model.javabean.shopcart.ShopCartRequestBean;
import app.zalletix.model.javabean.shoppingCart.DisableGoodsBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

import java.util.List;

/**
 * 购物车: callbacks of ShopCartPresenter.
 */
public interface ShopCartContract {

    interface View extends MvpView {
        void getCartItemListFinish(ShopCartRequestBean bean);
        void getCartItemListError();
        void getCartItemCountInfoFinish(ShopCartBean shopCartBean, ShopCartGoodsBean goodsBean);
        void getCartPromotionCountFinish(ShopCartRequestBean bean);
        void getCartPromotionListFinish(ShopCartGoodsBean goodsBean, ShopCartGoodsPromotionRequestBean bean);
        void getCartPromotionListError();
        void submitSwitchCartPromotionFinish();
        void submitSwitchCartPromotionError();
        void submitCartItemStatisticsFinish(ShopCartBean bean);
        /**
         * Gets the goods bean as well as the group, while the matching finish callback gets only
         * the group.
         */
        void submitCartItemStatisticsError(ShopCartBean bean, ShopCartGoodsBean goodsBean);
        void submitCartItemStatisticsAll(ShopCartRequestBean bean);
        void submitCartItemStatisticsAllError();
        void submitShopCartCalcFinish(String s, List<ShopCartGoodsBean> goodsBeans);
        void deleteCartItemFinish();
        void getDeliveryBusinessListFinish(DeliveryTypeBean bean);
        void showCheckGoodsStatusDialog(DisableGoodsBean bean);
    }
}
