/*
 * Holds one comment on a dynamic, with the commenter's name, logo, VIP labels and a list of
 * ReplyBean replies. It implements Serializable so it can be passed as a whole object. commentType
 * and commenterId are stored as text but read back as ints through BaseParser, while the content,
 * name and both of those have setters.
 */
package app.zalletix.model.javabean.comment;

import app.zalletix.model.javabean.ReplyBean;

import com.sylarix.androidframe.common.baseData.BaseParser;

import java.io.Serializable;
import java.util.List;

/**
 * A comment under a dynamic, with its replies.
 */
public class CommentBean implements Serializable {
    private String commentContent;
    /**
     * commentId is a long, while commenterId is kept as text and read as an int. Do not mix the
     * two id kinds.
     */
    private long commentId;
    private String commentLogo;
    private String commentName;
    private String commentTimeInfo;
    private String commentType;
    private String commenterId;
    /**
     * Serializing this bean also serializes each ReplyBean in the list, so those elements must be
     * serializable too.
     */
    private List<ReplyBean> replyList;
    private String svipLabel;
    private String vipLevel;

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public long getCommentId() {
        return commentId;
    }

    public String getCommentLogo() {
        return commentLogo;
    }

    public String getCommentName() {
        return commentName;
    }

    public void setCommentName(String commentName) {
        this.commentName = commentName;
    }

    public String getCommentTimeInfo() {
        return commentTimeInfo;
    }

    /**
     * Parses the stored text on each call, so a setter call changes the result right away. What
     * null or non-numeric text yields depends on BaseParser.parseInt.
     */
    public int getCommentType() {
        return BaseParser.parseInt(commentType);
    }

    public void setCommentType(String commentType) {
        this.commentType = commentType;
    }

    /**
     * Same conversion as getCommentType. The setter takes a String while this getter returns an
     * int.
     */
    public int getCommenterId() {
        return BaseParser.parseInt(commenterId);
    }

    public void setCommenterId(String commenterId) {
        this.commenterId = commenterId;
    }

    public List<ReplyBean> getReplyList() {
        return replyList;
    }

    public String getSvipLabel() {
        return svipLabel;
    }

    public String getVipLevel() {
        return vipLevel;
    }
}
