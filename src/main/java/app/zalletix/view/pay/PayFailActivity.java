/*
 * Shows one of two failure screens, chosen by the int extra "type". Type 0 shows the
 * recharge-failure block; type 1 shows the order-failure block with a refund reminder built from
 * the order, money and payment extras. Every way out goes through finishActivity: the toolbar
 * arrow, the back key and the back button. For type 1, finishActivity first opens the order
 * detail. The refund button opens the refund application for the stored money id.
 */
package app.zalletix.view.pay;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.center.BroadCastManager;
import app.zalletix.center.StringConstantUtils;
import app.zalletix.center.UIHelper;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;

public class PayFailActivity extends LdyBaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.recharge_fail_ll)
    LinearLayout rechargeFailLl;
    @Bind(R.id.remind_tv)
    TextView remindTv;
    @Bind(R.id.balance_pay_fail_ll)
    LinearLayout balancePayFailLl;

    /**
     * mType defaults to 0 when the extra is absent. Any value other than 0 or 1 still gets the
     * second title but shows neither block.
     */
    private int mType;
    private String mOrderId;
    private String mMoneyId;
    private String mPayment;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_pay_fail;
    }

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(toolbar, true);
    }

    @Override
    protected void onCreate() {
        setImmersion();

        mType = getIntent().getIntExtra("type", 0);

        toolbarTitle.setText(mType == 0 ? "支付失败" : "订单失败");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishActivity();
            }
        });

        switch (mType) {
            case 0:
                showRechargeFail();
                break;
            case 1:
                showBalanceFail();
                break;
        }
    }

    /***
     * 充值失败
     */
    private void showRechargeFail() {
        rechargeFailLl.setVisibility(View.VISIBLE);
    }

    /***
     * 订单失败
     */
    private void showBalanceFail() {
        Intent intent = getIntent();
        // These three fields are filled only on the type 1 path. finishActivity reads mOrderId
        // only when mType is 1, so it never reads the unset value.
        mOrderId = intent.getStringExtra("order_id");
        mMoneyId = intent.getStringExtra("money_id");
        mPayment = intent.getStringExtra("payment");

        // 刷新订单状态
        BroadCastManager.refreshOrderDetail(PayFailActivity.this);

        balancePayFailLl.setVisibility(View.VISIBLE);
        // The amount is coloured with main_color and placed between two plain pieces of text. For
        // example, a payment extra of 12.50 gives a highlighted ¥12.50.
        remindTv.setText(new SpanUtils()
                .append("您已使用第三方在线支付了")
                .append("¥" + mPayment).setForegroundColor(ContextCompat.getColor(this, R.color.main_color))
                .append("。由于订单取消，已支付的金额需退还，请尽快完善退款信息。").create());
    }

    @OnClick({R.id.back_btn, R.id.goto_refund_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finishActivity();
                break;
            case R.id.goto_refund_btn:
                // 售后申请
                UIHelper.startRefundApplyWithId(this, StringConstantUtils.REFUND_APPLY_TYPE_IMPROVE_ACCOUNT, "" + mMoneyId, true, false);
                finishAnimation();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finishActivity();
    }

    private void finishActivity() {
        if (mType == 1) {
            // 进入订单详情
            UIHelper.startOrderDetail(this, "" + mOrderId, true, false);
        }
        finishAnimation();
    }

}
