/*
 * Pairs the stock count of one SKU value with two ints, postion and viewIndex, that locate its
 * view in the dialog. The Value reference is stored as given, not copied.
 */
package app.zalletix.model.javabean.productDetail;

/**
 * Stock of a SKU value and where its view is in the dialog.
 */
public class SkuViewStoreCountBean {
    private int postion;
    /**
     * A plain int set by the caller and kept separate from Value.getStoreCount. It can therefore
     * drift from that text-based count if either one is changed alone.
     */
    private int storeCount;
    private int viewIndex;
    private ProSkuPropsBean.Value value;

    public int getPostion() {
        return postion;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }

    public int getStoreCount() {
        return storeCount;
    }

    public void setStoreCount(int storeCount) {
        this.storeCount = storeCount;
    }

    public int getViewIndex() {
        return viewIndex;
    }

    public void setViewIndex(int viewIndex) {
        this.viewIndex = viewIndex;
    }

    public void setValue(ProSkuPropsBean.Value value) {
        this.value = value;
    }
}
