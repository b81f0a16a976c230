package app.zalletix.api;

import app.zalletix.core.App;
import app.zalletix.core.Constants;
import com.sylarix.androidframe.common.system.SystemUtil;
import com.sylarix.module.base.RemoteClient;
import com.sylarix.module.common.StandardCallback;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestApi {
    /**
     * Built when the instance is created, so App's context and its device identifier must already
     * be set up by then. Each RequestApi instance gets its own client.
     */
    private RemoteClient remoteClient = new RemoteClient(App.getContext(), SystemUtil.getVersionName(App.getContext()), App.getContext().deviceUniqueIndentify, Constants.NEW_API);

    //获取礼包信息
    public void getItemPackageInfo(String customerId, String ItemId, StandardCallback callback) {
        JSONObject jsonRequest = new JSONObject();
        try {
            // With org.json, putting a null value removes the key, so a null id leaves CustomerId
            // out of the request instead of sending null.
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("ItemId", ItemId);
        } catch (Exception e) {
            // Exceptions are only logged. The call below still runs and sends whatever fields were
            // added before the failure. Every method here follows this pattern.
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetItemPackageInfo", jsonRequest, callback);
    }


    //提交订购礼包商品
    public void submitBuyPackageItem(String packageId, String packageNum, String jsonPackageItemInfo, StandardCallback callback) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", Constants.getCustomerId());
            jsonRequest.put("PackageId", packageId);
            jsonRequest.put("PackageNum", packageNum);
            // jsonPackageItemInfo is already JSON text. put stores it as a string, so it is sent
            // escaped inside the body, not as a nested object.
            jsonRequest.put("JsonPackageItemInfo", jsonPackageItemInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, "EasySupport.SubmitBuyPackageItem", jsonRequest, callback);
    }

    //获取快递到家统计数据
    public void getQuickDeliveryStatistics(StandardCallback callback) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", Constants.getCustomerId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetQuickDeliveryStatistics", jsonRequest, callback);
    }

    //获取次日达服务统计
    public void getNextDayServiceStatistics(String regionCode, StandardCallback callback) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", Constants.getCustomerId());
            jsonRequest.put("RegionCode", regionCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetNextDayServiceStatistics", jsonRequest, callback);
    }

    /**
     * 直播心跳
     */
    public void sendHeartBeatMessage(String customerId, String liveId, StandardCallback callBack) {
        JSONObject jsonRequest = new JSONObject();
        try {
            // These keys start in lower case, unlike every other request here. This call also goes
            // to the live show server through requestOther rather than setTokenCallBack.
            jsonRequest.put("customerId", customerId);
            jsonRequest.put("liveId", liveId);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The method name is appended straight onto the base URL, so the base must already end
        // with whatever separator the path needs.
        remoteClient.requestOther(Constants.LIVE_SHOW_SERVER_URL + "sendHeartBeatMessage", jsonRequest, callBack);
    }

    /**
     * 获取会员主页布局类型
     */
    public void getCustomerLayoutType(String customerId, StandardCallback callback) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetCustomerLayoutType", jsonRequest, callback);
    }

    /**
     * 获取模板页Tab
     */
    public void getTemplateTabList(String customerId, String templateId, int pageType, StandardCallback callback) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("TemplateId", templateId);
            // pageType is an int, so it goes out as a JSON number.
            jsonRequest.put("PageType", pageType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetTemplateTabList", jsonRequest, callback);
    }

    /**
     * 获取活动报名会员
     */
    public void getBusinessActivityCustomerList(String customerId, String activityId, int pageIndex, int pageSize, StandardCallback callback) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("ActivityId", activityId);
            jsonRequest.put("PageIndex", pageIndex);
            jsonRequest.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetBusinessActivityCustomerList", jsonRequest, callback);
    }


    /**
     * 获取商家活动详情
     */
    public void getBusinessActivityDetail(String customerId, String activityId, double longitude, double latitude, StandardCallback callback) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("ActivityId", activityId);
            // put with a double throws for NaN or infinite values. A bad longitude therefore drops
            // both Longitude and Latitude from the request.
            jsonRequest.put("Longitude", longitude);
            jsonRequest.put("Latitude", latitude);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetBusinessActivityDetail", jsonRequest, callback);
    }

    /**
     * 获取商家活动列表
     */
    public void getBusinessActivityList(int customerId, int pageIndex, int pageSize, StandardCallback callback) {
        JSONObject jsonRequest = new JSONObject();
        try {
            // customerId is an int here, so CustomerId is sent as a JSON number. Most other
            // methods send it as a string.
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("PageIndex", pageIndex);
            jsonRequest.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetBusinessActivityList", jsonRequest, callback);
    }

    /**
     * 获取会员活动列表
     */
    public void getCustomerActivityList(int customerId, int pageIndex, int pageSize, StandardCallback callback) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("PageIndex", pageIndex);
            jsonRequest.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetCustomerActivityList", jsonRequest, callback);
    }

    /**
     * 获取会员活动详情
     */
    public void getCustomerActivityDetail(String activityDetailId, double longitude, double latitude, StandardCallback callback) {
        JSONObject jsonRequest = new JSONObject();
        try {
            // The customer is taken from Constants, not from the caller.
            jsonRequest.put("CustomerId", Constants.getCustomerId());
            jsonRequest.put("ActivityDetailId", activityDetailId);
            jsonRequest.put("Longitude", longitude);
            jsonRequest.put("Latitude", latitude);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetCustomerActivityDetail", jsonRequest, callback);
    }

    /**
     * 提交商家活动报名
     */
    public void submitBusinessActivitySignUp(String activityId, String name, String moblie, StandardCallback callback) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", Constants.getCustomerId());
            jsonRequest.put("ActivityId", activityId);
            jsonRequest.put("Name", name);
            // The key is sent exactly as spelled. Changing the spelling changes the field name the
            // server receives.
            jsonRequest.put("Moblie", moblie);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, "EasySupport.SubmitBusinessActivitySignUp", jsonRequest, callback);
    }


    /**
     * 获取用户的当前付款码
     */
    public void getCustomerPaymentCode(String deviceUniqueIndentify, StandardCallback callback) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", Constants.getCustomerId());
            // The identifier comes from the caller, not from the one the client was built with.
            // Nothing here checks that the two match.
            jsonRequest.put("DeviceUniqueIndentify", deviceUniqueIndentify);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetCustomerPaymentCode", jsonRequest, callback);
    }


    /**
     * 解析付款码
     */
    public void getCustomerPaymentInfo(String paymentCode, StandardCallback callback) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", Constants.getCustomerId());
            jsonRequest.put("PaymentCode", paymentCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetCustomerPaymentInfo", jsonRequest, callback);
    }


    /**
     * 凭验证码开启免密支付
     */
    public void submitOpenScanCodePay(String verifyCode, String deviceUniqueIndentify, String systemVersion, String deviceType, StandardCallback callback) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", Constants.getCustomerId());
            jsonRequest.put("VerifyCode", verifyCode);
            jsonRequest.put("DeviceUniqueIndentify", deviceUniqueIndentify);
            // Always sent as "android". Only the version and device type vary by caller.
            jsonRequest.put("SystemType", "android");
            jsonRequest.put("SystemVersion", systemVersion);
            jsonRequest.put("DeviceType", deviceType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, "EasySupport.SubmitOpenScanCodePay", jsonRequest, callback);
    }


    //关闭免密支付
    public void submitCloseScanCodePay(StandardCallback callback) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", Constants.getCustomerId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, "EasySupport.SubmitCloseScanCodePay", jsonRequest, callback);
    }

    //发送短信验证码 PhoneAreaCode 手机区号
    public void getScanCodePayVerifyCode(int verifyCodeType,String PhoneAreaCode, StandardCallback callback) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", Constants.getCustomerId());
            jsonRequest.put("VerifyCodeType", verifyCodeType);
            jsonRequest.put("PhoneAreaCode", PhoneAreaCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The endpoint name differs from the method name, so search by the endpoint string when
        // tracing this call.
        setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetNewScanCodePayVerifyCode", jsonRequest, callback);
    }

    /**
     * Sends the device identifier and verification code for the current customer.
     */
    public void submitBindNewDevice(String deviceUniqueIndentify, String verifyCode, StandardCallback callback) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", Constants.getCustomerId());
            jsonRequest.put("DeviceUniqueIndentify", deviceUniqueIndentify);
            jsonRequest.put("VerifyCode", verifyCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, "EasySupport.SubmitBindNewDevice", jsonRequest, callback);
    }

    //获取服务专区列表
    public void getServiceZoneList(Map<String, String> params, StandardCallback standardCallback) {
        // The caller builds the whole parameter map. Nothing is added here, not even CustomerId.
        requestService("EasySupport.GetServiceZoneList", params, standardCallback);
    }

    //获取服务品类列表
    public void getServiceCategoryList(Map<String, String> params, StandardCallback standardCallback) {
        requestService("EasySupport.GetServiceCategoryList", params, standardCallback);
    }

    //查询服务列表
    public void getCustomerServiceList(Map<String, String> params, StandardCallback standardCallback) {
        requestService("EasySupport.GetCustomerServiceList", params, standardCallback);
    }

    //    获取服务SKU详情
    public void getServiceSkuInfo(String serviceId, StandardCallback callback) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", Constants.getCustomerId());
            jsonRequest.put("ServiceId", serviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetServiceSkuInfo", jsonRequest, callback);
    }

    //    获取可预约日期
    public void getServiceReservationDateList(String serviceId, StandardCallback callback) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", Constants.getCustomerId());
            jsonRequest.put("ServiceId", serviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetServiceReservationDateList", jsonRequest, callback);
    }

    //    获取可预约时间，几点到几点
    public void getServiceReservationTimeList(String serviceId, String date, String skuId, String num, StandardCallback callback) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", Constants.getCustomerId());
            jsonRequest.put("ServiceId", serviceId);
            jsonRequest.put("Date", date);
            jsonRequest.put("SkuId", skuId);
            // num is sent under the key ItemNum, the same key submitServiceOrderCheck uses.
            jsonRequest.put("ItemNum", num);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetServiceReservationTimeList", jsonRequest, callback);
    }


    //    查询服务单列表
    public void getCustomerServiceOrderList(String customerId, String pageIndex, String pageSize, String dataType, StandardCallback callback) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", customerId);
            // Paging values are strings here, so they go out as JSON strings, not as numbers like
            // in the activity list methods.
            jsonRequest.put("PageIndex", pageIndex);
            jsonRequest.put("PageSize", pageSize);
            jsonRequest.put("DataType", dataType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetCustomerServiceOrderList", jsonRequest, callback);
    }

    //    根据订单ID查询服务单详情
    public void getServiceOrderDetailByOrderId(String customerId, String orderId, StandardCallback callback) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("OrderId", orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetServiceOrderDetailByOrderId", jsonRequest, callback);
    }

    /**
     * 提交服务单确认
     */

    public void submitServiceOrderCheck(String serviceId, String skuId, String num, String date, String time, String personNo, StandardCallback callback) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", Constants.getCustomerId());
            jsonRequest.put("ServiceId", serviceId);
            jsonRequest.put("Date", date);
            jsonRequest.put("SkuId", skuId);
            jsonRequest.put("ItemNum", num);
            jsonRequest.put("Time", time);
            // personNo is JSON text stored as a plain string under this key, so it is escaped
            // rather than nested. The key is spelled as the server receives it.
            jsonRequest.put("JsonServicePersionNo", personNo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, "EasySupport.SubmitServiceOrderCheck", jsonRequest, callback);
    }

    /**
     * 根据订单ID获取待付款服务单支付信息
     */

    public void getWaitPayServiceOrderInfoByOrderId(String orderId, String payMode, StandardCallback callback) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", Constants.getCustomerId());
            jsonRequest.put("OrderId", orderId);
            jsonRequest.put("PayMode", payMode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetWaitPayServiceOrderInfoByOrderId", jsonRequest, callback);
    }


    /**
     * 根据订单ID提交服务单支付
     */
    public void submitPayServiceOrderByOrderId(String orderId, String payType, String accountBalancePwd, String verifyCode, String payMode, StandardCallback callback) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", Constants.getCustomerId());
            jsonRequest.put("OrderId", orderId);
            jsonRequest.put("PayType", payType);
            // The balance password is put into the request body exactly as given. This method does
            // no hashing or encoding.
            jsonRequest.put("AccountBalancePwd", accountBalancePwd);
            jsonRequest.put("VerifyCode", verifyCode);
            jsonRequest.put("PayMode", payMode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, "EasySupport.SubmitPayServiceOrderByOrderId", jsonRequest, callback);
    }

    /**
     * 根据订单ID获取支付成功服务单信息
     */
    public void getPayServiceSuccessInfo(String orderId, StandardCallback callback) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", Constants.getCustomerId());
            jsonRequest.put("OrderId", orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetPayServiceSuccessInfo", jsonRequest, callback);
    }

    /**
     * 获取会员服务详情
     */
    public void getCustomerServiceDetail(String serviceDetailId, StandardCallback callback) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", Constants.getCustomerId());
            // The parameter is sent under ServiceOrderDetailId, not under a key named after the
            // parameter.
            jsonRequest.put("ServiceOrderDetailId", serviceDetailId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetCustomerServiceDetail", jsonRequest, callback);
    }

    /**
     * Fetches service detail. The coordinates are strings here, so they are sent as JSON strings,
     * unlike the double coordinates in the activity detail requests.
     */
    public void getServiceDetail(String CustomerId,
                                 String ServiceId,
                                 String Longitude,
                                 String Latitude,
                                 StandardCallback callback) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", CustomerId);
            jsonRequest.put("ServiceId", ServiceId);
            jsonRequest.put("Longitude", Longitude);
            jsonRequest.put("Latitude", Latitude);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetServiceDetail", jsonRequest, callback);
    }

    /**
     * 提交服务收藏状态
     */
    public void submitCollectState(String CustomerId,
                                   String ServiceId,
                                   String Type,
                                   StandardCallback callback) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", CustomerId);
            jsonRequest.put("ServiceId", ServiceId);
            jsonRequest.put("Type", Type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Posts to SubmitFavorService. Type is passed through unchanged.
        setTokenCallBack(Constants.SERVER_URL, "EasySupport.SubmitFavorService", jsonRequest, callback);
    }

    /**
     * 收藏服务列表
     */
    public void getServiceFavorList(String customerId, String pageIndex, String pageSize, StandardCallback callback) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("PageIndex", pageIndex);
            jsonRequest.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetServiceFavorList", jsonRequest, callback);
    }

    /**
     * 提交服务单
     */
    public void submitServiceOrder(String CustomerId, String ServiceId, String SkuId,
                                   String ItemNum, String Date, String Time, String Mobile,
                                   String Memo, String PhoneAreaCode, String JsonServicePersionNo,
                                   String CustomerName, StandardCallback callback) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", CustomerId);
            jsonRequest.put("ServiceId", ServiceId);
            jsonRequest.put("SkuId", SkuId);
            jsonRequest.put("ItemNum", ItemNum);
            jsonRequest.put("Date", Date);
            jsonRequest.put("Time", Time);
            jsonRequest.put("Mobile", Mobile);
            jsonRequest.put("Memo", Memo);
            jsonRequest.put("PhoneAreaCode", PhoneAreaCode);
            // Same rule as in submitServiceOrderCheck: this JSON text is sent as an escaped string
            // value.
            jsonRequest.put("JsonServicePersionNo", JsonServicePersionNo);
            jsonRequest.put("CustomerName", CustomerName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, "EasySupport.SubmitServiceOrder", jsonRequest, callback);
    }

    /**
     * 获取可切换门店列表
     */
    public void getEnableSwitchStoreList(String cityPhoneCode, String longitude, String latitude, StandardCallback callback) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", Constants.getCustomerId());
            jsonRequest.put("CityPhoneCode", cityPhoneCode);
            jsonRequest.put("Longitude", longitude);
            jsonRequest.put("Latitude", latitude);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetEnableSwitchStoreList", jsonRequest, callback);
    }

    /**
     * 提交切换门店
     */
    public void submitSwitchStore(String storeId, StandardCallback callback) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", Constants.getCustomerId());
            jsonRequest.put("StoreId", storeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        setTokenCallBack(Constants.SERVER_URL, "EasySupport.SubmitSwitchStore", jsonRequest, callback);
    }


    /**
     * 获取手机区号列表，使用默认的token和secret直接请求
     */
    public void getPhoneArea(String BusinessId, StandardCallback callback) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("BusinessId", BusinessId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This runs before the request so the default token and secret are in place when it is
        // sent. This is the only method that calls remoteClient.request without going through
        // setTokenCallBack.
        setDefTokenAndSecret();
        // BusinessId is the only field. No CustomerId is sent with this request.
        remoteClient.request(Constants.SERVER_URL, "EasySupport.GetPhoneAreaCodeList", jsonRequest, callback);
    }

}
