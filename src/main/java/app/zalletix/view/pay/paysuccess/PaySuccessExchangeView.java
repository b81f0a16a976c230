/*
 * Shows the result of a points exchange inside this vertical LinearLayout. setData stores the
 * order id for the order button and shows the order number. One button opens the order detail. The
 * other opens the points mall and closes the pay screen.
 */
package app.zalletix.view.pay.paysuccess;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.model.javabean.pay.PaySuccessBean;
import app.zalletix.view.integral.IntegralParadiseActivity;

/**
 * The result of exchanging points for goods: the order number, the order and a way back to the
 * points mall.
 */
public class PaySuccessExchangeView extends LinearLayout implements IPaySucceedView, View.OnClickListener {

    private TextView orderNoTv;
    /**
     * Stays empty until setData runs, so a tap on the order button before that passes an empty id
     * to UIHelper.startOrderDetail.
     */
    private String orderId = "";

    public PaySuccessExchangeView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_pay_success_exchange, this);
        orderNoTv = (TextView) findViewById(R.id.tv_exchange_order_no);
        findViewById(R.id.btn_exchange_order).setOnClickListener(this);
        findViewById(R.id.btn_exchange_more).setOnClickListener(this);
    }

    @Override
    public void setData(PaySuccessBean paySuccessBean) {
        orderId = paySuccessBean.getOrderId();
        orderNoTv.setText("订单编号：" + paySuccessBean.getOrderNo());
    }

    @Override
    public void destroy() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_exchange_order:
                UIHelper.startOrderDetail(getContext(), orderId);
                break;
            case R.id.btn_exchange_more:
                getContext().startActivity(new Intent(getContext(), IntegralParadiseActivity.class));
                ((Activity) getContext()).finish();
                break;
        }
    }
}
