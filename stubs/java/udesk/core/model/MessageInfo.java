// Stand-in for the Udesk customer-service SDK (udesk.core): one chat message kept by the SDK.
package udesk.core.model;

public class MessageInfo {

    public static final int DIRECTION_SEND = 1;
    public static final int DIRECTION_RECEIVE = 2;
    public static final int SEND_FAILED = 2;

    private final String msgtype;
    private final String msgContent;
    private final int direction;
    private final long time;
    private int sendFlag;
    private boolean read;

    public MessageInfo(String msgtype, String msgContent, int direction) {
        this.msgtype = msgtype;
        this.msgContent = msgContent;
        this.direction = direction;
        this.time = System.currentTimeMillis();
    }

    public String getMsgContent() {
        return msgContent;
    }

    public int getDirection() {
        return direction;
    }

    public int getSendFlag() {
        return sendFlag;
    }

    public void setSendFlag(int sendFlag) {
        this.sendFlag = sendFlag;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
