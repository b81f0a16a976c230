/*
 * Shows one order's detail screen. It takes the order id from the launch intent, asks the
 * presenter for the order, and in showOrderDetail caches the returned bean and pushes it to seven
 * module views. Reloads come back into the same fetch from EventBus events, three broadcast
 * actions, activity results and confirm-receipt. Cancel, pay timeout, group-buy failure and the
 * to-send action instead edit the cached bean and re-render locally. The mIsPause and mIsDestroy
 * flags keep timeout handling and dialogs in step with the lifecycle.
 */
package app.zalletix.view.order.orderDetail;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.center.BroadCastManager;
import app.zalletix.center.StringConstantUtils;
import app.zalletix.center.UIHelper;
import app.zalletix.contract.order.orderDetail.OrderDetailNewContract;
import app.zalletix.core.Constants;
import app.zalletix.model.event.OrderDetailEvent;
import app.zalletix.model.event.RefreshOrderDetailInfoEvent;
import app.zalletix.model.javabean.order.DeliveryInfoBean;
import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.model.javabean.order.OrderGoodsBean;
import app.zalletix.model.javabean.order.OrderPayImmediateBean;
import app.zalletix.model.javabean.order.RefundAccountBean;
import app.zalletix.presenter.order.OrderDetailNewPresenter;
import app.zalletix.sdk.IM.ContactInfo;
import app.zalletix.sdk.lbs.LdyLBSCallback;
import app.zalletix.sdk.lbs.LdyLBSHelper;
import app.zalletix.utils.AccountTypeUtil;
import app.zalletix.view.evaluate.EvaluatsCenterActivity;
import app.zalletix.view.order.orderDetail.moduleViews.OrderActionView;
import app.zalletix.view.order.orderDetail.moduleViews.OrderCustomView;
import app.zalletix.view.order.orderDetail.moduleViews.OrderExpressView;
import app.zalletix.view.order.orderDetail.moduleViews.OrderGoodsView;
import app.zalletix.view.order.orderDetail.moduleViews.OrderHeadView;
import app.zalletix.view.order.orderDetail.moduleViews.OrderInfoView;
import app.zalletix.view.order.orderDetail.moduleViews.OrderMapView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.cache.PreferencesUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.common.BaseAnalysis;

import java.util.ArrayList;

import welrevio.amapcenter.BaseMapLocation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the view for two presenters: the base class's OrderDetailNewPresenter from
 * createPresenter, and a CourierDetailPresenter created and attached by hand in onCreateMvp and
 * detached in onDestroy.
 */
