/*
 * Event with an unread count and a pushType that tells which counter it concerns; a YWMessage can
 * also be attached.
 */
package app.zalletix.sdk.IM;

import com.alibaba.mobileim.conversation.YWMessage;

/**
 * IM 未读数变化事件
 */
public class IMEvent {
    /**
     * Not clamped here; a negative value passes through unchanged.
     */
    private int unReadCount;
    /**
     * 1 统一客服消息，2 导购消息，其它为整体刷新
     */
    private int pushType;
    private YWMessage ywMessage;

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public int getPushType() {
        return pushType;
    }

    public void setPushType(int pushType) {
        this.pushType = pushType;
    }

    public void setYwMessage(YWMessage ywMessage) {
        this.ywMessage = ywMessage;
    }
}
