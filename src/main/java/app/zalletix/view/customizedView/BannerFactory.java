/*
 * Builds home-page banner ad views in six layouts: one full-width image, a two- or three-column
 * grid, an auto-turning carousel, one large image beside two small ones, one image above a
 * horizontal strip, and a horizontal strip on its own. Most image heights come from
 * calculateModeHeight, which scales a height designed for a 750-wide layout up to the real screen
 * width. Every tap ends in doBannerAdClickIntent, which copies the ad's fields into a BaseModel
 * and opens the ad detail screen through UIHelper. The instance methods need an object from
 * getInstance, while the static methods can be called directly.
 */
package app.zalletix.view.customizedView;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.core.App;
import app.zalletix.model.javabean.homepage.BannerAdBean;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.blankj.utilcode.util.ScreenUtils;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.image.PictureSpaceCenter;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.customView.ExactlyGridView;
import com.sylarix.module.base.U1CityAdapter;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.LinePageIndicator;

import java.util.List;

/**
 * Function  banner工厂类
 */

public class BannerFactory {

    /**
     * Holds the context passed in by getInstance, which RecycleAdViewAdapter later uses for its
     * taps.
     */
    private BannerFactory(Context context) {
        mContext = context;
    }

    private Context mContext;

    public static BannerFactory getInstance(Context context) {
        // Each call makes a new factory, and it keeps the application context rather than the
        // caller's.
        return new BannerFactory(context.getApplicationContext());
    }

    /****************单个****************/

