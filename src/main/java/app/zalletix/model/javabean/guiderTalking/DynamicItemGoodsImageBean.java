/*
 * Holds one picture of a feed dynamic: the halfUrl, the full url and its size. Width and height
 * are text and can only be set. halfUrl is the only field with a getter.
 */
package app.zalletix.model.javabean.guiderTalking;

/**
 * A picture of a dynamic.
 */
public class DynamicItemGoodsImageBean {
    private String halfUrl;
    private String height;
    private String url;
    private String width;

    public String getHalfUrl() {
        return halfUrl;
    }

    public void setHalfUrl(String halfUrl) {
        this.halfUrl = halfUrl;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWidth(String width) {
        this.width = width;
    }
}
