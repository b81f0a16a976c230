/*
 * Describes one home-page quick-entry icon: title, optional subtitle, image URLs, drawable
 * resource ids, a type and link data. Objects are filled either through the setters or by the
 * private create factory, which getDefaultQuickDatas uses to build a fixed list of four icons with
 * bundled drawables. defaultResID and subDefaultResID have no setters, so only create, or
 * reflection, can set them.
 */
package app.zalletix.model.javabean.homepage;

import app.zalletix.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A quick entry icon of the home page.
 */
public class QuickIconBean {
    private int advertisementType;
    /**
     * A drawable id from R set only by create; an instance filled through the setters leaves it 0.
     */
    private int defaultResID;
    private String linkId;
    private String linkValue;
    /**
     * The second drawable, paired with subTitle; it is 0 whenever create is passed 0, as in three
     * of the four default entries.
     */
    private int subDefaultResID;
    private String subTitle;
    private String subUrl;
    private String title;
    private String url;

    public int getAdvertisementType() {
        return advertisementType;
    }

    public void setAdvertisementType(int advertisementType) {
        this.advertisementType = advertisementType;
    }

    public int getDefaultResID() {
        return defaultResID;
    }

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public String getLinkValue() {
        return linkValue;
    }

    public void setLinkValue(String linkValue) {
        this.linkValue = linkValue;
    }

    public int getSubDefaultResID() {
        return subDefaultResID;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getSubUrl() {
        return subUrl;
    }

    public void setSubUrl(String subUrl) {
        this.subUrl = subUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Writes fields directly so it can fill the two resource ids that have no setters; url,
     * subUrl, linkId and linkValue stay null.
     */
    private static QuickIconBean create(int type, String title, int resId, String subTitle, int subResId) {
        QuickIconBean bean = new QuickIconBean();
        bean.advertisementType = type;
        bean.title = title;
        bean.defaultResID = resId;
        bean.subTitle = subTitle;
        bean.subDefaultResID = subResId;
        return bean;
    }

    /**
     * The built-in entries shown when a module uses the default style: sign-in, coupons, points
     * and store news.
     */
    public static List<QuickIconBean> getDefaultQuickDatas() {
        // A new list is built on every call, so a caller may change it without affecting later
        // calls.
        List<QuickIconBean> list = new ArrayList<>();
        // The only default entry with a second title and drawable; the types then run 14, 15, 16,
        // 17 in list order.
        list.add(create(14, "签到有礼", R.drawable.ic_signin_btn_on, "已签到", R.drawable.ic_signin_after));
        // Passes null and 0 for the second title and drawable, so those fields keep their default
        // values.
        list.add(create(15, "优惠券", R.drawable.ic_quan_red_bg, null, 0));
        list.add(create(16, "积分天堂", R.drawable.ic_integration_round, null, 0));
        list.add(create(17, "门店消息", R.drawable.ic_news_mian_home, null, 0));
        return list;
    }
}
