/*
 * Shows a promotion module as a header row above a carousel that is swiped sideways, one page per
 * promotion item. createView inflates the root once and binds the fields, so it must run before
 * setData, which uses them. setData stores the bean, empties the page cache, installs a fresh
 * pager adapter, links the line indicator, fills the header and wires a throttled header click
 * that opens a product list screen. The inner adapter reads mBean for its count and items and
 * keeps each built page in mLayouts.
 */
package app.zalletix.view.customizedView;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.customizedView.PromotionpBean;
import app.zalletix.view.customView.PromotionCountDownView;
import app.zalletix.view.product.productList.NewNationalPavilionActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.common.Debug;
import com.viewpagerindicator.LinePageIndicator;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

@Deprecated
public class PromotionWithSinglePicCarouselView implements ICustomPageView<PromotionpBean> {

    private View mRootView;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Page views cached by position, so instantiateItem reuses a view instead of inflating and
     * filling it again. setData empties it, so a new bean's pages are filled from that bean.
     */
    private final SparseArray<View> mLayouts = new SparseArray<>();

    private PromotionpBean mBean;
    private String mPageType;

    @Bind(R.id.module_icon_iv)
    ImageView  mModuleIconIv;//模板图标
    @Bind(R.id.module_title_tv)
    TextView   mModuleTitleTv;//模块主标题
    @Bind(R.id.module_more_tv)
    TextView   mModuleMoreTv;//跳转到更多页面
    @Bind(R.id.module_head_rl)
    View       mModuleHeadRl;//头部
    @Bind(R.id.view_pager)
    ViewPager  mViewPager;
    @Bind(R.id.indicator)
    LinePageIndicator mIndicator;// view_pager 交互

    public PromotionWithSinglePicCarouselView(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }


    @Override
    public View createView() {
        // The root is inflated only on the first call, and later calls return the same view. With
        // a null parent it gets no layout params from a parent when it is inflated.
        if (mRootView == null) {
            mRootView = mInflater.inflate(R.layout.item_custom_page_promotion_with_single_pic_carousel, null);
        }
        // Binding runs on every call, so the fields are bound again after destoryView has unbound
        // them.
        ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void setData(final PromotionpBean bean) {
        Debug.e(bean.toString());
        mBean = bean;
        mLayouts.clear();
        // Changes the height on the pager's existing layout params in place, using the value
        // DimensUtil.dpToPixels returns for 130.
        mViewPager.getLayoutParams().height= DimensUtil.dpToPixels(mContext,130);
        PromotionWithSinglePicCarouselPagerAdapter adapter = new PromotionWithSinglePicCarouselPagerAdapter();
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0);
        // Linked after setAdapter so the indicator reads the new adapter's page count.
        mIndicator.setViewPager(mViewPager);


        //模块图标
        if (!StringUtils.isEmpty(bean.getModularIcon())) {
            WelreVioImageLoader.getInstance().loadImage(bean.getModularIcon(),R.drawable.list_loading_special_banner
                ,mModuleIconIv);
        }

        //模块标题
        if (!StringUtils.isEmpty(bean.getModularTitle())) {
            mModuleTitleTv.setText(bean.getModularTitle());
        }

        // Only 1 and 0 are handled; any other value leaves the more label's visibility and the
        // header's clickable flag as they were.
        if (bean.getIsShowMore() == 1) {
            //显示
            mModuleMoreTv.setVisibility(View.VISIBLE);
            mModuleHeadRl.setClickable(false);
        }else if (bean.getIsShowMore() == 0){
            //不显示
            mModuleMoreTv.setVisibility(View.GONE);
            mModuleHeadRl.setClickable(true);
        }

        // An item total of 0 or 1 hides the indicator, since there is nothing to swipe between.
        if (bean.getItemTotal() > 1) {
            mIndicator.setVisibility(View.VISIBLE);
        }else{
            mIndicator.setVisibility(View.GONE);
        }

        //设置单击事件
        RxView.clicks(mModuleHeadRl).throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())  .subscribe(new Action1<Void>() {
            // throttleFirst passes the first click and drops the others for one second, so a
            // double tap opens one screen. The intent carries the module id of the bean captured
            // when setData ran, and the page type parsed as an int.
            @Override
            public void call(Void aVoid) {
                Intent intent = new Intent();
                intent.putExtra("ModularId", bean.getModularId());
                intent.putExtra("modularType", BaseParser.parseInt(mPageType));
                Debug.e("" + bean.getModularId());
                intent.setClass(mContext, NewNationalPavilionActivity.class);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public void destoryView() {
        // Clears the bound fields through the generated binder, so setData must not run again
        // until createView binds them.
        ButterKnife.unbind(this);
    }

    @Override
    public void setParams(Map params) {
    }


    //内部类 PromotionWithSinglePicCarouselPagerAdapter
    class PromotionWithSinglePicCarouselPagerAdapter extends PagerAdapter {

        /**
         * The count is the bean's item total, so setData must set mBean before the pager asks. The
         * data list must hold at least that many items, or the get in instantiateItem fails.
         */
        @Override
        public int getCount() {
            return mBean.getItemTotal();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A page is built only once per position while the cache holds it. An empty title or
            // price leaves the layout's own text, and a price gets a yuan sign in front, so 99
            // becomes ¥99.
            if (mLayouts.get(position) == null) {
                View view = mInflater.inflate(R.layout.item_promotion_with_single_pic, null);
                TextView   titleTv       = ButterKnife.findById(view, R.id.title_tv);
                PromotionCountDownView countDownView = ButterKnife.findById(view, R.id.count_down_pcdv);
                TextView   memberPriceTv = ButterKnife.findById(view, R.id.member_price_tv);
                TextView   priceTv       = ButterKnife.findById(view, R.id.price_tv);

                final PromotionpBean.PromotionpItemBean itemBean =
                        mBean.getModularDataList().get(position);

                if (!StringUtils.isEmpty(itemBean.getTitle())) {
                    titleTv.setText(itemBean.getTitle());
                }

                if (!StringUtils.isEmpty(itemBean.getMemberPrice())) {
                    memberPriceTv.setText("¥" + itemBean.getMemberPrice());
                }
                if (!StringUtils.isEmpty(itemBean.getPrice())) {
                    priceTv.setText("¥" + itemBean.getPrice());
                }

                mLayouts.put(position, view);
            }

            // A cached page may already be in the container, and adding it again would throw
            // because a view can have only one parent.
            if (container.indexOfChild(mLayouts.get(position)) == -1) {
                container.addView(mLayouts.get(position));
            }
            return mLayouts.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the page: it stays in mLayouts and is attached again when its position
            // comes back.
            container.removeView((View) object);
        }
    }

}
