/*
 * Presenter for the product detail screen. It sends requests through ProductDetailDataWork or
 * RequestApi, turns each JSON result into a bean with JsonAnalysis, and passes it to whichever
 * contract or listener was set. The setters must run before any request whose callback uses that
 * field, because the callbacks call the fields directly. submitBuyItem builds an H5 query string
 * from the request map and the response. joinGroupImmediately builds group parameters, buys
 * through ProductOperator using parameters from GroupOperator, and turns the purchase codes into
 * join-group codes for detailContract.
 */
package app.zalletix.presenter.productDetail;

import android.app.Activity;
import android.content.ContentValues;
import android.view.View;

import app.zalletix.api.RequestApi;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.coupon.CashCouponBean;
import app.zalletix.model.javabean.liveShow.LiveInfoBean;
import app.zalletix.model.javabean.productDetail.ProDetailBean;
import app.zalletix.model.javabean.productDetail.ProDetailPackageInfoBean;
import app.zalletix.model.javabean.productDetail.ProEvaluationInfoBean;
import app.zalletix.model.javabean.productDetail.PromotionTagListBean;
import app.zalletix.presenter.groupon.GroupOperator;
import app.zalletix.utils.SysHelper;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc:商品详情中的网络请求
 */
public class ProductPresenter {
    /**
     * Created once in the constructor and used by the detail, tag, coupon, live and evaluation
     * requests.
     */
    private ProductDetailDataWork dataWork;
    private PackageListListener packageListListener;
    private CollectCallbackListener collectCallbackListener;
    /**
     * Used as the context for every StandardCallback, for ProductOperator and GroupOperator, and
     * for the store id lookup.
     */
    private Activity context;
    /**
     * Receives the detail, tag, coupon, live, evaluation, error and join-group results.
     */
    private ProductDetailContract detailContract;
    /**
     * Receives the cart, buy and bargain results from the SKU requests.
     */
    private ProSkuDialogContract proDialogContract;

    public void setPackageListListener(PackageListListener packageListListener) {
        this.packageListListener = packageListListener;
    }

    public void setCollectCallbackListener(CollectCallbackListener collectCallbackListener) {
        this.collectCallbackListener = collectCallbackListener;
    }

    public void setDetailContract(ProductDetailContract detailContract) {
        this.detailContract = detailContract;
    }

    public void setProDialogContract(ProSkuDialogContract proDialogContract) {
        this.proDialogContract = proDialogContract;
    }

    public ProductPresenter(Activity context){
        this.context = context;
        this.dataWork = new ProductDetailDataWork();
    }

    /**
     * 获取商品详情
     * @param customerId
     * @param itemId
     * @param lon
     * @param lat
     * @param StockType
     * @param regionCode
     * @param barginId
     */
    public void getUpdateItemDetail(String customerId, String itemId,
                                    double lon, double lat, String StockType, String regionCode,final String barginId){
        // On success the whole result is parsed into a ProDetailBean. Failures with an int type
        // are ignored; a server error runs the default handling first and then reaches
        // detailContract.error.
        dataWork.getUpdateItemDetail(customerId, itemId, lon, lat, StockType, regionCode, barginId,new StandardCallback(context, false ,false) {
            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {
                ProDetailBean proDetailModel = JsonAnalysis.getInstance().fromJson(analysis.getResult(), ProDetailBean.class);
                detailContract.getProductDetailBean(proDetailModel);
            }

            @Override
            public void onError(int type) {}

            @Override
            public void onError(BaseAnalysis baseAnalysis) {
                super.onError(baseAnalysis);
                detailContract.error(baseAnalysis);
            }
        });
    }

    /**
     * 获取商品促销标签
     * @param itemId
     */
    public void getItemPromotionTagInfo(String itemId){
        // Only success reaches the contract; on an int-type failure the view is not told.
        dataWork.getItemPromotionTagInfo(itemId,new StandardCallback(context) {
            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {
                PromotionTagListBean promotionTagListBean = JsonAnalysis.getInstance().fromJson(analysis.getResult(), PromotionTagListBean.class);
                detailContract.itemPromotionTagInfo(promotionTagListBean);
            }
            @Override
            public void onError(int type){}
        });
    }

    /**
     * 获取对应商品优惠券
     * @param customerId
     * @param localItemId
     */
    public void getItemCouponList(String customerId, String localItemId){
        dataWork.getItemCouponList(customerId, localItemId, new StandardCallback(context) {
            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {
                // The usable and unusable coupons are read from two separate keys of the result
                // and delivered together.
                List<CashCouponBean> availableCouponList = JsonAnalysis.getInstance().listFromJson(analysis.getStringFromResult("availableCouponList")
                        , CashCouponBean.class);
                List<CashCouponBean> inAvailableCouponList = JsonAnalysis.getInstance().listFromJson(analysis.getStringFromResult("inAvailableCouponList")
                        , CashCouponBean.class);
                detailContract.itemCouponList(availableCouponList, inAvailableCouponList);
            }
            @Override
            public void onError(int type) {
                // Reports two nulls so the view can tell a failed request apart from empty lists.
                detailContract.itemCouponList(null, null);
            }
        });
    }

