/*
 * Read-only description of one tab of a template: its name, picture URL, picture width and a
 * template id, all strings and with no setters.
 */
package app.zalletix.model.javabean.custompage;

/**
 * A tab of a custom page template.
 */
public class TabListBean {
    private String picWidth;
    private String tabName;
    private String tabPicUrl;
    private String templateId;

    public String getPicWidth() {
        return picWidth;
    }

    public String getTabName() {
        return tabName;
    }

    public String getTabPicUrl() {
        return tabPicUrl;
    }

    public String getTemplateId() {
        return templateId;
    }
}
