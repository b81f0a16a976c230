/*
 * Wraps each shopping-cart and delivery endpoint of RequestApi in an RxJava 1 Observable, so
 * callers receive each reply as a stream event instead of handling callbacks. Every method follows
 * the same path: an OnSubscribe passed to RxRequest.rxRequest issues one RequestApi call with a
 * StandardCallback. Its onResult turns the reply into a single value (a bean parsed by
 * JsonAnalysis, an int or String field, or the raw result text), emits it and completes. The two
 * onError overloads turn server or network failures into a Throwable. The only shared state is the
 * Context, which each subscription reads when it builds its callback and which onDestroy clears.
 */
package app.zalletix.view.shopcart;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.api.RxRequest;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.shopcart.DeliveryTypeBean;
import app.zalletix.model.javabean.shopcart.ShopCartAmountRequestBean;
import app.zalletix.model.javabean.shopcart.ShopCartGoodsBean;
import app.zalletix.model.javabean.shopcart.ShopCartGoodsPromotionRequestBean;
import app.zalletix.model.javabean.shopcart.ShopCartRequestBean;

import com.sylarix.androidframe.framework.v1.support.MvpModel;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import rx.Observable;
import rx.Subscriber;

public class ShopCartRequestModel implements MvpModel {

    /**
     * Read each time a subscription builds its StandardCallback, not when the Observable is
     * created. onDestroy sets it to null.
     */
    private Context mContext;

    public ShopCartRequestModel(Context context) {
        this.mContext = context;
    }

    /**
     * Forwards the coordinates and sort key exactly as received, with no parsing or range check.
     * The whole reply is parsed into one DeliveryTypeBean.
     */
    public Observable<DeliveryTypeBean> getNewDeliveryBusinessList(final String longitude, final String latitude,
                                                                   final String sortType) {
        // RxRequest.rxRequest receives the Context and the OnSubscribe. The network request is
        // sent only when that OnSubscribe's call method runs, so building the Observable alone
        // sends nothing.
        return RxRequest.rxRequest(mContext, new Observable.OnSubscribe<DeliveryTypeBean>() {
            @Override
            public void call(final Subscriber<? super DeliveryTypeBean> subscriber) {
                // The callback takes mContext as it is at subscription time. An Observable created
                // before onDestroy but subscribed after it therefore hands null to
                // StandardCallback.
                RequestApi.getInstance().getNewDeliveryBusinessList(longitude, latitude, sortType, new StandardCallback(mContext, true) {
                    @Override
                    public void onResult(BaseAnalysis analyser) throws Exception {
                        DeliveryTypeBean model = JsonAnalysis.getInstance().
                                fromJson(analyser.getResult(), DeliveryTypeBean.class);
                        // onNext comes before onCompleted because RxJava drops any item delivered
                        // after completion. Each successful subscription therefore sees exactly
                        // one item followed by completion.
                        subscriber.onNext(model);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        // super runs first, so StandardCallback's own handling of a
                        // server-reported error finishes before the subscriber receives a
                        // Throwable whose message is the server's msg() text.
                        super.onError(baseAnalysis);
                        subscriber.onError(new Throwable(baseAnalysis.msg()));
                    }

                    @Override
                    public void onError(int statusCode) {
                        // Only a status equal to TYPE_VOLLEY_ERROR reaches the subscriber, with
                        // getErrorToast() as the message. For any other code this override calls
                        // no super and emits nothing, so that path gives the subscriber neither an
                        // item nor a terminal event.
                        if (statusCode == TYPE_VOLLEY_ERROR) {
                            subscriber.onError(new Throwable(getErrorToast()));
                        }
                    }
                });
            }
        });
    }

