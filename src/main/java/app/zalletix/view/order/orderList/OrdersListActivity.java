/*
 * Hosts two order lists in one container, an online-order fragment and a store-purchase fragment,
 * and switches between them with a pair of tab labels. onCreate labels the tabs and picks the
 * starting tab from the order_type extra, and later taps go through onViewClicked. toggleTab hides
 * the visible fragment, adds the other one on first use or shows it again, and restyles both tabs
 * so the selected one is highlighted.
 */
package app.zalletix.view.order.orderList;

import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseActivity;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;

public class OrdersListActivity extends LdyBaseActivity {

    private OrdersOnlineFragment onLineOrdersFragment;
    private OrdersOfflineFragment offLineOrderFragment;

    @Bind(R.id.left_tab_tv)
    TextView leftTabTv;
    @Bind(R.id.right_tab_tv)
    TextView rightTabTv;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(toolbar, true);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_orders_list;
    }

    @Override
    protected void onCreate() {
        setImmersion();
        leftTabTv.setText("线上订单");
        rightTabTv.setText("门店消费");

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAnimation();
            }
        });

        // A missing extra gives 0, the online tab; only 1 opens the store tab, and any other
        // number also lands on the online tab.
        int type = getIntent().getIntExtra("order_type", 0);
        toggleTab(type);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Start and end are reported under the same page name in onResume and onPause so the
        // statistics service can pair them.
        StatService.onPageStart(this, "线上订单/门店消费");
    }

    @Override
    protected void onPause() {
        super.onPause();

        StatService.onPageEnd(this, "线上订单/门店消费");
    }

    @OnClick({R.id.left_tab_tv, R.id.right_tab_tv})
    public void onViewClicked(View view) {
        // The left tab maps to type 0 and the right tab to type 1, the same values toggleTab reads
        // from the intent.
        switch (view.getId()) {
            case R.id.left_tab_tv:
                toggleTab(0);
                break;
            case R.id.right_tab_tv:
                toggleTab(1);
                break;
        }
    }

    private void toggleTab(final int type) {
        // After recreation the FragmentManager has already restored both fragments under their
        // class-name tags, so they are looked up again; without this the null fields would cause a
        // second copy to be added on top.
        if (mSavedInstanceState != null) {
            onLineOrdersFragment = (OrdersOnlineFragment) getSupportFragmentManager().findFragmentByTag(OrdersOnlineFragment.class.getName());
            offLineOrderFragment = (OrdersOfflineFragment) getSupportFragmentManager().findFragmentByTag(OrdersOfflineFragment.class.getName());
        }
        if (type == 1) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Hiding rather than removing keeps the online fragment and its pages alive for a
            // quick switch back.
            if (onLineOrdersFragment != null) {
                transaction.hide(onLineOrdersFragment);
            }
            if (offLineOrderFragment == null) {
                offLineOrderFragment = new OrdersOfflineFragment();
                transaction.add(R.id.activity_orders_container, offLineOrderFragment, OrdersOfflineFragment.class.getName());
            } else {
                transaction.show(offLineOrderFragment);
            }
            transaction.commit();

            // The right tab gets the selected drawable and white text, and the left tab the plain
            // drawable and dark text; the else branch mirrors this.
            leftTabTv.setBackgroundResource(R.drawable.brand_mytrace_title_left);
            leftTabTv.setTextColor(getResources().getColor(R.color.dark_text_color));
            rightTabTv.setBackgroundResource(R.drawable.brand_mytrace_title_right_select);
            rightTabTv.setTextColor(getResources().getColor(R.color.white));
        } else {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (offLineOrderFragment != null) {
                transaction.hide(offLineOrderFragment);
            }
            if (onLineOrdersFragment == null) {
                onLineOrdersFragment = new OrdersOnlineFragment();
                transaction.add(R.id.activity_orders_container, onLineOrdersFragment, OrdersOnlineFragment.class.getName());
            } else {
                transaction.show(onLineOrdersFragment);
            }
            transaction.commit();

            leftTabTv.setBackgroundResource(R.drawable.brand_mytrace_title_left_select);
            leftTabTv.setTextColor(getResources().getColor(R.color.white));
            rightTabTv.setBackgroundResource(R.drawable.brand_mytrace_title_right);
            rightTabTv.setTextColor(getResources().getColor(R.color.dark_text_color));
        }
    }

}
