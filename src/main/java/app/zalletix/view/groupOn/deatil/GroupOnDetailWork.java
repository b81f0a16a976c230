/*
 * Wraps four group-buying network requests as RxJava Observables: a group's detail, a page of
 * group activities, a product's detail and a product's SKU info. Each Observable sends its request
 * through the shared RequestApi singleton when it is subscribed, so every subscription issues a
 * fresh request. The StandardCallback parses the result JSON into the bean type, emits it once
 * with onNext and then calls onCompleted. An empty result or a null parse completes with no item.
 * Only the group detail goes through checkGroupOnDetailBean, which fills in missing status fields
 * before the bean is emitted.
 */
package app.zalletix.view.groupOn.deatil;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.groupOn.GroupOnDetailBean;
import app.zalletix.model.javabean.groupOn.GroupOnListBean;
import app.zalletix.model.javabean.productDetail.ProDetailBean;
import app.zalletix.model.javabean.productDetail.ProSkuInfoBean;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.StandardCallback;

import java.util.Map;

import rx.Observable;
import rx.Subscriber;

/**
 * Implements the Work side of GroupOnDetailConstract and keeps no fields of its own, so one
 * instance can serve any number of calls.
 */
public class GroupOnDetailWork implements GroupOnDetailConstract.Work {

    /**
     * Fetches the group detail for groupDetailId and groupId. Whether groupDetailId is empty later
     * decides, in checkGroupOnDetailBean, whether a missing groupDetailStatus gets a default.
     */
    @Override
    public Observable<GroupOnDetailBean> getNewCustomerGroupDetail(final Context context, final String groupDetailId, final String groupId) {
        return Observable.create(new Observable.OnSubscribe<GroupOnDetailBean>() {
            @Override
            public void call(final Subscriber<? super GroupOnDetailBean> subscriber) {
                // The context and the two false flags passed to StandardCallback are the same in
                // all four requests.
                RequestApi.getInstance().getNewCustomerGroupDetail(groupDetailId, groupId, new StandardCallback(context, false, false) {
                    @Override
                    public void onResult(BaseAnalysis analysis) throws Exception {

                        // When analysis is null or its result is empty, parsing is skipped and the
                        // subscriber only receives onCompleted, with no item.
                        if (analysis != null && !StringUtils.isEmpty(analysis.getResult())) {
                            GroupOnDetailBean groupOnDetailBean = JsonAnalysis.getInstance().fromJson(analysis.getResult(), GroupOnDetailBean.class);
                            if (groupOnDetailBean != null) {

                                //空字段的特殊处理
                                checkGroupOnDetailBean(groupOnDetailBean, !StringUtils.isEmpty(groupDetailId));

                                // The defaults are applied before onNext, so subscribers receive
                                // the bean after it has been patched.
                                subscriber.onNext(groupOnDetailBean);
                            }
                        }

                        // onCompleted runs whether or not an item was emitted. onResult is
                        // declared to throw, so an exception from parsing leaves the method before
                        // this line.
                        subscriber.onCompleted();
                    }

                    // A network failure is forwarded with the network-failure text as the message;
                    // a server error is passed on by onError(BaseAnalysis).
                    @Override
                    public void onError(int statusCode) {
                        // Status codes other than TYPE_VOLLEY_ERROR are not forwarded to the
                        // subscriber here.
                        if (statusCode == TYPE_VOLLEY_ERROR) {
                            subscriber.onError(new Throwable(getErrorToast()));
                        }
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        // The base handling runs first. The subscriber then gets the whole JSON of
                        // the error response as the Throwable message, unlike the other three
                        // requests, which pass only msg().
                        super.onError(baseAnalysis);
                        subscriber.onError(new Throwable(baseAnalysis.getJson().toString()));
                    }
                });
            }
        });
    }

