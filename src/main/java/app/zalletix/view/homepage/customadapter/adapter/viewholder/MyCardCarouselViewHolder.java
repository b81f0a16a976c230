/*
 * Renders one homepage card module: a header with an icon, a title and an optional "more" link,
 * above a horizontal ViewPager of card pages with a line indicator. The constructor binds the
 * views, sets the pager to 130dp and installs a private PagerAdapter. setData must then be called
 * with each module's bean: it updates the header, keeps the bean for clickMore and passes it to
 * the adapter. The adapter inflates pages lazily and keeps them in a per-position cache, which
 * setData discards. mCurrentPosition is written by the page-change listener and read by the
 * adapter's getItemPosition to decide which pages are rebuilt.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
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
import app.zalletix.model.javabean.customizedView.OnceCardBean;
import app.zalletix.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.view.product.productList.OnceCardMoreActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.Component.imageLoader.gilde.RoundedCornersTransformation;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.image.PictureSpaceCenter;
import com.sylarix.androidframe.common.text.StringUtils;
import com.viewpagerindicator.LinePageIndicator;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class MyCardCarouselViewHolder {
    //模块图标
    @Bind(R.id.mycard_carousel_more_modular_icon_iv)
    ImageView modularIcon;
    //模块标题
    @Bind(R.id.mycard_carousel_more_modular_title_tv)
    TextView modularTitle;
    //更多
    @Bind(R.id.mycard_carousel_more_tv)
    TextView moreBtn;
    //列表瀑布流中item的更多
    @Bind(R.id.mycard_carousel_more_container_rl)
    RelativeLayout goodsMore;
    //卡券滑动列表
    @Bind(R.id.mycard_carousel_more_vp)
    ViewPager viewPager;
    //指示器
    @Bind(R.id.mycard_carousel_more_indicator)
    LinePageIndicator indicator;
    //当前位置
    private int mCurrentPosition;
    /**
     * Compared with getIsShowMore in setData; any other value leaves the "more" link's visibility
     * and clickability as they were.
     */
    private static final int SHOW_MORE = 1;
    private static final int NO_MORE = 0;
    private OnceCardBean mHomeGoodsModulesBean;
    private Context mContext;
    /**
     * US symbols make the decimal separator always '.', which the price split in instantiateItem
     * depends on.
     */
    private DecimalFormat mDecimalFormat = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
    /**
     * True when the pager already had the 130dp height before the constructor set it; setData then
     * loads the icon at once as well as through the layout listener.
     */
    private boolean hasNotChange;
    private MyCardCarouselPageAdapter mPageAdapter;
    /**
     * Kept so the next setData can remove the previous listener before adding a new one; otherwise
     * listeners would pile up and each would reload the icon.
     */
    private View.OnLayoutChangeListener mIconLayoutListener;
    /**
     * Captured from the layout text in the constructor and restored when a bean has an empty
     * title.
     */
    private CharSequence mDefaultTitle;

    public MyCardCarouselViewHolder(View itemView) {
        ButterKnife.bind(this, itemView);
        mDefaultTitle = modularTitle.getText();
        mContext = itemView.getContext();
        // The height before and after the assignment are compared to set hasNotChange.
        int oldHeight = viewPager.getLayoutParams().height;
        viewPager.getLayoutParams().height = DimensUtil.dpToPixels(mContext, 130f);
        hasNotChange = oldHeight == viewPager.getLayoutParams().height;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stored so getItemPosition can force the visible page to be recreated after a
                // data change.
                mCurrentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mPageAdapter = new MyCardCarouselPageAdapter(mContext);
        viewPager.setAdapter(mPageAdapter);
        viewPager.setCurrentItem(0);
        // The indicator is attached after the adapter is set, so it reads the pager's adapter and
        // page count.
        indicator.setViewPager(viewPager);
    }

    @OnClick(R.id.mycard_carousel_more_container_rl)
    public void clickMore() {
        // Reads mHomeGoodsModulesBean, so setData must have run before the container can be
        // clicked.
        Intent intent = new Intent();
        intent.putExtra("ModularId", mHomeGoodsModulesBean.getModularId());
        intent.putExtra("ModularStyle", mHomeGoodsModulesBean.getModularStyle());
        intent.setClass(mContext, OnceCardMoreActivity.class);
        mContext.startActivity(intent);
    }

    public void setData(BaseDataBean<OnceCardBean> data) {

        //为设置了各个模块的位置标题标签
        goodsMore.setTag(R.id.senTag, data.getData());
        mHomeGoodsModulesBean=data.getData();
         /*        设置是否需要查看更多                 */
        if (mHomeGoodsModulesBean.getIsShowMore() == SHOW_MORE) {
            moreBtn.setVisibility(View.VISIBLE);
            goodsMore.setClickable(true);
        } else if (mHomeGoodsModulesBean.getIsShowMore() == NO_MORE) {
            moreBtn.setVisibility(View.GONE);
            goodsMore.setClickable(false);
        }
        //小于等于1就把下标指示器隐藏
        if (mHomeGoodsModulesBean.getItemTotal() > 1) {
            indicator.setVisibility(View.VISIBLE);
        } else {
            indicator.setVisibility(View.INVISIBLE);
        }
            /*        设置图标及其标题的显示                 */
        modularIcon.removeOnLayoutChangeListener(mIconLayoutListener);
        mIconLayoutListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Reads the field when the layout changes, so it always loads the icon of the bean
                // from the latest setData.
                WelreVioImageLoader.getInstance().loadImage(mHomeGoodsModulesBean.getModularIcon(), modularIcon);
            }
        };
        modularIcon.addOnLayoutChangeListener(mIconLayoutListener);
        if (hasNotChange) {
            WelreVioImageLoader.getInstance().loadImage(mHomeGoodsModulesBean.getModularIcon(), modularIcon);
        }
        // An empty title shows the text the view had initially.
        if (!StringUtils.isEmpty(mHomeGoodsModulesBean.getModularTitle())) {
            modularTitle.setText(mHomeGoodsModulesBean.getModularTitle());
        } else {
            modularTitle.setText(mDefaultTitle);
        }
        // Hands the bean to the adapter, which discards its cached pages and notifies the pager.
        mPageAdapter.setData(mHomeGoodsModulesBean);
    }
    /**
     * Caches one page view per position and never drops pages from the cache, so a revisited page is reused,
     * not inflated again.
     */
    private class MyCardCarouselPageAdapter extends PagerAdapter {
        /**
         * The adapter's own reference to the module, set only by its setData.
         */
        private OnceCardBean mHomeGoodsModulesBean;
        /**
         * Created in setData; before that getCount returns 0, so the pager never asks for pages
         * while this is null.
         */
        private SparseArray<View> mItemViews;
        private Context mContext;

        public MyCardCarouselPageAdapter(Context context) {
            this.mContext = context;
        }

        @Override
        public int getCount() {
            // The page count comes from getItemTotal, while instantiateItem indexes
            // getModularDataList by position, so the list must hold at least that many entries.
            return mHomeGoodsModulesBean != null ? mHomeGoodsModulesBean.getItemTotal() : 0;
        }

        @Override
        public int getItemPosition(Object object) {
            View view = (View) object;
            // The position tag was set when the page was inflated in instantiateItem.
            int pos = (int) view.getTag();
            // The current page, and any page whose view is no longer cached, reports POSITION_NONE
            // after notifyDataSetChanged; the other pages keep their views.
            return mCurrentPosition == pos || mItemViews.get(pos) != view ? POSITION_NONE : POSITION_UNCHANGED;
        }


        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A cached page is reused as it is; only a missing position is inflated and filled.
            if (mItemViews.get(position) == null) {
                final OnceCardBean.ModularDataListBean modularData = mHomeGoodsModulesBean.getModularDataList().get(position);
                View root = LayoutInflater.from(container.getContext()).inflate(R.layout.item_mycard_carousel, null);
                ConstraintLayout mClContainer = (ConstraintLayout) root.findViewById(R.id.item_mycard_carousel_container_cl);
                ImageView mIvCard = (ImageView) root.findViewById(R.id.item_mycard_carousel_card_icon_iv);
                ImageView mIvCardState = (ImageView) root.findViewById(R.id.item_mycard_carousel_card_state);
                TextView mTvCardTitle = (TextView) root.findViewById(R.id.item_mycard_carousel_title_tv);
                TextView mTvPrice = (TextView) root.findViewById(R.id.item_mycard_carousel_price_tv);
                TextView mTvBuy = (TextView) root.findViewById(R.id.item_mycard_carousel_buy_tv);

                if (!StringUtils.isEmpty(modularData.getPicUrl())) {
                    // The URL goes through getHandledUrl with 400 and is then loaded with a
                    // rounded-corner value of 5 and a loading placeholder.
                    String picUrl = PictureSpaceCenter.getHandledUrl(mContext, modularData.getPicUrl(), 400);
                    WelreVioImageLoader.getInstance().loadCustomRoundImage(picUrl, 5, R.drawable.list_loading_goods2, RoundedCornersTransformation.CornerType.ALL, mIvCard);
                }
                if (!StringUtils.isEmpty(modularData.getTitle())) {
                    mTvCardTitle.setText(modularData.getTitle());
                }
                if (!StringUtils.isEmpty(String.valueOf(modularData.getStatus())))
                {
                    // Status 1 and status 2 each show their own badge drawable; any other value
                    // hides the badge.
                    if (modularData.getStatus() == 1) {
                        mIvCardState.setVisibility(View.VISIBLE);
                        mIvCardState.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_yixiajia));
                    } else if (modularData.getStatus() == 2) {
                        mIvCardState.setVisibility(View.VISIBLE);
                        mIvCardState.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_sale_out));
                    } else
                    {
                        mIvCardState.setVisibility(View.GONE);
                    }
                }
                // For example, a member price of 12.5 formats as "12.50", which splits into "12"
                // at 14dp and "50" at 10dp, after a currency sign at 11dp and a 10dp dot.
                String cardPrice = mDecimalFormat.format(modularData.getMemberPrice());
                mTvPrice.setText(new SpanUtils()
                        .append("¥").setFontSize(11,true)
                        .append(cardPrice.split("\\.")[0]).setFontSize(14,true)
                        .append(".").setFontSize(10,true)
                        .append(cardPrice.split("\\.")[1]).setFontSize(10,true)
                        .create()
                );
                // The whole card and its buy button open the same card detail page, both keyed by
                // cardId.
                mClContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UIHelper.goCardDetail(mContext, String.valueOf(modularData.getCardId()));
                    }
                });
                mTvBuy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UIHelper.goCardDetail(mContext, String.valueOf(modularData.getCardId()));
                    }
                });
                mItemViews.put(position, root);
                // getItemPosition reads this tag to match a view to its position.
                mItemViews.get(position).setTag(position);
            }
            // A cached view may still be attached to the pager, and adding a view that already has
            // a parent fails, so it is added only when absent.
            if (container.indexOfChild(mItemViews.get(position)) == -1) {
                container.addView(mItemViews.get(position));
            }
            return mItemViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page from the pager only; it stays in mItemViews, so the next
            // instantiateItem for that position reattaches it.
            container.removeView((View) object);
        }

        public void setData(OnceCardBean data) {
            // A new cache makes every view from the previous bean unmatched, which getItemPosition
            // turns into POSITION_NONE.
            mItemViews = new SparseArray<>();
            mHomeGoodsModulesBean = data;
            notifyDataSetChanged();
        }
    }

}
