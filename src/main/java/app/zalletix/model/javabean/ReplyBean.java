/*
 * Read-only reply holder: it has getters but no setters or constructor, so its fields keep Java
 * defaults until filled from outside. Serializable lets it travel inside an Intent or Bundle.
 */
package app.zalletix.model.javabean;

import java.io.Serializable;

/**
 * A reply under a comment.
 */
public class ReplyBean implements Serializable {
    private int fromId;
    private String fromName;
    private String replyContent;
    private long replyId;
    private int toId;

    public int getFromId() {
        return fromId;
    }

    public String getFromName() {
        return fromName;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public long getReplyId() {
        return replyId;
    }

    public int getToId() {
        return toId;
    }
}
