/*
 * Builds the bottom action bar of the order detail screen from a single OrderBean. setData clears
 * the row and then runs a fixed sequence of show methods. Each one checks the order's status and
 * flags and may append a price label or a button, so the call order sets their left-to-right
 * order. Every button shares one click listener that dispatches on the button's label. That
 * listener opens pages, dialogs or presenter requests through the hosting activity. Dialogs are
 * created lazily, kept in fields and reused across taps, and destroy dismisses them and unbinds
 * the views.
 */
package app.zalletix.view.order.orderDetail.moduleViews;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.StringConstantUtils;
import app.zalletix.center.UIHelper;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.presenter.order.OrderStatusUtil;
import app.zalletix.view.customView.ConfirmDialog;
import app.zalletix.view.order.offlineOrder.OrderOffGoodsCodeDialog;
import app.zalletix.view.order.orderDetail.OrderConfirmReceiveShower;
import app.zalletix.view.order.orderDetail.OrderDetailNewActivity;
import app.zalletix.view.order.orderDetail.VerificationCodeDialog;
import app.zalletix.view.order.refundAction.RefundGoodsSelectionActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SpanUtils;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.safe.FastClickAvoider;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.utils.ButtonCreateUtil;
import com.sylarix.module.common.BaseAnalysis;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;

public class OrderActionView extends RelativeLayout {
    /**
     * Row that receives the generated label and buttons; it is bound in the constructor and set to
     * null by ButterKnife.unbind in destroy.
     */
    @Bind(R.id.main_ll)
    LinearLayout mainLl;

    private OrderDetailNewActivity mActivity;
    /**
     * Replaced on each setData call. The click handlers and the reused dialogs read this field
     * when tapped, so they act on the latest order rather than the one present when they were
     * created.
     */
    private OrderBean mBean;

    /**
     * Created on the first confirm-receive tap and reused afterwards; destroy dismisses it and
     * nulls it so a later tap would build a new one.
     */
    private OrderConfirmReceiveShower mReceiveShower;
    /**
     * Unlike the other two holders, destroy dismisses this one only when it is showing and also
     * calls its own destroy method.
     */
    private OrderOffGoodsCodeDialog mCodeDialog;
    private ConfirmDialog mCancelOrderDialog;
    private boolean mShowAction;// 是否显示 动作栏

    public OrderActionView(Context context) {
        this(context, null);
    }

