/*
 * Builds one product's purchase request from the product-detail data and sends it. It then turns
 * the server's answer into an integer code, which it hands to a BuyProIntercetor listener.
 * buyProduct keeps only one of the group id and the group activity id, posts the map through
 * RequestApi.submitBuyItem, and on success saves the returned authToken in the instance.
 * generateOrderParams appends that token to an order query string and then clears it, so it
 * belongs after a successful buyProduct on the same instance. Some error statuses are reported
 * only when the request carried a positive activity id or group id.
 */
package app.zalletix.presenter.productDetail;

import android.content.ContentValues;
import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.model.javabean.productDetail.ProDetailBean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.StandardCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * @desc:商品详情中，一系列操作的类！
 */
public class ProductOperator {
    /**
     * Used only to build the StandardCallback in buyProduct.
     */
    private Context context;
    /*用于拼接h5页面参数的authToken*/
    private String mAuthToken = "";
    /**
     * Private, so instances come only from getInstance.
     */
    private ProductOperator(Context context){
        this.context = context;
    }

    /**
     * Returns a fresh instance on every call, not a shared one. A token saved by one instance's
     * buyProduct is therefore never visible to another instance.
     */
    public static ProductOperator getInstance(Context activity){
        return createOperator(activity);
    }

    /**
     * The lock covers only this construction; each caller still gets its own new object.
     */
    private synchronized static ProductOperator createOperator(Context activity){
        return new ProductOperator(activity);
    }

    /**
     * @desc:创建购买商品的搜索内容串！
     * @param proDetail :商品详情中一系列信息
     * @param skuData :sku显示的信息
     * @param headGroupId :拼团的头ID
     * @return :搜索内容
     */
    public String generateOrderParams(ProDetailBean proDetail, Map<String, Object> skuData, String headGroupId, String storeId, boolean isGroup) {
        // The first pair has no leading '&', so the result is a complete query string. For
        // example, ItemCount 2 and SkuId 55 give
        // "cartItemDtos[0].checked=true&cartItemDtos[0].addQuantity=2&cartItemDtos[0].skuId=55&…".
        // A key missing from skuData is formatted by %s as the text "null".
        StringBuilder result = new StringBuilder();
        result.append(String.format("cartItemDtos[0].checked=%s", "true"));
        result.append(String.format("&cartItemDtos[0].addQuantity=%s", skuData.get("ItemCount")));
        result.append(String.format("&cartItemDtos[0].skuId=%s", skuData.get("SkuId")));
        result.append(String.format("&cartItemDtos[0].tmallShopId=%s", proDetail.getBusinessId()));
        result.append(String.format("&cartItemDtos[0].businessItemId=%s", proDetail.getLocalItemId()));
        result.append(String.format("&storeId=%s", storeId));

        // Only item type 1 gets the cross-border flag and promotion parameters; other types go
        // straight to the token.
        if (proDetail.getItemType() == 1) {//ItemType为1时，追加跨境及促销相关参数
            result.append(String.format("&cartItemDtos[0].isCrossBorder=%s", proDetail.getIsCrossBorderProduct()));
            if (StringUtils.isEmpty(proDetail.getGroupActivityId())) {//不是拼团
                // Outside a group activity, isPromotion is "1" when no SELECTSKUIDGRISPROMOTION
                // value was selected, and "0" when any value is present.
                result.append(String.format("&isPromotion=%s", skuData.get("SELECTSKUIDGRISPROMOTION") == null ? "1" : "0"));
            } else {//做拼团业务
                // The product has a group activity but may still be bought alone, which isGroup
                // decides.
                if (isGroup) {
                    //拼团业务组装
                    /*活动ID*/
                    result.append(String.format("&groupActivityId=%s", proDetail.getGroupActivityId()));
                    /*组ID,如果有值，需要传入*/
                    int groupIdNumForm = 0;
                    // A null, empty or non-numeric headGroupId leaves the value at 0 and omits
                    // groupDetailId. For example, "37" appends groupDetailId=37, while "0" adds
                    // nothing.
                    try {
                        groupIdNumForm = Integer.parseInt(headGroupId);
                    } catch (Exception e) {
                    }
                    if (groupIdNumForm > 0) {
                        result.append(String.format("&groupDetailId=%s", headGroupId));
                    }

                    // A group purchase is always sent as a promotion.
                    result.append(String.format("&isPromotion=%s", "1"));
                } else {
                    // The selected value is passed through as is, so an absent key becomes "null"
                    // in the string.
                    result.append(String.format("&isPromotion=%s", skuData.get("SELECTSKUIDGRISPROMOTION")));
                }
            }
        }
        // The token is whatever the last successful buyProduct on this instance stored, or the
        // initial empty string.
        result.append(String.format("&authToken=") + StringUtils.filterNull(mAuthToken));

        // Reset so that a later call without a new successful purchase does not reuse the same
        // token.
        mAuthToken = "";

        return result.toString();
    }

