/*
 * Displays an order's goods list and its cost breakdown inside the order detail screen. The
 * constructor inflates a fixed layout and binds its child views. setData then stores an OrderBean
 * and fills each section from it in turn: the goods list, the cost rows, the buyer message, the
 * gift notice and the prepay block. Most rows are shown or hidden from flags on the bean, with
 * gift orders hiding the price rows. The payment line's bottom padding is chosen last, from which
 * tip rows ended up visible. Every pass rewrites all visibilities, so calling setData again with
 * another bean redraws the whole view.
 */
package app.zalletix.view.order.orderDetail.moduleViews;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.StringConstantUtils;
import app.zalletix.center.UIHelper;
import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.model.javabean.order.OrderGoodsBean;
import app.zalletix.presenter.order.OrderStatusUtil;
import app.zalletix.view.customizedView.common.CommonRecyclerDecoration;
import app.zalletix.view.order.orderDetail.OrderDetailNewActivity;
import app.zalletix.view.order.orderDetail.OrderGoodsAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.common.baseData.ArrayUtils;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * The constructor requires its Context to be an OrderDetailNewActivity, and setData must run
 * before any row shows data. destroy releases the bound views.
 */
public class OrderGoodsView extends LinearLayout {
    @Bind(R.id.goods_message_name_tv)
    TextView goodsMessageNameTv;
    @Bind(R.id.goods_num_tv)
    TextView goodsNumTv;
    @Bind(R.id.goods_message_rl)
    RelativeLayout goodsMessageRl;
    @Bind(R.id.goods_message_rv)
    RecyclerView goodsMessageRv;
    @Bind(R.id.total_description_tv)
    TextView totalDescriptionTv;
    @Bind(R.id.total_tv)
    TextView totalTv;
    @Bind(R.id.full_reduce_description_tv)
    TextView fullReduceDescriptionTv;
    @Bind(R.id.full_reduce_tv)
    TextView fullReduceTv;
    @Bind(R.id.package_reduce_description_tv)
    TextView packageReduceDescriptionTv;
    @Bind(R.id.package_reduce_tv)
    TextView packageReduceTv;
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
    @Bind(R.id.payment_border_view)
    View paymentBorderView;
    @Bind(R.id.payment_tv)
    TextView paymentTv;
    @Bind(R.id.integral_tv)
    TextView integralTv;
    @Bind(R.id.amount_tv)
    TextView amountTv;
    @Bind(R.id.extra_amount_tv)
    TextView extraAmountTv;
    @Bind(R.id.cash_on_deliver_tip_tv)
    TextView cashOnDeliverTipTv;
    @Bind(R.id.buyer_message_border_view)
    View buyerMessageBorderView;
    @Bind(R.id.buyer_message_tv)
    TextView buyerMessageTv;
    @Bind(R.id.gain_notice_tv)
    TextView gainNoticeTv;
    @Bind(R.id.process_description_tv)
    TextView processDescriptionTv;
    @Bind(R.id.process_tv)
    TextView processTv;
    @Bind(R.id.optional_reduce_description_tv)
    TextView optionalReduceDescriptionTv;
    @Bind(R.id.optional_reduce_tv)
    TextView optionalReduceTv;

    @Bind(R.id.ll_pre)
    LinearLayout llPre;
    @Bind(R.id.tv_prepayamount)
    TextView tvPrepayAmount;
    @Bind(R.id.tv_leftpayamount)
    TextView tvLeftpayAmount;
    /**
     * Comes from casting the constructor's Context. It is used for navigation, dimension
     * conversion and colour lookup.
     */
    private OrderDetailNewActivity mActivity;
    private OrderBean mBean;
    /**
     * Formats every amount routed through it to exactly two decimals. For example, 12.5 becomes
     * "12.50" and 3 becomes "3.00".
     */
    private DecimalFormat mDf = new DecimalFormat("0.00");
    /**
     * Keeps the spacing decoration from being added more than once when setData is called
     * repeatedly, which would stack the item gaps.
     */
    private boolean mDecorationAdded;

    public OrderGoodsView(Context context) {
        this(context, null);
    }

