/*
 * Holds a home-page type number and a list of template tabs, each filled in through its own
 * setter.
 */
package app.zalletix.view.homepage.custompage;

import app.zalletix.model.javabean.custompage.TabListBean;

import java.util.List;

/**
 * The home page's template tabs have changed.
 */
public class HomePageEvent {

    private int homePageType;

    private List<TabListBean> titles;

    public void setHomePageType(int homePageType) {
        this.homePageType = homePageType;
    }

    public void setTitles(List<TabListBean> titles) {
        this.titles = titles;
    }
}