    /**
     * Fetches one page of group activities for the current customer. The customer id is read from
     * Constants when the Observable is subscribed, and pageIndex, pageSize, advertisementType and
     * excludeGroupId are passed on unchanged.
     */
    @Override
    public Observable<GroupOnListBean> getAllGroupActivityList(final Context context, final int pageIndex, final int pageSize, final String advertisementType, final String excludeGroupId) {
        return Observable.create(new Observable.OnSubscribe<GroupOnListBean>() {
            @Override
            public void call(final Subscriber<? super GroupOnListBean> subscriber) {
                // String.valueOf converts the customer id returned by Constants into the string
                // form this request takes.
                RequestApi.getInstance().getAllGroupActivityList(String.valueOf(Constants.getCustomerId()), pageIndex, pageSize, advertisementType, excludeGroupId,
                        new StandardCallback(context, false, false) {
                            @Override
                            public void onResult(BaseAnalysis analysis) throws Exception {

                                if (analysis != null && !StringUtils.isEmpty(analysis.getResult())) {
                                    GroupOnListBean groupOnListBean = JsonAnalysis.getInstance().fromJson(analysis.getResult(), GroupOnListBean.class);

                                    if (groupOnListBean != null) {

                                        subscriber.onNext(groupOnListBean);
                                    }
                                }

                                subscriber.onCompleted();
                            }

                            @Override
                            public void onError(int statusCode) {
                                if (statusCode == TYPE_VOLLEY_ERROR) {
                                    subscriber.onError(new Throwable(getErrorToast()));
                                }
                            }

                            @Override
                            public void onError(BaseAnalysis baseAnalysis) {
                                super.onError(baseAnalysis);
                                // A server error reaches the subscriber as a Throwable that
                                // carries only msg() of the response.
                                subscriber.onError(new Throwable(baseAnalysis.msg()));
                            }
                        });
            }
        });
    }

    /**
     * Fetches a product's detail for customerId and itemId with the given longitude, latitude and
     * stockType. The parsing and error handling are the same as in the activity list request.
     */
    @Override
    public Observable<ProDetailBean> getUpdateItemDetail(final Context context, final String customerId, final String itemId
            , final double lon, final double lat, final String stockType) {

        return Observable.create(new Observable.OnSubscribe<ProDetailBean>() {
            @Override
            public void call(final Subscriber<? super ProDetailBean> subscriber) {
                RequestApi.getInstance().getUpdateItemDetail(customerId, itemId, lon, lat, stockType, "", "", new StandardCallback(context, false, false) {
                    @Override
                    public void onResult(BaseAnalysis analysis) throws Exception {

                        if (analysis != null && !StringUtils.isEmpty(analysis.getResult())) {
                            ProDetailBean proDetailBean = JsonAnalysis.getInstance().fromJson(analysis.getResult(), ProDetailBean.class);

                            if (proDetailBean != null) {

                                subscriber.onNext(proDetailBean);
                            }
                        }

                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int statusCode) {
                        if (statusCode == TYPE_VOLLEY_ERROR) {
                            subscriber.onError(new Throwable(getErrorToast()));
                        }
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        super.onError(baseAnalysis);
                        subscriber.onError(new Throwable(baseAnalysis.msg()));
                    }
                });
            }
        });
    }

    /**
     * Fetches SKU info using a parameter map built by the caller, which is handed to RequestApi as
     * is. The handling of the response matches the other requests.
     */
    @Override
    public Observable<ProSkuInfoBean> getItemSkuInfo(final Context context, final Map<String, Object> paramsMap) {

        return Observable.create(new Observable.OnSubscribe<ProSkuInfoBean>() {
            @Override
            public void call(final Subscriber<? super ProSkuInfoBean> subscriber) {

                RequestApi.getInstance().getItemSkuInfo(paramsMap, new StandardCallback(context, false, false) {
                    @Override
                    public void onResult(BaseAnalysis analysis) throws Exception {

                        if (analysis != null && !StringUtils.isEmpty(analysis.getResult())) {
                            ProSkuInfoBean skuInfoBean = JsonAnalysis.getInstance().fromJson(analysis.getResult(), ProSkuInfoBean.class);

                            if (skuInfoBean != null) {

                                subscriber.onNext(skuInfoBean);
                            }
                        }

                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int statusCode) {
                        if (statusCode == TYPE_VOLLEY_ERROR) {
                            subscriber.onError(new Throwable(getErrorToast()));
                        }
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        super.onError(baseAnalysis);

                        subscriber.onError(new Throwable(baseAnalysis.msg()));
                    }
                });
            }
        });
    }

    /**
     * Patches missing status fields in place. A groupStatus of 0 is replaced by "3" and logged. A
     * null groupDetailStatus is logged in every case but is set to "1" only when isMyself is
     * false, that is, when getNewCustomerGroupDetail was called with an empty groupDetailId; with
     * a non-empty id it stays null.
     */
    private void checkGroupOnDetailBean(GroupOnDetailBean bean, boolean isMyself) {
        if (bean.getGroupStatus() == 0) {

            bean.setGroupStatus("3");

            Debug.e("GroupOnDetailWork", "groupStatus 为null");
        }

        // isMyself affects only this branch; groupStatus is defaulted regardless of it.
        if (bean.getGroupDetailStatus() == null) {

            if (!isMyself) {
                bean.setGroupDetailStatus("1");
            }

            Debug.e("GroupOnDetailWork", "groupDetailStatus 为null");
        }
    }
}
