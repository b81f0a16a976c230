/*
 * Turns a login response into a stored UserBean and a route code, then starts the matching screen,
 * and also logs out of the TaeSDK session on a background thread. The code passed to onSucess is
 * the one loginMainOrLoginGuiderCode reads: -1 opens GuiderCodeActivity, 1 opens MainActivity, and
 * any other value shows an error toast. Both screen routes finish the current activity and
 * broadcast ACTION_CLOSE_LOGIN_TAOBAO.
 */
package app.zalletix.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.zalletix.api.RequestApi;
import app.zalletix.model.javabean.UserBean;
import app.zalletix.view.MainActivity;
import app.zalletix.view.login.GuiderCodeActivity;

import com.taobao.tae.sdk.TaeSDK;
import com.taobao.tae.sdk.callback.LogoutCallback;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;

import org.json.JSONObject;

/**
 * 授权的 登陆 Util
 */

public class TBaoAuthUtil {

    public static final String TAG = "TBaoAuthUtil";

    public interface TAuthCallBack {
        void onSucess(int isExistCustomer);
        void onFailure();
    }

    public static void loadCustomerInfo(Context activity, TAuthCallBack callBack,String authenticated, JSONObject response, String phoneNum, String password) {
        BaseAnalysis analysis = new BaseAnalysis(response);
        // When the response is not a success or its result is empty, nothing is saved and no
        // callback method runs.
        if (analysis.success() && !StringUtils.isEmpty(analysis.getResult())) {
            UserBean userBean = JsonAnalysis.getInstance().fromJson(analysis.getResult(), UserBean.class);
            // The caller's authentication flag, phone and password overwrite the parsed values
            // before Constants.saveUserBean stores the bean.
            userBean.setAuthenticated(authenticated);
            userBean.setMobile(phoneNum);
            userBean.setPassword(password);
            Constants.saveUserBean(userBean);
            // The login holds a new token, so no renewal of the old one is still running.
            RequestApi.getInstance().setIsHasGetNewToken(false);
            int isExistCustomer;
            int isGuiderActive = userBean.getIsGuiderActive();
            // Example: isGuiderActive 0 maps to -1, 1 maps to 1, and any other value such as 2
            // maps to -2.
            if (isGuiderActive == 0) {
                isExistCustomer = -1;
            } else if (isGuiderActive == 1) {
                Debug.d(TAG,"update sql");
                isExistCustomer = 1;
            } else {
                isExistCustomer = -2;
            }
            if (callBack != null) {
                callBack.onSucess(isExistCustomer);
            }
        }
    }


    /**
     * 退出授权
     */
    public static void outLogTBao(final BaseActivity activity) {
        // TaeSDK.logout runs on a new thread, so this method returns before logout ends, and a
        // logout failure is ignored.
        new Thread(new Runnable() {
            @Override
            public void run() {
                TaeSDK.logout(activity, new LogoutCallback() {
                    @Override
                    public void onFailure(int i, String s) {
                    }

                    @Override
                    public void onSuccess() {
                        // 退出成功
                        ToastUtil.showToast(activity, "退出成功");
                    }

                });
            }
        }).start();
    }

    /**
     * 根据信息 启动 activity
     */
    public static void loginMainOrLoginGuiderCode(int isExistCustomer, Activity activity,int type,String verifyCode){
        // For -2 or any code other than -1 and 1, no screen starts and the activity stays open.
        if (isExistCustomer == -1) {
            startLoginActivity(activity,type,verifyCode);
            activity.sendBroadcast(new Intent("ACTION_CLOSE_LOGIN_TAOBAO"));
        } else if (isExistCustomer == 1) {
            startMainActivity(activity);
            activity.sendBroadcast(new Intent("ACTION_CLOSE_LOGIN_TAOBAO"));
            // Only the path that opens MainActivity also sends ACTION_REFRESH_MAINACTIVITY.
            activity.sendBroadcast(new Intent("ACTION_REFRESH_MAINACTIVITY"));
            activity.finish();
        } else {
            ToastUtil.showToast(activity, "数据出错");
        }
    }
    /**
     * 授权完成，已绑定返回顾客信息，跳转到主页
     */
    private static void startMainActivity(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * 进入授权登陆
     */
    private static void startLoginActivity(Activity activity, int type, String verifyCode) {
        // type and verifyCode travel as the extras "Type" and "verifyCode", keys that are
        // case-sensitive.
        Intent intent = new Intent(activity, GuiderCodeActivity.class);
        intent.putExtra("Type",type);
        intent.putExtra("verifyCode",verifyCode);
        activity.startActivity(intent);
        activity.finish();
    }


}
