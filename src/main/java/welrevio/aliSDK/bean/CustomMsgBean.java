/*
 * Plain holder for one custom live-room chat message: sender nick, text and a numeric type, with
 * no checks on any field.
 */
package welrevio.aliSDK.bean;

/**
 * 直播间聊天的自定义消息
 */
public class CustomMsgBean {

    /** 发送者昵称(可能是手机号) */
    private String nick;
    /** 消息内容 */
    private String content;
    /** 消息类型：0 评论，1 进入直播间，6 下单，7 加入购物车，8 公告 */
    private int messageType;

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Returns the raw code as set; values outside the documented list are kept as given.
     */
    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }
}
