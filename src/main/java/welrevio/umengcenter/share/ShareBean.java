/*
 * Mutable holder for the content of one share: text, link, image sources, a mini-program payload
 * and flags, all set and read through plain getters and setters. Extras build up rather than being
 * replaced, since each setExtra call appends to a list created on first use. toString reports only
 * the title, content, target URL and image description.
 */
package welrevio.umengcenter.share;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import welrevio.umengcenter.share.engine.WechatMiniBean;

public class ShareBean {

    private String title;
    private String content;
    private String targetUrl;
    private String imageDesc;
    // 是否需要将view转换成图片
    private boolean viewToBitmap;
    /**
     * Stays null until the first setExtra call, so getExtra returns null if nothing was ever
     * added.
     */
    private List<Object> extras;
    private Bitmap bitmap;
    private String shareCommission;
    private ViewToBitmapCallback viewToBitmapCallback;
    private String itemId;
    private String articleCreatedTime;
    private boolean reserveCircleText;
    private String posterUrl;


    /**
     * 兼容微信小程序
     */
    private WechatMiniBean wechatMiniBean;





    public WechatMiniBean getWechatMiniBean() {
        return wechatMiniBean;
    }

    public void setWechatMiniBean(WechatMiniBean wechatMiniBean) {
        this.wechatMiniBean = wechatMiniBean;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public String getArticleCreatedTime() {
        return articleCreatedTime;
    }

    public void setArticleCreatedTime(String articleCreatedTime) {
        this.articleCreatedTime = articleCreatedTime;
    }

    public boolean isReserveCircleText() {
        return reserveCircleText;
    }

    public void setReserveCircleText(boolean reserveCircleText) {
        this.reserveCircleText = reserveCircleText;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getShareCommission() {
        return shareCommission;
    }

    public void setShareCommission(String shareCommission) {
        this.shareCommission = shareCommission;
    }

    public ViewToBitmapCallback getViewToBitmapCallback() {
        return viewToBitmapCallback;
    }

    public void setViewToBitmapCallback(ViewToBitmapCallback viewToBitmapCallback) {
        this.viewToBitmapCallback = viewToBitmapCallback;
    }

    /**
     * Returns the list itself, not a copy, so changes the caller makes to it show up in this bean.
     */
    public List<Object> getExtra() {
        return extras;
    }

    /**
     * Appends rather than replaces. Calling it twice with the same object stores that object
     * twice, and a null argument is stored as well.
     */
    public void setExtra(Object extra) {
        if (extras == null) {
            extras = new ArrayList<>();
        }

        extras.add(extra);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isViewToBitmap() {
        return viewToBitmap;
    }

    public void setViewToBitmap(boolean viewToBitmap) {
        this.viewToBitmap = viewToBitmap;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getImageDesc() {
        return imageDesc;
    }

    public void setImageDesc(String imageDesc) {
        this.imageDesc = imageDesc;
    }

    /**
     * Declared below the getters but part of the same bean; it is 0 until set.
     */
    private int defaultPicResId;

    public int getDefaultPicResId() {
        return defaultPicResId;
    }

    public void setDefaultPicResId(int defaultPicResId) {
        this.defaultPicResId = defaultPicResId;
    }

    @Override
    public String toString() {
        // Uses %s, so a null field prints as the text null instead of throwing. A bean with only a
        // title set prints as "title:T;content:null;targetUrl:null;imageDesc:null".
        String t = "title:%s;content:%s;targetUrl:%s;imageDesc:%s";
        return String.format(t, title, content, targetUrl, imageDesc);
    }
}
