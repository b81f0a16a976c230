/*
 * Wraps the refund and return network requests in RxJava Observables. Each request starts through
 * RequestApi only when the Observable is subscribed. A parsed result goes to the subscriber as
 * onNext and then onCompleted, while a transport error or a server error message becomes onError.
 * uploadImage sends several pictures at once and emits each returned URL. It completes once every
 * upload has reported back, and it counts those replies in a field shared by the whole instance.
 */
package app.zalletix.view.order.refundAction.apply;

import android.content.Context;
import android.graphics.Bitmap;

import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.model.javabean.order.RefundAccountBean;
import app.zalletix.model.javabean.order.RefundCauseBean;
import app.zalletix.model.javabean.order.RefundGiftListBean;

import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.image.ImageTransfer;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class RefundOderApplyWork implements RefundOrderApplyConstract.Work {

    @Override
    public Observable<List<RefundCauseBean>> getReasonList(final Context context, final int customerId, final int reasonType) {

        return Observable.create(new Observable.OnSubscribe<List<RefundCauseBean>>() {
            @Override
            public void call(final Subscriber<? super List<RefundCauseBean>> subscriber) {
                RequestApi.getInstance().getReasonList(customerId,reasonType, new StandardCallback(context,false,false){

                    @Override
                    public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                        List<RefundCauseBean> reasonList = null;
                        // When the result is empty no onNext is sent, so the subscriber sees
                        // completion with no list.
                        if (baseAnalysis != null && !StringUtils.isEmpty(baseAnalysis.getResult())){
                            reasonList = JsonAnalysis.getInstance().listFromJson(baseAnalysis.getStringFromResult("refundResonList"),RefundCauseBean.class);
                            subscriber.onNext(reasonList);
                        }
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int code) {
                        // Only TYPE_VOLLEY_ERROR codes reach the subscriber here; other codes send
                        // it nothing.
                        if (code == TYPE_VOLLEY_ERROR) {
                            subscriber.onError(new Throwable(getErrorToast()));
                        }
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        super.onError(baseAnalysis);
                        // super handles the server error first, then its msg becomes the
                        // Throwable's message.
                        subscriber.onError(new Throwable(baseAnalysis.msg()));
                    }
                });
            }
        });
    }

    @Override
    public Observable<OrderBean> getRefundInfoByMoneyId(final Context context, final String customerId, final String moneyId) {

        return Observable.create(new Observable.OnSubscribe<OrderBean>() {
            @Override
            public void call(final Subscriber<? super OrderBean> subscriber) {
                RequestApi.getInstance().getRefundInfoByMoneyId(customerId,moneyId, new StandardCallback(context,false,false){

                    @Override
                    public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                        if (baseAnalysis != null && !StringUtils.isEmpty(baseAnalysis.getResult())){
                            List<OrderBean> orderList = new ArrayList<>();
                            // The response carries a list under orderList, and only its first
                            // order is emitted; an empty list gives completion with no value.
                            orderList = JsonAnalysis.getInstance().listFromJson(baseAnalysis.getStringFromResult("orderList"),OrderBean.class);
                            if (!ListUtils.isEmpty(orderList)){
                                subscriber.onNext(orderList.get(0));
                            }
                        }
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int code) {
                        if (code == TYPE_VOLLEY_ERROR) {
                            // Same rule as in getReasonList: only TYPE_VOLLEY_ERROR produces
                            // onError.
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

    @Override
    public Observable<RefundAccountBean> getNewCustomerRefundAccount(final Context context, final String customerId, final int orderType, final String typeId, final String jsonItemInfo) {

        return Observable.create(new Observable.OnSubscribe<RefundAccountBean>() {
            @Override
            public void call(final Subscriber<? super RefundAccountBean> subscriber) {
                RequestApi.getInstance().getNewCustomerRefundAccount(customerId, orderType, typeId, jsonItemInfo, new StandardCallback(context, false, false) {

                    @Override
                    public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                        RefundAccountBean refundAccountBean = null;
                        if (baseAnalysis != null && !StringUtils.isEmpty(baseAnalysis.getResult())) {
                            // The whole result is parsed as one RefundAccountBean rather than as
                            // one of its fields.
                            refundAccountBean =  JsonAnalysis.getInstance().fromJson(baseAnalysis.getResult(), RefundAccountBean.class);
                            subscriber.onNext(refundAccountBean);
                        }
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int code) {
                        if (code == TYPE_VOLLEY_ERROR) {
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

    @Override
    public Observable<RefundGiftListBean> getGiftListByReturnGoods(final Context context, final String orderId, final String jsonItemInfo) {

        return Observable.create(new Observable.OnSubscribe<RefundGiftListBean>() {
            @Override
            public void call(final Subscriber<? super RefundGiftListBean> subscriber) {
                RequestApi.getInstance().getGiftListByReturnGoods(orderId, jsonItemInfo, new StandardCallback(context, false, false) {

                    @Override
                    public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                        RefundGiftListBean refundGiftListBean = null;
                        if (baseAnalysis != null && !StringUtils.isEmpty(baseAnalysis.getResult())) {
                            refundGiftListBean =  JsonAnalysis.getInstance().fromJson(baseAnalysis.getResult(), RefundGiftListBean.class);
                        }
                        // Unlike the other requests, onNext is sent even when the result is empty,
                        // so subscribers receive a null gift list in that case.
                        subscriber.onNext(refundGiftListBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int code) {
                        if (code == TYPE_VOLLEY_ERROR) {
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

    @Override
    public Observable<BaseAnalysis> submitApplyRefund(final Context context, final String customerId, final String orderId, final String reasonId, final String reasonRemark, final String refundType, final String moneyId, final RefundAccountBean refundAccountBean) {

        return Observable.create(new Observable.OnSubscribe<BaseAnalysis>() {
            @Override
            public void call(final Subscriber<? super BaseAnalysis> subscriber) {
                RequestApi.getInstance().submitApplyRefund(customerId, orderId, reasonId, reasonRemark, refundType, moneyId, refundAccountBean,new StandardCallback(context, false, false) {

                    @Override
                    public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                        // The raw response is passed on without parsing, so the caller reads any
                        // result fields from it.
                        subscriber.onNext(baseAnalysis);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int code) {
                        if (code == TYPE_VOLLEY_ERROR) {
                            subscriber.onError(new Throwable(getErrorToast()));
                        }
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        super.onError(baseAnalysis);
                        // A server-side rejection arrives here and fails the stream with the
                        // server's message.
                        subscriber.onError(new Throwable(baseAnalysis.msg()));
                    }
                });
            }
        });
    }

    @Override
    public Observable<BaseAnalysis> submitNewApplyReturnGoods(final Context context, final int customerId, final String orderId, final String reasonId, final String reasonRemark, final String jsonItemInfo, final String picInfo, final String returnType, final String returnGoodsId, final String businessId, final RefundAccountBean refundAccountBean) {

        return Observable.create(new Observable.OnSubscribe<BaseAnalysis>() {
            @Override
            public void call(final Subscriber<? super BaseAnalysis> subscriber) {
                RequestApi.getInstance().submitNewApplyReturnGoods(customerId, orderId, reasonId, reasonRemark, jsonItemInfo, picInfo, returnType,returnGoodsId,businessId,refundAccountBean, new StandardCallback(context, false, false) {

                    @Override
                    public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                        // As with submitApplyRefund, the caller gets the unparsed response and
                        // decides what success means.
                        subscriber.onNext(baseAnalysis);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int code) {
                        if (code == TYPE_VOLLEY_ERROR) {
                            subscriber.onError(new Throwable(getErrorToast()));
                        }
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        super.onError(baseAnalysis);
                        // A rejected return request fails the stream with the server's message as
                        // the Throwable text.
                        subscriber.onError(new Throwable(baseAnalysis.msg()));
                    }
                });
            }
        });
    }

    /**
     * Counts finished uploads across all callbacks of a run; it belongs to the instance, so
     * overlapping runs share one count.
     */
    private int mUploadImageCount;

    public Observable<String> uploadImage(final Context context, final ArrayList<Bitmap> picList) {
        // Reset when uploadImage is called, not when the returned Observable is subscribed.
        mUploadImageCount = 0;
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                // Every request starts at once without waiting for the one before, so URLs are
                // emitted in reply order, not list order.
                for (int i = 0; i < picList.size(); i++) {
                    Bitmap bitmap = picList.get(i);
                    // 上传图片
                    String imageName = Constants.cust.getMobile() + "_" + new Date().getTime() + "_self_photo.jpg";
                    RequestApi.getInstance().postEasyPostImageTwoUrl(ImageTransfer.bitmap2String(bitmap, 75), imageName, new StandardCallback(context, false, false) {
                        @Override
                        public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                            // Backslashes are removed from the returned URL; an empty URL is not
                            // emitted but still counts as finished.
                            String url = baseAnalysis.getStringFromResult("all").replace("\\", "");
                            if (!StringUtils.isEmpty(url)) {
                                subscriber.onNext(url);
                            }
                            mUploadImageCount++;
                            // Example: with three pictures, onCompleted fires on the third counted
                            // reply, such as two successes followed by one server error.
                            if (mUploadImageCount == picList.size()) {
                                subscriber.onCompleted();
                            }
                        }

                        @Override
                        public void onError(int code) {
                            if (code == TYPE_VOLLEY_ERROR) {
                                // Only TYPE_VOLLEY_ERROR increments the count here; other codes do
                                // not count toward completion.
                                mUploadImageCount++;
                                if (mUploadImageCount == picList.size()) {
                                    subscriber.onCompleted();
                                }
                            }
                        }

                        @Override
                        public void onError(BaseAnalysis baseAnalysis) {
                            super.onError(baseAnalysis);
                            // A server error shows its message as a toast and counts as finished,
                            // so the stream completes with fewer URLs instead of failing.
                            ToastUtil.showToast(context, baseAnalysis.msg());
                            mUploadImageCount++;
                            if (mUploadImageCount == picList.size()) {
                                subscriber.onCompleted();
                            }
                        }
                    });
                }
            }
        });
    }

}
