/*
 * Screen showing the details of a cancellation-type after-sale request, identified by the
 * "money_id" intent extra. onCreate registers two broadcast actions and loads the request through
 * getRefundInfoByMoneyId, which keeps the first order of the response in mOrderBean and calls
 * showViews to fill the labels and set button visibility. The cancel button opens a confirmation
 * dialog whose confirm button calls submitApplyRefund. On success that method sends refresh
 * broadcasts, sets result code 1, marks the bean's status locally and redraws. A
 * REFRESH_REFUND_DETAIL broadcast reloads the data from the server.
 */
package app.zalletix.view.order.refundOrder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.center.BroadCastManager;
import app.zalletix.center.StringConstantUtils;
import app.zalletix.center.UIHelper;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.model.javabean.order.OrderListBean;
import app.zalletix.presenter.order.OrderStatusUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

public class RefundCancelDetatilActivity extends LdyBaseActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.refund_status_tv)
    TextView refundStatusTv;
    @Bind(R.id.cancel_reason_tv)
    TextView cancelReasonTv;
    @Bind(R.id.cancel_remark_tv)
    TextView cancelRemarkTv;
    @Bind(R.id.cancel_apply_time_tv)
    TextView cancelApplyTimeTv;
    @Bind(R.id.cancel_tv)
    TextView cancelTv;
    @Bind(R.id.modify_or_cancel_ll)
    LinearLayout modifyOrCancelLl;
    /**
     * Created on the first cancel tap and reused afterwards; the submit callbacks dismiss it once
     * a response arrives.
     */
    private AlertDialog mAlertDialog;

    private String moneyId;
    /**
     * Stays null until a load succeeds; the click handlers and submitApplyRefund check it before
     * use.
     */
    private OrderBean mOrderBean;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_refund_cancel_detail;
    }

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(toolbar, true);
    }

    @Override
    protected void onCreate() {
        // Both actions are registered, but the override below reacts only to REFRESH_REFUND_DETAIL
        // and leaves every action to the base class through super.
        IntentFilter filter = new IntentFilter();
        filter.addAction("REFUND_ACCOUNT_UPDATE_SUCCESS");
        filter.addAction("REFRESH_REFUND_DETAIL");
        setIntentFilter(filter);
        setImmersion();
        setU1cityBaseToolBar(toolbar, "取消详情");
        // A missing extra leaves moneyId null, and the load below then returns without any
        // request.
        moneyId = getIntent().getStringExtra("money_id");
        getRefundInfoByMoneyId();
    }

    @Override
    protected void onReceiveBroadCast(Context context, Intent intent) {
        super.onReceiveBroadCast(context, intent);
        String action = intent.getAction();
        if ("REFRESH_REFUND_DETAIL".equals(action)) {
            getRefundInfoByMoneyId();
        }
    }

    private void showViews() {
        if (null != mOrderBean) {
            StringUtils.setText(refundStatusTv, OrderStatusUtil.getRefundStatus(mOrderBean.getRefundStatus()));
            int lightColor = ContextCompat.getColor(this, R.color.light_text_color);
            // Each line is a lighter-coloured label followed by the value; nullOrStrToEmpty turns
            // a missing value into an empty string, and the ideographic spaces in the remark label
            // pad it to the width of the four-character labels.
            cancelReasonTv.setText(new SpanUtils()
                    .append("取消原因：").setForegroundColor(lightColor).append(StringUtils.nullOrStrToEmpty(mOrderBean.getRefundReason())).create());
            cancelRemarkTv.setText(new SpanUtils()
                    .append("备\u3000\u3000注：").setForegroundColor(lightColor).append(StringUtils.nullOrStrToEmpty(mOrderBean.getRefundRemark())).create());
            cancelApplyTimeTv.setText(new SpanUtils()
                    .append("申请时间：").setForegroundColor(lightColor).append(StringUtils.nullOrStrToEmpty(mOrderBean.getApplyTime())).create());
            // The cancel button is hidden when OrderStatusUtil.isGroupFail holds for the order.
            cancelTv.setVisibility(OrderStatusUtil.isGroupFail(mOrderBean) ? View.GONE : View.VISIBLE);
            int refundStatus = mOrderBean.getRefundStatus();
            // Success and canceled hide the modify/cancel row and waiting shows it; any other
            // status leaves the row's visibility as it already was.
            switch (refundStatus) {
                case StringConstantUtils.REFUND_STATUS_SUCCESS:
                case StringConstantUtils.REFUND_STATUS_CANCELED:
                    modifyOrCancelLl.setVisibility(View.GONE);
                    break;
                case StringConstantUtils.REFUND_STATUS_WAITING:
                    modifyOrCancelLl.setVisibility(View.VISIBLE);
                    break;
            }

        }
    }

    @OnClick({R.id.cancel_tv, R.id.go_to_relativi_order_tv, R.id.modify_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_tv:
                showCancelDialog();
                break;
            case R.id.go_to_relativi_order_tv://查看关联订单
                if (mOrderBean != null) {
                    UIHelper.startOrderDetailFromRefund(this, mOrderBean.getTid(), true);
                }
                break;
            case R.id.modify_tv://修改售后申请
                if (mOrderBean != null) {
                    UIHelper.startRefundCancelApply(this, StringConstantUtils.CANCEL_APPLY_TYPE_MODIFY, mOrderBean);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The dialog reuses the dialog_setting_password layout and rewrites its title and button texts
     * each time it opens.
     */
    private void showCancelDialog() {
        if (mAlertDialog == null) {
            mAlertDialog = new AlertDialog.Builder(this).create();
        }
        Window window = mAlertDialog.getWindow();
        mAlertDialog.show();
        // The content view is set only after show(), because AlertDialog installs its own layout
        // when it is first shown; clearing FLAG_ALT_FOCUSABLE_IM lets views in the custom layout
        // bring up the soft keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        window.setContentView(R.layout.dialog_setting_password);

        TextView tvTitle = (TextView) window.findViewById(R.id.tv_title);
        tvTitle.setTextColor(getResources().getColor(R.color.dark_text_color));
        tvTitle.setText("确定撤销申请？");
        // The ids do not match the labels: btn_cancel carries the confirm text and submits, while
        // btn_ok carries the cancel text and only dismisses.
        TextView btnCancel = (TextView) window.findViewById(R.id.btn_cancel);
        btnCancel.setTextColor(getResources().getColor(R.color.dark_text_color));
        btnCancel.setText("确定");
        TextView btnOk = (TextView) window.findViewById(R.id.btn_ok);
        btnOk.setTextColor(getResources().getColor(R.color.dark_text_color));
        btnOk.setText("取消");
        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                submitApplyRefund();
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * 根据售后id查询售后信息
     */
    private void getRefundInfoByMoneyId() {
        // No request is made unless the user is logged in and moneyId parses to a positive number;
        // for example "0" is skipped.
        if (!Constants.hasLogined() || StringUtils.isEmpty(moneyId) || BaseParser.parseInt(moneyId) <= 0) {
            return;
        }

        showRequestLoading();
        RequestApi.getInstance().getRefundInfoByMoneyId("" + Constants.getCustomerId(), moneyId, new StandardCallback(this, false, false) {
            @Override
            public void onError(int typeError) {
                // Only TYPE_VOLLEY_ERROR is handled here; in that case the loading indicator is
                // dismissed and the generic error toast is shown.
                if (typeError == TYPE_VOLLEY_ERROR && !isDestroyed()) {
                    dismissRequestLoading();
                    showToast(getErrorToast());
                }
            }

            @Override
            public void onError(BaseAnalysis baseAnalysis) {
                super.onError(baseAnalysis);
                if (!isDestroyed()) {
                    dismissRequestLoading();
                    showToast(baseAnalysis.msg());
                }
            }

            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {
                // The loading indicator is dismissed before the destroyed check, so it is cleared
                // even when the result is then ignored.
                dismissRequestLoading();
                if (isDestroyed()) {
                    return;
                }
                // An empty result or an empty order list returns early, leaving mOrderBean and the
                // views as they were.
                if (analysis != null && !StringUtils.isEmpty(analysis.getResult())) {
                    OrderListBean orderListBean = JsonAnalysis.getInstance().fromJson(analysis.getResult(), OrderListBean.class);
                    if (orderListBean == null || ListUtils.isEmpty(orderListBean.getOrderList())) {
                        return;
                    }
                    // Only the first order of the list is used as the request shown on this
                    // screen.
                    mOrderBean = orderListBean.getOrderList().get(0);
                    showViews();
                }
            }

        });
    }

    /**
     * 撤销售后申请
     */
    private void submitApplyRefund() {
        if (mOrderBean == null) {
            showToast("售后订单数据为空");
            return;
        }
        showRequestLoading();
        // Sends an empty reason, the existing remark, refund type "1" and the request's own
        // moneyId.
        RequestApi.getInstance().submitApplyRefund("" + Constants.getCustomerId(), mOrderBean.getTid(), "", mOrderBean.getRefundRemark(), "1", mOrderBean.getMoneyId(), new StandardCallback(this, false, false) {

            @Override
            public void onError(int typeError) {
                if (typeError == TYPE_VOLLEY_ERROR && !isDestroyed()) {
                    dismissRequestLoading();
                    mAlertDialog.dismiss();
                    showToast(getErrorToast());
                }
            }

            @Override
            public void onError(BaseAnalysis baseAnalysis) {
                super.onError(baseAnalysis);
                if (!isDestroyed()) {
                    dismissRequestLoading();
                    mAlertDialog.dismiss();
                    if (!StringUtils.isEmpty(baseAnalysis.msg())) {
                        showToast(baseAnalysis.msg());
                    } else {
                        showToast("操作异常，请稍候再试！");
                    }
                }
            }

            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {
                if (!isDestroyed()) {
                    dismissRequestLoading();
                    mAlertDialog.dismiss();
                    String msg = analysis.getResult();
                    if (!StringUtils.isEmpty(msg)) {
                        showToast(msg);
                    } else {
                        showToast("撤销申请成功！");
                    }
                    // Sends refresh broadcasts with 0 and 2, then a refund-apply broadcast with 1
                    // and the moneyId, before returning result code 1 to the caller.
                    BroadCastManager.sendRefreshOrder(RefundCancelDetatilActivity.this, 0);
                    BroadCastManager.sendRefreshOrder(RefundCancelDetatilActivity.this, 2);
                    BroadCastManager.sendRefundApply(RefundCancelDetatilActivity.this, 1, mOrderBean.getMoneyId());
                    Intent intent = new Intent();
                    setResult(1, intent);
                    // Status "2" is set locally so that showViews redraws without a reload; the
                    // row is hidden only if that value matches one of the constants in its success
                    // or canceled cases.
                    mOrderBean.setRefundStatus("2");
                    showViews();
                }
            }
        });
    }
}
