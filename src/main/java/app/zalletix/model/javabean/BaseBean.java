/*
 * Shared Serializable base for goods beans, so a subclass can travel as a Serializable extra.
 * price is protected so subclasses can read the raw text, while callers get it as a number.
 */
package app.zalletix.model.javabean;

import com.sylarix.androidframe.common.baseData.BaseParser;

import java.io.Serializable;

/**
 * Common fields of the goods beans: id, title, picture and price.
 */
public class BaseBean implements Serializable {
    private String id;
    private String picUrl;
    private String title;
    protected String price;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Parses the stored text through BaseParser.parseDouble on every call; what null or
     * non-numeric text yields is decided by that parser.
     */
    public double getPrice() {
        return BaseParser.parseDouble(price);
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
