/*
 * Shows the evaluation center: a tab strip over a ViewPager holding two EvaluateFragment pages,
 * "待评价" (type 0) and "已评价" (type 1), each with a count label placed beside its title. onCreate
 * sets up the toolbar, positions and colors the labels, builds the pager and then registers on
 * EventBus. The fragments push their counts back through setEvaluateTotal. A broadcast or an
 * EvaluateMessageEvent carrying code "000" switches to the evaluated tab. onDestroy unregisters
 * and cancels requests tied to this activity.
 */
package app.zalletix.view.evaluate;

import android.content.Context;
import android.content.Intent;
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
import com.sylarix.androidframe.customView.PagerSlidingTabStrip;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 自定义描述： 评价中心
 **/

public class EvaluatsCenterActivity extends LdyBaseActivity {
    @Bind(R.id.activity_evaluate_tabstrip)
    PagerSlidingTabStrip pagerSlidingTabStrip;
    @Bind(R.id.activity_evaluate_viewpager)
    ViewPager viewPager;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.activity_to_evaluate_tv)
    TextView noEvaluateTv;
    @Bind(R.id.activity_evaluated_tv)
    TextView evaluatedTv;
    /**
     * titles and dataTypes are indexed by page position and must stay the same length, because
     * getCount uses titles while getItem reads dataTypes.
     */
    private String titles[] = {"待评价", "已评价"};
    private int[] dataTypes = {0, 1};


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(EvaluatsCenterActivity.this);
        // Reloads the customer when the shared Constants.cust is null.
        if (Constants.cust == null) {
            Constants.getCustomer();
        }
        StatService.onPageStart(EvaluatsCenterActivity.this, "评价中心");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancels pending RequestApi calls registered under this activity, so none complete after
        // it is gone.
        RequestApi.getInstance().cancleAll(this);
    }

    //region 重写基类方法

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_evaluate_center;
    }

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(toolbar, true);
    }

    //endregion

    //region life 生命周期方法
    @Override
    protected void onCreate() {
        setImmersion();
        //设置toolbar
        setU1cityBaseToolBar(toolbar, "评价中心");
        initTitle();
        initViewPage();
        // Registered last and unregistered in onDestroy, and onEvent depends on it.
        EventBus.getDefault().register(this);
    }

    private void initTitle() {
        noEvaluateTv = (TextView) findViewById(R.id.activity_to_evaluate_tv);
        evaluatedTv = (TextView) findViewById(R.id.activity_evaluated_tv);
        // Page 0 is selected first, so its label starts in main_color. onPageSelected recolors
        // both labels afterwards.
        noEvaluateTv.setTextColor(getResources().getColor(R.color.main_color));
        setEvaluateTotalParams();
    }

    private void setEvaluateTotalParams() {
        int entireWidth = DimensUtil.getDisplayWidth(EvaluatsCenterActivity.this);
        String text = "评";
        TextView temp = new TextView(EvaluatsCenterActivity.this);
        // The size is in sp, the default unit of setTextSize. The measured width of one character
        // is then added to each margin.
        temp.setTextSize(15);
        float font = temp.getPaint().measureText(text);
        // For a width of 1080, a glyph width of 40 and 5dp equal to 15px, the margin is
        // 270+40+15=325. The evaluated label below gets 810+40+15=865.
        int toEvaluateLeftParam = entireWidth / 4 + ((int) font) + DimensUtil.dpToPixels(EvaluatsCenterActivity.this, 5);
        int evaluatedLeftParam = entireWidth * 3 / 4 + ((int) font) + DimensUtil.dpToPixels(EvaluatsCenterActivity.this, 5);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) noEvaluateTv.getLayoutParams();
        layoutParams.leftMargin = toEvaluateLeftParam;

        noEvaluateTv.setLayoutParams(layoutParams);

        layoutParams = (RelativeLayout.LayoutParams) evaluatedTv.getLayoutParams();
        layoutParams.leftMargin = evaluatedLeftParam;
        evaluatedTv.setLayoutParams(layoutParams);
    }

    /**
     * Counts above 99 show as "(99+)", for example 150, and 7 shows as "(7)". A count of 0 or less
     * hides the label. Type 0 targets the waiting label and any other type the evaluated one.
     */
    public void setEvaluateTotal(int type, int num) {
        String outNum = "";
        if (num > 99) {
            outNum = "99+";
        } else if (num > 0) {
            outNum += num;
        }
        if (type == 0) {
            if (num > 0) {
                noEvaluateTv.setVisibility(View.VISIBLE);
                noEvaluateTv.setText("(" + outNum + ")");
            } else {
                noEvaluateTv.setVisibility(View.GONE);
            }
        } else {
            if (num > 0) {
                evaluatedTv.setVisibility(View.VISIBLE);
                evaluatedTv.setText("(" + outNum + ")");
            } else {
                evaluatedTv.setVisibility(View.GONE);
            }
        }
    }

    private void initViewPage() {
        viewPager = (ViewPager) findViewById(R.id.activity_evaluate_viewpager);
        // getItem builds each page with EvaluateFragment.newInstance and that position's data
        // type.
        EvaluateFragmentPagerAdapter pageAdapter = new EvaluateFragmentPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pageAdapter);
        pagerSlidingTabStrip = (PagerSlidingTabStrip) findViewById(R.id.activity_evaluate_tabstrip);
        pagerSlidingTabStrip.setViewPager(viewPager);

        // Selecting a page gives its count label main_color and turns the other label to
        // dark_text_color.
        pagerSlidingTabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    noEvaluateTv.setTextColor(getResources().getColor(R.color.main_color));
                    evaluatedTv.setTextColor(getResources().getColor(R.color.dark_text_color));
                } else {
                    noEvaluateTv.setTextColor(getResources().getColor(R.color.dark_text_color));
                    evaluatedTv.setTextColor(getResources().getColor(R.color.main_color));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    //endregion

    private class EvaluateFragmentPagerAdapter extends FragmentPagerAdapter {
        public EvaluateFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }


        @Override
        public Fragment getItem(int position) {
            return EvaluateFragment.newInstance(dataTypes[position]);
        }

        @Override
        public int getCount() {
            // The null check means an absent titles array yields zero pages.
            return titles == null ? 0 : titles.length;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatService.onPageEnd(this, "评价中心");
    }

    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {
        super.onReceiveBroadCast(context, intent);
        String code = intent.getStringExtra("Code");
        // Code "000" moves to the evaluated tab at position 1. Other codes leave the page as it
        // is.
        if (code.equals("000")) {
            viewPager.setCurrentItem(1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EvaluateDetailActivity.EvaluateMessageEvent event) {
        // Same rule as the broadcast, applied when the detail screen posts its event.
        if (event.getCode().equals("000")) {
            viewPager.setCurrentItem(1);
        }
    }
}
