/*
 * Wraps the catering scan-to-order backend calls as RxJava 1 Observables, so a presenter can
 * subscribe to stores, regions, cart data, statistics, barcode and SKU lookups, the auth token,
 * add-to-cart and the cart count. Each method builds an OnSubscribe whose call() sends one
 * RequestApi request with an anonymous StandardCallback. On success, most methods map the result
 * JSON onto a bean through JsonAnalysis, or read one field of it, then emit it once and complete.
 * Server or network failures become a Throwable whose message is the server message or
 * getErrorToast(). The model has no fields, so the methods share no state and can be called in any
 * order; nothing is sent until an Observable is subscribed.
 */
package app.zalletix.view.customer.scanbuy;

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
import app.zalletix.model.javabean.shopcart.ShopCartRequestBean;

import com.sylarix.androidframe.framework.v1.support.MvpModel;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;

/**
 * Holds no fields, so one instance can serve every call below and no data survives between
 * requests.
 */
public class ScanEatModel implements MvpModel {
    public ScanEatModel() {
    }

    /**
     * Fetches catering stores for a city phone code, region code and coordinates, forwarding all
     * four strings unchanged. The Observable is produced by RxRequest.rxRequest with the context
     * rather than by Observable.create directly.
     */
    public Observable<ShopListBean> getCateringStoreList(final Context context, final String cityPhoneCode, final String regionCode, final String longitude, final String latitude) {
        return RxRequest.rxRequest(context, new Observable.OnSubscribe<ShopListBean>() {
            @Override
            public void call(final Subscriber<? super ShopListBean> subscriber) {
                // The callback is built with the (context, true, false) flags, as most methods
                // here are. The response comes back through onResult or one of the two onError
                // overloads below.
                RequestApi.getInstance().getCateringStoreList(cityPhoneCode, regionCode, longitude, latitude, new StandardCallback(context, true, false) {
                    @Override
                    public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                        // getResult() holds the payload JSON, which is mapped onto ShopListBean.
                        // Anything fromJson throws leaves onResult through its throws clause
                        // instead of reaching the subscriber here.
                        ShopListBean shopListBean = JsonAnalysis.getInstance().fromJson(baseAnalysis.getResult(), ShopListBean.class);
                        // Exactly one value is emitted and then the stream completes, so a
                        // subscriber sees one emission per request.
                        subscriber.onNext(shopListBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int errorCode) {
                        // Only a TYPE_VOLLEY_ERROR code is forwarded, with getErrorToast() as the
                        // message. Any other code returns without calling the subscriber from this
                        // overload.
                        if (errorCode == TYPE_VOLLEY_ERROR) {
                            subscriber.onError(new Throwable(getErrorToast()));
                        }
                    }

                    @Override
                    public void onError(BaseAnalysis analysis) {
                        // The superclass handling of the failed response runs before the error is
                        // handed to the subscriber.
                        super.onError(analysis);
                        // A "002" status is kept in the message by prefixing it. For example,
                        // status "002" with msg "abc" gives the Throwable message "002abc", so a
                        // subscriber can tell it apart by the prefix. Any other status gives msg()
                        // alone.
                        if ("002".equals(analysis.getStatus())) {
                            subscriber.onError(new Throwable(analysis.getStatus() + analysis.msg()));
                        } else {
                            subscriber.onError(new Throwable(analysis.msg()));
                        }
                    }
                });
            }
        });
    }

    /**
     * Loads the regions of a city phone code. Unlike the store list, this uses Observable.create
     * directly and the single-argument StandardCallback constructor. Server errors carry msg()
     * only, without a status prefix.
     */
    public Observable<RegionListBean> getCateringRegionListByCityPhoneCode(final Context context, final String cityPhoneCode) {
        // Observable.create defers the work: call() runs once per subscription, so subscribing
        // twice sends two requests.
        return Observable.create(new Observable.OnSubscribe<RegionListBean>() {
            @Override
            public void call(final Subscriber<? super RegionListBean> subscriber) {
                RequestApi.getInstance().getCateringRegionListByCityPhoneCode(cityPhoneCode, new StandardCallback(context) {
                    @Override
                    public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                        // The parsed RegionListBean is emitted as the single value, followed by
                        // completion.
                        RegionListBean regionListBean = JsonAnalysis.getInstance().fromJson(baseAnalysis.getResult(), RegionListBean.class);
                        subscriber.onNext(regionListBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int errorCode) {
                        if (errorCode == TYPE_VOLLEY_ERROR) {
                            subscriber.onError(new Throwable(getErrorToast()));
                        }
                    }

                    @Override
                    public void onError(BaseAnalysis analysis) {
                        super.onError(analysis);
                        subscriber.onError(new Throwable(analysis.msg()));
                    }
                });
            }
        });
    }

