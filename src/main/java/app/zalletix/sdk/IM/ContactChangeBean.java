/*
 * Holds one int type, which is set through its only method.
 */
package app.zalletix.sdk.IM;

/**
 * 聊天对象切换事件，type 2 为转到统一客服
 */
public class ContactChangeBean {
    private int type;

    public void setType(int type) {
        this.type = type;
    }
}
