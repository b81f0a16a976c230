/*
 * Runs the shopping cart screen's server calls and hands each result back to the view through its
 * contract callbacks. Every public method builds an Observable from mRequestModel, applies the
 * framework's RxSchedulers.request transformer bound to the context cast to RxAppCompatActivity,
 * and subscribes with an RxSubscriber tied to the view. Three methods fan one request out per cart
 * or per item, store each partial result on the beans and in the ShopCartDataModel singleton, and
 * count responses so that the view is called once, after the last one arrives. Request methods
 * dereference mRequestModel, so they need to run before destroy clears it.
 */
package app.zalletix.view.shopcart;

import android.content.Context;
import android.util.SparseArray;

import app.zalletix.model.javabean.shopcart.DeliveryTypeBean;
import app.zalletix.model.javabean.shopcart.ShopCartActivityBean;
import app.zalletix.model.javabean.shopcart.ShopCartAmountRequestBean;
import app.zalletix.model.javabean.shopcart.ShopCartBean;
import app.zalletix.model.javabean.shopcart.ShopCartGoodsBean;
import app.zalletix.model.javabean.shopcart.ShopCartGoodsPromotionRequestBean;
import app.zalletix.model.javabean.shopcart.ShopCartRequestBean;
import app.zalletix.model.javabean.shopcart.ShopCartRequestTempBean;
import app.zalletix.model.javabean.shoppingCart.DisableGoodsBean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.rxjava.RxSchedulers;
import com.sylarix.androidframe.rxjava.RxSubscriber;
import com.sylarix.androidframe.utils.json.JsonAnalysis;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.functions.Func1;

/**
 * The Context given to the constructor has to be an RxAppCompatActivity, because every request
 * method casts mContext to that type before composing its Observable.
 */
public class ShopCartPresenter extends MvpBasePresenter<ShopCartContract.View> {

    /**
     * Created in the constructor and set to null in destroy; every request in this presenter goes
     * through it.
     */
    private ShopCartRequestModel mRequestModel;

    /**
     * Counts the cart responses received in the latest submitCartItemStatisticsAll call; each call
     * compares its own count with the number of carts to find the final response.
     */
    int mShopCartBeanMapSize = 0;

    public ShopCartPresenter(Context context) {
        super(context);
        mRequestModel = new ShopCartRequestModel(context);
    }

    /**
     * 获取配送方式列表
     *
     * @param longitude 经度
     * @param latitude  纬度
     * @param sortType  排序方式
     */
    public void getNewDeliveryBusinessList(String longitude, String latitude, String sortType) {
        // Fetches delivery options for a location and sort order; only a success reaches the view.
        mRequestModel.getNewDeliveryBusinessList(longitude, latitude, sortType)
                .compose(RxSchedulers.<DeliveryTypeBean>request(((RxAppCompatActivity) mContext)))
                .subscribe(new RxSubscriber<DeliveryTypeBean>(getView()) {
                    @Override
                    public void _onNext(DeliveryTypeBean deliveryTypeBean) {
                        getView().getDeliveryBusinessListFinish(deliveryTypeBean);
                    }

                    // On failure the view receives no callback at all, so it keeps whatever
                    // delivery list it already had.
                    @Override
                    public void _onError(Throwable e) {

                    }
                });
    }