    public OrderGoodsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout must be inflated into this view before ButterKnife.bind, because the binder looks
     * up every id and fails on the first one it cannot find.
     */
    public OrderGoodsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mActivity = (OrderDetailNewActivity) context;
        inflate(context, R.layout.view_order_detail_goods, this);
        ButterKnife.bind(this);
    }

    /**
     * After this call the bound fields are null, so setData must not be called again on this view.
     */
    public void destroy() {
        ButterKnife.unbind(this);
    }

    /**
     * A null bean fails at its first getter call. Each init method reads mBean, so it has to be
     * assigned first.
     */
    public void setData(OrderBean bean) {
        this.mBean = bean;
        initGoodsView();
        initCosts();
        initBuyerMessage();
        // 订单赠送提示
        if (!StringUtils.isEmpty(mBean.getExpectGift())) {
            // The notice is shown only when the expected gift text is non-empty, and that text is
            // appended after a fixed label.
            gainNoticeTv.setVisibility(VISIBLE);
            gainNoticeTv.setText("订单发货后可获：" + mBean.getExpectGift());
        } else {
            gainNoticeTv.setVisibility(GONE);
        }
        initPrePayfor();
    }

    /**
     * Only a trade type of exactly 99 shows the prepay block. Both amounts are concatenated as
     * returned, without mDf formatting.
     */
    public void initPrePayfor() {
        if (mBean.getOrderTradeType() == 99) {
            llPre.setVisibility(VISIBLE);
            StringUtils.setText(tvPrepayAmount, "¥" + mBean.getPrePayAmount());
            StringUtils.setText(tvLeftpayAmount, "¥" + mBean.getLeftPayAmount());
        } else {
            llPre.setVisibility(GONE);
        }
    }

    /**
     * 商品信息
     */
    private void initGoodsView() {
        // Gift orders and integral orders both hide the total row and differ only in the section
        // title. All other orders show the product amount with two decimals.
        goodsNumTv.setText("共" + mBean.getTotalItemNum() + "件商品");
        if (mBean.isGiftOrder()) {
            goodsMessageNameTv.setText("商品信息");
            totalTv.setVisibility(GONE);
            totalDescriptionTv.setVisibility(GONE);
        } else if (mBean.isIntegralOrder()) {
            goodsMessageNameTv.setText("积分商品");
            totalTv.setVisibility(GONE);
            totalDescriptionTv.setVisibility(GONE);
        } else {
            goodsMessageNameTv.setText("商品信息");
            // The product amount is parsed from a string before it is formatted. For example,
            // "12.5" is displayed as "¥12.50".
            totalTv.setText("¥" + mDf.format(BaseParser.parseDouble(mBean.getProductAmount())));
            totalTv.setVisibility(VISIBLE);
            totalDescriptionTv.setVisibility(VISIBLE);
        }
        // A new layout manager is set on every call, replacing the previous one.
        goodsMessageRv.setLayoutManager(new LinearLayoutManager(mActivity));
        if (!mDecorationAdded) {
            goodsMessageRv.addItemDecoration(new CommonRecyclerDecoration(DimensUtil.dpToPixels(mActivity, 5.0F), Color.parseColor("#ffffff")));
            mDecorationAdded = true;
        }
        //goodsmessagerv显示list
        OrderGoodsBean[] itemList = mBean.getItemList();
        // The array is copied into a list for the adapter. A null or empty array gives an empty
        // list, so no rows are shown.
        ArrayList<OrderGoodsBean> goodsList = new ArrayList<>();
        if (itemList != null && itemList.length > 0) {
            for (int i = 0; i < itemList.length; i++) {
                goodsList.add(itemList[i]);
            }
        }

        // A new adapter is built on each call and carries the order's type flags, so the rows can
        // render themselves for integral, presale, gift or card orders.
        OrderGoodsAdapter orderGoodsAdapter = new OrderGoodsAdapter(goodsList);
        orderGoodsAdapter.setType(0);
        orderGoodsAdapter.setGoodsIntegration(mBean.getIntegralOrderNum());
        orderGoodsAdapter.setIntegrationGoods(mBean.isIntegralOrder());
        orderGoodsAdapter.setPreSaleGoods(mBean.isPreSaleOrder());
        orderGoodsAdapter.setGiftGoods(mBean.isGiftOrder());
        orderGoodsAdapter.setCardOrder(mBean.isCardOrder());
        //设置商品item点击事件
        goodsMessageRv.setAdapter(orderGoodsAdapter);
        orderGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                OrderGoodsBean orderGoodsBean = (OrderGoodsBean) adapter.getItem(position);
                // Clicks on an item that is missing or has no local item id do nothing.
                if (orderGoodsBean == null || StringUtils.isEmpty(orderGoodsBean.getLocalItemId())) {
                    return;
                }
                // The destination is chosen in priority order. Card orders go to the card detail;
                // otherwise a non-empty bargain id that parses above 0 leads to the bargain
                // detail; every other order opens the goods detail with the item's store id.
                if (mBean.isCardOrder()) {
                    UIHelper.goCardDetail(mActivity, orderGoodsBean.getLocalItemId());
                } else if (!StringUtils.isEmpty(mBean.getBargainId()) && BaseParser.parseInt(mBean.getBargainId()) > 0) {
                    //跳转砍价商品详情
                    UIHelper.goBargainProDeatilActivity(mActivity, orderGoodsBean.getLocalItemId(), mBean.getBargainId(), "", "");
                } else {
                    UIHelper.startGoodsDetail(mActivity, orderGoodsBean.getLocalItemId(), String.valueOf(orderGoodsBean.getStoreId()));
                }

            }
        });
    }

    private void initCosts() {
        //加工费
        if (mBean.getProcessAmount() > 0 && !mBean.isGiftOrder()) {
            // The processing fee is shown only when it is positive and the order is not a gift
            // order.
            processDescriptionTv.setVisibility(VISIBLE);
            processTv.setVisibility(VISIBLE);
            processTv.setText("¥" + mDf.format(mBean.getProcessAmount()));
        } else {
            processDescriptionTv.setVisibility(GONE);
            processTv.setVisibility(GONE);
        }
        //优惠券
        if (mBean.hasUseCoupon() && BaseParser.parseDouble(mBean.getCouponValue()) > 0 && !mBean.isGiftOrder()) {
            // The coupon row needs a used coupon, a value that parses above 0 and a non-gift
            // order. The value is shown as the raw string, so "5" displays as "- ¥5".
            couponReduceDescriptionTv.setVisibility(VISIBLE);
            couponReduceTv.setVisibility(VISIBLE);
            StringUtils.setText(couponReduceDescriptionTv, OrderStatusUtil.getCouponName(mBean.getCouponType()));
            couponReduceTv.setText("- ¥" + mBean.getCouponValue());
        } else {
            couponReduceDescriptionTv.setVisibility(GONE);
            couponReduceTv.setVisibility(GONE);
        }
        //全场满减
        if (mBean.getFullReduceMoneyInDouble() > 0  && !mBean.isGiftOrder()) {
            // Visibility is decided from the double getter, but the text comes from the string
            // getter, unformatted.
            fullReduceDescriptionTv.setVisibility(VISIBLE);
            fullReduceTv.setVisibility(VISIBLE);
            fullReduceTv.setText("- ¥" + mBean.getFullReduceMoney());
        } else {
            fullReduceDescriptionTv.setVisibility(GONE);
            fullReduceTv.setVisibility(GONE);
        }
        //打包减免
        packageReduceDescriptionTv.setVisibility(GONE);
        // The package reduction rows are hidden for every order, whatever the bean holds.
        packageReduceTv.setVisibility(GONE);

        //N元任选
        if (mBean.getnOptionalReduceMoney() > 0) {
            optionalReduceDescriptionTv.setVisibility(VISIBLE);
            optionalReduceTv.setVisibility(VISIBLE);
            // An empty name falls back to the default "N元任选" label.
            if (StringUtils.isEmpty(mBean.getnOptionalName())) {
                optionalReduceDescriptionTv.setText("N元任选");
            } else {
                optionalReduceDescriptionTv.setText(mBean.getnOptionalName());
            }
            optionalReduceTv.setText("- ¥" + mDf.format(mBean.getnOptionalReduceMoney()));
        } else {
            optionalReduceDescriptionTv.setVisibility(GONE);
            optionalReduceTv.setVisibility(GONE);
        }
        //运费
        if (mBean.isEatOrPack() || mBean.isGiftOrder()) {
            // Dine-in or packed orders and gift orders hide the freight rows. Otherwise a
            // store-picked order shows free delivery even if a fee is present; a fee that parses
            // above 0 shows the fee; zero or an unparsable fee shows free delivery. The label
            // depends only on the takeaway flag.
            carriageTv.setVisibility(GONE);
            carriageDescriptionTv.setVisibility(GONE);
        } else {
            carriageTv.setVisibility(VISIBLE);
            carriageDescriptionTv.setVisibility(VISIBLE);
            if (mBean.isStorePicked()) {
                carriageTv.setText("免运费");
            } else if (BaseParser.parseDouble(mBean.getTransportAmount()) > 0) {
                carriageTv.setText("¥" + mBean.getTransportAmount());
            } else {
                carriageTv.setText("免运费");
            }
            if (mBean.getIsTakeAwayOrder()) {
                carriageDescriptionTv.setText("配送费");
            } else {
                carriageDescriptionTv.setText("运费");
            }
        }
        //关税
        if (mBean.getTotalTariffAmount() > 0 && !mBean.isGiftOrder()) {
            // Tariff uses the same visibility rule as the processing fee and is formatted with two
            // decimals.
            tariffDescriptionTv.setVisibility(VISIBLE);
            tariffTv.setVisibility(VISIBLE);
            String tariff = "¥" + mDf.format(mBean.getTotalTariffAmount());
            tariffTv.setText(tariff);
        } else {
            tariffDescriptionTv.setVisibility(GONE);
            tariffTv.setVisibility(GONE);
        }
        //订单金额
        SpanUtils spanUtils = new SpanUtils();
        // The colour and bold set after the second append style only the amount or the "免费" text,
        // leaving the "订单金额：" label plain.
        spanUtils.append("订单金额：");
        if (mBean.isGiftOrder()) {
            spanUtils.append("免费");
        } else {
            spanUtils.append("¥" + mBean.getPayment());
        }
        spanUtils.setForegroundColor(ContextCompat.getColor(mActivity, R.color.main_color)).setBold();
        paymentTv.setText(spanUtils.create());

        //订单入账
        if (!StringUtils.isEmpty(mBean.getAccountAmountTips()) && mBean.getOrderStatus() != StringConstantUtils.ORDER_STATUS_TO_PAY && mBean.getOrderStatus() != StringConstantUtils.ORDER_STATUS_CANCEL) {
            // The credited amount tips are hidden for orders still awaiting payment and for
            // cancelled orders, even when the text is present.
            amountTv.setVisibility(VISIBLE);

            String str = mBean.getAccountAmountTips();
            if (!StringUtils.isEmpty(str)) {
                SpannableStringBuilder statusTextBuilder = null;
                // 冒号之后的部分着色，先找全角冒号，再找半角冒号
                if (str.contains("：")) {
                    // Colouring starts just after the first colon. For "Credited：¥10" the colon is
                    // at index 8, so the text from index 9 ("¥10") turns red. A full-width colon
                    // is checked before an ASCII one.
                    statusTextBuilder = SpannableStringUtil.getColoredText(str, "#FF5252", str.indexOf("：") + 1);
                    amountTv.setText(statusTextBuilder);
                } else if (str.contains(":")) {
                    statusTextBuilder = SpannableStringUtil.getColoredText(str, "#FF5252", str.indexOf(":") + 1);
                    amountTv.setText(statusTextBuilder);
                } else {
                    amountTv.setText(str);
                }
            }
        } else {
            amountTv.setVisibility(GONE);
        }
        //额外费用
        if (!StringUtils.isEmpty(mBean.getExtraAmountTips()) && mBean.getOrderStatus() != StringConstantUtils.ORDER_STATUS_TO_PAY && mBean.getOrderStatus() != StringConstantUtils.ORDER_STATUS_CANCEL) {
            // The extra amount text follows the same status rule as the credited amount tips and
            // is shown as given.
            extraAmountTv.setVisibility(VISIBLE);
            extraAmountTv.setText(mBean.getExtraAmountTips());
        } else {
            extraAmountTv.setVisibility(GONE);
        }
        // 积分抵用
        if (!StringUtils.isEmpty(mBean.getIntegralReduceAmountTips())) {
            // Unlike the two tips above, this row does not depend on the order status.
            integralTv.setText(mBean.getIntegralReduceAmountTips());
            integralTv.setVisibility(VISIBLE);
        } else {
            integralTv.setVisibility(GONE);
        }
        // 货到付款
        if (mBean.isCashOnDelivery()) {
            // The cash-on-delivery tips are wrapped in parentheses when set.
            cashOnDeliverTipTv.setVisibility(VISIBLE);
            StringUtils.setText(cashOnDeliverTipTv, "(" + mBean.getCashOnDeliveryTips() + ")");
        } else {
            cashOnDeliverTipTv.setVisibility(GONE);
        }
        // 设置paddingbottom
        if (hasOneShow(extraAmountTv, amountTv, integralTv, cashOnDeliverTipTv)) {
            // This step must come after all four tip rows have their visibility set. If any of
            // them shows, the payment line gets no bottom padding; if none shows, it gets 10dp.
            paymentTv.setPadding(0, 0, 0, 0);
        } else {
            paymentTv.setPadding(0, 0, 0, DimensUtil.dpToPixels(mActivity, 10.0F));
        }
    }

    /**
     * Returns true at the first visible view. An empty argument list, or views that are all GONE
     * or INVISIBLE, gives false.
     */
    private boolean hasOneShow(View... views) {
        if (!ArrayUtils.isEmpty(views)) {
            for (int i = 0; i < views.length; i++) {
                View view = views[i];
                if (view.getVisibility() == VISIBLE) {
                    return true;
                }
            }
        }
        return false;
    }

    private void initBuyerMessage() {
        boolean hasBuyerMessage = !StringUtils.isEmpty(mBean.getBuyerMessage());

        if (!hasBuyerMessage) {
            buyerMessageTv.setVisibility(GONE);
            // The border is set to INVISIBLE rather than GONE, so it keeps its space in the layout
            // while the message text is removed.
            buyerMessageBorderView.setVisibility(INVISIBLE);
        } else {
            buyerMessageTv.setVisibility(VISIBLE);
            buyerMessageBorderView.setVisibility(VISIBLE);
            buyerMessageTv.setText("买家留言：" + mBean.getBuyerMessage());
        }
    }
}
