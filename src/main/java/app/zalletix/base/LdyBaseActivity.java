package app.zalletix.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.Constants;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.framework.v1.BaseActivity;
import com.sylarix.androidframe.immersion.U1CityImmersionBar;
import com.sylarix.androidframe.immersion.base.OnImmersionListener;
import com.sylarix.androidframe.permission.U1CityPermission;
import com.sylarix.androidframe.permission.base.OnPermissionListener;
import com.umeng.socialize.UMShareAPI;

/**
 * 页面基类：setLayoutResId 的布局经 ButterKnife 绑定后调用 onCreate()；
 * 提供标题栏、Toast、沉浸式状态栏、权限申请与广播接收
 */
public abstract class LdyBaseActivity extends BaseActivity implements OnImmersionListener {

    protected Activity mContext;
    /**
     * The state this page was recreated from; null on a fresh start.
     */
    protected Bundle mSavedInstanceState;

    private U1CityImmersionBar mImmersionBar;
    private U1CityPermission mPermission;
    private BroadcastReceiver mReceiver;

    protected abstract int setLayoutResId();

    /**
     * Runs once the layout is set and bound.
     */
    protected abstract void onCreate();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A page restored by the system may be the first one of the process.
        if (Constants.cust == null) {
            Constants.getCustomer();
        }
        super.onCreate(savedInstanceState);
        mContext = this;
        mSavedInstanceState = savedInstanceState;
        if (isRegisterAdjustPAN()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        setContentView(setLayoutResId());
        ButterKnife.bind(this);
        if (openImmersion()) initImmersion();
        onCreate();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        newIntentDoSomething();
    }

    /**
     * Runs when a new intent reaches this page; getIntent() already returns it.
     */
    protected void newIntentDoSomething() {
    }

    /**
     * True lets the soft keyboard pan the window instead of resizing it.
     */
    protected boolean isRegisterAdjustPAN() {
        return false;
    }

    /**
     * Title in the toolbar's toolbar_title view when it has one, back arrow closing the page.
     */
    public void setU1cityBaseToolBar(Toolbar toolbar, String title) {
        TextView titleView = (TextView) toolbar.findViewById(R.id.toolbar_title);
        if (titleView != null) {
            toolbar.setTitle("");
            titleView.setText(title);
        } else {
            toolbar.setTitle(title);
            toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.u1city_frame_toolbar_text_color));
        }
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
    }

    /**
     * 带转场动画地关闭
     */
    public void finishAnimation() {
        finish();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    /**
     * Starts the page for a result; with needFinish this page then finishes.
     */
    public void startActivityForResult(Intent intent, int requestCode, boolean needFinish) {
        startActivityForResult(intent, requestCode);
        if (needFinish) {
            finish();
        }
    }

    public void showToast(String msg) {
        ToastUtil.showToast(this, msg);
    }

    public void showToast(int resId) {
        showToast(getString(resId));
    }

    public void onRequestError(String msg) {
        showToast(msg);
    }

    public void showToastLong(String msg) {
        ToastUtil.showToastLong(this, msg);
    }

    public void hideSoftKeyBoard() {
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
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

    /**
     * Only one request is active at a time; the listener hears the result.
     */
    public void requestPermission(@NonNull OnPermissionListener listener, @NonNull String[]... groups) {
        onDestroyPermission();
        mPermission = new U1CityPermission.Builder(this).setListener(listener).build();
        mPermission.request(groups);
    }

    private void onDestroyPermission() {
        if (mPermission != null) {
            mPermission.onDestroy();
            mPermission = null;
        }
    }

    /**
     * Registers for broadcasts matching filter; they arrive in onReceiveBroadCast until the page
     * is destroyed. A later call replaces the filter.
     */
    protected void setIntentFilter(IntentFilter filter) {
        unregisterBroadCast();
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onReceiveBroadCast(context, intent);
            }
        };
        registerReceiver(mReceiver, filter);
    }

    protected void onReceiveBroadCast(Context context, Intent intent) {
    }

    private void unregisterBroadCast() {
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    /**
     * Off by default; a page returning true gets its bar set up before onCreate().
     */
    @Override
    public boolean openImmersion() {
        return false;
    }

    @Override
    public void initImmersion() {
        getImmersion();
    }

    @Override
    public U1CityImmersionBar getImmersion() {
        if (mImmersionBar == null) {
            mImmersionBar = new U1CityImmersionBar(this);
        }
        return mImmersionBar;
    }

    @Override
    public void setImmersion() {
    }

    @Override
    public void onDestroyImmersion() {
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
            mImmersionBar = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share results go to UMShareAPI first, as in RealBaseActivity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (mPermission != null) {
            mPermission.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        unregisterBroadCast();
        onDestroyPermission();
        onDestroyImmersion();
        super.onDestroy();
    }
}
