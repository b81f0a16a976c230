/*
 * Binds each coupon to its row. The amount, usage condition, title and subtitle are set only when
 * non-blank, the coupon type picks the accent color and background, and the claim status sets the
 * button text and whether it can be pressed. Registering the button as a child click target is
 * what lets the activity's item-child listener receive taps.
 */
package app.zalletix.view.coupon;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.StringConstantUtils;
import app.zalletix.model.javabean.coupon.CashCouponBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.text.StringUtils;

public class RobWelfareAdapter extends BaseQuickAdapter<CashCouponBean, BaseViewHolder> {

    public RobWelfareAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CashCouponBean item) {
        //金额
        TextView couponValueTv = helper.getView(R.id.coupon_value_tv);
        // The value is appended to an empty string before the blank check, so a numeric amount is
        // tested by its text form.
        if (StringUtils.notBank(item.getCouponValue() + "")) {
            couponValueTv.setText("¥" + item.getCouponValue());
        }
        //条件
        TextView useConditionTv = helper.getView(R.id.use_condition_tv);
        if (StringUtils.notBank(item.getUseCouponTerminalTips())) {
            useConditionTv.setText(item.getUseCouponTerminalTips());
        }
        //标题
        TextView titleTv = helper.getView(R.id.title_tv);
        if (StringUtils.notBank(item.getTitle())) {
            titleTv.setText(item.getTitle());
        }
        //副标题
        TextView subtitleTv = helper.getView(R.id.subtitle_tv);
        if (StringUtils.notBank(item.getSubTitle())) {
            subtitleTv.setText(item.getSubTitle());
        }
        //优惠券类型
        TextView getCouponTv = helper.getView(R.id.get_coupon_tv);
        helper.addOnClickListener(R.id.get_coupon_tv);//立即领取
        // Types other than the two constants leave colors, background and subtitle visibility as
        // they were.
        if (StringUtils.notBank(item.getCouponType() + "")) {
            if (item.getCouponType() == StringConstantUtils.COUPON_TYPE_DAIJIN) {//代金礼券
                subtitleTv.setVisibility(View.GONE);
                couponValueTv.setTextColor(Color.parseColor("#ff5252"));
                getCouponTv.setTextColor(Color.parseColor("#ff5252"));
                helper.getView(R.id.coupon_bg_ll).setBackgroundResource(R.drawable.ic_rob_welfare_dai);
            } else if (item.getCouponType() == StringConstantUtils.COUPON_TYPE_YOUHUI) {//优惠礼券
                subtitleTv.setVisibility(View.VISIBLE);
                couponValueTv.setTextColor(Color.parseColor("#ffa72d"));
                getCouponTv.setTextColor(Color.parseColor("#ffa72d"));
                helper.getView(R.id.coupon_bg_ll).setBackgroundResource(R.drawable.ic_rob_welfare_fu);
            }
        }
        //领取状态，仅未领取时可点击
        if (StringUtils.notBank(item.getIsRecive())) {
            // Status 1 reads as claimed and any other value as claim-now, but only 0 enables the
            // button; status 2, for example, shows the claim-now text on a disabled button.
            getCouponTv.setText("1".equals(item.getIsRecive()) ? "已抢券" : "立即领取");
            getCouponTv.setEnabled("0".equals(item.getIsRecive()));

        }
    }
}
