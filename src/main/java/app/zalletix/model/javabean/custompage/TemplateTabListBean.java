/*
 * Read-only page data pairing a title and share title, subtitle and icon URL with the ordered list
 * of TabListBean tabs.
 */
package app.zalletix.model.javabean.custompage;

import java.util.List;

/**
 * The tabs of a custom page template, with its share data.
 */
public class TemplateTabListBean {
    private String shareIconUrl;
    private String shareSubTitle;
    private String shareTitle;
    /**
     * Tab order is the list order; the getter hands out this same list, so changes made through it
     * reach this bean, and it is null when never filled.
     */
    private List<TabListBean> templateTabList;
    private String title;

    public String getShareIconUrl() {
        return shareIconUrl;
    }

    public String getShareSubTitle() {
        return shareSubTitle;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public List<TabListBean> getTemplateTabList() {
        return templateTabList;
    }

    public String getTitle() {
        return title;
    }
}