    /**
     * 获取购物车商品
     *
     * @param selectedGoodsMap     已选商品集
     * @param deliveryType         配送方式
     * @param deliverySelfStoreId  门店
     * @param regionId             区域
     * @param deliveryExpressStore 门店id
     */
    public void getCartItemList(final SparseArray<String> selectedGoodsMap, final String deliveryType, final String deliverySelfStoreId, final String regionId, final String deliveryExpressStore) {
        mRequestModel.getShopCartCount(deliveryType, deliverySelfStoreId, regionId);
        // The cart list response does not go straight to the view: it first passes through
        // getCartItemListStatistics, so getCartItemListFinish only fires after the amounts of
        // every cart with selected goods are stored.
        Observable<ShopCartRequestBean> observable = mRequestModel.getCartItemList(deliveryType, deliverySelfStoreId, regionId, deliveryExpressStore);
        observable.flatMap(new Func1<ShopCartRequestBean, Observable<ShopCartRequestBean>>() {
            @Override
            public Observable<ShopCartRequestBean> call(ShopCartRequestBean shopCartRequestBean) {
                return getCartItemListStatistics(shopCartRequestBean, selectedGoodsMap);
            }
        }).compose(RxSchedulers.<ShopCartRequestBean>request(((RxAppCompatActivity) mContext), getView()))
                .subscribe(new RxSubscriber<ShopCartRequestBean>(getView()) {
                    @Override
                    public void _onNext(ShopCartRequestBean shopCartRequestBean) {
                        getView().getCartItemListFinish(shopCartRequestBean);
                    }

                    @Override
                    public void _onError(Throwable e) {
                        // Under flatMap, an error from the list request or from any of the
                        // per-cart amount requests ends the stream here, and the view gets
                        // getCartItemListError instead of a partial list.
                        getView().getCartItemListError();
                    }
                });
    }

    /**
     * 逐个统计各购物车选中商品的价格，最后一个完成后返回原购物车数据
     */
    private Observable<ShopCartRequestBean> getCartItemListStatistics(final ShopCartRequestBean shopCartRequestBean, final SparseArray<String> selectedGoodsMap) {
        // Keeps only carts whose trade type is at most 3 or exactly 11 and whose selected-id
        // string for the given selection map is non-empty. For example, carts of type 1, 5 and 11,
        // each with a selection, yield entries for types 1 and 11 only.
        final ArrayList<ShopCartRequestTempBean> shopCartRequestTempBeen = new ArrayList<>();
        for (ShopCartBean shopCartBean : shopCartRequestBean.getShoppingCartList()) {
            if (shopCartBean.getCartItemTradeType() <= 3 || shopCartBean.getCartItemTradeType() == 11) {
                String jsonItemCartIds = ShopCartDataModel.getInstance().generateSelectIdList(shopCartBean, selectedGoodsMap);
                if (!StringUtils.isEmpty(jsonItemCartIds)) {
                    shopCartRequestTempBeen.add(new ShopCartRequestTempBean(shopCartBean, jsonItemCartIds));
                }
            }
        }

        // The number of amount requests to make, which is also the response count the filter waits
        // for.
        final int position = shopCartRequestTempBeen.size();
        // With no entries the list is emitted unchanged at once; interval().take(0) would complete
        // without emitting, and the view would never receive getCartItemListFinish.
        if (position == 0) {
            return Observable.just(shopCartRequestBean);
        }

        // Shared by all inner requests of this one call, so responses arriving on different
        // threads are counted without losing an increment.
        final AtomicInteger finishedCount = new AtomicInteger();
        // Emits indices 0 to position - 1 spaced 100 ms apart, so requests start staggered rather
        // than all at once; with three entries they begin at 0, 100 and 200 ms.
        return Observable.interval(0, 100L, TimeUnit.MILLISECONDS)
                .take(position)
                .flatMap(new Func1<Long, Observable<ShopCartRequestBean>>() {
                    @Override
                    public Observable<ShopCartRequestBean> call(final Long index) {
                        // The index is always below position because of take(position), so it is a
                        // valid list position.
                        final ShopCartRequestTempBean shopCartRequestTempBean = shopCartRequestTempBeen.get(index.intValue());
                        return mRequestModel.submitCartItemStatistics(shopCartRequestTempBean.getJsonItemCartIds())
                                .map(new Func1<ShopCartAmountRequestBean, Long>() {
                                    @Override
                                    public Long call(ShopCartAmountRequestBean shopCartAmountRequestBean) {
                                        ShopCartBean shopCartBean = shopCartRequestTempBean.getShopCartBean();
                                        // The amount is kept both on the cart bean, which is
                                        // reachable from the returned request bean, and in
                                        // ShopCartDataModel.
                                        shopCartBean.setAmountBean(shopCartAmountRequestBean);
                                        ShopCartDataModel.getInstance().setAmountBean(shopCartBean);
                                        return index;
                                    }
                                })
                                .filter(new Func1<Long, Boolean>() {
                                    // With three entries the first two responses give counts 1 and
                                    // 2 and are dropped; the third gives 3 and passes, whichever
                                    // cart it belongs to.
                                    @Override
                                    public Boolean call(Long aLong) {
                                        // Only the response that completes the count is
                                        // emitted; earlier responses are used only to store
                                        // their amounts. flatMap merges responses in arrival
                                        // order, not index order.
                                        return finishedCount.incrementAndGet() == position;
                                    }
                                })
                                .map(new Func1<Long, ShopCartRequestBean>() {
                                    @Override
                                    public ShopCartRequestBean call(Long aLong) {
                                        // Emits the same request bean received from the list call;
                                        // its carts now carry the amounts set above.
                                        return shopCartRequestBean;
                                    }
                                });
                    }
                });
    }

