/*
 * Binds each consumption record to a row showing its title, trade number, time and amount. The
 * row's link to the order detail appears only when the record has an order id and its type is not
 * "1". Taps on that link are throttled before the order page is opened.
 */
package app.zalletix.view.member.consumption;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.model.javabean.member.ConsumptionDetailItemBean;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 消费明细 适配器
 *
 */

public class ConsumptionDetailAdapter extends BaseQuickAdapter<ConsumptionDetailItemBean.AccountConsumptionBean, BaseViewHolder> {
    private Context mContext;
    //点击间隔，500毫秒内只处理第一次点击
    private static final long CLICK_WINDOW_DURATION = 500L;

    public ConsumptionDetailAdapter(Context context, @LayoutRes int layoutResId) {
        super(layoutResId);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ConsumptionDetailItemBean.AccountConsumptionBean item) {
        // The amount is the server string with a minus put in front; it is not parsed as a number.
        helper.setText(R.id.account_detail_consumption_title_tv, item.getTitle())
                .setText(R.id.account_detail_consumption_trade_no_tv, String.format("交易号：%s", item.getTradeNo()))
                .setText(R.id.account_detail_consumption_time_tv, item.getTime())
                .setText(R.id.account_detail_consumption_money_tv, String.format("-%s", item.getMoney()));

        TextView tvMoreOrderDetail = helper.getView(R.id.account_detail_consumption_to_pay_order_tv);
        //type字段只有等于1时不需要进入详情
        //当跳转支付的数据为空时，不用跳转
        if ("1".equals(item.getType()) || StringUtils.isEmpty(item.getOrderId())) {
            tvMoreOrderDetail.setVisibility(View.GONE);
        } else {
            tvMoreOrderDetail.setVisibility(View.VISIBLE);
            click2SeeOrderDetail(tvMoreOrderDetail, item.getOrderId());
        }
    }

    /**
     * 点击查看更多订单详情
     *
     * @param tvMoreOrderDetail
     * @param orderId
     */
    private void click2SeeOrderDetail(@NonNull TextView tvMoreOrderDetail, String orderId) {
        // throttleFirst passes the first tap and drops any others for 500 ms. With taps at 0, 200
        // and 600 ms, the detail opens twice, at 0 and at 600.
        RxView.clicks(tvMoreOrderDetail)
                .throttleFirst(CLICK_WINDOW_DURATION, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        UIHelper.startOrderDetail(mContext, orderId);
                    }
                });
    }
}
