/*
 * Drives the top-up screen. It asks the presenter for recharge settings with amount "0", lists the
 * allowed payment methods, checks the typed amount against the minimum and maximum, then submits
 * the order. When third-party parameters arrive through startPay, doPay decrypts them with a key
 * built from the current customer and launches WXPayHelper or AliPayHelper. Their callback codes
 * route to paySuccess, payFailure or payCancel. paySuccess asks the presenter for the final order
 * details, and showRechargeResultSuccess renders such details. mBean, minMoney and
 * mSelectPayMenthod are shared between setData, the input listeners, the list adapter and doPay.
 */
package app.zalletix.view.customer;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpFragment;
import app.zalletix.center.UIHelper;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.customer.OnlineRechargeBean;
import app.zalletix.model.javabean.customer.OnlineRechargeDataBean;
import app.zalletix.model.javabean.customer.OnlineRechargeSuccessBean;
import app.zalletix.presenter.customer.OnlineRechargeContract;
import app.zalletix.presenter.customer.OnlineRechargePresenter;
import app.zalletix.sdk.pay.AliPayHelper;
import app.zalletix.sdk.pay.IPayCallBack;
import app.zalletix.sdk.pay.WXPayHelper;
import app.zalletix.utils.DividerItemDecoration;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.text.encode.DESUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.common.Debug;

import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 在线充值
 */

