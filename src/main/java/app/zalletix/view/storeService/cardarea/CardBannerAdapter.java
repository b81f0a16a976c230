/*
 * Pages through card banner images, one inflated item view per BaseModel. The item views are built
 * in advance by setImageViews, and setBanners rebuilds them before notifying, so the view list and
 * the banner list keep the same length. Each time a page is instantiated, its image is loaded from
 * the model's picUrl and tagged with its position. The click listener reads that tag back. With
 * type 1 a click opens the image viewer tool, guarded against fast repeat clicks; any other type
 * opens the ad detail for that banner.
 */
package app.zalletix.view.storeService.cardarea;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;

import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.Component.pictureSaver.MagnifyImageSaveTool;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.safe.FastClickAvoider;
import com.sylarix.androidframe.customView.BannerViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class CardBannerAdapter extends PagerAdapter {
    private static final String TAG = "BannerAdapter";
    private ArrayList<View> images;
    private List<BaseModel> banners;

    private Context context;
    private int height;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
    /**
     * -1 is passed straight to the image loader as the placeholder resource when no default image
     * is given.
     */
    private int defaultImageRes = -1;
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();
    /**
     * 1 selects the picture viewer on click; the default 0 opens ad detail.
     */
    private int type = 0;
    /**
     * getItemPosition dereferences this field, but only the constructor taking a BannerViewPager
     * sets it.
     */
    private BannerViewPager mViewPager;
    private MagnifyImageSaveTool imageSaveTool;

    public CardBannerAdapter(Context context, ArrayList<BaseModel> banners, int height) {
        initData(context, banners, height);
    }
    public CardBannerAdapter(Context context, ArrayList<BaseModel> banners, int height, ImageView.ScaleType scaleType, int type) {
        this.type = type;
        this.scaleType = scaleType;
        initData(context, banners, height);
    }

    public CardBannerAdapter(Context context, ArrayList<BaseModel> banners, int height, ImageView.ScaleType scaleType, int type , int defaultImageRes) {
        this.defaultImageRes = defaultImageRes;
        this.type = type;
        this.scaleType = scaleType;
        initData(context, banners, height);
    }

    /**
     * Default height is 150dp converted to pixels for the current display.
     */
    public CardBannerAdapter(Context context, ArrayList<BaseModel> banners) {
        this(context, banners, DimensUtil.dpToPixels(context, 150.0F));
    }

    /**
     * Starts with no banners, so getCount is 0 until setBanners is called.
     */
    public CardBannerAdapter(Context context, int height) {
        this(context, null, height);
    }

    public CardBannerAdapter(Context context, int height, BannerViewPager mViewPager) {
        this(context, null, height);
        this.mViewPager = mViewPager;
    }

    private void initData(Context context, ArrayList<BaseModel> banners, int height) {
        this.banners = banners;
        this.context = context;
        this.height = height;
        images = new ArrayList<>();
        imageSaveTool = new MagnifyImageSaveTool();
        setImageViews();
        initOption();
    }

    private void initOption() {
    }

    /**
     * Inflating with a null parent means the layout root's own layout_ params are not applied; the
     * ViewPager supplies its own. No views are made when banners is null.
     */
    private void setImageViews() {
        images.clear();
        if (banners != null) {
            for (int i = 0; i < banners.size(); i++) {
                View view = LayoutInflater.from(context).inflate(R.layout.layout_card_banner_item, null);
                images.add(view);
            }
        }
    }

    public List<BaseModel> getBanners() {
        return banners;
    }

    /**
     * The views must be rebuilt before notifyDataSetChanged, since getCount reads the view list,
     * not the banner list.
     */
    public void setBanners(List<BaseModel> banners) {
        this.banners = banners;
        setImageViews();
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return images == null ? 0 : images.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Views are cached and reused, and adding a view that already has a parent throws, so it
        // is added only when absent.
        if (container.indexOfChild(images.get(position)) == -1)
            container.addView(images.get(position));
        ImageView iv = (ImageView) images.get(position).findViewById(R.id.iv_card);
        BaseModel baseModel = banners.get(position);
        String url = baseModel.getPicUrl();
        WelreVioImageLoader.getInstance().loadImage(url , defaultImageRes , iv);
        // The position tag is what the click listener uses to find the banner, so it is refreshed
        // on every instantiation.
        iv.setTag(R.id.tag_position, position);
        iv.setOnClickListener(onClickListener);
        return images.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // If the view list shrank after setBanners, the cached view for this position is gone, so
        // the child at that index is removed instead.
        if (images.size() > position && images.get(position) != null)
            container.removeView(images.get(position));
        else if (container.getChildAt(position) != null)
            container.removeViewAt(position);
    }

    @Override
    public int getItemPosition(Object object) {
        int pos = (int) ((View) object).getTag(R.id.tag_position);
        // Only the page whose position matches the pager's new current item is reported as
        // POSITION_NONE and recreated. For example, with new current item 2, only the page tagged
        // 2 is rebuilt; all others are kept.
        return mViewPager.getNewCurrentItem() == pos ? PagerAdapter.POSITION_NONE : PagerAdapter.POSITION_UNCHANGED;
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag(R.id.tag_position);
            BaseModel banner = banners.get(position);
            if (banner != null) {
                if (type == 1)//商品轮播
                {
                    if (!fastClickAvoider.isFastClick()) {
                        MobclickAgent.onEvent(context, "goodsDetailPictureEvent");
                        // The tool receives the full banner list and the tapped index, so it can
                        // page through every image starting at the one tapped.
                        imageSaveTool.setDatas(context, banners, position);
                        imageSaveTool.setShowDown(v);
                    }
                } else {
                    UIHelper.startADDetail(context, banner);
                }
            }
        }
    };
}
