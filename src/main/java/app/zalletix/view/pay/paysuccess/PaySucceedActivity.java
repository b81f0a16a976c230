/*
 * Shows the result of a payment or exchange for one order by polling the server until a final
 * answer arrives. onCreate reads the page type and order number from the intent and calls
 * getPaySuccessInfo. Each response leads to getPayInfoSuccess, to getPayInfoFail, or to a delayed
 * rerun through the shared runnable. The isSucceed and runCount fields stop the polling once an
 * answer is final or too many tries have run. On success a single IPaySucceedView panel is added
 * to contentLl and filled with the bean, and onDestroy releases it.
 */
package app.zalletix.view.pay.paysuccess;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.center.BroadCastManager;
import app.zalletix.center.EventPostCenter;
import app.zalletix.center.UIHelper;
import app.zalletix.core.Constants;
import app.zalletix.model.event.MeFragmentEvent;
import app.zalletix.model.javabean.liveShow.LiveEventBean;
import app.zalletix.model.javabean.pay.PaySuccessBean;

import butterknife.Bind;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.framework.v1.support.MvpView;
import com.sylarix.androidframe.rxjava.RxSchedulers;
import com.sylarix.androidframe.rxjava.RxSubscriber;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.StandardCallback;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

public class PaySucceedActivity extends LdyBaseActivity implements MvpView {

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_hint)
    TextView tvHint;
    @Bind(R.id.content_ll)
    LinearLayout contentLl;

    private int pageType = 0;//0代表支付成功，1代表兑换商品
    private String orderNo = "";
    /**
     * This is the one result panel in contentLl. Once it is set, later show calls keep it, and
     * onDestroy calls its destroy to release its view bindings.
     */
    private IPaySucceedView mIPaySucceedView;

    @Override
    public boolean openImmersion() {
        return true;
    }

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(toolbar, true);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_pay_succeed;
    }

    @Override
    protected void onCreate() {
        setImmersion();
        Intent it = getIntent();
        pageType = it.getIntExtra("pageType", 0);
        orderNo = it.getStringExtra("ORDER_PAY_SUCCEED_PARAM_ORDERNO");
        Debug.e("PaySucceedActivity", "pageType==>" + pageType);
        Debug.e("PaySucceedActivity", "orderNo==>" + orderNo);
        // The back arrow closes the page, and for pages opened from H5 it also opens the order
        // list; onBackPressed does the same after the default back handling.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
                openOrderListIfFromH5();
            }
        });
        toolbarTitle.setText("支付成功");
        getPaySuccessInfo();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        openOrderListIfFromH5();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mIPaySucceedView != null)
            mIPaySucceedView.destroy();
        // A retry can only be queued while isSucceed is false, so only then is a pending runnable
        // removed, keeping it from querying for a destroyed page.
        if (!isSucceed)
            contentLl.removeCallbacks(runnable);
    }

    private void openOrderListIfFromH5() {
        // Only a page started with EXTRA_FROM_H5 set to true navigates on: it opens the order list
        // with 2, sends refresh-order broadcasts for 0, 1 and 2, and asks the shopping cart list
        // to refresh.
        boolean fromH5 = getIntent().getBooleanExtra("EXTRA_FROM_H5", false);
        if (fromH5) {//打开订单列表并刷新订单和购物车
            UIHelper.startOrderList(this, 2);
            BroadCastManager.sendRefreshOrder(this, 0);
            BroadCastManager.sendRefreshOrder(this, 1);
            BroadCastManager.sendRefreshOrder(this, 2);
            EventPostCenter.getInstance().refreshShopCartList();
        }
    }

    /**
     * This becomes true on any final outcome, either success or any failure other than "not ready
     * yet". It stops the runnable and tells onDestroy that no retry is pending.
     */
    public boolean isSucceed = false;
    public int runCount = 0;
    /**
     * Each run queries again while runCount is at most 10 and then increments it. Starting from 0,
     * that allows 11 extra queries (counts 0 through 10), each posted 1500 ms after a failure. The
     * run that then sees 11 shows the failure toast and closes the page.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (isSucceed) {
                contentLl.removeCallbacks(this);
            } else {
                if (runCount <= 10) {
                    getPaySuccessInfo();
                    runCount++;
                } else {
                    showToast("获取支付结果失败");
                    finishAnimation();
                }
            }
        }
    };

    public void getPaySuccessInfo() {
        if (!Constants.hasLogined()) {
            showToast("用户未登录");
            finish();
        } else {
            Observable<PaySuccessBean> observable = Observable.create(new Observable.OnSubscribe<PaySuccessBean>() {
                @Override
                public void call(final Subscriber<? super PaySuccessBean> subscriber) {
                    RequestApi.getInstance().getPaySuccessInfo(Constants.getCustomerId(), orderNo, new StandardCallback(PaySucceedActivity.this, false, false) {
                        @Override
                        public void onResult(BaseAnalysis analysis) throws Exception {
                            // An empty result, or a bean that fails to parse, emits nothing but
                            // still completes, so neither success handling nor a retry follows.
                            if (analysis != null && !StringUtils.isEmpty(analysis.getResult())) {
                                PaySuccessBean bean = JsonAnalysis.getInstance().fromJson(analysis.getResult(), PaySuccessBean.class);
                                if (bean != null) {
                                    subscriber.onNext(bean);
                                }
                            }
                            subscriber.onCompleted();
                        }

                        @Override
                        public void onError(int type) {
                            if (type == TYPE_VOLLEY_ERROR) {
                                // A network failure carries the error toast text, which is not
                                // JSON, so _onError falls through to the delayed retry.
                                subscriber.onError(new Throwable(getErrorToast()));
                            }
                        }

                        @Override
                        public void onError(BaseAnalysis baseAnalysis) {
                            super.onError(baseAnalysis);
                            // A server error is passed on as its JSON text so that _onError can
                            // rebuild a BaseAnalysis from it for getPayInfoFail.
                            subscriber.onError(new Throwable(baseAnalysis.getJson().toString()));
                        }
                    });
                }
            });
            observable.compose(RxSchedulers.<PaySuccessBean>request(this, this)).subscribe(new RxSubscriber<PaySuccessBean>(this) {
                @Override
                public void _onNext(PaySuccessBean paySuccessBean) {
                    getPayInfoSuccess(paySuccessBean);
                }

                @Override
                public void _onError(Throwable error) {
                    try {
                        JSONObject jsonObject = new JSONObject(error.getMessage());
                        getPayInfoFail(new BaseAnalysis(jsonObject));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Not a server JSON error, such as a network failure: query again later.
                        contentLl.postDelayed(runnable, 1500);
                    }
                }
            });
        }
    }

    private void getPayInfoSuccess(PaySuccessBean paySuccessBean) {
        isSucceed = true;
        tvHint.setVisibility(View.GONE);
        EventBus.getDefault().post(new MeFragmentEvent(true));
        if (pageType == 1) {
            //兑换商品
            toolbarTitle.setText("兑换成功");
            showExchangeView();
        } else {
            //其它
            toolbarTitle.setText("支付成功");
            // The live-pay event is posted only when the live id parses to a positive number.
            if (BaseParser.parseInt(0, paySuccessBean.getLiveId()) > 0) {
                Debug.i("LiveId == " + paySuccessBean.getLiveId());
                EventBus.getDefault().post(new LiveEventBean(1, "LIVE_PAY_SUCCESS"));
            }
            // The checks run in this order: a scan-purchase order wins over a take-food number,
            // which wins over a group activity, then a card order. The common panel is the
            // fallback.
            if (paySuccessBean.isScanPurchaseOrder()) {
                showScanPurchaseView();
            } else if (!StringUtils.isEmpty(paySuccessBean.getTakeFoodNumber())) {
                showCateringView();
            } else if (!StringUtils.isEmpty(paySuccessBean.getGroupActivityId())) {
                //含有拼团活动
                UIHelper.startGroupOnDetail(this, paySuccessBean.getGroupDetailId(), false, true, true);
                // The group case leaves for the group detail page and returns early, so no panel
                // is created and setData is skipped.
                finish();
                return;
            } else if (paySuccessBean.isCardOrder())
                showPerCardView();
            else showCommonView();
        }
        // This fills the panel chosen above, or refills one that already existed.
        if (mIPaySucceedView != null)
            mIPaySucceedView.setData(paySuccessBean);
    }

    private void getPayInfoFail(BaseAnalysis analysis) {
        // This shows the waiting hint and queues the shared runnable, so these retries count
        // against the same runCount limit as network failures.
        if (analysis.isErrorCodeOne())
            //结果未就绪，稍后重新查询
        {
            tvHint.setVisibility(View.VISIBLE);
            contentLl.postDelayed(runnable, 1500);
        } else if (analysis.getStatus().equals("002"))//跳转支付失败页面
        {
            // Status 002 ends polling. It passes the order id, money id and refund amount from the
            // result to the pay-fail page, then closes this page. If reading them throws
            // JSONException, the error is only printed and this page stays open with no panel.
            isSucceed = true;
            try {
                String orderId = analysis.getStringFromResult("orderId");
                String moneyId = analysis.getStringFromResult("moneyId");
                String payment = analysis.getStringFromResult("refundMoney");
                UIHelper.startPayFailActivity(this, 1, orderId, moneyId, payment);
                finishAnimation();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            isSucceed = true;
            showToast(analysis.msg());
        }
    }

    private void showScanPurchaseView() {
        // Every show method creates its panel only when none exists, so contentLl gets at most one
        // panel.
        if (mIPaySucceedView == null) {
            PaySuccessScanPurchaseView scanPurchaseView = new PaySuccessScanPurchaseView(this);
            contentLl.addView(scanPurchaseView);
            mIPaySucceedView = scanPurchaseView;
        }
    }

    private void showCateringView() {
        if (mIPaySucceedView == null) {
            PaySuccessCateringView cateringView = new PaySuccessCateringView(this);
            contentLl.addView(cateringView);
            mIPaySucceedView = cateringView;
        }
    }

    private void showGroupView() {
        if (mIPaySucceedView == null) {
            PaySuccessGroupView groupView = new PaySuccessGroupView(this);
            contentLl.addView(groupView);
            mIPaySucceedView = groupView;
        }
    }

    private void showExchangeView() {
        if (mIPaySucceedView == null) {
            PaySuccessExchangeView exchangeView = new PaySuccessExchangeView(this);
            contentLl.addView(exchangeView);
            mIPaySucceedView = exchangeView;
        }
    }

    private void showCommonView() {
        if (mIPaySucceedView == null) {
            PaySuccessCommonView commonView = new PaySuccessCommonView(this);
            contentLl.addView(commonView);
            mIPaySucceedView = commonView;
        }
    }

    private void showPerCardView() {
        if (mIPaySucceedView == null) {
            PaySuccessPerCardView perCardView = new PaySuccessPerCardView(this);
            contentLl.addView(perCardView);
            mIPaySucceedView = perCardView;
        }
    }
}
