/*
 * Shows the details of one offline activity, named by the "activityId" intent extra, in a pager
 * with an enrol button, a share icon and a contact label. onCreate runs setImmersion, initView and
 * initData in that order. initView reads the extras and sets up the toolbar, pager and label;
 * initData requests the detail on an IO thread and hands the parsed bean to setData on the main
 * thread. setData builds the pages, fills the adapter, sets the button state and stores the bean
 * that onViewClicked needs for enrolling and sharing.
 */
package app.zalletix.view.offlineActivities;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.center.SharePlatformCenter;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.offlineActivities.OffLineActivityBean;
import app.zalletix.sdk.IM.IMContactInfoHelper;
import app.zalletix.sdk.IM.IMHelper;
import app.zalletix.sdk.IM.UnifiedCustomerService;
import app.zalletix.utils.SysHelper;
import app.zalletix.utils.share.ShareUtil;

import butterknife.Bind;
import butterknife.OnClick;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.rxjava.RxSchedulers;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import java.util.ArrayList;
import java.util.List;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareBean;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class OfflineActivityDetailActivity extends LdyBaseActivity {
    @Bind(R.id.sliding_tabs)
    TabLayout slidingTabs;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.enrol_btn)
    Button mEnrol_btn;
    @Bind(R.id.toolbar_iv_left)
    ImageView mToolbarIvLeft;
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.toolbar_right_iv)
    ImageView mToolbarRightIv;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.guider_alias_tv)
    TextView guiderAliasTv;
    @Bind(R.id.layout_buttom)
    LinearLayout layoutButtom;
    /**
     * Read from the intent in initView and sent with the detail request, so initView has to run
     * before initData.
     */
    private String mActivityId;
    /**
     * Customer position copied from the app context when the request is made and not updated
     * afterwards.
     */
    private double latitude, longitude;
    private OffLineDetailActivityAdapter pagerAdapter;
    /**
     * Stays null until a non-null bean reaches setData; onViewClicked ignores enrol and share taps
     * while it is null.
     */
    private OffLineActivityBean data;
    /**
     * Page to open first, taken from the "default" extra with 0 when absent; setData applies it
     * only when it is below 2.
     */
    private int mInitPage;
    private List<Fragment> fragments;

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(mToolbar, true);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_offline_detail_main;
    }

    @Override
    protected void onCreate() {
        setImmersion();
        initView();
        initData();
    }

    public void initView() {
        mToolbarTitle.setText("活动详情");
        mToolbarRightIv.setImageResource(R.drawable.ic_title_share);
        mToolbarRightIv.setVisibility(View.VISIBLE);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mActivityId = getIntent().getStringExtra("activityId");
        mInitPage = getIntent().getIntExtra("default", 0);

        pagerAdapter = new OffLineDetailActivityAdapter(getSupportFragmentManager(), this);
        viewpager.setAdapter(pagerAdapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page 0 shows the bottom bar holding the enrol button and page 1 hides it; any
                // other index leaves the bar as it was.
                switch (i) {
                    case 0:
                        findViewById(R.id.layout_buttom).setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        findViewById(R.id.layout_buttom).setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // The label shows a fixed text when either unified-service flag is set and the guider
        // alias otherwise; a click goes to the same guider contact in both cases.
        if (UnifiedCustomerService.isUseUnionServiceOnly() || UnifiedCustomerService.isUseCustomerServiceByDefault()) {
            guiderAliasTv.setText("客服");
        } else {
            guiderAliasTv.setText(SysHelper.getGuiderAlias(this));
        }
    }

    public void initData() {
        longitude = App.getContext().customerLng;
        latitude = App.getContext().customerLat;
        // Wraps the callback API in an Observable. A result is parsed into one bean, emitted and
        // completed, while both error callbacks become a Throwable carrying either the error type
        // number or the server message.
        Observable.create(new Observable.OnSubscribe<OffLineActivityBean>() {
            @Override
            public void call(final Subscriber<? super OffLineActivityBean> subscriber) {
                // Appending an empty string turns the customer id into the String the API takes.
                RequestApi.getInstance().getBusinessActivityDetail(Constants.getCustomerId() + "", mActivityId, longitude, latitude, new StandardCallback(OfflineActivityDetailActivity.this, true, true) {
                    @Override
                    public void onResult(BaseAnalysis analysis) throws Exception {
                        OffLineActivityBean model = JsonAnalysis.getInstance().fromJson(analysis.getResult(), OffLineActivityBean.class);
                        subscriber.onNext(model);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int type) {
                        subscriber.onError(new Throwable(String.valueOf(type)));
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        subscriber.onError(new Throwable(baseAnalysis.msg()));
                    }
                });
            }
        }).compose(RxSchedulers.<OffLineActivityBean>request((RxAppCompatActivity) mContext))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<OffLineActivityBean>() {
                    // Runs on the main thread because of observeOn, which setData needs since it
                    // updates views; subscribeOn only moves the start of the request to an IO
                    // thread.
                    @Override
                    public void call(OffLineActivityBean offLineActivityBean) {
                        setData(offLineActivityBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any failure disables the enrol button, the same view as mEnrol_btn, so
                        // the page stays viewable but enrolling is blocked.
                        findViewById(R.id.enrol_btn).setEnabled(false);
                    }
                });
    }

    private void setData(OffLineActivityBean data) {
        // A null bean changes nothing, so data stays null and the page keeps its initial state.
        if (data != null) {
            this.data = data;
            // A fresh list is built on each call. The summary fragment is always page 0, and the
            // show fragment is added as page 1 only when a show-detail URL is present; the tabs
            // appear only in that two-page case.
            fragments = new ArrayList<>();
            fragments.add(new OfflineActivityDetailFragment());

            if (!StringUtils.isEmpty(data.getActivityShowDetailUrl())) {
                fragments.add(new OfflineActivityDetailShowFragment());
                slidingTabs.setVisibility(View.VISIBLE);
                slidingTabs.setupWithViewPager(viewpager);
            } else {
                slidingTabs.setVisibility(View.GONE);
            }
            // The adapter gets the tab titles and the pages, then each page fragment is given the
            // bean; the second page is filled only when the adapter reports more than one page.
            pagerAdapter.setData(data.getTabList(), fragments);
            ((OfflineActivityDetailFragment) pagerAdapter.getItem(0)).setData(data);
            if (pagerAdapter.getCount() > 1) {
                ((OfflineActivityDetailShowFragment) pagerAdapter.getItem(1)).setData(data);
            }

            mEnrol_btn.setText(data.getStatusTips());
            // Status 0 greys out and disables the button; any other status uses the main colour
            // and enables it. The button text always comes from the bean's status tips.
            if (data.getStatus() == 0) {
                mEnrol_btn.setBackgroundResource(R.drawable.bg_btn_corners_graybg);
                mEnrol_btn.setEnabled(false);
            } else {
                mEnrol_btn.setBackgroundResource(R.color.main_color);
                mEnrol_btn.setEnabled(true);
            }

            // Only indices 0 and 1 are honoured. For example, a default of 3 leaves the pager on
            // page 0, and a default of 1 with a single page is clamped by ViewPager to that page.
            if (mInitPage < 2) {
                viewpager.setCurrentItem(mInitPage);
            }
        }
    }

    @OnClick({R.id.guider_alias_tv, R.id.enrol_btn, R.id.toolbar_right_iv})
    public void onViewClicked(View view) {
        // One intent is shared by both enrol branches; the other cases never use it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.guider_alias_tv:
                // Opens a chat with the guider from the stored contact info, which also works
                // before the detail has loaded.
                IMHelper.getInstance().contactGuider(false, this, IMContactInfoHelper.getInstance().getGuiderInfo());
                break;
            case R.id.enrol_btn:
                // detail not loaded yet
                if (data == null) {
                    break;
                }
                // A detail id that parses to 0 opens the sign-up screen with the activity id. Any
                // other value opens MyOfflineActivityDetailActivity with the detail id under
                // ACTIVITY_DETAIL_ID.
                if (BaseParser.parseInt(data.getActivityDetailId()) == 0) {
                    intent.putExtra("ActivityId", data.getActivityId());
                    intent.setClass(OfflineActivityDetailActivity.this, ActivitySignUpActivity.class);
                    startActivity(intent, false);

                } else {
                    intent.putExtra("ACTIVITY_DETAIL_ID", data.getActivityDetailId());
                    intent.setClass(OfflineActivityDetailActivity.this, MyOfflineActivityDetailActivity.class);
                    startActivity(intent, false);
                }
                break;
            case R.id.toolbar_right_iv:
                // detail not loaded yet
                if (data == null) {
                    break;
                }
                // The share card uses the title, the activity time after a fixed label as content,
                // the picture URL as image and the share URL as link. SharePlatformCenter chooses
                // the platforms offered from this bean.
                ShareBean shareData = new ShareBean();
                shareData.setTitle(data.getTitle());
                shareData.setContent("活动时间:" + data.getActivityTime());
                shareData.setImageDesc(data.getPicUrl());
                String targeturl = data.getShareUrl();
                shareData.setTargetUrl(targeturl);
                Platform[] platforms = SharePlatformCenter.getSharePlatform(shareData);
                ShareUtil.share(this, shareData, platforms, null, null);
                break;
            default:
                break;
        }
    }
}
