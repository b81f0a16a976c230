// Stand-in for the Udesk customer-service SDK (com.sylarix.udesk): the product card shown at the top of the chat.
package com.sylarix.udesk.model;

import udesk.core.model.Product;

/**
 * Plain holder of the product card's fields, set and read through accessors with no checks.
 */
public class UdeskCommodityItem {

    private String title;
    private String subTitle;
    private String thumbHttpUrl;
    private String commodityUrl;
    private Product product;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setThumbHttpUrl(String thumbHttpUrl) {
        this.thumbHttpUrl = thumbHttpUrl;
    }

    public void setCommodityUrl(String commodityUrl) {
        this.commodityUrl = commodityUrl;
    }

    public void setProduct(Product product) {
        this.product = product;
    }
}