    /**
     * Loads the cart items of one catering store, identified by cateringStoreId. The whole result
     * is mapped onto ShopCartRequestBean.
     */
    public Observable<ShopCartRequestBean> getCateringCartItemList(final Context context, final String cateringStoreId) {
        return Observable.create(new Observable.OnSubscribe<ShopCartRequestBean>() {
            @Override
            public void call(final Subscriber<? super ShopCartRequestBean> subscriber) {
                RequestApi.getInstance().getCateringCartItemList(cateringStoreId, new StandardCallback(context) {
                    @Override
                    public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                        ShopCartRequestBean shopCartRequestBean = JsonAnalysis.getInstance().fromJson(baseAnalysis.getResult(), ShopCartRequestBean.class);
                        subscriber.onNext(shopCartRequestBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int errorCode) {
                        // As in the other methods, a non-network error code produces no call on
                        // the subscriber.
                        if (errorCode == TYPE_VOLLEY_ERROR) {
                            subscriber.onError(new Throwable(getErrorToast()));
                        }
                    }

                    @Override
                    public void onError(BaseAnalysis analysis) {
                        super.onError(analysis);
                        subscriber.onError(new Throwable(analysis.msg()));
                    }
                });
            }
        });
    }

    /**
     * Fetches statistics for one catering store and emits one StatisticsBean, then completes.
     */
    public Observable<StatisticsBean> getCateringStatistics(final Context context, final String cateringStoreId) {
        return Observable.create(new Observable.OnSubscribe<StatisticsBean>() {
            @Override
            public void call(final Subscriber<? super StatisticsBean> subscriber) {
                RequestApi.getInstance().getCateringStatistics(cateringStoreId, new StandardCallback(context, true, false) {
                    @Override
                    public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                        StatisticsBean bean = JsonAnalysis.getInstance().fromJson(baseAnalysis.getResult(), StatisticsBean.class);
                        subscriber.onNext(bean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int errorCode) {
                        if (errorCode == TYPE_VOLLEY_ERROR) {
                            subscriber.onError(new Throwable(getErrorToast()));
                        }
                    }

                    @Override
                    public void onError(BaseAnalysis analysis) {
                        super.onError(analysis);
                        subscriber.onError(new Throwable(analysis.msg()));
                    }
                });
            }
        });
    }

    /**
     * Looks up the goods that match a scanned barcode within the given purchase store; both
     * strings are passed to the request as given.
     */
    public Observable<GoodsListByBarCodeBean> getItemListByBarCode(final Context context, final String BarCode, final String PurchaseStoreId) {
        return Observable.create(new Observable.OnSubscribe<GoodsListByBarCodeBean>() {
            @Override
            public void call(final Subscriber<? super GoodsListByBarCodeBean> subscriber) {
                RequestApi.getInstance().getItemListByBarCode(BarCode, PurchaseStoreId, new StandardCallback(context, true, false) {
                    @Override
                    public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                        GoodsListByBarCodeBean bean = JsonAnalysis.getInstance().fromJson(baseAnalysis.getResult(), GoodsListByBarCodeBean.class);
                        subscriber.onNext(bean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int errorCode) {
                        if (errorCode == TYPE_VOLLEY_ERROR) {
                            subscriber.onError(new Throwable(getErrorToast()));
                        }
                    }

                    @Override
                    public void onError(BaseAnalysis analysis) {
                        super.onError(analysis);
                        subscriber.onError(new Throwable(analysis.msg()));
                    }
                });
            }
        });
    }

