package app.zalletix.api;

import app.zalletix.core.App;
import app.zalletix.core.Constants;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.system.SystemUtil;
import com.sylarix.module.base.RemoteClient;
import com.sylarix.module.common.HttpCallBack;
import com.sylarix.module.common.StandardCallback;
import java.util.Map;
import org.json.JSONObject;

/**
 * Each method builds one JSON body and sends it in a single call. Calls on Constants.SERVER_URL
 * name an "EasySupport." method and go through setTokenCallBack. The live-stream calls post to
 * Constants.LIVE_SHOW_SERVER_URL through remoteClient.requestOther.
 */
public class RequestApi {
    /**
     * This client is built when a RequestApi is constructed, so App.getContext() must already
     * return a context with deviceUniqueIndentify set at that point. Each instance holds its own
     * client.
     */
    private RemoteClient remoteClient = new RemoteClient(App.getContext(), SystemUtil.getVersionName(App.getContext()), App.getContext().deviceUniqueIndentify, Constants.NEW_API);

    /**
     * 获取同城配送
     *
     * @param longitude //经度
     * @param latitude  //纬度
     * @param sortType  //排序 0：默认 1：借点近。
     */
    public void getNewDeliveryBusinessList(String longitude, String latitude, String sortType, StandardCallback callBack) {
        JSONObject jsonRequest = new JSONObject();
        try {
            // With org.json, putting a null value removes the key. A null argument therefore
            // leaves the field out of the body rather than sending it as null.
            jsonRequest.put("CustomerId", Constants.getCustomerId());
            jsonRequest.put("Longitude", longitude);
            jsonRequest.put("Latitude", latitude);
            jsonRequest.put("SortType", sortType);
        } catch (Exception e) {
            // A failed put is only printed. The request below is still sent with whatever fields
            // were added before the failure, and callBack is still used. Every method in this
            // class follows this pattern.
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetNewDeliveryBusinessList", jsonRequest, callBack);
    }

    /**
     * 外卖下单
     */
    public void getTakeAwayFormCartItemCountInfo(String CustomerId, String ItemId, String SkuId, String ItemNum, int CountType, String processingId, int stockType, String regiornId, StandardCallback callback) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", CustomerId);
            jsonRequest.put("ItemId", ItemId);
            jsonRequest.put("SkuId", SkuId);
            jsonRequest.put("ItemNum", ItemNum);
            jsonRequest.put("CountType", CountType);
            jsonRequest.put("StockType", stockType);
            // regiornId is sent under the key RegionCode.
            jsonRequest.put("RegionCode", regiornId);
            jsonRequest.put("ProcessingId", processingId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetTakeAwayFormCartItemCountInfo", jsonRequest, callback);
    }

    /**
     * 获取小程序落地页列表
     */
    public void getCustomFoundList(String customerId, String lon, String lat, int pageIndex, int pageSize, String version, String templateId, StandardCallback callback) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("Longitude", lon);
            jsonRequest.put("Latitude", lat);
            jsonRequest.put("PageIndex", pageIndex);
            jsonRequest.put("PageSize", pageSize);
            jsonRequest.put("Version", version);
            jsonRequest.put("TemplateId", templateId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetCustomFoundList", jsonRequest, callback);
    }

    /**
     * 获取直播详情
     */
    public void getLiveInfo(String customerId, String liveId, StandardCallback callback) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("LiveId", liveId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetLiveInfo", jsonRequest, callback);
    }

    /**
     * app端商品详情
     *
     * @param customerId  顾客id
     * @param StockType   1商品2同城3即时4快配
     * @param lon         经度
     * @param lat         纬度
     * @param itemId      商品id必传项
     * @param regionCode  店铺id（同城店铺id，即时配送店铺id）
     * @param barginId    砍价id
     */
    public void getUpdateItemDetail(String customerId, String itemId, double lon, double lat, String StockType, String regionCode, String barginId, StandardCallback callback) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", customerId);
            // lon and lat are doubles here, so they go out as JSON numbers; most other calls send
            // coordinates as strings. JSONObject.put rejects NaN and infinite doubles with a
            // JSONException. In that case the failing field and every field after it, including
            // ItemId, are left out, yet the request is still sent.
            jsonRequest.put("Longitude", lon);
            jsonRequest.put("Latitude", lat);
            jsonRequest.put("ItemId", itemId);
            // StockType is passed through BaseParser.parseInt with 0 as the first argument and
            // then turned back into a string. This call sends it as a JSON string, while
            // getItemSkuInfo sends the same key as a number.
            jsonRequest.put("StockType", Integer.toString(BaseParser.parseInt(0, StockType)));
            jsonRequest.put("RegionCode", regionCode);
            // The key is spelled BargainId, though the parameter is barginId.
            jsonRequest.put("BargainId", barginId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetUpdateItemDetail", jsonRequest, callback);
    }
    /**
     * app端商品详情
     * @param customerId 顾客id
     * @param StockType 1商品2同城3即时4快配
     * @param lon 经度
     * @param lat 纬度
     * @param itemId 商品id必传项
     * @param regionCode 店铺id（同城店铺id，即时配送店铺id）
     * @param barginId 砍价id
     */
    public void getUpdateItemDetail(String customerId, String itemId, double lon, double lat, String StockType, String regionCode, String barginId, String groupActivityId,String isRecruit, StandardCallback callback){
        JSONObject jsonRequest = new JSONObject();
        try{
            jsonRequest.put("CustomerId",customerId);
            jsonRequest.put("Longitude",lon);
            jsonRequest.put("Latitude",lat);
            jsonRequest.put("ItemId",itemId);
            jsonRequest.put("StockType", Integer.toString(BaseParser.parseInt(0, StockType)));
            jsonRequest.put("RegionCode",regionCode);
            jsonRequest.put("BargainId", barginId);
            // This overload adds only GroupActivityId and isRecruit. Both overloads call the same
            // EasySupport.GetUpdateItemDetail method.
            jsonRequest.put("GroupActivityId", groupActivityId);
            // This key starts with a lowercase letter, unlike the others in this body.
            jsonRequest.put("isRecruit", isRecruit);    //0=立即开团1=选中已开团
        }catch(Exception e){
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetUpdateItemDetail", jsonRequest, callback);
    }

    /**
     * 获取商品详情里面的直播信息
     */
    public void getItemLiveInfo(int customerId, String itemId, StandardCallback callback) {
        JSONObject jsonRequest = new JSONObject();
        try {
            // customerId is an int here, so CustomerId goes out as a JSON number; most other calls
            // send it as a string.
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("ItemId", itemId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetItemLiveInfo", jsonRequest, callback);
    }

    /**
     * 获取商品详情里面的服务信息
     */
    public void getItemServiceTipsListInfo(String itemId, StandardCallback callback) {
        JSONObject jsonRequest = new JSONObject();
        try {
            // String concatenation makes the id a JSON string. If Constants.cust is null, the
            // NullPointerException is caught below and the body is sent with neither field.
            jsonRequest.put("CustomerId", "" + Constants.cust.getCustomerId());
            jsonRequest.put("ItemId", itemId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetItemTipsListInfo", jsonRequest, callback);
    }

    /**
     * 获取来电配送里面的商品sku属性信息
     *
     * @param StockType 0传空或者0 1商品 2同城 3即使 4快配
     */
    public void getItemSkuInfo(String itemId, String StockType, String regionCode, String packageId, StandardCallback callback) {
        JSONObject jsonRequest = new JSONObject();
        try {
            // CustomerId is taken from Constants.getCustomerId() rather than from a parameter.
            jsonRequest.put("CustomerId", Constants.getCustomerId());
            jsonRequest.put("ItemId", itemId);
            // StockType is parsed to an int and sent as a JSON number. Per the javadoc, an empty
            // string stands for 0.
            jsonRequest.put("StockType", BaseParser.parseInt(0, StockType));
            jsonRequest.put("RegionCode", regionCode);
            jsonRequest.put("PackageId", packageId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetItemSkuInfo", jsonRequest, callback);
    }

    /**
     * 获取Sku属性信息
     *
     */
    public void getItemSkuInfo(Map<String, Object> param, StandardCallback callback) {
        JSONObject jsonRequest = new JSONObject();
        try {
            // Keys and values are copied as given, in the map's iteration order. A null param
            // throws NullPointerException, which is caught, so an empty body is sent. A null value
            // drops that key, and a null key stops the copy partway.
            for (Map.Entry<String, Object> entry : param.entrySet()) {
                jsonRequest.put(entry.getKey(), entry.getValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetItemSkuInfo", jsonRequest, callback);
    }

    /**
     * 获取商品详情里面的评价信息
     */
    public void getItemEvaluationInfo(int customerId, String itemId, StandardCallback callback) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("ItemId", itemId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetItemEvaluationInfo", jsonRequest, callback);
    }

    //获取直播频道列表
    public void getLiveChannelList(int CustomerId, int pageIndex, StandardCallback callback) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", CustomerId);
            jsonRequest.put("PageIndex", pageIndex);
            // Page size is fixed at 20 for this list.
            jsonRequest.put("PageSize", 20);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetLiveChannelList", jsonRequest, callback);
    }

    //我的提醒信息
    public void getLiveAdvanceNoticeList(int CustomerId, int pageIndex, StandardCallback callback) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", CustomerId);
            jsonRequest.put("PageIndex", pageIndex);
            // Page size is fixed at 10; the overload below lets the caller choose it.
            jsonRequest.put("PageSize", 10);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetLiveAdvanceNoticeList", jsonRequest, callback);
    }

    //我的提醒信息
    public void getLiveAdvanceNoticeList(int CustomerId, int pageIndex, int PageSize, StandardCallback callback) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", CustomerId);
            jsonRequest.put("PageIndex", pageIndex);
            jsonRequest.put("PageSize", PageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetLiveAdvanceNoticeList", jsonRequest, callback);
    }

    /**
     * 根据条形码查询商品以及对应的组包
     */
    public void getItemInfoByProductCode(String customerId, String productCode, String storeNo, String catringStoreId, StandardCallback callBack) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("ProductCode", productCode);
            jsonRequest.put("StoreNo", storeNo);
            jsonRequest.put("CatringStoreId", catringStoreId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetItemInfoByProductCode", jsonRequest, callBack);
    }

    /**
     * 根据二维码查询商品是否可购买和组包信息
     */
    public void getItemInfoByQrCode(String customerId, String itemId, String storeNo, StandardCallback callBack) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("ItemId", itemId);
            jsonRequest.put("StoreNo", storeNo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetItemInfoByQrCode", jsonRequest, callBack);
    }

    /**
     * 获取RTMP直播URL
     */
    public void getRTMPPlayURL(String customerId, String tmallShopId, String liveId, StandardCallback callBack) {
        JSONObject jsonRequest = new JSONObject();
        try {
            // Keys in the live-stream bodies are lowerCamelCase, unlike the PascalCase keys sent
            // to SERVER_URL.
            jsonRequest.put("customerId", customerId);
            jsonRequest.put("tmallShopId", tmallShopId);
            jsonRequest.put("liveId", liveId);
            // This is sent as the string "1", and only on the RTMP call; the VOD call below leaves
            // it out.
            jsonRequest.put("isEnableHearBeatCheck", "1");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The path is appended with no separator, so LIVE_SHOW_SERVER_URL has to supply any
        // trailing slash.
        remoteClient.requestOther(Constants.LIVE_SHOW_SERVER_URL + "getRTMPPlayURL", jsonRequest, callBack);
    }

    /**
     * 获取回看直播URL
     */
    public void getVODPlayURL(String customerId, String tmallShopId, String liveId, StandardCallback callBack) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("customerId", customerId);
            jsonRequest.put("tmallShopId", tmallShopId);
            jsonRequest.put("liveId", liveId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The path is getMP4VODPlayURL, which differs from this Java method's name.
        remoteClient.requestOther(Constants.LIVE_SHOW_SERVER_URL + "getMP4VODPlayURL", jsonRequest, callBack);
    }

    /**
     * 获取直播商品列表
     */
    public void getLiveItemList(String CustomerId, String liveId, StandardCallback callback) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", CustomerId);
            jsonRequest.put("LiveId", liveId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetLiveItemList", jsonRequest, callback);
    }

    /**
     * 订阅直播
     */
    public void submitLiveAdvanceNoticePush(String liveId, int type, StandardCallback callBack) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", Constants.getCustomerId());
            jsonRequest.put("LiveId", liveId);
            jsonRequest.put("Type", type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, "EasySupport.SubmitLiveAdvanceNoticePush", jsonRequest, callBack);
    }

    /**
     * 通知直播平台用户已离开直播间
     *
     * @param customerId
     * @param liveId
     */
    public void submitCustomerLeaveLiveChannel(String customerId, String liveId, StandardCallback standardCallback) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("customerId", customerId);
            jsonRequest.put("liveId", liveId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.requestOther(Constants.LIVE_SHOW_SERVER_URL + "submitCustomerLeaveLiveChannel", jsonRequest,
                standardCallback);
    }

    /**
     * 自提门店列表信息
     * @param customerId passport
     * @param storeId 自提门店id
     * @param longitude 经度
     * @param latitude 纬度
     * @param pageIndex 页码
     * @param pageSize  分页大小
     * @param callback 请求回调
     */
    public void getStorePickList(String customerId,String storeId,String longitude,String latitude, String pageIndex, String pageSize,StandardCallback callback){
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("Longitude", longitude);
            jsonRequest.put("Latitude", latitude);
            jsonRequest.put("StoreId", storeId);
            jsonRequest.put("PageIndex", pageIndex);
            jsonRequest.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetStorePickList", jsonRequest, callback);
    }

    /**
     * 鉴权接口 首页调用 登录接口与获取微信openid接口 调用 获取加密参数 传入回调
     */
    public void getVisitorInfoByVersion(String version, String businessId, StandardCallback callback) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("Version", version);
            jsonRequest.put("BusinessId", businessId);
            // MoreStoreId is always sent as an empty string.
            jsonRequest.put("MoreStoreId", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs before the request is sent. It is the only call here that uses
        // setDefTokenAndSecret and remoteClient.request instead of setTokenCallBack.
        setDefTokenAndSecret();
        remoteClient.request(Constants.SERVER_URL, "EasySupport.GetVisitorInfoByVersion", jsonRequest, callback);
    }

    /**
     * 到家上新筛选
     * @param customerId 用户id
     * @param categoryType 类型，1为品牌筛选2为品类筛选3为标签筛选
     * @param categoryLevelId
     */
    public void getItemBrandFilterList(int customerId,String categoryType,String categoryLevelId,StandardCallback callback){
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("CategoryType", categoryType);
            jsonRequest.put("CategoryLevelId",categoryLevelId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetItemBrandFilterList", jsonRequest, callback);
    }

    /**
     * 到家上新筛选
     * @param customerId 用户id
     * @param categoryType 类型，1为品牌筛选2为品类筛选3为标签筛选
     * @param categoryLevelId,二级分类
     */
    public void getItemCategoryFilterList(int customerId,String categoryType,String categoryTagId,String categoryLevelId,StandardCallback callback){
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("CategoryType", categoryType);
            // Only this filter call sends CategoryTagId; getItemBrandFilterList sends the other
            // three fields alone.
            jsonRequest.put("CategoryTagId",categoryTagId);
            jsonRequest.put("CategoryLevelId",categoryLevelId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetItemCategoryFilterList", jsonRequest, callback);
    }


    /**
     * 小程序动态列表接口
     */
    public void getModularArticleList(int customerId, String modularId, String modularType, String pageIndex, String pageSize, HttpCallBack callback){
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("PageIndex", pageIndex);
            jsonRequest.put("PageSize", pageSize);
            jsonRequest.put("ModularId", modularId);
            jsonRequest.put("ModularType", modularType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This method takes an HttpCallBack rather than a StandardCallback, and it still goes
        // through setTokenCallBack.
        setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetModularArticleList", jsonRequest, callback);
    }
    /**
     * 即时送
     * @param customerId 顾客id 必传
     * @param pageIndex  第一页传空 必传
     * @param pageSize  分页大小
     * @param orderType 1商品销量2金额
     * @param orderTypeIndex  0降序1升序
     * @param storeId 即时送商铺id
     * @param jsonItemCategoryId 商品类目id集以及对象集数组
     * @param KeyWord 关键字
     * @param RegionCode 商圈标记
     */
    public void getNextDayServiceItemList(String customerId,String pageIndex,String pageSize,String orderType,String orderTypeIndex, String storeId,String jsonItemCategoryId,String KeyWord,String RegionCode,StandardCallback callback){
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", customerId);
            // Page index and size are strings here and go out as JSON strings. Per the javadoc, an
            // empty pageIndex is used for the first page.
            jsonRequest.put("PageIndex", pageIndex);
            jsonRequest.put("PageSize", pageSize);
            jsonRequest.put("OrderType", orderType);
            jsonRequest.put("OrderTypeIndex", orderTypeIndex);
            jsonRequest.put("StoreId", storeId);
            // This string holds JSON but is sent as a JSON string, escaped, not as a nested
            // object.
            jsonRequest.put("JsonItemCategoryId", jsonItemCategoryId);
            jsonRequest.put("KeyWord", KeyWord);
            jsonRequest.put("RegionCode", RegionCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetNextDayServiceItemList", jsonRequest, callback);
    }

    /**
     * 品牌团筛选品类
     */
    public void getBrandCategoryFilterList(String customerId,String brandId,StandardCallback callBack){
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("BrandId", brandId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetBrandCategoryFilterList", jsonRequest, callBack);
    }

    /**
     * 闪电送获取类干
     */
    public void getQuickDeliveryCategoryFilterList(String customerId,StandardCallback callBack){
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetQuickDeliveryCategoryFilterList", jsonRequest, callBack);
    }

    /**
     * 品类筛选
     */
    public void GetNextDayServiceCategoryFilterList(String customerId,StandardCallback callBack, String regionCode){
        // The callback comes before regionCode in this signature, unlike the other methods.
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("RegionCode", regionCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetNextDayServiceCategoryFilterList", jsonRequest, callBack);
    }

    /**
     * 供应商品类筛选
     * @param customerId
     * @param supplierId
     * @param callBack
     */
    public void GetSupplierCategoryFilterList(String customerId,String supplierId,StandardCallback callBack){
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("SupplierId",supplierId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetSupplierCategoryFilterList", jsonRequest, callBack);
    }

    /**
     * 获取地址信息(即时送)
     */
    public void getNextDayServiceAreaList(StandardCallback callback){
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId",Constants.getCustomerId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL,"EasySupport.GetNextDayServiceAreaList",jsonRequest,callback);
    }

    /**
     * 获取是否支持即时送服务
     */
    public void getIsSupportNextDayService(String regionCode,StandardCallback callback){
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId",Constants.getCustomerId());
            jsonRequest.put("RegionCode",regionCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL,"EasySupport.GetIsSupportNextDayService",jsonRequest,callback);
    }

    /**
     * 无限鲜是否有组包
     */
    public void getItemPackageList(String itemId,StandardCallback callback){
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId",Constants.getCustomerId());
            jsonRequest.put("ItemId",itemId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL,"EasySupport.GetItemPackageList",jsonRequest,callback);
    }

    /**
     * 获取商品包中对应的组件商品
     */
    public void getPackageItemList(String packageId,String packageNum,String jsonPackageItemInfo,StandardCallback callback){
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId",Constants.getCustomerId());
            jsonRequest.put("PackageId",packageId);
            jsonRequest.put("PackageNum",packageNum);
            // Like JsonItemCategoryId, this JSON text is sent as an escaped string value.
            jsonRequest.put("JsonPackageItemInfo",jsonPackageItemInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL,"EasySupport.GetPackageItemList",jsonRequest,callback);
    }

    /**
     * 获取未读的优惠券 通知
     */
    public void getNoReadCouponList(String customerId,StandardCallback callback){
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId",customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL,"EasySupport.GetNoReadCouponList",jsonRequest,callback);
    }
}
