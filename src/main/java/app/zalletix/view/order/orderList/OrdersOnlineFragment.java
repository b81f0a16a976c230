/*
 * Shows online orders as four swipeable status pages under a tab strip, each page a child fragment
 * created for one data type. The starting page comes from the host activity's EXTRA_ORDER_TAB_ID
 * extra. While the view exists, a broadcast receiver lets other code switch pages by sending
 * ACTION_CHANGE_ORDER_TAB with that same extra. The receiver is registered when the view is
 * created and removed when it is destroyed.
 */
package app.zalletix.view.order.orderList;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.zalletix.R;

import com.sylarix.androidframe.customView.PagerSlidingTabStrip;

public class OrdersOnlineFragment extends Fragment {

    private ViewPager onLineViewPager;
    private PagerSlidingTabStrip onLineStrip;
    private BroadcastReceiver broadcastReceiver;
    /**
     * titles and dataTypes are parallel: page i shows titles[i] and loads dataTypes[i], so page 2
     * asks OrdersOnlineChildFragment for type 3; both arrays must stay the same length.
     */
    private String[] titles = new String[]{"全部", "待付款", "待发货", "已发货"};
    private int[] dataTypes = new int[]{0, 1, 3, 5};


    /**
     * This reads the pager, so it is valid only after onCreateView has run.
     */
    public int getCurrentItem() {
        return onLineViewPager.getCurrentItem();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_on_line_orders, null);
        initViewPage(view);
        registerReceiver();
        return view;
    }

    private void registerReceiver() {
        // The null check keeps a second onCreateView from registering another receiver while one
        // is still held.
        if (broadcastReceiver == null) {
            broadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    if ("ACTION_CHANGE_ORDER_TAB".equals(action)) {
                        int tabId = intent.getIntExtra("EXTRA_ORDER_TAB_ID", -1);
                        // Ids outside 0 to 3 are ignored, for example -1 when the extra is absent.
                        if (tabId >= 0 && tabId < titles.length) {
                            onLineViewPager.setCurrentItem(tabId);
                        }
                    }
                }
            };
            getActivity().registerReceiver(broadcastReceiver, new IntentFilter("ACTION_CHANGE_ORDER_TAB"));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering and clearing the field here pairs with registerReceiver, so a recreated
        // view registers anew.
        if (broadcastReceiver != null) {
            getActivity().unregisterReceiver(broadcastReceiver);
            broadcastReceiver = null;
        }
    }

    private void initViewPage(View view) {
        onLineViewPager = (ViewPager) view.findViewById(R.id.activity_orders_viewpager);
        // A limit of 4 covers every neighbour of any of the four pages, so all pages stay loaded
        // once created and are not rebuilt on swipe.
        onLineViewPager.setOffscreenPageLimit(4);
        OrderFragmentPagerAdapter onLinePagerAdapter = new OrderFragmentPagerAdapter(getActivity().getSupportFragmentManager());
        onLineViewPager.setAdapter(onLinePagerAdapter);
        onLineStrip = (PagerSlidingTabStrip) view.findViewById(R.id.activity_orders_tabstrip);
        onLineStrip.setViewPager(onLineViewPager);

        // This uses the same extra name as the broadcast; when the extra is missing, page 0 opens.
        int dataType = getActivity().getIntent().getIntExtra("EXTRA_ORDER_TAB_ID", 0);
        onLineViewPager.setCurrentItem(dataType);
    }

    private class OrderFragmentPagerAdapter extends FragmentPagerAdapter {
        public OrderFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int i) {
            return OrdersOnlineChildFragment.newInstance(dataTypes[i]);
        }

        @Override
        public int getCount() {
            return titles == null ? 0 : titles.length;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }
}
