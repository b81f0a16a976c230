/*
 * Shows the result of a booked service order. The screen reads an order id from the launching
 * intent, fetches the order details asynchronously, and fills the views with them. Service codes
 * appear in a list that collapses to two rows when there are more than two, and the QR image opens
 * a dialog showing the QR code and bar code. The flag mMoreCode is shared by the click handler and
 * the adapter's item count, so the list must be redrawn after every change to it. initViews must
 * run before the request, because the response fills mAdapter.
 */
package app.zalletix.view.storeService;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.center.ShapeUtil;
import app.zalletix.model.event.RefreshServiceAfterSaleEvent;
import app.zalletix.model.javabean.storeService.ServiceCode;
import app.zalletix.model.javabean.storeService.ServiceSuccessInfoBean;
import app.zalletix.view.MyServiceCodeDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.framework.v1.support.MvpView;
import com.sylarix.androidframe.rxjava.RxSchedulers;
import com.sylarix.androidframe.rxjava.RxSubscriber;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;

/**
 * 服务预约成功界面
 */
public class ServiceSubscribeSuccessActivity extends LdyBaseActivity implements MvpView {
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tips_tv)
    TextView tipsTv;
    @Bind(R.id.prompt_tv)
    TextView promptTv;
    @Bind(R.id.service_name_tv)
    TextView serviceNameTv;
    @Bind(R.id.service_code_rv)
    RecyclerView serviceCodeRv;
    @Bind(R.id.more_tv)
    TextView moreTv;
    @Bind(R.id.complete_btn)
    Button completeBtn;
    @Bind(R.id.pay_btn)
    Button payBtn;

    /**
     * Comes from the "OrderId" intent extra and is the only key sent with the details request.
     */
    private String mOrderId;
    private ServiceCodeAdapter mAdapter;
    /**
     * Stays null until a non-null response arrives, so taps on the QR image before then do
     * nothing.
     */
    private ServiceSuccessInfoBean mBean;
    /**
     * When true, the list is collapsed to two rows. It starts true only when there are more than
     * two codes.
     */
    private boolean mMoreCode;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super so the views stay bound for the whole of the base class teardown.
        ButterKnife.unbind(this);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_service_subscribe_success;
    }

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(toolbar,true);
    }

    @Override
    protected void onCreate() {
        mOrderId = getIntent().getStringExtra("OrderId");
        // With an empty id the screen closes at once, and no views are set up and no request is
        // sent.
        if (StringUtils.isEmpty(mOrderId)) {
            showToast("数据错误");
            finish();
        } else {
            setImmersion();
            setU1cityBaseToolBar(toolbar, "预约成功");
            initViews();
            getPayServiceSuccessInfo();
            // Posted on every valid open, whether or not the details request later succeeds.
            EventBus.getDefault().post(new RefreshServiceAfterSaleEvent());
        }
    }

    private void initViews() {
        ShapeUtil.getInstance().setMainColorFull(completeBtn, 4);
        ShapeUtil.getInstance().setMainColorFull(payBtn, 4);
        serviceCodeRv.setHasFixedSize(true);
        serviceCodeRv.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data, so getItemCount returns 0 and the list is empty until the response
        // arrives.
        mAdapter = new ServiceCodeAdapter(null);
        serviceCodeRv.setAdapter(mAdapter);
    }

    /**
     * A null bean leaves the screen as it is. The title is replaced only by a non-empty value, so
     * otherwise the toolbar title set in onCreate stays.
     */
    public void showServiceInfo(ServiceSuccessInfoBean bean) {
        if (bean != null) {
            mBean = bean;
            if (!StringUtils.isEmpty(bean.getTitle())) {
                toolbarTitle.setText(bean.getTitle());
            }
            if (StringUtils.isEmpty(bean.getPaymentTips())) {
                tipsTv.setText("");
            } else {
                tipsTv.setText(bean.getPaymentTips());
            }
            promptTv.setText(bean.getPaymentSubTips());
            serviceNameTv.setText(bean.getServiceName());
            // An exact comparison with zero: any nonzero balance, even a tiny one, shows the pay
            // button.
            if (bean.getBalanceOrderAmount() == 0) {
                payBtn.setVisibility(View.GONE);
            } else {
                payBtn.setVisibility(View.VISIBLE);
            }
            ArrayList<ServiceCode> serviceCodeList = bean.getServiceCodeList();
            // With 3 codes the flag becomes true, the toggle shows and two rows are listed. With 2
            // codes the flag is false, the toggle is hidden and both rows show.
            if (serviceCodeList != null && serviceCodeList.size() > 2) {
                mMoreCode = true;
            } else {
                mMoreCode = false;
            }
            if (mMoreCode) {
                moreTv.setVisibility(View.VISIBLE);
            } else {
                moreTv.setVisibility(View.GONE);
            }
            // Called after mMoreCode is set, because the adapter reads the flag to decide how many
            // rows to draw.
            mAdapter.setNewData(serviceCodeList);
        }
    }

    private void showServiceCodeDialog() {
        if (mBean != null) {
            ArrayList<ServiceCode> serviceCodeList = mBean.getServiceCodeList();
            if (serviceCodeList != null && serviceCodeList.size() != 0) {
                // The time line always comes from the first code, even when the order has several
                // codes.
                String time = serviceCodeList.get(0).getDateTips() + "：" + serviceCodeList.get(0).getServiceTime();
                String qrCodeUrl;
                String barCodeUrl;
                String barCode;
                int type;
                // With several codes the dialog gets the order-wide codes and type 1. With one
                // code it gets that code's own images and number and type 0.
                if (serviceCodeList.size() > 1) {//有多个时,获取总的二维码和条形码
                    qrCodeUrl = mBean.getServiceOrderQrCodeUrl();
                    barCodeUrl = mBean.getServiceOrderBarCodeUrl();
                    barCode = mBean.getServiceOrderCode();
                    type = 1;
                } else {
                    ServiceCode serviceCode = serviceCodeList.get(0);
                    qrCodeUrl = serviceCode.getServiceQrCodeUrl();
                    barCodeUrl = serviceCode.getServiceBarCodeUrl();
                    barCode = serviceCode.getServiceCode();
                    type = 0;
                }
                MyServiceCodeDialog.getInstance().showCodeDialog(this, qrCodeUrl, barCodeUrl, time, barCode, type);
            }
        }
    }

    @OnClick({R.id.qrcode_iv, R.id.more_tv, R.id.complete_btn, R.id.pay_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.qrcode_iv:
                showServiceCodeDialog();
                break;
            case R.id.more_tv:
                // Each tap flips between collapsed and expanded. Collapsed shows a "see more"
                // label with a down arrow; expanded shows "collapse" with an up arrow.
                mMoreCode = !mMoreCode;
                if (mMoreCode) {
                    moreTv.setText("查看更多");
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_arrow_down);
                    // setCompoundDrawables draws a drawable at its bounds, so the bounds are set
                    // to the drawable's minimum size first.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    moreTv.setCompoundDrawables(null, null, drawable, null);
                } else {
                    moreTv.setText("收起");
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_arrow_up);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    moreTv.setCompoundDrawables(null, null, drawable, null);
                }
                // Needed because getItemCount reads mMoreCode, and the RecyclerView would not
                // otherwise ask again.
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.complete_btn:
                finishAnimation();
                break;
            case R.id.pay_btn:
                break;
        }
    }


    /**
     * 获取服务详情
     */
    private void getPayServiceSuccessInfo() {
        // Turns the callback request into an Observable that emits one bean, possibly null, and
        // then completes.
        Observable<ServiceSuccessInfoBean> observable = Observable.create(new Observable.OnSubscribe<ServiceSuccessInfoBean>() {

            @Override
            public void call(final Subscriber<? super ServiceSuccessInfoBean> subscriber) {
                RequestApi.getInstance().getPayServiceSuccessInfo(mOrderId, new StandardCallback(mContext, false, false) {

                    @Override
                    public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                        ServiceSuccessInfoBean bean = null;
                        // An empty result emits null, which showServiceInfo ignores.
                        if (baseAnalysis != null && !StringUtils.isEmpty(baseAnalysis.getResult())) {
                            bean = JsonAnalysis.getInstance().fromJson(baseAnalysis.getResult(), ServiceSuccessInfoBean.class);
                        }
                        subscriber.onNext(bean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int errType) {
                        // Only a network error of this type is forwarded. Other types emit
                        // nothing, so the subscriber receives neither data nor an error.
                        if (errType == TYPE_VOLLEY_ERROR) {
                            subscriber.onError(new Throwable(getErrorToast()));
                        }
                    }

                    @Override
                    public void onError(BaseAnalysis analysis) {
                        // Runs the base error handling first, then passes the server message on as
                        // the error text.
                        super.onError(analysis);
                        subscriber.onError(new Throwable(analysis.msg()));
                    }
                });
            }
        });
        observable.compose(RxSchedulers.<ServiceSuccessInfoBean>request(this, this)).subscribe(new RxSubscriber<ServiceSuccessInfoBean>(this) {

            @Override
            public void _onNext(ServiceSuccessInfoBean bean) {
                showServiceInfo(bean);
            }

            @Override
            public void _onError(Throwable e) {
                // The error message is shown as the toast text.
                showToast(e.getMessage());
            }
        });
    }

    /**
     * 服务码列表适配器
     */
    private class ServiceCodeAdapter extends BaseQuickAdapter<ServiceCode, BaseViewHolder> {

        /**
         * Each row uses the item_service_code layout. A null list is allowed and counts as zero
         * rows.
         */
        public ServiceCodeAdapter(@Nullable List<ServiceCode> data) {
            super(R.layout.item_service_code, data);
        }

        @Override
        public int getItemCount() {
            // Null data gives 0 rows, and otherwise the collapsed state gives 2 rows. For example,
            // 5 codes show 2 rows collapsed and 5 rows expanded.
            return mData != null ? (mMoreCode ? 2 : mData.size()) : 0;
        }

        @Override
        protected void convert(BaseViewHolder helper, ServiceCode item) {
            // Labels are numbered from 1 and padded to two digits, so position 0 reads "服务码01："
            // and position 9 reads "服务码10：". A list with one row gets a label with no number.
            int number = helper.getAdapterPosition() + 1;
            if (getItemCount() == 1) {
                helper.setText(R.id.service_code_num_tv, "服务码" + ":");
            } else {
                if (number < 10) {
                    helper.setText(R.id.service_code_num_tv, "服务码" + "0" + number + "：");
                } else {
                    helper.setText(R.id.service_code_num_tv, "服务码" + number + "：");
                }
            }
            helper.setText(R.id.service_code_tv, item.getServiceCode());
        }
    }
}