    /**
     * 计算行可用的优惠
     */
    public void getCartPromotionList(final ShopCartGoodsBean shopCartItemBean, String deliveryTypeStr) {
        // Loads the promotions available to one cart line for the given delivery type.
        mRequestModel.getCartPromotionList(shopCartItemBean.getItemCartId(), deliveryTypeStr)
                .compose(RxSchedulers.<ShopCartGoodsPromotionRequestBean>request(((RxAppCompatActivity) mContext), getView()))
                .subscribe(new RxSubscriber<ShopCartGoodsPromotionRequestBean>(getView()) {
                    @Override
                    public void _onNext(ShopCartGoodsPromotionRequestBean shopCartGoodsPromotionRequestBean) {
                        // The original line bean is passed back along with the response so the
                        // view knows which line the promotions belong to.
                        getView().getCartPromotionListFinish(shopCartItemBean, shopCartGoodsPromotionRequestBean);
                    }

                    @Override
                    public void _onError(Throwable e) {
                        getView().getCartPromotionListError();
                    }
                });
    }

    /**
     * 计算所有购物车优惠信息
     */
    public void getCartPromotionCount(final ShopCartRequestBean shopCartRequestBean, final String deliveryTypeStr) {
        // Gathers every goods line from every activity group of carts with trade type at most 3 or
        // exactly 11; one promotion count request is made per line.
        final ArrayList<ShopCartGoodsBean> shopCartItemBeen = new ArrayList<>();
        for (ShopCartBean shopCartBean : shopCartRequestBean.getShoppingCartList()) {
            if (shopCartBean.getCartItemTradeType() <= 3 || shopCartBean.getCartItemTradeType() == 11) {
                for (ShopCartActivityBean shopCartActivityBean : shopCartBean.getCartActivityItemList()) {
                    shopCartItemBeen.addAll(shopCartActivityBean.getCartItemList());
                }
            }
        }

        final int position = shopCartItemBeen.size();
        // With no lines there is nothing to count, so the view is notified synchronously with the
        // request bean as given.
        if (position == 0) {
            getView().getCartPromotionCountFinish(shopCartRequestBean);
            return;
        }

        // Counts finished promotion requests for this call only; a new counter is made on each
        // call.
        final AtomicInteger finishedCount = new AtomicInteger();
        // Same staggered pattern as the amount requests: one request every 100 ms, indexed into
        // shopCartItemBeen.
        Observable.interval(0, 100L, TimeUnit.MILLISECONDS)
                .take(position)
                .flatMap(new Func1<Long, Observable<ShopCartRequestBean>>() {
                    @Override
                    public Observable<ShopCartRequestBean> call(final Long index) {
                        final ShopCartGoodsBean shopCartGoodsBean = shopCartItemBeen.get(index.intValue());
                        return mRequestModel.getCartPromotionCount(shopCartGoodsBean.getItemCartId(), deliveryTypeStr)
                                .map(new Func1<Integer, Long>() {
                                    @Override
                                    public Long call(Integer promotionCount) {
                                        // Marks the line as having several promotions when the
                                        // server reports more than one; a count of 2 gives "1",
                                        // while 1 or 0 gives "0".
                                        shopCartGoodsBean.setIsMultiPromotion(promotionCount > 1 ? "1" : "0");
                                        return index;
                                    }
                                })
                                .filter(new Func1<Long, Boolean>() {
                                    @Override
                                    public Boolean call(Long aLong) {
                                        // The view is notified once, when the last outstanding
                                        // response arrives.
                                        return finishedCount.incrementAndGet() == position;
                                    }
                                })
                                .map(new Func1<Long, ShopCartRequestBean>() {
                                    @Override
                                    public ShopCartRequestBean call(Long aLong) {
                                        return shopCartRequestBean;
                                    }
                                });
                    }
                }).compose(RxSchedulers.<ShopCartRequestBean>request(((RxAppCompatActivity) mContext)))
                .subscribe(new RxSubscriber<ShopCartRequestBean>(getView()) {
                    @Override
                    public void _onNext(ShopCartRequestBean shopCartRequestBean) {
                        getView().getCartPromotionCountFinish(shopCartRequestBean);
                    }

                    // If any line's request fails, the error ends the stream, the view receives no
                    // getCartPromotionCountFinish, and lines already processed keep their new
                    // flag.
                    @Override
                    public void _onError(Throwable e) {

                    }
                });
    }

