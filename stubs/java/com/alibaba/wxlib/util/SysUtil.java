// Stand-in for the Alibaba wxlib (com.alibaba.wxlib.util): process and application helpers of the IM SDK.
package com.alibaba.wxlib.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

public class SysUtil {

    private static Application sApplication;
    private static int sShareChannelDomain;

    private SysUtil() {
    }

    public static void setApplication(Application application) {
        sApplication = application;
    }

    /**
     * @param domain the IM service domain: 0 online, 1 pre-release, 2 test, 3 sandbox
     */
    public static void setShareChannelDomain(int domain) {
        sShareChannelDomain = domain;
    }

    /**
     * Whether this is the IM SDK's background (TCMS) service process.
     */
    public static boolean isTCMSServiceProcess(Context context) {
        String name = processName(context);
        return name != null && name.endsWith(":TcmsService");
    }

    /**
     * Whether this is the application's main process; needs setApplication first.
     */
    public static boolean isMainProcess() {
        return sApplication != null && sApplication.getPackageName().equals(processName(sApplication));
    }

    private static String processName(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        return null;
    }
}
