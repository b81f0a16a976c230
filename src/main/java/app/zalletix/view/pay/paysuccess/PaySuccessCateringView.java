/*
 * A panel for paid catering orders that the pay-success screen adds to its content area and fills
 * through setData. It inflates its own layout into itself and binds its text views and button
 * clicks, and destroy releases those bindings. setData keeps the order id for the check-order
 * button and shows the take-food number, while the other button closes the hosting activity.
 */
package app.zalletix.view.pay.paysuccess;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.model.javabean.pay.PaySuccessBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.text.StringUtils;

public class PaySuccessCateringView extends LinearLayout implements IPaySucceedView{

    @Bind(R.id.tv_catering_pay_succeed)
    TextView tvCateringPaySucceed;
    @Bind(R.id.tv_catering_code)
    TextView numberTv;

    private String orderId = "";
    private Context mContext;

    public PaySuccessCateringView(Context context) {
        this(context, null);
    }

    public PaySuccessCateringView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public PaySuccessCateringView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext=context;
        // Inflating must come before ButterKnife.bind, because the binder requires every bound id
        // to be present in this view.
        inflate(context, R.layout.view_pay_success_catering,this);
        ButterKnife.bind(this);
    }

    @Override
    public void destroy() {
        ButterKnife.unbind(this);
    }

    @Override
    public void setData(PaySuccessBean paySuccessBean) {
        // The order id is kept for the check-order button. An empty take-food number leaves the
        // text view unchanged.
        orderId=paySuccessBean.getOrderId();
        if (!StringUtils.isEmpty(paySuccessBean.getTakeFoodNumber())){
            numberTv.setText(paySuccessBean.getTakeFoodNumber());
        }
    }

    @OnClick({R.id.btn_catering_shopping, R.id.btn_catering_check_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // This casts the context to Activity, so the panel must be created with an Activity,
            // as PaySucceedActivity does by passing itself.
            case R.id.btn_catering_shopping:
                ((Activity)mContext).finish();
                break;
            case R.id.btn_catering_check_order:
                UIHelper.startOrderDetail(mContext,orderId);
                break;
        }
    }
}
