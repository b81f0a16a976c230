/*
 * A LinearLayout that inflates a refund summary into itself and fills it from an OrderBean: refund
 * amount, deducted points, reason, apply time and an optional refund remark. Every constructor
 * chains to the three-argument one, which inflates the layout and then binds the fields. setData
 * can only run after that binding. destroy releases the bindings, so setData must not be called
 * afterwards. Each line uses SpannableStringUtil to colour part of a labelled string.
 */
package app.zalletix.view.order.refundOrder;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.order.OrderBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;

public class RefundInfoView extends LinearLayout {

    public RefundInfoView(Context context) {
        this(context, null);
    }

    public RefundInfoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefundInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflation must come first: ButterKnife.bind looks the ids up among these children and
        // would throw if they were not there yet.
        inflate(context, R.layout.view_refund_money_info, this);

        ButterKnife.bind(this);

    }

    /**
     * After this every bound TextView is null, so call it only once the view is no longer updated.
     */
    public void destroy() {
        ButterKnife.unbind(this);
    }

    @Bind(R.id.tv_refund_money)
    TextView tvRefundMoney;

    @Bind(R.id.tv_refund_integral)
    TextView tvRefundIntegral;

    @Bind(R.id.tv_refund_reason)
    TextView tvRefundReason;

    @Bind(R.id.activity_refund_order_detail_remark_des_tv)
    TextView backRemarkDesTv;

    @Bind(R.id.activity_refund_order_detail_remark_tv)
    TextView backRemarkTv;

    @Bind(R.id.tv_refund_apply_time)
    TextView tvRefundApplyTime;

    /**
     * Dereferences orderBean without a null check, so callers must pass a real order.
     */
    public void setData(OrderBean orderBean) {

        tvRefundMoney.setText(SpannableStringUtil.getColoredText("退款金额：¥" + orderBean.getRefundMoney(), getResources().getColor(R.color.dark_text_color), 5));

        // A points value of zero or below hides the row entirely. For example, integralNum 0 gives
        // GONE, and integralNum 20 shows "扣减积分：20".
        if (orderBean.getIntegralNum() > 0) {
            tvRefundIntegral.setVisibility(VISIBLE);
            tvRefundIntegral.setText(SpannableStringUtil.getColoredText("扣减积分：" + orderBean.getIntegralNum(), getResources().getColor(R.color.dark_text_color), 4));
        } else {
            tvRefundIntegral.setVisibility(GONE);
        }

        // When the reason is empty the text is left unchanged, so it keeps whatever the layout or
        // an earlier setData call put there.
        if (!StringUtils.isEmpty(orderBean.getRefundReason())) {
            tvRefundReason.setText(SpannableStringUtil.getColoredText("退款原因：" + orderBean.getRefundReason(), getResources().getColor(R.color.dark_text_color), 5));
        }

        if (!StringUtils.isEmpty(orderBean.getApplyTime())) {
            tvRefundApplyTime.setText(SpannableStringUtil.getColoredText("申请时间：" + orderBean.getApplyTime(), getResources().getColor(R.color.dark_text_color), 5));
        }

        //是否从退货退款流程进行退款，是则不展示退款备注
        boolean refundFromReturnGoods = BaseParser.parseInt(orderBean.getGoodsId()) > 0 && BaseParser.parseInt(orderBean.getMoneyId()) > 0;
        // The remark shows only when the order is not from the return-goods flow and has a remark.
        // For example, goodsId "12" with moneyId "0" is not both positive, so a non-empty remark
        // is shown.
        if (!refundFromReturnGoods && !StringUtils.isEmpty(orderBean.getRefundRemark())) {
            backRemarkTv.setVisibility(VISIBLE);
            backRemarkDesTv.setVisibility(VISIBLE);
            backRemarkTv.setText(orderBean.getRefundRemark());
        } else {
            backRemarkDesTv.setVisibility(GONE);
            backRemarkTv.setVisibility(GONE);
        }
    }

}
