/*
 * Starts the IM SDK with the app's key and then applies CustomHelper's setup, in that order.
 */
package app.zalletix.sdk.IM;

import android.app.Application;

import app.zalletix.core.Constants;

import com.alibaba.mobileim.YWAPI;

/**
 * 应用启动时（主进程）初始化 IM SDK 并绑定聊天页的定制
 */
public class InitHelper {

    public static void initYWSDK(Application application) {
        YWAPI.init(application, Constants.OPEN_IM_APPKEY);
        CustomHelper.initCustom();
    }
}
