/*
 * Holds one recommended dynamic: its id, its title and an array of picture addresses. All are
 * read-only and returned as stored.
 */
package app.zalletix.model.javabean.guiderTalking;

/**
 * A recommended dynamic.
 */
public class RecommDynamicItemBean {
    private String dynamicId;
    private String[] dynamicPicUrl;
    private String dynamicTitle;

    public String getDynamicId() {
        return dynamicId;
    }

    public String[] getDynamicPicUrl() {
        return dynamicPicUrl;
    }

    public String getDynamicTitle() {
        return dynamicTitle;
    }
}
