/*
 * Holds one group member's text, picture address and a flag read through isColonel. Nothing here
 * sets the fields; they are only read.
 */
package app.zalletix.model.javabean.groupOn;

/**
 * A member of a group buy.
 */
public class CustomerModel {
    private String content;
    private String picUrl;
    private boolean isColonel;

    public String getContent() {
        return content;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public boolean isColonel() {
        return isColonel;
    }
}
