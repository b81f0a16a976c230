/*
 * Drives the bargain list screen. It owns the tab titles that the pager adapter reads and loads
 * one page at a time through the model. The page index and size come from the base presenter, and
 * the view receives either the parsed bean or an error.
 */
package app.zalletix.view.bargain.productlist;

import android.content.Context;

import app.zalletix.core.Constants;
import app.zalletix.model.javabean.bargain.MyBarginListBean;

import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.rxjava.RxSchedulers;

import rx.functions.Action1;

  class MyBarginListPresenter extends MvpBasePresenter<MyBarginListContract.View>{

    private Context mContext;

    private MyBarginListModel mBarginListModel;

    /**
     * Array order defines the tab index, which the pager adapter passes to each fragment it
     * creates.
     */
    static final String[] TAB_TITLES = new String[]{"全部", "进行中", "砍价成功", "砍价失败"};

     MyBarginListPresenter(Context context) {
        super(context);
         mContext = context;
         mBarginListModel = new MyBarginListModel();
    }

    @Override
    public void destroy() {

    }

    String[] getMyBarginTypeTitleList() {
        return MyBarginListPresenter.TAB_TITLES;
    }

    /**
     * Passing isRefresh resets paging first, so the request asks for the first page and the view
     * is told to replace rather than append.
     */
    void getMyBarginList(final boolean isRefresh, final int pListType){
        if (isRefresh) {
            resetPage();
        }
         // Page index and size are read at call time and sent to the model as strings.
         mBarginListModel.getMyBarginList(mContext, pListType, Constants.getCustomerId(), String.valueOf(getIndexPage()), String.valueOf(getPageSize()))
                 .compose(RxSchedulers.<MyBarginListBean>io_main())
                 .subscribe(new Action1<MyBarginListBean>() {
                     @Override
                     public void call(MyBarginListBean myBarginItemBeanList) {
                         // addPage only runs on success, so a failed load leaves the index where
                         // it was and a retry asks for the same page.
                         addPage();
                         getView().getMyBarginListSuccess(isRefresh, myBarginItemBeanList);
                     }
                 }, new Action1<Throwable>() {
                     @Override
                     public void call(Throwable throwable) {
                         // The view's error hook runs, then the Throwable message, which the model
                         // sets from the callback, is shown as a toast.
                         getView().getDataError();
                         getView().showToast(throwable.getMessage());
                     }
                 });
    }




}