    /**
     * 切换优惠
     */
    public void submitSwitchCartPromotion(String itemCartId, String promotionId, String promotionType) {
        // Switches a cart line to another promotion; the string returned by the server is not
        // used, only success or failure is reported.
        mRequestModel.submitSwitchCartPromotion(itemCartId, promotionId, promotionType)
                .compose(RxSchedulers.<String>request((RxAppCompatActivity) mContext, getView()))
                .subscribe(new RxSubscriber<String>(getView()) {
                    @Override
                    public void _onNext(String s) {
                        getView().submitSwitchCartPromotionFinish();
                    }

                    @Override
                    public void _onError(Throwable e) {
                        getView().submitSwitchCartPromotionError();
                    }
                });
    }

    /**
     * 提交选中购物车的商品进行统计价格
     */
    public void submitCartItemStatistics(final ShopCartBean shopCartBean, String jsonItemCartIds, final ShopCartGoodsBean shopCartItemBean) {
        // Recomputes the amount of one cart from the JSON list of its selected line ids.
        mRequestModel.submitCartItemStatistics(jsonItemCartIds)
                .map(new Func1<ShopCartAmountRequestBean, ShopCartBean>() {
                    @Override
                    public ShopCartBean call(ShopCartAmountRequestBean shopCartAmountRequestBean) {
                        shopCartBean.setAmountBean(shopCartAmountRequestBean);
                        // The view receives whatever ShopCartDataModel.setAmountBean returns for
                        // the updated cart, not the response itself.
                        return ShopCartDataModel.getInstance().setAmountBean(shopCartBean);
                    }
                })
                .compose(RxSchedulers.<ShopCartBean>request(((RxAppCompatActivity) mContext), getView()))
                .subscribe(new RxSubscriber<ShopCartBean>(getView()) {
                    @Override
                    public void _onNext(ShopCartBean shopCartBean) {
                        getView().submitCartItemStatisticsFinish(shopCartBean);
                    }

                    @Override
                    public void _onError(Throwable e) {
                        // On failure the view gets back the cart and the line that triggered the
                        // recalculation, so it can act on that line.
                        getView().submitCartItemStatisticsError(shopCartBean, shopCartItemBean);
                    }
                });
    }

