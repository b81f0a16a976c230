package app.zalletix.model.javabean.custompage;

/**
 * Template ids of the home and found pages.
 */
public class CustomerLayoutTypeBean {
    private String foundTemplateId;
    private String homeTemplateId;

    public String getFoundTemplateId() {
        return foundTemplateId;
    }

    public String getHomeTemplateId() {
        return homeTemplateId;
    }
}
