/*
 * Holds one system message: its id, title, type, creation time and a read flag. It implements
 * Serializable, so Java serialization can carry the whole object.
 */
package app.zalletix.model.javabean.message;

import com.sylarix.androidframe.common.baseData.BaseParser;

import java.io.Serializable;

/**
 * A system message.
 */
public class MySysmessageInfoBean implements Serializable {
    private String created;
    private String messageId;
    /**
     * Stored as the raw string. getReaded parses it with BaseParser.parseInt on each call, and
     * setReaded lets the client overwrite it.
     */
    private String readed;
    private String title;
    private String type;

    public String getCreated() {
        return created;
    }

    public String getMessageId() {
        return messageId;
    }

    public int getReaded() {
        return BaseParser.parseInt(readed);
    }

    public void setReaded(String readed) {
        this.readed = readed;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
