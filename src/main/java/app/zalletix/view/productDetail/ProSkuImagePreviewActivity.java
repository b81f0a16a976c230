/*
 * Shows the SKU group name and one enlarged image, both passed in through the intent extras
 * skuGroup and imageUrl. initView looks up the views first. init then sets a default height, loads
 * the extras into those views and installs a touch listener on the root layout that closes the
 * activity. An inner pager adapter maps positions in an ImageView array to images taken from the
 * product's first SKU property. It falls back to the product picture, or to a plain url array when
 * there are no SKU properties.
 */
package app.zalletix.view.productDetail;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.productDetail.ProDetailBean;
import app.zalletix.model.javabean.productDetail.ProSkuPropsBean;
import app.zalletix.view.RealBaseActivity;

import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.image.PictureSpaceCenter;
import com.sylarix.androidframe.common.text.StringUtils;

/**
 * 选择sku图片
 */

public class ProSkuImagePreviewActivity extends RealBaseActivity implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    private TextView pagerView;
    private TextView skuNameView;
    private ImageView[] imageViews;
    private String imageUrl;
    private String skuGroup;
    private ImageView bigImageView;

    private ProDetailBean proDetailModel;
    private String[] skuImageUrl;

    private int height;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_pro_sku_image_preview,0);
    }

    @Override
    public void init() {
        super.init();
        // The default height is 350 dp converted to pixels for this screen's density.
        height = DimensUtil.dpToPixels(this, 350); // 默认
        // getModel writes into skuNameView and bigImageView, so initView must already have run
        // before init.
        getModel();
        initListener();
    }

    @Override
    public void initView() {
        super.initView();
        setFirstLoading(false);

        viewPager = (ViewPager) findViewById(R.id.pro_sku_image_vp);
        skuNameView = (TextView) findViewById(R.id.pro_sku_name_tv);
        pagerView = (TextView) findViewById(R.id.pro_sku_pager_tv);
        bigImageView = (ImageView) findViewById(R.id.pro_big_image_iv);

        skuNameView.setVisibility(View.VISIBLE);
        pagerView.setVisibility(View.GONE);
    }

    /**
     * 获取页面传递过来的数据
     *
     */
    private void getModel() {
        imageUrl = getIntent().getStringExtra("imageUrl");
        skuGroup = getIntent().getStringExtra("skuGroup");

        skuNameView.setText(skuGroup);
        String url = imageUrl;
        // The raw extra is rewritten by PictureSpaceCenter.getHandledUrl with 600 before it
        // reaches the image loader. A missing imageUrl extra arrives here as null.
        url = PictureSpaceCenter.getHandledUrl(this, url, 600);
        if (height == DimensUtil.dpToPixels(this, 150)) {
            WelreVioImageLoader.getInstance().loadImage(url, R.drawable.list_loading_banner, bigImageView);
        } else {
            WelreVioImageLoader.getInstance().loadImage(url, R.drawable.list_loading_banner, bigImageView);
        }

    }

    private void initViewPager() {
        viewPager.setCurrentItem(0);
        viewPager.setAdapter(new ImagePagerAdapter(imageViews));
        viewPager.setOnPageChangeListener(this);
        onPageSelected(0);

    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void initListener() {
        final LinearLayout contentLayout = (LinearLayout) findViewById(R.id.pro_sku_image_select_ll);
        findViewById(R.id.pro_sku_select_main_rl).setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // This runs for every motion event that reaches the root, including the first
                // ACTION_DOWN. Once contentLayout is laid out with any height, its bottom is
                // positive and the activity finishes. For example, top 0 and bottom 600 still pass
                // the check.
                int h = contentLayout.getTop();
                if (h > 0 || contentLayout.getBottom() > 0) {
                    ProSkuImagePreviewActivity.this.finish();
                }
                // Returning false leaves the event unconsumed, so the root's own touch handling
                // still runs.
                return false;
            }
        });
    }

    /**
     * ViewPager适配器
     */
    class ImagePagerAdapter extends PagerAdapter {
        private ImageView[] views;

        public ImagePagerAdapter(ImageView[] images) {
            views = images;
        }

        @Override
        public int getCount() {
            // The page count is the length of the array given to the constructor, so a null array
            // throws here.
            return views.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // the key object.
            return view == o;

        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(views[position]);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Adds the prebuilt view for this position with MATCH_PARENT width (-1) and
            // WRAP_CONTENT height (-2). destroyItem removes that same instance, so each position
            // reuses one ImageView.
            container.addView(views[position], -1, -2);
            if (proDetailModel.getSkuProps() != null
                    && proDetailModel.getSkuProps().length != 0) {
                // The first SKU property's value at the same index supplies the image, so that
                // property needs at least as many values as there are pages. A value with an empty
                // url falls back to the product picture, and proDetailModel must be set before any
                // page is built.
                ProSkuPropsBean.Value subValues = proDetailModel.getSkuProps()[0].getValues()[position];
                WelreVioImageLoader.getInstance().loadImage(
                        StringUtils.isEmpty(subValues.getImageUrl()) ? proDetailModel.getPicUrl()
                                : subValues.getImageUrl(), R.drawable.list_loading_banner, views[position]);
            } else {
                // Without SKU properties the url comes from skuImageUrl, which must then hold one
                // entry per page.
                WelreVioImageLoader.getInstance().loadImage(skuImageUrl[position], R.drawable.list_loading_banner,
                        views[position]);

            }
            return views[position];
        }
    }


}