    /**
     * Emits only the "authToken" field of the result as a String rather than a parsed bean. The
     * request takes no parameters besides the callback.
     */
    public Observable<String> getAuthTokenInfo(final Context context) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                RequestApi.getInstance().getAuthTokenInfo(new StandardCallback(context) {
                    @Override
                    public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                        String authToken = baseAnalysis.getStringFromResult("authToken");
                        subscriber.onNext(authToken);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int errorCode) {
                        if (errorCode == TYPE_VOLLEY_ERROR) {
                            subscriber.onError(new Throwable(getErrorToast()));
                        }
                    }

                    @Override
                    public void onError(BaseAnalysis analysis) {
                        super.onError(analysis);
                        subscriber.onError(new Throwable(analysis.msg()));
                    }
                });
            }
        });
    }

    /**
     * Requests SKU details for one item in a catering store. Unlike the other calls, the
     * parameters are sent as a map assembled here.
     */
    public Observable<ProSkuInfoBean> getItemSkuInfo(final Context context, final String ItemId, final String cateringStoreId) {
        return RxRequest.rxRequest(context, new Observable.OnSubscribe<ProSkuInfoBean>() {
            @Override
            public void call(final Subscriber<? super ProSkuInfoBean> subscriber) {
                // The map is filled inside call(), so Constants.getCustomerId() is read at
                // subscription time, not when the Observable is created.
                HashMap<String, Object> skuInfoParamsObj = new HashMap<>();
                skuInfoParamsObj.put("CustomerId", Constants.getCustomerId());
                skuInfoParamsObj.put("ItemId", ItemId);
                // StockType is fixed at "1", and RegionCode, PackageId, ScanPurchaseStoreId and
                // BarCode are sent as empty strings. Only CustomerId, ItemId and CateringStoreId
                // vary between calls.
                skuInfoParamsObj.put("StockType", "1");
                skuInfoParamsObj.put("RegionCode", "");
                skuInfoParamsObj.put("PackageId", "");
                skuInfoParamsObj.put("ScanPurchaseStoreId", "");
                skuInfoParamsObj.put("BarCode", "");
                skuInfoParamsObj.put("CateringStoreId", cateringStoreId);

                // The finished map goes to getItemSkuInfo, and the result is mapped onto
                // ProSkuInfoBean.
                RequestApi.getInstance().getItemSkuInfo(skuInfoParamsObj, new StandardCallback(context, true, false) {
                    @Override
                    public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                        ProSkuInfoBean proSkuInfoBean = JsonAnalysis.getInstance().fromJson(baseAnalysis.getResult(), ProSkuInfoBean.class);
                        subscriber.onNext(proSkuInfoBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int errorCode) {
                        if (errorCode == TYPE_VOLLEY_ERROR) {
                            subscriber.onError(new Throwable(getErrorToast()));
                        }
                    }

                    @Override
                    public void onError(BaseAnalysis analysis) {
                        super.onError(analysis);
                        subscriber.onError(new Throwable(analysis.msg()));
                    }
                });
            }
        });
    }

    /**
     * 添加购物车
     *
     * @param itemId           商品
     * @param itemCount        数量
     * @param skuId            sku
     * @param cateringStoreId  门店
     * @param processingId     加工方式
     */
    public Observable<AddShopCartBean> addCateringShoppingCart(final Context context, final String itemId, String itemCount, String skuId,
                                                               String cateringStoreId, String processingId) {
        // itemCount, skuId, cateringStoreId and processingId are not declared final but are
        // captured by the anonymous class below. Java allows this because they are never
        // reassigned in the method.
        return RxRequest.rxRequest(context, new Observable.OnSubscribe<AddShopCartBean>() {
            @Override
            public void call(final Subscriber<? super AddShopCartBean> subscriber) {
                RequestApi.getInstance().addCateringShoppingCart(itemId, itemCount, skuId, cateringStoreId, processingId, new StandardCallback(context, true, false) {
                    @Override
                    public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                        // The add-to-cart response is mapped onto AddShopCartBean and emitted
                        // once.
                        AddShopCartBean bean = JsonAnalysis.getInstance().fromJson(baseAnalysis.getResult(), AddShopCartBean.class);
                        subscriber.onNext(bean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int errorCode) {
                        if (errorCode == TYPE_VOLLEY_ERROR) {
                            subscriber.onError(new Throwable(getErrorToast()));
                        }
                    }

                    @Override
                    public void onError(BaseAnalysis analysis) {
                        super.onError(analysis);
                        subscriber.onError(new Throwable(analysis.msg()));
                    }
                });
            }
        });
    }

    /**
     * Returns the cart count of one catering store.
     */
    public Observable<String> getCateringShopCartCount(final Context context, final String cateringStoreId) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                RequestApi.getInstance().getCateringShopCartCount(cateringStoreId, new StandardCallback(context, true, false) {
                    @Override
                    public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                        // The "num" field is emitted as a String, so any numeric conversion is
                        // left to the subscriber.
                        String num = baseAnalysis.getStringFromResult("num");
                        subscriber.onNext(num);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int errorCode) {
                        if (errorCode == TYPE_VOLLEY_ERROR) {
                            subscriber.onError(new Throwable(getErrorToast()));
                        }
                    }

                    @Override
                    public void onError(BaseAnalysis analysis) {
                        super.onError(analysis);
                        subscriber.onError(new Throwable(analysis.msg()));
                    }
                });
            }
        });
    }

    /**
     * Looks up item data for a barcode in a catering store. It emits the whole BaseAnalysis
     * unparsed, leaving the subscriber to read whatever fields it needs. Its callback uses the
     * two-argument (context, true) constructor.
     */
    public Observable<BaseAnalysis> getBarCodeData(final Context context, final String barCode , final String cateringStoreId ){
        return Observable.create(new Observable.OnSubscribe<BaseAnalysis>() {
            @Override
            public void call(final Subscriber<? super BaseAnalysis> subscriber) {
                // The empty-string concatenation turns the customer id into a String before it is
                // passed along with the barcode and store id.
                RequestApi.getInstance().getItemInfoByBarCode(""+Constants.getCustomerId(), barCode,  cateringStoreId, new StandardCallback(context, true) {
                    @Override
                    public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                        // No bean mapping happens here, so a parse failure cannot occur in this
                        // callback.
                        subscriber.onNext(baseAnalysis);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int errorCode) {
                        if (errorCode == TYPE_VOLLEY_ERROR) {
                            subscriber.onError(new Throwable(getErrorToast()));
                        }
                    }

                    @Override
                    public void onError(BaseAnalysis analysis) {
                        super.onError(analysis);
                        subscriber.onError(new Throwable(analysis.msg()));
                    }
                });
            }
        });
    }
    /**
     * Nothing to release, since the model keeps no fields. Requests already in flight are not
     * cancelled by this method.
     */
    @Override
    public void onDestroy() {

    }

}
