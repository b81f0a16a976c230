/*
 * Shows one return-goods request: the goods id from the intent is sent to the presenter, and the
 * loaded order drives every section of the page according to its return status.
 * getReturnGoodsInfoSuccess stores the order and status in mOrderBean and returnGoodsStatus, which
 * all the init methods, the click handler and the cancel flow then read, so it must run before
 * those. Cancelling goes through a confirm dialog and a presenter submit. On success it sends
 * refresh broadcasts, sets a result and posts an event, then updates the cached order and redraws
 * it locally. Broadcasts received while the activity is registered trigger a fresh load of either
 * the details or just the express info.
 */
package app.zalletix.view.order.refundOrder;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.center.BroadCastManager;
import app.zalletix.center.ShapeUtil;
import app.zalletix.center.StringConstantUtils;
import app.zalletix.center.UIHelper;
import app.zalletix.core.Constants;
import app.zalletix.model.event.MeFragmentEvent;
import app.zalletix.model.javabean.order.ExpressInfoBean;
import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.model.javabean.order.RefundAccountBean;
import app.zalletix.presenter.order.OrderStatusUtil;
import app.zalletix.view.customView.ConfirmDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.common.Debug;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

/**
 * 退货详情页
 */


public class RefundGoodsOrderDetailsActivity extends LdyBaseMvpActivity<RefundGoodsOrderDetailContract.View, RefundGoodsOrderDetailPresenter> implements RefundGoodsOrderDetailContract.View {

