/*
 * Drives the refund and return-goods application screen. It reads the action type, order and goods
 * selection from the launching Intent, sets up the head, method, remark, coupon and point
 * sub-views, and asks the presenter for reasons and the refund account. Results come back through
 * the View callbacks in a chain: an account result may trigger a gift lookup, whose points, gift
 * items and coupons are merged into the same account bean before showRefundViews fills the
 * sub-views. The apply button checks the chosen reason and account, then submits either a refund
 * or a return. A result dialog then broadcasts refreshes and closes the screen.
 */
package app.zalletix.view.order.refundAction.apply;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.center.BroadCastManager;
import app.zalletix.center.StringConstantUtils;
import app.zalletix.center.UIHelper;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.model.javabean.order.RefundAccountBean;
import app.zalletix.model.javabean.order.RefundCauseBean;
import app.zalletix.model.javabean.order.RefundGiftListBean;
import app.zalletix.model.javabean.order.RefundGoodsSelectionBean;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.baseData.ArrayUtils;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.safe.FastClickAvoider;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.common.BaseAnalysis;

import java.util.List;

import org.json.JSONException;

/**
 * 退款/退货申请界面
 */
public class RefundOrderApplyNewActivity extends LdyBaseMvpActivity<RefundOrderApplyConstract.View,RefundOrderApplyPresenter>
        implements RefundOrderApplyConstract.View {

    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.head_view) RefundApplyHeadView headView;
    @Bind(R.id.method_view) RefundApplyMethodView methodView;
    @Bind(R.id.remark_view) RefundApplyRemarkView remarkView;
    @Bind(R.id.coupon_view) RefundApplyCouponView couponView;
    @Bind(R.id.point_view) RefundApplyPointView pointView;

    @Bind(R.id.tv_apply_btn) TextView tvApplyBtn;
    @Bind(R.id.toolbar_title) TextView toolbarTitle;

    /**
     * Read from the REFUND_APPLY_TYPE extra, defaulting to -1. It picks the title, button text,
     * reason type, which request loads the data, and which submit method runs.
     */
    private int mActionType;//进入的类型
    private OrderBean mOrderBean;//订单信息
    /**
     * Rebuilt from the account view on each apply click and passed to both submit paths.
     */
    private RefundAccountBean mResultAccountBean;//申请退款最终结果
    private RefundGoodsSelectionBean mRefundGoodsSelectionBean;//退款商品选择结果
    /**
     * Set to the order's goods id only when modifying a return with a known order. It is sent as
     * returnGoodsId in a return submission.
     */
    private String returnGoodsId = "0";//货品商品id，0为申请订单退货，否则申请单个商品退货
    /**
     * Starts as an empty bean but is replaced by whatever getRefundAccount receives, including
     * null. A null value makes both the gift merge and showRefundViews return early.
     */
    private RefundAccountBean mRefundAccountBean = new RefundAccountBean();//退款方式的返回
    private FastClickAvoider mFastClickAvoider = new FastClickAvoider();

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_refund_order_apply_new;
    }

    @NonNull
    @Override
    public RefundOrderApplyPresenter createPresenter() {
        return new RefundOrderApplyPresenter(this);
    }

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(toolbar, true);
        this.getImmersion().keyboardEnable();
    }

    /**
     * An account update broadcast re-requests the refund account so the sub-views show the new
     * account. The action is registered in onCreateMvp.
     */
    @Override
    protected void onReceiveBroadCast(Context context, Intent intent) {
        super.onReceiveBroadCast(context, intent);
        String mAction = intent.getAction();
        if ("REFUND_ACCOUNT_UPDATE_SUCCESS".equals(mAction)){
            //刷新退款方式
            getNewCustomerRefundAccount();
        }
    }


    /**
     * Each sub-view is told to release its own resources after the base activity has run its own
     * teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        headView.destroy();
        methodView.destroy();
        remarkView.destroy();
        couponView.destroy();
        pointView.destroy();
    }

    @Override
    protected void onCreateMvp() {
        setImmersion();
        // initData must run before initViews, because the title, button text and sub-views are set
        // from mActionType and mOrderBean, which are read from the Intent.
        initData();
        initViews();

        // Registers the account-update action that onReceiveBroadCast handles.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("REFUND_ACCOUNT_UPDATE_SUCCESS");
        setIntentFilter(intentFilter);

        //获取退款原因
        if (mOrderBean == null || !mOrderBean.isOrderCancleByPayAccountFail()){
            //订单状态，为支付失败时直接取消订单，不走以下流程
            getReasonList();
        }
        // Improving account info first loads the order by money id, and getRefundInfoSuccess then
        // requests the account itself. So only one of these two branches asks for the account
        // here.
        if (mActionType == StringConstantUtils.REFUND_APPLY_TYPE_IMPROVE_ACCOUNT) {
            //完善退款信息
            getRefundInfoByMoneyId();
        } else {
            //拉取退款方式
            getNewCustomerRefundAccount();
        }
    }

    /**
     * 获取退款理由
     */
    private void getReasonList() {
        if(Constants.hasLogined()) {
            getPresenter().getReasonList(Constants.getCustomerId(), RefundApplyUtil.getReasonType(mActionType));
        }
    }

    /**
     * 根据退款id获取退款信息
     */
    private void getRefundInfoByMoneyId() {
        String moneyId = getIntent().getStringExtra("money_id");
        if (Constants.hasLogined()) {
            // A money id that does not parse to a positive number, such as "0", ends the request
            // without calling the presenter.
            if (BaseParser.parseDouble(moneyId) <= 0) {
                return;
            }
            getPresenter().getRefundInfoByMoneyId(Constants.getCustomerId() + "", moneyId);
        }
    }

    /**
     * 获取客户退款账号信息
     */
    private void getNewCustomerRefundAccount() {
        // The order type and type id come from the action type and the order. For a first return,
        // the item info comes from the goods selection passed in the Intent instead of from the
        // order.
        int orderType = RefundApplyUtil.getOrderType(mActionType);
        String typeId = RefundApplyUtil.getTypeId(orderType, mOrderBean);
        String jsonItemInfo;
        if (mActionType == StringConstantUtils.REFUND_APPLY_TYPE_RETURN_GOODS) {
            //从商品选择支付界面跳转
            jsonItemInfo = mRefundGoodsSelectionBean.getInfoJsonItemInfo();
        } else {
            //从订单界面跳转
            jsonItemInfo = RefundApplyUtil.getJsonItemInfo(orderType, mActionType, mOrderBean);
        }
        getPresenter().getNewCustomerRefundAccount(Constants.getCustomerId() + "", orderType, typeId, jsonItemInfo);
    }

    private void submitRefund() {
        // A group order counts as a group cancellation when it has a detail id above zero, a
        // waiting refund status and return-back disabled.
        boolean groupCancel = mOrderBean.getGroupDetailId() > 0 && mOrderBean.getRefundStatus() == StringConstantUtils.REFUND_STATUS_WAITING && !mOrderBean.isEnabledReturnBack();
        // Reason precedence works as follows. A pay-account-fail cancellation or a group
        // cancellation reuses the order's own reason id. A group failure per RefundApplyUtil sends
        // 9. Otherwise the reason picked in the head view is sent. Because || binds tighter than
        // ?:, both of the first conditions share the first branch.
        int reason = mOrderBean.isOrderCancleByPayAccountFail()
                || groupCancel ? mOrderBean.getReasonId() : RefundApplyUtil.isGroupFail(mOrderBean)
                ? 9 : headView.getReasonId();
        getPresenter().submitApplyRefund(Constants.getCustomerId() + "", mOrderBean.getTid(),"" + reason, remarkView.getReasonRemark(),
                RefundApplyUtil.getRefundType(mActionType), mOrderBean.getMoneyId(), mResultAccountBean);
    }

    private void submitReturnGoods() {
        // Return type "0" is sent by default, and "2" is sent when modifying an existing goods
        // return.
        String returnGoodsType = "0";
        //针对货品申请退货
        if (mActionType == StringConstantUtils.REFUND_APPLY_TYPE_MODIFY_RETURN_GOODS) {
            returnGoodsType = "2";
        }


        String jsonItemInfo;
        // Item info comes from the goods selection when one was passed in; otherwise it is built
        // from the whole order.
        if (mRefundGoodsSelectionBean != null) {
            jsonItemInfo = mRefundGoodsSelectionBean.getSubmitJsonItemInfo();
        } else {
            jsonItemInfo = RefundApplyUtil.getJsonItemInfoString(mOrderBean);
        }

        getPresenter().submitNewApplyReturnGoods(Constants.getCustomerId(),
                mOrderBean.getTid(), headView.getReasonId() + "",
                remarkView.getReasonRemark(), jsonItemInfo, returnGoodsType, "" + returnGoodsId,
                mOrderBean.getTmallShopId(), mResultAccountBean, remarkView.getPicList());
    }

    private void initData() {
        Intent intent = getIntent();
        mActionType = intent.getIntExtra("REFUND_APPLY_TYPE", -1);
        // The order and the goods selection stay null when their extras are absent.
        mOrderBean = (OrderBean) intent.getSerializableExtra("model_order");
        mRefundGoodsSelectionBean = (RefundGoodsSelectionBean) intent.getSerializableExtra("EXTRA_REFUND_GOODS_SELECTION");
        if (mActionType == StringConstantUtils.REFUND_APPLY_TYPE_RETURN_GOODS) {
            returnGoodsId = "0";
        } else if (mActionType == StringConstantUtils.REFUND_APPLY_TYPE_MODIFY_RETURN_GOODS && mOrderBean != null) {
            returnGoodsId = mOrderBean.getGoodsId();
        }
    }

    private void initViews() {
        //设置标题
        String title = "";
        // An action type outside these branches leaves the title empty and the button text as set
        // in the layout.
        if (mActionType == StringConstantUtils.REFUND_APPLY_TYPE_RETURN_GOODS){
            //第一次申请退货
            title = "申请退货";
        }else if (mActionType == StringConstantUtils.REFUND_APPLY_TYPE_REFUND){
            //第一次申请退款
            title = "申请退款";
        }else if (mActionType == StringConstantUtils.REFUND_APPLY_TYPE_MODIFY_RETURN_GOODS || mActionType == StringConstantUtils.REFUND_APPLY_TYPE_MODIFY_REFUND){
            title = "修改申请";
        }else if (mActionType == StringConstantUtils.REFUND_APPLY_TYPE_IMPROVE_ACCOUNT){
            //完善退款信息
            title = "完善退款信息";
        }
        setU1cityBaseToolBar(toolbar, title);

        //设置按钮状态
        if (mActionType == StringConstantUtils.REFUND_APPLY_TYPE_RETURN_GOODS || mActionType == StringConstantUtils.REFUND_APPLY_TYPE_REFUND){
            tvApplyBtn.setText("提交申请");
        }else if (mActionType == StringConstantUtils.REFUND_APPLY_TYPE_MODIFY_RETURN_GOODS || mActionType == StringConstantUtils.REFUND_APPLY_TYPE_MODIFY_REFUND){
            tvApplyBtn.setText("保存修改");
        }else if (mActionType == StringConstantUtils.REFUND_APPLY_TYPE_IMPROVE_ACCOUNT){
            tvApplyBtn.setText("确认修改");
        }

        //初始化界面
        headView.initView(mOrderBean, mActionType);
        methodView.initView(mActionType);
        remarkView.initView(mOrderBean, mActionType);
    }

    /**
     * 获取进入类型
     */
    public int getActionType() {
        return mActionType;
    }

    /**
     * 获取订单信息
     */
    public OrderBean getOrderBean() {
        return mOrderBean;
    }

    /**
     * 退款申请成功提示弹窗
     */
    public void submitApplySuccessDialog(final String id, String msg, final boolean isSubmitSuccess) {
        // The content view is set after show(), because an AlertDialog installs its own layout
        // when first shown and would replace a layout set earlier.
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.show();
        alertDialog.getWindow().setContentView(R.layout.dialog_refund_apply_success);
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //申请成功内容
        TextView refundApplyTitle = (TextView) alertDialog.getWindow().findViewById(R.id.tv_refund_apply_title);
        //设置标题
        if (mActionType == StringConstantUtils.REFUND_APPLY_TYPE_MODIFY_RETURN_GOODS || mActionType == StringConstantUtils.REFUND_APPLY_TYPE_MODIFY_REFUND) {
            refundApplyTitle.setText("修改成功");
        } else {
            refundApplyTitle.setText(msg);
        }
        //点击确定按钮
        TextView okBtn = (TextView) alertDialog.getWindow().findViewById(R.id.tv_apply_ok);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reason type tags the refund-apply broadcast, which is sent only when an id
                // is known. A failed return passes an empty id, so it sends none.
                int type = RefundApplyUtil.getReasonType(mActionType);
                if(!StringUtils.isEmpty(id)) {
                    BroadCastManager.sendRefundApply(RefundOrderApplyNewActivity.this, type, id);
                }

                //去订单列表
                if (!openOrderListIfPayFail()){
                    BroadCastManager.sendRefreshOrder(RefundOrderApplyNewActivity.this, 0);
                    if (RefundApplyUtil.isReturnGoods(mActionType)) {
                        BroadCastManager.sendRefreshOrder(RefundOrderApplyNewActivity.this, 3);
                    }else if (RefundApplyUtil.isReFund(mActionType)) {
                        BroadCastManager.sendRefreshOrder(RefundOrderApplyNewActivity.this, 2);
                    }
                }

                //进入订单详情
                if(isSubmitSuccess){
                    UIHelper.startOrderDetail(RefundOrderApplyNewActivity.this, mOrderBean.getTid(), true, true);
                }

                alertDialog.dismiss();
                finishAnimation();
            }
        });
    }

    /**
     * 支付失败时,打开订单列表
     */
    private boolean openOrderListIfPayFail(){
        // Returns the FROM_PAY_FAIL extra so the caller can skip the normal refresh broadcasts
        // when the order list was opened here.
        boolean fromPayFail = getIntent().getBooleanExtra("FROM_PAY_FAIL", false);
        if (fromPayFail){
            UIHelper.startOrderList(this, 0);
            BroadCastManager.sendOrderTabChange(this, 0);
        }
        return fromPayFail;
    }

    /**
     * 获取退款理由
     */
    @Override
    public void getReasonListSuccess(List<RefundCauseBean> refundCauseList) {
        // headView is null once the views are unbound, so a late result is dropped.
        if (headView != null) {
            headView.setData(refundCauseList);
        }
    }

    /**
     * 获取退款订单信息成功，初始化界面
     */
    @Override
    public void getRefundInfoSuccess(OrderBean orderBean) {
        // The loaded order replaces the Intent's order before the account request, because that
        // request derives its type id and item info from mOrderBean.
        mOrderBean = orderBean;
        if (headView != null) {
            headView.initView(orderBean, mActionType);
            headView.setRefundMoney(orderBean, null, 0);
        }
        getNewCustomerRefundAccount();
    }

    /**
     * 获取退款方式
     */
    @Override
    public void getRefundAccount(RefundAccountBean refundAccountBean,String orderCode) {
        // The account is stored even when null. With a known order and a non-empty order code, the
        // gift lookup runs and ends in showRefundViews; otherwise the views are filled right away.
        mRefundAccountBean = refundAccountBean;
        if (refundAccountBean == null) {
            return;
        }
        if(mOrderBean != null && !StringUtils.isEmpty(orderCode)){
            getPresenter().getGiftListByReturnGoods(mOrderBean.getTid(),orderCode);
        }else{
            showRefundViews();
        }
    }


    /**
     * 获取赠品列表
     */
    @Override
    public void getGiftListSuccess(RefundGiftListBean refundGiftResultBean) {

        // A null gift result still fills the views with the account as it is. Gift data overwrites
        // the account's points, gift items and coupons only when present; for example, a point
        // count of 0 leaves the account's points untouched.
        if (refundGiftResultBean != null) {
            if (mRefundAccountBean == null) {
                return;
            }
            if (refundGiftResultBean.getPointNum() > 0) {
                mRefundAccountBean.setPointNum(refundGiftResultBean.getPointNum() + "");
            }

            if (!ListUtils.isEmpty(refundGiftResultBean.getReturnGiftItemList())) {
                mRefundAccountBean.setReturnGiftItemList(refundGiftResultBean.getReturnGiftItemList());
            }

            if (!ArrayUtils.isEmpty(refundGiftResultBean.getReturnCouponList())) {
                mRefundAccountBean.setReturnCouponList(refundGiftResultBean.getReturnCouponList());
            }
        }
        showRefundViews();
    }

    private void showRefundViews() {
        if (mRefundAccountBean == null) {
            return;
        }
        //当退款金额为0时，要默认选择一个
        if (mRefundAccountBean.getAccountAmount() == 0){
            //但要区分支持原路退回与不支持的
            int accountType = mRefundAccountBean.getAccountType();
            if (mRefundAccountBean.isEnableReturnBack()){
                //支持原路退回
                if (accountType == 3){
                    mRefundAccountBean.setAccountType("0");
                }else if (accountType == 6){
                    mRefundAccountBean.setAccountType("7");
                }else if (accountType == 11){
                    mRefundAccountBean.setAccountType("10");
                }else if (accountType == 13) {
                    mRefundAccountBean.setAccountType("12");
                }
            }else {
                //不支持原路退回
                if (accountType == 6 || accountType == 3){
                    mRefundAccountBean.setAccountType("0");
                }else if (accountType == 11 || accountType == 8 || accountType == 4 || accountType == 13){
                    mRefundAccountBean.setAccountType("1");
                }
            }
        }

        //申请退款(退货)
        headView.setRefundIntegral(mActionType, mRefundAccountBean);
        if (RefundApplyUtil.isReturnGoods(mActionType)) {
            headView.setReturnGoodsInfo(mRefundAccountBean, mOrderBean);
            couponView.setCouponData(mRefundAccountBean);
        } else{
            headView.setRefundMoney(null, mRefundAccountBean, RefundApplyUtil.getOrderType(mActionType));
        }
        pointView.setData(mRefundAccountBean);
        methodView.initRefundMethod(mRefundAccountBean, mOrderBean);
    }
    /**
     * 提交退款申请
     */
    @Override
    public void submitApplyRefundSuccess(BaseAnalysis baseAnalysis) {
        String id = "";
        // For refund type "0", the new money id comes from the response; otherwise the existing
        // order's money id is reused.
        if ("0".equals(RefundApplyUtil.getRefundType(mActionType))) {
            try {
                id = baseAnalysis.getStringFromResult("moneyId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            id = mOrderBean.getMoneyId();
        }
        String msg;
        // Falls back to the raw result when the Msg field cannot be read.
        try {
            msg = baseAnalysis.getStringFromResult("Msg");
        } catch (Exception e) {
            e.printStackTrace();
            msg = baseAnalysis.getResult();
        }
        submitApplySuccessDialog(id, msg, true);
        BroadCastManager.refreshRefundDetail(this);
    }

    /**
     * 提交退货申请成功
     */
    @Override
    public void submitApplyReturnSuccess(BaseAnalysis baseAnalysis) {
        String id = "";
        try {
            // The response's goods id is used first, and an empty one falls back to the order's
            // goods id. A JSON error skips both the dialog and the detail refresh.
            id = baseAnalysis.getStringFromResult("goodsId");
            if (StringUtils.isEmpty(id)){
                id = mOrderBean.getGoodsId();
            }

            submitApplySuccessDialog(id + "", baseAnalysis.msg(), true);
            //刷新退货详情
            BroadCastManager.refreshReturnGoodsDetail(this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void submitApplyReturnFail(String msg) {

        // Reuses the success dialog with the failure message, an empty id and no jump to the order
        // detail.
        submitApplySuccessDialog("", msg, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed to the remark view together with its request code.
        remarkView.onActivityResult(data, requestCode);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking is keyed by the toolbar title text, and onPause ends the page with the
        // same text so the start and end calls pair up.
        StatService.onPageStart(this, toolbarTitle.getText().toString());
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, toolbarTitle.getText().toString());
    }

    @OnClick(R.id.tv_apply_btn)
    public void onViewClicked() {
        // Repeated taps that FastClickAvoider flags are ignored.
        if (mFastClickAvoider.isFastClick()) {
            return;
        }
        String reason = headView.getRefundReason();
        // If the head view still returns one of these prompt texts, the prompt is shown as a toast
        // and nothing is submitted.
        if ("请选择退货原因".equals(reason) || "请选择退款原因".equals(reason)) {
            showToast(reason);
            return;
        }
        // The account view fills the new model, and a submission happens only when it returns
        // true. It submits as a return or a refund depending on the action type; a type that is
        // neither submits nothing.
        mResultAccountBean = methodView.getAccountView().cloneRefundAccountModel();
        if (methodView.getAccountView().getResultModel(mResultAccountBean)) {
            if (RefundApplyUtil.isReturnGoods(mActionType)) {
                submitReturnGoods();
            } else if (RefundApplyUtil.isReFund(mActionType)) {
                submitRefund();
            }
        }
    }
}
