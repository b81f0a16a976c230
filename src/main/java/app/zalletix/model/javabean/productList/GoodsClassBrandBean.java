/*
 * Empty nesting of brand types: GoodsBrandBean holds a serializable BrandList that has no fields.
 */
package app.zalletix.model.javabean.productList;

import java.io.Serializable;

/**
 * Brands of a category.
 */
public class GoodsClassBrandBean {
    public static class GoodsBrandBean {
        public static class BrandList implements Serializable {
        }
    }
}
