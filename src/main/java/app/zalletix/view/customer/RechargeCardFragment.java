/*
 * Card recharge form: the member types a card number and a verification code, and a throttled
 * button validates them, then asks the presenter for the card's info along with the customer id.
 * Through the contract callbacks, showCheckRechargeDialog shows the card balance in a confirm
 * dialog. Its confirm button submits the same three values to credit the wallet.
 * showRechargeResultSuccess then inflates the result stub with the amount and a back button that
 * closes the activity.
 */
package app.zalletix.view.customer;

import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpFragment;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.customer.RechargeBean;
import app.zalletix.presenter.customer.RechargeCardContract;
import app.zalletix.presenter.customer.RechargeCardPresenter;
import app.zalletix.view.customView.ConfirmAndCancelDialog;

import butterknife.Bind;

import com.blankj.utilcode.util.SpanUtils;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.customView.ClearEditText;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 充值卡充值
 */
public class RechargeCardFragment extends LdyBaseMvpFragment<RechargeCardContract.View, RechargeCardPresenter> implements RechargeCardContract.View {
    @Bind(R.id.card_no_cet)
    ClearEditText mCardNoCet;
    @Bind(R.id.verify_code_cet)
    ClearEditText mVerifyCodeCet;
    @Bind(R.id.recharge_result_ll)
    ViewStub mRechargeResultVs;

    public static RechargeCardFragment newInstance() {
        return new RechargeCardFragment();
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_recharge_card;
    }

    @Override
    protected void lazyLoadData() {

    }

    @Override
    protected void onViewCreatedMvp() {
        bindEvent();
    }

    private void bindEvent() {
        // throttleFirst keeps the first tap and drops the rest for 2 seconds. Taps at 0s and 1.5s
        // send one request, and a tap at 2.1s sends another.
        RxView.clicks(findViewById(R.id.recharge_btn))
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        recharge();
                    }
                });
    }

    private void recharge() {
        String cardNo = mCardNoCet.getText().toString().trim();
        String verifyCode = mVerifyCodeCet.getText().toString().trim();
        // The empty checks run after trim, so input made only of spaces counts as empty. The card
        // number is checked first, so only one toast shows at a time.
        if (StringUtils.isEmpty(cardNo)) {
            showToast("请输入卡号");
        } else if (StringUtils.isEmpty(verifyCode)) {
            showToast("请输入校验码");
        } else  {
            getPresenter().getRechargeableCardInfo("" + Constants.getCustomerId(), cardNo, verifyCode);
        }
    }

    @Override
    public void showCheckRechargeDialog(final RechargeBean bean) {
        final ConfirmAndCancelDialog dialog = new ConfirmAndCancelDialog();
        dialog.show(getActivity());
        // The balance is shown in main_color between the two text parts. For example, a balance of
        // '50' gives '确定将该卡余额50元充值到我的钱包'.
        SpannableStringBuilder builder = new SpanUtils()
                .append("确定将该卡余额")
                .append(bean.getCardBalance()).setForegroundColor(getResources().getColor(R.color.main_color))
                .append("元充值到我的钱包").create();
        dialog.setText(builder);
        // On confirm, the inputs are read again at that moment rather than taken from bean, and
        // then the dialog is dismissed.
        dialog.getConfirmBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String cardNo = mCardNoCet.getText().toString().trim();
                String verifyCode = mVerifyCodeCet.getText().toString().trim();
                getPresenter().submitRechargeableCardToAccountBalance("" + Constants.getCustomerId(), cardNo, verifyCode);
                dialog.dismiss();
            }
        });
    }

    @Override
    public void showRechargeResultSuccess(final RechargeBean bean) {
        // A ViewStub can be inflated only once; a second inflate throws because the stub has left
        // its parent. This callback therefore expects a single success per fragment view.
        mRechargeResultVs.inflate();
        TextView rechargeMoneyTv = (TextView) findViewById(R.id.recharge_amount_tv);
        // With an empty balance, the amount text keeps the layout's default.
        if (!StringUtils.isEmpty(bean.getCardBalance())) {
            rechargeMoneyTv.setText(bean.getCardBalance() + "元");
        }
        // The back button uses a 1 second throttle and finishes the host activity.
        RxView.clicks(findViewById(R.id.back_wallet_tv))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        getActivity().finish();
                    }
                });
    }

    @NonNull
    @Override
    public RechargeCardPresenter createPresenter() {
        return new RechargeCardPresenter(mContext);
    }

}
