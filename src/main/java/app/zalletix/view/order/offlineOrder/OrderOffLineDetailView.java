/*
 * Shows one offline order as a scrollable detail screen. The constructor inflates the layout and
 * binds its views, then setData fills the status header, delivery row, goods list, cost breakdown,
 * refund row, points row and footer in turn, before revealing the content and scrolling to the
 * top. Optional rows are shown or hidden on each call from the order's amounts and strings, so
 * each call resets them for the new order. The delivery and refund rows keep ids in their view
 * tags, which the shared click handler reads to open the matching screen, and a long press on the
 * order number copies it to the clipboard. Goods rows are drawn by an inner adapter that handles
 * member prices, quantities and processing options.
 */
package app.zalletix.view.order.offlineOrder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.model.javabean.order.OrderOffLineBean;
import app.zalletix.model.javabean.order.OrderOffLineGoodsBean;
import app.zalletix.model.javabean.order.OrderProcessingBean;
import app.zalletix.utils.DividerItemDecoration;
import app.zalletix.view.order.orderDetail.ProcessItemFactory;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class OrderOffLineDetailView extends LinearLayout{
    @Bind(R.id.status_tv)
    TextView statusTv;
    @Bind(R.id.head_rl)
    RelativeLayout headRl;
    @Bind(R.id.store_name_tv)
    TextView storeNameTv;
    @Bind(R.id.refund_tv)
    TextView refundTv;
    @Bind(R.id.refund_ll)
    LinearLayout refundLl;
    @Bind(R.id.logistics_arrow_iv)
    ImageView logisticsArrowIv;
    @Bind(R.id.express_from_tv)
    TextView expressFromTv;
    @Bind(R.id.express_num_tv)
    TextView expressNumTv;
    @Bind(R.id.logistics_rl)
    RelativeLayout logisticsRl;
    @Bind(R.id.goods_num_tv)
    TextView goodsNumTv;
    @Bind(R.id.goods_message_rv)
    RecyclerView goodsMessageRv;
    @Bind(R.id.total_tv)
    TextView totalTv;
    @Bind(R.id.coupon_reduce_description_tv)
    TextView couponReduceDescriptionTv;
    @Bind(R.id.coupon_reduce_tv)
    TextView couponReduceTv;
    @Bind(R.id.carriage_description_tv)
    TextView carriageDescriptionTv;
    @Bind(R.id.carriage_tv)
    TextView carriageTv;
    @Bind(R.id.tariff_description_tv)
    TextView tariffDescriptionTv;
    @Bind(R.id.tariff_tv)
    TextView tariffTv;
    @Bind(R.id.payment_tv)
    TextView paymentTv;
    @Bind(R.id.wallet_tv)
    TextView walletTv;
    @Bind(R.id.integration_tv)
    TextView integrationTv;
    @Bind(R.id.integration_rl)
    RelativeLayout integrationRl;
    @Bind(R.id.num_tv)
    TextView numTv;
    @Bind(R.id.time_tv)
    TextView timeTv;
    @Bind(R.id.main_ll)
    LinearLayout mainLl;
    @Bind(R.id.main_nsv)
    NestedScrollView mainNsv;

    /**
     * Context from construction, used for colours, the clipboard, toasts, dp conversion and
     * starting other screens.
     */
    private Context mContext;

    public OrderOffLineDetailView(Context context) {
        this(context, null);
    }

    public OrderOffLineDetailView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here. The layout is inflated as children of this LinearLayout, and
     * ButterKnife.bind must come after the inflate because it looks the ids up among those
     * children and fails if any is missing.
     */
    public OrderOffLineDetailView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        inflate(context, R.layout.view_order_offline_detail, this);
        ButterKnife.bind(this);
    }

    /**
     * A null order is ignored, and whatever was shown before stays. mainLl is made visible only
     * after every section is filled, and the scroll view is reset to the top so a new order does
     * not open at the previous scroll offset.
     */
    public void setData(OrderOffLineBean order) {
        if (order != null) {
            setOrderHead(order);
            setExpress(order);
            setGoodsView(order);
            setCosts(order);
            setReFundView(order);
            setGainView(order);
            setOrderFooter(order);
            mainLl.setVisibility(VISIBLE);
            mainNsv.scrollTo(0, 0);
        }

    }


    private void setOrderHead(OrderOffLineBean order) {
        // The header turns grey only when the status text is exactly 已取消 (cancelled); any other
        // status, including null, uses the main colour.
        if ("已取消".equals(order.getStatus())) {
            headRl.setBackgroundColor(Color.parseColor("#b9b9b9"));
        } else {
            headRl.setBackgroundColor(ContextCompat.getColor(mContext, R.color.main_color));
        }
        String text = "订单状态：" + order.getStatus();
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // The prefix 订单状态： is 5 characters, so bolding from index 5 to the end bolds only the
        // status; with a 3-character status the text has length 8 and indices 5 to 8 become bold.
        builder = SpannableStringUtil.getBoldText(builder, 5, text.length());
        statusTv.setText(builder);
        StringUtils.setText(storeNameTv, order.getStoreName());
    }

    private void setExpress(OrderOffLineBean order) {
        expressFromTv.setText("快递公司：" + StringUtils.nullOrStrToEmpty(order.getExpressName()));
        // Both labels show an empty value instead of null. Row visibility depends on the raw
        // express number alone: with no number, the row and its arrow are hidden, so the company
        // name is hidden too.
        String expressNum = order.getExpressNo();
        expressNumTv.setText("快递单号：" + StringUtils.nullOrStrToEmpty(order.getExpressNo()));
        if (StringUtils.isEmpty(expressNum)) {
            logisticsRl.setVisibility(GONE);
            logisticsArrowIv.setVisibility(GONE);
        } else {
            logisticsRl.setVisibility(VISIBLE);
            logisticsArrowIv.setVisibility(VISIBLE);
            // onViewClicked casts this order number to String and passes it to the logistics
            // screen.
            logisticsRl.setTag(order.getOrderNo());
        }
    }

    private void setGoodsView(OrderOffLineBean order) {
        // The count and total come from the order's own fields, not from the list built below.
        goodsNumTv.setText("共" + order.getItemListCount() + "件商品");
        totalTv.setText("¥" + order.getConsumpMoneyText());
        goodsMessageRv.setLayoutManager(new LinearLayoutManager(mContext));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.bg_divider_1_dark));
        goodsMessageRv.addItemDecoration(itemDecoration);
        // The goods array is copied into a list because the adapter takes a List; an empty array
        // gives an empty list and no rows.
        ArrayList<OrderOffLineGoodsBean> dataList = new ArrayList<>();
        OrderOffLineGoodsBean[] itemList = order.getItemList();
        for (int i = 0; i < itemList.length; i++) {
            dataList.add(itemList[i]);
        }
        GoodsAdapter goodsAdapter = new GoodsAdapter(dataList);
        goodsMessageRv.setAdapter(goodsAdapter);
        // A tap opens the goods detail only when the item has a local item id; rows without one
        // ignore the tap.
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OrderOffLineGoodsBean item = (OrderOffLineGoodsBean) adapter.getItem(position);
                if (item == null || StringUtils.isEmpty(item.getLocalItemId())) {
                    return;
                }
                UIHelper.startGoodsDetail(mContext, item.getLocalItemId(), item.getStoreId());
            }
        });
    }

    private void setCosts(OrderOffLineBean order) {
        // Each optional cost pairs a label with a value, and the two are shown or hidden together.
        // Discount and tariff appear only when strictly positive, so zero or negative amounts hide
        // them. Carriage appears whenever its raw string is non-empty.
        if (order.getDiscountAmount() > 0) {
            couponReduceDescriptionTv.setVisibility(VISIBLE);
            couponReduceTv.setVisibility(VISIBLE);
            couponReduceTv.setText("¥" + order.getDiscountAmountText());
        } else {
            couponReduceDescriptionTv.setVisibility(GONE);
            couponReduceTv.setVisibility(GONE);
        }
        if (!StringUtils.isEmpty(order.getTransportAmountStr())) {
            carriageTv.setVisibility(VISIBLE);
            carriageDescriptionTv.setVisibility(VISIBLE);
            carriageTv.setText("¥" + order.getTransportAmountText());
        } else {
            carriageDescriptionTv.setVisibility(GONE);
            carriageTv.setVisibility(GONE);
        }
        if (order.getTotalTariffAmount() > 0) {
            tariffDescriptionTv.setVisibility(VISIBLE);
            tariffTv.setVisibility(VISIBLE);
            String tariff = "¥" + order.getTotalTariffAmountText();
            tariffTv.setText(tariff);
        } else {
            tariffDescriptionTv.setVisibility(GONE);
            tariffTv.setVisibility(GONE);
        }
        String payment = "实付款：¥" + order.getConsumpMoneyText();
        // 实付款： is 4 characters, so colour and bold both start at index 4, on the ¥ sign, and run
        // through the amount while the label stays plain.
        SpannableStringBuilder paymentBuilder = SpannableStringUtil.getColoredText(payment, ContextCompat.getColor(mContext, R.color.main_color), 4);
        SpannableStringUtil.getBoldText(paymentBuilder, 4, payment.length());
        paymentTv.setText(paymentBuilder);
        // When part of the payment came from the wallet, a note line sits under the payment and
        // takes over its spacing, so the payment's bottom padding drops to 0. Otherwise the
        // payment keeps 10dp of bottom padding, converted to pixels for the screen density.
        if (order.getAccountAmount() > 0) {
            walletTv.setVisibility(VISIBLE);
            walletTv.setText("(含余额支付：¥" + order.getAccountAmountText() + ")");
            paymentTv.setPadding(0, 0, 0, 0);
        } else {
            walletTv.setVisibility(GONE);
            paymentTv.setPadding(0, 0, 0, DimensUtil.dpToPixels(mContext, 10.0F));
        }
    }

    private void setReFundView(OrderOffLineBean order) {
        // A refund row shows only when the numeric money id is above 0. The status is coloured
        // from index 5, just past the 5-character 退款进度： label, and the money id is kept as the
        // tag, which onViewClicked casts to String.
        if (order.getMoneyIdInLong() > 0) {
            refundLl.setVisibility(VISIBLE);
            String refundText = "退款进度：" + order.getRefundStatus();
            SpannableStringBuilder refundTextBuilder = SpannableStringUtil.getColoredText(refundText, ContextCompat.getColor(mContext, R.color.main_color), 5);
            refundTv.setText(refundTextBuilder);
            refundLl.setTag(order.getMoneyId());
        } else {
            refundLl.setVisibility(GONE);
        }
    }

    private void setGainView(OrderOffLineBean order) {
        // Points show only when the count is positive; a count of 30 shows as 30积分.
        boolean shouldShowIntegration = order.getIntegralNum() > 0;
        if(shouldShowIntegration){
            integrationTv.setText(order.getIntegralNum()+"积分");
            integrationRl.setVisibility(VISIBLE);
        }else{
            integrationRl.setVisibility(GONE);
        }
    }

    private void setOrderFooter(OrderOffLineBean order) {
        StringUtils.setText(timeTv, "下单时间：", order.getTimeLong(), false);
        numTv.setText("订单编号：" + StringUtils.nullOrStrToEmpty(order.getTaobaoTradeId()));
        // The whole order is kept as the tag, so the long-press listener reads the trade id from
        // the tag at press time.
        numTv.setTag(order);
        numTv.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                OrderOffLineBean orderBean = (OrderOffLineBean) v.getTag();
                if (!StringUtils.isEmpty(orderBean.getTaobaoTradeId())) {
                    //获取剪贴板管理器：
                    ClipboardManager cmb = (ClipboardManager)
                            mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    // 将文本内容放到系统剪贴板里。
                    cmb.setText(orderBean.getTaobaoTradeId());
                    ToastUtil.showToast(mContext, "复制订单编号成功");
                }
                // Returning true consumes the long press even when there is no trade id to copy,
                // so no click follows it.
                return true;
            }
        });
    }

    /**
     * Shared handler for the two clickable rows, reached through the binder's debounced listeners.
     * Each row's tag must already hold the id set by setExpress or setReFundView, since the tag is
     * cast to String and handed on.
     */
    @OnClick({R.id.logistics_rl, R.id.refund_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.logistics_rl:
                UIHelper.goLogisticsDetailActivity(mContext, (String) view.getTag());
                break;
            case R.id.refund_ll:
                UIHelper.startRefundDetail(mContext, (String) view.getTag());
                break;
        }
    }

    /**
     * Binds one goods row per item. RecyclerView recycles rows, so convert rewrites the row's text
     * and child views on each bind.
     */
    private class GoodsAdapter extends BaseQuickAdapter<OrderOffLineGoodsBean, BaseViewHolder> {
        private DecimalFormat df = new DecimalFormat("0.00");

        public GoodsAdapter(@Nullable List<OrderOffLineGoodsBean> data) {
            super(R.layout.item_order_detail_goods, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderOffLineGoodsBean item) {
            ImageView goodsIv = helper.getView(R.id.item_order_detail_goods_iv);
            WelreVioImageLoader.getInstance().loadImage(item.getPicPath(200), goodsIv);
            helper.setText(R.id.item_order_detail_goods_description_tv, item.getTitle());
            TextView priceTv = helper.getView(R.id.item_order_detail_goods_price_tv);
            TextView oldPriceTv = helper.getView(R.id.item_order_detail_goods_old_price_tv);
            // With a positive member price, that price is shown, and the original price appears
            // struck through only when it is higher: 80 against an original of 100 shows both,
            // while 100 against 100 hides the old price. A zero or negative member price shows the
            // original price alone and blanks the old-price text, leaving its visibility
            // unchanged.
            double memberPrice = item.getProductPrice();
            if (memberPrice > 0) {
                // setFlags replaces the paint's flags with strike-through plus anti-aliasing
                // rather than adding to them.
                oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                priceTv.setText(item.getProductPriceText());
                oldPriceTv.setText(item.getOriginalPriceText());
                boolean hasPriceReduce = memberPrice < item.getOriginalPrice();
                if (hasPriceReduce) {
                    oldPriceTv.setVisibility(VISIBLE);
                } else {
                    oldPriceTv.setVisibility(GONE);
                }
            } else {
                priceTv.setText(item.getOriginalPriceText());
                oldPriceTv.setText(" ");
            }

            String itemNum = item.getItemNum();
            if (StringUtils.isEmpty(itemNum)) {
                helper.setText(R.id.item_order_detail_goods_num_tv, "");
            } else {
                helper.setText(R.id.item_order_detail_goods_num_tv, itemNum);
            }
            TextView skuTv = helper.getView(R.id.item_order_detail_goods_sku_tv);
            StringUtils.setText(skuTv, item.getProductSKU());
            TextView processTv = helper.getView(R.id.item_order_detail_goods_process_tv);
            ArrayList<OrderProcessingBean> orderProcessingDetailList = item.getOrderProcessingDetailList();
            // The single processing name appears only when a name exists and there is no detailed
            // processing list; when a list exists, the detail rows below show instead.
            if (!StringUtils.isEmpty(item.getProcessingItemName()) && ListUtils.isEmpty(orderProcessingDetailList)) {
                processTv.setVisibility(VISIBLE);
                processTv.setText(item.getProcessingItemName());
            } else {
                processTv.setVisibility(GONE);
            }

            LinearLayout processLl = helper.getView(R.id.item_order_detail_goods_process_ll);
            // Clearing first is needed because the row may be recycled from another item; without
            // it, processing rows would pile up.
            processLl.removeAllViews();
            if (ListUtils.isEmpty(orderProcessingDetailList)) {
                processLl.setVisibility(GONE);
            } else {
                processLl.setVisibility(VISIBLE);
                // Adds one child view per processing entry, built from its name, unit value and
                // fee.
                for (int i = 0; i < orderProcessingDetailList.size(); i++) {
                    OrderProcessingBean orderProcessingBean = orderProcessingDetailList.get(i);
                    processLl.addView(ProcessItemFactory.getItemView(mContext, orderProcessingBean.getProcessingItemName(), orderProcessingBean.getUnitValue(), orderProcessingBean.getItemProcessingFee()));
                }
            }
        }
    }
}