    public void getItemLiveInfo(int customerId, String itemId){
        // Both kinds of failure report null, so the view always gets an answer.
        dataWork.getItemLiveInfo(customerId, itemId, new StandardCallback(context, false, false) {
            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {
                List<LiveInfoBean> liveInfoBeenList = JsonAnalysis.getInstance().listFromJson(analysis.getStringFromResult("liveList")
                        , LiveInfoBean.class);
                detailContract.itemLiveInfo(liveInfoBeenList);
            }

            @Override
            public void onError(int type) {
                detailContract.itemLiveInfo(null);
            }

            @Override
            public void onError(BaseAnalysis baseAnalysis) {
                super.onError(baseAnalysis);
                detailContract.itemLiveInfo(null);
            }
        });
    }

    /**
     * 获取商品评价
     * @param customerId
     * @param itemId
     */
    public void getItemEvaluationInfo(int customerId, String itemId){
        // Success gives the parsed evaluation bean; an int-type failure gives null.
        dataWork.getItemEvaluationInfo(customerId, itemId, new StandardCallback(context, false, false) {
            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {
                ProEvaluationInfoBean evaluationInfoBean = JsonAnalysis.getInstance().fromJson(analysis.getResult(), ProEvaluationInfoBean.class);
                detailContract.itemEvaluationInfo(evaluationInfoBean);
            }
            @Override
            public void onError(int type) {
                detailContract.itemEvaluationInfo(null);
            }
        });
    }

    /**
     * 提交商品收藏
     * @param customerId
     * @param proType
     * @param proId
     * @param favorType
     */
    public void submitNewCustomerFavor(int customerId, int proType, String proId, int favorType){
        // The numeric customer id is sent as a string by concatenation. Only success notifies the
        // collect listener.
        RequestApi.getInstance().submitNewCustomerFavor(proType, customerId + "", proId, favorType, new StandardCallback(context) {
            @Override
            public void onResult(BaseAnalysis analysis)  throws Exception{
                collectCallbackListener.requestSuccess();
            }
            @Override
            public void onError(int type) {}
        });
    }

    /**
     * 获取组合产品的信息
     * @param itemId
     */
    public void getPackageItemInfo(String itemId){
        // The customer id comes from Constants, not from a parameter; only success reaches
        // packageListListener.
        RequestApi.getInstance().getItemPackageInfo(Constants.getCustomerId() + "", itemId
                , new StandardCallback(context,false ,false) {
                    @Override
                    public void onResult(BaseAnalysis analysis) throws Exception {
                        ProDetailPackageInfoBean packageInfoBean = JsonAnalysis.getInstance().fromJson(analysis.getResult(), ProDetailPackageInfoBean.class);
                        packageListListener.packageItemInfoCallback(packageInfoBean);
                    }
                    @Override
                    public void onError(int type) {}
                });
    }

    /*以下是sku的网络请求*/
    /**
     * 商品加入购物车
     * @param view
     * @param addCartParamMap
     */
    public void submitShopCart(View view, final Map<String, String> addCartParamMap) {
        // On success the dialog gets the quantity from this request's ItemCount entry, parsed by
        // BaseParser.parseInt, not a value from the response.
        RequestApi.getInstance().addProCart(addCartParamMap, new StandardCallback(context, true, true) {
                    public void onResult(BaseAnalysis analysis) throws Exception {
                        proDialogContract.addCartSuccess(BaseParser.parseInt(0, addCartParamMap.get("ItemCount")));
                    }
                    public void onError(int type) {
                    }
                }.setSafeBtn(view)
        );
    }

    /**
     * 购买商品
     * @param view
     * @param proDetailBean
     * @param operationType
     * @param buyParamMap
     */
    public void submitBuyItem(View view, final ProDetailBean proDetailBean, final int operationType, final Map<String, String> buyParamMap) {
        // On success the H5 parameter string is built from this request's map plus the response
        // and handed to the dialog.
        RequestApi.getInstance().submitBuyItem(buyParamMap, new StandardCallback(context, false, false) {
            public void onResult(BaseAnalysis analysis) throws Exception {
                String h5Params = getBugH5Params(buyParamMap, operationType, proDetailBean, analysis);
                proDialogContract.buyResult(h5Params);
            }
            public void onError(int type) {

            }
            @Override
            public void onError(BaseAnalysis baseAnalysis) {
                super.onError(baseAnalysis);
                // A server error that still carries a result gets a full H5 string; one without a
                // result gets an empty string.
                if (!StringUtils.isEmpty(baseAnalysis.getResult())) {
                    proDialogContract.contractError(1, baseAnalysis
                            , getBugH5Params(buyParamMap, operationType, proDetailBean, baseAnalysis));
                } else {
                    proDialogContract.contractError(1, baseAnalysis, "");
                }
            }
        }.setSafeBtn(view));
    }