    /**
     * 购物车数量
     *
     * @param deliveryTypeId
     * @param pickStoreId
     * @param regionCode
     * @return
     */
    public Observable<Integer> getShopCartCount(final String deliveryTypeId, final String pickStoreId,
                                                final String regionCode) {
        // The delivery type, pickup store and region are forwarded as strings, and only the count
        // is kept from the reply.
        return RxRequest.rxRequest(mContext, new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(final Subscriber<? super Integer> subscriber) {
                RequestApi.getInstance().getShopCartCount(deliveryTypeId, pickStoreId, regionCode, new StandardCallback(mContext, true) {
                    @Override
                    public void onResult(BaseAnalysis analyser) throws Exception {
                        // Reads the integer field num from the result rather than parsing a bean.
                        // For example, a result of {"num":3} emits 3 and then completes.
                        int num = analyser.getIntFromResult("num");
                        subscriber.onNext(num);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        super.onError(baseAnalysis);
                        subscriber.onError(new Throwable(baseAnalysis.msg()));
                    }

                    @Override
                    public void onError(int statusCode) {
                        if (statusCode == TYPE_VOLLEY_ERROR) {
                            subscriber.onError(new Throwable(getErrorToast()));
                        }
                    }
                });
            }
        });
    }

    /**
     * Sends the same four keys that getCartItemCountInfo and submitNewShoppingCartCalc also take:
     * delivery type, pickup store, region and scan-purchase store. The reply is parsed whole into
     * a ShopCartRequestBean.
     */
    public Observable<ShopCartRequestBean> getCartItemList(final String deliveryTypeId, final String pickStoreId,
                                                           final String regionCode, final String scanPurchaseStoreId) {
        return RxRequest.rxRequest(mContext, new Observable.OnSubscribe<ShopCartRequestBean>() {
            @Override
            public void call(final Subscriber<? super ShopCartRequestBean> subscriber) {
                RequestApi.getInstance().getCartItemList(deliveryTypeId, pickStoreId, regionCode, scanPurchaseStoreId, new StandardCallback(mContext, true) {
                    @Override
                    public void onResult(BaseAnalysis analyser) throws Exception {
                        ShopCartRequestBean requestBean = JsonAnalysis.getInstance().
                                fromJson(analyser.getResult(), ShopCartRequestBean.class);
                        subscriber.onNext(requestBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        super.onError(baseAnalysis);
                        subscriber.onError(new Throwable(baseAnalysis.msg()));
                    }

                    @Override
                    public void onError(int statusCode) {
                        if (statusCode == TYPE_VOLLEY_ERROR) {
                            subscriber.onError(new Throwable(getErrorToast()));
                        }
                    }
                });
            }
        });
    }

    /**
     * Keyed by one cart item id and a delivery type. getCartPromotionCount sends the same pair but
     * keeps only a count, while this method parses the full reply into a
     * ShopCartGoodsPromotionRequestBean.
     */
    public Observable<ShopCartGoodsPromotionRequestBean> getCartPromotionList(final String cartItemId, final String deliveryTypeId) {
        return RxRequest.rxRequest(mContext, new Observable.OnSubscribe<ShopCartGoodsPromotionRequestBean>() {
            @Override
            public void call(final Subscriber<? super ShopCartGoodsPromotionRequestBean> subscriber) {
                RequestApi.getInstance().getCartPromotionList(cartItemId, deliveryTypeId, new StandardCallback(mContext, true) {
                    @Override
                    public void onResult(BaseAnalysis analyser) throws Exception {
                        ShopCartGoodsPromotionRequestBean requestBean = JsonAnalysis.getInstance().
                                fromJson(analyser.getResult(), ShopCartGoodsPromotionRequestBean.class);
                        subscriber.onNext(requestBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        super.onError(baseAnalysis);
                        subscriber.onError(new Throwable(baseAnalysis.msg()));
                    }

                    @Override
                    public void onError(int statusCode) {
                        if (statusCode == TYPE_VOLLEY_ERROR) {
                            subscriber.onError(new Throwable(getErrorToast()));
                        }
                    }
                });
            }
        });
    }

    /**
     * 购物车商品换促销数量
     *
     * @param cartItemId
     * @param deliveryTypeId
     * @return
     */
    public Observable<Integer> getCartPromotionCount(final String cartItemId,
                                                     final String deliveryTypeId) {
        return RxRequest.rxRequest(mContext, new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(final Subscriber<? super Integer> subscriber) {
                RequestApi.getInstance().getCartPromotionCount(cartItemId, deliveryTypeId, new StandardCallback(mContext, true) {
                    @Override
                    public void onResult(BaseAnalysis analyser) throws Exception {
                        // Same pattern as getShopCartCount, but reads the promotionCount field.
                        // For example, {"promotionCount":2} emits 2.
                        int promotionCount = analyser.getIntFromResult("promotionCount");
                        subscriber.onNext(promotionCount);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        super.onError(baseAnalysis);
                        subscriber.onError(new Throwable(baseAnalysis.msg()));
                    }

                    @Override
                    public void onError(int statusCode) {
                        if (statusCode == TYPE_VOLLEY_ERROR) {
                            subscriber.onError(new Throwable(getErrorToast()));
                        }
                    }
                });
            }
        });
    }

    /**
     * 切换购物车中商品的促销
     *
     * @param itemCartId
     * @param promotionId
     * @param promotionType
     * @return
     */
    public Observable<String> submitSwitchCartPromotion(final String itemCartId, final String promotionId,
                                                        final String promotionType) {

        // Takes the cart item id with the chosen promotion id and type, all as strings. Nothing
        // here checks that the pair matches a promotion returned by getCartPromotionList.
        return RxRequest.rxRequest(mContext, new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                RequestApi.getInstance().submitSwitchCartPromotion(itemCartId, promotionId, promotionType, new StandardCallback(mContext, true) {
                    @Override
                    public void onResult(BaseAnalysis analyser) throws Exception {
                        // The result text is emitted unparsed, so the subscriber decides how to
                        // read it.
                        String result = analyser.getResult();
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        super.onError(baseAnalysis);
                        subscriber.onError(new Throwable(baseAnalysis.msg()));
                    }

                    @Override
                    public void onError(int statusCode) {
                        if (statusCode == TYPE_VOLLEY_ERROR) {
                            subscriber.onError(new Throwable(getErrorToast()));
                        }
                    }
                });
            }
        });
    }

    /**
     * 获取购物车商品选中状态
     *
     * @param jsonItemCartIds
     * @return
     */
    public Observable<ShopCartAmountRequestBean> submitCartItemStatistics(final String jsonItemCartIds) {
        // jsonItemCartIds is forwarded as text that is already serialised. This model builds no
        // JSON itself, so the caller must supply the format the endpoint expects.
        return RxRequest.rxRequest(mContext, new Observable.OnSubscribe<ShopCartAmountRequestBean>() {
            @Override
            public void call(final Subscriber<? super ShopCartAmountRequestBean> subscriber) {
                RequestApi.getInstance().submitCartItemStatistics(jsonItemCartIds, new StandardCallback(mContext, true) {
                    @Override
                    public void onResult(BaseAnalysis analyser) throws Exception {
                        // The reply is parsed into a ShopCartAmountRequestBean, holding the totals
                        // the server returns for the listed cart items.
                        ShopCartAmountRequestBean requestBean = JsonAnalysis
                                .getInstance().fromJson(analyser.getResult(), ShopCartAmountRequestBean.class);
                        subscriber.onNext(requestBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        super.onError(baseAnalysis);
                        subscriber.onError(new Throwable(baseAnalysis.msg()));
                    }

                    @Override
                    public void onError(int statusCode) {
                        if (statusCode == TYPE_VOLLEY_ERROR) {
                            subscriber.onError(new Throwable(getErrorToast()));
                        }
                    }
                });
            }
        });
    }

    /**
     * 购物车商品数量加减的时候获取数量信息
     *
     * @param itemCartId
     * @param itemNum
     * @param deliveryTypeId
     * @param pickStoreId
     * @param regionCode
     * @param scanPurchaseStoreId
     * @return
     */
    public Observable<ShopCartGoodsBean> getCartItemCountInfo(final String itemCartId, final String itemNum,
                                                              final String deliveryTypeId, final String pickStoreId, final String regionCode,
                                                              final String scanPurchaseStoreId) {
        // itemNum arrives as a String and is forwarded with no numeric or range check, together
        // with the same four location keys used by getCartItemList.
        return RxRequest.rxRequest(mContext, new Observable.OnSubscribe<ShopCartGoodsBean>() {
            @Override
            public void call(final Subscriber<? super ShopCartGoodsBean> subscriber) {
                RequestApi.getInstance().getCartItemCountInfo(itemCartId, itemNum,
                        deliveryTypeId, pickStoreId, regionCode, scanPurchaseStoreId,
                        new StandardCallback(mContext, true) {
                            @Override
                            public void onResult(BaseAnalysis analyser) {
                                // Unlike most onResult overrides here, this one declares no
                                // checked exception. The parse and both emits run directly inside
                                // it.
                                ShopCartGoodsBean requestBean = JsonAnalysis
                                        .getInstance().fromJson(analyser.getResult(), ShopCartGoodsBean.class);
                                subscriber.onNext(requestBean);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onError(BaseAnalysis baseAnalysis) {
                                super.onError(baseAnalysis);
                                subscriber.onError(new Throwable(baseAnalysis.msg()));
                            }

                            @Override
                            public void onError(int statusCode) {
                                if (statusCode == TYPE_VOLLEY_ERROR) {
                                    subscriber.onError(new Throwable(getErrorToast()));
                                }
                            }
                        });
            }
        });
    }

    /**
     * 购物车结算 计算
     *
     * @param jsonItemCartIds
     * @param deliveryTypeId
     * @param pickStoreId
     * @param regionCode
     * @param scanPurchaseStoreId
     * @return
     */
    public Observable<String> submitNewShoppingCartCalc(final String jsonItemCartIds, final String deliveryTypeId,
                                                        final String pickStoreId, final String regionCode,
                                                        final String scanPurchaseStoreId) {
        // Differs from the other methods in three ways. The customer id is added from Constants,
        // the callback is built with false instead of true, and the BaseAnalysis error path below
        // does not call super.onError.
        return RxRequest.rxRequest(mContext, new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                // String.valueOf converts whatever Constants.getCustomerId() returns into text
                // before it is sent, so an id of 42 goes out as "42".
                RequestApi.getInstance().submitNewShoppingCartCalc(String.valueOf(Constants.getCustomerId()), jsonItemCartIds, deliveryTypeId,
                        pickStoreId, regionCode, scanPurchaseStoreId, new StandardCallback(mContext, false) {
                            @Override
                            public void onResult(BaseAnalysis analyser) throws Exception {
                                // Emits the raw result text of the calculation without mapping it
                                // to a bean.
                                subscriber.onNext(analyser.getResult());
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onError(BaseAnalysis baseAnalysis) {
                                // The Throwable's message is the entire response JSON as text, not
                                // msg(). The subscriber can then read any field of the failed
                                // calculation from the message. Because super is skipped, none of
                                // StandardCallback's default error handling runs on this path.
                                subscriber.onError(new Throwable(baseAnalysis.getJson().toString()));
                            }

                            @Override
                            public void onError(int statusCode) {
                                if (statusCode == TYPE_VOLLEY_ERROR) {
                                    subscriber.onError(new Throwable(getErrorToast()));
                                }
                            }
                        });
            }
        });
    }

    /**
     * Forwards all eleven arguments unchanged and in the same order to
     * RequestApi.SubmitAddShoppingCart. The parameter named promtionId fills the slot just before
     * promotionType.
     */
    public Observable<String> SubmitAddShoppingCart(final String itemId, final String itemCount, final String skuId,
                                                    final String liveId, final String liveType, final String stockType,
                                                    final String regionCode, final String scanPurchaseStoreId, final String processingId,
                                                    final String promtionId, final String promotionType) {
        return RxRequest.rxRequest(mContext, new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                RequestApi.getInstance().SubmitAddShoppingCart(itemId, itemCount, skuId,
                        liveId, liveType, stockType, regionCode, scanPurchaseStoreId, processingId, promtionId, promotionType, new StandardCallback(mContext, true) {
                            @Override
                            public void onResult(BaseAnalysis analyser) throws Exception {
                                // Only the itemCartId string is taken from the reply and the other
                                // fields are dropped. This is the id later used by the promotion,
                                // count and delete calls.
                                String itemCartId = analyser.getStringFromResult("itemCartId");
                                subscriber.onNext(itemCartId);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onError(BaseAnalysis baseAnalysis) {
                                super.onError(baseAnalysis);
                                subscriber.onError(new Throwable(baseAnalysis.msg()));
                            }

                            @Override
                            public void onError(int statusCode) {
                                if (statusCode == TYPE_VOLLEY_ERROR) {
                                    subscriber.onError(new Throwable(getErrorToast()));
                                }
                            }
                        });
            }
        });
    }

    /**
     * itemCartIds is sent as one string, so removing several items depends on how the caller has
     * joined their ids. The raw result text is emitted on success.
     */
    public Observable<String> deleteCartItem(final String itemCartIds) {
        return RxRequest.rxRequest(mContext, new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                RequestApi.getInstance().deleteCartItem(itemCartIds, new StandardCallback(mContext, true) {
                    @Override
                    public void onResult(BaseAnalysis analyser) throws Exception {
                        // The result text is passed through as is, and the subscriber gets no
                        // parsed confirmation of which items were removed.
                        subscriber.onNext(analyser.getResult());
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        super.onError(baseAnalysis);
                        subscriber.onError(new Throwable(baseAnalysis.msg()));
                    }

                    @Override
                    public void onError(int statusCode) {
                        if (statusCode == TYPE_VOLLEY_ERROR) {
                            subscriber.onError(new Throwable(getErrorToast()));
                        }
                    }
                });
            }
        });
    }


    /**
     * Clears the only field. Subscriptions that start after this build their StandardCallback, and
     * pass RxRequest, a null context. Observables that are already running keep the callback they
     * have already created.
     */
    @Override
    public void onDestroy() {
        this.mContext = null;
    }
}
