// Stand-in for the Alibaba OpenIM SDK (com.alibaba.mobileim): the SDK's logger.
package com.alibaba.mobileim.channel.util;

import android.util.Log;

public class YWLog {

    private YWLog() {
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
