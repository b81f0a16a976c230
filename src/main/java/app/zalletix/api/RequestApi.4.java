package app.zalletix.api;

import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.customer.CityBean;
import app.zalletix.model.javabean.customer.ProvinceBean;
import app.zalletix.utils.SysHelper;
import com.sylarix.androidframe.common.system.SystemUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.base.RemoteClient;
import com.sylarix.module.common.StandardCallback;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each method builds one JSON body and hands it, with an "EasySupport." method name, to
 * setTokenCallBack against Constants.SERVER_URL. A failure while filling the body is only printed,
 * so the request still goes out with whatever fields were put before the failure.
 */
public class RequestApi {
    /**
     * This is created when a RequestApi is constructed, so App.getContext() and its
     * deviceUniqueIndentify must already be available then. One client serves every call made on
     * this instance.
     */
    private RemoteClient remoteClient = new RemoteClient(App.getContext(), SystemUtil.getVersionName(App.getContext()),
            App.getContext().deviceUniqueIndentify, Constants.NEW_API);

    /**
     * 提交客户对商店的收藏状态
     *
     * @param CustomerId 客户ID
     * @param BusinessId 商店ID
     * @param Type       收藏状态
     * @param callBack
     */
    public void submitFavorBusiness(int CustomerId, int BusinessId, int Type,
                                    final StandardCallback callBack) {
        JSONObject jsonRequest = new JSONObject();
        // start() runs before the body is built, so it fires even when a put below fails and the
        // body goes out incomplete.
        callBack.start();
        String method = "EasySupport.SubmitFavorBusiness";
        try {
            jsonRequest.put("CustomerId", CustomerId);
            jsonRequest.put("BusinessId", BusinessId);
            jsonRequest.put("Type", Type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, method, jsonRequest, callBack);
    }

    /**
     * 获取顾客钱包信息
     *
     * @param CustomerId
     * @param callBack
     */
    public void getCustomerWallet(String CustomerId, final StandardCallback callBack) {
        JSONObject jsonRequest = new JSONObject();
        callBack.start();
        String method = "EasySupport.GetCustomerWallet";

        try {
            // org.json removes the key when put receives a null value, so a null String argument
            // is left out of the body rather than sent as null.
            jsonRequest.put("CustomerId", CustomerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, method, jsonRequest, callBack);
    }

    /**
     * 获取支付成功信息
     *
     * @param customerId 顾客id
     * @param orderNo    订单号
     * @param callBack
     */
    public void getPaySuccessInfo(int customerId, String orderNo, final StandardCallback callBack) {
        JSONObject jsonRequest = new JSONObject();
        callBack.start();
        String method = "EasySupport.GetPaySuccessInfo";

        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("OrderNo", orderNo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, method, jsonRequest, callBack);
    }


    /**
     * 获取新的预存款密码验证码
     *
     * @param PhoneAreaCode 电话区域编码
     * @param callBack
     */
    public void getAccountVerifyCode(String OrderId, String PhoneAreaCode, final StandardCallback callBack) {
        JSONObject jsonRequest = new JSONObject();
        callBack.start();
        String method = "EasySupport.GetNewAccountVerifyCode";

        try {
            // CustomerId is taken from Constants.getCustomerId() rather than from a parameter, so
            // it always reflects the current stored customer.
            jsonRequest.put("CustomerId", Constants.getCustomerId());
            jsonRequest.put("OrderId", OrderId);
            jsonRequest.put("PhoneAreaCode", PhoneAreaCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, method, jsonRequest, callBack);
    }

    /**
     * 根据订单ID获取企业支付方式
     *
     * @param OrderId 订单ID
     * @param callBack
     */
    public void getBusinessPayMethod(String OrderId, final StandardCallback callBack) {
        JSONObject jsonRequest = new JSONObject();
        callBack.start();
        String method = "EasySupport.GetBusinessPayMethod";

        try {
            jsonRequest.put("CustomerId", Constants.getCustomerId());
            jsonRequest.put("OrderId", OrderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, method, jsonRequest, callBack);
    }

    /**
     * 支付金额
     *
     * @param callBack
     */
    public void submitNewPayOrderByOrderId(int CustomerId, String OrderNo, int PageFrom, int PayType, String VerifyCode, String
            AccountBalancePwd, final StandardCallback callBack) {
        JSONObject jsonRequest = new JSONObject();
        callBack.start();
        String method = "EasySupport.SubmitNewPayOrderByOrderId";

        try {
            jsonRequest.put("CustomerId", CustomerId);
            jsonRequest.put("OrderNo", OrderNo);
            jsonRequest.put("PageFrom", PageFrom);
            jsonRequest.put("PayType", PayType);
            jsonRequest.put("VerifyCode", VerifyCode);
            jsonRequest.put("AccountBalancePwd", AccountBalancePwd);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, method, jsonRequest, callBack);
    }

    /**
     * 预存款消费记录接口
     *
     * @param callBack
     */
    public void getAccountConsumptionList(int CustomerId, int PageIndex, int PageSize,
                                          final StandardCallback callBack) {
        JSONObject jsonRequest = new JSONObject();
        callBack.start();
        String method = "EasySupport.GetAccountConsumptionList";

        try {
            jsonRequest.put("CustomerId", CustomerId);
            jsonRequest.put("PageIndex", PageIndex);
            jsonRequest.put("PageSize", PageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, method, jsonRequest, callBack);
    }

    /**
     * 预存款充值记录接口
     *
     * @param callBack
     */
    public void getRechargeAccountList(int CustomerId, int PageIndex, int PageSize,
                                       final StandardCallback callBack) {
        JSONObject jsonRequest = new JSONObject();
        callBack.start();
        String method = "EasySupport.GetRechargeAccountList";

        try {
            jsonRequest.put("CustomerId", CustomerId);
            jsonRequest.put("PageIndex", PageIndex);
            jsonRequest.put("PageSize", PageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, method, jsonRequest, callBack);
    }

    /**
     * 获取优惠券领取人信息
     */
    public void getReceiveWalfCouponCustomerList(int CouponId, int pageIndex, int pageSize, final StandardCallback callBack) {
        JSONObject jsonRequest = new JSONObject();
        callBack.start();
        String method = "EasySupport.GetReceiveWalfCouponCustomerList";

        try {
            jsonRequest.put("CustomerId", Constants.getCustomerId());
            jsonRequest.put("CouponId", CouponId);
            jsonRequest.put("PageIndex", pageIndex);
            jsonRequest.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, method, jsonRequest, callBack);
    }

    /**
     * 获取营销员自动回复语
     *
     * @param callBack
     */
    public void getGuiderAutoReplyMessage(int customerId, final StandardCallback callBack) {
        JSONObject jsonRequest = new JSONObject();
        callBack.start();
        String method = "EasySupport.GetGuiderAutoReplyMessage";

        try {
            jsonRequest.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, method, jsonRequest, callBack);
    }

    /**
     * 获取动态点赞列表
     *
     * @param callBack
     */
    public void getDynamicFavorList(int CustomerId, int PageIndex, int PageSize, final StandardCallback callBack) {
        JSONObject jsonRequest = new JSONObject();
        callBack.start();
        String method = "EasySupport.GetDynamicFavorList";

        try {
            jsonRequest.put("CustomerId", CustomerId);
            jsonRequest.put("PageIndex", PageIndex);
            jsonRequest.put("PageSize", PageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, method, jsonRequest, callBack);
    }

    /**
     * 提交动态点赞/取消点赞
     */
    public void submitDynamicPraise(String customerId, String dynamicId,
                                    int praiseType, final StandardCallback callback) {

        JSONObject jsonRequest = new JSONObject();
        callback.start();
        String method = "EasySupport.SubmitDynamicPraise";

        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("DynamicId", dynamicId);
            jsonRequest.put("PraiseType", praiseType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, method, jsonRequest, callback);
    }

    /**
     * 提交动态评论回复，回复内容在签名之后才加入请求
     *
     * @param replyContent 回复的内容
     * @param replyType    回复类型
     * @param replyId      被回复的ID
     */
    public void submitDynamicReply(String customerId, long replyId, int replyType,
                                   String replyContent, final StandardCallback callback) {

        JSONObject jsonRequest = new JSONObject();
        callback.start();
        String method = "EasySupport.SubmitDynamicReply";

        try {
            jsonRequest.put("CustomerId", customerId);
            // The replyId parameter is sent under the key ReplyedId.
            jsonRequest.put("ReplyedId", replyId);
            jsonRequest.put("ReplyType", replyType);
            // Order matters here. Only the fields put before encryptToken are handed to it, and
            // ReplyContent is added afterwards, so it stays outside what encryptToken processes.
            // Moving the content put above this line changes what encryptToken sees.
            setTokenAndSecret();
            remoteClient.encryptToken(jsonRequest, method);
            jsonRequest.put("ReplyContent", replyContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The body has already gone through encryptToken, so it goes to
        // setTokenCallBackAfterEncrypt instead of setTokenCallBack. If setTokenAndSecret or
        // encryptToken throws, the catch still lets the request go out.
        setTokenCallBackAfterEncrypt(Constants.SERVER_URL, method, jsonRequest, callback);
    }

    /**
     * 删除动态评论回复
     */
    public void deleteDynamicReply(String customerId, String replyedId,
                                   final StandardCallback callback) {

        JSONObject jsonRequest = new JSONObject();
        callback.start();
        String method = "EasySupport.DeleteDynamicReply";

        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("ReplyId", replyedId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, method, jsonRequest, callback);
    }

    /**
     * 获取动态评论列表
     *
     * @param dynamicId 动态ID
     * @param callback
     */
    public void getDynamicCommentList(String customerId, int pageSize, int pageIndex, String dynamicId,
                                      final StandardCallback callback) {

        JSONObject jsonRequest = new JSONObject();
        callback.start();
        String method = "EasySupport.GetDynamicCommentList";

        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("DynamicId", dynamicId);
            // In this signature pageSize comes before pageIndex, the reverse of the other paged
            // methods here. Callers passing two ints must follow this order or the values are
            // swapped silently.
            jsonRequest.put("PageSize", pageSize);
            jsonRequest.put("PageIndex", pageIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, method, jsonRequest, callback);
    }

    /**
     * 提交动态评论，评论内容在签名之后才加入请求
     *
     * @param customerId 顾客ID
     * @param dynamicId  动态ID
     * @param content    顾客提交的评论内容
     */
    public void submitDynamicComment(String customerId, String dynamicId, String content,
                                     final StandardCallback callback) {

        JSONObject jsonRequest = new JSONObject();
        callback.start();
        String method = "EasySupport.SubmitDynamicComment";

        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("DynamicId", dynamicId);
            // As in submitDynamicReply, CommentContent must be put only after encryptToken, which
            // sees CustomerId and DynamicId alone.
            setTokenAndSecret();
            remoteClient.encryptToken(jsonRequest, method);
            jsonRequest.put("CommentContent", content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The body has already passed through encryptToken above, hence the AfterEncrypt variant.
        setTokenCallBackAfterEncrypt(Constants.SERVER_URL, method, jsonRequest, callback);
    }

    /**
     * 删除自己的动态评论
     *
     * @param commentId 评论ID
     */
    public void deleteDynamicComment(String customerId, String commentId, final StandardCallback callback) {

        JSONObject jsonRequest = new JSONObject();
        callback.start();
        String method = "EasySupport.DeleteDynamicComment";

        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("CommentId", commentId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, method, jsonRequest, callback);
    }

    /**
     * 确认收货
     *
     * @param orderId 订单id
     */
    public void submitOrderConfirmReceipt(String customerId, String orderId, final StandardCallback callback) {

        JSONObject jsonRequest = new JSONObject();
        callback.start();
        String method = "EasySupport.SubmitOrderConfirmReceipt";

        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("OrderId", orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, method, jsonRequest, callback);
    }

    /**
     * 获取地区列表
     *
     * @param customerId 客户ID
     * @param callBack
     */
    public void getAreaList(int customerId, final StandardCallback callBack) {
        JSONObject jsonRequest = new JSONObject();
        callBack.start();
        String method = "EasySupport.GetAreaList";

        try {
            jsonRequest.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, method, jsonRequest, callBack);
    }

    /**
     * 删除收货地址
     *
     * @param customerId  客户ID
     * @param deliveryIds 收货地址ID
     * @param callBack
     */
    public void deleteDeliveryDetail(int customerId, String deliveryIds, final StandardCallback callBack) {
        JSONObject jsonRequest = new JSONObject();
        callBack.start();
        String method = "EasySupport.DeleteDeliveryDetail";

        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("DeliveryIds", deliveryIds);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, method, jsonRequest, callBack);
    }

    /**
     * 提交默认收货地址
     *
     * @param customerId 客户ID
     * @param deliveryId 收货地址ID
     * @param isDefault  是否默认地址
     * @param callback
     */
    public void submitDefaultDelivery(String customerId, String deliveryId, String isDefault, final StandardCallback callback) {

        JSONObject jsonRequest = new JSONObject();
        callback.start();
        String method = "EasySupport.SubmitDefaultDelivery";

        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("DeliveryId", deliveryId);
            jsonRequest.put("IsDefault", isDefault);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, method, jsonRequest, callback);
    }

    /**
     * 添加/编辑收货地址
     *
     * @param customerId          客户ID
     * @param isDefault           是否默认地址
     * @param deleveryId          收货地址ID
     * @param AddressType         地址类型
     * @param LocationAddress     地图定位的详细地址
     * @param IsFromHomeAddress   默认地址是否取的是主页地址
     * @param IsSelected          结算时收货地址是否选中
     * @param callBack
     */
    public void submitDeliveryDetail(String customerId, String provinceName, String cityName, String regionName,
                                     String provinceCode, String cityCode, String regionCode, String detaiAddress, String isDefault,
                                     String deleveryId, String receiverName, String receiverMobile, String realName, String cardNo,
                                     String CardPositivePic, String CardNativePic,String LocationAddress,
                                     double Longitude,double Latitude,String AddressType,int IsFromHomeAddress,int IsSelected,final StandardCallback callBack) {
        JSONObject jsonRequest = new JSONObject();
        String method = "EasySupport.SubmitDeliveryDetail";

        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("ProvinceCode", provinceCode);
            //根据本地缓存的省市数据确定CityCode
            String myinfo = SysHelper.getSpeedinessAddress();
            // When nothing is cached, CityCode is never put and the request is sent without it.
            // The same happens when no cached city matches.
            if (!StringUtils.isEmpty(myinfo)) {
                List<ProvinceBean> provinceBeen = JsonAnalysis.getInstance().listFromJson(myinfo, ProvinceBean.class);
                // Every cached province is scanned. The breaks below leave only the city loop, so
                // if two provinces share provinceCode, the later match overwrites CityCode.
                for (ProvinceBean b : provinceBeen
                        ) {
                    // A null province code in the cache throws here. The catch then skips every
                    // field from RegionCode onward, yet the request is still sent.
                    if (b.getProvinceCode().equals(provinceCode)) {
                        for (CityBean s : b.getCityList()
                                ) {
                            // For each city the three tests run in order, and the first city
                            // passing any of them wins: its code contains cityCode as a substring,
                            // its phone area code equals cityCode, or its name equals cityName.
                            // Because of the substring test, cityCode "0100" picks the first
                            // listed city whose code is, say, "350100", even if a later city would
                            // match exactly. A null cityCode makes contains throw, with the same
                            // effect as a null province code.
                            if (s.getCityCode().contains(cityCode)) {
                                jsonRequest.put("CityCode", s.getCityCode());
                                break;
                            }
                            // This test is reached only after the substring test has failed for
                            // this same city.
                            if (!StringUtils.isEmpty(s.getPhoneAreaCode())&&s.getPhoneAreaCode().equals(cityCode)) {
                                jsonRequest.put("CityCode", s.getCityCode());
                                break;
                            }
                            if (s.getCityName().equals(cityName)) {
                                jsonRequest.put("CityCode", s.getCityCode());
                                break;
                            }
                        }
                    }
                }
            }
            // Everything from here on is put only if the city lookup above finished without an
            // exception.
            jsonRequest.put("RegionCode", regionCode);
            jsonRequest.put("DetailAdress", detaiAddress);
            jsonRequest.put("IsDefault", isDefault);
            jsonRequest.put("DeliveryId", deleveryId);
            jsonRequest.put("ReceiverName", receiverName);
            jsonRequest.put("ReceiverMobile", receiverMobile);
            jsonRequest.put("ProvinceName",provinceName);
            jsonRequest.put("CityName", cityName);
            jsonRequest.put("RegionName",regionName);
            jsonRequest.put("RealName", realName);
            jsonRequest.put("CardNo", cardNo);
            jsonRequest.put("CardPositivePic", CardPositivePic);
            jsonRequest.put("CardNativePic", CardNativePic);
            jsonRequest.put("LocationAdress", LocationAddress);
            // org.json rejects NaN and infinite doubles with a JSONException. A coordinate passed
            // as NaN stops the body here and leaves out AddressType, IsFromHomeAddress and
            // IsSelected.
            jsonRequest.put("Longitude", Longitude);
            jsonRequest.put("Latitude", Latitude);
            jsonRequest.put("AddressType", AddressType);
            jsonRequest.put("IsFromHomeAddress", IsFromHomeAddress);
            jsonRequest.put("IsSelected", IsSelected);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, method, jsonRequest, callBack);
    }

    /**
     * 获取用户收货地址列表
     *
     * @param customerId 客户ID
     * @param pageIndex  分页索引值
     * @param pageSize   每页显示记录数
     * @param callback
     */
    public void getDeliveryDetailList(int customerId, int pageIndex, int pageSize, final StandardCallback callback) {
        JSONObject jsonRequest = new JSONObject();
        callback.start();
        String method = "EasySupport.GetDeliveryDetailList";
        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("PageIndex", pageIndex);
            jsonRequest.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, method, jsonRequest, callback);
    }

    /**
     * 消息中心接口
     *
     * @param callback
     */
    public void getMessageCenter(String customerId, final StandardCallback callback) {

        JSONObject jsonRequest = new JSONObject();
        callback.start();
        String method = "EasySupport.GetMessageCenter";

        try {
            jsonRequest.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, method, jsonRequest, callback);
    }

    /**
     * 获取动态评论回复
     *
     * @param customerId
     * @param PageIndex
     * @param PageSize
     * @param callback
     */
    public void getCommentReplyList(String customerId, int PageIndex, int PageSize, final StandardCallback callback) {
        JSONObject jsonRequest = new JSONObject();
        callback.start();
        String method = "EasySupport.GetCommentReplyList";
        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("PageIndex", PageIndex);
            jsonRequest.put("PageSize", PageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, method, jsonRequest, callback);
    }

    /***
     * 获取积分任务列表
     */
    public void getPointNumTaskList(String customerId, final StandardCallback callback) {
        JSONObject jsonRequest = new JSONObject();
        callback.start();
        String method = "EasySupport.GetPointNumTaskList";
        try {
            jsonRequest.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, method, jsonRequest, callback);
    }

    /**
     * 获取顾客签到记录
     *
     * @param CustomerId 顾客ID
     * @param callBack
     */
    public void getCustomerSignPointList(int CustomerId, final StandardCallback callBack) {
        JSONObject jsonRequest = new JSONObject();
        callBack.start();
        String method = "EasySupport.GetCustomerSignPointList";

        try {
            jsonRequest.put("CustomerId", CustomerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, method, jsonRequest, callBack);
    }

    /**
     * 提交签到推送提示
     *
     * @param customerId 客户ID
     * @param PushType   推送类型
     * @param callBack
     */
    public void submitSignPushTips(int customerId, int PushType, final StandardCallback callBack) {
        JSONObject jsonRequest = new JSONObject();
        callBack.start();
        String method = "EasySupport.SubmitSignPushTips";

        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("PushType", PushType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, method, jsonRequest, callBack);
    }

    /**
     * 根据Id 获取订单状态
     */
    public void GetOrderStatusByOrderId(int CustomerId, int OrderId,
                                        final StandardCallback callBack) {
        JSONObject jsonRequest = new JSONObject();

        try {
            jsonRequest.put("CustomerId", CustomerId);
            jsonRequest.put("OrderId", OrderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetOrderStatusByOrderId", jsonRequest, callBack);
    }

    /**
     * 获取活动商品列表
     *
     * @param PromotionId 活动ID
     * @param PageIndex   分页索引
     * @param PageSize    每页显示记录数
     * @param callBack
     */
    public void GetPromotionItemList(String CustomerId, int PageIndex,
                                     int PageSize, String PromotionId, final StandardCallback callBack) {
        JSONObject jsonRequest = new JSONObject();

        try {
            jsonRequest.put("CustomerId", CustomerId);
            jsonRequest.put("PageIndex", PageIndex);
            jsonRequest.put("PageSize", PageSize);
            jsonRequest.put("PromotionId", PromotionId);

        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetPromotionItemList", jsonRequest, callBack);
    }

    /**
     * 获取顾客个人信息
     */
    public void getCustomerDetailInfo(int CustomerId,
                                      final StandardCallback callBack) {
        JSONObject jsonRequest = new JSONObject();

        try {
            jsonRequest.put("CustomerId", CustomerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetCustomerDetailInfo", jsonRequest, callBack);
    }

    /**
     * 优惠活动列表
     *
     * @param advertisementType 广告类型
     */
    public void getAllGroupActivityList(String CustomerId, int PageIndex, int PageSize, String advertisementType, String excludeGroupId,
                                        final StandardCallback callBack) {
        JSONObject jsonRequest = new JSONObject();

        try {
            jsonRequest.put("CustomerId", CustomerId);
            jsonRequest.put("PageIndex", PageIndex);
            jsonRequest.put("PageSize", PageSize);
            jsonRequest.put("AdvertisementType", advertisementType);
            jsonRequest.put("ExcludeGroupId", excludeGroupId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetAllGroupActivityList", jsonRequest, callBack);
    }


    /**
     * 获取当前顾客参加的拼团活动列表
     */
    public void getGroupOnItemList(String CustomerId, String pageIndex, String pageSize, String groupStatus,
                                   StandardCallback callBack) {
        JSONObject jsonRequest = new JSONObject();

        try {
            jsonRequest.put("CustomerId", CustomerId);
            // The paging values are Strings here, so they go out as JSON strings rather than
            // numbers.
            jsonRequest.put("PageIndex", pageIndex);
            jsonRequest.put("PageSize", pageSize);
            jsonRequest.put("GroupStatus", groupStatus);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The remote method called is GetCustomerGroupList, whose name differs from this Java
        // method's.
        setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetCustomerGroupList", jsonRequest, callBack);
    }

}
