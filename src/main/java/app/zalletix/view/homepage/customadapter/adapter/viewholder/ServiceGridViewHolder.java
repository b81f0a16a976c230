/*
 * Fills a home-page service module shown as a two-column grid of service cards, with an optional
 * title row and a "more" link. The constructor binds the views and sets up a nested RecyclerView
 * with a grid layout, a decoration and the MutAdapter. setData then replaces the adapter data with
 * the module's list, updates the header and sets the click listeners. Tapping "more" opens the
 * module's service list, and tapping a card opens that service's detail, both through UIHelper.
 * MutAdapter sizes each card image to half the usable screen width and draws the price's last two
 * digits at a fixed 20 px size.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.model.javabean.homepage.HomeServiceModulesBean;
import app.zalletix.view.customizedView.common.CommonRecyclerDecoration;
import app.zalletix.view.homepage.customadapter.bean.BaseDataBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.image.PictureSpaceCenter;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.common.Debug;

import java.text.DecimalFormat;

public class ServiceGridViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.goods_more)
    TextView goodsMoreTv;
    @Bind(R.id.multitude_goods_grid_view)
    RecyclerView multitudeGoodsRv;
    @Bind(R.id.modular_title_ll)
    LinearLayout modularTitleLL;
    @Bind(R.id.modular_title)
    TextView modularTitle;

    private Context mContext;
    /**
     * 多列表适配器
     */
    private MutAdapter mutAdapter;
    /**
     * Bean of the bound module; the click listeners read it at tap time, so they always act on the
     * most recent setData.
     */
    private HomeServiceModulesBean mHomeGoodsModulesBean;
    private static final int COLUMN = 2;

    public ServiceGridViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();
        mutAdapter = new MutAdapter(R.layout.item_multitude_service_view);
        multitudeGoodsRv.setAdapter(mutAdapter);
        multitudeGoodsRv.setLayoutManager(new GridLayoutManager(mContext, COLUMN));
        multitudeGoodsRv.setFocusable(false);
        multitudeGoodsRv.addItemDecoration(new CommonRecyclerDecoration(1, Color.parseColor("#dddddd")));
    }

    public void setData(BaseDataBean<HomeServiceModulesBean> data) {
        mHomeGoodsModulesBean = data.getData();
        mutAdapter.setNewData(mHomeGoodsModulesBean.getModularDataList());

        Debug.i(mHomeGoodsModulesBean.toString());

        // The title row is hidden entirely when the title is empty, so no blank header is shown.
        if (!StringUtils.isEmpty(mHomeGoodsModulesBean.getModularTitle())) {
            modularTitleLL.setVisibility(View.VISIBLE);
            modularTitle.setText(mHomeGoodsModulesBean.getModularTitle());
        } else {
            modularTitleLL.setVisibility(View.GONE);
        }

        // The "more" link is visible only when isShowMore is 1, and gone for any other value.
        if (!StringUtils.isEmpty(String.valueOf(mHomeGoodsModulesBean.getIsShowMore()))) {
            goodsMoreTv.setVisibility(mHomeGoodsModulesBean.getIsShowMore() == 1 ? View.VISIBLE : View.GONE);
        }

        goodsMoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIHelper.goServiceList(mContext, mHomeGoodsModulesBean.getModularId(), mHomeGoodsModulesBean.getModularTitle());
            }
        });

        mutAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UIHelper.goServiceDetail(mContext, mutAdapter.getItem(position).getServiceId());
            }
        });

    }

    /**
     * The mContext used in convert is the context inherited from BaseQuickAdapter, since this
     * static class cannot reach the holder's own field.
     */
    private static class MutAdapter extends BaseQuickAdapter<HomeServiceModulesBean.ModularData, BaseViewHolder> {

        @DrawableRes
        private static final int GOODS_PLACE_HOLDER = R.drawable.list_loading_goods2;
        private DecimalFormat df = new DecimalFormat("0.00");


        MutAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, HomeServiceModulesBean.ModularData item) {

            // Width before resizing, compared further down to decide whether the image can be
            // loaded right away.
            int oldWidth = helper.getView(R.id.goods_pic).getLayoutParams().width;
            // Two columns share the screen width minus 10 px and 30 dp; e.g. a 1080 px screen at
            // density 3 gives (1080 - 10 - 90) / 2 = 490 px, applied as a square.
            int width = (ScreenUtils.getScreenWidth() - 10 - ConvertUtils.dp2px(30)) / 2;
            String optUrl = PictureSpaceCenter.getHandledUrl(mContext, item.getPicUrl(), 400);
            ImageView goodsIv = helper.getView(R.id.goods_pic);
            // RelativeLayout params require the image's parent in item_multitude_service_view to
            // be a RelativeLayout.
            goodsIv.setLayoutParams(new RelativeLayout.LayoutParams(width, width));

            // The previous listener is kept in a tag keyed by R.id.goods_pic; removing it first
            // stops a recycled card from piling up listeners that would load earlier items' URLs.
            Object oldListener = goodsIv.getTag(R.id.goods_pic);
            if (oldListener instanceof View.OnLayoutChangeListener) {
                goodsIv.removeOnLayoutChangeListener((View.OnLayoutChangeListener) oldListener);
            }
            // Reloads the image after each layout change, so a resized view gets its image at its
            // new size.
            View.OnLayoutChangeListener layoutListener = new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    WelreVioImageLoader.getInstance().loadImage(optUrl, GOODS_PLACE_HOLDER, goodsIv);
                }
            };
            goodsIv.addOnLayoutChangeListener(layoutListener);
            goodsIv.setTag(R.id.goods_pic, layoutListener);

            // If the width is unchanged, the bounds may not change and the listener may not fire,
            // so the image is loaded at once; otherwise the listener loads it after layout.
            if (oldWidth == goodsIv.getLayoutParams().width) {
                WelreVioImageLoader.getInstance().loadImage(optUrl, R.drawable.list_loading_goods2, goodsIv);
            }

            helper.setText(R.id.title, item.getTitle());

            // The price text is "¥" plus two decimals, and the span sets the last two characters,
            // the decimal digits, to 20 px; e.g. 99.9 gives "¥99.90" with "90" at 20 px.
            if (!StringUtils.isEmpty(String.valueOf(item.getMemberPrice()))) {
                String str = String.format("%s%s","¥",df.format((item.getMemberPrice())));
                SpannableStringBuilder builder = new SpannableStringBuilder(str);
                builder.setSpan(new AbsoluteSizeSpan(20) ,builder.length()-2, builder.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.member_price, builder);
            } else {
                // Cleared so that a recycled card does not keep an earlier price.
                helper.setText(R.id.member_price, "");
            }


        }
    }
}
