package app.zalletix.view.shopcart;

import app.zalletix.model.javabean.shopcart.ShopCartBean;
import app.zalletix.model.javabean.shopcart.ShopCartGoodsBean;

/**
 * Actions the cart rows ask the cart screen to carry out.
 */
public interface IShopCartCallBack {

    void onCheckGoods(ShopCartBean shopCartBean, ShopCartGoodsBean goodsBean);

    void changeCartNum(ShopCartGoodsBean goodsBean, String goodsNum, ShopCartBean shopCartBean);

    void delGoods(String goodsId);

    void clearExceptionGoods(ShopCartBean shopCartBean);

    /**
     * Opens a promotion zone; cartActivityItemType 1 is full reduction, 2 is N yuan optional.
     */
    void goActivity(String cartActivityItemType, String cartActivityItemTypeId);

    void showPromotionDialog(ShopCartGoodsBean goodsBean);

    /**
     * Checks out the given cart group.
     */
    void goOrderSuccess(ShopCartBean shopCartBean);
}
