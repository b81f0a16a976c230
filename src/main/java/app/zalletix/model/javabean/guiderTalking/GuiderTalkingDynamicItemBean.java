/*
 * Carries one dynamic of the guide feed: text, time, pictures, goods, comments, praise state and a
 * pin flag. The counts and the praise flag are stored as text and converted through
 * BaseParser.parseInt on each read. So the setters take strings while the getters return an int or
 * a boolean. goodsModels and picUrl can be set but are never read here.
 */
package app.zalletix.model.javabean.guiderTalking;

import app.zalletix.model.javabean.GoodsBean;
import app.zalletix.model.javabean.comment.CommentBean;

import com.sylarix.androidframe.common.baseData.BaseParser;

import java.util.ArrayList;

/**
 * A dynamic of the guide feed.
 */
public class GuiderTalkingDynamicItemBean {
    private ArrayList<CommentBean> commentContentList;
    private String commentTotal;
    private String created;
    private String dynamicContents;
    private ArrayList<DynamicGoodsBean> localItems;
    private ArrayList<DynamicItemGoodsImageBean> picUrlList;
    private String praiseNum;
    private String themeId;
    private String isPraised;
    private ArrayList<GoodsBean> goodsModels;
    private String picUrl;
    private String isTop;

    public ArrayList<CommentBean> getCommentContentList() {
        return commentContentList;
    }

    public void setCommentContentList(ArrayList<CommentBean> commentContentList) {
        this.commentContentList = commentContentList;
    }

    /**
     * Parses the stored text on every call. After setCommentTotal, the next read reflects the new
     * string.
     */
    public int getCommentTotal() {
        return BaseParser.parseInt(commentTotal);
    }

    public void setCommentTotal(String commentTotal) {
        this.commentTotal = commentTotal;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getDynamicContents() {
        return dynamicContents;
    }

    public void setDynamicContents(String dynamicContents) {
        this.dynamicContents = dynamicContents;
    }

    public ArrayList<DynamicGoodsBean> getLocalItems() {
        return localItems;
    }

    public ArrayList<DynamicItemGoodsImageBean> getPicUrlList() {
        return picUrlList;
    }

    public void setPicUrlList(ArrayList<DynamicItemGoodsImageBean> picUrlList) {
        this.picUrlList = picUrlList;
    }

    public int getPraiseNum() {
        return BaseParser.parseInt(praiseNum);
    }

    public void setPraiseNum(String praiseNum) {
        this.praiseNum = praiseNum;
    }

    public String getThemeId() {
        return themeId;
    }

    public void setThemeId(String themeId) {
        this.themeId = themeId;
    }

    /**
     * True only when the text parses to 1. "1" gives true, "0" or "2" give false, and other text
     * gives whatever the parser returns, compared with 1.
     */
    public boolean isPraised() {
        return BaseParser.parseInt(isPraised) == 1;
    }

    public void setIsPraised(String isPraised) {
        this.isPraised = isPraised;
    }

    public void setGoodsModels(ArrayList<GoodsBean> goodsModels) {
        this.goodsModels = goodsModels;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    /**
     * Returned as raw text. Unlike the praise flag, it is not parsed here.
     */
    public String getIsTop() {
        return isTop;
    }
}
