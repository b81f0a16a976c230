/*
 * Base fragment that inflates and binds its layout, then turns the framework's visibility
 * callbacks into onVisible, onInvisible and a one-time lazyLoadData. Visibility counts only when
 * the user-visible hint is set and the fragment is not hidden. It is dispatched only after the
 * view exists, so a hint that arrives earlier is picked up in onViewCreated. On each visible turn
 * setImmersion runs before onVisible, and lazyLoadData follows on the first. The broadcast
 * receiver, loading dialog and immersion bar it holds are all released in onDestroy.
 */
package com.sylarix.androidframe.framework.v1;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.customView.loading.LoadingDialog;
import com.sylarix.androidframe.immersion.U1CityImmersionBar;
import com.trello.rxlifecycle.components.support.RxFragment;

/**
 * 框架的 Fragment 基类：布局由 setLayoutResId 给出，首次可见时 lazyLoadData，
 * 每次可见时 setImmersion 与 onVisible，不可见时 onInvisible
 */
public abstract class BaseFragment extends RxFragment {

    /**
     * The hosting activity, set in onAttach; setIntentFilter and showRequestLoading need it.
     */
    protected Activity mContext;
    protected View mRootView;
    /**
     * True until the first lazyLoadData has run.
     */
    protected boolean mIsFirstVisite = true;

    /**
     * Guards visibility dispatch: false before onViewCreated and again after onDestroyView, so
     * hint changes without a view are ignored.
     */
    private boolean mViewCreated;
    private U1CityImmersionBar mImmersionBar;
    private BroadcastReceiver mReceiver;
    private LoadingDialog mLoadingDialog;

    protected abstract int setLayoutResId();

    /**
     * Runs once the root view exists and is bound.
     */
    protected abstract void onViewCreated();

    /**
     * Runs the first time the fragment becomes visible.
     */
    protected abstract void lazyLoadData();

    protected abstract void butterKnifeBind(View view);

    protected void butterKnifeUnBind() {
    }

    protected void onVisible() {
    }

    protected void onInvisible() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        mRootView = inflater.inflate(setLayoutResId(), container, false);
        butterKnifeBind(mRootView);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewCreated();
        // Set after the subclass hook, so a hint change made inside onViewCreated() is not
        // dispatched, and the check below dispatches it once.
        mViewCreated = true;
        if (isVisibleToUser()) {
            dispatchVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        onVisibilityChanged();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        onVisibilityChanged();
    }

    private boolean isVisibleToUser() {
        // Example: in a pager an off-screen page has the hint false; in a show/hide setup a hidden
        // page has isHidden true; either makes it invisible.
        return getUserVisibleHint() && !isHidden();
    }

    private void onVisibilityChanged() {
        if (!mViewCreated) {
            return;
        }
        if (isVisibleToUser()) {
            dispatchVisible();
        } else {
            onInvisible();
        }
    }

    private void dispatchVisible() {
        setImmersion();
        onVisible();
        // The flag is cleared only after lazyLoadData returns, and it lives on the instance, so a
        // view recreated after onDestroyView does not load again.
        if (mIsFirstVisite) {
            lazyLoadData();
            mIsFirstVisite = false;
        }
    }

    /**
     * The status bar style of this page; applied each time it becomes visible.
     */
    public void setImmersion() {
    }

    public U1CityImmersionBar getImmersion() {
        if (mImmersionBar == null) {
            // Created on first use only, so onDestroy destroys it only if the page asked for it.
            mImmersionBar = new U1CityImmersionBar(getActivity(), this);
        }
        return mImmersionBar;
    }

    /**
     * Registers for broadcasts matching filter; they arrive in onReceiveBroadCast until the
     * fragment is destroyed. A later call replaces the filter.
     */
    protected void setIntentFilter(IntentFilter filter) {
        // Removes the earlier receiver first, so at most one is registered per fragment; the
        // fragment must be attached for mContext to be set.
        unregisterReceiver();
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onReceiveBroadCast(context, intent);
            }
        };
        mContext.registerReceiver(mReceiver, filter);
    }

    protected void onReceiveBroadCast(Context context, Intent intent) {
    }

    private void unregisterReceiver() {
        if (mReceiver != null) {
            // Cleared so later calls skip the unregister.
            mContext.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    /**
     * Starts the page; with needFinish the hosting activity then finishes.
     */
    public void startActivity(Intent intent, boolean needFinish) {
        startActivity(intent);
        if (needFinish) {
            finish();
        }
    }

    /**
     * Finishes the hosting activity.
     */
    public void finish() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    public void showToast(String msg) {
        if (getActivity() != null) {
            ToastUtil.showToast(getActivity(), msg);
        }
    }

    public void showRequestLoading() {
        // mContext is null before onAttach; a finishing activity gets no dialog.
        if (mContext == null || mContext.isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(mContext);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void dismissRequestLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dialogDismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // Cleared before unbinding so visibility changes during teardown reach no callbacks.
        mViewCreated = false;
        butterKnifeUnBind();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The receiver, the dialog and the immersion bar's layout listener are released before the
        // base class finishes destroying.
        unregisterReceiver();
        dismissRequestLoading();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        super.onDestroy();
    }
}
