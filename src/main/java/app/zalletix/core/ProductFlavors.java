/*
 * Supplies the five bottom-tab labels and the five icon pairs for the main screen. Labels change
 * with Constants.getBusinessId(), while the icons stay the same for every business id.
 */
package app.zalletix.core;

import app.zalletix.R;

public final class ProductFlavors {
    private ProductFlavors() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static String[] getMainTabString() {
        // Business id 15932 gets a different second and fifth label and 16012 a different third
        // and fifth label. Any other id, null included, gets the default set, because equals is
        // called on the literal.
        if ("15932".equals(Constants.getBusinessId())){
            return new String[]{"首页", "商城", "发现", "购物车", "会员"};
        }
        if ("16012".equals(Constants.getBusinessId())){
            return new String[]{"首页", "分类", "小宝", "购物车", "我的"};
        }
        return new String[]{"首页", "分类", "发现", "购物车", "会员"};
    }

    /**
     * Each row is {normal drawable, pressed drawable}, and a new array is built on every call.
     */
    public static int[][] getMainTabIcon() {
        return new int[][]{
                {R.drawable.tab_home, R.drawable.tab_home_press},
                {R.drawable.tab_goods, R.drawable.tab_goods_press},
                {R.drawable.tab_shops, R.drawable.tab_shops_press},
                {R.drawable.tab_shop_cart, R.drawable.tab_shop_cart_press},
                {R.drawable.tab_me, R.drawable.tab_me_press}};
    }
}
