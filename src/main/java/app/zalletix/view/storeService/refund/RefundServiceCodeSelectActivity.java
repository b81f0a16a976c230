/*
 * Hosts RefundServiceCodeSelectFragment for the order id that the intent carries under the key
 * "orderId", below a toolbar with a fixed title.
 */
package app.zalletix.view.storeService.refund;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;

import app.zalletix.R;
import app.zalletix.base.LdyBaseActivity;

import butterknife.Bind;

public class RefundServiceCodeSelectActivity extends LdyBaseActivity {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.fragment_container)
    FrameLayout mFragmentContainer;
    private String orderId;

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(mToolbar, true);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_refund_service_code_select;
    }

    @Override
    protected void onCreate() {
        setImmersion();
        setU1cityBaseToolBar(mToolbar, "选择取消的服务");
        Intent intent = getIntent();
        if (intent != null) {
            orderId = intent.getStringExtra("orderId");
            Bundle bundle = new Bundle();
            bundle.putString("orderId", orderId);
            // The order id reaches the fragment through newInstance. The fragment is added with
            // its class name as tag, so it can later be looked up by that tag.
            RefundServiceCodeSelectFragment fragment = RefundServiceCodeSelectFragment.newInstance(orderId);
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment, RefundServiceCodeSelectFragment.class.getName()).commit();
        } else {
            // Without an intent there is no order id to pass on, so the screen shows a toast and
            // closes.
            showToast("服务Id为空");
            finish();
        }
    }
}
