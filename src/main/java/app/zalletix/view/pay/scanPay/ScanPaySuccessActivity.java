/*
 * Shows a payment-success screen with the amount from the launching intent's PAYMENT extra,
 * prefixed with a yuan sign. The back and OK buttons both set RESULT_OK and close the screen, so
 * the caller gets the same result whichever is pressed.
 */
package app.zalletix.view.pay.scanPay;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.module.base.BaseActivity;

public class ScanPaySuccessActivity extends BaseActivity {

    public static final String PAYMENT = "payment";

    private String payment;
    @Bind(R.id.tv_title)
    TextView titleTv;
    @Bind(R.id.tv_payment)
    TextView paymentTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onCreate(savedInstanceState, R.layout.activity_scan_pay_succcess, R.layout.title_default);
    }

    @Override public void initView() {
        setFirstLoading(false);
        // Binding has to come before the two setText calls, which would otherwise hit null fields.
        ButterKnife.bind(this);
        payment = getIntent().getStringExtra(PAYMENT);
        titleTv.setText("支付成功");
        paymentTv.setText("¥" + payment);
    }

    @Override public void initData() {

    }

    @OnClick({R.id.ibt_back, R.id.tv_ok})
    public void click(View view) {
        setResult(RESULT_OK);
        finishAnimation();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

}