    /**
     * 提交多个选中购物车的商品进行统计价格
     */
    public void submitCartItemStatisticsAll(final ShopCartRequestBean shopCartRequestBean) {
        // Unlike getCartItemListStatistics, carts are included here even when their selected-id
        // string is empty, provided their trade type is at most 3 or exactly 11. Because the map
        // is keyed by cart bean, two carts that are equal as keys keep only the later entry.
        List<ShopCartBean> shopCartBeans = shopCartRequestBean.getShoppingCartList();
        final HashMap<ShopCartBean, String> shopCartBeanMap = new HashMap<>();
        for (ShopCartBean shopCartBean : shopCartBeans) {
            if (shopCartBean.getCartItemTradeType() <= 3 || shopCartBean.getCartItemTradeType() == 11) {
                String selectedGoodsIds = ShopCartDataModel.getInstance().generateSelectIdList(shopCartBean);
                shopCartBeanMap.put(shopCartBean, selectedGoodsIds);
            }
        }

        // position is the number of amount requests; the shared field is reset and a fresh counter
        // is made before any request starts.
        final int position = shopCartBeanMap.size();
        mShopCartBeanMapSize = 0;
        final AtomicInteger responseCount = new AtomicInteger();
        // With no eligible carts no request is sent, and the view is told through the error
        // callback.
        if (position == 0) {
            getView().submitCartItemStatisticsAllError();
            return;
        }

        // All requests start together, without the 100 ms spacing used elsewhere, and in HashMap
        // iteration order, which is not the list order.
        Observable.from(shopCartBeanMap.entrySet())
                .flatMap(new Func1<Map.Entry<ShopCartBean, String>, Observable<Integer>>() {
                    @Override
                    public Observable<Integer> call(Map.Entry<ShopCartBean, String> shopCartBeanStringEntry) {
                        final ShopCartBean shopCartBean = shopCartBeanStringEntry.getKey();
                        String jsonItemCartIds = shopCartBeanStringEntry.getValue();
                        return mRequestModel.submitCartItemStatistics(jsonItemCartIds)
                                .map(new Func1<ShopCartAmountRequestBean, ShopCartBean>() {
                                    @Override
                                    public ShopCartBean call(ShopCartAmountRequestBean shopCartAmountRequestBean) {
                                        shopCartBean.setAmountBean(shopCartAmountRequestBean);
                                        return ShopCartDataModel.getInstance().setAmountBean(shopCartBean);
                                    }
                                })
                                .map(new Func1<ShopCartBean, Integer>() {
                                    @Override
                                    public Integer call(ShopCartBean shopCartBean) {
                                        // Counts responses for this call; the field mirrors the
                                        // latest count so it can be read outside the stream.
                                        int count = responseCount.incrementAndGet();
                                        mShopCartBeanMapSize = count;
                                        return count;
                                    }
                                });
                    }
                })
                .filter(new Func1<Integer, Boolean>() {
                    @Override
                    public Boolean call(Integer count) {
                        // Only the response that brings the count to the number of carts passes;
                        // with four carts, counts 1 to 3 are dropped and 4 is emitted once.
                        return count == position;
                    }
                })
                .map(new Func1<Integer, ShopCartRequestBean>() {
                    @Override
                    public ShopCartRequestBean call(Integer aLong) {
                        // Every cart's amount has been stored by this point, so the original
                        // request bean is emitted carrying them.
                        return shopCartRequestBean;
                    }
                })
                .compose(RxSchedulers.<ShopCartRequestBean>request(((RxAppCompatActivity) mContext), getView()))
                .subscribe(new RxSubscriber<ShopCartRequestBean>(getView()) {
                    @Override
                    public void _onNext(ShopCartRequestBean result) {
                        getView().submitCartItemStatisticsAll(result);
                    }

                    @Override
                    public void _onError(Throwable e) {
                        getView().submitCartItemStatisticsAllError();
                    }
                });
    }

    /**
     * 删除购物车某一个商品
     */
    public void deleteCartItem(String delGoodsId) {
        // Deletes the goods given by the id string; the response string is ignored, and on failure
        // the view gets no callback.
        mRequestModel.deleteCartItem(delGoodsId)
                .compose(RxSchedulers.<String>request(((RxAppCompatActivity) mContext), getView(), true))
                .subscribe(new RxSubscriber<String>(getView()) {
                    @Override
                    public void _onNext(String o) {
                        getView().deleteCartItemFinish();
                    }

                    @Override
                    public void _onError(Throwable e) {

                    }
                });
    }

    /**
     * 清空一条购物车所属无效商品
     */
    public void clearExceptionGoods(ShopCartBean shopCartBean) {
        // Builds the id string of the cart's invalid goods and deletes them through
        // deleteCartItem, so the view again sees deleteCartItemFinish on success.
        String exceptionGoodsIds = ShopCartDataModel.getInstance().generateExceptionGoodsIds(shopCartBean);
        deleteCartItem(exceptionGoodsIds);
    }

