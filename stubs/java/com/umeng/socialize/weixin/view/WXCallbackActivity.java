// Stand-in for the Umeng share SDK 6.x (com.umeng.socialize): the WeChat callback screen. WeChat only opens it
// after a share through WeChat, which cannot happen without the SDK, so it just closes.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
