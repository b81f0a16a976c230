/*
 * Mutable flag holder. The sender sets one or more of three flags, for brand, dynamic and goods
 * favourites, and a receiver reads them to decide which lists to reload.
 */
package app.zalletix.model.javabean.customer;

/**
 * Posted when a favourite changes, to refresh the favourite lists.
 */
public class EventRefreshBean {
    /**
     * All three flags start false, so a fresh instance asks for no refresh until a setter turns
     * one on.
     */
    private boolean refreshBrandCollection;
    private boolean refreshDynamicCollection;
    private boolean refreshGoodsCollection;

    public boolean getRefreshBrandCollection() {
        return refreshBrandCollection;
    }

    public void setRefreshBrandCollection(boolean refreshBrandCollection) {
        this.refreshBrandCollection = refreshBrandCollection;
    }

    public boolean getRefreshDynamicCollection() {
        return refreshDynamicCollection;
    }

    public void setRefreshDynamicCollection(boolean refreshDynamicCollection) {
        this.refreshDynamicCollection = refreshDynamicCollection;
    }

    public boolean getRefreshGoodsCollection() {
        return refreshGoodsCollection;
    }

    public void setRefreshGoodsCollection(boolean refreshGoodsCollection) {
        this.refreshGoodsCollection = refreshGoodsCollection;
    }
}
