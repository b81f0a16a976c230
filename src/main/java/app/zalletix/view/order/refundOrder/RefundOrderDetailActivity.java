/*
 * Shows one refund record, identified by the "money_id" intent extra, and lets the user open the
 * related order or return record, modify the application or cancel it. On create it loads the
 * record through the presenter. The success callback stores it in mOrderBean, and initOrderData
 * fills in the status, remark, record link, order link and action bar, then requests the refund
 * account. The account callback sets the cancel and modify buttons and the refund type view, so
 * those buttons need both mOrderBean and refundAccountBean, loaded in that order. Broadcasts
 * re-run either request, and a successful cancellation marks the record closed locally and redraws
 * it.
 */
package app.zalletix.view.order.refundOrder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.center.BroadCastManager;
import app.zalletix.center.StringConstantUtils;
import app.zalletix.center.UIHelper;
import app.zalletix.core.Constants;
import app.zalletix.model.event.MeFragmentEvent;
import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.model.javabean.order.RefundAccountBean;
import app.zalletix.presenter.order.OrderStatusUtil;
import app.zalletix.utils.AccountTypeUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 退款详情页
 */
public class RefundOrderDetailActivity extends LdyBaseMvpActivity<RefundOrderDetailContract.View, RefundOrderDetailPresenter> implements RefundOrderDetailContract.View {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.tv_refund_status)
    TextView tvRefundStatus;
    @Bind(R.id.tv_refund_remark)
    TextView tvRefundRemark;
    @Bind(R.id.refund_info_v)
    RefundInfoView refundInfoView;
    @Bind(R.id.refund_type_v)
    RefundTypeView refundTypeView;
    @Bind(R.id.tv_refund_record)
    TextView tvRefundRecord;
    @Bind(R.id.refund_record_border_view)
    View refundRecordBorderView;
    @Bind(R.id.acitivty_refund_order_detail_order_tv)
    TextView orderTv;
    @Bind(R.id.order_border_view)
    View orderBorderView;
    @Bind(R.id.refund_action_border_view)
    View refundActionBorderView;
    @Bind(R.id.activity_refund_order_detail_modify_tv)
    TextView modifyTv;
    @Bind(R.id.activity_refund_order_detail_cancel_tv)
    TextView cancelApplyTv;
    @Bind(R.id.activity_refund_order_detail_action_ll)
    LinearLayout actionLl;

    private OrderBean mOrderBean; //退款详情数据实体
    private RefundAccountBean refundAccountBean; //退款账户信息
    /**
     * Kept so that the success and failure callbacks of the cancel request can dismiss the
     * confirmation dialog opened by showDialog.
     */
    private AlertDialog alertDialog;
    /**
     * Refund record id read from the "money_id" extra; it keys the detail and account requests.
     */
    private String mMoneyId;

    /**
     * The two custom views are destroyed before unbind, because unbind sets their fields to null.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        refundInfoView.destroy();
        refundTypeView.destroy();
        ButterKnife.unbind(this);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_refund_order_detail;
    }

    @NonNull
    @Override
    public RefundOrderDetailPresenter createPresenter() {
        return new RefundOrderDetailPresenter(this);
    }

    @Override
    public boolean openImmersion() {
        return true;
    }

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(toolbar,true);
    }

    /**
     * Only the first back event (repeat count 0) calls finishPage; held-key repeats and other keys
     * do nothing here, and false is returned in every case.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finishPage();
        }
        return false;
    }

    @Override
    protected void onCreateMvp() {
        // Read before the first request at the end of this method, which needs it.
        mMoneyId = getIntent().getStringExtra("money_id");
        setImmersion();
        toolbarTitle.setText("退款详情");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishPage();
            }
        });
        // The two actions registered here are the ones onReceiveBroadCast below reacts to.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("REFUND_ACCOUNT_UPDATE_SUCCESS");
        intentFilter.addAction("REFRESH_REFUND_DETAIL");
        setIntentFilter(intentFilter);

        getRefundInfoByMoneyId();
    }

    @Override
    protected void onReceiveBroadCast(Context context, Intent intent) {
        super.onReceiveBroadCast(context, intent);
        String action = intent.getAction();
        // The account-update action is matched ignoring case and the refresh action exactly; an
        // account update reloads only the refund account, while a refresh reloads the whole
        // record.
        if ("REFUND_ACCOUNT_UPDATE_SUCCESS".equalsIgnoreCase(action)) {
            getNewCustomerRefundAccount();
        }else if ("REFRESH_REFUND_DETAIL".equals(action)){
            getRefundInfoByMoneyId();
        }
    }

    public void finishPage(){
        // When the screen was opened with OPEN_REFUND_LIST true, the refund list is started with
        // the same flag before this screen closes; otherwise the screen just closes through
        // finishAnimation.
        boolean shouldOpenRefundList = getIntent().getBooleanExtra("OPEN_REFUND_LIST", false);
        if (shouldOpenRefundList) {
            Intent it = new Intent(this, RefundListActivity.class);
            it.putExtra("OPEN_REFUND_LIST", true);
            startActivity(it);
        }
        finishAnimation();
    }

    /**
     * 获取退款详情
     */
    private void getRefundInfoByMoneyId() {
        // Sends no request unless the user is logged in and the id is non-empty and parses above
        // zero, so an id such as "0" is skipped; the customer id is turned into a string by
        // concatenation.
        if (Constants.hasLogined() && !StringUtils.isEmpty(mMoneyId) && BaseParser.parseInt(mMoneyId) > 0)
            getPresenter().getRefundInfoByMoneyId(Constants.getCustomerId() + "", mMoneyId);
    }

    /**
     * 获取退款账户
     */
    private void getNewCustomerRefundAccount() {
        // Reads the customer id from mOrderBean, so it needs a loaded record; 2 goes in as the
        // order type and the refund id as the type id, with an empty item payload.
        getPresenter().getNewCustomerRefundAccount(mOrderBean.getCustomerId(), 2, mMoneyId, "");
    }

    /**
     * 取消申请退款
     */
    private void submitApplyRefund() {
        // Reason id and remark are sent empty and the refund type as "1", with a new
        // RefundAccountBean; the presenter's callbacks then dismiss the dialog and, on success,
        // update the screen.
        getPresenter().submitApplyRefund(mOrderBean.getCustomerId()
                , mOrderBean.getTid()
                , "", "", "1"
                , mOrderBean.getMoneyId()
                , new RefundAccountBean());
    }

    private void initOrderData(){
        // A null record leaves the screen untouched. The account request comes last because its
        // callback reads mOrderBean and completes the buttons in the action bar that
        // handleActionLayout has just shown or hidden.
        if(mOrderBean != null) {
            refundInfoView.setData(mOrderBean);
            setRefundStatus();
            setRefundMark();
            handleReturnGoodsRecord();
            handleContactOrderDetail();
            handleActionLayout();
            getNewCustomerRefundAccount();
        }
    }

    private void setRefundStatus(){
        int status = mOrderBean.getRefundStatus();
        String statusText = OrderStatusUtil.getRefundStatus(status);
        StringUtils.setText(tvRefundStatus, statusText);
    }

    private void setRefundMark(){
        int status = mOrderBean.getRefundStatus();
        //退款成功
        if(status == StringConstantUtils.REFUND_STATUS_SUCCESS){
            // For a refund money of 12.50 the text becomes "金额¥12.50已退还至您的退款账户。" and the indexes
            // passed are 2 and 8, which bracket "¥12.50" for the main color.
            String moneyText = "金额¥" + mOrderBean.getRefundMoney();
            String refundMoneyText = moneyText + "已退还至您的退款账户。";
            SpannableStringBuilder builder = SpannableStringUtil.getColoredText(refundMoneyText, getResources().getColor(R.color.main_color), 2, moneyText.length());
            tvRefundRemark.setText(builder);
            tvRefundRemark.setVisibility(View.VISIBLE);
        }else if (status == StringConstantUtils.REFUND_STATUS_CANCELED && !StringUtils.isEmpty(mOrderBean.getRefundRejectReason())){
            tvRefundRemark.setText("取消原因：" + mOrderBean.getRefundRejectReason());
            tvRefundRemark.setVisibility(View.VISIBLE);
        }else{
            tvRefundRemark.setVisibility(View.GONE);
        }
    }

    private void handleReturnGoodsRecord(){
        int goodsId = BaseParser.parseInt(mOrderBean.getGoodsId());
        boolean fromReturnGoods = getIntent().getBooleanExtra("FROM_RETURN_GOODS_DETAIL", false);
        // The return record link shows only when the return-goods status is 0 or more, the goods
        // id parses above zero and the screen was not opened from the return-goods detail, so it
        // is not offered to a user who came from that page.
        if(mOrderBean.getReturnGoodsStatus() >= 0 && goodsId > 0 && !fromReturnGoods){
            tvRefundRecord.setVisibility(View.VISIBLE);
            refundRecordBorderView.setVisibility(View.VISIBLE);
        }else {
            tvRefundRecord.setVisibility(View.GONE);
            refundRecordBorderView.setVisibility(View.GONE);
        }
    }

    private void handleContactOrderDetail(){
        boolean isFromRefundList = getIntent().getBooleanExtra("from_refund_list", false);
        // Only shows the order link and its border; nothing here hides them, so when neither extra
        // is true they keep whatever visibility they already had.
        if (isFromRefundList || getIntent().getBooleanExtra("OPEN_REFUND_LIST", false)){//从退款列表过来的查看订单详情
            orderTv.setVisibility(View.VISIBLE);
            orderBorderView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 底部按钮操作处理
     */
    private void handleActionLayout(){
        int status = mOrderBean.getRefundStatus();
        // A record that allows return-back and is also an excess payment hides the action bar,
        // just as a finished or canceled refund does.
        boolean exceptionReturnBack = mOrderBean.isEnabledReturnBack() && mOrderBean.isExcessPayment();
        if (status == StringConstantUtils.REFUND_STATUS_SUCCESS || status == StringConstantUtils.REFUND_STATUS_CANCELED || exceptionReturnBack)//退款成功或退款关闭
        {
            refundActionBorderView.setVisibility(View.GONE);
            actionLl.setVisibility(View.GONE);
        }else if (status == StringConstantUtils.REFUND_STATUS_WAITING)
        {
            actionLl.setVisibility(View.VISIBLE);
            refundActionBorderView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置取消申请退款按钮
     */
    private boolean setCancelBtn() {
        // A group order counts as failed only with a positive group detail id and the failed group
        // status. That case, a pay-account-failure cancellation, an excess payment or a seller
        // cancellation hides the cancel button. The returned flag sets the modify button's width
        // in setModifyBtn.
        boolean groupFail = mOrderBean.getGroupDetailId() > 0 && mOrderBean.getGroupStatus() == StringConstantUtils.GROUPONSTATUS_FAIL;//是否是参团失败订单
        boolean isShowCancel;
        if (groupFail //参团失败
                || mOrderBean.isOrderCancleByPayAccountFail()
                || mOrderBean.isExcessPayment()
                || mOrderBean.isSellerCancel())//卖家订单关闭，不可申请退款
        {
            cancelApplyTv.setVisibility(View.GONE);
            isShowCancel = false;
        } else {
            cancelApplyTv.setVisibility(View.VISIBLE);
            isShowCancel = true;
        }
        return isShowCancel;
    }

    /**
     * 设置修改申请按钮
     * @param isShowCancel
     */
    private void setModifyBtn(boolean isShowCancel){

        // Does nothing until both the record and the refund account have arrived.
        if (mOrderBean != null && refundAccountBean != null){
            // With return-back enabled on the account, a pay-account-failure or excess-payment
            // order hides the modify button; otherwise the label depends on whether the account
            // still needs completing.
            if (refundAccountBean.isEnableReturnBack() && (mOrderBean.isOrderCancleByPayAccountFail() || mOrderBean.isExcessPayment())){
                modifyTv.setVisibility(View.GONE);
            }else {
                modifyTv.setVisibility(View.VISIBLE);
                if(refundAccountBean != null && AccountTypeUtil.isToImproveAccount(refundAccountBean)){//判断是否完善账户
                    modifyTv.setText("完善退款信息");
                }else {
                    modifyTv.setText("修改申请");
                }
            }
            // The width is set even when the button is hidden: 100 dp beside a visible cancel
            // button, 180 dp when it stands alone.
            if (isShowCancel){
                modifyTv.getLayoutParams().width = DimensUtil.dpToPixels(this, 100);
            }else {
                modifyTv.getLayoutParams().width = DimensUtil.dpToPixels(this, 180);
            }
            modifyTv.invalidate();
        }
    }

    /**
     * 确定取消申请退款
     */
    private void showDialog() {
        alertDialog = new AlertDialog.Builder(this).create();
        Window window = alertDialog.getWindow();
        // show runs before setContentView so that the custom layout set afterwards replaces the
        // dialog's own content.
        alertDialog.show();
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        window.setContentView(R.layout.dialog_setting_password);
        TextView tvTitle = (TextView) window.findViewById(R.id.tv_title);
        tvTitle.setTextColor(getResources().getColor(R.color.dark_text_color));
        tvTitle.setText("确定取消退款申请？");
        TextView btnCancel = (TextView) window.findViewById(R.id.btn_cancel);
        btnCancel.setTextColor(getResources().getColor(R.color.dark_text_color));
        btnCancel.setText("确定");
        TextView btnOk = (TextView) window.findViewById(R.id.btn_ok);
        btnOk.setTextColor(getResources().getColor(R.color.dark_text_color));
        btnOk.setText("取消");
        // The button with id btn_cancel is labeled "确定" and submits the cancellation, while btn_ok
        // is labeled "取消" and only dismisses; after a submit the dialog stays open until a
        // presenter callback dismisses it.
        window.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitApplyRefund();
            }
        });
        window.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    @Override
    public void getRefundInfoSuccess(OrderBean orderBean) {
        mOrderBean = orderBean;
        initOrderData();
    }

    @Override
    public void getNewCustomerRefundAccountSuccess(RefundAccountBean bean) {
        // Stored before the buttons are set because setModifyBtn reads it; mOrderBean must already
        // be loaded, since setCancelBtn reads it without a null check.
        refundAccountBean = bean;
        boolean isShowCancel = setCancelBtn();
        setModifyBtn(isShowCancel);//设置修改申请按钮
        refundTypeView.setData(bean, mOrderBean);
    }

    @Override
    public void submitApplyRefundSuccess() {
        // Refreshes order lists through two broadcasts (0 and 2), sets result code 1 for the
        // caller and posts a MeFragmentEvent, then sets the local status to "2" and redraws; the
        // redraw also requests the account again, so the buttons update.
        alertDialog.dismiss();
        BroadCastManager.sendRefreshOrder(this, 0);
        BroadCastManager.sendRefreshOrder(this, 2);
        Intent intent = new Intent();
        setResult(1, intent);
        EventBus.getDefault().post(new MeFragmentEvent(true));
        mOrderBean.setRefundStatus("2");//撤销成功之后，退款状态修改为关闭
        initOrderData();
    }

    @Override
    public void submitApplyRefundFail() {
        alertDialog.dismiss();
    }

    @OnClick({R.id.tv_refund_record, R.id.acitivty_refund_order_detail_order_tv, R.id.activity_refund_order_detail_modify_tv, R.id.activity_refund_order_detail_cancel_tv})
    public void onViewClicked(View view) {
        Intent intent;
        // All four bound views route here, and the view id picks the action.
        switch (view.getId()) {
            case R.id.tv_refund_record://退货记录
                intent = new Intent(this, RefundGoodsOrderDetailsActivity.class);
                intent.putExtra("isPush", false);
                intent.putExtra("IS_FROM_REFUND_ORDER", true);
                intent.putExtra("return_goods_id", mOrderBean.getGoodsId());
                startActivity(intent,false);
                break;
            case R.id.acitivty_refund_order_detail_order_tv://查看订单
                UIHelper.startOrderDetailFromRefund(this, mOrderBean.getTid(), true);
                break;
            case R.id.activity_refund_order_detail_modify_tv://修改申请或者完善账号
                // When the account needs completing, a group order still waiting for its refund
                // and without return-back opens the modify form with the whole record, and any
                // other such order opens the complete-account form by refund id; otherwise the
                // modify form opens with the record.
                if(refundAccountBean != null && AccountTypeUtil.isToImproveAccount(refundAccountBean)){//判断是否完善账户
                     boolean groupCancel = mOrderBean.getGroupDetailId() > 0 && mOrderBean.getRefundStatus() == StringConstantUtils.REFUND_STATUS_WAITING && !mOrderBean.isEnabledReturnBack();
                    if (groupCancel) {
                        UIHelper.startRefundApplyWithModel(this,StringConstantUtils.REFUND_APPLY_TYPE_MODIFY_REFUND, mOrderBean);
                    }else {
                        UIHelper.startRefundApplyWithId(this,StringConstantUtils.REFUND_APPLY_TYPE_IMPROVE_ACCOUNT, mOrderBean.getMoneyId(),false);
                    }
                }else {
                    UIHelper.startRefundApplyWithModel(this, StringConstantUtils.REFUND_APPLY_TYPE_MODIFY_REFUND, mOrderBean);
                }
                break;
            case R.id.activity_refund_order_detail_cancel_tv://取消申请
                showDialog();
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The same page name goes to onPageStart here and onPageEnd in onPause, so the statistics
        // service pairs them into one visit.
        StatService.onPageStart(this, "退款详情");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "退款详情");
    }
}
