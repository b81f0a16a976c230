/*
 * Paging state for presenters: indexPage starts at 0 and addPage moves it up by one, while
 * setIndexPage(0) resets it; pageSize stays 10 because nothing here sets it.
 */
package app.zalletix.presenter.homepage;

import app.zalletix.presenter.logistics.base.BasePresenter;

/**
 * 带分页状态的 Presenter：页码从 0 开始，默认每页 10 条
 */
public abstract class PageControlPresenter implements BasePresenter {

    private int indexPage = 0;
    private int pageSize = 10;

    public int getIndexPage() {
        return indexPage;
    }

    public void setIndexPage(int indexPage) {
        this.indexPage = indexPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void addPage() {
        indexPage++;
    }
}