public class OrderDetailNewActivity extends LdyBaseMvpActivity<OrderDetailNewContract.View, OrderDetailNewPresenter>
        implements OrderDetailNewContract.View , CourierDetailContract.View{
    /**
     * Filled by OrderDetailNewActivity$$ViewBinder and set to null again by ButterKnife.unbind at
     * the end of onDestroy.
     */
    @Bind(R.id.toolbar)
    Toolbar         toolbar;

    @Bind(R.id.main_nsv)
    NestedScrollView mainNsv;

    @Bind(R.id.main_ll)
    LinearLayout mainLl;

    @Bind(R.id.head_main_view)
    OrderHeadView  headMainView;
    @Bind(R.id.map_main_view)
    OrderMapView mapMainView;
    @Bind(R.id.express_main_view)
    OrderExpressView expressMainView;
    @Bind(R.id.custom_main_view)
    OrderCustomView  customMainView;
    @Bind(R.id.goods_main_view)
    OrderGoodsView goodsMainView;
    @Bind(R.id.info_main_view)
    OrderInfoView infoMainView;
    @Bind(R.id.action_main_view)
    OrderActionView actionMainView;

    /**
     * Set from the latest refund-account reply and exposed through isImproveAccount.
     */
    private boolean           mIsNeedImproveAccount;
    private GiftDisabledDialog  mGiftDisabledDialog;
    /**
     * Stays null until a verification reply carries code, QR URL and bar URL all non-empty, and
     * while it is null each showOrderDetail for a qualifying order asks again.
     */
    private BaseAnalysis        mVerificationAnalysis;
    /**
     * Cached order from the last showOrderDetail, null until the first load, which is why the
     * local-update methods return early on null.
     */
    private OrderBean           mBean;
    private AlertDialog         mPayTimeOutDialog;
    private CourierDetailPresenter mCourierPresenter;

    /**
     * mIsPause blocks the timeout cancel while the screen is not in front, mIsDestroy stops the
     * delayed check and the timeout dialog after onDestroy, and mIsFromReFundOrder comes from the
     * launch intent.
     */
    private boolean mIsDestroy,mIsPause,mIsFromReFundOrder;
    /**
     * mJsonItemOrderId holds the gift item ids from the latest pay check and is read by the gift
     * dialog listener at click time.
     */
    private String  mOrderId, mJsonItemOrderId;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_order_detail_new;
    }

    @NonNull
    @Override
    public OrderDetailNewPresenter createPresenter() {
        return new OrderDetailNewPresenter(this);
    }

    @Override
    public void setImmersion(){
        getImmersion().setImmersionDarkFont(toolbar, true);
    }

    @Override
    protected void onCreateMvp() {

        // Extras are read before anything uses mOrderId; with no order_id the fetch guards make
        // every reload do nothing.
        mIsFromReFundOrder = getIntent().getBooleanExtra("IS_FROM_REFUND_ORDER", false);
        mOrderId = getIntent().getStringExtra("order_id");

        mCourierPresenter = new CourierDetailPresenter(this);
        mCourierPresenter.attachView(this);

        initView();
        // Registered before the first fetch so refresh events are handled from the start.
        EventBus.getDefault().register(this);
        getOrderDetailByOrderId();
    }

    /**
     * Nothing is requested without a logged-in customer and a non-empty order id; the reply
     * arrives in showOrderDetail.
     */
    private void getOrderDetailByOrderId() {
        if (Constants.cust != null && !StringUtils.isEmpty(mOrderId)) {
            getPresenter().getOrderDetailByOrderId(Constants.getCustomerId() + "", mOrderId);
        }
    }

    /**
     * Same guards as the order fetch; the reply arrives in getDeliveryDetailSuccess and goes to
     * the map view.
     */
    public void getDeliveryDetailByOrderId(){
        if (Constants.cust != null && !StringUtils.isEmpty(mOrderId))
        mCourierPresenter.getDeliveryDetailByOrderId(mOrderId);
    }

    private void initView() {
        IntentFilter intentFilter = new IntentFilter("ORDER_REFUND_APPLY_SUCCESS");
        intentFilter.addAction("ACTION_CHANGE_ORDER_TO_SEND");
        intentFilter.addAction("ACTION_ORDER_STATE_CHANGE_REFRESH");
        setIntentFilter(intentFilter);

        setImmersion();
        //初始化toolBar
        setU1cityBaseToolBar(toolbar, "订单详情");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderDetailEvent event) {
        // Only events flagged for refresh reload, while RefreshOrderDetailInfoEvent below always
        // reloads.
        if (event.isRefresh())
            getOrderDetailByOrderId();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshOrderDetailInfoEvent event) {
        getOrderDetailByOrderId();
    }

    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {
        super.onReceiveBroadCast(context, intent);
        String action = intent.getAction();
        // The refresh and refund actions reload from the server. The to-send action sets the
        // cached bean to status "3" and re-renders without a request, and it is ignored before the
        // first load.
        if ("ACTION_ORDER_STATE_CHANGE_REFRESH".equals(action)) {
            getOrderDetailByOrderId();
        } else if ("ORDER_REFUND_APPLY_SUCCESS".equals(action)) {
            getOrderDetailByOrderId();
        } else if ("ACTION_CHANGE_ORDER_TO_SEND".equals(action)) {
            if (mBean == null) return;
            mBean.setOrderStatus("3");
            setDataToView();
        }
    }

    //是否为换货订单
    public boolean isFromReFundOrder() {
        return mIsFromReFundOrder;
    }
    public boolean isImproveAccount() {
        return mIsNeedImproveAccount;
    }
    public boolean isPayTimeOut() {
        return headMainView.isPayTimeOut();
    }

    public BaseAnalysis getVerificationAnalysis() {
        return mVerificationAnalysis;
    }

    public void setOrderCancelByTimeOut() {
        // Skipped while paused; onResume re-runs the timeout check 200 ms after the screen
        // returns, so an expiry during pause is handled then. Marks the order with status "2" and
        // the cancelled label, then shows a dialog that does not finish the activity.
        if(mBean == null || mIsPause)return;
        mBean.setOrderStatus("2");
        mBean.setStatus("已取消");
        setDataToView();
        showPayTimeOutDialog("支付期限过了，下次要早点哦。", false);
    }

    /**
     * 拼团失败
     */
    public void setGroupOnFail() {
        // Same local cancel as the timeout path, but with no dialog and no pause check.
        if(mBean == null)return;
        mBean.setOrderStatus("2");
        mBean.setStatus("已取消");
        setDataToView();
    }

    public void getGuiderInfo() {
        if(mBean == null)return;
        // Once getGuiderInfoSuccess has stored a contact, later calls stop here without a location
        // lookup.
        if(customMainView.getContactInfo() != null)return;//已有上级信息的不再请求
        if(!StringUtils.isEmpty(mBean.getGuiderId())) {
            LdyLBSHelper.resetLastLocationTime();
            LdyLBSHelper.getLocation(OrderDetailNewActivity.this, new LdyLBSCallback() {
                @Override
                public void locationData(BaseMapLocation location) {
                    // The coordinates are sent to the presenter as strings made by concatenation,
                    // along with the customer and guider ids.
                    String clientLongitude = location.getLongitude() + "";
                    String clientLatitude = location.getLatitude() + "";

                    getPresenter().getGuiderInfoByGuiderId(Constants.getCustomerId() + "", mBean.getGuiderId(), clientLongitude, clientLatitude);
                }
            });
        }
    }

    @Override
    public void showOrderDetail(OrderBean bean) {
        // mBean is replaced before rendering so the module views and later callbacks all see the
        // new order.
        mBean = bean;
        mainLl.setVisibility(View.VISIBLE);
        setDataToView();

        // Fetches the verification code without a dialog (false), only for scan-purchase orders in
        // to-send status and only while no complete code is cached.
        if ((mVerificationAnalysis == null) && mBean.isScanPurchaseOrder() && (bean.getOrderStatus() == StringConstantUtils.ORDER_STATUS_TO_SEND)) { // 获取核销码并且不显示二维码
            getPresenter().getScanPurchaseCodeByOrderId(bean.getTid(),false);
        }

        boolean isGroupOnFail = false;
        // A group-buy order (group detail id above 0) whose refund is waiting and which cannot be
        // returned is treated as a failed group buy.
        if (mBean.getGroupDetailId() > 0 && mBean.getRefundStatus() == StringConstantUtils.REFUND_STATUS_WAITING && !mBean.isEnabledReturnBack()) {
            isGroupOnFail = true;
        }

        // Either case requests the customer's refund account, and
        // getNewCustomerRefundAccountSuccess then decides whether the mixed-pay failure notice
        // shows.
        if (bean.isOrderCancleByPayAccountFail() || isGroupOnFail) {
            getPresenter().getNewCustomerRefundAccount(bean.getCustomerId(), 2, bean.getMoneyId(), "");
        }
    }

    /**
     * Re-renders all seven module views from mBean, so every local change to the bean needs this
     * call before it becomes visible.
     */
    private void setDataToView() {
        //头部
        headMainView.setData(mBean);
        //配送信息
        mapMainView.setData(mBean);
        //配送商品
        expressMainView.setData(mBean);
        //顾客导购
        customMainView.setData(mBean);
        //Goods
        goodsMainView.setData(mBean);
        //Info
        infoMainView.setData(mBean);
        //Action
        actionMainView.setData(mBean);
    }

    @Override
    public void getScanPurchaseCodeSuccess(BaseAnalysis baseAnalysis, boolean isShowDialog) {
        try {
            String scanCode = baseAnalysis.getStringFromResult("scanPurchaseCode");
            String qrURL = baseAnalysis.getStringFromResult("scanPurchaseQrCodeUrl");
            String barURL = baseAnalysis.getStringFromResult("scanPurchaseBarCodeUrl");
            String desc = baseAnalysis.getStringFromResult("scanPurchaseSummary");
            // A partial reply leaves mVerificationAnalysis null, so getVerificationAnalysis keeps
            // returning null until a complete code arrives.
            if (!StringUtils.isEmpty(scanCode) && !StringUtils.isEmpty(qrURL) && !StringUtils.isEmpty(barURL)) {
                mVerificationAnalysis = baseAnalysis;
            }

            if(!StringUtils.isEmpty(desc)){
                headMainView.setScanSummary(desc);
            }

            if(isShowDialog){
                VerificationCodeDialog dialog = new VerificationCodeDialog(this);
                dialog.show(scanCode, qrURL, barURL, desc);
            }

        } catch (JSONException e) {
            // A JSON error while reading skips the remaining steps and is only logged.
            e.printStackTrace();
        }
    }

    @Override
    public void getGuiderInfoSuccess(ContactInfo contactInfo) {
        // The name goes into the bean and the info view only when it is non-empty, but the contact
        // is always stored, which ends further getGuiderInfo requests.
        if(!StringUtils.isEmpty(contactInfo.getShowName())){
            mBean.setGuiderName(contactInfo.getShowName());
            infoMainView.setStore(mBean.getTradeStoreName(),contactInfo.getShowName());
        }
        customMainView.setContactInfo(contactInfo);
    }

    @Override
    public void getNewCustomerRefundAccountSuccess(RefundAccountBean bean) {
        //显示退款失败提示
        boolean isImprove = AccountTypeUtil.isToImproveAccount(bean);
        // The notice shows when return-back is enabled for an order cancelled by pay-account
        // failure, or when the account needs improving outside the exchange flow. Empty tips text
        // passes false to showMixPayFailed; otherwise it passes true and sets the text.
        if ((bean.isEnableReturnBack() && mBean.isOrderCancleByPayAccountFail())
                || (isImprove && !mIsFromReFundOrder)                      //换单情况下不显示退款失败
                ) {
            String fTips = mBean.getIsOrderCancleByPayAccountFailTips();
            if (StringUtils.isEmpty(fTips)) {
                expressMainView.showMixPayFailed(false);
            } else {
                expressMainView.showMixPayFailed(true);
                expressMainView.setMixPayFailedText(fTips);
            }
        }

        // Stored before completeRefundInfo, so anything that reads isImproveAccount from there
        // sees this reply's value.
        mIsNeedImproveAccount = isImprove;
        actionMainView.completeRefundInfo();
    }

    @Override
    public void submitCancleResult(boolean isErrorCodeOne) {
        // The toast is skipped when isErrorCodeOne, but the refresh broadcasts (arguments 0 and 1)
        // and the local cancel to status "2" run in both cases, with no server reload.
        if (!isErrorCodeOne)
            showToastLong("订单取消成功");
        BroadCastManager.sendRefreshOrder(this, 0);
        BroadCastManager.sendRefreshOrder(this, 1);
        mBean.setOrderStatus("2");
        mBean.setStatus("已取消");
        setDataToView();
    }

    @Override
    public void submitOrderConfirmReceiptSuccess() {
        ToastUtil.showToastLong(this, "确认收货成功");

        // Unlike cancel, this path opens the evaluation center and then reloads the order from the
        // server.
        BroadCastManager.sendRefreshOrder(this, 0);
        BroadCastManager.sendRefreshOrder(this, 3);

        Intent intent = new Intent(this, EvaluatsCenterActivity.class);
        startActivity(intent, false);

        getOrderDetailByOrderId();
    }

    @Override
    public void showPayTimeOutDialog(String message, final boolean isFinish) {
        if(!mIsDestroy) {
            final OrderDetailNewActivity activity = this;
            Context context = this;
            if (getParent() != null) {
                context = getParent();
            }
            // One dialog is created lazily and reused, and each call rebinds the message and click
            // listener, so isFinish from the latest call applies.
            if (mPayTimeOutDialog == null){
                mPayTimeOutDialog = new AlertDialog.Builder(context).create();
            }
            // show() comes before setContentView so the custom layout replaces the content
            // AlertDialog sets up when it is shown.
            mPayTimeOutDialog.show();
            Window window = mPayTimeOutDialog.getWindow();
            window.setContentView(R.layout.dialog_refund_apply_success);
            TextView message_tv = (TextView) window.findViewById(R.id.tv_refund_apply_title);
            message_tv.setText(message);
            TextView refund_apply_head_tv = (TextView) window.findViewById(R.id.refund_apply_head_tv);
            refund_apply_head_tv.setVisibility(View.VISIBLE);
            TextView tv_ok = (TextView) window.findViewById(R.id.tv_apply_ok);
            tv_ok.setText("我知道了");
            //确定
            tv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPayTimeOutDialog.dismiss();
                    if(isFinish){
                        activity.finishAnimation();
                    }
                    BroadCastManager.sendRefreshOrder(activity,0);
                    BroadCastManager.sendRefreshOrder(activity,1);
                }
            });
        }
    }

    @Override
    public void submitOrderPayCheckResult(OrderPayImmediateBean bean) {
        // A null result or one with no gift items goes straight to payment, after setting the
        // isDetailToPay preference to 1.
        if (bean == null || ListUtils.isEmpty(bean.getGiftItemList())) {
            PreferencesUtils.putIntPreferences(this, "isDetailToPay", 1);
            UIHelper.startPayOrder(this, mBean);
            return;
        }

        JSONArray jsonArray = new JSONArray();
        try {
            ArrayList<OrderGoodsBean> giftItemList = bean.getGiftItemList();
            // Gifts without an item order id are skipped; for example, gifts with ids "a" and ""
            // give [{"itemOrderId":"a"}].
            for (int i = 0; i < giftItemList.size(); i++) {
                OrderGoodsBean goodsBean = giftItemList.get(i);
                if (!StringUtils.isEmpty(goodsBean.getItemOrderId())) {
                    JSONObject object = new JSONObject();
                    object.put("itemOrderId", goodsBean.getItemOrderId());
                    jsonArray.put(object);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Kept in a field because the listener below is created only once and must send the latest
        // list.
        mJsonItemOrderId = jsonArray.toString();

        if(mGiftDisabledDialog == null) {
            mGiftDisabledDialog = new GiftDisabledDialog(this);
            mGiftDisabledDialog.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.continue_tv:
                            // Continue resubmits with the gift ids, and
                            // submitOrderPayContinueResult then opens payment.
                            getPresenter().submitOrderPayContinue(mOrderId, mJsonItemOrderId);
                            break;
                    }
                }
            });
        }
        mGiftDisabledDialog.show(bean);
    }

    @Override
    public void submitOrderPayContinueResult(BaseAnalysis baseAnalysis) {
        PreferencesUtils.putIntPreferences(this, "isDetailToPay", 1);
        UIHelper.startPayOrder(this, mBean);
    }

    @Override
    public void getDeliveryDetailSuccess(DeliveryInfoBean bean) {
        mapMainView.setDeliveryDetail(bean);
    }

    /**
     * When launched with ACTION_OPEN_ORDER_LIST, back closes this screen and opens the order list
     * instead. The true return keeps onBackPressed from also running its default.
     */
    private boolean openOrderListIfNeeded() {
        boolean isAction = getIntent().getBooleanExtra("ACTION_OPEN_ORDER_LIST", false);
        if (isAction) {
            finish();
            UIHelper.startOrderList(this, 0);
        }
        return isAction;
    }

    @Override
    public void onBackPressed() {
        if (!openOrderListIfNeeded()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result codes 9 and 1 both reload the order, and any other result is ignored.
        if (resultCode == 9) {
            getOrderDetailByOrderId();
        } else if (resultCode == 1) {
            getOrderDetailByOrderId();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "订单详情");//百度统计结束

        mIsPause = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "订单详情"); //统计页面，一般放在onResume函数里

        mIsPause = false;

        // Dialog visibility is captured now, before the 200 ms delay, so a timeout dialog already
        // open on resume prevents a second cancel.
        final boolean notShowPayTimeOut = (mPayTimeOutDialog == null || !mPayTimeOutDialog.isShowing());
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Cancels locally only if the activity still exists, an order is loaded, the head
                // view reports timeout and the status matches ORDER_STATUS_TO_PAY.
                if (!mIsDestroy && mBean != null && headMainView.isPayTimeOut() && mBean.getOrderStatus() == StringConstantUtils.ORDER_STATUS_TO_PAY && notShowPayTimeOut) {
                    setOrderCancelByTimeOut();
                }

            }
        }, 200);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set first so that the pending resume check and showPayTimeOutDialog do nothing
        // afterwards.
        mIsDestroy = true;
        // The module views are destroyed before ButterKnife.unbind below sets these fields to
        // null.
        headMainView.destroy();
        mapMainView.destroy();
        expressMainView.destroy();
        customMainView.destroy();
        goodsMainView.destroy();
        infoMainView.destroy();
        actionMainView.destroy();
        mCourierPresenter.detachView();
        mCourierPresenter.destroy();

        if (mGiftDisabledDialog != null) {
            mGiftDisabledDialog.destroy();
            mGiftDisabledDialog = null;
        }

        if (mPayTimeOutDialog != null && mPayTimeOutDialog.isShowing()) {
            mPayTimeOutDialog.dismiss();
        }

        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

}
