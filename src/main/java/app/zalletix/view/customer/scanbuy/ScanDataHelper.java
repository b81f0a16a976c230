/*
 * Converts the shop-cart response into the flat row list used by the scan-buy cart sheet, and
 * builds a JSON-style id list from those rows. transtBean walks each cart, then its activity
 * groups, then their goods, and emits one ScanBuyCartListBean per goods item for carts whose trade
 * type is 0. generateItemCartIds reuses that flattening and keeps only rows whose item type is 1.
 */
package app.zalletix.view.customer.scanbuy;

import app.zalletix.model.javabean.scan.ScanBuyCartListBean;
import app.zalletix.model.javabean.shopcart.ShopCartActivityBean;
import app.zalletix.model.javabean.shopcart.ShopCartBean;
import app.zalletix.model.javabean.shopcart.ShopCartGoodsBean;

import com.sylarix.androidframe.common.baseData.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe : 扫码购购物车数据转换
 */
public final class ScanDataHelper {

    /**
     * The list must not be null. Carts of any other trade type are skipped, so a type-0 cart with
     * activity groups of 3 and 1 goods yields 4 rows.
     */
    public static List<ScanBuyCartListBean> transtBean(List<ShopCartBean> list){

        List<ScanBuyCartListBean> scanBuyCartList = new ArrayList<>();
        for (ShopCartBean shopCartBean : list) {
            if (shopCartBean.getCartItemTradeType() == 0) {
                for (ShopCartActivityBean activityBean : shopCartBean.getCartActivityItemList()) {
                    for (ShopCartGoodsBean goodsBean : activityBean.getCartItemList()) {
                        ScanBuyCartListBean itemBean = new ScanBuyCartListBean();

                        // The trade type, always 0 at this point, is stored as the string "0".
                        itemBean.setViewType(String.valueOf(shopCartBean.getCartItemTradeType()));
                        itemBean.setPicUrl(goodsBean.getPicUrl());
                        itemBean.setPrice(goodsBean.getPrice());
                        itemBean.setTitle(goodsBean.getTitle());
                        itemBean.setSkuProperty(goodsBean.getSkuProperty());
                        itemBean.setItemNum(goodsBean.getItemNum());
                        itemBean.setMemberPrice(goodsBean.getMemberPrice());
                        itemBean.setItemCartId(goodsBean.getItemCartId());
                        // 商品类型有问题 提示 设置提示语
                        itemBean.setInvalidCartTypeTips(goodsBean.getInvalidCartTypeTips());

                        scanBuyCartList.add(itemBean);
                    }
                }
            }
        }

        return scanBuyCartList;
    }

    /**
     * 组装itemCartIds
     */
    public static String generateItemCartIds(List<ShopCartBean> shopCartBeans) {
        List<ScanBuyCartListBean> list = transtBean(shopCartBeans);
        // Remains empty when transtBean returns no rows.
        String itemCartIdsBean = "";
        if (ListUtils.notEmpty(list)) {
            StringBuilder sb = new StringBuilder();
            ScanBuyCartListBean bean;
            for (int i = 0; i < list.size(); i++) {
                bean = list.get(i);
                if (bean.getItemType() == 1) {
                    // Each kept row adds a fragment such as {"itemCartId":"5"} followed by a
                    // comma, and the final comma is cut off below.
                    sb.append("{\"itemCartId\":\"" + bean.getItemCartId() + "\"},");
                }
            }
            // For ids 5 and 7 the result is
            // {"ItemCartIds":[{"itemCartId":"5"},{"itemCartId":"7"}]}.
            itemCartIdsBean = "{\"ItemCartIds\":[" + sb.toString().substring(0, sb.toString().length() - 1) + "]}";
        }
        return itemCartIdsBean;
    }

}
