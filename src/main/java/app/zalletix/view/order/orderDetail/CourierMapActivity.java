/*
 * Hosts the courier position map: it sets up the toolbar, then adds one `CourierMapFragment` into
 * the `base_ll` container. It passes along the order id and delivery info extras it was started
 * with.
 */
package app.zalletix.view.order.orderDetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;

import app.zalletix.R;
import app.zalletix.base.LdyBaseActivity;

import butterknife.Bind;

import java.io.Serializable;

/**
 * 配送员、骑手
 */

public class CourierMapActivity extends LdyBaseActivity {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_courier_map;
    }

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(mToolbar, true);
    }

    @Override
    protected void onCreate() {
        setImmersion();
        setU1cityBaseToolBar(mToolbar, "配送员位置");
        // When a fragment with this tag already exists, for example one the fragment manager
        // restored after the activity was recreated, no second copy is added.
        if (getSupportFragmentManager().findFragmentByTag(CourierMapFragment.class.getName()) != null) {
            return;
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = new CourierMapFragment();
        Intent intent = getIntent();
        // The extras are copied into the fragment's arguments under the same keys, "orderId" and
        // "deliveryInfo", that the fragment reads back in `initArgument`.
        if (intent != null) {
            Bundle bundle = new Bundle();
            String orderId = intent.getStringExtra("orderId");
            Serializable deliveryInfo = intent.getSerializableExtra("deliveryInfo");
            bundle.putString("orderId", orderId);
            bundle.putSerializable("deliveryInfo", deliveryInfo);
            fragment.setArguments(bundle);
        }
        // The class name doubles as the tag, and it must match the lookup above so the duplicate
        // check works.
        fragmentTransaction.add(R.id.base_ll, fragment, CourierMapFragment.class.getName());
        fragmentTransaction.commit();
    }
}
