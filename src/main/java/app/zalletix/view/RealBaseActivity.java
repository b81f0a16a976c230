/*
 * Base activity that the app's screens build on. It prepares the customer before the base
 * onCreate, sets up the immersive status bar when a subclass opts in, reports resume and pause to
 * Umeng analytics, and passes activity results to Umeng sharing and to the current permission
 * helper. On destroy it cancels this activity's requests and releases the permission and immersion
 * helpers. At most one permission helper is held, since each new request destroys the previous one
 * first.
 */
package app.zalletix.view;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;

import com.sylarix.androidframe.immersion.U1CityImmersionBar;
import com.sylarix.androidframe.immersion.base.OnImmersionListener;
import com.sylarix.androidframe.permission.U1CityPermission;
import com.sylarix.androidframe.permission.base.OnPermissionListener;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.Debug;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

/**
 * 基础Activity
 */
public class RealBaseActivity extends BaseActivity implements OnPermissionListener, OnImmersionListener {

    private Toolbar mToolbar;
    private ImageView mRightIcon;
    private TextView mToolbarTitle;
    private CheckedTextView mRightText;

    private U1CityPermission mPermission;          //实现真正的权限请求功能的工具类对象
    private U1CityImmersionBar mImmersionBar = null;  //实现沉浸式状态栏


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Constants.getCustomer runs before super.onCreate, so it is done before any code in the
        // base onCreate.
        if (Constants.cust == null) {
            Constants.getCustomer();
        }

        super.onCreate(savedInstanceState);
        // openImmersion returns false here, so only subclasses that override it get the immersion
        // bar.
        if (openImmersion()) initImmersion();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState, int layoutId, int toolbarId) {
        super.onCreate(savedInstanceState, layoutId, toolbarId);

        // getImmersion creates the bar only once, so setting it up from both onCreate paths still
        // yields a single bar.
        if (openImmersion()) initImmersion();
    }

    @Override
    protected void onResume() {
        Debug.d(TAG, "onResume");
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        Debug.d(TAG, "onPause");
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels the requests RequestApi holds for this activity, so their callbacks are not
        // delivered after destruction.
        RequestApi.getInstance().cancleAll(this);
        onDestroyPermission();
        onDestroyImmersion();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        // Results are forwarded only while a permission request is held.
        if (mPermission != null)
            mPermission.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns true only if a running process named after this package has foreground importance; a
     * null process list or no match gives false.
     */
    public boolean isAppOnForeground() {
        boolean flag = false;
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);

        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return flag;
        }

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                flag = true;
                break;
            }
        }

        return flag;
    }

    /**
     * The previous helper is destroyed before the new one is stored and started, so only one
     * request is active at a time.
     */
    public void requestPermission(@NonNull U1CityPermission permissionDelegate, @NonNull String[]... arrays) {
        onDestroyPermission();

        mPermission = permissionDelegate;
        mPermission.request(arrays);
    }

    public void requestPermission(@NonNull U1CityPermission permissionDelegate, @NonNull ArrayList<String> requestList) {
        onDestroyPermission();

        mPermission = permissionDelegate;
        mPermission.request(requestList);
    }

    /**
     * Empty default callbacks; subclasses override them to react to the permission result.
     */
    @Override
    public void onPermissionSuccessful() {

    }

    @Override
    public void onPermissionFailure() {

    }

    /**
     * Safe to call repeatedly: after the first call the field is null and later calls do nothing.
     */
    public void onDestroyPermission() {
        if (mPermission != null) {
            mPermission.onDestroy();
            mPermission = null;
        }
    }

    @Override
    public boolean openImmersion() {
        return false;
    }

    @Override
    public void initImmersion() {
        // Only creates the bar; setImmersion, where styling would go, is empty here.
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
        // The bar is destroyed only when openImmersion is true, the same condition under which
        // onCreate creates it.
        if (openImmersion() && mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

}
