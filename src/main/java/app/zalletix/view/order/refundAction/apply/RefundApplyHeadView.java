/*
 * A LinearLayout header for the refund or return request screen that fills its views from order
 * and refund-account data: reason labels, the expected amount, a points tip, and a collapsible
 * list of returned goods with gifts appended. It must be built with a RefundOrderApplyNewActivity
 * as its context, because it reads the action type and order from that activity when the reason
 * picker opens. setData loads reasons into an id-to-text map and a text list. The picker shows the
 * list and writes the choice into refundReasonTv, and getReasonId maps that text back to its id.
 * setData therefore has to run before a reason tap can show anything. destroy releases the bound
 * views.
 */
package app.zalletix.view.order.refundAction.apply;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.StringConstantUtils;
import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.model.javabean.order.OrderGoodsBean;
import app.zalletix.model.javabean.order.RefundAccountBean;
import app.zalletix.model.javabean.order.RefundCauseBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.customView.TagSpan;
import com.sylarix.androidframe.customView.picker.SinglePickerDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class RefundApplyHeadView extends LinearLayout {

    @Bind(R.id.head_notice_ll)
    LinearLayout headNoticeLl;
    @Bind(R.id.refund_reason_des_tv)
    TextView refundReasonDesTv;
    @Bind(R.id.refund_reason_tv)
    TextView refundReasonTv;
    @Bind(R.id.ic_choose_refund)
    ImageView icChooseRefund;
    @Bind(R.id.refund_reason_ll)
    LinearLayout refundReasonLl;
    @Bind(R.id.return_money_des_tv)
    TextView returnMoneyDesTv;
    @Bind(R.id.return_money_detail_tv)
    TextView returnMoneyDetailTv;
    @Bind(R.id.return_money_title_ll)
    LinearLayout returnMoneyTitleLl;
    @Bind(R.id.retutn_money_border_view)
    View retutnMoneyBorderView;
    @Bind(R.id.return_goods_rv)
    RecyclerView returnGoodsRv;
    @Bind(R.id.return_money_ll)
    LinearLayout returnMoneyLl;
    @Bind(R.id.refund_money_des_tv)
    TextView refundMoneyDesTv;
    @Bind(R.id.refund_money_tv)
    TextView refundMoneyTv;
    @Bind(R.id.refund_money_ll)
    LinearLayout refundMoneyLl;
    @Bind(R.id.refund_integral_tv)
    TextView refundIntegralTv;

    /**
     * This is the host activity. The picker reads the action type and order from it, and it is the
     * context for the layout manager and the footer inflater.
     */
    private RefundOrderApplyNewActivity mActivity;

    /**
     * Formats amounts with exactly two decimals, for example 12.5 becomes "12.50" and 30 becomes
     * "30.00".
     */
    private DecimalFormat df = new DecimalFormat("0.00");

    public RefundApplyHeadView(Context context) {
        this(context, null);
    }

    public RefundApplyHeadView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefundApplyHeadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The cast throws ClassCastException for any other context, so this view only works inside
        // that activity.
        mActivity = (RefundOrderApplyNewActivity) context;
        // The layout is attached to this view first, so that ButterKnife.bind can then find every
        // annotated id in it.
        inflate(context, R.layout.view_refund_apply_head, this);
        ButterKnife.bind(this);
    }


    /**
     * After this call the bound fields are null, so any later method that touches them throws
     * NullPointerException.
     */
    public void destroy() {
        ButterKnife.unbind(this);

    }


    /**
     * Returns whatever the label shows. Before a reason is picked, that is the placeholder prompt
     * set in initView.
     */
    public String getRefundReason() {
        return refundReasonTv.getText().toString();
    }

    /**
     * A linear search over the cached reason texts returns the key of the first exact match. For
     * example, with the cache {3:"A", 7:"B"} and "B" shown, index 1 matches and 7 is returned. An
     * empty label, the placeholder prompt or an unknown text gives -1.
     */
    public int getReasonId() {

        String refundReason = getRefundReason();
        if (!StringUtils.isEmpty(refundReason)) {
            int i = 0;
            for (; i < mReasonCache.size(); i++) {

                String text = mReasonCache.valueAt(i);

                if (refundReason.equals(text)) {

                    return mReasonCache.keyAt(i);
                }
            }
        }

        return -1;
    }

    /**
     * Set by initView. While true, a tap on the reason row does not open the picker.
     */
    private boolean mIsGroupFail;

    /**
     * Later blocks overwrite text set by earlier ones, so the order of the blocks decides the
     * final label. The group-failure block runs last and wins.
     */
    public void initView(OrderBean orderBean, int actionType) {
        if (orderBean != null) {

            mIsGroupFail = RefundApplyUtil.isGroupFail(orderBean);

            boolean isExistGoods;

            // A goods id counts as present only when it parses to a positive number.
            if (orderBean != null && BaseParser.parseInt(orderBean.getGoodsId()) > 0) {
                isExistGoods = true;
            } else {
                isExistGoods = false;
            }


            // The account-improvement action gets the label without a colon, and a refund with
            // goods gets it with a colon. In every other case the layout's own text is kept.
            if (actionType == StringConstantUtils.REFUND_APPLY_TYPE_IMPROVE_ACCOUNT) {
                refundMoneyDesTv.setText("预计退款金额");
            } else if (RefundApplyUtil.isReFund(actionType) && isExistGoods) {
                refundMoneyDesTv.setText("预计退款金额：");
            }


            if (RefundApplyUtil.isReturnGoods(actionType)) {
                refundReasonDesTv.setText("退货原因：");
                refundReasonTv.setText("请选择退货原因");

            } else if (RefundApplyUtil.isReFund(actionType)) {
                refundReasonDesTv.setText("退款原因：");

                // When the order was cancelled because of a failed pay account, no prompt is set,
                // since the next block fills in the stored refund reason.
                if (orderBean != null && !orderBean.isOrderCancleByPayAccountFail()) {
                    refundReasonTv.setText("请选择退款原因");
                }

            }


            if (orderBean != null) {

                // Modify actions show the reason submitted earlier, replacing the prompt: a return
                // uses the back reason, and a refund uses the refund reason.
                if (actionType == StringConstantUtils.REFUND_APPLY_TYPE_MODIFY_RETURN_GOODS) {

                    StringUtils.setText(refundReasonTv, orderBean.getBackReason());

                } else if (actionType == StringConstantUtils.REFUND_APPLY_TYPE_MODIFY_REFUND || orderBean.isOrderCancleByPayAccountFail()) {

                    StringUtils.setText(refundReasonTv, orderBean.getRefundReason());
                }
            }


            boolean isGRefundFail = false;

            if (orderBean != null) {

                // A group order waiting for its refund, with return not enabled, counts as a group
                // refund failure.
                if (orderBean.getGroupDetailId() > 0
                        && orderBean.getRefundStatus() == StringConstantUtils.REFUND_STATUS_WAITING
                        && !orderBean.isEnabledReturnBack()) {
                    isGRefundFail = true;
                } else {
                    isGRefundFail = false;
                }

            }


            // The reason is fixed in these cases, so the row stops taking taps and the chooser
            // arrow is hidden.
            if (orderBean != null && (orderBean.isOrderCancleByPayAccountFail() || isGRefundFail)) {
                refundReasonLl.setClickable(false);
                icChooseRefund.setVisibility(View.GONE);
            } else {
                icChooseRefund.setVisibility(View.VISIBLE);

            }


            // A failed group order gets a fixed reason text, replacing anything set above, and
            // hides the arrow whatever the earlier checks decided.
            if (RefundApplyUtil.isGroupFail(orderBean)) {
                refundMoneyLl.setClickable(false);
                icChooseRefund.setVisibility(View.GONE);
                refundReasonTv.setText("拼团人数不足，已支付金额退款");
            } else if (!orderBean.isOrderCancleByPayAccountFail() && !isGRefundFail) {
                icChooseRefund.setVisibility(View.VISIBLE);

            }


        }


    }

    /**
     * Maps reason id to reason text. mReasonList holds the same texts in the order they arrived,
     * for the picker.
     */
    private SparseArray<String> mReasonCache = new SparseArray<>();
    private List<String> mReasonList = new ArrayList<>();

    /**
     * Appends without clearing, so calling this twice repeats texts in mReasonList while the map
     * just overwrites the same ids. A null or empty list changes nothing.
     */
    public void setData(List<RefundCauseBean> reasonList) {

        if (!ListUtils.isEmpty(reasonList)) {

            for (RefundCauseBean reasonBean : reasonList) {

                mReasonCache.put(reasonBean.getReasonId(), reasonBean.getReasonRemark());

                mReasonList.add(reasonBean.getReasonRemark());
            }
        }

    }


    public void setRefundMoney(OrderBean orderBean, RefundAccountBean refundAccountBean, int orderType) {

        // Order data takes priority and its amount is shown exactly as the getter returns it. Only
        // the account path is formatted, and when both are null the text is left as it was.
        if (orderBean != null) {
            //退款金额
            refundMoneyTv.setText("¥" + orderBean.getRefundMoney());

        } else if (refundAccountBean != null) {

            //退款金额
            String money;

            // Order type 2 shows refundMoney and every other type shows returnMoney, for example a
            // returnMoney of 30 gives "¥30.00".
            if (orderType == 2) {

                money = "¥" + df.format(refundAccountBean.getRefundMoney());

            } else {

                money = "¥" + df.format(refundAccountBean.getReturnMoney());
            }

            refundMoneyTv.setText(money);


        }

    }


    public void setRefundIntegral(int actionType, RefundAccountBean refundAccountBean) {
        // The points tip appears only for non-return actions that have a non-empty tip.
        // refundAccountBean must not be null.
        if (!RefundApplyUtil.isReturnGoods(actionType) && !StringUtils.isEmpty(refundAccountBean.getIntegralTips())) {
            refundIntegralTv.setVisibility(View.VISIBLE);
            refundIntegralTv.setText(refundAccountBean.getIntegralTips());
        } else {
            refundIntegralTv.setVisibility(View.GONE);
        }
    }


    private View mGoodsFooterView;
    private GoodsListAdapter mGoodsAdapter;

    /**
     * Swaps the single-amount row for the return-goods block. Both arguments must be non-null,
     * because they are dereferenced without checks.
     */
    public void setReturnGoodsInfo(RefundAccountBean refundAccountBean, OrderBean orderBean) {
        refundMoneyLl.setVisibility(View.GONE);
        returnMoneyLl.setVisibility(View.VISIBLE);

        //预计退款金额
        String desPrice = "预计退款金额：" + "¥" + df.format(refundAccountBean.getReturnMoney());
        // Colouring begins at index 7, just past the seven-character label, where the amount
        // starts.
        returnMoneyDesTv.setText(SpannableStringUtil.getColoredText(desPrice, getResources().getColor
                (R.color.main_color), 7, desPrice.length()));

        // The layout manager, adapter and footer are created on the first call only; later calls
        // reuse them and only refresh their content.
        if (mGoodsAdapter == null) {
            returnGoodsRv.setLayoutManager(new LinearLayoutManager(mActivity));
            mGoodsAdapter = new GoodsListAdapter(null);
            returnGoodsRv.setAdapter(mGoodsAdapter);

            // The footer is inflated without a parent and holds the total and points labels that
            // are filled in below.
            mGoodsFooterView = LayoutInflater.from(mActivity).inflate(R.layout.head_refund_order_apply_goods, null);
            mGoodsAdapter.setFooterView(mGoodsFooterView);
        }

        // Replaces the goods list. Gifts are then appended after the regular items.
        mGoodsAdapter.setNewData(refundAccountBean.getItemList());

        ArrayList<OrderGoodsBean> returnGiftItemList = refundAccountBean.getReturnGiftItemList();

        if (!ListUtils.isEmpty(returnGiftItemList)) {
            for (OrderGoodsBean bean : returnGiftItemList) {
                // This mutates the gift beans in place. The label makes the adapter draw a tag and
                // show the amount as ¥0.00.
                bean.setGiftLabel("赠品");
            }
            mGoodsAdapter.addData(returnGiftItemList);
        }

        TextView footerMoneyTv = (TextView) mGoodsFooterView.findViewById(R.id
                .head_refund_order_apply_goods_money_tv);

        String footerMoney = "预计退款总额：" + "¥" + df.format(refundAccountBean.getReturnMoney());

        footerMoneyTv.setText(SpannableStringUtil.getColoredText(footerMoney, getResources().getColor(R.color
                .main_color), 7));


        TextView integralTv = (TextView) mGoodsFooterView.findViewById(R.id
                .head_refund_order_apply_goods_integral_tv);


        // The points tip comes from the order, not the account, and is shown in parentheses or
        // hidden when empty.
        if (!StringUtils.isEmpty(orderBean.getIntegralReduceAmountTips())) {

            integralTv.setText("(" + orderBean.getIntegralReduceAmountTips() + ")");
            integralTv.setVisibility(View.VISIBLE);
        } else {
            integralTv.setVisibility(View.GONE);
        }


    }


    /**
     * An inner class, so it shares the outer view's df formatter.
     */
    private class GoodsListAdapter extends BaseQuickAdapter<OrderGoodsBean, BaseViewHolder> {


        public GoodsListAdapter(@Nullable List<OrderGoodsBean> data) {
            super(R.layout.item_refund_order_apply_goods, data);

        }

        @Override
        protected void convert(BaseViewHolder helper, OrderGoodsBean item) {


            TextView nameTv = helper.getView(R.id.item_refund_order_apply_goods_name_tv);
            TextView numTv = helper.getView(R.id.item_refund_order_apply_goods_num_tv);
            TextView moneyTv = helper.getView(R.id.item_refund_order_apply_goods_money_tv);
            ImageView picIv = helper.getView(R.id.item_refund_order_apply_goods_pic_iv);

            //商品图片
            WelreVioImageLoader.getInstance().loadImage(item.getPicPath(), R.drawable.list_loading_goods2, picIv);

            String giftLabel = item.getGiftLabel();
            if (StringUtils.isEmpty(giftLabel)) {
                StringUtils.setText(nameTv, item.getTitle());
            } else {
                // The label is placed in front of the title, and the tag span covers only the
                // label's characters, two for "赠品".
                SpannableString spannableString = new SpannableString(giftLabel + item.getTitle());

                TagSpan tagSpan = new TagSpan(ContextCompat.getColor(mContext, R.color
                        .main_color), ContextCompat.getColor(mContext, R.color
                        .white), 12, 2);
                tagSpan.setStyle(Paint.Style.STROKE);
                tagSpan.setRightMargin(2);
                spannableString.setSpan(tagSpan, 0, giftLabel.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                nameTv.setText(spannableString);
            }


            numTv.setText("数量：" + item.getNum());

            // A negative amount hides the row with INVISIBLE, which keeps its space. Zero still
            // shows, and gift rows always show ¥0.00 whatever their stored amount is.
            if (item.getRefundMoney() >= 0) {
                moneyTv.setVisibility(View.VISIBLE);

                SpanUtils spanUtils = new SpanUtils();
                spanUtils.append("退款金额：");

                if (StringUtils.isEmpty(giftLabel)) {
                    spanUtils.append("¥" + df.format(item.getRefundMoney()))
                            .setForegroundColor(ContextCompat.getColor(mContext, R.color.main_color));
                } else {
                    spanUtils.append("¥0.00")
                            .setForegroundColor(ContextCompat.getColor(mContext, R.color.main_color));
                }


                moneyTv.setText(spanUtils.create());
            } else {
                moneyTv.setVisibility(View.INVISIBLE);
            }


        }
    }


    /**
     * Built on the first tap only, so its title, items and preselection are fixed then and reflect
     * no later setData call.
     */
    private SinglePickerDialog reasonPickerDialog;

    private void showReasonPickerDialog() {


        // Nothing happens until setData has supplied at least one reason.
        if (!ListUtils.isEmpty(mReasonList) && mReasonCache.size() > 0) {

            int actionType = mActivity.getActionType();
            OrderBean orderBean = mActivity.getOrderBean();

            String title;

            if (RefundApplyUtil.isReturnGoods(actionType)) {
                title = "请选择退货原因";
            } else {
                title = "请选择退款原因";
            }


            if (reasonPickerDialog == null) {
                reasonPickerDialog = new SinglePickerDialog(mActivity);
                reasonPickerDialog.getTitleTv().setText(title);
                reasonPickerDialog.getConfirmBtn().setTextColor(getResources().getColor(R.color
                        .main_color));
                reasonPickerDialog.setDatas(mReasonList);
                reasonPickerDialog.setOnSinglePickedListener(new SinglePickerDialog
                        .OnSinglePickedListener() {
                    @Override
                    public void onPicked(String singleText) {
                        refundReasonTv.setText(singleText);
                    }
                });


                // For modify actions, the picker is preset to the position whose cached text
                // equals the order's back reason. With no match, the picker's default selection
                // stays.
                if (actionType == StringConstantUtils.REFUND_APPLY_TYPE_MODIFY_REFUND || actionType == StringConstantUtils.REFUND_APPLY_TYPE_MODIFY_RETURN_GOODS) {

                    if (orderBean != null) {

                        int index = -1;
                        String backReason = orderBean.getBackReason();
                        for (int i = 0; backReason != null && i < mReasonCache.size(); i++) {
                            if (backReason.equals(mReasonCache.valueAt(i))) {
                                index = i;
                                break;
                            }
                        }

                        if (index != -1) {
                            reasonPickerDialog.getPickerView().setSelected(index);
                        }

                    }

                }
            }


            reasonPickerDialog.show();


        }

    }

    @OnClick({R.id.refund_reason_ll, R.id.return_money_title_ll})
    public void onViewClicked(View view) {
        // The reason row opens the picker unless the group order failed. The money title row
        // toggles the goods list.
        switch (view.getId()) {
            case R.id.refund_reason_ll:

                if (!mIsGroupFail) {
                    showReasonPickerDialog();
                }

                break;
            case R.id.return_money_title_ll:

                // A visible list is collapsed with a down arrow and the "详情" text. A hidden list
                // is expanded with an up arrow and "收起", and the border line is shown or hidden
                // along with it.
                if (returnGoodsRv.getVisibility() == View.VISIBLE) {
                    returnGoodsRv.setVisibility(View.GONE);
                    returnMoneyDetailTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable
                            .ic_arrow_down, 0);
                    returnMoneyDetailTv.setText("详情");
                    retutnMoneyBorderView.setVisibility(View.GONE);
                } else {
                    returnGoodsRv.setVisibility(View.VISIBLE);
                    returnMoneyDetailTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable
                            .ic_arrow_up, 0);
                    returnMoneyDetailTv.setText("收起");
                    retutnMoneyBorderView.setVisibility(View.VISIBLE);
                }

                break;
        }
    }
}