    /**
     * @desc:进行购买商品的操作！
     * @param intercetor :拦截操作
     */
    public void buyProduct(BuyProParams bParams, final BuyProIntercetor intercetor) {

        // Exactly one group id survives. A positive groupId forces groupActivityId to "0";
        // otherwise groupId becomes "0". For example, groupId "12" with activity "8" sends GroupId
        // 12 and GroupActivityId 0. The caller's object is changed in place, and the status checks
        // below read these changed fields. So codes 005–008 can fire only when groupId was not
        // positive, and 009–0011 only when it was.
        int groupIdNumForm = 0;
        try {
            groupIdNumForm = Integer.parseInt(bParams.groupId);
        } catch (Exception e) {
        }
        if (groupIdNumForm > 0) {
            bParams.groupActivityId = "0";
        } else {
            bParams.groupId = "0";
        }

        // The keys are the request field names; regionCode and storeId from bParams are not put in
        // the map.
        Map<String, String> params = new HashMap<>();
        params.put("CustomerId", bParams.customerId);
        params.put("ItemId", bParams.proId);
        params.put("ItemType", bParams.proType);
        params.put("ItemCount", bParams.proCount);
        params.put("SkuId", bParams.skuId);
        params.put("GroupId", bParams.groupId);
        params.put("GroupActivityId", bParams.groupActivityId);
        params.put("IsVerifyExistGroupOrder", bParams.isVerifyExistGroupOrder);
        params.put("StockType", bParams.stockType);

        StandardCallback callback = new StandardCallback(context, false, false) {
            @Override
            public void onResult(BaseAnalysis analysis) {
                // With no interceptor nothing happens, and the authToken is not saved either.
                if (intercetor != null) {
                    // Saves the response's authToken for the next generateOrderParams call; if the
                    // key is absent, fastjson returns null.
                    JSONObject jsonObject = JSON.parseObject(analysis.getResult().toString());
                    mAuthToken = jsonObject.getString("authToken");

                    // The values are empty on success; callers add their own entries before
                    // passing them on.
                    intercetor.onIntercepte(BuyProIntercetor.NOT_INTERCEPTE, new ContentValues());
                }
            }

            @Override
            public void onError(int type) {
                if (intercetor == null) {
                    return;
                }
                // The numeric error type is passed on under "type" with code ERROR.
                ContentValues values = new ContentValues();
                values.put("type", type);

                intercetor.onIntercepte(BuyProIntercetor.ERROR, values);
            }

            @Override
            public void onError(BaseAnalysis baseAnalysis) {
                if (intercetor == null) {
                    return;
                }
                ContentValues values = new ContentValues();

                // The server's Message is attached under "msg" for every status. A status not
                // listed below calls the interceptor with nothing.
                String status = baseAnalysis.getStatus();
                values.put("msg", baseAnalysis.getValue("Message"));

                switch (status) {
                    case "001":     //001:库存不足
                        intercetor.onIntercepte(BuyProIntercetor.STORE_NOT_ENOUGH, values);
                        break;
                    case "002":     //002:商品已下架
                        intercetor.onIntercepte(BuyProIntercetor.PRO_SOLD_OUT, values);
                        break;
                    case "003":     //003:数量超出限制
                        intercetor.onIntercepte(BuyProIntercetor.COUNT_BREAK_LIMIT, values);
                        break;
                    case "004":     //004:购买商品数超出每日购买限制
                    {
                        // Status 004 splits on the requested count. A positive proCount gives
                        // BUY_TOO_MACH, while zero, a negative number or non-numeric text gives
                        // PRESELL_OVER.
                        int count = 0;

                        try {
                            count = Integer.parseInt(bParams.proCount);
                        } catch (Exception e) {

                        }

                        if (count > 0) {
                            intercetor.onIntercepte(BuyProIntercetor.BUY_TOO_MACH, values);
                        } else {
                            intercetor.onIntercepte(BuyProIntercetor.PRESELL_OVER, values);
                        }
                    }
                    break;
                    case "005": {          //005:你的开团订单还未支付
                        // Statuses 005–008 are reported only when groupActivityId is still
                        // positive after the normalisation at the top; otherwise the listener
                        // hears nothing.
                        int activityId = 0;
                        try {
                            activityId = Integer.parseInt(bParams.groupActivityId);
                        } catch (Exception e) {
                        }
                        if (activityId > 0) {
                            //开团
                            try {
                                // If reading the order fields throws, the error is logged and the
                                // callback still fires with whatever was already put.
                                values.put("orderId", baseAnalysis.getStringFromResult("orderId"));
                                values.put("orderNo", baseAnalysis.getStringFromResult("orderNo"));
                            } catch (Exception e) {
                                Debug.e(e.getMessage());
                            }
                            intercetor.onIntercepte(BuyProIntercetor.OPEN_GROUP_ORDER_NOT_PAY, values);
                        }
                    }
                    break;
                    case "006": {           //006:你好友的开团订单还未支付
                        int activityId = 0;
                        try {
                            activityId = Integer.parseInt(bParams.groupActivityId);
                        } catch (Exception e) {
                        }
                        if (activityId > 0) {
                            //跟团
                            try {
                                values.put("orderId", baseAnalysis.getStringFromResult("orderId"));
                                values.put("orderNo", baseAnalysis.getStringFromResult("orderNo"));
                            } catch (Exception e) {
                                Debug.e(e.getMessage());
                            }
                            intercetor.onIntercepte(BuyProIntercetor.JOIN_GROUP_NOT_PAY, values);
                        }
                    }
                    break;
                    case "007": {           //007:团已结束
                        int activityId = 0;
                        try {
                            activityId = Integer.parseInt(bParams.groupActivityId);
                        } catch (Exception e) {
                        }
                        if (activityId > 0) {
                            intercetor.onIntercepte(BuyProIntercetor.GROUP_FINISHED, values);
                        }
                    }
                    break;
                    case "008": {           //008:拼团还未完成，稍后进入
                        int activityId = 0;
                        try {
                            activityId = Integer.parseInt(bParams.groupActivityId);
                        } catch (Exception e) {
                        }
                        if (activityId > 0) {
                            intercetor.onIntercepte(BuyProIntercetor.WAITTING_GROUP_COMPLETE, values);
                        }
                    }
                    break;
                    case "009": {            //团已结束（跟团）
                        // Statuses 009–0011 are reported only when the request was sent with a
                        // positive groupId.
                        int gId = 0;
                        try {
                            gId = Integer.parseInt(bParams.groupId);
                        } catch (Exception e) {
                        }
                        if (gId > 0) {
                            intercetor.onIntercepte(BuyProIntercetor.GROUP_COMPLETED, values);
                        }
                    }
                    break;
                    case "0010": {           //你已加入到该团（跟团）
                        int gId = 0;
                        try {
                            gId = Integer.parseInt(bParams.groupId);
                        } catch (Exception e) {
                        }
                        if (gId > 0) {
                            try {
                                // Passes on the id of the group detail the customer already
                                // joined.
                                values.put("groupDetailId", baseAnalysis.getStringFromResult("groupDetailId"));
                            } catch (JSONException e) {
                                Debug.e(e.getMessage());
                            }
                            intercetor.onIntercepte(BuyProIntercetor.JOIN_GROUP_YET, values);
                        }
                    }
                    break;
                    case "0011": {           //订单未支付（跟团）
                        int gId = 0;
                        try {
                            gId = Integer.parseInt(bParams.groupId);
                        } catch (Exception e) {
                        }
                        if (gId > 0) {
                            try {
                                // Passes the unpaid order's id and number so the caller can lead
                                // to payment.
                                values.put("orderId", baseAnalysis.getStringFromResult("orderId"));
                                values.put("orderNo", baseAnalysis.getStringFromResult("orderNo"));
                            } catch (Exception e) {
                                Debug.e(e.getMessage());
                            }
                            intercetor.onIntercepte(BuyProIntercetor.JOIN_GROUP_NOT_PAY, values);
                        }
                    }
                    break;
                }
            }
        };

        RequestApi.getInstance().submitBuyItem(params, callback);

    }

