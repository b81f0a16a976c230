package app.zalletix.api;
import android.support.annotation.NonNull;

import app.zalletix.core.App;
import app.zalletix.core.Constants;
import com.sylarix.androidframe.common.system.SystemUtil;
import com.sylarix.module.base.RemoteClient;
import com.sylarix.module.common.StandardCallback;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络访问类
 */
public class RequestApi {

    /**
     * One client is built per RequestApi instance from the application context and shared by every
     * method here. App.getContext() must already be set when this class is constructed.
     */
    private RemoteClient remoteClient = new RemoteClient(App.getContext(), SystemUtil.getVersionName(App.getContext()),
            App.getContext().deviceUniqueIndentify, Constants.NEW_API);
	
    /**
     * 获取砍价活动列表
     * @param advertisementType
     * @param excludeBargainId
     * @param callback
     */
    public void getBusinessBargainList(String advertisementType,String excludeBargainId,String pageIndex,
                                       String pageSize, StandardCallback callback){

        JSONObject jsonObject = new JSONObject();
        try {
            // On Android, JSONObject.put with a null value removes the key. A null page or filter
            // argument is therefore left out of the request rather than sent as null.
            jsonObject.put("CustomerId", Constants.getCustomerId());
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
            jsonObject.put("AdvertisementType",advertisementType);
            jsonObject.put("ExcludeBargainId",excludeBargainId);
        } catch (JSONException e) {
            // If a put fails, the error is only printed and the request below is still sent with
            // the keys added so far. The same holds for every method in this class.
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetBusinessBargainList", jsonObject, callback);
    }
    /**
     * 获取砍价活动详情
     * @param bargainDetailId
     * @param callback
     */
    public void getCustomerBargainDetail(String bargainDetailId,StandardCallback callback){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", Constants.getCustomerId());
            jsonObject.put("BargainDetailId",bargainDetailId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetCustomerBargainDetail", jsonObject, callback);
    }

    /**
     * 获得卡券详情
     */
    public void getCardDetail(String cardId,String longitude,String latitude, StandardCallback callback) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", Constants.getCustomerId());
            jsonRequest.put("CardId", cardId);
            jsonRequest.put("Longitude", longitude);
            jsonRequest.put("Latitude", latitude);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetCardDetail", jsonRequest, callback);
    }

    /**
     * 提交购买服务券
     */
    public void submitCardBuyItem(Map<String, String> params, StandardCallback standardCallback){

        // The map goes to requestService as given. No CustomerId is added here, so the map has to
        // carry every field the call needs.
        requestService("EasySupport.SubmitBuyCard", params, standardCallback);
    }


    /**
     * 获取卡券可用服务列表
     */
    public void getCardCanUseServiceList(String cardId, String pageIndex, String pageSize, StandardCallback callback) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", Constants.getCustomerId());
            jsonRequest.put("CardId", cardId);
            jsonRequest.put("PageIndex", pageIndex);
            jsonRequest.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetCardCanUseServiceList", jsonRequest, callback);
    }

    /**
     * 获取单次卡列表
     *
     */
    public void getOnceCardList(int pCustomerId, String moduleId, String pPageIndex, String pPageSize, StandardCallback callback) {
        JSONObject jsonRequest = new JSONObject();
        try {
            // CustomerId comes from the caller here, not from Constants, and is sent as a JSON
            // number.
            jsonRequest.put("CustomerId", pCustomerId);
            jsonRequest.put("ModularId", moduleId);
            jsonRequest.put("PageIndex", pPageIndex);
            jsonRequest.put("PageSize", pPageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetModularCardList", jsonRequest, callback);
    }

    /**
     * 砍价 提交购买砍价商品
     */
    public void SubmitBuyBargain(Map<String, String> params, StandardCallback standardCallback) {

        // As with submitCardBuyItem, the map is sent as given and no CustomerId is added.
        requestService("EasySupport.SubmitBuyBargain", params, standardCallback);
    }

    /**
     * 我的砍价 - 获取砍价列表
     */
    public void getMyBarginList(int pCustomerId, String pListType, String pPageIndex, String pPageSize, StandardCallback callback) {
        JSONObject jsonRequest = new JSONObject();
        try {
            // CustomerId comes from the caller here, not from Constants, and is sent as a JSON
            // number.
            jsonRequest.put("CustomerId", pCustomerId);
            jsonRequest.put("PageSize", pPageSize);
            jsonRequest.put("PageIndex", pPageIndex);
            jsonRequest.put("Type", pListType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetCustomerBargainList", jsonRequest, callback);
    }



    /**
     * 提交砍价
     */
    public void submitClickBargainButton(String bargainId, StandardCallback callback) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", Constants.getCustomerId());
            jsonRequest.put("BargainId", bargainId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, "EasySupport.SubmitClickBargainButton", jsonRequest, callback);
    }


    /**
     * 获取会员码
     */
    public void getCustomerCode( StandardCallback callback) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", Constants.getCustomerId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetCustomerCode", jsonRequest, callback);
    }

    /**
     * 会员码支付信息
     */
    public void getCustomerCodePaymentInfo(String customerCode, StandardCallback callback) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", Constants.getCustomerId());
            jsonRequest.put("CustomerCode", customerCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetCustomerCodePaymentInfo", jsonRequest, callback);
    }


    /**
     * 领取SVIP好礼
     */
    public void submitSVIPGiftItem( String orderId,StandardCallback callback) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", Constants.getCustomerId());
            jsonRequest.put("OrderId", orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, "EasySupport.SubmitSVIPGiftItem", jsonRequest, callback);
    }