public class OnlineRechargeFragment extends LdyBaseMvpFragment<OnlineRechargeContract.View, OnlineRechargePresenter>
        implements OnlineRechargeContract.View, IPayResult<OnlineRechargeDataBean> {
    @Bind(R.id.recharge_amount_et)
    EditText mRechargeAmountEt;
    @Bind(R.id.third_party_pay_elv)
    RecyclerView mRecycleview;
    @Bind(R.id.pay_btn)
    TextView mPayBtn;
    @Bind(R.id.get_amount_tips_tv)
    TextView mGetAmountTipsTv;
    @Bind(R.id.get_amount_tips_ll)
    LinearLayout mGetAmountTipsLl;
    @Bind(R.id.recharge_result_ll)
    LinearLayout mRechargeResultLl;
    @Bind(R.id.right_tv)
    TextView mRightTv;
    @Bind(R.id.see_right_tv)
    TextView mSeeRightTv;
    @Bind(R.id.reward_info_ll)
    LinearLayout mRewardInfoLl;
    @Bind(R.id.amount_cl)
    LinearLayout mAmountCl;
    @Bind(R.id.level_cl)
    LinearLayout mLevelCl;
    /**
     * Holds the settings last received in setData, which supply the maximum amount and the
     * minimum-amount tip.
     */
    private OnlineRechargeBean mBean;
    /**
     * Holds the selected payment method code. doPay takes branch 1 (WXPayHelper) or branch 2
     * (AliPayHelper) from it, and any other value starts no payment. It starts at 2, is replaced
     * by the first listed method in setData, and by the tapped row in the list click handler.
     */
    private int mSelectPayMenthod = 2;
    private PayTypeAdapter mPayTypeAdapter;
    /**
     * Holds the minimum top-up amount. It stays 0, which means no minimum check, until setData
     * receives a positive value.
     */
    private double minMoney;

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_online_recharge;
    }

    @Override
    protected void lazyLoadData() {

    }

    /**
     * initView creates mPayTypeAdapter, which setData later fills, so it comes before the data
     * request. The "0" amount asks for the settings before anything has been typed.
     */
    @Override
    protected void onViewCreatedMvp() {
        initView();
        onLoadData("0");
        bindEvent();
    }

    private void initView() {
        mPayTypeAdapter = new PayTypeAdapter(R.layout.item_online_thirdpart_pay_list);

        mRecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), 1);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.bg_divider_1_dark));
        mRecycleview.addItemDecoration(itemDecoration);
        mRecycleview.setAdapter(mPayTypeAdapter);

        //点击事件~~
        mPayTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The checkboxes are toggled before mSelectPayMenthod changes. Rows bound later by
                // convert read the new value, so the list and the field stay in step.
                togglePayTypeCheck(position);
                mSelectPayMenthod = BaseParser.parseInt(mPayTypeAdapter.getItem(position).getPayMethod());
            }
        });
    }

    private void bindEvent() {
        // Checks the amount only after typing has paused for 600 ms. The lifecycle binding ends
        // the subscription together with the fragment.
        RxTextView.textChanges(mRechargeAmountEt)
                .debounce(600, TimeUnit.MILLISECONDS)
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CharSequence>() {
                    @Override
                    public void call(CharSequence charSequence) {
                        //超出最高限额时提示并回填最高限额
                        if (!StringUtils.isEmpty(charSequence.toString()) && null != mBean && BaseParser.parseDouble(charSequence.toString()) > BaseParser.parseDouble(mBean.getMaxRechargeAmount())) {
                            ToastUtil.showToast(getActivity(), "最高限额" + mBean.getMaxRechargeAmount() + "元");
                            RxTextView.text(mRechargeAmountEt).call(mBean.getMaxRechargeAmount());
                        }
                    }
                });

        // throttleFirst ignores further taps for one second after a tap, so one press sends at
        // most one order request.
        RxView.clicks(mPayBtn).throttleFirst(1, TimeUnit.SECONDS).compose(this.<Void>bindToLifecycle()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                String rechargeAmount = mRechargeAmountEt.getText().toString().trim();
                // Empty or non-positive input gets a prompt. The minimum is enforced only once
                // minMoney is positive, which also guarantees that mBean is set, because only
                // setData assigns minMoney.
                if (BaseParser.parseDouble(rechargeAmount)<=0){
                    ToastUtil.showToast(getActivity(),"请输入充值金额");
                }else if (minMoney>0&&BaseParser.parseDouble(rechargeAmount)<minMoney){
                    ToastUtil.showToast(getActivity(),mBean.getRechargeTips());
                }else {
                    // Sends the customer id, the trimmed raw text and the selected method code,
                    // all as strings.
                    getPresenter().submitPayOnlineRecharge("" + Constants.getCustomerId(), rechargeAmount, "" + mSelectPayMenthod);
                }
            }
        });

        RxView.clicks(mSeeRightTv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                startActivity(new Intent(getActivity(), MyPrivilegeActivity.class));
            }
        });
    }

    //选中充值方式
    private void togglePayTypeCheck(int position) {
        // Only child views currently attached to the RecyclerView are cleared here. Rows off
        // screen get their state from convert when they are bound.
        if (mRecycleview.getChildCount() > 0) {
            for (int i = 0; i < mRecycleview.getChildCount(); i++) {
                View childView = mRecycleview.getChildAt(i);
                CheckBox checkBox = ButterKnife.findById(childView, R.id.pay_check_cb);
                checkBox.setChecked(false);
            }

            //选中的~~
            View childView = mRecycleview.getLayoutManager().findViewByPosition(position);
            // findViewByPosition returns null when the tapped row is not laid out. In that case
            // every visible box stays unchecked.
            if (null != childView) {
                CheckBox checkBox = ButterKnife.findById(childView, R.id.pay_check_cb);
                checkBox.setChecked(true);
            }
        }
    }

    /**
     * Requests settings for the given amount string together with the current customer id.
     */
    public void onLoadData(String rechargeAmount) {
        getPresenter().getOnlineRechargeInfo("" + Constants.getCustomerId(), rechargeAmount);
    }

    public static Fragment newInstance() {
        return new OnlineRechargeFragment();
    }

    @Override
    public void showCheckRechargeDialog(OnlineRechargeBean reload) {
    }

    /**
     * 充值结果~~
     *
     * @param reload
     */
    @Override
    public void showRechargeResultSuccess(OnlineRechargeSuccessBean reload) {
        if (null != reload) {
            ((RechargeActivity) getActivity()).mTitleTv.setText("充值成功");
            mRechargeResultLl.setVisibility(View.VISIBLE);
            ButterKnife.findById(mRechargeResultLl, R.id.recharge_info_ll).setVisibility(View.VISIBLE);
            TextView resultTipsTv = ButterKnife.findById(mRechargeResultLl, R.id.result_tips_tv);
            TextView rechargeAmountTv = ButterKnife.findById(mRechargeResultLl, R.id.recharge_amount_tv);
            TextView donateAmountTv = ButterKnife.findById(mRechargeResultLl, R.id.donate_amount_tv);
            TextView accountBalanceTv = ButterKnife.findById(mRechargeResultLl, R.id.account_balance_tv);
            TextView orderNoTv = ButterKnife.findById(mRechargeResultLl, R.id.order_no_tv);
            TextView payTipsTv = ButterKnife.findById(mRechargeResultLl, R.id.pay_tips_tv);
            TextView payTimeTv = ButterKnife.findById(mRechargeResultLl, R.id.pay_time_tv);
            TextView backWalletTv = ButterKnife.findById(mRechargeResultLl, R.id.back_wallet_tv);

            //{1:支付确认中，2:充值成功}
            if (reload.getStatus().equals("1")) {
                resultTipsTv.setText("支付确认中，请稍后");
            } else if (reload.getStatus().equals("2")) {
                resultTipsTv.setText("充值成功");
            }

            payTipsTv.setText("支付方式：" + reload.getPayTypeTips());
            orderNoTv.setText("订单编号：" + reload.getRechargeOrderNo());
            accountBalanceTv.setText("账户金额：¥" + reload.getAccountAmount());

            // The reward block is shown when either row below has content: a non-blank level tip,
            // or a donation amount that is non-blank and parses to something other than zero, such
            // as "10". A donation of "0" with no level tip hides it.
            if (StringUtils.notBank(reload.getDonationVipLevelTips()) || (StringUtils.notBank(reload.getDonationAmount()) && BaseParser.parseDouble(reload.getDonationAmount()) != 0)) {
                mRewardInfoLl.setVisibility(View.VISIBLE);
            } else {
                mRewardInfoLl.setVisibility(View.GONE);
            }


            if (StringUtils.notBank(reload.getDonationVipLevelTips())) {
                mRightTv.setText(reload.getDonationVipLevelTips() + "会员身份");
                mLevelCl.setVisibility(View.VISIBLE);
            } else {
                mLevelCl.setVisibility(View.GONE);
            }

            if (StringUtils.notBank(reload.getDonationAmount()) && BaseParser.parseDouble(reload.getDonationAmount()) != 0) {
                donateAmountTv.setText(reload.getDonationAmount() + "元赠额");
                mAmountCl.setVisibility(View.VISIBLE);
            } else {
                mAmountCl.setVisibility(View.GONE);
            }


            rechargeAmountTv.setText("充值金额：¥" + reload.getRechargeAmount());
            payTimeTv.setText("充值时间：" + reload.getPayTime());

            // Back-to-wallet closes the whole host activity, with a one-second throttle on taps.
            RxView.clicks(backWalletTv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    getActivity().finish();
                }
            });
        }
    }

    /**
     * 加载数据
     */
    @Override
    public void setData(OnlineRechargeBean bean) {
        // A null bean is ignored, and the previous settings, minimum and selection stay as they
        // were.
        if (null != bean) {
            mBean = bean;
            // minMoney and the hint change only for a positive minimum. For example, "10" sets
            // minMoney to 10 and the hint to "10元起充".
            if (BaseParser.parseDouble(bean.getMinRechargeAmount()) > 0) {
                minMoney = BaseParser.parseDouble(bean.getMinRechargeAmount());
                mRechargeAmountEt.setHint(bean.getMinRechargeAmount()+"元起充");
            }

            //默认选中第一个~
            if (!ListUtils.isEmpty(bean.getSupportPayMethodList())) {
                mSelectPayMenthod = BaseParser.parseInt(bean.getSupportPayMethodList().get(0).getPayMethod());
            }
            mPayTypeAdapter.setNewData(bean.getSupportPayMethodList());


            if (!ListUtils.isEmpty(bean.getOnlineRechargeList())) {
                mGetAmountTipsLl.setVisibility(View.VISIBLE);
                // The tip strings are joined with ";" into one text view, and the scrolling
                // movement method lets the user scroll it.
                mGetAmountTipsTv.setText(StringUtils.listToStringWithSplit(bean.getOnlineRechargeList(), ";"));
            } else {
                mGetAmountTipsLl.setVisibility(View.GONE);
            }
            mGetAmountTipsTv.setMovementMethod(new ScrollingMovementMethod());
        }
    }

    /**
     * @param reload 第三方参数
     * @describe 最终支付的时候~~
     */
    @Override
    public void startPay(OnlineRechargeDataBean reload) {
        // A null parameter bean stops the payment with a toast.
        if (reload == null) {
            showToast("数据异常");
            return;
        }
        Debug.e(reload.toString());
        //支付
        doPay(mSelectPayMenthod, reload);
    }


    private void doPay(int payType, final OnlineRechargeDataBean bean) {
        //解密的key
        String key = Constants.cust.getBusinessId() + Constants.getCustomerId() + Constants.cust.getMobile().substring(Constants.cust.getMobile().length() - 4, Constants.cust.getMobile().length());
        DecimalFormat df = new DecimalFormat("0");

        switch (payType) {
            case 1:
                Debug.e("appid：" + bean.getAppid());
                // Each encrypted field is decrypted by DESUtils.getDES with mode 1 and that key.
                // The order number and notify URL are passed as received.
                final String apiIdDecode = DESUtils.getDES(key, bean.getAppid(), 1);
                final String apiKeyDecode = DESUtils.getDES(key, bean.getApiKey(), 1);
                final String merchanIdDecode = DESUtils.getDES(key, bean.getMerchanId(), 1);
                double orderPrice = BaseParser.parseDouble(DESUtils.getDES(key, bean.getOrderPriceStr(), 1));
                // The total is scaled to hundredths: the decrypted price times 100, formatted with
                // pattern "0" so no decimals remain. For example, 12.5 gives "1250".
                String price = df.format(Double.parseDouble(String.valueOf(orderPrice * 100)));
                WXPayHelper.WXPayParams wXPayParams = new WXPayHelper.WXPayParams();
                wXPayParams.setAppId(apiIdDecode);
                wXPayParams.setApiKey(apiKeyDecode);
                wXPayParams.setMchId(merchanIdDecode);
                wXPayParams.setOrderNo(bean.getOrderNo());
                wXPayParams.setNotifyUrl(bean.getNotifyUrl());
                wXPayParams.setProductName(Constants.cust.getBusinessName() + "-在线充值");
                wXPayParams.setTotalMoney("" + price);
                WXPayHelper wXPayHelper = new WXPayHelper(getActivity(), wXPayParams, new IPayCallBack() {
                    // Result codes map as -2 to cancel, 0 to success and -1 to failure, and any
                    // other code is ignored.
                    @Override
                    public void payCallBack(int p_result) {
                        switch (p_result) {
                            case -2:
                                payCancel();
                                break;
                            case 0:
                                paySuccess(bean);
                                break;
                            case -1:
                                payFailure();
                                break;
                        }
                    }
                });
                wXPayHelper.startPay();
                break;
            case 2:
                AliPayHelper.AliPayParams aliPayParams = new AliPayHelper.AliPayParams();
                aliPayParams.setPartner(DESUtils.getDES(key, bean.getParnter(), 1));
                aliPayParams.setRSAPRIVATE(DESUtils.getDES(key, bean.getPrivateKey(), 1));
                // The public key is passed as received, while the other Alipay credentials are
                // decrypted first.
                aliPayParams.setRSAPUBLIC(bean.getPublickey());
                aliPayParams.setSellerId(DESUtils.getDES(key, bean.getSeller(), 1));
                aliPayParams.setNotifyUrl(bean.getNotifyUrl());
                aliPayParams.setOrderNo(bean.getOrderNo());
                aliPayParams.setDesc(Constants.cust.getBusinessName() + "-在线充值");
                aliPayParams.setProductName(Constants.cust.getBusinessName() + "-在线充值");
                // Here the decrypted price is formatted with pattern "0" without scaling, so the
                // total carries no decimal digits.
                aliPayParams.setTotalMoney(df.format(BaseParser.parseDouble(DESUtils.getDES(key, bean.getOrderPriceStr(), 1))));
                // The order number is also passed as the attach value.
                aliPayParams.setAttach(bean.getOrderNo());
                aliPayParams.setCurrency(DESUtils.getDES(key, bean.getCurrency(), 1));
                aliPayParams.setAccountType(bean.getAccountType());
                AliPayHelper aliPayHelper = new AliPayHelper(getActivity(), aliPayParams, new IPayCallBack() {
                    @Override
                    public void payCallBack(int p_result) {
                        Debug.e("支付宝支付result:" + p_result);
                        switch (p_result) {
                            case -2:
                                payCancel();
                                break;
                            case 0:
                                paySuccess(bean);
                                break;
                            case -1:
                                payFailure();
                                break;
                        }
                    }
                });
                aliPayHelper.startPay();
                break;
        }
    }

    @Override
    public void paySuccess(OnlineRechargeDataBean bean) {
        // Looks up the result by the paid order's id, not by the order number passed to the pay
        // helper.
        getPresenter().getRechargeSuccessInfo("" + Constants.getCustomerId(), bean.getOrderId());
    }

    @Override
    public void payFailure() {
        Debug.e("payFailure");
        // Opens the failure screen with code 0 and no further details.
        UIHelper.startPayFailActivity(getActivity(), 0, null, null, null);
    }

    @Override
    public void payCancel() {
        // Cancelling only logs, so the screen stays as it was and the pay button can be used
        // again.
        Debug.e("payCancel");
    }

    /**
     * 三方充值方式
     */
    class PayTypeAdapter extends BaseQuickAdapter<OnlineRechargeBean.PayMethod, BaseViewHolder> {
        public PayTypeAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, OnlineRechargeBean.PayMethod item) {
            // Each row shows the method logo, with a placeholder image as fallback, and the method
            // title.
            WelreVioImageLoader.getInstance().loadImage(item.getPicUrl(), R.drawable.empty_image_shop, (ImageView) helper.getView(R.id.pay_logo_iv));
            helper.setText(R.id.pay_title_tv, item.getTitle());

            //选中当前充值方式~
            helper.setChecked(R.id.pay_check_cb, BaseParser.parseInt(item.getPayMethod()) == mSelectPayMenthod);
            Debug.d("OnlineRecharge", "mSelectPayMenthod=" + mSelectPayMenthod);
        }
    }


    @NonNull
    @Override
    public OnlineRechargePresenter createPresenter() {
        // Builds the presenter with the fragment's mContext.
        return new OnlineRechargePresenter(mContext);
    }


}
