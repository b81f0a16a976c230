/*
 * Shows the card area screen: a toolbar with a title and a share icon, and tabs over a pager of
 * card fragments. The zone type from SysHelper decides the layout. Type 1 loads series categories
 * through the presenter and shows them as tabs. Any other type shows a single tab-less page. The
 * presenter reports back through the CardAreaContract.View callbacks. CardEvent messages from the
 * pages update the title and supply the share content. The share icon uses that content to build a
 * link with the store and customer ids.
 */
package app.zalletix.view.storeService.cardarea;

import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.center.SharePlatformCenter;
import app.zalletix.core.Constants;
import app.zalletix.model.event.CardEvent;
import app.zalletix.model.javabean.storeService.CardAreaDefaultListBean;
import app.zalletix.model.javabean.storeService.CardSeriesListBean;
import app.zalletix.model.modelWork.H5.H5UrlCommonParams;
import app.zalletix.utils.SysHelper;
import app.zalletix.utils.share.ShareUtil;

import butterknife.Bind;
import butterknife.OnClick;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.common.BaseAnalysis;

import java.util.ArrayList;
import java.util.List;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ServiceCardAreaActivity extends LdyBaseMvpActivity<CardAreaContract.View, CardAreaPresenter> implements CardAreaContract.View {

    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.toolbar_right_iv)
    ImageView toolbarRightIv;
    @Bind(R.id.sliding_tabs)
    TabLayout slidingTabs;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    /**
     * The adapter is created in initView, so initView must run before initData or
     * getCardCategoryList uses it.
     */
    private ServiceCardFragmentPagerAdapter mAdapter;
    /**
     * Stays null until a CardEvent arrives, and until then the share icon does nothing.
     */
    private ShareBean shareBean;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_service_card_area;
    }

    @Override
    public boolean openImmersion() {
        return true;
    }

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(toolbar, true);
    }

    /**
     * The order matters: the title and navigation are set first, initView creates the adapter and
     * registers for events, and initData then fills the adapter.
     */
    @Override
    protected void onCreateMvp() {
        setImmersion();
        initTitle();
        initView();
        initData();
    }

    private void initView() {
        // Paired with the unregister in onDestroy so events stop reaching a destroyed activity.
        EventBus.getDefault().register(this);
        mAdapter = new ServiceCardFragmentPagerAdapter(getSupportFragmentManager(), this);
        // Zone type 2 selects page type 0, so every page is a custom-zone fragment. Any other
        // value, including one BaseParser cannot parse, selects type 1, which gives default-zone
        // fragments keyed by series id.
        mAdapter.setPageType(BaseParser.parseInt(SysHelper.getCardZoneType()) == 2 ? 0 :1);
        viewpager.setAdapter(mAdapter);
        slidingTabs.setupWithViewPager(viewpager);
        slidingTabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Tabs are shown only for zone type 1, the only type that loads several series.
        slidingTabs.setVisibility(BaseParser.parseInt(SysHelper.getCardZoneType()) != 1 ? View.GONE : View.VISIBLE);
    }

    @NonNull
    @Override
    public CardAreaPresenter createPresenter() {
        return new CardAreaPresenter(ServiceCardAreaActivity.this);
    }


    private void initTitle() {
        mToolbarTitle.setText("卡专区");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbarRightIv.setVisibility(View.VISIBLE);
        toolbarRightIv.setImageResource(R.drawable.ic_title_share);
    }

    private void initData() {
        // Type 1 waits for the presenter's reply before the pager has any pages. Other types get
        // one blank series at once, so exactly one page is created and no request is made.
        if (BaseParser.parseInt(SysHelper.getCardZoneType()) == 1) {
            showRequestLoading();
            getPresenter().getCardCategoryList();
        } else {
            CardSeriesListBean.CardSeries cardSeries = new CardSeriesListBean.CardSeries();
            List<CardSeriesListBean.CardSeries> cardSeriesList = new ArrayList<>();
            cardSeriesList.add(cardSeries);
            mAdapter.setData(cardSeriesList);
        }
    }

    @Override
    public void getCardCategoryList(CardSeriesListBean data) {
        dismissRequestLoading();
        CardSeriesListBean.CardSeries cardSeries = new CardSeriesListBean.CardSeries();
        cardSeries.setSeriesId("0");
        cardSeries.setSeriesName("全部");
        data.getCardSeriesList().add(0, cardSeries);
        mAdapter.setData(data.getCardSeriesList());
        if (data.getCardSeriesList().size() <= 1) {
            slidingTabs.setVisibility(View.GONE);
        } else {
            slidingTabs.setVisibility(View.VISIBLE);
            if (data.getCardSeriesList().size() > 4) {
                slidingTabs.setTabMode(TabLayout.MODE_SCROLLABLE);
            } else {
                slidingTabs.setTabMode(TabLayout.MODE_FIXED);
            }
        }
    }

    @Override
    public void getDefaultCardZoneList(boolean isRefresh, CardAreaDefaultListBean cardAreaDefaultListBean) {

    }

    @Override
    public void getCustomCardZoneList(boolean isRefresh, BaseAnalysis bean) {

    }

    @Override
    public void getDataError() {
        dismissRequestLoading();
    }

    @OnClick({R.id.toolbar_right_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_right_iv:
                if (shareBean != null) {
                    share(shareBean.getTitle(), shareBean.getContent(), shareBean.getImageDesc());
                }
                break;
        }
    }

    /**
     * Runs on the main thread because it changes the toolbar title. A null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CardEvent event) {
        if (event != null) {
            StringUtils.setText(mToolbarTitle, event.getTitle());
            // Replaces any earlier share content, so the latest event wins.
            shareBean = event.getShareBean();
        }
    }

    /**
     * Builds a new ShareBean rather than reusing the stored one, so the link below is always added
     * to the shared content.
     */
    private void share(String shareTitle, String shareSubTitle, String shareIconUrl) {
        ShareBean shareBean = new ShareBean();
        shareBean.setTitle(shareTitle);
        shareBean.setContent(shareSubTitle);
        shareBean.setImageDesc(shareIconUrl);
        // The link has the H5 base URL plus the business id, customer id and store id, followed by
        // fixed app and fromType flags.
        String targeturl = Constants.getLdyH5Url() + "/home?tmallShopId=" + Constants
                .cust
                .getBusinessId()
                + "&easyAgentId=" + Constants.getCustomerId() + "&storeId="
                + Constants.cust.getStoreId()
                + "&app=1&fromType=6"
                ;
        // The common customer share parameters are added to the link before the platforms are
        // chosen, because the platform list is derived from the finished bean.
        shareBean.setTargetUrl(H5UrlCommonParams.withCustomerShareCommonParams(targeturl));
        Platform[] platforms = SharePlatformCenter.getSharePlatform(shareBean);
        ShareUtil.share(mContext, shareBean, platforms, null, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