    /**
     * 拼团-获取拼团详情
     */
    public void getNewCustomerGroupDetail(String groupDetailId,String groupId,StandardCallback callback) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", Constants.getCustomerId());
            jsonRequest.put("GroupDetailId", groupDetailId);
            jsonRequest.put("GroupId", groupId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetNewCustomerGroupDetail", jsonRequest, callback);
    }
    /**
     * 记录砍价分享次数
     */
    public void submitShareBargain( String bargainDetailId,StandardCallback callback) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", Constants.getCustomerId());
            jsonRequest.put("BargainDetailId", bargainDetailId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, "EasySupport.SubmitShareBargain", jsonRequest, callback);
    }



    /**
     * 获取N元任选可选商品列表
     */
    public void getNYuanOptionalList(String customerId, String promotionId, int PageIndex, int PageSize, StandardCallback callBack) {
        JSONObject jsonRequest = new JSONObject();
        try {
            // The id is supplied by the caller and sent as passed. The page fields are ints, so
            // they go out as JSON numbers, while most other list calls send them as strings.
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("PromotionId", promotionId);
            jsonRequest.put("PageIndex", PageIndex);
            jsonRequest.put("PageSize", PageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetNOptionalPromotionItemList", jsonRequest, callBack);

    }

    /**
     * 获取退货下单可领取礼品信息
     */
    public void getGiftListByReturnGoods( String orderId, String jsonItemInfo,StandardCallback callBack) {
        JSONObject jsonRequest = new JSONObject();
        String method = "EasySupport.GetGiftListByReturnGoods";
        try {
            jsonRequest.put("CustomerId", Constants.getCustomerId());
            jsonRequest.put("OrderId", orderId);
            // In each of the three signed calls, token and secret are set before encryptToken.
            // Keep that order if either step is moved.
            setTokenAndSecret();
            // 加密签名只包含此前放入的参数，JsonItemInfo 在签名后追加
            remoteClient.encryptToken(jsonRequest, method);
            jsonRequest.put("JsonItemInfo", jsonItemInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This pairs with the encryptToken call above. Methods that sign nothing in advance use
        // setTokenCallBack instead. Any exception from the signing steps is only printed, and the
        // request below is still sent.
        setTokenCallBackAfterEncrypt(Constants.SERVER_URL, method , jsonRequest, callBack);
    }
    /**
     * 获取外送信息
     */
    public void getDeliveryDetailByOrderId(String orderId,StandardCallback callBack) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", Constants.getCustomerId());
            jsonRequest.put("OrderId", orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetDeliveryDetailByOrderId", jsonRequest, callBack);
    }
    /**
     * 订单支付校验
     *
     */
    public void submitOrderPayCheck( String orderId, StandardCallback callBack) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", Constants.getCustomerId());
            jsonRequest.put("OrderId", orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, "EasySupport.SubmitOrderPayCheck", jsonRequest, callBack);
    }
    /**
     * 继续支付订单接口
     */
    public void submitOrderPayContinue(String orderId, String jsonItemOrderId, StandardCallback callBack) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", Constants.getCustomerId());
            jsonRequest.put("OrderId", orderId);
            jsonRequest.put("JsonItemOrderId", jsonItemOrderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, "EasySupport.SubmitOrderPayContinue", jsonRequest, callBack);
    }

    /**
     * 获取购物车列表
     */
    public void getCartItemList(String deliveryTypeId, String pickStoreId,
                                String regionCode, String scanPurchaseStoreId, StandardCallback callBack) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", Constants.getCustomerId());
            jsonRequest.put("DeliveryTypeId", deliveryTypeId);
            jsonRequest.put("PickStoreId", pickStoreId);
            jsonRequest.put("RegionCode", regionCode);
            jsonRequest.put("ScanPurchaseStoreId", scanPurchaseStoreId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetCartItemList", jsonRequest, callBack);
    }
    /**
     * 购物车下拉活动
     */
    public void getCartPromotionList(String itemCartId, String deliveryTypeId, StandardCallback callBack) {

        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", Constants.getCustomerId());
            jsonRequest.put("ItemCartId", itemCartId);
            jsonRequest.put("DeliveryTypeId", deliveryTypeId);

        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetCartPromotionList", jsonRequest, callBack);
    }

    /**
     * 提交活动切换
     */
    public void submitSwitchCartPromotion(String itemCartId, String promotionId, String promotionType, StandardCallback callBack) {

        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", Constants.getCustomerId());
            jsonRequest.put("ItemCartId", itemCartId);
            jsonRequest.put("PromotionId", promotionId);
            jsonRequest.put("PromotionType", promotionType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, "EasySupport.SubmitSwitchCartPromotion", jsonRequest, callBack);
    }

    /**
     * 提交购物车中商品
     */

    public void submitCartItemStatistics(String jsonItemCartIds, StandardCallback callBack) {
        JSONObject jsonRequest = new JSONObject();
        String method = "EasySupport.SubmitCartItemStatistics";
        try {
            jsonRequest.put("CustomerId", Constants.getCustomerId());
            setTokenAndSecret();
            // This follows the same order as getGiftListByReturnGoods. Token and secret are set
            // first, only CustomerId is signed, and then JsonItemCartIds is appended outside the
            // signature. Putting the cart ids before this call would bring them into the signed
            // set.
            remoteClient.encryptToken(jsonRequest, method);
            jsonRequest.put("JsonItemCartIds", jsonItemCartIds);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBackAfterEncrypt(Constants.SERVER_URL, method, jsonRequest, callBack);
    }


    /**
     * 添加购物车
     */

    public void SubmitAddShoppingCart(String itemId, String itemCount, String skuId, String liveId, String liveType, String stockType, String regionCode, String scanPurchaseStoreId, String processingId, String promtionId, String promotionType, StandardCallback callBack) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", Constants.getCustomerId());
            jsonRequest.put("ItemId", itemId);
            jsonRequest.put("ItemCount", itemCount);
            jsonRequest.put("SkuId", skuId);
            jsonRequest.put("LiveId", liveId);//直播相关
            jsonRequest.put("LiveType", liveType);
            jsonRequest.put("StockType", stockType);
            jsonRequest.put("RegionCode", regionCode);
            jsonRequest.put("ScanPurchaseStoreId", scanPurchaseStoreId);

            jsonRequest.put("ProcessingId", processingId);//加工尺寸
            jsonRequest.put("PromtionId", promtionId);
            jsonRequest.put("PromotionType", promotionType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, "EasySupport.SubmitAddShoppingCart", jsonRequest, callBack);
    }


    /**
     * 获取购物车促销活动数量
     */

    public void getCartPromotionCount(String itemCartId, String deliveryTypeId, StandardCallback callBack) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", Constants.getCustomerId());
            jsonRequest.put("ItemCartId", itemCartId);
            jsonRequest.put("DeliveryTypeId", deliveryTypeId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetCartPromotionCount", jsonRequest, callBack);
    }

    /**
     * 获取可自提门店列表
     */

    public void getEnableStorePickList(int pageIndex, int pageSize, String longitude, String latitude, String currentCity, String storeId, String jsonItemId, StandardCallback callback) {
        JSONObject jsonRequest = new JSONObject();
        // The callback is started here, before the request body is built. No other method in this
        // class calls start itself.
        callback.start();
        String method = "EasySupport.GetEnableStorePickList";
        try {
            // The id is read from Constants.cust rather than Constants.getCustomerId(). If cust is
            // null, the exception is caught below and the request still goes out with no
            // CustomerId key.
            jsonRequest.put("CustomerId", Constants.cust.getCustomerId());
            jsonRequest.put("PageIndex", pageIndex);
            jsonRequest.put("PageSize", pageSize);
            jsonRequest.put("Longitude", longitude);
            jsonRequest.put("Latitude", latitude);
            jsonRequest.put("CurrentCity", currentCity);
            jsonRequest.put("StoreId", storeId);
            jsonRequest.put("JsonItemId", jsonItemId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, method, jsonRequest, callback);
    }

    //获取短链接
    public void getShortUrl(String originalUrl, StandardCallback callback) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", Constants.getCustomerId());
            jsonRequest.put("OriginalUrl", originalUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetShortUrl", jsonRequest, callback);
    }


    public void getCateringCartItemList(String cateringStoreId, final StandardCallback standardCallback) {
        String method = "EasySupport.GetCateringCartItemList";
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", Constants.getCustomerId());
            jsonRequest.put("CateringStoreId", cateringStoreId);

            setTokenAndSecret();
            remoteClient.encryptToken(jsonRequest, method);
            // JsonItemCartIds is always sent here, as an empty string. It is added only after
            // encryptToken, so it stays out of the signed parameters, the same as in the other two
            // signed calls.
            jsonRequest.put("JsonItemCartIds", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBackAfterEncrypt(Constants.SERVER_URL, method, jsonRequest, standardCallback);
    }

    public void addCateringShoppingCart(String itemId, String itemCount, String skuId,String cateringStoreId, String processingId,final StandardCallback callback) {
        JSONObject jsonRequest =new JSONObject();
        try {

            jsonRequest.put("CustomerId", Constants.getCustomerId());
            jsonRequest.put("ItemId", itemId);
            jsonRequest.put("ItemCount", itemCount);
            jsonRequest.put("SkuId", skuId);
            // The catering cart calls send a fixed DeliveryTypeId. getCateringShopCartCount sends
            // the same value, so change both together.
            jsonRequest.put("DeliveryTypeId", "6");
            jsonRequest.put("CateringStoreId", cateringStoreId);

            jsonRequest.put("ProcessingId",processingId);//加工尺寸
            // AddMethod is fixed, and callers cannot set it.
            jsonRequest.put("AddMethod", "1");

        }catch (Exception e)
        {
            e.printStackTrace();
        }

        setTokenCallBack(Constants.SERVER_URL, "EasySupport.AddCateringShoppingCart", jsonRequest, callback);
    }

    public void getCateringShopCartCount(String cateringStoreId,StandardCallback callback) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", Constants.getCustomerId());
            jsonRequest.put("DeliveryTypeId", "6");
            jsonRequest.put("CateringStoreId", cateringStoreId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetCateringShopCartCount", jsonRequest, callback);
    }

    /**
     *根据订单Id获取自提门店信息
     *
     * @param orderId
     * @param callback
     */
    public void getOrderPickStoreListByOrderId( String orderId, String longitude , String latitude,  int pageIndex, final StandardCallback callback) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", Constants.getCustomerId());
            jsonRequest.put("OrderId", orderId);
            jsonRequest.put("Longitude", longitude);
            jsonRequest.put("Latitude", latitude);
            jsonRequest.put("PageIndex", pageIndex);
            // Page size is fixed at 20 and callers only choose pageIndex. For example, reaching
            // the 41st store takes two page steps past the first.
            jsonRequest.put("PageSize", 20);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The two pick-store order calls use the CustomerApi prefix rather than EasySupport,
        // against the same server URL.
        setTokenCallBack(Constants.SERVER_URL, "CustomerApi.GetOrderPickStoreListByOrderId", jsonRequest, callback);
    }


    /**
     *
     * 修改订单自提门店
     *
     * @param orderId
     * @param storeId
     * @param callback
     */
    public void switchOrderPickStoreByStoreId(String orderId,String storeId,final StandardCallback callback) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", Constants.getCustomerId());
            jsonRequest.put("OrderId", orderId);
            jsonRequest.put("StoreId", storeId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, "CustomerApi.SwitchOrderPickStoreByStoreId", jsonRequest, callback);
    }

    public void getCustomerIMToken(@NonNull StandardCallback pCallback) {
        JSONObject jsonRequest = new JSONObject();
        try {
            // Only JSONException is caught here. If Constants.cust is null, the
            // NullPointerException leaves this method and no request is sent.
            jsonRequest.put("CustomerId", Constants.cust.getCustomerId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetCustomerIMToken", jsonRequest, pCallback);
    }

    /**
     * IM商品搜索
     *
     * @param callback
     */
    public void getIMItemList(String keyWord,int pageIndex,int pageSize,int dataType,StandardCallback callback){
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId",Constants.getCustomerId());
            jsonRequest.put("KeyWord",keyWord);
            jsonRequest.put("PageIndex",pageIndex);
            jsonRequest.put("PageSize",pageSize);
            jsonRequest.put("DataType",dataType);
        }catch (JSONException e){
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetIMItemList", jsonRequest, callback);
    }


    public void getItemRecommListInfo(String itemId, StandardCallback callback) {
        JSONObject jsonRequest = new JSONObject();
        try {
            // The concatenation sends CustomerId as a JSON string, whatever type getCustomerId
            // returns.
            jsonRequest.put("CustomerId", "" + Constants.getCustomerId());
            jsonRequest.put("ItemId", itemId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetItemRecommListInfo", jsonRequest, callback);
    }

    public void getDesignationHomeStore(StandardCallback callback){
        JSONObject jsonRequest = new JSONObject();
        try {
            // If Constants.cust is null, the exception is only printed and the request is sent
            // with an empty body.
            jsonRequest.put("CustomerId",Constants.cust.getCustomerId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This call goes straight to remoteClient.request after setTokenAndSecret, instead of
        // going through setTokenCallBack as the other unsigned calls do.
        setTokenAndSecret();
        remoteClient.request(Constants.SERVER_URL, "EasySupport.GetDesignationHomeStore",jsonRequest,callback);
    }

}
