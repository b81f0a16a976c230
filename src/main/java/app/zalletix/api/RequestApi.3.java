package app.zalletix.api;

import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.order.RefundAccountBean;
import com.sylarix.androidframe.common.system.SystemUtil;
import com.sylarix.module.base.RemoteClient;
import com.sylarix.module.common.HttpCallBack;
import com.sylarix.module.common.StandardCallback;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发起网络请求
 */
public class RequestApi {
    /**
     * Each RequestApi instance builds its own RemoteClient in the instance initializer, and all
     * encryptToken calls below go through it.
     */
    private RemoteClient remoteClient;

    {
        // This runs during construction, so App.getContext() must already return a context, with
        // its device id set, before any RequestApi is created.
        remoteClient = new RemoteClient(App.getContext(), SystemUtil.getVersionName(App.getContext()),
                App.getContext().deviceUniqueIndentify, Constants.NEW_API);
    }

    /**
     * 提交退货物流信息
     *
     * @param customerId
     * @param orderId
     * @param expressName
     * @param expressNo
     * @param expressRemark
     * @param expressId
     * @param callBack
     */


    public void submitReturnGoodExpressInfo(int customerId, String orderId, String expressName, String expressNo, String expressRemark, int expressId,String returnGoodsId, StandardCallback callBack) {
        // Build order matters here. Fields put before encryptToken are in the object when it reads
        // it. ExpressRemark is put afterwards, so it is absent at that point. New fields go above
        // or below the call depending on whether they must be covered by it.
        JSONObject jsonObject = new JSONObject();
        String funName = "EasySupport.SubmitReturnGoodExpressInfo";
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("OrderId", orderId);
            jsonObject.put("ExpressName", expressName);
            jsonObject.put("ExpressNo", expressNo);
            jsonObject.put("ReturnGoodsId",returnGoodsId);
            jsonObject.put("ExpressId", expressId);
            // setTokenAndSecret runs right before encryptToken in every method that calls
            // encryptToken. Keep the two paired and in this order.
            setTokenAndSecret();
            remoteClient.encryptToken(jsonObject, funName);
            // 备注在签名之后加入，不参与签名
            jsonObject.put("ExpressRemark", expressRemark);
        } catch (Exception e) {
            // Any exception is only printed. The request below is still sent with whatever fields
            // were put before the failure.
            e.printStackTrace();
        }
        // This literal must stay equal to funName, which was passed to encryptToken. If only one
        // changes, the request is sent under a different name than the one encryptToken was given.
        setTokenCallBackAfterEncrypt(Constants.SERVER_URL, "EasySupport.SubmitReturnGoodExpressInfo", jsonObject, callBack);
    }

    /**
     * 获取申请退货原因
     *
     * @param customerId
     * @param reasonType 原因类型
     * @param callBack
     */

    public void getReasonList(int customerId,int reasonType, StandardCallback callBack) {
        // callBack.start() is not called in this method, unlike most of the others.
        JSONObject jsonObject = new JSONObject();
        String funName = "EasySupport.GetReasonList";
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("ReasonType", reasonType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, funName, jsonObject, callBack);
    }

    /**
     * 申请退货提交
     *
     * @param customerId
     * @param orderId
     * @param reasonId
     * @param reasonRemark
     * @param jsonItemInfo
     * @param picInfo
     * @param returnType
     * @param callBack
     */

    public void submitApplyReturnGoods(int customerId, String orderId, String reasonId, String reasonRemark, String jsonItemInfo, String picInfo,String returnType,String returnGoodsId,String businessId,RefundAccountBean refundAccountBean, StandardCallback callBack) {
        // JsonItemInfo and ReasonRemark are put only after encryptToken, so they are absent when
        // it reads the object. Every other field is in place before the call.
        JSONObject jsonObject = new JSONObject();
        String funName = "EasySupport.SubmitApplyReturnGoods";
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("OrderId", orderId);
            jsonObject.put("ReasonId", reasonId);
            jsonObject.put("PicInfo", picInfo);
            jsonObject.put("ReturnType",returnType);
            jsonObject.put("ReturnGoodsId",returnGoodsId);
            jsonObject.put("BusinessId",businessId);
            // refundAccountBean must be non-null. A null bean throws here and the catch only
            // prints it. The request is then still sent without the account fields, and
            // setTokenAndSecret and encryptToken never run.
            jsonObject.put("RefundAccountType",refundAccountBean.getAccountType());
            jsonObject.put("AlipayAccount",refundAccountBean.getAlipayAccount());
            jsonObject.put("AlipayRealName",refundAccountBean.getAlipayRealName());
            jsonObject.put("BankRealName",refundAccountBean.getBankRealName());
            jsonObject.put("BankName",refundAccountBean.getBankName());
            jsonObject.put("BankCardNo",refundAccountBean.getBankCardNo());
            setTokenAndSecret();
            remoteClient.encryptToken(jsonObject, funName);
            jsonObject.put("JsonItemInfo", jsonItemInfo);
            jsonObject.put("ReasonRemark", reasonRemark);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBackAfterEncrypt(Constants.SERVER_URL, funName, jsonObject, callBack);
    }

    /**
     * 申请退款提交
     *
     * @param customerId
     * @param OrderId
     * @param reasonId
     * @param reasonRemark
     * @param RefundType
     * @param moneyId
     * @param callBack
     */

    public void submitApplyRefund(String customerId, String OrderId, String reasonId, String reasonRemark ,String RefundType, String  moneyId,RefundAccountBean refundAccountBean, StandardCallback callBack) {
        JSONObject jsonObject = new JSONObject();
        // start() is called before the try block, so a null callBack throws here and nothing is
        // sent.
        callBack.start();
        String funName = "EasySupport.SubmitApplyRefund";
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("OrderId", OrderId);
            jsonObject.put("ReasonId", reasonId);
            jsonObject.put("RefundType",RefundType);
            jsonObject.put("MoneyId",moneyId);
            jsonObject.put("RefundAccountType",refundAccountBean.getAccountType());
            jsonObject.put("AlipayAccount",refundAccountBean.getAlipayAccount());
            jsonObject.put("AlipayRealName",refundAccountBean.getAlipayRealName());
            jsonObject.put("BankRealName",refundAccountBean.getBankRealName());
            jsonObject.put("BankName",refundAccountBean.getBankName());
            jsonObject.put("BankCardNo",refundAccountBean.getBankCardNo());
            setTokenAndSecret();
            remoteClient.encryptToken(jsonObject, funName);
            // ReasonRemark is added after encryptToken and is not in the object when that call
            // reads it.
            jsonObject.put("ReasonRemark", reasonRemark);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBackAfterEncrypt(Constants.SERVER_URL, funName, jsonObject, callBack);
    }

    /**
     * This overload takes no account bean. It sends the same keys as the bean overload, with
     * RefundAccountType fixed at 5 and every account field as an empty string, so all six account
     * keys are always present.
     */
    public void submitApplyRefund(String customerId, String OrderId, String reasonId, String reasonRemark ,String RefundType, String  moneyId, StandardCallback callBack) {
        JSONObject jsonObject = new JSONObject();
        callBack.start();
        String funName = "EasySupport.SubmitApplyRefund";
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("OrderId", OrderId);
            jsonObject.put("ReasonId", reasonId);
            jsonObject.put("RefundType",RefundType);
            jsonObject.put("MoneyId",moneyId);
            // This value is sent as an int. The bean overload sends whatever getAccountType
            // returns.
            jsonObject.put("RefundAccountType",5);
            jsonObject.put("AlipayAccount","");
            jsonObject.put("AlipayRealName","");
            jsonObject.put("BankRealName","");
            jsonObject.put("BankName","");
            jsonObject.put("BankCardNo","");
            setTokenAndSecret();
            remoteClient.encryptToken(jsonObject, funName);
            jsonObject.put("ReasonRemark", reasonRemark);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBackAfterEncrypt(Constants.SERVER_URL, funName, jsonObject, callBack);
    }


    /**
     * 根据订单号获取退货物流单
     *
     * @param customerId
     * @param OrderId
     * @param returnGoodsId
     * @param callBack
     */


    public void getExpressInfoByOrderId(String customerId, String OrderId, String returnGoodsId,StandardCallback callBack) {
        JSONObject jsonObject = new JSONObject();
        // start() is called before the try block, so a null callBack throws here and nothing is
        // sent.
        callBack.start();
        String funName = "EasySupport.GetExpressInfoByOrderId";
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("OrderId", OrderId);
            jsonObject.put("ReturnGoodsId",returnGoodsId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, funName, jsonObject, callBack);
    }

    /**
     * 获取新版本客户的退款账号信息
     * @param customerId
     * @param orderType
     * @param typeId
     * @param jsonItemInfo
     * @param callBack
     */

    public void getNewCustomerRefundAccount(String customerId, int orderType, String typeId, String jsonItemInfo, StandardCallback callBack ) {
        JSONObject jsonObject = new JSONObject();
        callBack.start();
        String funName = "EasySupport.GetNewCustomerRefundAccount";
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("OrderType", orderType);
            jsonObject.put("TypeId",typeId);
            setTokenAndSecret();
            remoteClient.encryptToken(jsonObject, funName);
            // JsonItemInfo goes in after encryptToken, so it is absent when that call reads the
            // object.
            jsonObject.put("JsonItemInfo",jsonItemInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBackAfterEncrypt(Constants.SERVER_URL, funName, jsonObject, callBack);
    }

    /**
     * 提交退款账号信息(通过GoodsId)
     * @param customerId
     * @param orderId
     * @param returnGoodsId
     * @param model
     * @param callBack
     */


    public void submitRefundAccountByGoodsId(String customerId, String orderId, String returnGoodsId, RefundAccountBean model, StandardCallback callBack) {
        // This method uses setTokenCallBack and makes no encryptToken call, although it sends the
        // same account fields as submitApplyRefund. A null model throws at the first getter. Only
        // CustomerId, OrderId and ReturnGoodsId are then sent.
        JSONObject jsonObject = new JSONObject();
        callBack.start();
        String funName = "EasySupport.SubmitRefundAccountByGoodsId";
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("OrderId", orderId);
            jsonObject.put("ReturnGoodsId",returnGoodsId);
            jsonObject.put("RefundAccountType",model.getAccountType());
            jsonObject.put("AlipayAccount",model.getAlipayAccount());
            jsonObject.put("AlipayRealName",model.getAlipayRealName());
            jsonObject.put("BankRealName", model.getBankRealName());
            jsonObject.put("BankName", model.getBankName());
            jsonObject.put("BankCardNo",model.getBankCardNo());
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, funName, jsonObject, callBack);
    }

    /**
     * 提交退款账号信息(通过MoneyId)
     * @param customerId
     * @param orderId
     * @param moneyId
     * @param model
     * @param callBack
     */

    public void submitRefundAccountByMoneyId(String customerId,String orderId,String moneyId,RefundAccountBean model,HttpCallBack callBack){
        // The callback here is an HttpCallBack, not a StandardCallback, and it is passed to
        // setTokenCallBack as such.
        JSONObject jsonObject = new JSONObject();
        callBack.start();
        String funName = "EasySupport.SubmitRefundAccountByMoneyId";
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("OrderId", orderId);
            jsonObject.put("MoneyId",moneyId);
            // A null model throws at this line. The request still goes out with only CustomerId,
            // OrderId and MoneyId.
            jsonObject.put("RefundAccountType",model.getAccountType());
            jsonObject.put("AlipayAccount",model.getAlipayAccount());
            jsonObject.put("AlipayRealName",model.getAlipayRealName());
            jsonObject.put("BankRealName", model.getBankRealName());
            jsonObject.put("BankName", model.getBankName());
            jsonObject.put("BankCardNo",model.getBankCardNo());
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, funName, jsonObject, callBack);
    }

    /**
     * 根据moneyId获取退款信息
     * @param customerId
     * @param moneyId
     * @param callBack
     */

    public void getRefundInfoByMoneyId(String customerId, String moneyId,HttpCallBack callBack)
            {
                JSONObject jsonObject = new JSONObject();
                callBack.start();
                String funName = "EasySupport.GetRefundInfoByMoneyId";
                try {
                    jsonObject.put("CustomerId", customerId);
                    jsonObject.put("MoneyId", moneyId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                setTokenCallBack(Constants.SERVER_URL, funName, jsonObject, callBack);
            }

            /**
             * 根据goodsId获取退货信息
             *
             * @param customerId
             * @param goodsId
             * @param callBack
             */

            public void getReturnGoodsInfoByGoodsId(String customerId, String goodsId, StandardCallback callBack) {
                JSONObject jsonObject = new JSONObject();
                callBack.start();
                String funName = "EasySupport.GetReturnGoodsInfoByGoodsId";
                try {
                    jsonObject.put("CustomerId", customerId);
                    jsonObject.put("GoodsId", goodsId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                setTokenCallBack(Constants.SERVER_URL, funName, jsonObject, callBack);
            }
            /**
             * 获取快递信息列表
             *
             * @param customerId
             * @param callBack
             */

            public void getExpressNameList(String customerId, StandardCallback callBack) {
                JSONObject jsonObject = new JSONObject();
                callBack.start();
                String funName = "EasySupport.GetExpressNameList";
                try {
                    jsonObject.put("CustomerId", customerId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                setTokenCallBack(Constants.SERVER_URL, funName, jsonObject, callBack);
            }

    /**
     * CustomerId comes from Constants.getCustomerId(), not from a parameter. IsTabaoOrder is
     * always sent as 0.
     */
    public void getWaitPayOrderInfoByOrderId(String orderId,StandardCallback callBack) {
        JSONObject jsonObject = new JSONObject();
        callBack.start();
        String funName = "EasySupport.GetWaitPayOrderInfoByOrderId";
        try {
            jsonObject.put("CustomerId", Constants.getCustomerId());
            jsonObject.put("OrderId", orderId);
            jsonObject.put("IsTabaoOrder", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, funName, jsonObject, callBack);
    }

    /**
     * 更新购物车
     *
     * @param itemCartId
     * @param itemNum
     * @param deliveryTypeId
     * @param pickStoreId
     * @param regionCode
     * @param scanPurchaseStoreId
     * @param callBack
     */

    public void getCartItemCountInfo(String itemCartId, String itemNum,String deliveryTypeId,String pickStoreId,String regionCode,String scanPurchaseStoreId,StandardCallback callBack) {
        // start() is not called here. CustomerId is taken from Constants.getCustomerId() at call
        // time.
        JSONObject jsonObject = new JSONObject();
        String funName = "EasySupport.GetCartItemCountInfo";
        try {
            jsonObject.put("CustomerId", Constants.getCustomerId());
            jsonObject.put("ItemCartId", itemCartId);
            // ItemNum is sent as the string given, not as a number.
            jsonObject.put("ItemNum", itemNum);
            jsonObject.put("DeliveryTypeId", deliveryTypeId);
            jsonObject.put("PickStoreId", pickStoreId);
            jsonObject.put("RegionCode", regionCode);
            jsonObject.put("ScanPurchaseStoreId", scanPurchaseStoreId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, funName, jsonObject, callBack);
    }

    /**
     * 删除购物车商品
     *
     * @param itemCartIds
     * @param callBack
     */

    public void deleteCartItem(String itemCartIds, StandardCallback callBack) {
        // start() is not called here. itemCartIds is sent as a single string under ItemCartIds.
        JSONObject jsonObject = new JSONObject();
        String funName = "EasySupport.DeleteCartItem";
        try {
            jsonObject.put("CustomerId", Constants.getCustomerId());
            jsonObject.put("ItemCartIds", itemCartIds);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, funName, jsonObject, callBack);
    }

    /**
     * 获取购物车数量
     * @param deliveryTypeId
     * @param pickStoreId
     * @param regionCode
     * @param callBack
     */
    public void getShopCartCount(String deliveryTypeId, String pickStoreId, String regionCode,StandardCallback callBack) {
        JSONObject jsonObject = new JSONObject();
        callBack.start();
        String funName = "EasySupport.GetShopCartCount";
        try {
            jsonObject.put("CustomerId", Constants.getCustomerId());
            jsonObject.put("DeliveryTypeId", deliveryTypeId);
            jsonObject.put("PickStoreId", pickStoreId);
            jsonObject.put("RegionCode", regionCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, funName, jsonObject, callBack);
    }

    /**
     * 客户信息更新
     *
     * @param customerId
     * @param callBack
     */

    public void getUpdateCustomerPrivilegeInfo(int customerId, StandardCallback callBack) {
        // CustomerId is sent as an int here, while most methods in this class send it as a String.
        JSONObject jsonObject = new JSONObject();
        callBack.start();
        String funName = "EasySupport.GetUpdateCustomerPrivilegeInfo";
        try {
            jsonObject.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, funName, jsonObject, callBack);
    }

    /**
     * 礼包列表
     *
     * @param customerId
     * @param vipLevel
     * @param callBack
     */

    public void getPackageByLevelList(int customerId, int vipLevel, StandardCallback callBack) {
        JSONObject jsonObject = new JSONObject();
        callBack.start();
        String funName = "EasySupport.GetPackageByLevelList";
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("VIPLevel", vipLevel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, funName, jsonObject, callBack);
    }

    public void submitUpdateLevelByPoint(int customerId, int vipLevel, StandardCallback callBack) {
        JSONObject jsonObject = new JSONObject();
        callBack.start();
        String funName = "EasySupport.SubmitUpdateLevelByPoint";
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("VIPLevel", vipLevel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, funName, jsonObject, callBack);
    }

    /**
     * 提交计算购物车
     *
     * @param customerId
     * @param jsonItemCartIds
     * @param deliveryTypeId
     * @param pickStoreId
     * @param regionCode
     * @param scanPurchaseStoreId
     * @param callBack
     */
    public void submitNewShoppingCartCalc(String customerId, String jsonItemCartIds, String deliveryTypeId, String pickStoreId,String regionCode,String scanPurchaseStoreId,StandardCallback callBack) {
        // start() is not called here. JsonItemCartIds is put after encryptToken, so it is absent
        // when that call reads the object. All other fields, including the customerId parameter,
        // are put before it.
        JSONObject jsonObject = new JSONObject();
        String funName = "EasySupport.SubmitNewShoppingCartCalc";
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("DeliveryTypeId", deliveryTypeId);
            jsonObject.put("PickStoreId", pickStoreId);
            jsonObject.put("RegionCode",regionCode);
            jsonObject.put("ScanPurchaseStoreId", scanPurchaseStoreId);
            setTokenAndSecret();
            remoteClient.encryptToken(jsonObject, funName);
            jsonObject.put("JsonItemCartIds",jsonItemCartIds);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBackAfterEncrypt(Constants.SERVER_URL, funName, jsonObject, callBack);
    }

    /**
     * PageSize and PageIndex are sent as ints here. getItemEvaluationList sends its paging values
     * as strings.
     */
    public void getItemOrderEvaluationList(String CustomerId, int EvaluationType, int PageSize, int PageIndex, StandardCallback callBack) {
        JSONObject jsonObject = new JSONObject();
        callBack.start();
        String funName = "EasySupport.GetItemOrderEvaluationList";
        try {
            jsonObject.put("CustomerId", CustomerId);
            jsonObject.put("EvaluationType", EvaluationType);
            jsonObject.put("PageSize", PageSize);
            jsonObject.put("PageIndex", PageIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, funName, jsonObject, callBack);
    }

    /**
     * start() is not called here. PicUrls goes in before encryptToken and EvaluationContent after
     * it.
     */
    public void submitItemEvaluation(String LocalItemId, String ItemOrderId, String EvaluationContent, String PicUrls, StandardCallback callBack) {
        JSONObject jsonObject = new JSONObject();
        String funName = "EasySupport.SubmitItemEvaluation";
        try {
            jsonObject.put("CustomerId", Constants.getCustomerId());
            jsonObject.put("LocalItemId", LocalItemId);
            jsonObject.put("ItemOrderId", ItemOrderId);
            jsonObject.put("PicUrls", PicUrls);
            setTokenAndSecret();
            remoteClient.encryptToken(jsonObject, funName);
            jsonObject.put("EvaluationContent", EvaluationContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBackAfterEncrypt(Constants.SERVER_URL, funName, jsonObject, callBack);
    }

    /**
     * If reqMap or standardCallback is null, nothing is sent and the callback is never invoked
     * (see requestService).
     */
    public void getNewItemDetail(Map<String, String> reqMap, StandardCallback standardCallback){
        requestService("EasySupport.GetNewItemDetail",reqMap,standardCallback);
    }

    /**
     * start() is not called here. Paging values are sent as the strings given.
     */
    public void getItemEvaluationList(String pageIndex, String pageSize, String localItemId, String evaluationType, StandardCallback standardCallback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", Constants.getCustomerId());
            jsonObject.put("LocalItemId", localItemId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
            jsonObject.put("EvaluationType", evaluationType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetItemEvaluationList", jsonObject, standardCallback);

    }

    /**
     * Same null handling as requestService: if reqMap or standardCallback is null, the request is
     * silently dropped.
     */
    public void addProCart(Map<String,String> reqMap,StandardCallback standardCallback){
        requestService("EasySupport.SubmitAddShoppingCart", reqMap, standardCallback);
    }

    /**
     * Same null handling as requestService: if reqMap or standardCallback is null, the request is
     * silently dropped.
     */
    public void submitBuyItem(Map<String,String> reqMap, StandardCallback standardCallback){
        requestService("EasySupport.SubmitBuyItem", reqMap, standardCallback);
    }

    /**
     * 将参数表逐项放入请求体后发起请求；参数表或回调为空时不发请求
     * */
    public void requestService(String funName, Map<String,String> reqMap, StandardCallback standardCallback) {
      // If the map or the callback is null, this returns without sending and without calling the
      // callback. start() is never called on the non-null path either.
      if ((reqMap == null) || (standardCallback == null)) { return;}
        JSONObject jO = new JSONObject();
        try {
            // Keys and values are copied as given, without signing. A null value leaves its key
            // out, since JSONObject.put with null removes the mapping. A JSONException ends the
            // loop, the remaining entries are skipped, and the request is still sent with the
            // entries copied so far.
            for (Map.Entry<String, String> m : reqMap.entrySet()) {
                jO.put(m.getKey(), m.getValue());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // An empty map still sends a request, with an empty object.
        setTokenCallBack(Constants.SERVER_URL, funName, jO, standardCallback);
    }
    /**
     * 获取订单详情
     * */
    public void getOrderDetailByOrderId(String CustomerId,String orderId, StandardCallback callBack) {
        JSONObject jsonObject = new JSONObject();
        // start() is called before the try block, so a null callBack throws here and nothing is
        // sent.
        callBack.start();
        String funName = "EasySupport.GetOrderDetailByOrderId";
        try {
            jsonObject.put("CustomerId",CustomerId);
            jsonObject.put("OrderId", orderId);
            // IsTabaoOrder is always sent as 0, as in getWaitPayOrderInfoByOrderId.
            jsonObject.put("IsTabaoOrder", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, funName, jsonObject, callBack);
    }

    public void getQRCodeUrl(String QRCode,StandardCallback callBack){
        JSONObject jsonObject = new JSONObject();
        // start() is called before the try block, so a null callBack throws here and nothing is
        // sent.
        callBack.start();
        String funName = "EasySupport.GetQRCodeUrl";
        try {
            jsonObject.put("CustomerId", Constants.getCustomerId());
            jsonObject.put("QRCode", QRCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, funName, jsonObject, callBack);
    }

    /**
     * If reqMap or standardCallback is null, nothing is sent (see requestService).
     */
    public void getDynamicDetail(Map<String, String> reqMap, StandardCallback standardCallback){
        requestService("EasySupport.GetDynamicDetail", reqMap, standardCallback);
    }

    /**
     * CustomerId is taken as an int here and sent as a number, not as a string.
     */
    public void IsExistIMAccount(int CustomerId,StandardCallback callBack) {
        JSONObject jsonObject = new JSONObject();
        callBack.start();
        String funName = "EasySupport.IsExistIMAccount";
        try {
            jsonObject.put("CustomerId",CustomerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTokenCallBack(Constants.SERVER_URL, funName, jsonObject, callBack);
    }

}
