/*
 * Serializable list of cart item ids, each wrapped in an ItemCartId that holds one string id. The
 * list is stored and returned as given, with no copy or check.
 */
package app.zalletix.model.javabean.shopcart;

import java.io.Serializable;
import java.util.List;

/**
 * 购物车商品ID列表
 */

public class ShopCartSubmitBean implements Serializable{

    private List<ItemCartId> ItemCartIds;
    public List<ItemCartId> getItemCartIds() {
        return ItemCartIds;
    }

    public void setItemCartIds(List<ItemCartId> itemCartIds) {
        ItemCartIds = itemCartIds;
    }
    @Override
    public String toString() {
        return "ItemCartIds{" +
                "ItemCartIds=" + ItemCartIds +
                '}';
    }
    /**
     * Non-static inner class, so each instance must be created from an enclosing
     * ShopCartSubmitBean, and serializing one also serializes that enclosing bean.
     */
    public class ItemCartId implements Serializable{

        private String itemCartId;

        public String getItemCartId() {
            return itemCartId;
        }

        public void setItemCartId(String itemCartId) {
            this.itemCartId = itemCartId;
        }

        @Override
        public String toString() {
            return "ItemCartId{" +
                    "itemCartId='" + itemCartId + '\'' +
                    '}';
        }
    }

}