    /**
     * A plain holder filled by the caller. buyProduct rewrites groupId and groupActivityId in
     * place, and it does not read regionCode or storeId.
     */
    public static class BuyProParams {
        public String customerId;
        public String proId;
        public String proType;
        public String proCount;
        public String skuId;
        public String groupId;
        public String groupActivityId;
        public String isVerifyExistGroupOrder;
        public String stockType;
        public String regionCode;
        public String storeId;
    }

    /**
     * Result codes delivered by buyProduct. 0 means the purchase was accepted, 13 means a
     * transport-level failure carrying "type", and the rest come from server status codes.
     */
    public interface BuyProIntercetor {
        final static int NOT_INTERCEPTE = 0;
        final static int STORE_NOT_ENOUGH = 1;
        final static int PRO_SOLD_OUT = 2;
        final static int COUNT_BREAK_LIMIT = 3;
        final static int BUY_TOO_MACH = 4;
        final static int PRESELL_OVER = 5;

        //拼团
        final static int OPEN_GROUP_ORDER_NOT_PAY = 6;//开团订单未支付
        final static int JOIN_GROUP_NOT_PAY = 7;//跟团订单未支付
        final static int GROUP_FINISHED = 8;//团已结束
        final static int WAITTING_GROUP_COMPLETE = 9;//拼团还未完成
        final static int GROUP_COMPLETED = 10;//团已结束（跟团）
        final static int GROUP_ACTIVITY_FINISHED = 11;//拼团活动已结束
        final static int JOIN_GROUP_YET = 12;//你已加入到该团

        final static int ERROR = 13;

        /**
         * Which keys the values hold depends on the code: "msg" for server statuses, plus
         * "orderId"/"orderNo" or "groupDetailId" where they are set above.
         */
        void onIntercepte(int code, ContentValues values);
    }
    
}