    /**
     * 获取数量等信息
     */
    public void getCartItemCountInfo(final ShopCartGoodsBean shopCartGoodsBean, String itemNum, String deliveryType, String deliverySelfStoreId, String regionId, String deliveryExpressStore, final ShopCartBean mShopCartBean) {
        // Sends a new quantity for one cart line together with the delivery context and copies the
        // server's answer onto the local line bean.
        mRequestModel.getCartItemCountInfo(shopCartGoodsBean.getItemCartId(), itemNum, deliveryType, deliverySelfStoreId, regionId, deliveryExpressStore)
                .compose(RxSchedulers.<ShopCartGoodsBean>request(((RxAppCompatActivity) mContext), getView(), true))
                .subscribe(new RxSubscriber<ShopCartGoodsBean>(getView()) {
                    @Override
                    public void _onNext(ShopCartGoodsBean o) {
                        String promotionLimitQuantityTips = o.getPromotionLimitQuantityTips();
                        shopCartGoodsBean.setItemNum(o.getItemNum());
                        shopCartGoodsBean.setPromotionLimitQuantityTips(o.getPromotionLimitQuantityTips());
                        // The server's tips decide which price is shown: with no tips the line
                        // takes the response's member price, otherwise the response's VIP price is
                        // stored as the member price. For example, tips "" with member price 10
                        // and VIP price 8 gives 10, while any non-empty tips give 8.
                        if (StringUtils.isEmpty(promotionLimitQuantityTips)) {
                            shopCartGoodsBean.setMemberPrice(o.getMemberPrice());
                        } else {
                            shopCartGoodsBean.setMemberPrice(o.getVipPrice());
                        }
                        // The view receives the updated local bean and the cart passed in, not the
                        // response object.
                        getView().getCartItemCountInfoFinish(mShopCartBean, shopCartGoodsBean);
                    }

                    @Override
                    public void _onError(Throwable e) {

                    }
                });
    }

    /**
     * 提交购物车结算
     *
     * @param selectIds            选中商品id
     * @param deliveryType         配送类型
     * @param deliverySelfStoreId  门店id
     * @param regionId             地区id
     * @param deliveryExpressStore 门店id
     * @param goodsBeans           购物车商品
     */
    public void submitNewShoppingCartCalc(String selectIds, String deliveryType, String deliverySelfStoreId, String regionId, String deliveryExpressStore, final List<ShopCartGoodsBean> goodsBeans) {
        // Submits the selected ids for checkout; on success the server's string and the goods list
        // passed in go to the view.
        mRequestModel.submitNewShoppingCartCalc(selectIds, deliveryType, deliverySelfStoreId, regionId, deliveryExpressStore)
                .compose(RxSchedulers.<String>request(((RxAppCompatActivity) mContext), getView(), true))
                .subscribe(new RxSubscriber<String>(getView()) {
                    @Override
                    public void _onNext(String o) {
                        getView().submitShopCartCalcFinish(o, goodsBeans);
                    }

                    @Override
                    public void _onError(Throwable e) {
                        // The error message is parsed as JSON to find a business error; a message
                        // that does not parse leaves jsonObject null.
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = JSON.parseObject(e.getMessage());
                        } catch (RuntimeException parseError) {
                            // not a business error message
                        }
                        // Errors with no JSON business payload end here with no view callback.
                        if (jsonObject == null) {
                            return;
                        }
                        String code = jsonObject.getString("Code");// code for business error

                        // Code "001" only shows the server's Message text as a toast.
                        if ("001".equals(code)) {// 用于提交购物车 商品状态异常提示
                            getView().showToast(jsonObject.getString("Message"));
                        } else if ("002".equals(code)) {// 用于提交购物车 商品状态异常提示，并删除相应的商品
                            // Code "002" turns the Result field into a DisableGoodsBean and shows
                            // it in a dialog; any other code gets no view callback.
                            DisableGoodsBean disableGoodsBean = JsonAnalysis.getInstance().fromJson(jsonObject.getString("Result"), DisableGoodsBean.class);
                            getView().showCheckGoodsStatusDialog(disableGoodsBean);
                        }
                    }
                });
    }


    /**
     * 解除引用
     */
    @Override
    public void destroy() {
        // Clears the request model, so any request method called after this dereferences null.
        mRequestModel = null;
    }
}
