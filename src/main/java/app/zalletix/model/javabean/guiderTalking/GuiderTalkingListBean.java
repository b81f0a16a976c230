/*
 * Holds one page of the guide feed: the guide's dynamics, date-grouped albums and cash coupons,
 * plus the guide's nickname, logo and background. It keeps two totals as text,
 * guiderAlbumListTotal beside the album list and a separate total. Callers convert them before
 * use. All fields are read-only.
 */
package app.zalletix.model.javabean.guiderTalking;

import app.zalletix.model.javabean.coupon.CashCouponBean;

import java.util.List;

/**
 * A page of the guide's dynamics and albums, with the guide's data.
 */
public class GuiderTalkingListBean {
    private List<CashCouponBean> couponList;
    private List<GuiderTalkingAlbumItemBean> guiderAlbumList;
    private String guiderAlbumListTotal;
    private String guiderBack;
    private List<GuiderTalkingDynamicItemBean> guiderDynamicList;
    private String guiderLogo;
    private String guiderNick;
    private String total;

    public List<CashCouponBean> getCouponList() {
        return couponList;
    }

    public List<GuiderTalkingAlbumItemBean> getGuiderAlbumList() {
        return guiderAlbumList;
    }

    public String getGuiderAlbumListTotal() {
        return guiderAlbumListTotal;
    }

    public String getGuiderBack() {
        return guiderBack;
    }

    public List<GuiderTalkingDynamicItemBean> getGuiderDynamicList() {
        return guiderDynamicList;
    }

    public String getGuiderLogo() {
        return guiderLogo;
    }

    public String getGuiderNick() {
        return guiderNick;
    }

    public String getTotal() {
        return total;
    }
}