    /**
     * These bound fields are package-visible so the generated binder can assign them; they are
     * null before binding and after ButterKnife.unbind in onDestroy.
     */
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.refund_goods_parent_ll)
    LinearLayout parentLl;

    @Bind(R.id.express_info_v)
    RefundGoodsExpressView expressInfoView;

    @Bind(R.id.activity_refund_goods_detail_status_tv)
    TextView returnGoodsStatusTv;
    @Bind(R.id.activity_refund_goods_detail_back_remark_tv)
    TextView backRemarkTv;
    @Bind(R.id.activity_refund_goods_detail_refund_record_tv)
    TextView refundRecordTv;
    @Bind(R.id.refund_record_border_view)
    View refundBorderView;
    /**
     * Opens the order detail screen; initRefundRecord shows it whenever the page was not opened
     * from order detail.
     */
    @Bind(R.id.tv_refund_record)
    TextView refunderOrderTv;

    @Bind(R.id.activity_refund_goods_detail_back_info_tv)
    TextView backInfoTv;
    @Bind(R.id.back_info_border_view)
    View backInfoBorderView;

    @Bind(R.id.refund_basic_info_v)
    RefundGoodsBasicInfoView refundBasicInfoView;
    @Bind(R.id.activity_refund_goods_detail_payment_rl)
    RelativeLayout actionRl;
    @Bind(R.id.activity_refund_goods_detail_cancel_tv)
    TextView cancelApplyTv;
    @Bind(R.id.activity_refund_goods_detail_modify_tv)
    TextView modifyApplyTv;
    @Bind(R.id.return_goods_action_border_view)
    View actionBorderView;
    /**
     * Created on the first data load and kept, so that each reload moves the same view rather than
     * stacking new copies into parentLl.
     */
    private RefundGoodsListView mGoodsListView;


    /**
     * Stays -1 until details arrive; every visibility decision compares it against the
     * StringConstantUtils status constants.
     */
    private int returnGoodsStatus = -1;
    private OrderBean mOrderBean;
    private String goodsId;
    private ConfirmDialog cancelApplyDialog;
    /**
     * Set on every detail load; false only for catering orders that are eaten in or packed.
     */
    private boolean mIsShowExpress;


    @Override
    protected int setLayoutResId() {
        return R.layout.activity_refund_goods_detail;
    }

    @NonNull
    @Override
    public RefundGoodsOrderDetailPresenter createPresenter() {
        return new RefundGoodsOrderDetailPresenter(this);
    }

    @Override
    public boolean openImmersion() {
        return true;
    }

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(toolbar,true);
    }

    @Override
    protected void onCreateMvp() {
        // A missing extra leaves goodsId null, and the fetch below then sends no request.
        goodsId = getIntent().getStringExtra("return_goods_id");
        setImmersion();
        setU1cityBaseToolBar(toolbar, "退货详情");
        getReturnGoodsInfoByGoodsId();

    }

    /**
     * 根据goodsId请求数据
     */
    private void getReturnGoodsInfoByGoodsId() {
        // Requests data only when the id is non-empty and parses to a positive number; for "0" or
        // an empty id nothing is sent and the page stays unfilled.
        if (!StringUtils.isEmpty(goodsId) && BaseParser.parseInt(goodsId) > 0) {
            getPresenter().getReturnGoodsInfoByGoodsId(Constants.getCustomerId() + "", goodsId);
        }
    }

    /**
     * 请求物流信息
     */
    public void getExpressInfo() {
        // Does nothing until details have loaded, because the customer id, tid and goods id all
        // come from mOrderBean.
        if (mOrderBean != null) {
            getPresenter().getExpressInfoByOrderId(mOrderBean.getCustomerId() + "", mOrderBean.getTid(), mOrderBean.getGoodsId());
        }
    }

    /**
     * 取消申请
     */
    private void cancelApply() {
        if (mOrderBean != null) {
            // Reuses the apply submission, with blank text fields, "1" and an empty account bean,
            // to cancel; the reply arrives in submitApplySuccess.
            getPresenter().submitApplyReturnGoods(Constants.getCustomerId(), mOrderBean.getTid(), "", "",
                    "", "", "1", mOrderBean.getGoodsId(), "", new RefundAccountBean());
        }
    }

    /**
     * 是否显示物流信息
     */
    public boolean isShowExpress() {
        return mIsShowExpress;
    }

    public int getReturnGoodsStatus() {
        return returnGoodsStatus;
    }

    /**
     * 初始化头部
     */
    private void initHead() {
        // The header text is derived from the numeric status through OrderStatusUtil.
        returnGoodsStatusTv.setText(OrderStatusUtil.getReturnGoodsStatus(returnGoodsStatus));
        // The remark shows shipping instructions while the goods are being returned, and the
        // reject reason for a canceled request that has one; in every other case it is hidden.
        if (returnGoodsStatus == StringConstantUtils.RETURN_GOODS_STATUS_RETURNING) {
            backRemarkTv.setVisibility(View.VISIBLE);
            backRemarkTv.setText("商家已同意您的退货申请，请按照商品寄回地址邮寄退货商品，并填写退货物流信息。");

        } else if (returnGoodsStatus == StringConstantUtils.RETURN_GOODS_STATUS_CANCELED && !StringUtils.isEmpty(mOrderBean.getRefundRejectReason())) {
            backRemarkTv.setVisibility(View.VISIBLE);
            backRemarkTv.setText("取消原因：" + mOrderBean.getRefundRejectReason());

        } else {
            backRemarkTv.setVisibility(View.GONE);

        }


    }

    /**
     * 退款记录入口
     */
    private void initRefundRecord() {
        // The refund record link needs a money id that parses to a positive value, which is also
        // passed on when the link is clicked.
        int moneyId = BaseParser.parseInt(mOrderBean.getMoneyId());
        boolean isFromRefundOrder = getIntent().getBooleanExtra("IS_FROM_REFUND_ORDER", false);
        boolean isFromOrderDetail = getIntent().getBooleanExtra("FROM_ORDER_DETAIL", false);
        Debug.d("isFromRefundOrder:" + isFromRefundOrder);
        // Example: moneyId "12", status success, not opened from the refund order page, so the
        // link and its border show; any failing condition hides both.
        if (moneyId > 0 &&
                (returnGoodsStatus == StringConstantUtils.RETURN_GOODS_STATUS_SUCCESS) &&
                (!isFromRefundOrder)) {
            refundRecordTv.setVisibility(View.VISIBLE);
            refundBorderView.setVisibility(View.VISIBLE);


        } else {
            refundRecordTv.setVisibility(View.GONE);
            refundBorderView.setVisibility(View.GONE);
        }
        // Independent of status: only the FROM_ORDER_DETAIL extra decides whether the order link
        // shows.
        if (isFromOrderDetail) {
            refunderOrderTv.setVisibility(View.GONE);
        } else {
            refunderOrderTv.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 退货的商品信息
     */
    private void initGoodsInfo() {
        if (mGoodsListView == null) {
            mGoodsListView = new RefundGoodsListView(this);

        }
        // Removing first lets each reload re-insert the view at a position that depends on status;
        // adding a view that still has a parent would throw.
        if (parentLl.indexOfChild(mGoodsListView) != -1) {
            parentLl.removeView(mGoodsListView);
        }
        // Canceled or successful requests put the goods list right after the back-info border,
        // other statuses right after the refund-record border; if that border were not a child of
        // parentLl, indexOfChild gives -1, so the list would go to index 0.
        if (returnGoodsStatus == StringConstantUtils.RETURN_GOODS_STATUS_CANCELED ||
                returnGoodsStatus == StringConstantUtils.RETURN_GOODS_STATUS_SUCCESS) {
            parentLl.addView(mGoodsListView, parentLl.indexOfChild(findViewById(R.id.back_info_border_view)) + 1);

        } else {
            parentLl.addView(mGoodsListView, parentLl.indexOfChild(findViewById(R.id.refund_record_border_view)) + 1);

        }
        // The data is set after insertion, so the view is filled on every reload, including when
        // only its position changed.
        mGoodsListView.setOrderData(mOrderBean);

    }


    /**
     * 底部操作按钮
     */
    private void initActionView() {
        // Both buttons are styled on every load, even when the row that holds them ends up hidden.
        ShapeUtil.getInstance().setLightTextColorStroke(cancelApplyTv);
        ShapeUtil.getInstance().setLightTextColorStroke(modifyApplyTv);

        // Cancel and modify are offered only while the request is still waiting.
        if (returnGoodsStatus == StringConstantUtils.RETURN_GOODS_STATUS_WATING) {
            actionRl.setVisibility(View.VISIBLE);
            actionBorderView.setVisibility(View.VISIBLE);

        } else {
            actionRl.setVisibility(View.GONE);
            actionBorderView.setVisibility(View.GONE);

        }
    }

    /**
     * 取消申请 Dialog
     */
    private void showCancelApplyDialog() {
        // Built once and reused; later calls just show the same dialog again.
        if (cancelApplyDialog == null) {
            cancelApplyDialog = new ConfirmDialog(this);
            cancelApplyDialog.getTitleView().setText("确定取消退货申请？");

            cancelApplyDialog.setLeftButtonListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    // The left button only closes the dialog, and nothing is submitted.
                    cancelApplyDialog.cancel();
                }
            });

            cancelApplyDialog.setRightButtonListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {

                    // Dismisses before submitting, so the dialog is gone while the request runs.
                    cancelApplyDialog.dismiss();
                    cancelApply();
                }
            });
        }
        cancelApplyDialog.show();
    }

    @Override
    public void getReturnGoodsInfoSuccess(OrderBean orderBean) {
        // A null result is ignored, and whatever the page already shows stays.
        if (orderBean != null) {
            mOrderBean = orderBean;
            returnGoodsStatus = orderBean.getReturnGoodsStatus();

            // Example: a catering order that is eaten in or packed hides express info, and every
            // other order shows it.
            if (orderBean.isCateringOrder() && orderBean.isEatOrPack()) {
                mIsShowExpress = false;
            } else {
                mIsShowExpress = true;
            }

            // 头部
            initHead();
            // The init calls below read mOrderBean and returnGoodsStatus, so they must follow the
            // two assignments above.
            initRefundRecord();

            // initGoodsInfo finds the border views by id, so its placement works whatever their
            // visibility was set to just before.
            initGoodsInfo();
            // 按钮
            initActionView();

            expressInfoView.setOrderData(orderBean);

            refundBasicInfoView.setOrderData(orderBean);
            // Back-info entries show only for a successful return that uses express delivery.
            boolean show = returnGoodsStatus == StringConstantUtils.RETURN_GOODS_STATUS_SUCCESS && mIsShowExpress;
            backInfoBorderView.setVisibility(show ? View.VISIBLE : View.GONE);
            backInfoTv.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void getExpressInfoSuccess(ExpressInfoBean expressInfoBean) {
        expressInfoView.setExpressInfo(expressInfoBean);
    }

    @Override
    public void submitApplySuccess(String msg) {
        // Tells other screens to refresh order data with arguments 0 and 3, returns result code 9
        // to the caller, and notifies the Me fragment through EventBus.
        showToast(msg);
        BroadCastManager.sendRefreshOrder(this, 0);
        BroadCastManager.sendRefreshOrder(this, 3);
        setResult(9);
        EventBus.getDefault().post(new MeFragmentEvent(true));
        // Updates the cached order locally and reruns the success handler, so the page redraws
        // without a new request; mOrderBean is set here because cancelApply only submits when it
        // is non-null.
        mOrderBean.setReturnGoodsStatus("3");
        mOrderBean.setRefundRejectReason("买家取消退货");
        getReturnGoodsInfoSuccess(mOrderBean);
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Ends the Baidu page record under the same name that onResume starts it with, so the two
        // calls pair up.
        StatService.onPageEnd(this, "退货详情");

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        StatService.onPageStart(this, "退货详情");

        // Reloads the customer when none is cached, because the requests here read
        // Constants.getCustomerId.
        if (Constants.cust == null) {
            Constants.getCustomer();
        }

        // A new filter with these three actions is built and handed to setIntentFilter on every
        // resume.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("REFUND_ACCOUNT_UPDATE_SUCCESS");
        intentFilter.addAction("REFRESH_RETURN_GOODS_DETAIL");
        intentFilter.addAction("REFRESH_RETURN_GOODS_EXPRESS_INFO");
        setIntentFilter(intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Custom views release their resources before ButterKnife.unbind nulls the fields that
        // reference them.
        expressInfoView.destroy();
        refundBasicInfoView.destroy();
        if (mGoodsListView != null) {
            mGoodsListView.destroy();
        }
        ButterKnife.unbind(this);
    }

    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {
        super.onReceiveBroadCast(context, intent);
        String action = intent.getAction();

        // An express refresh reloads only express info, which needs mOrderBean; a detail refresh
        // reloads the whole page from goodsId.
        if ("REFRESH_RETURN_GOODS_EXPRESS_INFO".equals(action)) {
            getExpressInfo();
        } else if ("REFRESH_RETURN_GOODS_DETAIL".equals(action)) {
            getReturnGoodsInfoByGoodsId();
        }
    }

    @OnClick({R.id.activity_refund_goods_detail_refund_record_tv,
            R.id.activity_refund_goods_detail_back_info_tv,
            R.id.tv_refund_record,
            R.id.activity_refund_goods_detail_cancel_tv,
            R.id.activity_refund_goods_detail_modify_tv,
    })
    public void onViewClicked(View view) {
        // All five clickable views share this handler and are told apart by view id; each case
        // reads the loaded mOrderBean.
        switch (view.getId()) {
            case R.id.activity_refund_goods_detail_refund_record_tv:
                Intent intent = new Intent(this, RefundOrderDetailActivity.class);
                intent.putExtra("money_id", mOrderBean.getMoneyId());
                intent.putExtra("FROM_RETURN_GOODS_DETAIL", true);
                startActivity(intent, false);
                break;
            case R.id.activity_refund_goods_detail_back_info_tv:
                Intent toExpressInfoIntent = new Intent(this, RefundExpressInfoActivity.class);
                toExpressInfoIntent.putExtra("model_order", mOrderBean);
                startActivity(toExpressInfoIntent, false);
                break;

            case R.id.tv_refund_record:
                // Opens order detail for this order's tid, with true as the flag.
                UIHelper.startOrderDetailFromRefund(this,mOrderBean.getTid(),true);
                break;
            case R.id.activity_refund_goods_detail_cancel_tv:
                showCancelApplyDialog();
                break;
            case R.id.activity_refund_goods_detail_modify_tv:
                // Opens the apply screen in modify-return mode, prefilled with the current order.
                UIHelper.startRefundApplyWithModel(this, StringConstantUtils.REFUND_APPLY_TYPE_MODIFY_RETURN_GOODS, mOrderBean);
                break;
        }
    }
}
