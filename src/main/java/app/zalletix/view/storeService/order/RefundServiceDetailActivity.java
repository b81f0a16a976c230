/*
 * Shows one refund request, chosen by the money_id extra. It loads the request from the server,
 * fills the status, amount, reason, time, remark and refund-method list from it, and shows or
 * hides sections by its status. Every load goes through getRefundInfoByMoneyId, which stores the
 * parsed bean in order and calls loadOrder. That fetch runs from onCreate, after a successful
 * cancel, and whenever a RefreshServiceAfterSaleEvent arrives on the event bus. The cancel button
 * opens a confirm dialog whose confirm view sends the cancel request and then reloads. The order
 * button opens the linked order, and the modify button reopens the refund application.
 */
package app.zalletix.view.storeService.order;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.center.UIHelper;
import app.zalletix.core.Constants;
import app.zalletix.model.event.RefreshServiceAfterSaleEvent;
import app.zalletix.model.javabean.storeService.RefundServiceDetailBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.utils.U1CityOutdateUtils;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.HttpCallBack;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class RefundServiceDetailActivity extends LdyBaseActivity {

    /**
     * Tag for the Debug log lines written after a load and after a cancel.
     */
    private static final String TAG = "RefundServiceDetailActivity";
    @Bind(R.id.tv_refund_status)
    TextView tvRefundStatus;
    @Bind(R.id.tv_refund_remark)
    TextView tvRefundRemark;
    @Bind(R.id.tv_refund_money)
    TextView mTvRefundMoney;
    @Bind(R.id.tv_refund_reason)
    TextView mTvRefundReason;
    @Bind(R.id.activity_refund_order_detail_remark_des_tv)
    TextView mBackRemarkDesTv;
    @Bind(R.id.activity_refund_order_detail_remark_tv)
    TextView mBackRemarkTv;
    @Bind(R.id.tv_refund_apply_time)
    TextView mTvRefundApplyTime;
    @Bind(R.id.acitivty_refund_order_detail_order_tv)
    TextView mOrderTv;
    @Bind(R.id.order_border_view)
    View mOrderBorderView;
    @Bind(R.id.refund_action_border_view)
    View mRefundActionBorderView;
    @Bind(R.id.activity_refund_order_detail_modify_tv)
    TextView activityRefundOrderDetailModifyTv;
    @Bind(R.id.activity_refund_order_detail_cancel_tv)
    TextView activityRefundOrderDetailCancelTv;
    @Bind(R.id.activity_refund_order_detail_action_ll)
    LinearLayout mActivityRefundOrderDetailActionLl;
    @Bind(R.id.service_after_sale_ry)
    RecyclerView mServiceAfterSaleRy;
    @Bind(R.id.activity_refund_type)
    TextView mActivityRefundType;
    @Bind(R.id.activity_refund_type_underline)
    View mActivityRefundTypeUnderline;
    @Bind(R.id.service_after_sale_ry_underline)
    View mServiceAfterSaleRyUnderline;

    /**
     * Holds the last bean parsed from a successful fetch and is replaced on each one. It stays
     * null until the first load, and onViewClicked reads its order id.
     */
    private RefundServiceDetailBean order;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Taken from the intent and used by the fetch, the modify action and the cancel request. When
     * it is null or empty, getRefundInfoByMoneyId sends nothing.
     */
    private String moneyId;

    /**
     * Backing list for the refund-method rows. setBackMoney clears and refills it on each load, so
     * a reload does not repeat old rows.
     */
    private List<RefundServiceDetailBean.refundMethodListBean> refundMethodList = new ArrayList<>();

    @Override
    protected void onCreate() {
        // The toolbar is set up before setImmersion, which applies dark status-bar font against
        // mToolbar.
        setU1cityBaseToolBar(mToolbar, "退款详情");
        setImmersion();
        // moneyId must be read before the fetch below, because getRefundInfoByMoneyId checks it
        // first. Without the extra it stays null and no request goes out.
        if (null != getIntent())
            moneyId = getIntent().getStringExtra("money_id");

        // This registration is released in finishAnimation or, at the latest, in onDestroy.
        getRefundInfoByMoneyId();
        // The fetch reply arrives through a callback after this call returns, so registering here
        // still comes before any reply is handled.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end are reported to Baidu Mobile Stats under the same page name, so
        // onPause must use an identical string.
        StatService.onPageStart(this, "退款详情");
    }

    @Override
    protected void onDestroy() {
        // finishAnimation may already have unregistered this activity. The check keeps the
        // unregister here from running a second time.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "退款详情");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshServiceAfterSaleEvent event) {
        getRefundInfoByMoneyId();
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_refund_service_detail;
    }

    @Override
    public boolean openImmersion() {
        return true;
    }

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(mToolbar, true);
    }

    /**
     * 处理按钮布局
     */
    private void handleActionLayout() {
        // Only status 0 shows the row of modify and cancel actions with its border. Every other
        // status hides both.
        int status = order.getStatus();
        if (status == 0) {
            mActivityRefundOrderDetailActionLl.setVisibility(View.VISIBLE);
            mRefundActionBorderView.setVisibility(View.VISIBLE);
        } else {
            mRefundActionBorderView.setVisibility(View.GONE);
            mActivityRefundOrderDetailActionLl.setVisibility(View.GONE);
        }
    }

    /**
     * 显示订单详情入口
     */
    private void handleContactOrderDetail() {
        mOrderTv.setVisibility(View.VISIBLE);
        mOrderBorderView.setVisibility(View.VISIBLE);

    }

    /**
     * 退款状态相关
     */
    private void setRefundStatus() {
        // The status text comes from the server's tips field as is, with no mapping from the
        // numeric status.
        tvRefundStatus.setText(order.getStatusTips());
    }

    /**
     * 退款备注
     */
    private void setRefundMark() {
        // Only status 1 shows this remark. For example, an amount of 12.5 makes moneyText the 8
        // characters 金额¥12.5元, so the range 2 to 8 passed for colouring is the part after the
        // two-character prefix. The trailing sentence lies outside that range.
        if (order.getStatus() == 1) {
            String moneyText = "金额¥" + order.getRefundAmont() + "元";
            String refundMoneyText = moneyText + "已退至您的退款账户";
            SpannableStringBuilder builder = SpannableStringUtil.getColoredText(refundMoneyText, getResources().getColor(R.color.main_color), 2, moneyText.length());
            tvRefundRemark.setText(builder);
            tvRefundRemark.setVisibility(View.VISIBLE);
        } else {
            tvRefundRemark.setVisibility(View.GONE);
        }
    }

    /**
     * 设置退款金额
     */
    private void setRefundMoney() {
        // With SpanUtils, setForegroundColor applies to the segment appended just before it, so
        // only the amount is dark and the label keeps the default colour.
        mTvRefundMoney.setText(new SpanUtils()
                .append("退款金额：")
                .append("¥ " + order.getRefundAmont())
                .setForegroundColor(U1CityOutdateUtils.getColor(R.color.dark_text_color))
                .create());
    }

    /***
     * 设置申请原因
     */
    private void setRefundReason() {
        // The same label-plus-dark-value pattern as the amount line. An empty reason hides the
        // line instead of showing a bare label.
        if (!StringUtils.isEmpty(order.getReasonName())) {
            mTvRefundReason.setText(new SpanUtils()
                    .append("退款原因：")
                    .append(order.getReasonName())
                    .setForegroundColor(U1CityOutdateUtils.getColor(R.color.dark_text_color))
                    .create());
        } else {
            mTvRefundReason.setVisibility(View.GONE);
        }
    }

    /**
     * 申请时间
     */
    private void setApplyTime() {
        // An empty apply time hides the line, in the same way as the reason.
        if (!StringUtils.isEmpty(order.getApplyTime())) {
            mTvRefundApplyTime.setText(new SpanUtils()
                    .append("申请时间：")
                    .append(order.getApplyTime())
                    .setForegroundColor(U1CityOutdateUtils.getColor(R.color.dark_text_color))
                    .create());
        } else {
            mTvRefundApplyTime.setVisibility(View.GONE);
        }
    }


    /**
     * 设置退至哪里
     */
    private void setBackMoney() {
        // A new layout manager and adapter are created on every load, so a refresh replaces the
        // rows instead of appending to an adapter that is already attached.
        refundMethodList.clear();
        refundMethodList.addAll(order.getRefundMethodList());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mServiceAfterSaleRy.setLayoutManager(linearLayoutManager);
        ServiceAdapter serviceAdapter = new ServiceAdapter(R.layout.activity_service_after_sale_item);
        mServiceAfterSaleRy.setAdapter(serviceAdapter);
        mServiceAfterSaleRy.setNestedScrollingEnabled(false);
        // The adapter receives the backing list after it is attached to the RecyclerView. Its
        // convert checks each row's position against this data's size.
        serviceAdapter.addData(refundMethodList);
    }

    /**
     * 状态为2时隐藏退款方式和订单入口
     */
    private void setIsCancelOrder() {
        // Status 2 hides the refund-method header, the list, both of their underlines and the
        // order entry. Because loadOrder calls this after setBackMoney, the list is filled and
        // then hidden. Any other status makes all six views visible again.
        if (order.getStatus() == 2) {
            mActivityRefundType.setVisibility(View.GONE);
            mActivityRefundTypeUnderline.setVisibility(View.GONE);
            mServiceAfterSaleRy.setVisibility(View.GONE);
            mServiceAfterSaleRyUnderline.setVisibility(View.GONE);
            mOrderTv.setVisibility(View.GONE);
            mOrderBorderView.setVisibility(View.GONE);
        } else {
            mActivityRefundType.setVisibility(View.VISIBLE);
            mActivityRefundTypeUnderline.setVisibility(View.VISIBLE);
            mServiceAfterSaleRy.setVisibility(View.VISIBLE);
            mServiceAfterSaleRyUnderline.setVisibility(View.VISIBLE);
            mOrderTv.setVisibility(View.VISIBLE);
            mOrderBorderView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置用户备注
     */
    private void setUserRemark() {
        // The description label and the remark text are shown or hidden together, so the label
        // never appears without text.
        if (!StringUtils.isEmpty(order.getRemark())) {
            mBackRemarkTv.setVisibility(View.VISIBLE);
            mBackRemarkDesTv.setVisibility(View.VISIBLE);
            mBackRemarkTv.setText(order.getRemark());
        } else {
            mBackRemarkDesTv.setVisibility(View.GONE);
            mBackRemarkTv.setVisibility(View.GONE);
        }
    }


    private AlertDialog alertDialog;

    /**
     * 返回键关闭页面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event, with repeat count 0, closes the page. Every key,
        // including that back press, returns false, and super.onKeyDown is not called.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            finishAnimation();
        }
        return false;
    }

    @Override
    public void finishAnimation() {
        // Unbinding nulls the view fields and unregistering stops event-driven reloads, and both
        // happen before the base class finishes the page.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        super.finishAnimation();
    }

    @OnClick({R.id.acitivty_refund_order_detail_order_tv, R.id.activity_refund_order_detail_modify_tv, R.id.activity_refund_order_detail_cancel_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Reads the order id from order, so it depends on a load having completed.
            case R.id.acitivty_refund_order_detail_order_tv:
                Intent orderDetailIntent = new Intent(this, ServiceOrderDetailActivity.class);
                orderDetailIntent.putExtra("ORDER_ID", order.getOrderId());
                startActivity(orderDetailIntent);
                break;
            case R.id.activity_refund_order_detail_modify_tv:
                // Reopens the refund application with two empty strings and this request's
                // moneyId.
                UIHelper.goServiceRefundApply(this, "", "", moneyId);
                break;
            //弹框确认后再取消退款申请
            case R.id.activity_refund_order_detail_cancel_tv:
                showDialog();
                break;
            default:
                break;
        }
    }

    /*** 取消退款申请弹框 */
    private void showDialog() {
        // A new dialog is made on each tap and kept in alertDialog, which the cancel request's
        // callbacks later dismiss.
        alertDialog = new AlertDialog.Builder(this).create();
        Window window = alertDialog.getWindow();
        alertDialog.show();
        // 注意：要在dialog.show()的后面
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Replaces the dialog's default content with the dialog_setting_password layout. The title
        // and both buttons below are looked up in that layout.
        window.setContentView(R.layout.dialog_setting_password);

        TextView tvTitle = (TextView) window.findViewById(R.id.tv_title);
        tvTitle.setTextColor(getResources().getColor(R.color.dark_text_color));
        tvTitle.setText("确定取消退款申请？");

        TextView btnCancel = (TextView) window.findViewById(R.id.btn_cancel);
        btnCancel.setTextColor(getResources().getColor(R.color.dark_text_color));
        // The view with id btn_cancel carries the confirm text and is the one that sends the
        // cancel request. btn_ok carries the dismiss text.
        btnCancel.setText("确定");

        TextView btnOk = (TextView) window.findViewById(R.id.btn_ok);
        btnOk.setTextColor(getResources().getColor(R.color.dark_text_color));
        btnOk.setText("取消");

        window.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the view blocks a second submission while the request is in flight.
                // Every callback dismisses the dialog, and the next tap builds a fresh one.
                v.setEnabled(false);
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

    /*** 根据moneyId获取退款信息 */
    public void getRefundInfoByMoneyId() {
        // The request is sent only for a logged-in user with a non-empty moneyId that parses to a
        // number above 0, such as "37". Otherwise no loading indicator appears and the views keep
        // their layout defaults.
        if (Constants.hasLogined() && !StringUtils.isEmpty(moneyId) && BaseParser.parseInt(moneyId) > 0) {
            showRequestLoading();
            String customerId = "" + Constants.getCustomerId();
            RequestApi.getInstance().getServiceRefundInfoByMoneyId(customerId, moneyId, new HttpCallBack(RefundServiceDetailActivity.this) {
                @Override
                public void onSuccess(JSONObject response) {
                    // Every branch below ends with dismissRequestLoading, either directly or
                    // through loadOrder. This covers an error, an empty result and a result that
                    // parses to null.
                    BaseAnalysis analysis = new BaseAnalysis(response);

                    //请求成功后执行解析操作
                    if (analysis.success()) {
                        if (!StringUtils.isEmpty(analysis.getResult())) {
                            // The result string is parsed into the bean and stored in order before
                            // loadOrder reads it.
                            order = JsonAnalysis.getInstance().fromJson(analysis.getResult(), RefundServiceDetailBean.class);
                            if (order != null) {
                                loadOrder();
                            } else {
                                dismissRequestLoading();
                            }
                        } else {
                            dismissRequestLoading();
                        }

                    } else {
                        if (!StringUtils.isEmpty(analysis.msg())) {
                            showToast(analysis.msg());
                        }
                        dismissRequestLoading();
                    }
                }

                @Override
                public void onFailure(VolleyError error) {
                    // On a network failure the earlier order and views remain as they were. Only
                    // the indicator is removed and a toast shown.
                    dismissRequestLoading();
                    showToast("操作异常，请稍候再试！");
                }
            });
        }
    }

    /**
     * 展示退款详情
     */
    public void loadOrder() {
        // The setters below all read order, so a null order only removes the loading indicator.
        if (order == null) {
            dismissRequestLoading();
        } else {
            // The fill order matters: setIsCancelOrder runs after setBackMoney so that status 2
            // can hide the list that was just filled.
            handleActionLayout();
            setRefundStatus();
            setRefundMark();

            setRefundMoney();
            setRefundReason();
            setApplyTime();
            setUserRemark();

            setBackMoney();
            setIsCancelOrder();
            Debug.d(TAG, "refundMoney2:" + order.getRefundAmont());
            dismissRequestLoading();
        }
    }


    public void submitApplyRefund() {
        // Unlike the fetch, this request is sent without the login and moneyId checks.
        RequestApi.getInstance().getCancelServiceRefundByMoneyId(Constants.getCustomerId() + "", moneyId, new HttpCallBack(RefundServiceDetailActivity.this) {
            @Override
            public void onSuccess(JSONObject response) {
                BaseAnalysis analysis = new BaseAnalysis(response);

                //请求成功后执行解析操作
                if (analysis.success()) {
                    Debug.d(TAG, response + "");
                    alertDialog.dismiss();
                    // The server's result text is used as the success message when present, and a
                    // default message is used otherwise.
                    String msg = analysis.getResult();
                    if (!StringUtils.isEmpty(msg)) {
                        showToastLong(msg);
                    } else {
                        showToastLong("撤销申请退款成功！");
                    }

                    // Reloads the request so the status and action row reflect the cancellation.
                    getRefundInfoByMoneyId();
                } else {
                    alertDialog.dismiss();
                    if (!StringUtils.isEmpty(analysis.msg())) {
                        showToast(analysis.msg());
                    } else {
                        showToast("操作异常，请稍候再试！");
                    }
                }

            }

            @Override
            public void onFailure(VolleyError error) {
                showToastLong("操作异常，请稍候再试！");
                alertDialog.dismiss();
            }
        });
    }

    /**
     * 退款方式
     */
    class ServiceAdapter extends BaseQuickAdapter<RefundServiceDetailBean.refundMethodListBean, BaseViewHolder> {

        public ServiceAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, RefundServiceDetailBean.refundMethodListBean item) {

            // Each optional text view is shown only when its field is non-empty and hidden
            // otherwise, so a reused row does not keep an earlier row's visibility.
            if (!StringUtils.isEmpty(item.getRefundMethodTitle())) {
                helper.setGone(R.id.activity_refund_type_origin_tv, true);
                helper.setText(R.id.activity_refund_type_origin_tv, item.getRefundMethodTitle());
            } else {
                helper.setGone(R.id.activity_refund_type_origin_tv, false);
            }
            //退款账户提示/账户内余额
            if (!StringUtils.isEmpty(item.getRefundAccountSummary())) {
                helper.setGone(R.id.activity_refund_type_origin_summary_tv, true);
                helper.setText(R.id.activity_refund_type_origin_summary_tv, item.getRefundAccountSummary());

            } else {
                helper.setGone(R.id.activity_refund_type_origin_summary_tv, false);
            }
            //退款时效提示
            if (!StringUtils.isEmpty(item.getRefundPeriodSummary())) {
                helper.setGone(R.id.activity_refund_type_origin_period_tv, true);
                helper.setText(R.id.activity_refund_type_origin_period_tv, item.getRefundPeriodSummary());
            } else {
                helper.setGone(R.id.activity_refund_type_origin_period_tv, false);
            }
            //金额
            if (!StringUtils.isEmpty(item.getRefundAmount())) {
                // An empty amount leaves this view's text unchanged.
                helper.setText(R.id.activity_refund_type_origin_payment_tv, "¥" + item.getRefundAmount());

            }

            // Only method 1 touches the account-name, account and real-name views. For other
            // methods those three views are left as they are.
            if (item.getRefundMethod() == 1) {
                //开户行和账号名
                if (!StringUtils.isEmpty(item.getAccountName())) {
                    helper.setGone(R.id.activity_refund_type_accountName_tv, true);
                    helper.setText(R.id.activity_refund_type_accountName_tv, item.getAccountName());
                } else {
                    helper.setGone(R.id.activity_refund_type_accountName_tv, false);
                }

                //账户
                if (!StringUtils.isEmpty(item.getAccount())) {
                    helper.setGone(R.id.activity_refund_type_account_tv, true);
                    helper.setText(R.id.activity_refund_type_account_tv, item.getAccount());

                } else {
                    helper.setGone(R.id.activity_refund_type_account_tv, false);
                }

                //收款人姓名
                if (!StringUtils.isEmpty(item.getRealName())) {
                    helper.setGone(R.id.activity_refund_type_realName_tv, true);
                    helper.setText(R.id.activity_refund_type_realName_tv, item.getRealName());

                } else {
                    helper.setGone(R.id.activity_refund_type_realName_tv, false);
                }

            }
            //最后一项,把下划线隐藏
            if (helper.getAdapterPosition() == (getData().size() - 1)) {
                helper.setGone(R.id.activity_refund_type_origin_line, false);
            } else {
                helper.setGone(R.id.activity_refund_type_origin_line, true);
            }

        }
    }

}
