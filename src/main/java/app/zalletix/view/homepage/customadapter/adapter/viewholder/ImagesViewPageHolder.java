/*
 * Builds a ViewPager in code and adds it to the item with zero height. setViewDataAndSize later
 * converts the module's BannerAdBean list into BaseModel banners, sizes the pager and gives it a
 * fresh BannerAdapter. Until a valid call arrives, the pager stays at zero height and shows
 * nothing.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import app.zalletix.model.javabean.homepage.BannarAd;
import app.zalletix.model.javabean.homepage.BannerAdBean;
import app.zalletix.view.BannerAdapter;
import app.zalletix.view.customizedView.BannerFactory;
import app.zalletix.view.customizedView.ScaleInTransformer;
import app.zalletix.view.homepage.customadapter.bean.BaseDataBean;

import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.text.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner module shown as a pager with the neighbouring pictures peeking in at both sides. A
 * picture opens its ad like the other banners.
 */
public class ImagesViewPageHolder {

    private final ViewPager mViewPager;

    public ImagesViewPageHolder(View itemView) {
        mViewPager = new ViewPager(itemView.getContext());
        int sidePadding = DimensUtil.dpToPixels(itemView.getContext(), 40);
        // Side padding combined with clipToPadding false lets neighbouring pages draw inside the
        // 40dp margins, which gives the peek effect.
        mViewPager.setPadding(sidePadding, 0, sidePadding, 0);
        mViewPager.setClipToPadding(false);
        mViewPager.setPageMargin(DimensUtil.dpToPixels(itemView.getContext(), 10));
        // Keeps up to three pages on each side alive so the peeking neighbours stay laid out.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setPageTransformer(false, new ScaleInTransformer());
        ((ViewGroup) itemView).addView(mViewPager, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    /**
     * The pager takes the height the module's width and height give on this screen.
     */
    public void setViewDataAndSize(BaseDataBean dataBean, int originalWidth, int originalHeight) {
        // Wrong or empty data returns without touching the pager, so it keeps any earlier adapter
        // and height.
        if (dataBean == null || !(dataBean.getData() instanceof BannarAd)) {
            return;
        }
        List<BannerAdBean> adList = ((BannarAd) dataBean.getData()).getModularDateList();
        if (adList == null || adList.isEmpty()) {
            return;
        }
        List<BaseModel> banners = new ArrayList<>();
        for (BannerAdBean ad : adList) {
            BaseModel model = new BaseModel();
            model.setPicUrl(ad.getBannerUrl());
            model.setType(ad.getAdvertisementType());
            model.setTitle(ad.getTitle());
            model.setContent(ad.getContent());
            model.setLinkValue(ad.getLinkValue());
            // A link id containing "http" is stored as the banner's URL; any other id, such as
            // "1024", stays a link id.
            if (!StringUtils.isEmpty(ad.getLinkId()) && ad.getLinkId().contains("http")) {
                model.setUrl(ad.getLinkId());
            } else {
                model.setLinkId(ad.getLinkId());
            }
            model.setId(ad.getAdvertisementId());
            banners.add(model);
        }
        int height = BannerFactory.calculateModeHeight(originalWidth, originalHeight);
        // The layout params are changed in place, so requestLayout is needed for the new height to
        // apply.
        mViewPager.getLayoutParams().height = height;
        mViewPager.requestLayout();
        // A new adapter is built on every call, sized with the same computed height as the pager.
        BannerAdapter adapter = new BannerAdapter(mViewPager.getContext(), height);
        adapter.setBanners(banners);
        mViewPager.setAdapter(adapter);
    }
}