    public OrderActionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The view must be created with an OrderDetailNewActivity as its context, because this
        // cast fails otherwise and every handler calls back into that activity.
        mActivity = (OrderDetailNewActivity) context;
        // Inflating with this view as root attaches the layout's children before ButterKnife looks
        // up main_ll; binding first would fail the required-view lookup.
        inflate(context, R.layout.view_order_detail_action, this);
        ButterKnife.bind(this);
    }

    /**
     * Call this when the host goes away. After it, setData must not be called again, because
     * unbinding has cleared mainLl.
     */
    public void destroy() {
        if (mCodeDialog != null) {
            if (mCodeDialog.isShowing()) {
                mCodeDialog.dismiss();
            }
            mCodeDialog.destroy();
            mCodeDialog = null;
        }
        if (mCancelOrderDialog != null) {
            mCancelOrderDialog.dismiss();
            mCancelOrderDialog = null;
        }
        if (mReceiveShower != null) {
            mReceiveShower.dismiss();
            mReceiveShower = null;
        }
        ButterKnife.unbind(this);
    }

    public void setData(final OrderBean bean) {
        mBean = bean;
        // Removing the old views first keeps repeated setData calls from stacking duplicate
        // buttons.
        mainLl.removeAllViews();

        // Both flags are reset on each call. mShowAction lets an order with no eligible action
        // hide the bar, and mHadShowCompleteRefundBtn lets the refund-info button be added again
        // for the new data.
        mShowAction = false;
        mHadShowCompleteRefundBtn = false;

        // 价格
        showPriceTv();

        // 取消订单
        showCancelOrder();

        // 立即支付
        showPayOrder();

        // 完善退款信息
        completeRefundInfo();

        // 查看提货码
        showPickCode();

        // 订单核销码
        showScanCode();

        // 确认收货
        showConfirmReceive();

        // 有团入口
        showGroupOn();

        // 砍价详情
        showBargainDetail();

        // 申请退款
        showRefundMoney();

        // 申请退货
        showRefundGoods();

        // Any show method that adds a view sets mShowAction; if none did, the whole bar collapses
        // to GONE.
        setVisibility(mShowAction ? VISIBLE : GONE);
    }

    /**
     * One instance serves every button, so its fast-click check spans taps across all of them.
     */
    private FastClickAvoider mFastClickAvoider = new FastClickAvoider();

    /**
     * Dispatches on the tapped view's label, so each label used when building a button must match
     * one branch exactly. The cancel label is shared by two buttons, which are told apart by their
     * tag.
     */
    private OnClickListener listener = new OnClickListener() {
        @Override
        public void onClick(View v) {

            if (mFastClickAvoider.isFastClick()) {
                return;
            }

            // Every view given this listener is a TextView built by the show methods, so the cast
            // holds.
            String text = ((TextView) v).getText().toString();

            // 取消订单
            if ("取消订单".equals(text)) {
                // Tag 0 comes from showCancelOrder for unpaid orders. Tag 1 comes from the
                // cash-on-delivery variant in showRefundMoney and leads to the cancel-apply page
                // instead of the local dialog.
                Integer tag = (Integer) v.getTag();
                if (tag == 0) {
                    // When a pay deadline exists and the activity reports it has passed, the
                    // timeout dialog replaces the cancel dialog.
                    if (!StringUtils.isEmpty(mBean.getEndPayTime()) && mActivity.isPayTimeOut()) {
                        mActivity.showPayTimeOutDialog("支付超时，订单已取消。", false);
                    } else {
                        showCancelDialog();
                    }
                } else {
                    UIHelper.startRefundCancelApply(mActivity, StringConstantUtils.CANCEL_APPLY_TYPE_CANCEL, mBean);
                }
            } else if ("立即支付".equals(text)) {

                // Same deadline check as for cancel: an empty end time skips isPayTimeOut and goes
                // straight to the pay check.
                if (!StringUtils.isEmpty(mBean.getEndPayTime()) && mActivity.isPayTimeOut()) {
                    mActivity.showPayTimeOutDialog("支付期限过了，下次要早点哦。", false);
                } else {
                    MobclickAgent.onEvent(mActivity, "memberPayNowEvent");

                    // Payment begins with a presenter check keyed by the order id, after the
                    // analytics event is logged.
                    mActivity.getPresenter().submitOrderPayCheck(mBean.getTid());
                }
            }
            // 完善退款信息
            else if ("完善退款信息".equals(text)) {

                // 拼团订单退款状态为3且不可退回时，进入退款申请页
                boolean groupCancel = mBean.getGroupDetailId() > 0
                    && mBean.getRefundStatus() == StringConstantUtils.REFUND_STATUS_WAITING
                    && !mBean.isEnabledReturnBack();

                // Example: a group order with groupDetailId 12, refund status equal to
                // REFUND_STATUS_WAITING and return-back disabled opens the modify-refund page with
                // the whole bean. Any other combination opens the improve-account page by money
                // id.
                if (groupCancel) {
                    UIHelper.startRefundApplyWithModel(mActivity, StringConstantUtils.REFUND_APPLY_TYPE_MODIFY_REFUND, mBean);
                } else {
                    UIHelper.startRefundApplyWithId(mActivity, StringConstantUtils.REFUND_APPLY_TYPE_IMPROVE_ACCOUNT, mBean.getMoneyId(), false);
                }
            }
            // 申请退款
            else if ("申请退款".equals(text)) {
                // 点餐和打包订单不支持售后
                if (mBean.isEatOrPack()) {
                    // Eat-in and pack orders stop here with a toast, before the analytics event is
                    // logged.
                    mActivity.showToast("订单暂不支持申请售后，如有疑问可联系门店店员");
                } else {
                    MobclickAgent.onEvent(mActivity, "memberApplyRefundEvent");
                    // When getIsEnableRefund is true, no page opens: platform types 2 and 3 get a
                    // toast and other types fall through without action. When it is false, the
                    // refund page opens with the bean.
                    if (mBean.getIsEnableRefund()) {
                        if (mBean.getOrderPlatformType() == 2 || mBean.getOrderPlatformType() == 3) {
                            ToastUtil.showToast(mActivity, "该订单暂不支持线上退款，相关售后问题请联系客服处理~");
                        }
                    } else {
                        UIHelper.startRefundApplyWithModel(mActivity, StringConstantUtils.REFUND_APPLY_TYPE_REFUND, mBean);
                    }
                }
            }
            // 申请退货
            else if ("申请退货".equals(text)) {

                // 判断是否是点餐和打包订单
                if (mBean.isEatOrPack() || (mBean.getDeliveryType() == 2 && OrderStatusUtil.isOnlyCateringToReturn(mBean))) {
                    // Blocked when the order is eat-in or pack, or when it has delivery type 2 and
                    // OrderStatusUtil reports that only catering items are returnable.
                    mActivity.showToast("订单暂不支持申请售后，如有疑问可联系门店店员");
                } else {
                    // A true getIsEnableReturnGoods blocks the selection page and shows a reason.
                    // Platform type 1 means some items are unshipped; other types are sent to
                    // customer service.
                    if (mBean.getIsEnableReturnGoods()) {
                        if (mBean.getOrderPlatformType() == 1) {
                            ToastUtil.showToast(mActivity, "该订单有部分商品未发货，暂不可申请退货~");
                        } else {
                            ToastUtil.showToast(mActivity, "该订单暂不支持线上退货，相关售后问题请联系客服处理~");
                        }
                    } else {
                        Intent intent = new Intent(mActivity, RefundGoodsSelectionActivity.class);
                        intent.putExtra("order_id", mBean.getTid());
                        // Launched for a result with request code 0 through the activity's own
                        // three-argument overload.
                        mActivity.startActivityForResult(intent, 0, false);
                    }
                }
            }
            // 提货码
            else if ("查看提货码".equals(text)) {

                // The pick-up code dialog is built once and reused, and show receives the current
                // bean each time.
                if (mCodeDialog == null) {
                    mCodeDialog = new OrderOffGoodsCodeDialog(mActivity);
                }
                mCodeDialog.show(mBean);
            }
            // 订单核销码
            else if ("订单核销码".equals(text)) {
                BaseAnalysis analysis = mActivity.getVerificationAnalysis();
                // With no cached verification result, the presenter fetches the code for this
                // order. Otherwise the four fields are read from the cached result and a fresh
                // dialog is created on every tap.
                if (analysis == null) {
                    mActivity.getPresenter().getScanPurchaseCodeByOrderId(mBean.getTid(), true);
                } else {
                    try {
                        String scanPurchaseCode = analysis.getStringFromResult("scanPurchaseCode");
                        String scanPurchaseQrCodeUrl = analysis.getStringFromResult("scanPurchaseQrCodeUrl");
                        String scanPurchaseBarCodeUrl = analysis.getStringFromResult("scanPurchaseBarCodeUrl");
                        String scanPurchaseSummary = analysis.getStringFromResult("scanPurchaseSummary");
                        VerificationCodeDialog dialog = new VerificationCodeDialog(mActivity);
                        dialog.show(scanPurchaseCode, scanPurchaseQrCodeUrl, scanPurchaseBarCodeUrl, scanPurchaseSummary);
                    } catch (JSONException e) {
                        // If reading any field throws, the stack trace is printed and no dialog
                        // appears.
                        e.printStackTrace();
                    }
                }
            }
            // 确认收货
            else if ("确认收货".equals(text)) {

                // The confirm listener is attached only when the shower is first built. It ignores
                // its orderId argument and submits mBean's tid, read at confirm time.
                if (mReceiveShower == null) {
                    mReceiveShower = new OrderConfirmReceiveShower(mActivity);
                    mReceiveShower.setOnConfirmListener(new OrderConfirmReceiveShower.OnConfirmListener() {
                        @Override
                        public void onConfirm(String orderId) {
                            // Receipt is submitted only for a logged-in user, with the customer id
                            // concatenated into a string.
                            if (Constants.hasLogined()) {
                                mActivity.getPresenter().submitOrderConfirmReceipt(Constants.getCustomerId() + "", mBean.getTid());
                            }
                        }
                    });
                }
                mReceiveShower.show(mBean);
            }
            // 查看团详情
            else if ("查看团详情".equals(text)) {

                // The group id is passed as a string, together with the group status.
                UIHelper.startGroupOnDetail(mActivity, mBean.getGroupDetailId() + "", mBean.getGroupStatus());
            }
            // 砍价详情
            else if ("砍价详情".equals(text)) {

                UIHelper.goCustomerBargainDetail(mActivity, mBean.getBargainDetailId());
            }
        }
    };

    private void showCancelDialog() {
        if (mCancelOrderDialog == null) {

            // The dialog is five sixths of the display width; for example, 1080 px gives 900 px,
            // and integer division rounds down.
            final int width = DimensUtil.getDisplayWidth(mActivity) * 5 / 6;
            mCancelOrderDialog = new ConfirmDialog(mActivity, width);
            final TextView titleTv = mCancelOrderDialog.getTitleView();
            final TextView leftTv = mCancelOrderDialog.getLeftButton();
            final TextView rightTv = mCancelOrderDialog.getRightButton();

            titleTv.setText("取消订单后，该笔订单将作废。确认取消？");

            // One listener serves both buttons and tells them apart by identity. The left button
            // only dismisses, while the right one dismisses and then asks the presenter to cancel
            // the current order.
            View.OnClickListener onClickListener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v == leftTv) {
                        MobclickAgent.onEvent(mActivity, "memberCancelOrdeCancalEvent");
                        mCancelOrderDialog.dismiss();
                    } else if (v == rightTv) {
                        MobclickAgent.onEvent(mActivity, "memberCancelOrderSureEvent");
                        mCancelOrderDialog.dismiss();
                        mActivity.getPresenter().submitCancleOrder(Constants.getCustomerId(), mBean.getTid());
                    }
                }
            };

            mCancelOrderDialog.setLeftButtonListener(onClickListener);
            mCancelOrderDialog.setRightButtonListener(onClickListener);
        }

        // Later calls skip construction and just show the existing dialog again.
        mCancelOrderDialog.show();
    }

    /************************ 状态控制 ****************************/

    private void showPriceTv() {
        // The price appears only for unpaid orders that are not cash on delivery, the same
        // condition that gates the pay button.
        if (!(mBean.getOrderStatus() == StringConstantUtils.ORDER_STATUS_TO_PAY && !mBean.isCashOnDelivery())) {
            return;
        }
        mShowAction = true;
        final TextView priceTv = new TextView(mActivity);
        priceTv.setTextColor(0xFF333333);
        priceTv.setTextSize(15);

        // Zero width with weight 1 lets the label take all the space left by the fixed-width
        // buttons, pushing them to the end of the row.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        params.setMargins(DimensUtil.dpToPixels(mActivity, 15), 0, DimensUtil.dpToPixels(mActivity, 10), 0);
        priceTv.setLayoutParams(params);

        // Orders with trade type 99 show the prepaid amount and others show the payment field.
        // Either value is appended after the currency sign as is.
        if ((mBean.getOrderTradeType() == 99) && (mBean.getOrderStatus() == StringConstantUtils.ORDER_STATUS_TO_PAY)) {
            priceTv.setText(
                new SpanUtils().append("待付款：")
                    .append("¥" + mBean.getPrePayAmount())
                    .setForegroundColor(ContextCompat.getColor(mActivity, R.color.main_color))
                    .setBold()
                    .create());
        } else {
            priceTv.setText(new SpanUtils().append("待付款：")
                .append("¥" + mBean.getPayment())
                .setForegroundColor(ContextCompat.getColor(mActivity, R.color.main_color))
                .setBold()
                .create());
        }
        mainLl.addView(priceTv);
    }

    private void showCancelOrder() {
        if (!(mBean.getOrderStatus() == StringConstantUtils.ORDER_STATUS_TO_PAY)) {
            return;
        }
        mShowAction = true;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DimensUtil.dpToPixels(mActivity, 85), DimensUtil.dpToPixels(mActivity, 38));
        params.setMargins(0, 0, DimensUtil.dpToPixels(mActivity, 15), 0);

        TextView cancelTv = new ButtonCreateUtil(mActivity)
            .setLayoutParams(params)
            .setBackgroundResource(R.drawable.bg_frame_dark_text_color)
            .setOnclickListener(listener)
            .setTextColor(0xFF333333)
            .setTextSize(14)
            .setText("取消订单")
            .create();

        // Tag 0 marks the direct cancel. The click handler unboxes the tag, so any button given
        // the cancel label needs one.
        cancelTv.setTag(0);
        mainLl.addView(cancelTv);
    }

    private void showPayOrder() {
        // Cash-on-delivery unpaid orders get a cancel button but no pay button.
        if (!(mBean.getOrderStatus() == StringConstantUtils.ORDER_STATUS_TO_PAY && !mBean.isCashOnDelivery())) {
            return;
        }
        mShowAction = true;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DimensUtil.dpToPixels(mActivity, 85), DimensUtil.dpToPixels(mActivity, 38));
        params.setMargins(0, 0, DimensUtil.dpToPixels(mActivity, 15), 0);

        TextView payTv = new ButtonCreateUtil(mActivity)
            .setLayoutParams(params)
            .setBackgroundResource(R.drawable.bg_btn_corners_main_color)
            .setOnclickListener(listener)
            .setTextColor(0xFFFFFFFF)
            .setTextSize(14)
            .setText("立即支付")
            .create();

        mainLl.addView(payTv);
    }

    // 完善退款信息
    private boolean mHadShowCompleteRefundBtn;

    /**
     * Guarded by mHadShowCompleteRefundBtn, so calling it again after setData adds no second
     * button until the next setData resets the flag.
     */
    public void completeRefundInfo() {
        // Shown only when the activity is in improve-account mode and the order is neither enabled
        // for return-back nor cash on delivery.
        if (mHadShowCompleteRefundBtn || (!mActivity.isImproveAccount() || mBean.isEnabledReturnBack() || mBean.isCashOnDelivery())) {
            return;
        }
        mShowAction = true;
        mHadShowCompleteRefundBtn = true;
        // The width wraps this longer label, and 15 dp of horizontal padding is added after
        // creation.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (DimensUtil.dpToPixels(mActivity, 38)));
        params.setMargins(0, 0, (DimensUtil.dpToPixels(mActivity, 15)), 0);

        TextView completeTv = new ButtonCreateUtil(mActivity).setLayoutParams(params)
            .setOnclickListener(listener)
            .setBackgroundResource(R.drawable.bg_frame_main_color)
            .setTextColor(0xFFFF5252)
            .setTextSize(14)
            .setText("完善退款信息")
            .create();
        completeTv.setPadding((DimensUtil.dpToPixels(mActivity, 15)), 0, (DimensUtil.dpToPixels(mActivity, 15)), 0);
        mainLl.addView(completeTv);
    }

    private void showRefundMoney() {
        // Base rule: not opened from a refund order, status is to-send, refund status is -1, and
        // the order is not an integral, card or gift order.
        boolean showRefundMoney = !mActivity.isFromReFundOrder() && mBean.getOrderStatus() == StringConstantUtils.ORDER_STATUS_TO_SEND && mBean.getRefundStatus() == -1 && !mBean.isIntegralOrder()
            && !mBean.isCardOrder() && !mBean.isGiftOrder();
        int refundPayType = OrderStatusUtil.getNumberFormat(mBean.getMoneyId());
        // Because && binds tighter than ||, moneyID is true when the parsed money id is 0, or when
        // it is positive and the refund status equals REFUND_STATUS_SUCCESS.
        boolean moneyID = refundPayType == 0 || refundPayType > 0 && mBean.getRefundStatus() == StringConstantUtils.REFUND_STATUS_SUCCESS;
        // 非扫码购的超额支付订单未退款且不是预售订单时，不显示退款
        if (!(mBean.isScanPurchaseOrder() || !mBean.isExcessPayment() || moneyID) && !mBean.isPreSaleOrder()) {
            showRefundMoney = false;
        }
        // A prepay amount that parses to zero or less also hides the button.
        if (BaseParser.parseDouble(mBean.getPrePayAmount()) <= 0) {
            showRefundMoney = false;
        }
        if (!showRefundMoney) {
            return;
        }

        mShowAction = true;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DimensUtil.dpToPixels(mActivity, 85), DimensUtil.dpToPixels(mActivity, 38));
        params.setMargins(0, 0, DimensUtil.dpToPixels(mActivity, 15), 0);

        TextView refundMoneyTv;
        // Cash-on-delivery orders instead get a cancel-labelled button with tag 1, which the click
        // handler routes to the cancel-apply page.
        if (mBean.isCashOnDelivery()) {
            refundMoneyTv = new ButtonCreateUtil(mActivity)
                .setLayoutParams(params)
                .setBackgroundResource(R.drawable.bg_frame_dark_text_color)
                .setOnclickListener(listener)
                .setTextColor(0xFF333333)
                .setTextSize(14)
                .create();
            refundMoneyTv.setText("取消订单");
            refundMoneyTv.setTag(1);
        } else {
            refundMoneyTv = new ButtonCreateUtil(mActivity)
                .setLayoutParams(params)
                .setBackgroundResource(R.drawable.bg_frame_main_color)
                .setOnclickListener(listener)
                .setTextColor(0xFFFF5252)
                .setTextSize(14)
                .create();
            refundMoneyTv.setText("申请退款");
        }
        mainLl.addView(refundMoneyTv);
    }

    private void showRefundGoods() {
        // City-delivery orders whose city delivery status is 1 start hidden; all others start
        // shown before the exclusions below.
        boolean showRefundGoods = !mBean.isCityOnDelivery() || mBean.getCityDeliveryStatus() != 1;
        // Excluded when opened from a refund order, when the status is not shipped, when a
        // non-scan-purchase order has nothing to return, and for integral or takeaway orders.
        if (mActivity.isFromReFundOrder() || mBean.getOrderStatus() != StringConstantUtils.ORDER_STATUS_IS_SENDED || (!mBean.isScanPurchaseOrder() && OrderStatusUtil.hasNothingToReject(mBean))
            || mBean.isIntegralOrder() || mBean.getIsTakeAwayOrder()) {
            showRefundGoods = false;
        }

        if (mBean.isEatOrPack() || mBean.isCardOrder() || mBean.isGiftOrder()) {
            showRefundGoods = false;
        }
        if (!(showRefundGoods)) {
            return;
        }
        mShowAction = true;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DimensUtil.dpToPixels(mActivity, 85), DimensUtil.dpToPixels(mActivity, 38));
        params.setMargins(0, 0, DimensUtil.dpToPixels(mActivity, 15), 0);

        TextView refundGoodsTv = new ButtonCreateUtil(mActivity)
            .setLayoutParams(params)
            .setBackgroundResource(R.drawable.bg_frame_dark_text_color)
            .setOnclickListener(listener)
            .setTextColor(0xFF666666)
            .setTextSize(14)
            .setText("申请退货")
            .create();
        // Shipped orders with trade type 99 still get the button added, but set to GONE.
        // mShowAction is already true, so the bar can be visible without it.
        if (mBean.getOrderTradeType() == 99 && (mBean.getOrderStatus() == StringConstantUtils.ORDER_STATUS_IS_SENDED)) {
            refundGoodsTv.setVisibility(View.GONE);
        } else {
            refundGoodsTv.setVisibility(View.VISIBLE);
        }

        mainLl.addView(refundGoodsTv);
    }

    // 提货码
    private void showPickCode() {
        // Only to-send orders that are picked up in store qualify.
        if (!(mBean.getOrderStatus() == StringConstantUtils.ORDER_STATUS_TO_SEND && mBean.isStorePicked())) {
            return;
        }
        mShowAction = true;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DimensUtil.dpToPixels(mActivity, 99), DimensUtil.dpToPixels(mActivity, 38));
        params.setMargins(0, 0, DimensUtil.dpToPixels(mActivity, 15), 0);

        TextView pickCodeTv = new ButtonCreateUtil(mActivity)
            .setLayoutParams(params)
            .setBackgroundResource(R.drawable.bg_frame_main_color)
            .setOnclickListener(listener)
            .setTextColor(0xFFFF5252)
            .setTextSize(14)
            .setText("查看提货码")
            .create();

        mainLl.addView(pickCodeTv);
    }

    // 扫码购
    private void showScanCode() {
        // Only scan-purchase orders in to-send status qualify; a store-picked one can show this
        // alongside the pick-code button.
        if (!(mBean.isScanPurchaseOrder() && mBean.getOrderStatus() == StringConstantUtils.ORDER_STATUS_TO_SEND)) {
            return;
        }
        mShowAction = true;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DimensUtil.dpToPixels(mActivity, 99), DimensUtil.dpToPixels(mActivity, 38));
        params.setMargins(0, 0, DimensUtil.dpToPixels(mActivity, 15), 0);

        TextView scanCodeTv = new ButtonCreateUtil(mActivity)
            .setLayoutParams(params)
            .setBackgroundResource(R.drawable.bg_btn_corners_main_color)
            .setOnclickListener(listener)
            .setTextColor(0xFFFFFFFF)
            .setTextSize(14)
            .setText("订单核销码")
            .create();

        mainLl.addView(scanCodeTv);
    }

    // 确认收货
    private void showConfirmReceive() {
        // Uses the same city-delivery starting rule as showRefundGoods. It is then hidden for
        // refund-origin screens, for scan-purchase orders, or when OrderStatusUtil does not allow
        // confirming receipt.
        boolean showReceive = !mBean.isCityOnDelivery() || mBean.getCityDeliveryStatus() != 1;
        if (mActivity.isFromReFundOrder() || mBean.isScanPurchaseOrder() || !OrderStatusUtil.enableConfirmReceive(mBean)) {
            showReceive = false;
        }

        if (!(showReceive)) {
            return;
        }
        mShowAction = true;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DimensUtil.dpToPixels(mActivity, 85), DimensUtil.dpToPixels(mActivity, 38));
        params.setMargins(0, 0, DimensUtil.dpToPixels(mActivity, 15), 0);

        TextView confirmReceiveTv = new ButtonCreateUtil(mActivity)
            .setLayoutParams(params)
            .setBackgroundResource(R.drawable.bg_frame_main_color)
            .setOnclickListener(listener)
            .setTextColor(0xFFFF5252)
            .setTextSize(14)
            .setText("确认收货")
            .create();
        mainLl.addView(confirmReceiveTv);
    }

    private void showGroupOn() {
        // Any of four checks turns the button on. These are: waiting-for-group status; a group
        // order whose status text reads awaiting shipment and was not cancelled for a pay-account
        // failure; a group order whose status text reads shipped, outside city delivery status 1;
        // or any group order not in to-pay status.
        boolean showGroupOn = false;

        // 拼团
        if (mBean.getOrderStatus() == StringConstantUtils.ORDER_STATUS_WAIT_GROUP_ON) {
            showGroupOn = true;
        }
        if ("待发货".equals(OrderStatusUtil.getOrderStatusText(mBean, true)) && mBean.getGroupDetailId() > 0 && !mBean.isOrderCancleByPayAccountFail()) {
            showGroupOn = true;
        }

        boolean showRefundGoods = !mBean.isCityOnDelivery() || mBean.getCityDeliveryStatus() != 1;
        if (showRefundGoods && "已发货".equals(OrderStatusUtil.getOrderStatusText(mBean, true)) && mBean.getGroupDetailId() > 0) {
            showGroupOn = true;
        }

        // 非待付款的拼团单-查看团
        if (mBean.getGroupDetailId() > 0 && mBean.getOrderStatus() != StringConstantUtils.ORDER_STATUS_TO_PAY) {
            showGroupOn = true;
        }

        if (!(showGroupOn)) {
            return;
        }
        mShowAction = true;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DimensUtil.dpToPixels(mActivity, 99), DimensUtil.dpToPixels(mActivity, 38));
        params.setMargins(0, 0, DimensUtil.dpToPixels(mActivity, 15), 0);

        TextView groupOnTv = new ButtonCreateUtil(mActivity)
            .setLayoutParams(params)
            .setBackgroundResource(R.drawable.bg_btn_corners_main_color)
            .setOnclickListener(listener)
            .setTextColor(0xFFFFFFFF)
            .setTextSize(14)
            .setText("查看团详情")
            .create();

        mainLl.addView(groupOnTv);
    }

    private void showBargainDetail() {
        // Needs a non-empty bargain detail id and a status other than to-pay.
        if (StringUtils.isEmpty(mBean.getBargainDetailId()) || mBean.getOrderStatus() == StringConstantUtils.ORDER_STATUS_TO_PAY) {
            return;
        }
        mShowAction = true;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((DimensUtil.dpToPixels(mActivity, 85)), (DimensUtil.dpToPixels(mActivity, 38)));
        params.setMargins(0, 0, (DimensUtil.dpToPixels(mActivity, 15)), 0);

        TextView bargaindTv = new ButtonCreateUtil(mActivity).setLayoutParams(params)
            .setBackgroundResource(R.drawable.bg_frame_main_color)
            .setOnclickListener(listener)
            .setTextColor(0xFFFF5252)
            .setTextSize(14)
            .setText("砍价详情")
            .create();
        mainLl.addView(bargaindTv);
    }
}
