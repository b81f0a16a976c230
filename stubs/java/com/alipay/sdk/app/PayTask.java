// Stand-in for the Alipay SDK's PayTask (the served alipaysdk-android 15.8.x has no pay(String)):
// with no Alipay app and no way to reach Alipay, it answers as the SDK does on a network failure.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public synchronized String pay(String orderInfo) {
        return "resultStatus={6002};memo={网络连接出错};result={}";
    }
}
