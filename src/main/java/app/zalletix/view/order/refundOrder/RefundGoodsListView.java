/*
 * Shows the goods of a refund order either as a full list or, when there are several, as a
 * collapsed strip of up to five thumbnails with a total return count that expands into the list.
 * setOrderData picks the mode from the item count, fills the RecyclerView adapter in every
 * non-empty case and builds the strip through initMoreRefundGoodsView; showGoodsDetail flips
 * between strip and list and is reached from both the header text and the count label. Tapping a
 * list item opens a card, bargain or regular goods detail depending on the stored order. The view
 * must be created with RefundGoodsOrderDetailsActivity as its context.
 */
package app.zalletix.view.order.refundOrder;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.model.javabean.order.OrderGoodsBean;
import app.zalletix.view.customizedView.common.CommonRecyclerDecoration;
import app.zalletix.view.order.orderDetail.OrderGoodsAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class RefundGoodsListView extends LinearLayout{
    @Bind(R.id.activity_refund_goods_detail_goods_message_tv)
    TextView goodsMessageTv;
    @Bind(R.id.ll_goods_overview_container)
    LinearLayout goodsOverviewContainer;
    @Bind(R.id.goods_list_rv)
    RecyclerView goodsListRv;

    private OrderGoodsAdapter mGoodsAdapter;

    private RefundGoodsOrderDetailsActivity mActivity;
    private OrderBean mBean;

    public RefundGoodsListView(Context context) {
        this(context, null);
    }

    public RefundGoodsListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefundGoodsListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mActivity=(RefundGoodsOrderDetailsActivity)context;
        inflate(context, R.layout.view_refund_goods_list, this);
        ButterKnife.bind(this);

        // The adapter starts with no data and type 1, so no row can be tapped until setOrderData
        // has stored mBean and then supplied items; that order is what guarantees mBean is set
        // whenever the click handler runs.
        goodsListRv.setLayoutManager(new LinearLayoutManager(context));
        goodsListRv.addItemDecoration(new CommonRecyclerDecoration(1, Color.parseColor("#ececec")));
        mGoodsAdapter=new OrderGoodsAdapter(null);
        mGoodsAdapter.setType(1);
        goodsListRv.setAdapter(mGoodsAdapter);
        mGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OrderGoodsBean orderGoodsBean= mGoodsAdapter.getItem(position);
                // Items without a local item id are ignored. Card orders are checked before
                // bargains; a bargain id counts only when non-empty and parsing to a positive
                // number, so "0" or "" falls through to the regular goods detail, which gets the
                // item's store id as a string.
                if(orderGoodsBean!=null&& !StringUtils.isEmpty(orderGoodsBean.getLocalItemId())){
                    if(mBean.isCardOrder()){
                        UIHelper.goCardDetail(mActivity, orderGoodsBean.getLocalItemId());
                    }else if(!StringUtils.isEmpty(mBean.getBargainId()) && BaseParser.parseInt(mBean.getBargainId()) > 0){
                        UIHelper.goBargainProDeatilActivity(mActivity, orderGoodsBean.getLocalItemId(),
                                mBean.getBargainId(),
                                "",
                                "");
                    }else{
                        UIHelper.startGoodsDetail(mActivity,orderGoodsBean.getLocalItemId(),String.valueOf(orderGoodsBean.getStoreId()));
                    }

                }
            }
        });
    }

    public void destroy() {
        ButterKnife.unbind(this);
    }

    /**
     * bean must be non-null. With no items the whole view is hidden; with one the list is shown
     * directly and the header is made non-clickable since there is nothing to expand; with two or
     * more the header is clickable, its arrow is cleared and the thumbnail strip stands in for the
     * hidden list.
     */
    public void setOrderData(OrderBean bean) {
        this.mBean =bean;
        OrderGoodsBean[] itemList = bean.getItemList();
        if (itemList == null || itemList.length == 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            if (itemList.length == 1) {//只有一个商品
                goodsMessageTv.setClickable(false);
                goodsOverviewContainer.setVisibility(GONE);
                goodsListRv.setVisibility(VISIBLE);
            } else {
                goodsMessageTv.setClickable(true);
                goodsMessageTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                goodsOverviewContainer.setVisibility(VISIBLE);
                goodsListRv.setVisibility(GONE);
                initMoreRefundGoodsView(itemList);
            }

            // The adapter is filled in every non-empty case, so expanding to the list later only
            // changes visibility and needs no reload.
            List<OrderGoodsBean> orderGoodsList = new ArrayList<>();
            if (itemList != null && itemList.length > 0) {
                for (int i = 0; i < itemList.length; i++) {
                    orderGoodsList.add(itemList[i]);
                }
            }
            // The card and gift flags are set before setNewData so the new rows are drawn with
            // them.
            mGoodsAdapter.setCardOrder(bean.isCardOrder());
            mGoodsAdapter.setGiftGoods(bean.isGiftOrder());
            mGoodsAdapter.setNewData(orderGoodsList);
        }
    }

    /**
     * Clearing the container first keeps repeated setOrderData calls from stacking thumbnails. At
     * most five thumbnails are built, each a 40dp square with a 10dp left margin; eight goods give
     * five images.
     */
    public void initMoreRefundGoodsView( OrderGoodsBean[] goods) {
        if (goods != null) {
            goodsOverviewContainer.removeAllViews();
            int count = goods.length;
            if (count >5) {
                count =5;
            }

            int w = DimensUtil.dpToPixels(mActivity, 40);
            int px = DimensUtil.dpToPixels(mActivity, 10);
            for (int i = 0; i < count; i++) {
                ImageView imageView = new ImageView(mActivity);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        (w), (w)
                );
                params.leftMargin = px;
                if(i>=5)//最多显示5个图片
                {
                    imageView.setVisibility(GONE);
                    break;
                }
                WelreVioImageLoader.getInstance().loadImage(
                        goods[i].getPicPath(),
                        R.drawable.list_loading_goods2,
                        imageView);
                goodsOverviewContainer.addView(imageView, params);
            }

            // A zero-width view with weight 1 takes all leftover width, pushing the count label to
            // the right end of the strip.
            View view = new View(mActivity);
            LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            goodsOverviewContainer.addView(view, layoutparams);

            TextView tvGoodsSum = new TextView(mActivity);
            tvGoodsSum.setSingleLine();
            tvGoodsSum.setGravity(Gravity.CENTER);
            tvGoodsSum.setTextColor(getResources().getColor(R.color.light_text_color));
            tvGoodsSum.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensUtil.dpToPixels(mActivity, 12));
            // The label shows the summed return quantities, not the number of entries: entries
            // returning 2, 1 and 4 pieces show 7.
            tvGoodsSum.setText(new StringBuffer("共").append(getAllReturnGoodsNum(goods)).append("件商品"));
            tvGoodsSum.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down, 0);
            tvGoodsSum.setCompoundDrawablePadding(DimensUtil.dpToPixels(mActivity,10));
            tvGoodsSum.setPadding(0, 0, DimensUtil.dpToPixels(mActivity, 10), 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
            );
            params.gravity = Gravity.CENTER_VERTICAL;
            params.rightMargin = px;
            goodsOverviewContainer.addView(tvGoodsSum, params);
            // Clicking the count label toggles exactly as the header does.
            tvGoodsSum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showGoodsDetail();
                }
            });
        }
    }

    /**
     * Adds getReturnNum of every entry; goods and each of its elements must be non-null.
     */
    public int getAllReturnGoodsNum( OrderGoodsBean[] goods) {
        int sum = 0;
        for (int i = 0; i < goods.length; i++) {
            sum += goods[i].getReturnNum();
        }
        return sum;
    }

    /**
     * The list's current visibility is the only state: when expanded it collapses to the strip and
     * clears the header drawable, otherwise it shows the list with an up arrow on the header.
     */
    public void showGoodsDetail() {
        if (goodsListRv.getVisibility() == VISIBLE) {//是否已经显示了商品列表  点击就收起
            goodsListRv.setVisibility(GONE);
            goodsOverviewContainer.setVisibility(VISIBLE);
            goodsMessageTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            goodsListRv.setVisibility(VISIBLE);
            goodsOverviewContainer.setVisibility(GONE);
            goodsMessageTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0);
        }
    }

    @OnClick(R.id.activity_refund_goods_detail_goods_message_tv)
    public void onViewClicked() {
        showGoodsDetail();
    }

}
