/*
 * Shows the detail of an offline store order that arrives in the intent under "store_order".
 * onCreate picks a content view from that bean, the simple view when its item list is empty and
 * otherwise the normal one, and adds it to baseLl. It then fetches the latest detail by recordId.
 * The fetched bean is pushed into whichever view was created, and request errors are shown as
 * toasts. Page start and end are reported to StatService from onResume and onPause.
 */
package app.zalletix.view.order.offlineOrder;

import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.order.OrderOffLineBean;

import butterknife.Bind;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.baseData.ArrayUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.framework.v1.support.MvpView;
import com.sylarix.androidframe.rxjava.RxSchedulers;
import com.sylarix.androidframe.rxjava.RxSubscriber;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import rx.Observable;
import rx.Subscriber;

/**
 * Desc:订单详情
 */

public class OrderOffLineDetailActivity extends LdyBaseActivity implements MvpView {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.base_ll)
    LinearLayout baseLl;
    /**
     * At most one of these two views is created in onCreate, and _onNext relies on that to decide
     * which one receives the data.
     */
    private OrderOffLineDetailSimpleView mSimpleView;
    private OrderOffLineDetailView mNormalView;


    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(toolbar,true);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_offline_order_detail;
    }

    @Override
    protected void onCreate() {
        OrderOffLineBean orderBean = (OrderOffLineBean) getIntent().getSerializableExtra("store_order");
        // A missing extra shows a toast and finishes the activity without building any view or
        // starting a request.
        if (orderBean==null){
            showToast("数据错误");
            finish();
        }else {
            setImmersion();
            setU1cityBaseToolBar(toolbar,"消费详情");
            // The choice of view is made from the intent's bean, not from the fetched detail.
            if (ArrayUtils.isEmpty(orderBean.getItemList())){
                mSimpleView =new OrderOffLineDetailSimpleView(this);
                baseLl.addView(mSimpleView);
            }else {
                mNormalView = new OrderOffLineDetailView(this);
                baseLl.addView(mNormalView);
            }
            getCustomerStoreOrderDetail(orderBean.getRecordId());
        }
    }

    /**
     * 获取详情数据
     */
    private void getCustomerStoreOrderDetail(String recordId) {
        // When not logged in, no request is made and the added view never receives data.
        if (Constants.hasLogined()){
            Observable<OrderOffLineBean> observable =Observable.create(new Observable.OnSubscribe<OrderOffLineBean>() {
                @Override
                public void call(final Subscriber<? super OrderOffLineBean> subscriber) {
                    RequestApi.getInstance().getCustomerStoreOrderDetail("" + Constants.getCustomerId(), recordId, new StandardCallback(OrderOffLineDetailActivity.this, false, false) {
                        @Override
                        public void onResult(BaseAnalysis analysis) throws Exception {
                            // An empty result completes without onNext, so the views are not
                            // updated and no error is shown.
                            if (analysis != null && !StringUtils.isEmpty(analysis.getResult())) {
                                OrderOffLineBean bean = JsonAnalysis.getInstance().fromJson(analysis.getResult(), OrderOffLineBean.class);
                                subscriber.onNext(bean);
                            }
                            subscriber.onCompleted();
                        }

                        @Override
                        public void onError(int type) {
                            // Only TYPE_VOLLEY_ERROR reaches the subscriber. Other types emit
                            // nothing, so neither _onNext nor _onError runs.
                            if (type == TYPE_VOLLEY_ERROR) {
                                subscriber.onError(new Throwable(getErrorToast()));
                            }
                        }

                        @Override
                        public void onError(BaseAnalysis baseAnalysis) {
                            // The base callback's own handling runs first, then the server message
                            // goes to _onError, which shows it as a toast.
                            super.onError(baseAnalysis);
                            subscriber.onError(new Throwable(baseAnalysis.msg()));
                        }
                    });
                }
            });
            observable.compose(RxSchedulers.<OrderOffLineBean>request(this,this))
                    .subscribe(new RxSubscriber<OrderOffLineBean>(this) {
                        @Override
                        public void _onNext(OrderOffLineBean orderOffLineBean) {
                            // The simple view is checked first; only the view created in onCreate
                            // is non-null, so the data goes to exactly one view.
                            if (mSimpleView!=null){
                                mSimpleView.setData(orderOffLineBean);
                            }else if (mNormalView!=null){
                                mNormalView.setData(orderOffLineBean);
                            }
                        }

                        @Override
                        public void _onError(Throwable e) {
                            showToast(e.getMessage());
                        }
                    });
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same page name is used in onPause so the start and end events pair up.
        StatService.onPageStart(this, "消费详情");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "消费详情");
    }
}
