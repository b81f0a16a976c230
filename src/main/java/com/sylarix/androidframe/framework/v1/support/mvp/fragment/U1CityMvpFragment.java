package com.sylarix.androidframe.framework.v1.support.mvp.fragment;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.framework.v1.BaseFragment;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;
import com.sylarix.androidframe.framework.v1.support.MvpView;

/**
 * MVP 的 Fragment 基类：onCreate 时 createPresenter 并绑定自身，onDestroy 时解绑并销毁
 */
public abstract class U1CityMvpFragment<V extends MvpView, P extends MvpPresenter<V>> extends BaseFragment implements MvpView {

    private P mPresenter;
    private boolean mGoAutoRefresh;

    public abstract P createPresenter();

    /**
     * Replaces onViewCreated for MVP pages.
     */
    protected abstract void onViewCreatedMvp();

    public P getPresenter() {
        return mPresenter;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
        mPresenter.attachView((V) this);
    }

    @Override
    protected void onViewCreated() {
        onViewCreatedMvp();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
        mPresenter.destroy();
    }

    /**
     * Marks that the page should refresh itself the next time it is shown.
     */
    protected void autoRefresh() {
        mGoAutoRefresh = true;
    }

    protected boolean isGoAutoRefresh() {
        return mGoAutoRefresh;
    }

    protected void autoRefreshSuccess() {
        mGoAutoRefresh = false;
    }

    /**
     * Ends load-more once the adapter holds total rows (hiding the end footer after a refresh),
     * otherwise lets the next page load.
     */
    protected void checkLoadMore(boolean isRefresh, BaseQuickAdapter adapter, int total, int pageSize) {
        if (adapter.getData().size() >= total) {
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void showToast(int resId) {
        if (getActivity() != null) {
            ToastUtil.showToast(getActivity(), getString(resId));
        }
    }

    @Override
    public void onRequestError(String msg) {
        showToast(msg);
    }
}
