/*
 * Holds a found-page type number and a list of template tabs, each filled in through its own
 * setter.
 */
package app.zalletix.view.homepage.custompage;

import app.zalletix.model.javabean.custompage.TabListBean;

import java.util.List;

/**
 * The found page's template tabs have changed.
 */
public class FoundPageEvent {

    private int foundPageType;

    private List<TabListBean> titles;

    public void setFoundPageType(int foundPageType) {
        this.foundPageType = foundPageType;
    }

    public void setTitles(List<TabListBean> titles) {
        this.titles = titles;
    }
}
