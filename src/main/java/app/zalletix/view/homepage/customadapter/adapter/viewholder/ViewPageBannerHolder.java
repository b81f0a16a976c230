/*
 * Turns the BannerAdBean entries of a BannarAd into BaseModel items and shows them in a
 * BannerViewPager with a circle indicator. setBannerData converts the entries into a reused list,
 * then initBanner sizes the root and the pager from BannerFactory.calculateModeHeight and attaches
 * a new BannerAdapter. It is a plain holder object, not a RecyclerView.ViewHolder, and ButterKnife
 * binds its fields in the constructor.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.zalletix.R;
import app.zalletix.model.javabean.homepage.BannarAd;
import app.zalletix.model.javabean.homepage.BannerAdBean;
import app.zalletix.view.BannerAdapter;
import app.zalletix.view.customizedView.BannerFactory;
import app.zalletix.view.homepage.customadapter.bean.BaseDataBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.customView.BannerViewPager;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * viewpage banner holder
 */
public class ViewPageBannerHolder {
    /**
     * Fixed width passed with the caller's height to calculateModeHeight, so only the height
     * changes between calls.
     */
    private static final int DEFAULT_BANNER_WIDTH = 750;
    @Bind(R.id.ad_head_home_banner_bvp)
    BannerViewPager mViewPage;

    @Bind(R.id.ad_head_home_fragment_indicator)
    CirclePageIndicator mIndicator;

    @Bind(R.id.ad_banner_pager_rl)
    RelativeLayout mRlRoot;

    private Context mContext;

    /**
     * The holder owns this one list and clears it on each non-empty update, so entries from an
     * earlier call do not remain.
     */
    private List<BaseModel> banners;

    public ViewPageBannerHolder(View view) {
        mContext = view.getContext();
        banners = new ArrayList<>();
        ButterKnife.bind(this, view);
    }

    /**
     * A null bean, null data or an empty list returns without touching the banner, and whatever
     * was shown before stays.
     */
    public void setBannerData(BaseDataBean<BannarAd> bannarAdBaseDataBean,int bannerHeight) {
        if (null != bannarAdBaseDataBean && null != bannarAdBaseDataBean.getData()) {
            List<BannerAdBean> modularDateList = bannarAdBaseDataBean.getData().getModularDateList();
            if (!ListUtils.isEmpty(modularDateList)) {
                banners.clear();
                int size = modularDateList.size();
                for (int i = 0; i < size; i++) {
                    BannerAdBean bannerAdBean = modularDateList.get(i);
                    BaseModel baseModel = new BaseModel();
                    baseModel.setPicUrl(bannerAdBean.getBannerUrl());
                    baseModel.setType(bannerAdBean.getAdvertisementType());
                    baseModel.setTitle(bannerAdBean.getTitle());
                    baseModel.setContent(bannerAdBean.getContent());
                    baseModel.setLinkValue(bannerAdBean.getLinkValue());
                    // A link id containing the text http is stored as the URL; any other value,
                    // including an empty one, is stored as the link id. For example, "123" becomes
                    // a link id. The check is case-sensitive, so an upper-case HTTP also goes to
                    // the link id.
                    if (!StringUtils.isEmpty(bannerAdBean.getLinkId()) && bannerAdBean.getLinkId().contains("http")) {
                        baseModel.setUrl(bannerAdBean.getLinkId());
                    } else {
                        baseModel.setLinkId(bannerAdBean.getLinkId());
                    }
                    baseModel.setId(bannerAdBean.getAdvertisementId());
                    banners.add(baseModel);
                }
                initBanner(banners, mContext, DEFAULT_BANNER_WIDTH,bannerHeight);
            }
        }
    }

    private void initBanner(List<BaseModel> modulars, Context context, int pBannerWidth, int pBannerHeight){
        // The same computed height goes to the root layout, the adapter and the pager.
        int calculateModeHeight = BannerFactory.calculateModeHeight(pBannerWidth, pBannerHeight);
        mRlRoot.getLayoutParams().height = calculateModeHeight;
        BannerAdapter bannerAdapter = new BannerAdapter(context, calculateModeHeight, mViewPage);
        ViewGroup.LayoutParams layoutParams = mViewPage.getLayoutParams();
        layoutParams.height = calculateModeHeight;
        mViewPage.setLayoutParams(layoutParams);
        bannerAdapter.setBanners(modulars);
        mViewPage.setAdapter(bannerAdapter);
        mIndicator.setViewPager(mViewPage);
        // With one page or none, the indicator is hidden; because it is INVISIBLE rather than
        // GONE, it still takes up its space.
        if (bannerAdapter.getCount() > 1) {
            mIndicator.setVisibility(View.VISIBLE);
        } else {
            mIndicator.setVisibility(View.INVISIBLE);
        }
    }
}
