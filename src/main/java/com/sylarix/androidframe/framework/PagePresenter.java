/*
 * Holds the page number and page size for paged loading: addPage moves on to the next page and
 * resetPage returns to page 1.
 */
package com.sylarix.androidframe.framework;

/**
 * 分页状态：页码从 1 开始，默认每页 10 条
 */
public abstract class PagePresenter {

    private int indexPage = 1;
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

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void addPage() {
        // The next load then requests page indexPage with pageSize rows.
        indexPage++;
    }

    /**
     * Back to the first page.
     */
    public void resetPage() {
        indexPage = 1;
    }
}
