/*
 * Loads customer home content one page at a time, located by coordinates and page id, and tracks
 * paging through the inherited PageControlPresenter state.
 */
package app.zalletix.presenter.homepage;

import app.zalletix.core.Constants;
import app.zalletix.view.homepage.customadapter.bean.PageDataBean;
import app.zalletix.view.homepage.custompage.PageContract;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PagePresenter extends PageControlPresenter implements PageContract.Presenter {

    private PageContract.View mView;

    private PageContract.Model mWork;

    /**
     * Holds the flag from the latest getData call so the view can ask, through isRefresh(),
     * whether arriving data should replace or extend its list.
     */
    private boolean isRefresh;

    public PagePresenter(PageContract.View view, PageContract.Model model) {
        mView = view;
        mWork = model;
    }

    @Override
    public void start() {

    }

    @Override
    public void getData(int customerId, double longitude, double latitude, int pageId, boolean isRefresh) {
        this.isRefresh = isRefresh;
        if (isRefresh) {
            // A refresh restarts at index 0 before the request reads getIndexPage. Otherwise the
            // index left by the last success is reused.
            setIndexPage(0);
        }
        mWork.getCustomerHome(mView.getAct(), String.valueOf(customerId), longitude, latitude,
                Constants.getRawAppVersion(), getIndexPage(), getPageSize(), pageId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PageDataBean>() {
                    @Override
                    public void call(PageDataBean pageDataBean) {
                        // 成功
                        mView.getDataSuccess(pageDataBean);
                        // The index advances only after the view has the data. A failed request
                        // leaves it unchanged, so the same page is asked for again, and the next
                        // non-refresh call uses the advanced index.
                        addPage();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // 失败
                        mView.getDataError();
                    }
                });
    }

    @Override
    public boolean isRefresh() {
        return isRefresh;
    }
}
