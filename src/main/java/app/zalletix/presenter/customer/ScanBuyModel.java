/*
 * Adapts callback-based RequestApi calls for scan-to-buy into RxJava Observables. Each method
 * hands RxRequest.rxRequest an OnSubscribe whose call sends one request through the RequestApi
 * singleton with a StandardCallback. On success the callback parses analysis.getResult() into the
 * method's bean with JsonAnalysis, emits it, then completes. A network error of type
 * TYPE_VOLLEY_ERROR, or an error reported through BaseAnalysis, becomes onError with a message.
 * All six methods share this shape and differ only in the endpoint, the arguments and the bean
 * class.
 */
package app.zalletix.presenter.customer;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.api.RxRequest;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.model.javabean.scan.AddShopCartBean;
import app.zalletix.model.javabean.scan.GoodsListByBarCodeBean;
import app.zalletix.model.javabean.scan.RegionListBean;
import app.zalletix.model.javabean.scan.ShopListBean;
import app.zalletix.model.javabean.scan.StatisticsBean;

import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;

/**
 * Has no fields; each request gets its values from method arguments captured by the anonymous
 * classes.
 */
public class ScanBuyModel implements ScanBuyContract.Model {

    /**
     * Parameters are final because the anonymous OnSubscribe and StandardCallback classes capture
     * them.
     */
    @Override
    public Observable<ShopListBean> getScanPurchaseStoreList(final Context context, final String CityPhoneCode, final String RegionCode, final String Longitude, final String Latitude) {
        return RxRequest.rxRequest(context, new Observable.OnSubscribe<ShopListBean>() {
            @Override
            public void call(final Subscriber<? super ShopListBean> subscriber) {
                // The request is issued inside call, so it goes out when the OnSubscribe is
                // invoked for a subscriber, not when this method returns. It is the only one of
                // the six that builds StandardCallback with the single-argument constructor.
                RequestApi.getInstance().getScanPurchaseStoreList(CityPhoneCode, RegionCode, Longitude, Latitude,
                        new StandardCallback(context) {

                            @Override
                            public void onResult(BaseAnalysis analysis) throws Exception {

                                // If parsing throws, the exception leaves onResult through its
                                // throws clause before onNext runs, so no bean is emitted.
                                final ShopListBean model = JsonAnalysis.getInstance().fromJson(analysis.getResult(), ShopListBean.class);

                                // onNext comes before onCompleted so the subscriber gets the
                                // single bean before the stream ends; under the Observable
                                // contract, a value sent after onCompleted would be dropped.
                                subscriber.onNext(model);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onError(int type) {
                                // Only TYPE_VOLLEY_ERROR is forwarded, with getErrorToast() as the
                                // message; for any other type this callback sends nothing to the
                                // subscriber.
                                if (type == TYPE_VOLLEY_ERROR) subscriber.onError(new Throwable(getErrorToast()));
                            }

                            @Override
                            public void onError(BaseAnalysis baseAnalysis) {
                                // The base handling runs first, then the server's msg() becomes
                                // the Throwable message, which a presenter can show directly, as
                                // RechargeCardPresenter does with getMessage().
                                super.onError(baseAnalysis);
                                subscriber.onError(new Throwable(baseAnalysis.msg()));

                            }
                        });
            }
        });
    }

    @Override
    public Observable<RegionListBean> getRegionListByCityPhoneCode(final Context context, final String CityPhoneCode) {
        return RxRequest.rxRequest(context, new Observable.OnSubscribe<RegionListBean>() {
            @Override
            public void call(final Subscriber<? super RegionListBean> subscriber) {
                // Same pattern as the store list, but it uses StandardCallback(context, true,
                // false), as the remaining four methods also do.
                RequestApi.getInstance().getRegionListByCityPhoneCode(CityPhoneCode,
                        new StandardCallback(context, true, false) {

                            @Override
                            public void onResult(BaseAnalysis analysis) throws Exception {

                                final RegionListBean model = JsonAnalysis.getInstance().fromJson(analysis.getResult(), RegionListBean.class);

                                subscriber.onNext(model);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onError(int type) {
                                // Same rule as the store list: other error types emit nothing from
                                // here.
                                if (type == TYPE_VOLLEY_ERROR) subscriber.onError(new Throwable(getErrorToast()));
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
    public Observable<StatisticsBean> getScanPurchaseStatistics(final Context context, final String ScanPurchaseStoreId) {
        return RxRequest.rxRequest(context, new Observable.OnSubscribe<StatisticsBean>() {
            @Override
            public void call(final Subscriber<? super StatisticsBean> subscriber) {
                // Only the store id is sent, and the response is parsed as StatisticsBean.
                RequestApi.getInstance().getScanPurchaseStatistics(ScanPurchaseStoreId,
                        new StandardCallback(context, true, false) {

                            @Override
                            public void onResult(BaseAnalysis analysis) throws Exception {

                                final StatisticsBean model = JsonAnalysis.getInstance().fromJson(analysis.getResult(), StatisticsBean.class);

                                subscriber.onNext(model);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onError(int type) {
                                if (type == TYPE_VOLLEY_ERROR) subscriber.onError(new Throwable(getErrorToast()));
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
    public Observable<GoodsListByBarCodeBean> getItemListByBarCode(final Context context, final String BarCode, final String PurchaseStoreId) {
        return RxRequest.rxRequest(context, new Observable.OnSubscribe<GoodsListByBarCodeBean>() {
            @Override
            public void call(final Subscriber<? super GoodsListByBarCodeBean> subscriber) {
                // The bar code and the store id go to RequestApi in that order, and the response
                // is parsed as GoodsListByBarCodeBean.
                RequestApi.getInstance().getItemListByBarCode(BarCode, PurchaseStoreId,
                        new StandardCallback(context, true, false) {

                            @Override
                            public void onResult(BaseAnalysis analysis) throws Exception {

                                final GoodsListByBarCodeBean model = JsonAnalysis.getInstance().fromJson(analysis.getResult(), GoodsListByBarCodeBean.class);

                                subscriber.onNext(model);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onError(int type) {
                                if (type == TYPE_VOLLEY_ERROR) subscriber.onError(new Throwable(getErrorToast()));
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
    public Observable<ProSkuInfoBean> getItemSkuInfo(final Context context, final String ItemId, final String StockType, final String
            RegionCode, final String PackageId, final String ScanPurchaseStoreId, final String BarCode) {
        return RxRequest.rxRequest(context, new Observable.OnSubscribe<ProSkuInfoBean>() {
            @Override
            public void call(final Subscriber<? super ProSkuInfoBean> subscriber) {
                // The map is built inside call, so each invocation gets a new map, and
                // Constants.getCustomerId() is read at that moment rather than when getItemSkuInfo
                // was called. It holds seven keys: the customer id plus the six arguments.
                final HashMap<String, Object> params = new HashMap<>();
                params.put("CustomerId", Constants.getCustomerId());
                params.put("ItemId", ItemId);
                params.put("StockType", StockType);
                params.put("RegionCode", RegionCode);
                params.put("PackageId", PackageId);
                params.put("ScanPurchaseStoreId", ScanPurchaseStoreId);
                params.put("BarCode", BarCode);
                // This is the only method here that sends a parameter map to RequestApi instead of
                // separate arguments.
                RequestApi.getInstance().getItemSkuInfo(params,
                        new StandardCallback(context, true, false) {

                            @Override
                            public void onResult(BaseAnalysis analysis) throws Exception {

                                final ProSkuInfoBean model = JsonAnalysis.getInstance().fromJson(analysis.getResult(), ProSkuInfoBean.class);

                                subscriber.onNext(model);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onError(int type) {
                                if (type == TYPE_VOLLEY_ERROR) subscriber.onError(new Throwable(getErrorToast()));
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
    public Observable<AddShopCartBean> addShoppingCart(final Context context, final String ItemId, final String ItemCount, final String SkuId, final
    String LiveId, final String LiveType, final String StockType, final String RegionCode, final String ScanPurchaseStoreId, final String
                                                               ProcessingId) {
        return RxRequest.rxRequest(context, new Observable.OnSubscribe<AddShopCartBean>() {
            @Override
            public void call(final Subscriber<? super AddShopCartBean> subscriber) {
                // Arguments are positional, so this order must match SubmitAddShoppingCart. The
                // two values after ProcessingId are fixed literals, not taken from the caller.
                RequestApi.getInstance().SubmitAddShoppingCart(ItemId, ItemCount, SkuId,
                        LiveId, LiveType, StockType, RegionCode,
                        ScanPurchaseStoreId, ProcessingId, "", "",
                        new StandardCallback(context, true, false) {

                            @Override
                            public void onResult(BaseAnalysis analysis) throws Exception {

                                // As in the other methods, a response that fails to parse ends
                                // onResult with an exception before onNext, so nothing is emitted.
                                final AddShopCartBean bean = JsonAnalysis.getInstance().fromJson(analysis.getResult(), AddShopCartBean.class);
                                subscriber.onNext(bean);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onError(int type) {
                                // Non-volley error types send nothing to the subscriber here
                                // either.
                                if (type == TYPE_VOLLEY_ERROR) subscriber.onError(new Throwable(getErrorToast()));
                            }

                            @Override
                            public void onError(BaseAnalysis baseAnalysis) {
                                super.onError(baseAnalysis);
                                // The server's msg() text is what reaches the subscriber as the
                                // error message.
                                subscriber.onError(new Throwable(baseAnalysis.msg()));

                            }
                        });
            }
        });
    }
}
