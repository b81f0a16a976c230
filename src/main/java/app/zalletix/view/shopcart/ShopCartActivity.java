/*
 * Hosts the shopping cart screen: after the base activity's immersive setup, it adds one
 * ShopCartFragment into the root container of the cart layout.
 */
package app.zalletix.view.shopcart;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import app.zalletix.R;
import app.zalletix.base.LdyBaseActivity;

public class ShopCartActivity extends LdyBaseActivity {
    @Override
    protected int setLayoutResId() {
        return R.layout.activity_shop_cart;
    }

    @Override
    protected void onCreate() {
        //设置沉浸式
        getImmersion();
        //添加业务fragment
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        // The fragment is tagged with its class name, so findFragmentByTag can look it up with
        // that same string.
        ft.add(R.id.root, ShopCartFragment.newInstance(), ShopCartFragment.class.getName());
        ft.commit();
    }
}
