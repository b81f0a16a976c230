// Stand-in for the Udesk customer-service SDK (udesk.core): one chat message kept by the SDK.
package udesk.core.model;

public class MessageInfo {

    public static final int DIRECTION_SEND = 1;
    public static final int DIRECTION_RECEIVE = 2;

    private final String msgtype;
    private final String msgContent;
    private final int direction;
    private boolean read;

    /**
     * @param msgtype "message" for text, "product" for a product (its name and link on two lines)
     */
    public MessageInfo(String msgtype, String msgContent, int direction) {
        this.msgtype = msgtype;
        this.msgContent = msgContent;
        this.direction = direction;
    }

    public String getMsgtype() {
        return msgtype;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public int getDirection() {
        return direction;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
