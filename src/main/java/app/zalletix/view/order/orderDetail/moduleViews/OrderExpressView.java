/*
 * A LinearLayout for the order detail screen that shows an order's store-pickup, visa, cancel or
 * after-sale, logistics and receiver sections. The constructor inflates the layout and binds the
 * views. setData stores the order and runs each section's setter in turn, and each setter shows or
 * hides its block from the order's flags. Clicks on five views reach onViewClicked, which opens
 * other screens or a call dialog using the stored order, so setData must run before any click. The
 * hosting context must be OrderDetailNewActivity, and destroy releases the bound views.
 */
package app.zalletix.view.order.orderDetail.moduleViews;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.StringConstantUtils;
import app.zalletix.center.UIHelper;
import app.zalletix.model.javabean.found.SubbranchInfoBean;
import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.presenter.order.OrderStatusUtil;
import app.zalletix.view.customView.CallConfirmDialog;
import app.zalletix.view.found.SubbranchMapActivity;
import app.zalletix.view.order.orderDetail.OrderDetailNewActivity;
import app.zalletix.view.order.orderDetail.SwitchStoreDialog;
import app.zalletix.view.order.orderExpress.LogisticsDetailActivity;
import app.zalletix.view.order.orderExpress.MultiLogisticsDetailActivity;
import app.zalletix.view.order.refundOrder.RefundGoodsOrderDetailsActivity;
import app.zalletix.view.order.refundOrder.RefundListActivity;
import app.zalletix.view.order.refundOrder.RefundOrderDetailActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.permission.U1CityPermission;
import com.sylarix.androidframe.permission.base.OnPermissionListener;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * @Description 物流信息
 */

public class OrderExpressView extends LinearLayout {

    /**
     * The fields below are filled by ButterKnife.bind in the constructor and set to null again by
     * destroy. Any setter called after destroy would dereference null.
     */
    @Bind(R.id.logistics_arrow_iv)
    ImageView logisticsArrowIv;
    @Bind(R.id.logistics_iv)
    ImageView logisticsIv;
    @Bind(R.id.express_from_tv)
    TextView expressFromTv;
    @Bind(R.id.express_num_tv)
    TextView expressNumTv;
    @Bind(R.id.multi_logic_tv)
    TextView multiLogicTv;
    @Bind(R.id.logistics_rl)
    RelativeLayout logisticsRl;
    @Bind(R.id.receiver_iv)
    ImageView receiverIv;
    @Bind(R.id.receiver_tv)
    TextView receiverTv;
    @Bind(R.id.receiver_phone_tv)
    TextView receiverPhoneTv;
    @Bind(R.id.receiver_ll)
    LinearLayout receiverLl;
    @Bind(R.id.receiver_address_tv)
    TextView receiverAddressTv;
    @Bind(R.id.receiver_rl)
    RelativeLayout receiverRl;
    @Bind(R.id.after_sale_title_tv)
    TextView afterSaleTitleTv;
    @Bind(R.id.after_sale_rl)
    RelativeLayout afterSaleRl;
    @Bind(R.id.cancel_title_tv)
    TextView cancelTitleTv;
    @Bind(R.id.cancel_schedule_tv)
    TextView cancelScheduleTv;
    @Bind(R.id.cancel_ll)
    RelativeLayout cancelLl;
    @Bind(R.id.off_line_store_name_tv)
    TextView offLineStoreNameTv;
    @Bind(R.id.off_line_address_tv)
    TextView offLineAddressTv;
    @Bind(R.id.off_line_store_phone_tv)
    TextView offLineStorePhoneTv;
    @Bind(R.id.off_line_address_location_iv)
    ImageView offLineAddressLocationIv;
    @Bind(R.id.off_line_border_view)
    View offLineBorderView;
    @Bind(R.id.off_line_address_ll)
    LinearLayout offLineAddressLl;
    @Bind(R.id.mix_pay_failed_tv)
    TextView mixPayFailedTv;
    @Bind(R.id.mix_pay_failed_ll)
    LinearLayout mixPayFailedLl;
    @Bind(R.id.tv_visi_name_and_type)
    TextView tvVisiNameAndType;
    @Bind(R.id.tv_visa_num)
    TextView tvVisaNum;
    @Bind(R.id.ll_entry_exit_visa_info)
    LinearLayout llEntryExitVisaInfo;
    @Bind(R.id.iv_store_switch)
    ImageView ivStoreSwitch;
    /**
     * Set only by setData and read by every section setter and click branch. Calling a public
     * setter such as setOffLineAddress before setData dereferences null.
     */
    private OrderBean mBean;
    /**
     * Computed in setRefundRecord and read in the after-sale click branch to choose between the
     * refund detail screen and the return-goods detail screen.
     */
    private boolean mShowRefundRecord;
    private OrderDetailNewActivity mActivity;
    /**
     * Created on the first call to callOffLineStore, then reused, so its listeners are set only
     * once; its title is set on every call.
     */
    private CallConfirmDialog confirmDialog;