    /**
     * @desc:创建购买商品的h5页面的搜索内容串！
     * @param selectValue :规格页得到的搜索内容
     * @param operType:操作类型
     * @return :搜索内容
     */
    private String getBugH5Params(Map<String, String> selectValue, int operType, ProDetailBean proDetailModel, BaseAnalysis analysis) {
        // Unlike ProductOperator.generateOrderParams, this string starts with '&' and has no
        // checked flag. For example, ItemCount "1", SkuId "9", ItemId "100" and no LiveId give
        // "&cartItemDtos[0].addQuantity=1&cartItemDtos[0].skuId=9&cartItemDtos[0].businessItemId=100&liveId=&liveWatchType=…".
        StringBuffer result = new StringBuffer();

        result.append(String.format("&cartItemDtos[0].addQuantity=%s", selectValue.get("ItemCount")));
        result.append(String.format("&cartItemDtos[0].skuId=%s", selectValue.get("SkuId")));
        result.append(String.format("&cartItemDtos[0].businessItemId=%s", selectValue.get("ItemId")));
        result.append(String.format("&liveId=%s", StringUtils.isEmpty(selectValue.get("LiveId")) ? "" : selectValue.get("LiveId")));
        result.append(String.format("&liveWatchType=%s", StringUtils.isEmpty(selectValue.get("LiveType")) ? "" : selectValue.get("LiveType")));
        // groupActivityId is added only for item type 1 when the operation type is 3.
        if (proDetailModel.getItemType() == 1 && operType == 3) {
            result.append(String.format("&groupActivityId=%s", proDetailModel.getGroupActivityId()));
        }

        try {
            // storeId comes from the response, or from Constants.cust when the response has none.
            // If the result is not valid JSON, the exception is printed and both storeId and
            // authToken are left out.
            JSONObject jsonObject = new JSONObject(analysis.getResult().toString());
            result.append(String.format("&storeId=%s", StringUtils.isEmpty(jsonObject.optString("storeId")) ? Constants.cust.getStoreId() : jsonObject.optString("storeId")));
            String authToken = jsonObject.optString("authToken");
            result.append(String.format("&authToken=")
                    + StringUtils.filterNull(authToken));

        } catch (JSONException e) {
            e.printStackTrace();
        }


        return result.toString();
    }

    /**
     * 购买砍价商品
     * @param view
     * @param buyParamMap
     */
    public void submitBuyBargain(View view, Map<String, String> buyParamMap){
        // The raw result goes to buyResult as is; no H5 parameters are built for bargain
        // purchases.
        RequestApi.getInstance().SubmitBuyBargain(buyParamMap, new StandardCallback(context, false, false) {
                    public void onResult(BaseAnalysis analysis) throws Exception {
                        proDialogContract.buyResult(analysis.getResult());
                    }
                    public void onError(int type) {
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        super.onError(baseAnalysis);
                        proDialogContract.contractError(1, baseAnalysis, "");
                    }
                }.setSafeBtn(view)
        );
    }

    /**
     * 拼团商品立即参团
     * @param proDetailBean
     */
    public void joinGroupImmediately(final ProDetailBean proDetailBean, final Map<String, Object> selectValue) {
        // Only the final join result is used; the start and progress hooks do nothing here.
        GroupOperator.JoinGroupCallback callback = new GroupOperator.JoinGroupCallback() {
            @Override
            public void onStartReqProInfo() {

            }

            @Override
            public void onReqProInfoComplete(int code, ContentValues values) {

            }

            @Override
            public void onStartReqBuyPro() {

            }

            @Override
            public void onJoinIntercepte(int code, ContentValues values) {
                detailContract.joinGroupImmediately(code, values);
            }
        };

        //立即参团
        GroupOperator.JoinGroupOnParams jParams = generateJoinGroupParams(proDetailBean, true);

        // The empty callback hooks above are still called along this path.
        buyProductJoinOrOpenGroup(proDetailBean, jParams, callback, selectValue);
    }

