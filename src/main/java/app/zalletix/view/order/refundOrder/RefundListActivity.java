/*
 * An after-sales screen with two tabs, return goods (type 8) and refund (type 9), each backed by a
 * RefundOrderFragment, with a count badge beside each tab title. onCreate sets up the toolbar,
 * positions both badges, and attaches the pager adapter to the ViewPager and tab strip. It opens
 * the refund tab when the "OPEN_REFUND_LIST" extra is true. setReturnOrRefundTotal is public and
 * updates one badge from a type and a count. The lifecycle methods report the page to two
 * analytics SDKs and cancel this activity's requests when it is destroyed.
 */
package app.zalletix.view.order.refundOrder;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.core.Constants;

import butterknife.Bind;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.customView.NumTextViewBgHandler;
import com.sylarix.androidframe.customView.PagerSlidingTabStrip;
import com.umeng.analytics.MobclickAgent;

public class RefundListActivity extends LdyBaseActivity {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Bind(R.id.activity_refund_list_tabstrip)
    PagerSlidingTabStrip mPagerSlidingTabStrip;
    @Bind(R.id.activity_refund_list_viewpager)
    ViewPager mViewPager;

    @Bind(R.id.activity_refund_list_return_goods_tv)
    TextView mReturnGoodsTv;

    @Bind(R.id.activity_refund_list_refund_tv)
    TextView refundTv;

    /**
     * titles and dataTypes are parallel: index 0 pairs "退货" with 8 and index 1 pairs "退款" with 9,
     * so any change must keep both arrays aligned.
     */
    private String[] titles = {"退货", "退款"};
    private int[] dataTypes = {8, 9};//退货流程：8、退款流程：9

    @Override
    public boolean openImmersion() {
        return true;
    }

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(mToolbar, true);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_refund_list;
    }

    @Override
    protected void onCreate() {
        // Both setImmersion and the badge layout dereference bound views, so the fields must
        // already be bound when this runs.
        setImmersion();
        setU1cityBaseToolBar(mToolbar, "售后");

        setReturnOrRefundTotalParams();

        OrderFragmentPagerAdapter pageAdapter = new OrderFragmentPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pageAdapter);
        mPagerSlidingTabStrip.setViewPager(mViewPager);

        //开启退款流程
        boolean isOpenRefundList = getIntent().getBooleanExtra("OPEN_REFUND_LIST", false);
        if (isOpenRefundList) {
            // Index 1 is the refund tab, following the order of titles and dataTypes.
            mViewPager.setCurrentItem(1);
        }
    }

    //退货、退款数量角标的位置
    private void setReturnOrRefundTotalParams() {
        // Each badge's left margin is the quarter or three-quarter mark of the screen, plus one
        // glyph's width, plus 5dp. For example, a 1080px screen with a 40px glyph and 15px for 5dp
        // gives 270+40+15=325 for returns and 810+40+15=865 for refunds.
        int screenWidth = DimensUtil.getDisplayWidth(this);
        //一个字宽度
        TextView textView = new TextView(this);
        // The width of a single character at 15sp stands in for the distance from the mark to the
        // end of the title.
        textView.setTextSize(15);
        int textWidth = (int) textView.getPaint().measureText("退");
        //前间隔，即：右侧的TextView左边距
        int textMargin = DimensUtil.dpToPixels(this, 5);

        int quarterWidth = screenWidth / 4;
        //退货流程
        int returnGoodsLeftMargin = quarterWidth + textWidth + textMargin;
        //退款流程
        int refundLeftMargin = screenWidth * 3 / 4 + textWidth + textMargin;

        // The cast requires the badge's parent to be a RelativeLayout; any other parent throws
        // ClassCastException.
        RelativeLayout.LayoutParams returnOrRefundLayoutParams = (RelativeLayout.LayoutParams) mReturnGoodsTv.getLayoutParams();
        returnOrRefundLayoutParams.leftMargin = returnGoodsLeftMargin;
        mReturnGoodsTv.setLayoutParams(returnOrRefundLayoutParams);

        RelativeLayout.LayoutParams refundMoneyLayoutParams = (RelativeLayout.LayoutParams) refundTv.getLayoutParams();
        refundMoneyLayoutParams.leftMargin = refundLeftMargin;
        refundTv.setLayoutParams(refundMoneyLayoutParams);
    }

    //退货、退款数量角标
    public void setReturnOrRefundTotal(int state, int amount) {
        // A count of zero or below becomes an empty string, 1 to 99 becomes its digits, and
        // anything above 99 becomes "99+" (150 gives "99+").
        String returnOrRefundTotalStr = "";
        if (amount > 99) {
            returnOrRefundTotalStr = "99+";
        } else if (amount > 0) {
            returnOrRefundTotalStr = amount + "";
        }

        //退货流程
        if (state == 8) {
            if (amount > 0) {
                mReturnGoodsTv.setVisibility(View.VISIBLE);
                mReturnGoodsTv.setText(returnOrRefundTotalStr);
            } else {
                mReturnGoodsTv.setVisibility(View.GONE);
            }

            // The background handler also gets the empty string when the badge is hidden.
            NumTextViewBgHandler receiptNumBgHandler = new NumTextViewBgHandler(mReturnGoodsTv, this);
            receiptNumBgHandler.handleBackgroundView(returnOrRefundTotalStr, 14, 6);
        } else { //退款流程
            if (amount > 0) {
                refundTv.setVisibility(View.VISIBLE);
                refundTv.setText(returnOrRefundTotalStr);
            } else {
                refundTv.setVisibility(View.GONE);
            }

            NumTextViewBgHandler receiptNumBgHandler = new NumTextViewBgHandler(refundTv, this);
            receiptNumBgHandler.handleBackgroundView(returnOrRefundTotalStr, 14, 6);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This pairs with the onResume calls, so both SDKs see the "售后" page start and end.
        MobclickAgent.onPause(this);
        StatService.onPageEnd(this, "售后");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels outstanding requests registered against this activity so that no callbacks reach
        // it after it is destroyed.
        RequestApi.getInstance().cancleAll(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        StatService.onPageStart(this, "售后");
        // Reloads the shared customer when it is missing on return to this screen.
        if (Constants.cust == null) {
            Constants.getCustomer();
        }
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
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when the fragment for that position is not
            // already held by the manager.
            return RefundOrderFragment.newInstance(dataTypes[position]);
        }

        @Override
        public int getCount() {
            // The null check yields zero pages if titles is ever null.
            return titles == null ? 0 : titles.length;
        }
    }

}
