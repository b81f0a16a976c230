/*
 * Trade-type codes for cart shops; ShopCartDataModel lets only codes of at most 3, or 11, take
 * part in selection, so codes 4 and 5 stay out.
 */
package app.zalletix.view.shopcart;

/**
 * 提供购物车需要的一些请求的常量
 */
public interface ShopCartConstValue {
    int NORMAL_GOODS = 0;

    /** 保税B2C商品 */
    int OVERSEAS_BC = 1;

    /** 保税C2C商品 */
    int OVERSEAS_PERSONAL = 2;

    /** 保税商品 */
    int BONDED_GOODS = 3;

    /** 交易失败 */
    int FAILURE_GOODS = 4;
    /** 交易不支持 */
    int NOT_SUPPORTED_GOODS = 5;

    /** 免税店商品 */
    int DUTYFREE_GOODS = 11;
}
