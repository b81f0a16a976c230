/*
 * Shows a titled page of template tabs in a ViewPager with a TabLayout, and shares a link to the
 * tab currently shown. initView reads templateId and linkValues from the intent and builds the
 * pager adapter and presenter. initData then requests the tab data, which depends on both being
 * set. getDataSuccess fills the pager, sizes the tab strip, jumps to the tab whose template id
 * matches linkValues and puts images on tabs that have a picture URL. onPageSelected keeps
 * mPageIndex current, and the share link uses it.
 */
package app.zalletix.view.homepage.custompage;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.SharePlatformCenter;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.custompage.TabListBean;
import app.zalletix.model.javabean.custompage.TemplateTabListBean;
import app.zalletix.model.modelWork.custompage.CustomPageModelWork;
import app.zalletix.presenter.homepage.CustomPagePresenter;
import app.zalletix.utils.share.ShareUtil;
import app.zalletix.view.RealBaseActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.display.IOSDisplayTransfer;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.base.BaseActivity;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareBean;

/**
 * 自定义页分享页面
 */
public class CustomPageActivity extends RealBaseActivity implements CustomPageContract.View {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_share)
    ImageView ivShare;
    @Bind(R.id.sliding_tabs)
    TabLayout slidingTabs;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    private CustomPageContract.Presenter mPresenter;
    private CustomFragmentPagerAdapter pagerAdapter;
    private String mTemplateId;
    /**
     * Any non-zero type makes the pager adapter build a PageFragment for each tab instead of a
     * MultHomePageFragment.
     */
    private int mPageType = 2;
    TemplateTabListBean bean;
    public static final String PAGE = "page";
    String linkValues;
    private int mPageIndex;
    @Bind(R.id.headlayout)
    View mHead;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_custom_page, 0);
    }

    @Override
    public void initData() {
        super.initData();
        // Uses mPresenter and mTemplateId, which are set in initView.
        mPresenter.getTemplateTabData(Constants.getCustomerId(), mTemplateId, mPageType);
    }

    @Override
    public void initView() {
        super.initView();
        // Views must be bound before mHead and the other fields are touched just below.
        ButterKnife.bind(this);
        mHead.setVisibility(View.GONE);
        Intent intent = getIntent();
        mTemplateId = intent.getStringExtra("templateId");
        linkValues = intent.getStringExtra("linkValues");

        pagerAdapter = new CustomFragmentPagerAdapter(getSupportFragmentManager());
        // The type must be set before setData runs in getDataSuccess, because the adapter reads it
        // only while building fragments.
        pagerAdapter.setPageType(mPageType);

        mPresenter = new CustomPagePresenter(this, new CustomPageModelWork());

        viewpager.setAdapter(pagerAdapter);
        slidingTabs.setupWithViewPager(viewpager);
        // Provisional mode; getDataSuccess picks the final mode from the tab count.
        slidingTabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mPageIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        ivShare.setVisibility(View.VISIBLE);
    }

    @Override
    public void getDataSuccess(TemplateTabListBean data) {
        bean = data;
        stopLoading();
        tvTitle.setText(data.getTitle());
        // Keeps every tab's page alive: 4 tabs give a limit of 3. With one tab or none, the value
        // falls below 1, and ViewPager then uses its default of 1.
        viewpager.setOffscreenPageLimit(data.getTemplateTabList().size() - 1);
        pagerAdapter.setData(data.getTemplateTabList());
        if (pagerAdapter.getCount() > 1) {
            slidingTabs.setVisibility(View.VISIBLE);
            // With more than three tabs the strip scrolls. With two or three the tabs share the
            // width in fixed mode, for example 3 tabs become MODE_FIXED.
            if (data.getTemplateTabList().size() > 3) {
                slidingTabs.setTabMode(TabLayout.MODE_SCROLLABLE);
            } else {
                slidingTabs.setTabMode(TabLayout.MODE_FIXED);
            }
        } else {
            slidingTabs.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(linkValues)){
            // The loop does not stop at a match, so if several tabs share the id the last one is
            // selected. setCurrentItem also updates mPageIndex through onPageSelected when the
            // page changes.
            for (int i = 0; i <bean.getTemplateTabList().size() ; i++) {
                if (bean.getTemplateTabList().get(i).getTemplateId().equals(linkValues)){
                    viewpager.setCurrentItem(i);
                }
            }
        }
        for (int i = 0; i < pagerAdapter.getList().size(); i++) {

            if (!StringUtils.isEmpty(pagerAdapter.getList().get(i).getTabPicUrl())) {
                // This local bean shadows the field, so the listener loads the tab's own picture.
                final TabListBean bean = pagerAdapter.getList().get(i);
                final ImageView iv = new ImageView(this);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Width comes from the tab's picWidth converted by IOSDisplayTransfer; height
                // fills the tab.
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                        IOSDisplayTransfer.caculateWidthFromApple(this, BaseParser.parseInt(bean.getPicWidth())),
                        ViewGroup.LayoutParams.MATCH_PARENT);
                iv.setLayoutParams(lp);
                // The image is loaded on every layout pass of the view, once it has a size, not
                // just once.
                iv.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        WelreVioImageLoader.getInstance().loadImage(bean.getTabPicUrl(), iv);
                    }
                });
                // Relies on tab index i matching list index i, as setupWithViewPager creates one
                // tab per page.
                slidingTabs.getTabAt(i).setCustomView(iv);
            }

        }
    }

    @Override
    public void getDataError() {
        // The share button is hidden only when no data has ever loaded; an error after a success
        // keeps it.
        if (bean == null) {
            ivShare.setVisibility(View.GONE);
        }
        stopLoading();
    }

    @Override
    public BaseActivity getAct() {
        return this;
    }

    @Override
    public void setPresenter(CustomPageContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @OnClick({R.id.iv_share, R.id.ibt_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_share:
                // Nothing to share until the page data has loaded with a tab at mPageIndex
                if (bean == null || mPageIndex >= bean.getTemplateTabList().size()) {
                    break;
                }
                ShareBean shareData = new ShareBean();
                shareData.setTitle(bean.getShareTitle());
                shareData.setContent(bean.getShareSubTitle());
                shareData.setImageDesc(bean.getShareIconUrl());
                // bean is non-null here, and the tab list has an entry at mPageIndex.
                String targeturl = Constants.getLdyH5Url() +
                        "/home?tmallShopId="+Constants.cust.getBusinessId()+"&storeId="+Constants.cust.getStoreId()+
                        "&shareAgentId=" + Constants.getCustomerId() + "&templateId=" + bean.getTemplateTabList().get(mPageIndex).getTemplateId() +
                        "&parentTemplateId=" + mTemplateId;
                shareData.setTargetUrl(targeturl);
                Log.e(TAG, "onViewClicked: " + targeturl);
                Platform[] platforms = SharePlatformCenter.getSharePlatform(shareData);
                ShareUtil.share(this, shareData, platforms, null, null);
                break;
            case R.id.ibt_back:
                finishAnimation();
                break;
        }
    }
}
