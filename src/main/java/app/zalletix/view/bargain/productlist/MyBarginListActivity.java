/*
 * Hosts the bargain list screen: a toolbar with a fixed title and a back action, and a tab strip
 * bound to a pager of list fragments. Setup runs in onCreateMvp, which asks the presenter for tab
 * titles before it builds the pager adapter. The activity lifecycle then drives every fragment's
 * countdown timer through ctrlCountDownTimer: resuming starts them, stopping pauses them and
 * destruction releases them.
 */
package app.zalletix.view.bargain.productlist;

import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;

import butterknife.Bind;

import com.sylarix.androidframe.common.baseData.ListUtils;

import java.util.List;

public class MyBarginListActivity extends LdyBaseMvpActivity<MyBarginListContract.View,
        MyBarginListPresenter> {

    private static final String ACTIVITY_TITLE = "我的砍价";

    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.toolbar_right_iv)
    ImageView toolbarRightIv;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.my_bargin_list_tl)
    TabLayout slidingTabs;
    @Bind(R.id.my_bargin_list_vp)
    ViewPager viewpager;

    private String[] mTabTitleArray;
    private MyBarginListFragmentPageAdapter mAdapter;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_my_bargin_list;
    }

    @Override
    public boolean openImmersion() {
        return true;
    }

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(toolbar, true);
    }

    @Override
    protected void onCreateMvp() {
        setImmersion();
        initTitle();
        // Order matters here. initTabData must fill mTabTitleArray before initView reads its
        // length. initView must create mAdapter before any lifecycle callback reaches
        // ctrlCountDownTimer, which dereferences it.
        initTabData();
        initView();
    }

    private void initView() {
        mAdapter = new MyBarginListFragmentPageAdapter(getSupportFragmentManager());
        viewpager.setAdapter(mAdapter);

        int mTabTitleCount = mTabTitleArray.length;
        for (int i = 0; i < mTabTitleCount; i++) {
            TabLayout.Tab tab = slidingTabs.newTab();
            tab.setText(mTabTitleArray[i]);
            slidingTabs.addTab(tab);
        }
        // setupWithViewPager links tab taps to page swipes, and the library rebuilds the tab strip
        // from the pager adapter's page titles.
        slidingTabs.setupWithViewPager(viewpager);
        slidingTabs.setTabMode(TabLayout.MODE_FIXED);
    }

    @NonNull
    @Override
    public MyBarginListPresenter createPresenter() {
        return new MyBarginListPresenter(this);
    }

    private void initTitle() {
        mToolbarTitle.setText(ACTIVITY_TITLE);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbarRightIv.setVisibility(View.GONE);
    }

    private void initTabData() {
        mTabTitleArray = getPresenter().getMyBarginTypeTitleList();
    }

    @Override
    protected void onStop() {
        super.onStop();
        //停止倒计时刷新
        ctrlCountDownTimer(STOP_TIMER);

    }

    @Override
    protected void onResume() {
        super.onResume();
        //开始倒计时刷新
        ctrlCountDownTimer(START_TIME);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //释放倒计时
        ctrlCountDownTimer(RELEASE_TIMER);

    }

    /**
     * Applies one timer command to every fragment the pager adapter currently reports. An empty or
     * absent list does nothing, and a code outside the three constants falls to the default branch
     * and is ignored.
     */
    private void ctrlCountDownTimer(@CtrTimeState int ctrTimerCode) {
        List<MyBarginListFragment> fragmentList = mAdapter.getAllFragment();
        if (!ListUtils.isEmpty(fragmentList)) {
            int fragmentCount = fragmentList.size();
            for (int i = 0; i < fragmentCount; i++) {
                switch (ctrTimerCode) {
                    case START_TIME:
                        fragmentList.get(i).startTimer();
                        break;
                    case STOP_TIMER:
                        fragmentList.get(i).stopTimer();
                        break;
                    case RELEASE_TIMER:
                        fragmentList.get(i).releaseTimer();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Restricts ctrlCountDownTimer's argument to the three codes below at lint time; the
     * annotation has no runtime effect.
     */
    @IntDef({START_TIME, STOP_TIMER, RELEASE_TIMER})
    @interface CtrTimeState {

    }

    /**
     * The values only need to be distinct, because each one selects a branch in
     * ctrlCountDownTimer.
     */
    private static final int START_TIME = 0;
    private static final int STOP_TIMER = 1;
    private static final int RELEASE_TIMER = 2;
}
