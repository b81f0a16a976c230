/*
 * Describes one gift that points can buy: coupon and record ids, picture, title, point cost,
 * remaining count and an int exchange method code. It is Serializable, and every field is a String
 * or an int, so it can be put into an Intent or Bundle extra as it is.
 */
package app.zalletix.model.javabean.integral;

import java.io.Serializable;

/**
 * A gift that can be exchanged for points.
 */
public class IntegralExchangeBean implements Serializable {
    private String couponId;
    private int exchageMethod;
    private String exchagePointNum;
    private String picUrl;
    private String recordId;
    /**
     * surplusNum is text; parse it before testing whether any items remain.
     */
    private String surplusNum;
    private String title;

    public String getCouponId() {
        return couponId;
    }

    public int getExchageMethod() {
        return exchageMethod;
    }

    public String getExchagePointNum() {
        return exchagePointNum;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getSurplusNum() {
        return surplusNum;
    }

    public String getTitle() {
        return title;
    }
}
