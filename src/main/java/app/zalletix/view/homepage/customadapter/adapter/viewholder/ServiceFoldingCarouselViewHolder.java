/*
 * Fills a home-page service module shown as a swipeable carousel: a header with an icon, a title
 * and an optional "more" link, above a ViewPager with one page per service. The constructor binds
 * the views and wires the pager to an inner PagerAdapter and to a line indicator. setData then
 * stores the module bean, updates the header and hands the bean to the pager adapter, which
 * rebuilds its page cache. Header taps open the module's service list and page taps open that
 * service's detail, both through UIHelper. The header tap reads the stored bean, so setData must
 * have run before it.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.model.javabean.homepage.HomeServiceModulesBean;
import app.zalletix.view.homepage.customadapter.bean.BaseDataBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.image.PictureSpaceCenter;
import com.sylarix.androidframe.common.text.StringUtils;
import com.viewpagerindicator.LinePageIndicator;

import java.text.DecimalFormat;

public class ServiceFoldingCarouselViewHolder {
    private Context mContext;

    @Bind(R.id.modular_icon)
    ImageView modularIcon;
    @Bind(R.id.modular_title)
    TextView modularTitle;
    @Bind(R.id.more_btn)
    TextView moreBtn;
    @Bind(R.id.goods_more)
    RelativeLayout goodsMore;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.indicator)
    LinePageIndicator indicator;
    private SingleGoodsCarouselPagerAdapter mPageAdapter;
    private HomeServiceModulesBean mHomeServiceModulesBean;

    /**
     * Formats prices with exactly two decimals, e.g. 12.5 becomes "12.50".
     */
    private DecimalFormat df = new DecimalFormat("0.00");

    public ServiceFoldingCarouselViewHolder(View itemView) {
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();
        mPageAdapter = new SingleGoodsCarouselPagerAdapter();
        viewPager.setAdapter(mPageAdapter);
        viewPager.setCurrentItem(0);
        // The indicator is attached only after the pager has its adapter, because
        // LinePageIndicator refuses a ViewPager without one.
        indicator.setViewPager(viewPager);
    }

    @OnClick(R.id.goods_more)
    public void onViewClicked() {
        UIHelper.goServiceList(mContext, mHomeServiceModulesBean.getModularId(), mHomeServiceModulesBean.getModularTitle());
    }

    public void setData(BaseDataBean<HomeServiceModulesBean> data) {

        mHomeServiceModulesBean = data.getData();


        // An isShowMore of 1 shows the more label and makes the header row clickable, and 0 hides
        // it and turns clicks off; any other value leaves the previous state unchanged.
        if (mHomeServiceModulesBean.getIsShowMore() == 1) {
            moreBtn.setVisibility(View.VISIBLE);
            goodsMore.setClickable(true);
        } else if (mHomeServiceModulesBean.getIsShowMore() == 0) {
            moreBtn.setVisibility(View.GONE);
            goodsMore.setClickable(false);
        }

        // The indicator is shown only when there is more than one page; INVISIBLE rather than GONE
        // keeps its space, so the header height does not change.
        if (mHomeServiceModulesBean.getItemTotal() > 1) {
            indicator.setVisibility(View.VISIBLE);
        } else {
            indicator.setVisibility(View.INVISIBLE);
        }
        WelreVioImageLoader.getInstance().loadImage(mHomeServiceModulesBean.getModularIcon(), modularIcon);
        modularTitle.setText(mHomeServiceModulesBean.getModularTitle());
        //viewpager
        mPageAdapter.setData(mHomeServiceModulesBean);

    }

    /**
     * Caches one inflated view per position. Pages are built once per setData and re-added to
     * the container when the pager needs them again.
     */
    private class SingleGoodsCarouselPagerAdapter extends PagerAdapter {

        private SparseArray<View> layouts;
        private HomeServiceModulesBean data;

        public SingleGoodsCarouselPagerAdapter() {

        }

        private void setData(HomeServiceModulesBean datas) {
            // A fresh cache drops the pages built for the previous module, so new data is never
            // shown in stale views.
            layouts = new SparseArray<>();
            data = datas;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // itemTotal sets the page count, so it must not exceed the size of modularDataList,
            // which instantiateItem indexes by position.
            return data != null ? data.getItemTotal() : 0;
        }

        @Override
        public int getItemPosition(Object object) {
            // Every page reports POSITION_NONE, so on notifyDataSetChanged the pager
            // re-instantiates all pages.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is its own key, because instantiateItem returns the page view itself.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // A page is built only on the first request for its position after setData; later
            // requests reuse the cached view along with its listener and loaded image.
            if (layouts.get(position) == null) {

                View layout = LayoutInflater.from(container.getContext()).inflate(R.layout.item_service_carousel, null);

                RelativeLayout newProductLl = (RelativeLayout) layout.findViewById(R.id.new_product_ll);
                TextView memberPriceTv = (TextView) layout.findViewById(R.id.member_price);
                ImageView goodsPicIv = (ImageView) layout.findViewById(R.id.goods_pic);
                TextView titleTv = (TextView) layout.findViewById(R.id.title);
                TextView summaryTv = (TextView) layout.findViewById(R.id.tv_summary);

                // modularData is final so that the click lambda keeps the item of this page.
                final HomeServiceModulesBean.ModularData modularData = data.getModularDataList().get(position);
                newProductLl.setOnClickListener(v -> UIHelper.goServiceDetail(mContext, modularData.getServiceId()));

                summaryTv.setText(modularData.getSummary());

                // The image is loaded only for a non-empty URL, after the URL passes through
                // PictureSpaceCenter.getHandledUrl, with list_loading_goods2 shown while it loads.
                if (!StringUtils.isEmpty(modularData.getPicUrl())) {
                    String picUrl = PictureSpaceCenter.getHandledUrl(mContext, modularData.getPicUrl(), 400);
                    WelreVioImageLoader.getInstance().loadImage(picUrl, R.drawable.list_loading_goods2, goodsPicIv);
                }
                titleTv.setText(modularData.getTitle());

                if (!StringUtils.isEmpty(modularData.getMemberPrice() + "")) {
                    // The price is shown with a yuan sign and two decimals, e.g. 8 becomes
                    // "¥8.00".
                    memberPriceTv.setText("¥" + df.format(modularData.getMemberPrice()));
                }

                layouts.put(position, layout);
            }
            // A cached page may already be a child, and adding it twice would throw.
            if (container.indexOfChild(layouts.get(position)) == -1) {
                container.addView(layouts.get(position));
            }

            return layouts.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view stays in layouts, so instantiateItem can later add the same instance back
            // without inflating it again.
            container.removeView((View) object);
        }
    }

}
