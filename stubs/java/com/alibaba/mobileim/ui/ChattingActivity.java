// Stand-in for the Alibaba OpenIM SDK (com.alibaba.mobileim): the SDK's chat screen, a plain one hosting ChattingFragment.
package com.alibaba.mobileim.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Hosts a ChattingFragment in a frame with a generated id and passes it this activity's intent
 * extras; on recreation the fragment manager restores it instead.
 */
public class ChattingActivity extends FragmentActivity {

    public static final String EXTRA_SELF_ID = "selfUserId";
    public static final String EXTRA_SELF_APP_KEY = "selfAppKey";
    public static final String EXTRA_USER_ID = "userId";
    public static final String EXTRA_APP_KEY = "appKey";
    public static final String EXTRA_E_SERVICE = "eService";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setId(View.generateViewId());
        setContentView(root);
        if (savedInstanceState == null) {
            ChattingFragment fragment = new ChattingFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(root.getId(), fragment).commit();
        }
    }
}
