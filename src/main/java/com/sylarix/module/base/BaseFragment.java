/*
 * A Fragment base whose onCreateView overload wraps the given layout in a frame with a loading
 * view laid over it, optionally wires a back button, and then runs init. The root is kept in view,
 * which findViewById and subclasses read. The loading view starts hidden, and startLoading and
 * stopLoading switch it through the firstLoading flag.
 */
package com.sylarix.module.base;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.sylarix.module.R;
import com.sylarix.module.pulltorefresh.TopLoadingView;
import com.sylarix.module.util.ToastUtil;
import com.trello.rxlifecycle.components.support.RxFragment;

/**
 * Fragment 基类：onCreateView 建好视图后依次调用 initView、initData；startLoading 在内容上方显示加载动画，
 * stopLoading 后隐藏。onRefresh 为下拉刷新的回调。
 */
public class BaseFragment extends RxFragment implements SwipeRefreshLayout.OnRefreshListener {

    protected final String TAG = getClass().getSimpleName();

    /**
     * Null until onCreateView, and set before init so that initView can look up child views.
     */
    protected View view;
    private TopLoadingView loadingView;
    private boolean firstLoading = true;

    /**
     * 视图总由 FragmentManager 加入 container，attachToRoot 不起作用。
     *
     * @param hasTitle 布局含标题栏(ibt_back 返回键)时为 true，返回键关闭所在 Activity
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, int layoutId, boolean attachToRoot,
                             boolean hasTitle) {
        // The container is not used; the layout is inflated into this fragment's own frame.
        FrameLayout root = new FrameLayout(inflater.getContext());
        inflater.inflate(layoutId, root, true);
        loadingView = new TopLoadingView(inflater.getContext());
        // Added after the layout, so it draws above the content, centred.
        root.addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        view = root;
        if (hasTitle) {
            View back = view.findViewById(R.id.ibt_back);
            if (back != null) {
                back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The fragment may be detached by the time of the click, so getActivity
                        // can return null.
                        Activity activity = getActivity();
                        if (activity instanceof BaseActivity) {
                            ((BaseActivity) activity).finishAnimation();
                        } else if (activity != null) {
                            activity.finish();
                        }
                    }
                });
            }
        }
        // Hidden at creation even though firstLoading is still true, so isFirstLoading reports
        // true until setFirstLoading or stopLoading is called.
        loadingView.clearAnimation();
        loadingView.setVisibility(View.GONE);
        init();
        return view;
    }

    public void init() {
        initView();
        initData();
    }

    public void initView() {
    }

    public void initData() {
    }

    /**
     * Searches only this fragment's root, and returns null before onCreateView.
     */
    public View findViewById(int id) {
        return view == null ? null : view.findViewById(id);
    }

    public boolean isFirstLoading() {
        return firstLoading;
    }

    /**
     * Before onCreateView there is no loading view, so only the flag is stored, and onCreateView
     * hides the view regardless of it.
     */
    public void setFirstLoading(boolean firstLoading) {
        this.firstLoading = firstLoading;
        if (loadingView != null) {
            if (firstLoading) {
                loadingView.setVisibility(View.VISIBLE);
                loadingView.startAnimation();
            } else {
                loadingView.clearAnimation();
                loadingView.setVisibility(View.GONE);
            }
        }
    }

    public void startLoading() {
        setFirstLoading(true);
    }

    public void stopLoading() {
        setFirstLoading(false);
    }

    public void showToast(String msg) {
        ToastUtil.showToast(getActivity(), msg);
    }

    public void showToast(int stringId) {
        showToast(getString(stringId));
    }

    /**
     * 字符串资源，其中的占位符填入 temp
     */
    public void showToast(int stringId, String temp) {
        showToast(getString(stringId, temp));
    }

    /**
     * Skipped when detached, since there is then no activity to take a context from.
     */
    public void showLongToast(String msg) {
        if (getActivity() != null) {
            Toast.makeText(getActivity().getApplicationContext(), msg, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 带转场动画地打开，isFinish 为 true 时同时关闭所在 Activity。
     */
    public void startActivity(Intent intent, boolean isFinish) {
        // The transition and the optional finish act on the host activity.
        startActivity(intent);
        Activity activity = getActivity();
        if (activity != null) {
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            if (isFinish) {
                activity.finish();
            }
        }
    }

    /**
     * Empty default for the SwipeRefreshLayout pull-down callback.
     */
    @Override
    public void onRefresh() {
    }
}