    public OrderExpressView(Context context) {
        this(context, null);
    }

    public OrderExpressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderExpressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The cast throws ClassCastException when the view is inflated with any other context,
        // including a wrapping context.
        mActivity = (OrderDetailNewActivity) context;
        // Inflation must come before bind, because every lookup is required and the ids exist only
        // once this layout is a child of this view.
        inflate(context, R.layout.view_order_detail_express, this);
        ButterKnife.bind(this);
    }

    /**
     * After unbinding, the fields are null, so this view must not receive further setData or click
     * calls.
     */
    public void destroy() {
        ButterKnife.unbind(this);
    }

    public void showMixPayFailed(boolean show) {
        // GONE removes the block from layout entirely, instead of leaving empty space as INVISIBLE
        // would.
        mixPayFailedLl.setVisibility(show ? VISIBLE : GONE);
    }

    public void setMixPayFailedText(String text) {
        this.mixPayFailedTv.setText(text);
    }

    public void setData(OrderBean orderBean) {
        this.mBean = orderBean;
        //当前是否显示的取消记录
        boolean showCancelRecord = mBean.isCashOnDelivery() && mBean.getRefundStatus() == StringConstantUtils.REFUND_STATUS_WAITING
                && !mBean.isMultiReturnGoodsOrder();
        // showCancelRecord is computed once and given to both record setters. A refund record is
        // therefore never chosen while the cancel record is shown.
        setOffLineAddress();
        setSwitchStore();
        setVisaInfo();
        setCancelRecord(showCancelRecord);
        setRefundRecord(showCancelRecord);
        initLogistics();
        initReciverInfo();
    }

    /**
     * 设置切换门店
     */
    private void setSwitchStore() {
        // The icon is offered only when the trade type is 99 and the order status equals
        // ORDER_STATUS_TO_PAY. For any other combination it is hidden.
        if (mBean.getOrderTradeType() == 99 && mBean.getOrderStatus() == StringConstantUtils.ORDER_STATUS_TO_PAY) {
            ivStoreSwitch.setVisibility(VISIBLE);
            // throttleFirst lets through the first tap in each one-second window. For example,
            // taps at 0 s, 0.4 s and 1.2 s open dialogs at 0 s and 1.2 s.
            RxView.clicks(ivStoreSwitch)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            // Each accepted tap creates a new dialog for the order id. The dialog
                            // is shown before reqData loads its content.
                            final SwitchStoreDialog switchStoreDialog = new SwitchStoreDialog(mActivity, mBean.getTid());
                            switchStoreDialog.show();
                            switchStoreDialog.reqData();
                        }
                    });
        } else {
            ivStoreSwitch.setVisibility(GONE);
        }
    }

    /**
     * 线下门店自提地址
     */
    public void setOffLineAddress() {
        // Trade type 99 shows the store block even when the order is not marked store-picked,
        // which matches setSwitchStore's condition.
        if (mBean.isStorePicked() || mBean.getOrderTradeType() == 99) {
            offLineAddressLl.setVisibility(VISIBLE);
            StringUtils.setText(offLineStoreNameTv, mBean.getStoreName());
            StringUtils.setText(offLineAddressTv, mBean.getStoreAddress());
            StringUtils.setText(offLineStorePhoneTv, mBean.getStoreTelephone());
        } else {
            offLineAddressLl.setVisibility(GONE);
        }
    }

    /**
     * 设置签证信息
     */
    public void setVisaInfo() {
        if (mBean.getOrderTradeType() == 99) {
            llEntryExitVisaInfo.setVisibility(VISIBLE);
            // Name and type share one line, separated by five spaces. The visa number gets its own
            // view.
            StringUtils.setText(tvVisiNameAndType, mBean.getExitEntryVisaName() + "     " + mBean.getExitEntryVisaType());
            StringUtils.setText(tvVisaNum, mBean.getExitEntryVisaNum());
        } else {
            llEntryExitVisaInfo.setVisibility(GONE);
        }
    }

    private void setCancelRecord(boolean showCancelRecord) {
        if (showCancelRecord) {
            // The schedule text is the refund status mapped by OrderStatusUtil. The title is built
            // from three spans, and only the middle one is tinted main_color.
            cancelScheduleTv.setText(OrderStatusUtil.getRefundStatus(mBean.getRefundStatus()));
            cancelTitleTv.setText(new SpanUtils()
                    .append("最近")
                    .append("取消订单")
                    .setForegroundColor(ContextCompat.getColor(mActivity, R.color.main_color))
                    .append("记录")
                    .create());
            cancelLl.setVisibility(VISIBLE);
        } else {
            cancelLl.setVisibility(GONE);
        }
    }

    private void setRefundRecord(boolean showCancelRecord) {
        // A reject record is suppressed when the screen was opened from a refund order or the
        // order is a multi-return one.
        boolean showRejectRecord = OrderStatusUtil.inReject(mBean) && !mActivity.isFromReFundOrder() && !mBean.isMultiReturnGoodsOrder();
        //货到付款订单且订单状态为2
        boolean isCancelComplete = mBean.isCashOnDelivery() && mBean.getOrderStatus() == StringConstantUtils.ORDER_STATUS_CANCEL;
        // A refund record needs an order in refund that matches none of the other cases. For
        // example, a cash-on-delivery order whose status is ORDER_STATUS_CANCEL gives
        // isCancelComplete true, so mShowRefundRecord stays false even while in refund.
        mShowRefundRecord = OrderStatusUtil.inReFund(mBean) && !showRejectRecord && !mActivity.isFromReFundOrder()
                && !showCancelRecord && !isCancelComplete && !mBean.isMultiReturnGoodsOrder();
        // A multi-return order shows the row even though both record flags are false for it. Its
        // click then goes to the list or the goods-detail branch.
        afterSaleRl.setVisibility((mBean.isMultiReturnGoodsOrder() || mShowRefundRecord || showRejectRecord) ? VISIBLE : GONE);
    }

    private void initLogistics() {
        // The early return leaves the express texts and multi-package views as they were, and
        // hides only the row.
        if (mBean.isEatOrPack() || mBean.isCardOrder()) {//扫码点餐、刷卡支付无物流信息
            logisticsRl.setVisibility(GONE);
            return;
        }

        expressFromTv.setText("快递公司：" + StringUtils.nullOrStrToEmpty(mBean.getExpressName()));
        expressNumTv.setText("快递单号：" + StringUtils.nullOrStrToEmpty(mBean.getExpressNo()));

        // With no express number the row is hidden here. The multi-package branch below still
        // forces it visible.
        if (StringUtils.isEmpty(mBean.getExpressNo())) {
            logisticsRl.setVisibility(GONE);
        } else {
            logisticsRl.setVisibility(VISIBLE);
        }

        if (ListUtils.isEmpty(mBean.getMultiPackageList())) {
            multiLogicTv.setVisibility(GONE);
            // The row is clickable and shows its arrow only when both the express company and the
            // number are present.
            if (StringUtils.isEmpty(mBean.getExpressName()) || StringUtils.isEmpty(mBean.getExpressNo())) {
                logisticsRl.setClickable(false);
                logisticsArrowIv.setVisibility(GONE);
            } else {
                logisticsRl.setClickable(true);
                logisticsArrowIv.setVisibility(VISIBLE);
            }
        } else {
            if (!StringUtils.isEmpty(mBean.getMultiPackageTips())) {
                // The tips are split on the full-width comma. For "A，B", A goes to the company
                // line and B to the number line. Tips without that comma replace only the company
                // line, and the number line keeps the text set above.
                String[] tips = mBean.getMultiPackageTips().split("，");
                expressFromTv.setText(tips[0]);
                if (tips.length > 1) {
                    expressNumTv.setText(tips[1]);
                }
            }
            logisticsRl.setClickable(true);
            logisticsRl.setVisibility(VISIBLE);
            multiLogicTv.setVisibility(VISIBLE);
        }
    }

    public void initReciverInfo() {
        String address = mBean.getReceiverAddress();
        if (address != null) {
            // Every "null" substring is removed and the result trimmed. For example, "null Road 5
            // null" becomes "Road 5".
            address = address.replace("null", "").trim();
        }

        // The data counts as empty only when name, mobile and cleaned address are all empty. One
        // present value is enough to continue.
        boolean isEmpty = StringUtils.isEmpty(mBean.getReceiverName())
                && StringUtils.isEmpty(mBean.getReceiverMobile())
                && StringUtils.isEmpty(address);

        // Store-pickup, scan-purchase, eat-or-pack and card orders never show a receiver, whatever
        // data they carry.
        if (isEmpty || mBean.isStorePicked() || mBean.isScanPurchaseOrder() || mBean.isEatOrPack() || mBean.isCardOrder()) {
            receiverRl.setVisibility(GONE);
        } else {
            // Trade type 99 hides the receiver too, just as it forces the store block on in
            // setOffLineAddress.
            if (mBean.getOrderTradeType() == 99) {
                receiverRl.setVisibility(GONE);
            } else {
                receiverRl.setVisibility(VISIBLE);
                StringUtils.setText(receiverTv, mBean.getReceiverName());
                StringUtils.setText(receiverPhoneTv, mBean.getReceiverMobile());
                StringUtils.setText(receiverAddressTv, address);
            }
        }
    }

    /**
     * These five ids are the ones the binder wires to this method. The switch picks the action by
     * the clicked view's id.
     */
    @OnClick({R.id.logistics_rl,
            R.id.after_sale_rl,
            R.id.cancel_ll,
            R.id.off_line_store_phone_tv,
            R.id.off_line_address_location_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_ll://退款
                // The cancel record opens by the order's money id, not by its tid.
                UIHelper.startRefundCancelDetail(mActivity, mBean.getMoneyId());
                break;
            //拨打店铺电话
            case R.id.off_line_store_phone_tv://线下门店自提点
                callOffLineStore();
                break;
            case R.id.off_line_address_location_iv:
                //打开地图
                SubbranchInfoBean subbranchInfo = new SubbranchInfoBean();
                subbranchInfo.setAddress(mBean.getStoreAddress());
                // The map gets the name from getTmallShopName, while the store block shows
                // getStoreName. Latitude and longitude are turned into strings by concatenation.
                subbranchInfo.setStoreName(mBean.getTmallShopName());
                subbranchInfo.setLat(mBean.getLatitude() + "");
                subbranchInfo.setLng(mBean.getLongitude() + "");

                Intent locationIntent = new Intent();
                locationIntent.setClass(mActivity, SubbranchMapActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("detail_subbranch_info", subbranchInfo);
                locationIntent.putExtras(bundle);
                mActivity.startActivity(locationIntent, false);
                break;
            case R.id.after_sale_rl:
                if (mBean.getAfterSaleOrderType() == 1) {//type == 1 跳转到售后列表
                    // With type 1, the refund list opens with OPEN_REFUND_LIST false only when the
                    // status text equals one of the two listed values. Any other status passes
                    // true.
                    boolean openRefundList = !(mBean.getStatus().equals("已发货") || mBean.getStatus().equals("已完成"));
                    Intent serviceIntent = new Intent(mActivity, RefundListActivity.class);
                    serviceIntent.putExtra("order_id", mBean.getTid());
                    serviceIntent.putExtra("OPEN_REFUND_LIST", openRefundList);
                    mActivity.startActivity(serviceIntent);
                } else {
                    // The choice uses mShowRefundRecord from the latest setData. Both screens
                    // start with request code 0.
                    if (mShowRefundRecord) {
                        Intent intent = new Intent(mActivity, RefundOrderDetailActivity.class);
                        intent.putExtra("money_id", mBean.getMoneyId());
                        mActivity.startActivityForResult(intent, 0, false);
                    } else {
                        Intent intent = new Intent(mActivity, RefundGoodsOrderDetailsActivity.class);
                        intent.putExtra("return_goods_id", mBean.getGoodsId());
                        intent.putExtra("FROM_ORDER_DETAIL", true);
                        mActivity.startActivityForResult(intent, 0, false);
                    }
                }
                break;
            case R.id.logistics_rl:
                // The analytics event is logged before either logistics screen opens.
                MobclickAgent.onEvent(mActivity, "memberWatchLogisticsEvent");
                if (ListUtils.isEmpty(mBean.getMultiPackageList())) {
                    Intent it = new Intent(mActivity, LogisticsDetailActivity.class);
                    it.putExtra("key_order_id", mBean.getTid());
                    mActivity.startActivity(it, false);
                } else {
                    // Package ids keep list order.
                    String[] mLogisticIds = new String[mBean.getMultiPackageList().size()];
                    for (int i = 0; i < mBean.getMultiPackageList().size(); i++) {
                        mLogisticIds[i] = mBean.getMultiPackageList().get(i).getPackageId();
                    }
                    Intent it = new Intent(mActivity, MultiLogisticsDetailActivity.class);
                    it.putExtra("key_logistic_ids", mLogisticIds);
                    it.putExtra("key_order_id", mBean.getTid());
                    mActivity.startActivity(it, false);
                }
                break;
            default:
                break;
        }
    }

    private void callOffLineStore() {
        // An empty store phone makes the click do nothing, so no dialog is shown.
        if (StringUtils.isEmpty(mBean.getStoreTelephone())) return;

        // The dialog and its listeners are created once. The listeners read mBean when clicked, so
        // a later setData changes the number that gets dialed.
        if (confirmDialog == null) {
            confirmDialog = new CallConfirmDialog(mActivity);
            confirmDialog.setKeepListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The keep button asks for CALL_PHONE. Success starts ACTION_CALL with a tel:
                    // URI for the store phone, failure shows a toast, and both paths dismiss the
                    // dialog.
                    new U1CityPermission.Builder(mActivity)
                            .setListener(new OnPermissionListener() {
                                @Override
                                public void onPermissionSuccessful() {
                                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mBean.getStoreTelephone()));
                                    mActivity.startActivity(intent);
                                    confirmDialog.dismiss();
                                }

                                @Override
                                public void onPermissionFailure() {
                                    confirmDialog.dismiss();
                                    mActivity.showToast("权限请求失败");
                                }
                            })
                            .build()
                            .request(new String[][]{{"android.permission.CALL_PHONE"}});

                }
            });
            // The confirm button only dismisses the dialog, without calling.
            confirmDialog.setConfirmListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDialog.dismiss();
                }
            });
        }
        // The title is rebuilt on every call, so it always shows the current store phone number.
        confirmDialog.setCustomTitle("是否拨打" + mBean.getStoreTelephone());
        confirmDialog.show();
    }
}
