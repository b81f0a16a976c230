/*
 * Renders a home-page banner in one of four layouts chosen by a style code: a single image, a
 * paging carousel with a dot indicator, a row of two images, or a row of three. setBannerData is
 * the entry point. It records the hosting Activity and the style, and hides the layouts that don't
 * apply. It sizes the visible ones through BannerFactory, loads their pictures with the shared
 * image loader and stores each BannerAdBean as the view's tag under R.id.tag. One shared click
 * listener reads that tag back, logs an analytics event for the current style and converts the
 * bean into a BaseModel for UIHelper.startADDetail.
 */
package app.zalletix.view.customizedView;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.model.javabean.homepage.BannerAdBean;
import app.zalletix.view.BannerAdapter;

import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.image.PictureSpaceCenter;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.customView.BannerViewPager;
import com.umeng.analytics.MobclickAgent;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class BannerView extends RelativeLayout {


    private BannerViewPager bannerViewPager;
    private CirclePageIndicator linePageIndicator;
    private ImageView singleView, bannerTwoIv1, bannerTwoIv2;
    private ImageView bannerThreeIv1, bannerThreeIv2, bannerThreeIv3;
    private LinearLayout threeImageLayout, twoImageLayout;
    private RelativeLayout bannerPagerLayout;


    /**
     * The click listener uses this host for analytics and navigation. It acts only when a view has
     * a tag, and only setBannerData sets tags, so the host is always assigned by then.
     */
    private Activity activity;
    // banner 样式
    private int modularStyle;

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors delegate here. The listener field initializer runs right after
     * super() returns, so listener is already non-null when initView attaches it to the image
     * views.
     */
    public BannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this as root attaches banner_home's children directly to this layout, so
        // the findViewById calls below search them.
        View view = inflate(context, R.layout.banner_home, this);

        bannerPagerLayout = (RelativeLayout) view.findViewById(R.id.banner_pager_rl);
        bannerViewPager = (BannerViewPager) view.findViewById(R.id.head_home_banner_bvp);
        singleView = (ImageView) view.findViewById(R.id.banner_single_iv);
        singleView.setOnClickListener(listener);

        twoImageLayout = (LinearLayout) view.findViewById(R.id.banner_two_img_ll);
        bannerTwoIv1 = (ImageView) view.findViewById(R.id.banner_two_iv1);
        bannerTwoIv2 = (ImageView) view.findViewById(R.id.banner_two_iv2);
        bannerTwoIv1.setOnClickListener(listener);
        bannerTwoIv2.setOnClickListener(listener);

        threeImageLayout = (LinearLayout) view.findViewById(R.id.banner_three_img_ll);
        bannerThreeIv1 = (ImageView) view.findViewById(R.id.banner_three_iv1);
        bannerThreeIv2 = (ImageView) view.findViewById(R.id.banner_three_iv2);
        bannerThreeIv3 = (ImageView) view.findViewById(R.id.banner_three_iv3);
        bannerThreeIv1.setOnClickListener(listener);
        bannerThreeIv2.setOnClickListener(listener);
        bannerThreeIv3.setOnClickListener(listener);

        linePageIndicator = (CirclePageIndicator) view.findViewById(R.id.head_home_fragment_indicator);
        // The indicator starts hidden. Only the carousel style makes it visible, and initBanner
        // then chooses between VISIBLE and INVISIBLE by page count.
        linePageIndicator.setVisibility(GONE);
    }

    /**
     * height is passed together with the fixed 750 to BannerFactory.calculateModeHeight to size
     * the images. A style outside 0 to 3 only records activity and style and changes no views.
     */
    public void setBannerData(Activity context, int modularStyle, List<BannerAdBean> adModelList, int height) {
        this.activity = context;
        this.modularStyle = modularStyle;
        switch (modularStyle) {
            case 0:// 1.单张
                BannerAdBean m = null;
                // With an empty list m stays null, and the view keeps whatever visibility and
                // images it had before.
                if (adModelList.size() > 0) {
                    m = adModelList.get(0);
                }
                if (m != null) {
                    bannerPagerLayout.setVisibility(View.GONE);
                    twoImageLayout.setVisibility(View.GONE);
                    threeImageLayout.setVisibility(View.GONE);
                    singleView.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams lp = singleView.getLayoutParams();
                    // Only the height is set here; the width comes from the layout. requestLayout
                    // makes the new height take effect.
                    lp.height = BannerFactory.calculateModeHeight(750, height);
                    singleView.requestLayout();
                    if (adModelList.size() != 0) {

                        // The single image's URL is passed through PictureSpaceCenter with 800,
                        // against 400 for each grid image.
                        String picUrl = PictureSpaceCenter.getHandledUrl(context, adModelList.get(0).getBannerUrl(), 800);
                        WelreVioImageLoader.getInstance().loadImage(picUrl, R.drawable.ic_img_default, singleView);
                        singleView.setTag(R.id.tag, adModelList.get(0));
                    }
                }
                break;
            case 1:// 2.滚动
                // Visibility is switched even when the list is empty. In that case initBanner is
                // skipped and the pager keeps any earlier adapter.
                linePageIndicator.setVisibility(View.VISIBLE);
                bannerPagerLayout.setVisibility(View.VISIBLE);
                singleView.setVisibility(View.GONE);
                twoImageLayout.setVisibility(View.GONE);
                threeImageLayout.setVisibility(View.GONE);

                List<BaseModel> banners = new ArrayList<>();
                if (adModelList.size() != 0) {
                    for (int i = 0; i < adModelList.size(); i++) {
                        BannerAdBean adModel = adModelList.get(i);
                        BaseModel model = new BaseModel();
                        model.setPicUrl(adModel.getBannerUrl());
                        model.setType(adModel.getAdvertisementType());
                        model.setTitle(adModel.getTitle());
                        model.setContent(adModel.getContent());
                        // A linkId containing "http" is stored as url. Any other value, including
                        // an empty one, goes into linkId. The click listener applies the same
                        // split.
                        if (!StringUtils.isEmpty(adModel.getLinkId()) && adModel.getLinkId().contains("http"))
                            model.setUrl(adModel.getLinkId());
                        else
                            model.setLinkId(adModel.getLinkId());
                        model.setId(adModel.getAdvertisementId());
                        banners.add(model);
                    }
                    initBanner(banners, context, 750, height);
                }
                break;
            case 2:// 3.两张
                setGridView(context, 2, adModelList, height);
                break;
            case 3:// 4.三张
                setGridView(context, 3, adModelList, height);
                break;

        }

    }

    /**
     * 初始化滚动banner
     */
    private void initBanner(List<BaseModel> banners, final Activity context, int w, int h) {
        // The computed height is applied to both the container and the pager, so the pager fills
        // the resized container. The adapter also receives it for its pages.
        int bannerHeight = BannerFactory.calculateModeHeight(w, h);
        bannerPagerLayout.getLayoutParams().height = bannerHeight;
        requestLayout();
        BannerAdapter bannerAdapter = new BannerAdapter(context, bannerHeight);
        ViewGroup.LayoutParams layoutParams = bannerViewPager.getLayoutParams();
        layoutParams.height = bannerHeight;
        bannerViewPager.setLayoutParams(layoutParams);
        bannerAdapter.setBanners(banners);
        // The adapter must be on the pager before setViewPager, because the ViewPagerIndicator
        // library requires the pager to already have an adapter.
        bannerViewPager.setAdapter(bannerAdapter);
        linePageIndicator.setViewPager(bannerViewPager);
        // With a single page the indicator is set INVISIBLE rather than GONE, so the dots
        // disappear but keep their space in the layout.
        if (bannerAdapter.getCount() > 1) {
            linePageIndicator.setVisibility(View.VISIBLE);
        } else {
            linePageIndicator.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * 设置两张和三张图样式
     */
    private void setGridView(Context context, int spanCount, List<BannerAdBean> list, int height) {
        // The list must hold at least spanCount items. Indexes 0 and 1, plus 2 for three images,
        // are read without a size check, so a shorter list throws IndexOutOfBoundsException. Any
        // spanCount other than 2 takes the three-image branch.
        bannerPagerLayout.setVisibility(GONE);
        singleView.setVisibility(GONE);
        int bannerHeight = BannerFactory.calculateModeHeight(750, height);
        if (spanCount == 2) {
            threeImageLayout.setVisibility(GONE);
            twoImageLayout.setVisibility(VISIBLE);
            // All images in a row get the same computed height, while their widths come from the
            // LinearLayout.
            bannerTwoIv1.getLayoutParams().height = bannerHeight;
            bannerTwoIv2.getLayoutParams().height = bannerHeight;
            requestLayout();
            // The click listener reads this tag to find the ad behind the image.
            bannerTwoIv1.setTag(R.id.tag, list.get(0));
            bannerTwoIv2.setTag(R.id.tag, list.get(1));
            String picUrl1 = PictureSpaceCenter.getHandledUrl(context, list.get(0).getBannerUrl(), 400);
            String picUrl2 = PictureSpaceCenter.getHandledUrl(context, list.get(1).getBannerUrl(), 400);
            WelreVioImageLoader.getInstance().loadImage(picUrl1, R.drawable.ic_img_default, bannerTwoIv1);
            WelreVioImageLoader.getInstance().loadImage(picUrl2, R.drawable.ic_img_default, bannerTwoIv2);


        } else {
            twoImageLayout.setVisibility(GONE);
            threeImageLayout.setVisibility(VISIBLE);
            bannerThreeIv1.getLayoutParams().height = bannerHeight;
            bannerThreeIv2.getLayoutParams().height = bannerHeight;
            bannerThreeIv3.getLayoutParams().height = bannerHeight;
            this.requestLayout();
            String picUrl1 = PictureSpaceCenter.getHandledUrl(context, list.get(0).getBannerUrl(), 400);
            String picUrl2 = PictureSpaceCenter.getHandledUrl(context, list.get(1).getBannerUrl(), 400);
            String picUrl3 = PictureSpaceCenter.getHandledUrl(context, list.get(2).getBannerUrl(), 400);
            WelreVioImageLoader.getInstance().loadImage(picUrl1, R.drawable.ic_img_default, bannerThreeIv1);
            WelreVioImageLoader.getInstance().loadImage(picUrl2, R.drawable.ic_img_default, bannerThreeIv2);
            WelreVioImageLoader.getInstance().loadImage(picUrl3, R.drawable.ic_img_default, bannerThreeIv3);
            bannerThreeIv1.setTag(R.id.tag, list.get(0));
            bannerThreeIv2.setTag(R.id.tag, list.get(1));
            bannerThreeIv3.setTag(R.id.tag, list.get(2));
        }
    }

    /**
     * Shared by the single image and all grid images. A view without a tag is ignored.
     */
    OnClickListener listener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            BannerAdBean model = (BannerAdBean) view.getTag(R.id.tag);
            if (model != null) {
                // The event name depends on the style stored by the last setBannerData call, not
                // on which view was clicked.
                switch (modularStyle) {

                    case 0:// 1.单张
                        MobclickAgent.onEvent(activity, "bannerSingle");
                        break;
                    case 1:// 2.滚动
                        MobclickAgent.onEvent(activity, "bannerCarousel");
                        break;
                    case 2:// 3.两张
                        MobclickAgent.onEvent(activity, "bannerTwo");
                        break;
                    case 3:// 4.三张
                        MobclickAgent.onEvent(activity, "bannerThree");
                        break;
                }
                // This copy carries more fields than the carousel copy in setBannerData, adding
                // price and linkValue, before UIHelper opens the ad detail with the stored
                // activity.
                BaseModel baseModel = new BaseModel();
                baseModel.setContent(model.getContent());
                if (!StringUtils.isEmpty(model.getLinkId()) && model.getLinkId().contains("http"))
                    baseModel.setUrl(model.getLinkId());
                else
                    baseModel.setLinkId(model.getLinkId());
                baseModel.setId(model.getAdvertisementId());
                baseModel.setPrice(model.getPrice());
                baseModel.setTitle(model.getTitle());
                baseModel.setType(model.getAdvertisementType());
                baseModel.setPicUrl(model.getBannerUrl());
                baseModel.setLinkValue(model.getLinkValue());
                UIHelper.startADDetail(activity, baseModel);
            }
        }
    };

}