    /**
     * @desc:通过购买的方式，进行参团或者开团
     * @param proDetailBean :商品详情
     * @param jParams :参团开团的参数
     * @param callback :回调
     */
    private void buyProductJoinOrOpenGroup(final ProDetailBean proDetailBean, final GroupOperator.JoinGroupOnParams jParams
            , final GroupOperator.JoinGroupCallback callback, final Map<String, Object> selectValue) {

        // A new operator is made for each call, and the same one both buys and builds the order
        // parameters, so the token saved on success is the one appended there.
        final ProductOperator operator = ProductOperator.getInstance(context);

        //请求购买
        if (callback != null) {
            // Signalled before the buy parameters are built and the request is sent.
            callback.onStartReqBuyPro();
        }

        // GroupOperator turns the detail, the selected SKU values and the join parameters into the
        // purchase request.
        ProductOperator.BuyProParams bParams = GroupOperator.getInstance(context).generateBuyProParams(proDetailBean, selectValue, jParams);
        operator.buyProduct(bParams, new ProductOperator.BuyProIntercetor() {
            @Override
            public void onIntercepte(int code, ContentValues values) {
                // 将购买拦截码转换为参团回调码
                int jCode;
                // Purchase codes become join codes: 9→5, 10→1, 11→2, 12→3, 6 or 7→4, 0→0, and
                // everything else (stock, sold out, limits, ERROR) →6. For example, server status
                // "0011" gives JOIN_GROUP_NOT_PAY 7, which becomes 4.
                if (code == ProductOperator.BuyProIntercetor.WAITTING_GROUP_COMPLETE) {
                    jCode = 5;
                } else if (code == ProductOperator.BuyProIntercetor.GROUP_COMPLETED) {
                    jCode = 1;
                } else if (code == ProductOperator.BuyProIntercetor.GROUP_ACTIVITY_FINISHED) {
                    jCode = 2;
                } else if (code == ProductOperator.BuyProIntercetor.JOIN_GROUP_YET) {
                    jCode = 3;
                    // 参团-已参团
                } else if (code == ProductOperator.BuyProIntercetor.JOIN_GROUP_NOT_PAY || code == ProductOperator.BuyProIntercetor.OPEN_GROUP_ORDER_NOT_PAY) {
                    jCode = 4;
                    // For unpaid orders onResult never ran on this fresh operator, so the
                    // authToken part is built from its initial empty string.
                    values.put("orderParams", operator.generateOrderParams(proDetailBean, selectValue, jParams.headGroupDetailId, jParams.storeId, true));
                    values.put("proType", proDetailBean.getItemType());
                } else if (code == ProductOperator.BuyProIntercetor.NOT_INTERCEPTE) {
                    jCode = 0;
                    // On success onResult has just saved the token, and this call uses it and
                    // clears it.
                    values.put("orderParams", operator.generateOrderParams(proDetailBean, selectValue, jParams.headGroupDetailId, jParams.storeId, true));

                    values.put("proType", proDetailBean.getItemType());
                } else {
                    jCode = 6;
                }

                if (callback != null) {
                    callback.onJoinIntercepte(jCode, values);
                }
            }
        });
    }

    /**
     * @desc:拼团生成参数
     * @param proDetailBean :商品详情
     * @param isJoin :是否是参团
     */
    private GroupOperator.JoinGroupOnParams generateJoinGroupParams(ProDetailBean proDetailBean, boolean isJoin) {
        // The item type is fixed to "1". The coordinates come from the app-wide customer location
        // and the store id from SysHelper.
        GroupOperator.JoinGroupOnParams params = new GroupOperator.JoinGroupOnParams();

        params.customerId = String.valueOf(Constants.getCustomerId());
        params.groupActivityId = proDetailBean.getGroupActivityId();
        params.itemId = proDetailBean.getLocalItemId();
        params.itemType = "1";
        params.longitude = String.valueOf(App.getContext().customerLng);
        params.latitude = String.valueOf(App.getContext().customerLat);
        params.storeId = String.valueOf(SysHelper.getCurrentStoreId(context));

        // Joining uses the first group in the detail's group list, so that list must have at least
        // one entry.
        if (isJoin) {
            //参团
            params.headGroupDetailId = proDetailBean.getGroupList().get(0).getGroupHeadDetailId();
            params.groupId = proDetailBean.getGroupList().get(0).getGroupId();
        } else {
            //开团
            params.headGroupDetailId = "0";
            // "0" is not positive, so buyProduct treats this as an opening purchase: it keeps
            // groupActivityId and sends GroupId 0.
            params.groupId = "0";
        }

        return params;
    }

    /**
     * 组合产品信息的回调
     */
    public interface PackageListListener{
        /**
         * 回调刷新页面
         * @param packageInfoBean 组合产品的信息
         */
        void packageItemInfoCallback(ProDetailPackageInfoBean packageInfoBean);
    }

    /**
     * 收藏商品请求成功回调
     */
    public interface CollectCallbackListener {
        /**
         * 返回成功
         */
        void requestSuccess();
    }
}
