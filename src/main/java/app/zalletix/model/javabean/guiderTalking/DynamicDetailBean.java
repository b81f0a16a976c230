/*
 * Carries the detail of one guide dynamic: title, creation time, author name and logo, pictures,
 * goods, praises, comments and recommended dynamics. Goods, pictures and recommendations are
 * arrays, while comments and praises are lists. Only praiseTotal has a setter, so the count can
 * change in memory while praiseList stays as received.
 */
package app.zalletix.model.javabean.guiderTalking;

import app.zalletix.model.javabean.comment.CommentBean;

import java.util.List;

/**
 * Detail of a guide dynamic: pictures, goods, praises and comments.
 */
public class DynamicDetailBean {
    private List<CommentBean> commentList;
    private int commentTotal;
    private String created;
    private String dynamicTitle;
    private String guiderLogo;
    private String guiderName;
    /**
     * isEnabledComment and isPraised are int codes returned as stored. Nothing here turns them
     * into booleans, unlike GuiderTalkingDynamicItemBean.isPraised.
     */
    private int isEnabledComment;
    private int isPraised;
    private DynamicDetailGoodsBean[] localItemList;
    private String[] picUrlList;
    private List<DynamicDetailPraiseBean> praiseList;
    private int praiseTotal;
    private RecommDynamicItemBean[] recommDynamicList;

    public List<CommentBean> getCommentList() {
        return commentList;
    }

    public int getCommentTotal() {
        return commentTotal;
    }

    public String getCreated() {
        return created;
    }

    public String getDynamicTitle() {
        return dynamicTitle;
    }

    public String getGuiderLogo() {
        return guiderLogo;
    }

    public String getGuiderName() {
        return guiderName;
    }

    public int getIsEnabledComment() {
        return isEnabledComment;
    }

    public int getIsPraised() {
        return isPraised;
    }

    public DynamicDetailGoodsBean[] getLocalItemList() {
        return localItemList;
    }

    public String[] getPicUrlList() {
        return picUrlList;
    }

    public List<DynamicDetailPraiseBean> getPraiseList() {
        return praiseList;
    }

    public int getPraiseTotal() {
        return praiseTotal;
    }

    public void setPraiseTotal(int praiseTotal) {
        this.praiseTotal = praiseTotal;
    }

    public RecommDynamicItemBean[] getRecommDynamicList() {
        return recommDynamicList;
    }
}
