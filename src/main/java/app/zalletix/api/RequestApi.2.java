package app.zalletix.api;

import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.utils.SysHelper;
import com.sylarix.androidframe.common.system.SystemUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.base.RemoteClient;
import com.sylarix.module.common.HttpCallBack;
import com.sylarix.module.common.StandardCallback;

import java.util.HashMap;
import java.util.Map;
import org.json.JSONObject;

/**
 * Builds one JSON body per EasySupport method and hands it to the shared remote client. The client
 * is created with the app context, version name and device id when this object is constructed, so
 * App.getContext() must already be usable by then. Most calls go out through setTokenCallBack.
 * Login, verify-code and password-reset instead call setDefTokenAndSecret and then
 * remoteClient.request.
 */
public class RequestApi {

    /* 远程客户端 */
    private RemoteClient remoteClient = new RemoteClient(App.getContext(), SystemUtil.getVersionName(App.getContext()), App.getContext().deviceUniqueIndentify, Constants.NEW_API);


    public void submitBrandFavor(String customerId, String brandId,
                                 String favorType, StandardCallback callBack) {
        JSONObject jsonObject = new JSONObject();

        String method = "EasySupport.SubmitBrandFavor";

        // Any exception from put is only printed. Keys after the failing one are missing, yet the
        // request below is still sent with whatever was put.
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("BrandId", brandId);
            jsonObject.put("FavorType", favorType);
        } catch (Exception e) {
            // TODO: handle exception
            e.printStackTrace();
        }

