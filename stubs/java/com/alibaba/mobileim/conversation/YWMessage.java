// Stand-in for the Alibaba OpenIM SDK (com.alibaba.mobileim): one message of a conversation.
package com.alibaba.mobileim.conversation;

public class YWMessage {

    private final YWMessageBody messageBody;
    private String authorUserId;
    private long time;

    YWMessage(YWMessageBody messageBody) {
        this.messageBody = messageBody;
    }

    public YWMessageBody getMessageBody() {
        return messageBody;
    }

    public String getAuthorUserId() {
        return authorUserId;
    }

    void setAuthor(String authorUserId, long time) {
        this.authorUserId = authorUserId;
        this.time = time;
    }

    long getTime() {
        return time;
    }
}
