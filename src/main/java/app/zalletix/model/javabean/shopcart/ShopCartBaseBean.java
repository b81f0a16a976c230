package app.zalletix.model.javabean.shopcart;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Base of the rows of the cart list; the row type picks the layout.
 */
public abstract class ShopCartBaseBean implements MultiItemEntity {
}