        setTokenCallBack(Constants.SERVER_URL, method, jsonObject, callBack);
    }

    public void getCountryItemList(String customerId, String countryId,
                                   String pageIndex, String pageSize, StandardCallback callBack) {
        JSONObject jsonObject = new JSONObject();

        String method = "EasySupport.GetCountryItemList";

        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("CountryId", countryId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
        } catch (Exception e) {
            // TODO: handle exception
            e.printStackTrace();
        }

        setTokenCallBack(Constants.SERVER_URL, method, jsonObject, callBack);
    }

    public void getModularItemList(int modularType, String customerId, String modularId,
                                   String pageIndex, String pageSize, StandardCallback callBack) {
        JSONObject jsonObject = new JSONObject();

        String method = "EasySupport.GetModularItemList";

        try {
            jsonObject.put("ModularType", modularType);
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("ModularId", modularId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
        } catch (Exception e) {
            // TODO: handle exception
            e.printStackTrace();
        }

        setTokenCallBack(Constants.SERVER_URL, method, jsonObject, callBack);
    }

    public void submitNewCustomerFavor(int itemType, String customerId, String favorTypeId,
                                       int favorType, StandardCallback callBack) {
        JSONObject jsonObject = new JSONObject();

        String method = "EasySupport.SubmitNewCustomerFavor";

        try {
            jsonObject.put("ItemType", itemType);
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("FavorTypeId", favorTypeId);
            jsonObject.put("FavorType", favorType);
        } catch (Exception e) {
            // TODO: handle exception
            e.printStackTrace();
        }

        setTokenCallBack(Constants.SERVER_URL, method, jsonObject, callBack);
    }

    public void getItemInfo(String customerId, String localItemId, StandardCallback callBack) {
        JSONObject jsonObject = new JSONObject();

        String method = "EasySupport.GetItemInfo";

        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("LocalItemId", localItemId);
        } catch (Exception e) {
            // TODO: handle exception
            e.printStackTrace();
        }

        setTokenCallBack(Constants.SERVER_URL, method, jsonObject, callBack);
    }


    public void getItemInfoByBarCode(String customerId, String barCode, String cateringStoreId, StandardCallback callBack) {
        JSONObject jsonObject = new JSONObject();

        String method = "EasySupport.GetItemInfoByBarCode";

        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("BarCode", barCode);
            jsonObject.put("CateringStoreId", cateringStoreId);
        } catch (Exception e) {
            // TODO: handle exception
            e.printStackTrace();
        }

        setTokenCallBack(Constants.SERVER_URL, method, jsonObject, callBack);
    }

    public void getStoreSaleInfoList(String customerId, String storeId,
                                     String pageIndex, String pageSize, double longitude, double latitude, String currentCity, StandardCallback callBack) {
        JSONObject jsonObject = new JSONObject();

        String method = "EasySupport.GetStoreSaleInfoList";

        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("StoreId", storeId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
            // Both values being exactly 0 means no location. Then both go out as "" instead of 0.
            // Example: (0, 0) sends "Longitude":"" and "Latitude":"", while (0, 30.5) sends the
            // numbers 0 and 30.5.
            if (longitude == 0 && latitude == 0) {
                jsonObject.put("Longitude", "");
                jsonObject.put("Latitude", "");
            } else {
                jsonObject.put("Longitude", longitude);
                jsonObject.put("Latitude", latitude);
            }
            jsonObject.put("CurrentCity", currentCity);
        } catch (Exception e) {
            e.printStackTrace();
        }

        setTokenCallBack(Constants.SERVER_URL, method, jsonObject, callBack);
    }

    public void getPointDetailList(String customerId, String pointType,
                                   int pageIndex, String pageSize, StandardCallback callBack) {
        JSONObject jsonObject = new JSONObject();

        String method = "EasySupport.GetPointDetailList";

        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("PointType", pointType);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
        } catch (Exception e) {
            // TODO: handle exception
            e.printStackTrace();
        }

        setTokenCallBack(Constants.SERVER_URL, method, jsonObject, callBack);
    }

    public void getCouponInfo(String customerId, String couponId,
                              HttpCallBack callBack) {
        JSONObject jsonObject = new JSONObject();

        String method = "EasySupport.GetCouponInfo";

        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("CouponId", couponId);
        } catch (Exception e) {
            // TODO: handle exception
            e.printStackTrace();
        }

        setTokenCallBack(Constants.SERVER_URL, method, jsonObject, callBack);
    }

    public void submitCoupon(String couponId, HttpCallBack callBack) {
        JSONObject jsonObject = new JSONObject();

        String method = "EasySupport.SubmitCoupon";

        try {
            // The customer comes from Constants.getCustomerId() rather than from a parameter,
            // unlike getCouponInfo above.
            jsonObject.put("CustomerId", Constants.getCustomerId());
            jsonObject.put("CouponId", couponId);
        } catch (Exception e) {
            // TODO: handle exception
            e.printStackTrace();
        }

        setTokenCallBack(Constants.SERVER_URL, method, jsonObject, callBack);
    }

    /**
     * CustomerId is an int here and goes out as a JSON number. Methods taking a String customerId
     * send it as a JSON string.
     */
    public void submitItemCoupon(int customerId, String couponId,
                                 String localItemId, StandardCallback callBack) {
        JSONObject jsonObject = new JSONObject();

        String method = "EasySupport.SubmitItemCoupon";

        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("CouponId", couponId);
            jsonObject.put("LocalItemId", localItemId);

        } catch (Exception e) {
            // TODO: handle exception
            e.printStackTrace();
        }

        setTokenCallBack(Constants.SERVER_URL, method, jsonObject, callBack);
    }

    public void getCustomerMineInfo(int customerId, StandardCallback callBack) {
        JSONObject jsonObject = new JSONObject();

        String method = "EasySupport.GetCustomerMineInfo";

        try {
            jsonObject.put("CustomerId", customerId);
        } catch (Exception e) {
            // TODO: handle exception
            e.printStackTrace();
        }

        setTokenCallBack(Constants.SERVER_URL, method, jsonObject, callBack);
    }

    public void getNewPointExchaneList(String customerId, int pageIndex,
                                       int pageSize, StandardCallback callBack) {
        JSONObject jsonObject = new JSONObject();

        // The method string is sent exactly as written. Respelling it changes which remote method
        // is called.
        String method = "EasySupport.GetNewPointExchaneList";

        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
        } catch (Exception e) {
            // TODO: handle exception
            e.printStackTrace();
        }

        setTokenCallBack(Constants.SERVER_URL, method, jsonObject, callBack);
    }

    public void submitPointExchane(String customerId, String exchageId, StandardCallback callBack){
        JSONObject jsonObject = new JSONObject();

        // The method name and the ExchageId key are sent as written. Respelling either changes the
        // request.
        String method = "EasySupport.SubmitPointExchane";

        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("ExchageId", exchageId);
        } catch (Exception e) {
            // TODO: handle exception
            e.printStackTrace();
        }

        setTokenCallBack(Constants.SERVER_URL, method, jsonObject, callBack);
    }

    /**
     * Login request. It uses the default token and secret, since no customer token is assumed yet.
     */
    public void getMobileLogin(String guiderCode, String mobile, int type, String password, String businessId,
                               String verifyCode, String PhoneAreaCode, StandardCallback callBack) {
        JSONObject jsonObject = new JSONObject();

        String method = "EasySupport.GetMobileLogin";

        try {
            jsonObject.put("GuiderCode", guiderCode);//导购的员工Id
            jsonObject.put("Mobile", mobile);
            jsonObject.put("Password", password);
            jsonObject.put("Type", type);
            jsonObject.put("BusinessId", businessId);
            // MoreStoreId is always sent as an empty string. The same holds in getVerifyCode and
            // getMobileUpatePwd.
            jsonObject.put("MoreStoreId", "");
            jsonObject.put("VerifyCode", verifyCode);
            jsonObject.put("PhoneAreaCode", PhoneAreaCode);

            // This saves the mobile before the request is sent, so it is stored even if the login
            // then fails. It sits after the puts, so a throwing put skips the save.
            SysHelper.saveLoginMobile(mobile);

            // Coordinates are attached only for type 0 with a businessId other than "000" or "0".
            // A null businessId passes this check because equals is called on the literal.
            if (type == 0 && (!"000".equals(businessId) && !"0".equals(businessId))) {
                // 上送经纬度
                double lng = App.getContext().customerLng;
                double lat = App.getContext().customerLat;
                // (0, 0) means no location is known. It is sent as two empty strings instead of
                // numbers.
                if (lng == 0 && lat == 0) {
                    jsonObject.put("Longitude", "");
                    jsonObject.put("Latitude", "");
                } else {
                    jsonObject.put("Longitude", lng);
                    jsonObject.put("Latitude", lat);
                }
            }
        } catch (Exception e) {
            // TODO: handle exception
            e.printStackTrace();
        }

        setDefTokenAndSecret();
        remoteClient.request(Constants.SERVER_URL, method, jsonObject, callBack);
    }

    //获取验证码
    public void getVerifyCode(String mobile, int type, String businessId, String phoneAreaCode, StandardCallback callBack) {
        JSONObject jsonObject = new JSONObject();

        // The server method is GetNewVerifyCode even though this Java method is named
        // getVerifyCode.
        String method = "EasySupport.GetNewVerifyCode";

        try {
            jsonObject.put("Mobile", mobile);
            jsonObject.put("Type", type);
            jsonObject.put("BusinessId", businessId);
            jsonObject.put("MoreStoreId", "");
            jsonObject.put("PhoneAreaCode", phoneAreaCode);
        } catch (Exception e) {
            // TODO: handle exception
            e.printStackTrace();
        }

        // Sent with the default token, like login, rather than through setTokenCallBack.
        setDefTokenAndSecret();
        remoteClient.request(Constants.SERVER_URL, method, jsonObject, callBack);
    }


    /**
     * Unlike the other calls, the send happens inside the try. If any put or the encryption
     * throws, nothing is sent and the callback is never called.
     */
    public void bindNickAndMobile(int customerId, String mobile, String userNick, String avatar, String password, HttpCallBack callBack) {
        JSONObject jsonObject = new JSONObject();

        String method = "EasySupport.BindNickAndMobile";

        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("Mobile", mobile);
            // Avatar is left out entirely when blank, rather than being sent as an empty string.
            if (!StringUtils.isBlank(avatar)) {
                jsonObject.put("Avatar", avatar);//头像
            }
            jsonObject.put("Password", password);
            // A blank nickname takes the plain token path. A non-blank one takes the
            // encrypt-then-send path.
            if (!StringUtils.isBlank(userNick)) {
                setTokenAndSecret();
                // encryptToken runs before UserNick is added, so it sees CustomerId, Mobile,
                // Password and any Avatar, but not UserNick. Moving the UserNick put above this
                // line changes what it receives.
                remoteClient.encryptToken(jsonObject, method);
                jsonObject.put("UserNick", userNick);//用户昵称
                setTokenCallBackAfterEncrypt(Constants.SERVER_URL, method, jsonObject, callBack);
            } else {
                // The method is passed as a literal here. It equals the method variable above.
                setTokenCallBack(Constants.SERVER_URL, "EasySupport.BindNickAndMobile", jsonObject, callBack);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //修改密码
    public void getMobileUpatePwd(String mobile, String password, String businessId,
                                  String verifyCode, String PhoneAreaCode, HttpCallBack callBack) {
        JSONObject jsonObject = new JSONObject();

        // Password reset uses the default token and the same MoreStoreId and PhoneAreaCode fields
        // as login.
        String method = "EasySupport.GetMobileUpatePwd";

        try {
            jsonObject.put("Mobile", mobile);
            jsonObject.put("Password", password);
            jsonObject.put("BusinessId", businessId);
            jsonObject.put("MoreStoreId", "");
            jsonObject.put("VerifyCode", verifyCode);
            jsonObject.put("PhoneAreaCode", PhoneAreaCode);
        } catch (Exception e) {
            // TODO: handle exception
            e.printStackTrace();
        }

        setDefTokenAndSecret();
        remoteClient.request(Constants.SERVER_URL, method, jsonObject, callBack);
    }

    //删除客户消息
    public void deleteCustomerMessage(String customerId, int messageId, HttpCallBack callBack) {
        JSONObject jsonObject = new JSONObject();

        String method = "EasySupport.DeleteCustomerMessage";

        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("MessageId", messageId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        setTokenCallBack(Constants.SERVER_URL, method, jsonObject, callBack);
    }

    /**
     * 根据优惠券ID获取门店列表
     *
     * @param couponId
     * @param businessId
     * @param longitude
     * @param latitude
     * @param customerId
     * @param callBack
     */
    public void getStoreListByCoupon(String couponId, String businessId, Double longitude,
                                     Double latitude, String customerId, StandardCallback callBack) {
        JSONObject jsonObject = new JSONObject();

        String method = "EasySupport.GetStoreListByCoupon";

        try {
            jsonObject.put("CouponId", couponId);
            jsonObject.put("BusinessId", businessId);
            // Both arguments are boxed Doubles and are unboxed here, so they must be non-null. A
            // null throws inside the try, and the request then goes out without Longitude,
            // Latitude or CustomerId.
            if (longitude == 0 && latitude == 0) {
                jsonObject.put("Longitude", "");
                jsonObject.put("Latitude", "");
            } else {
                jsonObject.put("Longitude", longitude);
                jsonObject.put("Latitude", latitude);
            }
            jsonObject.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        setTokenCallBack(Constants.SERVER_URL, method, jsonObject, callBack);
    }


    /**
     * Coordinates arrive as strings and are forwarded unchanged.
     */
    public void getStoreListByBusinessId(final String businessId, final String longitude, final String latitude, StandardCallback callBack) {
        JSONObject jsonObject = new JSONObject();

        String method = "EasySupport.GetStoreListByBusinessId";

        try {
            jsonObject.put("BusinessId", businessId);
            jsonObject.put("CustomerId", Constants.getCustomerId());

            // Only the exact text "0" counts as no location. "0.0" or "" does not match and is
            // forwarded as it is.
            if ("0".equals(longitude) && "0".equals(latitude)) {
                jsonObject.put("Longitude", "");
                jsonObject.put("Latitude", "");
            } else {
                jsonObject.put("Longitude", longitude);
                jsonObject.put("Latitude", latitude);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        setTokenCallBack(Constants.SERVER_URL, method, jsonObject, callBack);
    }


    public void getCustomerNewCouponInfo(int customerId, StandardCallback callBack) {
        JSONObject jsonObject = new JSONObject();

        String method = "EasySupport.GetCustomerNewCouponInfo";

        try {
            jsonObject.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        setTokenCallBack(Constants.SERVER_URL, method, jsonObject, callBack);
    }


    /**
     * 图片上传 返回2个尺寸的图片路径
     *
     * @param imageData 图片数据
     * @param imageName 图片名称
     * @param callBack
     */
    public void postEasyPostImageTwoUrl(String imageData, String imageName, HttpCallBack callBack) {
        // Uses a string map instead of JSONObject and sends through postAfterEncrypt rather than
        // setTokenCallBack.
        Map<String, String> obj = new HashMap<>();

        String method = "EasySupport.PostEasyPostImageTwoUrl";

        try {
            obj.put("ImageName", imageName);
            setDefTokenAndSecret();
            // Only ImageName is in the map when encryptToken runs. ImageData is added afterwards,
            // so the image payload is not part of what encryptToken receives.
            remoteClient.encryptToken(obj, method);
            obj.put("ImageData", imageData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is outside the try, so the post still goes out if encryption threw. In that case
        // ImageData is missing from the map.
        remoteClient.postAfterEncrypt(Constants.SERVER_URL, method, obj, callBack);

    }

    public void getGuiderMobile(int guiderId, HttpCallBack callBack) {
        JSONObject jsonObject = new JSONObject();
        String method = "EasySupport.GetGuiderMobile";
        try {
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("CustomerId", Constants.getCustomerId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, method, jsonObject, callBack);
    }

    public void getConponaWelfareList(int pageIndex, int pageSize, StandardCallback callBack) {
        JSONObject jsonObject = new JSONObject();
        String method = "EasySupport.GetConponaWelfareList";
        try {
            jsonObject.put("CustomerId", Constants.getCustomerId());
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, method, jsonObject, callBack);
    }

    public void getCouponDetail(int recordId, double lng, double lat, StandardCallback callBack) {
        JSONObject jsonObject = new JSONObject();
        String method = "EasySupport.GetCouponDetail";
        try {
            jsonObject.put("CustomerId", Constants.getCustomerId());
            jsonObject.put("RecordId", recordId);
            // Same rule as the other location calls: (0, 0) becomes two empty strings.
            if (lng == 0 && lat == 0) {
                jsonObject.put("Longitude", "");
                jsonObject.put("Latitude", "");
            } else {
                jsonObject.put("Longitude", lng);
                jsonObject.put("Latitude", lat);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, method, jsonObject, callBack);
    }

    public void getUpdateCouponList(String customerId, int type, int couponType,
                                    int pageIndex, int pageSize, StandardCallback callBack) {
        JSONObject jsonObject = new JSONObject();
        String method = "EasySupport.GetUpdateCouponList";
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("Type", type);
            jsonObject.put("CouponType", couponType);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, method, jsonObject, callBack);
    }

    public void getCustomerCouponList(int type, int couponType, int pageIndex, int pageSize, StandardCallback callBack) {
        JSONObject jsonObject = new JSONObject();
        String method = "EasySupport.GetCustomerCouponList";
        try {
            jsonObject.put("CustomerId", Constants.getCustomerId());
            jsonObject.put("Type", type);
            jsonObject.put("CouponType", couponType);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, method, jsonObject, callBack);
    }

    /**
     * OrderId is put even when null. JSONObject.put with a null value removes the key rather than
     * sending null.
     */
    public void getNewCustomerAllOrderList(int customerId, int pageIndex, int pageSize,int dataType,String orderId, StandardCallback callBack) {
        JSONObject jsonObject = new JSONObject();
        String method = "EasySupport.GetNewCustomerAllOrderList";
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("DataType", dataType);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
            jsonObject.put("OrderId", orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, method, jsonObject, callBack);
    }

    public void getCustomerStoreOrderList(int customerId, int pageIndex, int pageSize, StandardCallback callBack) {
        JSONObject jsonObject = new JSONObject();
        String method = "EasySupport.GetCustomerStoreOrderList";
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, method, jsonObject, callBack);
    }

    public void submitCancleOrder(int customerId, String orderId, StandardCallback callBack) {
        JSONObject jsonObject = new JSONObject();
        String method = "EasySupport.SubmitCancleOrder";
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("OrderId", orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, method, jsonObject, callBack);
    }

    /**
     * The customer comes from Constants.getCustomerId(). Only the order and package ids come from
     * the caller.
     */
    public void getExpressInfoList(String orderId ,String packageId,StandardCallback callback) {
        JSONObject jsonObject = new JSONObject();
        String method = "EasySupport.GetExpressInfoList";
        try {
            jsonObject.put("CustomerId", Constants.getCustomerId());//会员ID
            jsonObject.put("OrderId", orderId);//订单Id
            jsonObject.put("PackageId", packageId);//包裹Id
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, method, jsonObject, callback);
    }
}
