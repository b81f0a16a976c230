/*
 * Stores the goods content as text under a goodsType key in one LitePal table row. Extending
 * DataSupport gives it LitePal's save and query methods. Both fields have setters so a row can be
 * built before saving.
 */
package app.zalletix.model.javabean.cache;

import org.litepal.crud.DataSupport;

/**
 * Cached JSON of the goods page (LitePal row).
 */
public class GoodsCacheBean extends DataSupport {
    private String goods;
    private String goodsType;

    public String getGoods() {
        return goods;
    }

    public void setGoods(String goods) {
        this.goods = goods;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }
}
