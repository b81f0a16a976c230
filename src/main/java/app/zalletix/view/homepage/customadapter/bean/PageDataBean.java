package app.zalletix.view.homepage.customadapter.bean;

import java.util.List;

/**
 * One page of a template page: its modules plus the page-level settings sent with them.
 */
public class PageDataBean {

    private List<BaseDataBean> data;

    /**
     * Total module count of the page, for paging.
     */
    private int total;

    private String deliveryTypeId;

    /**
     * 1 shows the floating shopping-cart button.
     */
    private int isShowShoppingCart;

    private String shareSubTitle;

    private String title;

    private String distance;

    public List<BaseDataBean> getData() {
        return data;
    }

    public void setData(List<BaseDataBean> data) {
        this.data = data;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getDeliveryTypeId() {
        return deliveryTypeId;
    }

    public void setDeliveryTypeId(String deliveryTypeId) {
        this.deliveryTypeId = deliveryTypeId;
    }

    public int getIsShowShoppingCart() {
        return isShowShoppingCart;
    }

    public void setIsShowShoppingCart(int isShowShoppingCart) {
        this.isShowShoppingCart = isShowShoppingCart;
    }

    public void setShareSubTitle(String shareSubTitle) {
        this.shareSubTitle = shareSubTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
