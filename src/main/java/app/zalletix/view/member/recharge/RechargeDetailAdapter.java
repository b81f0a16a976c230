/*
 * Binds each recharge record to a row showing its title, trade number, time and amount. The row
 * also has an optional card-number line and an optional donation tip, and each is hidden when its
 * text is null or empty.
 */
package app.zalletix.view.member.recharge;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.member.RechargeDetailItemBean;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 充值明细 适配器
 *
 */

public class RechargeDetailAdapter extends BaseQuickAdapter<RechargeDetailItemBean.RechargeAccountBean, BaseViewHolder> {
    private Context mContext;
    //默认金额
    private static final String DEFAULT_MONEY = "0.00";

    public RechargeDetailAdapter(Context context, @LayoutRes int layoutResId) {
        super(layoutResId);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeDetailItemBean.RechargeAccountBean item) {
        // An empty amount shows "0.00" with no sign. Any other value is shown as given with a plus
        // in front, so "50" becomes "+50".
        helper.setText(R.id.account_detail_recharge_title_tv, item.getTitle())
                .setText(R.id.account_detail_recharge_trade_no_tv, String.format("交易号：%s", item.getTradeNo()))
                .setText(R.id.account_detail_recharge_time_tv, item.getTime())
                .setText(R.id.account_detail_recharge_money_tv, StringUtils.isEmpty(item.getMoney()) ? DEFAULT_MONEY :
                        String.format("+%s", item.getMoney()));

        TextView tvChargeCardNo = helper.getView(R.id.account_detail_recharge_card_no_tv);
        // Visibility is set in both branches because rows are reused; without the GONE branch, a
        // row would keep the card line of an earlier record.
        if (StringUtils.isEmpty(item.getRechargeableCardNo())) {
            tvChargeCardNo.setVisibility(View.GONE);
        } else {
            tvChargeCardNo.setVisibility(View.VISIBLE);
            tvChargeCardNo.setText(String.format("充值卡号：%s", item.getRechargeableCardNo()));
        }

        TextView tvDonationTip = helper.getView(R.id.account_detail_recharge_donate_amount_tv);
        // The tip text is shown exactly as received, with no prefix.
        if (StringUtils.isEmpty(item.getDonateAmountTips())) {
            tvDonationTip.setVisibility(View.GONE);
        } else {
            tvDonationTip.setVisibility(View.VISIBLE);
            tvDonationTip.setText(item.getDonateAmountTips());
        }
    }
}