    public View singleBannerView(final Context context, int modularHeight, final BannerAdBean bannerAdBean) {
        // The image fills the screen width, and its height is modularHeight scaled by
        // calculateModeHeight, e.g. 200 on a 1080-pixel screen gives 1080 * 200 / 750 = 288.
        View singleView = LayoutInflater.from(context).inflate(R.layout.banner_single_view, null);
        ImageView bannerView = (ImageView) singleView.findViewById(R.id.single_banner_iv);
        bannerView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ViewGroup.LayoutParams layoutParams = bannerView.getLayoutParams();
        layoutParams.width = DimensUtil.getDisplayWidth(context);//图片宽高
        layoutParams.height = calculateModeHeight(750, modularHeight);
        bannerView.setLayoutParams(layoutParams);
        bannerView.requestLayout();
        // A null bean leaves the view with no image load and no click listener.
        if (bannerAdBean != null) {
            String picUrl = PictureSpaceCenter.getHandledUrl(context, bannerAdBean.getBannerUrl(), 800);
            WelreVioImageLoader.getInstance().loadImage(picUrl, R.drawable.ic_img_default, bannerView);
            bannerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doBannerAdClickIntent(context, bannerAdBean);
                }
            }); //点击事件
        }

        return singleView;
    }

    /****************多个,2个，4个****************/

    public View moreBannerView(Context context, int modolarHeight, final List<BannerAdBean> beanList, int modolarModel) {
        // Returns a grid with one cell per bean, and each cell opens its own ad when tapped.
        ExactlyGridView bannerGridView = new ExactlyGridView(context);
        bannerGridView.setGravity(Gravity.CENTER);
        bannerGridView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Model values 2 and 4 give two columns, and any other value gives three; both use 16 dp
        // spacing.
        if (modolarModel == 2 || modolarModel == 4) {

            bannerGridView.setNumColumns(2);
            bannerGridView.setVerticalSpacing(DimensUtil.dpToPixels(context, 16));
            bannerGridView.setHorizontalSpacing(DimensUtil.dpToPixels(context, 16));
        } else {
            bannerGridView.setNumColumns(3);
            bannerGridView.setVerticalSpacing(DimensUtil.dpToPixels(context, 16));
            bannerGridView.setHorizontalSpacing(DimensUtil.dpToPixels(context, 16));
        }

        // The adapter gets the same model value, so its cell widths (half or a third of the
        // screen) match the column count.
        GridBannerViewAdapter adapter = new GridBannerViewAdapter(context, modolarHeight, modolarModel);
        adapter.setModels(beanList);
        bannerGridView.setAdapter(adapter);
        return bannerGridView;
    }

    /****************自动循环****************/

    public static View autoRunBannerView(Context context, int modularWidth, int bannerHeight, List<BannerAdBean> bannerLists, int adStyle) {
        // When adStyle is 1 the ConvenientBanner carousel is shown; any other value shows the
        // AutoScrollViewPager driven by AdPagerAdapter. Each branch hides the other pager.
        View viewRunBanner = LayoutInflater.from(context).inflate(R.layout.common_banner_view, null);
        ConvenientBanner viewPagerBanner = (ConvenientBanner) viewRunBanner.findViewById(R.id.convenient_banner);
        AutoScrollViewPager viewPager = (AutoScrollViewPager) viewRunBanner.findViewById(R.id.auto_scroll_view_pager);

        CirclePageIndicator mIndicator = (CirclePageIndicator) viewRunBanner.findViewById(R.id.head_home_fragment_indicator);
        LinePageIndicator line = (LinePageIndicator) viewRunBanner.findViewById(R.id.page_line);


        if (adStyle == 1) {
            viewPager.setVisibility(View.GONE);
            viewPagerBanner.setVisibility(View.VISIBLE);
            viewPagerBanner.setPageTransformer(new ScaleInTransformer());
            viewPagerBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
                @Override
                public NetworkImageHolderView createHolder() {
                    return new NetworkImageHolderView();
                }
            }, bannerLists)
                    .setPageIndicator(new int[]{R.drawable.banner_dot_indicator_cicle_nor, R.drawable.banner_dot_indicator_cicle_current});
            // The carousel moves on one page every 4000 ms.
            viewPagerBanner.startTurning(4000);// 开始自动翻页
        } else {
            viewPagerBanner.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
            mIndicator.setVisibility(View.GONE);
            line.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams lp = viewPager.getLayoutParams();
            // Converts dp to pixels and then halves it, e.g. 300 dp at density 3 gives 900 / 2 =
            // 450 pixels.
            lp.height = DimensUtil.dpToPixels(context, bannerHeight) / 2;
            viewPager.setLayoutParams(lp);
            viewPager.invalidate();
            // Auto scrolling is stopped, so this pager moves only when the user swipes.
            viewPager.stop();
            viewPager.setAutoIncreaseCount(0);
            viewPager.setPageTransformer(true, new ScaleInTransformer());
            final AdPagerAdapter adPagerAdapter = new AdPagerAdapter();
            // The adapter is attached before its data is set and before the line indicator is
            // bound, because binding the indicator reads the pager's adapter.
            viewPager.setAdapter(adPagerAdapter);
            adPagerAdapter.setData(bannerLists, modularWidth, bannerHeight, context);
            line.setViewPager(viewPager);

        }
        return viewRunBanner;
    }

    /*
    * 左图，右边两个
    * */
    public static View leftAndRightBanner(final Context context, int view1Height, final List<BannerAdBean> list) {
        // The list needs at least three beans: index 0 fills the large left image, and indexes 1
        // and 2 fill the right-hand pair. The click listeners read the list only when tapped.
        View viewRunBanner = LayoutInflater.from(context).inflate(R.layout.left_and_right_banner, null);
        viewRunBanner.setVisibility(View.VISIBLE);
        ImageView leftBannerView = (ImageView) viewRunBanner.findViewById(R.id.banner_left_big_iv);
        ImageView rightBannerTopView = (ImageView) viewRunBanner.findViewById(R.id.banner_right_small_one_iv);
        ImageView rightBannerBottomView = (ImageView) viewRunBanner.findViewById(R.id.banner_right_small_two_iv);

        leftBannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doBannerAdClickIntent(context, list.get(0));
            }
        });
        rightBannerTopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doBannerAdClickIntent(context, list.get(1));
            }
        });
        rightBannerBottomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doBannerAdClickIntent(context, list.get(2));
            }
        });

        WelreVioImageLoader.getInstance().loadImage(list.get(0).getBannerUrl(), R.drawable.ic_img_default, leftBannerView);
        WelreVioImageLoader.getInstance().loadImage(list.get(1).getBannerUrl(), R.drawable.ic_img_default, rightBannerTopView);
        WelreVioImageLoader.getInstance().loadImage(list.get(2).getBannerUrl(), R.drawable.ic_img_default, rightBannerBottomView);

        return viewRunBanner;
    }

    /*
    * 上下两栏布局
    * */
    public View topAndBottomBanner(final Context context, int view1Height, int view2Height, final List<BannerAdBean> list) {
        View viewRunBanner = LayoutInflater.from(context).inflate(R.layout.banner_top_bottom, null);

        ImageView topImageView = (ImageView) viewRunBanner.findViewById(R.id.banner_top_iv);

        // The strip scrolls horizontally.
        RecyclerView recyclerView = (RecyclerView) viewRunBanner.findViewById(R.id.banner_bottom_rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Bean 0 goes to the top image and every later bean goes to the strip, so the list needs
        // at least one bean. view1Height is passed as the item width and view2Height as the item
        // height.
        RecyclerView.Adapter adapter = new RecycleAdViewAdapter(list.subList(1, list.size()), view1Height, view2Height);
        recyclerView.setAdapter(adapter);

        WelreVioImageLoader.getInstance().loadImage(list.get(0).getBannerUrl(), R.drawable.ic_img_default, topImageView);

        topImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doBannerAdClickIntent(context, list.get(0));
            }
        });

        return viewRunBanner;
    }

    /*
   * 多个广告recyclerView
   * */
    public View moreAdRecycle(Context context, int bannerHeight, int width, List<BannerAdBean> list) {
        // Unlike topAndBottomBanner, this strip shows every bean in the list, on a white
        // background.
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setBackgroundColor(Color.WHITE);
        RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        RecyclerView.Adapter adapter = new RecycleAdViewAdapter(list, width, bannerHeight);
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    /**
     * A non-static inner class, so taps can reach the factory's mContext.
     */
    private class RecycleAdViewAdapter extends RecyclerView.Adapter {

        private int bannerWidth;
        private int bannerHeight;
        private List<BannerAdBean> list;

        public RecycleAdViewAdapter(List<BannerAdBean> list, int bannerWidth, int bannerHeight) {
            this.list = list;
            this.bannerWidth = bannerWidth;
            this.bannerHeight = bannerHeight;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
            // Inflated with the application context and with no parent.
            View view = LayoutInflater.from(App.getContext()).inflate(R.layout.item_banner_recycle, null);
            return new BannerRecycleViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            BannerRecycleViewHolder bannerRecycleViewHolder = (BannerRecycleViewHolder) holder;
            //最后一张item 的右边框显示
            if (position == list.size() - 1) {
                bannerRecycleViewHolder.rightView.setVisibility(View.VISIBLE);
            } else {
                bannerRecycleViewHolder.rightView.setVisibility(View.GONE);
            }

            //图片高宽
            ViewGroup.LayoutParams lp = bannerRecycleViewHolder.imageView.getLayoutParams();

            // The height is scaled from bannerHeight, and the width keeps the ad's own
            // width-to-height ratio: with bannerHeight 300 on a 1080-pixel screen the height is
            // 432, and an ad width of 250 gives 250 * 432 / 300 = 360.
            lp.height = calculateModeHeight(750, bannerHeight);
            lp.width = list.get(position).getAdvertisementWidth() * lp.height / bannerHeight;//图片宽高
            /*
                图片
             */
            final BannerAdBean bannerAdBean = list.get(position);
            if (bannerAdBean != null) {
                WelreVioImageLoader.getInstance().loadImage(bannerAdBean.getBannerUrl(), R.drawable.ic_img_default, bannerRecycleViewHolder.imageView);
            }
            bannerRecycleViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the ad with the factory's application context, not the item view's
                    // context.
                    doBannerAdClickIntent(mContext, bannerAdBean);
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class BannerRecycleViewHolder extends RecyclerView.ViewHolder {
            private ImageView imageView;
            private View rightView;

            public BannerRecycleViewHolder(View itemView) {
                super(itemView);
                imageView = (ImageView) itemView.findViewById(R.id.item_banner_recycle_iv);
                rightView = (itemView.findViewById(R.id.right_view));
            }
        }
    }


    /***********************要用到的适配类**********************/

    /*
        多个图片的显示类
     */
    private static class GridBannerViewAdapter extends U1CityAdapter<BannerAdBean> {
        /**
         * Cell width depends on the model value given to moreBannerView, and cell height on
         * modolarHeight scaled by calculateModeHeight.
         */
        private Context context;
        private int height;
        private int modolarStyle;

        public GridBannerViewAdapter(Context context, int modolarHeight, int modolarModel) {
            super(context);
            this.context = context;
            this.height = modolarHeight;
            this.modolarStyle = modolarModel;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new ImageView is built on every call; convertView is not reused.
            ImageView bannerView = new ImageView(context);
            bannerView.setBackgroundColor(Color.WHITE);
            bannerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            bannerView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            ViewGroup.LayoutParams lp = bannerView.getLayoutParams();//图片宽高
            if (modolarStyle == 2 || modolarStyle == 4) {
                // Half the display width for models 2 and 4, and a third for any other value, e.g.
                // 1080 / 3 = 360.
                lp.width = DimensUtil.getDisplayWidth(context) / 2;
            } else {
                lp.width = DimensUtil.getDisplayWidth(context) / 3;//图片宽高
            }
            lp.height = calculateModeHeight(750, height);
            bannerView.setLayoutParams(lp);
            bannerView.requestLayout();
            final BannerAdBean bannerAdBean = getModels().get(position);
            if (bannerAdBean != null) {
                // The URL goes through PictureSpaceCenter.getHandledUrl with 400 here, where the
                // single banner uses 800.
                String picUrl = PictureSpaceCenter.getHandledUrl(context, bannerAdBean.getBannerUrl(), 400);
                WelreVioImageLoader.getInstance().loadImage(picUrl, R.drawable.ic_img_default, bannerView);
            }
            bannerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doBannerAdClickIntent(context, bannerAdBean);
                }
            }); //点击事件
            return bannerView;
        }

    }



    /*
       广告自动轮播的viewpagear view
    */
    private static class NetworkImageHolderView implements Holder<BannerAdBean> {
        /**
         * Set by createView and read by UpdateUI, so createView must run first; each holder serves
         * the one view it created.
         */
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // FIT_XY stretches the image to fill the view, ignoring its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(final Context context, int position, BannerAdBean data) {
            WelreVioImageLoader.getInstance().loadImage(data.getBannerUrl(), R.drawable.ic_img_default, imageView);
        }
    }

    /************************************辅助************************************/

    /** 根据比例和宽度计算高度 **/
    public static int calculateModeHeight(int contentWidth, int imageHeight) {
        // A zero width returns 0 instead of dividing by zero.
        if (contentWidth == 0) {
            return 0;
        }
        // Multiplies before dividing so integer division loses as little as possible, e.g. 1080 *
        // 200 / 750 = 288.
        return ScreenUtils.getScreenWidth() * imageHeight / contentWidth;
    }

    /*
        跳转
     */

    public static void doBannerAdClickIntent(Context context, BannerAdBean bannerAdBean) {
        // Copies the bean into a BaseModel and hands it to UIHelper.startADDetail, which opens the
        // ad detail screen.
        BaseModel baseModel = new BaseModel();
        baseModel.setContent(bannerAdBean.getContent());
        // A link id that contains "http" anywhere is sent as a URL; an empty or null link id, or
        // any other value, is sent as a plain link id.
        if (!StringUtils.isEmpty(bannerAdBean.getLinkId()) && bannerAdBean.getLinkId().contains("http")) {
            baseModel.setUrl(bannerAdBean.getLinkId());
        } else {
            baseModel.setLinkId(bannerAdBean.getLinkId());
        }
        baseModel.setId(bannerAdBean.getAdvertisementId());
        baseModel.setPrice(bannerAdBean.getPrice());
        baseModel.setTitle(bannerAdBean.getTitle());
        baseModel.setType(bannerAdBean.getAdvertisementType());
        baseModel.setPicUrl(bannerAdBean.getBannerUrl());
        baseModel.setLinkValue(bannerAdBean.getLinkValue());
        UIHelper.startADDetail(context, baseModel);

    }

}
