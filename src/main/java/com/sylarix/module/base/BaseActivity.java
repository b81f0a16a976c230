/*
 * An Activity base that builds each screen as a column: an optional title bar above a content
 * frame with a centred loading view laid over the content. The three-argument onCreate inflates
 * both layouts and then runs init. The loading view's visibility follows the firstLoading flag.
 */
package com.sylarix.module.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.sylarix.module.pulltorefresh.TopLoadingView;
import com.sylarix.module.util.ToastUtil;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

/**
 * Activity 基类：标题栏在上、内容在下，首次加载时内容上方显示加载动画，stopLoading 后隐藏。
 * 界面建好后依次调用 initView、initData。
 */
public class BaseActivity extends RxAppCompatActivity {

    /**
     * getClass() returns the runtime subclass, so each screen logs under its own name.
     */
    protected final String TAG = getClass().getSimpleName();

    private TopLoadingView loadingView;
    /**
     * Defaults to true, so a new screen shows the animation until stopLoading is called.
     */
    private boolean firstLoading = true;

    /**
     * @param layoutId      内容布局
     * @param titleLayoutId 标题栏布局，0 为无标题栏
     */
    protected void onCreate(Bundle savedInstanceState, int layoutId, int titleLayoutId) {
        // The framework never calls this overload. A subclass's onCreate(Bundle) calls it, and it
        // calls super.onCreate itself.
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        if (titleLayoutId != 0) {
            getLayoutInflater().inflate(titleLayoutId, root, true);
        }
        FrameLayout content = new FrameLayout(this);
        getLayoutInflater().inflate(layoutId, content, true);
        loadingView = new TopLoadingView(this);
        content.addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // A height of 0 with weight 1 lets the content take all the space the title bar leaves.
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        // Applies a flag that was stored before the loading view existed, when setFirstLoading
        // could only record it.
        setFirstLoading(firstLoading);
        // Runs after setContentView so that initView can find views.
        init();
    }

    public void init() {
        initView();
        initData();
    }

    public void initView() {
    }

    public void initData() {
    }

    public boolean isFirstLoading() {
        return firstLoading;
    }

    /**
     * 是否显示加载动画，直到 stopLoading。
     */
    public void setFirstLoading(boolean firstLoading) {
        this.firstLoading = firstLoading;
        // Null until onCreate builds the view; any flag stored before then is applied there.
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
        ToastUtil.showToast(this, msg);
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

    public void showLongToast(String msg) {
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
    }

    /**
     * 带转场动画地关闭
     */
    public void finishAnimation() {
        // Called after finish so that the slide animation applies to this close.
        finish();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    /**
     * 带转场动画地打开，isFinish 为 true 时同时关闭自己。
     */
    public void startActivity(Intent intent, boolean isFinish) {
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        if (isFinish) {
            finish();
        }
    }
}
