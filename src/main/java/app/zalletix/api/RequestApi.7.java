package app.zalletix.api;

import app.zalletix.core.App;
import app.zalletix.core.Constants;
import com.sylarix.androidframe.common.system.SystemUtil;
import com.sylarix.module.base.RemoteClient;
import com.sylarix.module.common.HttpCallBack;
import com.sylarix.module.common.StandardCallback;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestApi {

    /**
     * This runs at field initialisation, so App's context must already exist when a RequestApi is
     * constructed. Each instance builds its own RemoteClient.
     */
    private RemoteClient remoteClient = new RemoteClient(App.getContext(), SystemUtil.getVersionName(App
            .getContext()), App.getContext().deviceUniqueIndentify,Constants.NEW_API);
	
	
	/**
	 * EasySupport.GetScanPurchaseCodeByOrderId 查询指定订单的自助购信息
	 * @param OrderId
	 * @param callback
	 */
	public void getScanPurchaseCodeByOrderId(String OrderId, StandardCallback callback) {
		JSONObject jsonRequest = new JSONObject();
		// org.json's put with a null value removes the key instead of storing JSON null, so a null
		// OrderId is simply absent from the request.
		try {
			jsonRequest.put("CustomerId", Constants.getCustomerId());
			jsonRequest.put("OrderId", OrderId);
		} catch (JSONException e) {
			// The failure is only printed. Execution continues and sends whatever keys were added
			// before the exception.
			e.printStackTrace();
		}

		setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetScanPurchaseCodeByOrderId", jsonRequest, callback);

	}


	/**
	 * 根据业务id获取手机区号类型，使用默认的token和secret请求
	 * @param BusinessId
	 * @param callback
	 */
	public void getPhoneAreaCodeType(String BusinessId, StandardCallback callback) {
		JSONObject jsonRequest = new JSONObject();

		try {
			jsonRequest.put("BusinessId", BusinessId);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Unlike the other methods, this one does not go through setTokenCallBack. It sets the
		// defaults first and then calls remoteClient directly, which is how the doc comment's
		// default token and secret get used. Keep the two calls in this order.
		setDefTokenAndSecret();
		remoteClient.request(Constants.SERVER_URL, "EasySupport.GetPhoneAreaCodeType", jsonRequest, callback);
	}
	/**
	 * 获取自助购门店列表
	 *
	 * @param CityPhoneCode
	 * @param RegionCode
	 * @param Longitude
	 * @param Latitude
	 * @param callback
	 */
	public void getScanPurchaseStoreList(String CityPhoneCode, String RegionCode, String Longitude, String
			Latitude, StandardCallback callback) {
		JSONObject jsonRequest = new JSONObject();
		try {
			jsonRequest.put("CustomerId", Constants.getCustomerId());
			jsonRequest.put("CityPhoneCode", CityPhoneCode);
			jsonRequest.put("RegionCode", RegionCode);
			jsonRequest.put("Longitude", Longitude);
			jsonRequest.put("Latitude", Latitude);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetScanPurchaseStoreList", jsonRequest, callback);

	}
	/**
	 * 获取自助购行政区域列表
	 *
	 * @param CustomerId
	 * @param callback
	 */
	public void getScanPurchaseAreaList(int CustomerId, StandardCallback callback) {
		JSONObject jsonRequest = new JSONObject();
		try {
			// CustomerId comes from the caller here, not from Constants.getCustomerId(), and it is
			// sent as a JSON number.
			jsonRequest.put("CustomerId", CustomerId);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetScanPurchaseAreaList", jsonRequest, callback);
	}

	/**
	 * 根据手机编号获取地区列表
	 *
	 * @param CityPhoneCode
	 * @param callback
	 */
	public void getRegionListByCityPhoneCode(String CityPhoneCode, StandardCallback callback) {
		JSONObject jsonRequest = new JSONObject();
		try {
			jsonRequest.put("CustomerId", Constants.getCustomerId());
			jsonRequest.put("CityPhoneCode", CityPhoneCode);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetRegionListByCityPhoneCode", jsonRequest, callback);
	}
	/**
	 * 自助购商家数据统计
	 *
	 * @param ScanPurchaseStoreId ScanPurchaseStoreId
	 * @param callback
	 */
	public void getScanPurchaseStatistics(String ScanPurchaseStoreId, StandardCallback callback) {
		JSONObject jsonRequest = new JSONObject();
		try {
			jsonRequest.put("CustomerId", Constants.getCustomerId());
			jsonRequest.put("ScanPurchaseStoreId", ScanPurchaseStoreId);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetScanPurchaseStatistics", jsonRequest, callback);
	}
	/**
	 * 根据条形码获取商品列表
	 *
	 * @param BarCode         条形码
	 * @param PurchaseStoreId 门店Id
	 * @param callback
	 */
	public void getItemListByBarCode(String BarCode, String PurchaseStoreId, StandardCallback callback) {
		JSONObject jsonRequest = new JSONObject();
		try {
			jsonRequest.put("CustomerId", Constants.getCustomerId());
			jsonRequest.put("BarCode", BarCode);
			jsonRequest.put("PurchaseStoreId", PurchaseStoreId);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetItemListByBarCode", jsonRequest, callback);
	}
	/**
	 * 获取模块服务列表
	 *
	 * @param customerId
	 * @param pageIndex
	 * @param pageSize
	 * @param modularId     模块Id
	 * @param callback
	 */
	public void getModularServiceList(String customerId,
									  int pageIndex, int pageSize,String modularId, StandardCallback callback) {
		JSONObject jsonRequest = new JSONObject();
		try {
			jsonRequest.put("CustomerId", customerId);
			jsonRequest.put("PageIndex", pageIndex);
			jsonRequest.put("PageSize", pageSize);
			jsonRequest.put("ModularId", modularId);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetModularServiceList", jsonRequest, callback);
	}
	/**
	 * 选择配送地址
	 *
	 * @param customerId
	 * @param addressId
	 * @param isFromHomeAddress
	 * @param callback
	 */
	public void submitSelectDeliveryAddress(String customerId,
											String addressId, int isFromHomeAddress, StandardCallback callback) {
		JSONObject jsonRequest = new JSONObject();
		try {
			jsonRequest.put("CustomerId", customerId);
			jsonRequest.put("AddressId", addressId);
			// The flag is an int, so it is sent as a JSON number, not a boolean.
			jsonRequest.put("IsFromHomeAddress", isFromHomeAddress);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		setTokenCallBack(Constants.SERVER_URL,
				"EasySupport.SubmitSelectDeliveryAddress", jsonRequest, callback);
	}

	/**
	 * 可退服务项列表
	 *
	 * @param customerId
	 * @param OrderId
	 * @param callBack
	 */
	public void getEnableReturnServiceCodeList(String customerId,
											   String OrderId, StandardCallback callBack) {
		JSONObject jsonRequest = new JSONObject();
		try {
			jsonRequest.put("CustomerId", customerId);
			jsonRequest.put("OrderId", OrderId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setTokenCallBack(Constants.SERVER_URL,
				"EasySupport.GetEnableReturnServiceCodeList", jsonRequest,
				callBack);
	}

	/**
	 * 获取服务账号验证码
	 *
	 * @param CustomerId
	 * @param OrderId
	 * @param PhoneAreaCode
	 * @param callBack
	 */
	public void getServiceAccountVerifyCode(int CustomerId, String OrderId, String PhoneAreaCode, HttpCallBack
			callBack) {
		JSONObject jsonRequest = new JSONObject();
		// start() runs before the request body is built, so it fires even if a put fails. The
		// StandardCallback methods in this class never call start() themselves.
		callBack.start();
		// This method string is sent as is. Changing its text changes which remote method is
		// called.
		String method = "EasySupport.GetNewServiceAccountVerifyCode";
		try {
			// The int CustomerId is sent as a JSON number, while the String overloads elsewhere
			// send it as a JSON string.
			jsonRequest.put("CustomerId", CustomerId);
			jsonRequest.put("OrderId", OrderId);
			jsonRequest.put("PhoneAreaCode", PhoneAreaCode);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setTokenCallBack(Constants.SERVER_URL, method, jsonRequest, callBack);
	}

	/**
	 * 根据订单号获取服务单状态
	 *
	 * @param CustomerId
	 * @param OrderId
	 * @param callBack
	 */
	public void getServiceOrderStatusByOrderId(int CustomerId, String OrderId, StandardCallback callBack) {
		JSONObject jsonRequest = new JSONObject();
		try {
			jsonRequest.put("CustomerId", CustomerId);
			jsonRequest.put("OrderId", OrderId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetServiceOrderStatusByOrderId", jsonRequest,
				callBack);
	}
	/**
	 * 根据资金编号获取退款详情
	 *
	 * @param customerId
	 * @param moneyId
	 * @param callBack
	 */
	public void getServiceRefundInfoByMoneyId(String customerId,
											  String moneyId, HttpCallBack callBack) {
		JSONObject jsonRequest = new JSONObject();
		// start() is called here before any JSON is built, the same as in
		// getServiceAccountVerifyCode.
		callBack.start();
		String method = "EasySupport.GetServiceRefundDetail";
		try {
			jsonRequest.put("CustomerId", customerId);
			jsonRequest.put("MoneyId", moneyId);

		} catch (Exception e) {
			e.printStackTrace();
		}
		setTokenCallBack(Constants.SERVER_URL, method, jsonRequest,
				callBack);
	}


	/**
	 * 取消已提交退款的服务单
	 *
	 * @param customerId
	 * @param moneyId
	 * @param callBack
	 */
	public void getCancelServiceRefundByMoneyId(String customerId,
												String moneyId, HttpCallBack callBack) {
		JSONObject jsonRequest = new JSONObject();
		// start() is called here before any JSON is built, the same as in
		// getServiceAccountVerifyCode.
		callBack.start();
		String method = "EasySupport.SubmitCancleServiceRefund";
		try {
			jsonRequest.put("CustomerId", customerId);
			jsonRequest.put("MoneyId", moneyId);

		} catch (Exception e) {
			e.printStackTrace();
		}
		setTokenCallBack(Constants.SERVER_URL, method, jsonRequest,
				callBack);
	}
	/**
	 * 获取服务退款记录
	 *
	 * @param param
	 * @param standardCallback
	 */
	public void getCustomerServiceRefundList(Map<String, String> param,
											 StandardCallback standardCallback) {
		// The map goes straight to requestService. CustomerId is not added here, so callers must
		// put any needed keys into param themselves.
		requestService("EasySupport.GetCustomerServiceRefundList", param, standardCallback);
	}
	/**
	 * 根据订单编号获取退款信息
	 *
	 * @param OrderId
	 * @param JsonServiceCodeId
	 * @param callback
	 */
	public void getServiceRefundInfoByOrderId(String OrderId, String JsonServiceCodeId, StandardCallback callback) {
		JSONObject jsonRequest = new JSONObject();
		try {
			jsonRequest.put("CustomerId", Constants.getCustomerId());
			jsonRequest.put("OrderId", OrderId);
			jsonRequest.put("JsonServiceCodeId", JsonServiceCodeId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetServiceRefundInfoByOrderId", jsonRequest, callback);
	}
	/**
	 * 根据资金编号获取退款信息
	 *
	 * @param moneyId     资金编号
	 * @param callback
	 */
	public void getServiceRefundInfoByMoneyId(String moneyId, StandardCallback callback) {
		JSONObject jsonRequest = new JSONObject();
		try {
			jsonRequest.put("CustomerId", Constants.getCustomerId());
			jsonRequest.put("MoneyId", moneyId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetServiceRefundInfoByMoneyId", jsonRequest, callback);
	}
	/**
	 * 提交申请退款的服务单信息
	 *
	 * @param OrderId           订单号
	 * @param JsonServiceCodeId 服务码
	 * @param ReasonId          退款原因
	 * @param Remark            备注
	 * @param RefundMethod      退款方式
	 * @param AccountType       退款账号
	 * @param RealName          真实姓名
	 * @param Account           账户
	 * @param AccountName       账户名称
	 * @param callback
	 */
	public void submitApplyServiceRefund(String OrderId, String JsonServiceCodeId,
									 String ReasonId, String Remark, String RefundMethod, String
											 AccountType, String RealName,
									 String Account, String AccountName, StandardCallback callback) {
		// All ten fields are strings, including ids and types, so the server receives them as JSON
		// strings.
		JSONObject jsonRequest = new JSONObject();
		try {
			jsonRequest.put("CustomerId", Constants.getCustomerId());
			jsonRequest.put("OrderId", OrderId);
			jsonRequest.put("JsonServiceCodeId", JsonServiceCodeId);
			jsonRequest.put("ReasonId", ReasonId);
			jsonRequest.put("Remark", Remark);
			jsonRequest.put("RefundMethod", RefundMethod);
			jsonRequest.put("AccountType", AccountType);
			jsonRequest.put("RealName", RealName);
			jsonRequest.put("Account", Account);
			jsonRequest.put("AccountName", AccountName);
		} catch (Exception e) {
			e.printStackTrace();
		}

		setTokenCallBack(Constants.SERVER_URL, "EasySupport.SubmitApplyServiceRefund", jsonRequest, callback);
	}
	/**
	 * 提交修改退款的服务单信息
	 *
	 * @param MoneyId      资金编号
	 * @param ReasonId     退款原因
	 * @param Remark       备注
	 * @param RefundMethod 退款方式
	 * @param AccountType  退款账号
	 * @param RealName     真实姓名
	 * @param Account      账户
	 * @param AccountName  账户名称
	 * @param callback
	 */
	public void submitModifyServiceRefund(String MoneyId, String ReasonId, String Remark, String RefundMethod, String AccountType, String RealName, String Account, String AccountName, StandardCallback callback) {
		// The field set matches submitApplyServiceRefund, except that MoneyId replaces OrderId and
		// JsonServiceCodeId.
		JSONObject jsonRequest = new JSONObject();
		try {
			jsonRequest.put("CustomerId", Constants.getCustomerId());
			jsonRequest.put("MoneyId", MoneyId);
			jsonRequest.put("ReasonId", ReasonId);
			jsonRequest.put("Remark", Remark);
			jsonRequest.put("RefundMethod", RefundMethod);
			jsonRequest.put("AccountType", AccountType);
			jsonRequest.put("RealName", RealName);
			jsonRequest.put("Account", Account);
			jsonRequest.put("AccountName", AccountName);
		} catch (Exception e) {
			e.printStackTrace();
		}

		setTokenCallBack(Constants.SERVER_URL, "EasySupport.SubmitModifyServiceRefund", jsonRequest, callback);
	}
	/**
	 * 提交取消服务单
	 *
	 * @param customerId
	 * @param OrderId
	 * @param callBack
	 */
	public void submitCancleServiceOrder(String customerId,
										 String OrderId, StandardCallback callBack) {
		JSONObject jsonRequest = new JSONObject();
		try {
			jsonRequest.put("CustomerId", customerId);
			jsonRequest.put("OrderId", OrderId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The method string is sent verbatim. Changing its spelling changes which remote method is
		// called.
		setTokenCallBack(Constants.SERVER_URL, "EasySupport.SubmitCancleServiceOrder",
				jsonRequest, callBack);
	}
	/**
	 * 获取服务人员列表
	 *
	 * @param ServiceId 服务id
	 * @param SkuId     Sku编号
	 * @param ItemNum   数量
	 * @param Date      服务日期
	 * @param Time      服务时间
	 * @param callback
	 */
	public void getServicePersonList(String ServiceId, String SkuId, String ItemNum, String Date, String Time, StandardCallback callback) {
		JSONObject jsonRequest = new JSONObject();
		try {
			jsonRequest.put("CustomerId", Constants.getCustomerId());
			jsonRequest.put("ServiceId", ServiceId);
			jsonRequest.put("SkuId", SkuId);
			jsonRequest.put("ItemNum", ItemNum);
			jsonRequest.put("Date", Date);
			jsonRequest.put("Time", Time);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The method string is sent verbatim. Changing its spelling changes which remote method is
		// called.
		setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetServicePersionList", jsonRequest, callback);
	}
	/**
	 * 获取扫码点餐门店列表
	 *
	 * @param cityPhoneCode 城市编号
	 * @param regionCode 地区编号
	 * @param longitude 经度
	 * @param latitude 纬度
	 * @param callback
	 */
	public void getCateringStoreList(String cityPhoneCode, String regionCode,String longitude,String latitude,StandardCallback callback) {
		JSONObject jsonRequest = new JSONObject();
		try {
			jsonRequest.put("CustomerId", Constants.getCustomerId());
			jsonRequest.put("CityPhoneCode", cityPhoneCode);
			jsonRequest.put("RegionCode", regionCode);
			jsonRequest.put("Longitude", longitude);
			jsonRequest.put("Latitude", latitude);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetCateringStoreList", jsonRequest, callback);

	}
	/**
	 * 获取扫码点餐行政区域列表
	 * @param callback
	 */
	public void getCatefingAreaList( StandardCallback callback) {
		JSONObject jsonRequest = new JSONObject();
		try {
			jsonRequest.put("CustomerId", Constants.getCustomerId());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetCateringAreaList", jsonRequest, callback);
	}
	/**
	 * 根据手机编号获取点餐地区列表
	 *
	 * @param CityPhoneCode
	 * @param callback
	 */
	public void getCateringRegionListByCityPhoneCode(String CityPhoneCode, StandardCallback callback) {
		JSONObject jsonRequest = new JSONObject();
		try {
			jsonRequest.put("CustomerId", Constants.getCustomerId());
			jsonRequest.put("CityPhoneCode", CityPhoneCode);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetCateringRegionListByCityPhoneCode", jsonRequest, callback);
	}
	/**
	 * 点餐商家数据统计
	 *
	 * @param CateringStoreId CateringStoreId
	 * @param callback
	 */
	public void getCateringStatistics(String CateringStoreId, StandardCallback callback) {
		JSONObject jsonRequest = new JSONObject();
		try {
			jsonRequest.put("CustomerId", Constants.getCustomerId());
			jsonRequest.put("CateringStoreId", CateringStoreId);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetCateringStatistics", jsonRequest, callback);
	}
	/**
	 * 根据点餐桌台二维码获取信息
	 * @param customerId
	 * @param StoreNo
	 * @param TableNo
	 * @param callBack
	 */
	public void getCateringInfoByTableQrCode(String customerId, String StoreNo,
											 String TableNo, StandardCallback callBack) {
		// CustomerId, StoreNo and TableNo come from the caller. None of them is read from
		// Constants.
		JSONObject jsonRequest = new JSONObject();
		try {
			jsonRequest.put("CustomerId", customerId);
			jsonRequest.put("StoreNo", StoreNo);
			jsonRequest.put("TableNo", TableNo);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetCateringInfoByTableQrCode", jsonRequest, callBack);
	}
	/**
	 * PayMethod is an int and is sent as a JSON number. OrderNo is sent as a string.
	 */
	public void submitPaySVIPRecharge(String OrderNo, int PayMethod, StandardCallback callBack ){
		JSONObject jsonRequest = new JSONObject();
		try {
			jsonRequest.put("CustomerId", Constants.getCustomerId());
			jsonRequest.put("OrderNo", OrderNo);
			jsonRequest.put("PayMethod", PayMethod);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setTokenCallBack(Constants.SERVER_URL, "EasySupport.SubmitPaySVIPRecharge", jsonRequest, callBack);
	}




	/**
	 * 获取付款成功页展示信息
	 * @param OrderNo
	 * @param callback
	 */
	public void getPaySVIPSuccessInfo( String OrderNo, StandardCallback callback) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("CustomerId", Constants.getCustomerId());
			jsonObject.put("OrderNo", OrderNo);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetPaySVIPSuccessInfo", jsonObject, callback);
	}


	/**
	 * 获取授权Token信息
	 *
	 * @param callback
	 */
	public void getAuthTokenInfo( StandardCallback callback) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("CustomerId", Constants.getCustomerId());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetAuthTokenInfo", jsonObject, callback);
	}

	/**
	 * 获取用户虚拟钱包卡包列表
	 * @param pageIndex
	 * @param pageSize
	 * @param cardValidType
	 * @param callback
	 */
	public void getCustomerCardList(String pageIndex,String pageSize,String cardValidType, StandardCallback callback) {
		// PageIndex and PageSize are Strings here, so they go out as JSON strings, not numbers as
		// in getModularServiceList.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("CustomerId", Constants.getCustomerId());
			jsonObject.put("PageIndex", pageIndex);
			jsonObject.put("PageSize", pageSize);
			jsonObject.put("CardValidType", cardValidType);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetCustomerCardList", jsonObject, callback);
	}
	/**
	 * 获取卡信息
	 * @param CardNo
	 * @param callback
	 */
	public void getCustomerCardDetail(String CardNo,StandardCallback callback) {
		JSONObject jsonRequest = new JSONObject();
		try {
			jsonRequest.put("CustomerId", Constants.getCustomerId());
			jsonRequest.put("CardNo", CardNo);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetCustomerCardDetail", jsonRequest, callback);
	}
	/**
	 * 获取付款码信息
	 * @param CardNo
	 * @param callback
	 */
	public void getCustomerCardPaymentCode(String CardNo,StandardCallback callback) {
		JSONObject jsonRequest = new JSONObject();
		try {
			jsonRequest.put("CustomerId", Constants.getCustomerId());
			jsonRequest.put("CardNo", CardNo);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetCustomerCardPaymentCode", jsonRequest, callback);
	}
	/**
	 * 获取卡付款码信息
	 * @param CardCode
	 * @param callback
	 */
	public void getCustomerCardPaymentInfo(String CardCode,StandardCallback callback) {
		JSONObject jsonRequest = new JSONObject();
		try {
			jsonRequest.put("CustomerId", Constants.getCustomerId());
			jsonRequest.put("CardCode", CardCode);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetCustomerCardPaymentInfo", jsonRequest, callback);
	}
	/**
	 * 获取卡消费记录列表
	 * @param CardNo
	 * @param pageIndex
	 * @param pageSize
	 * @param callback
	 */
	public void getCustomerCardConsumptionList(String CardNo,String pageIndex,String pageSize, StandardCallback callback) {
		// Paging values are Strings and are sent as JSON strings.
		JSONObject jsonRequest = new JSONObject();
		try {
			jsonRequest.put("CustomerId", Constants.getCustomerId());
			jsonRequest.put("CardNo", CardNo);
			jsonRequest.put("PageIndex", pageIndex);
			jsonRequest.put("PageSize", pageSize);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetCustomerCardConsumptionList", jsonRequest, callback);
	}
	/**
	 * 获取商家分页列表，经纬度都为0时传空字符串
	 * @param cardId
	 * @param longitude
	 * @param latitude
	 * @param ServiceId
	 * @param pageIndex
	 * @param pageSize
	 * @param callback
	 */
	public void getStoreListByCard(String cardId, Double longitude, Double latitude,String ServiceId, String pageIndex, String pageSize, StandardCallback callback) {
		JSONObject jsonRequest = new JSONObject();
		try {
			jsonRequest.put("CustomerId", Constants.getCustomerId());
			jsonRequest.put("CardId", cardId);
			jsonRequest.put("ServiceId",ServiceId);
			// Both coordinates must be exactly zero to send empty strings; if only one is zero,
			// both are sent as numbers. Unboxing a null Double throws NullPointerException here.
			// The broad catch swallows it, so the request still goes out with only CustomerId,
			// CardId and ServiceId.
			if(longitude == 0 && latitude == 0){
				jsonRequest.put("Longitude", "");
				jsonRequest.put("Latitude", "");
			}else {
				// Boxed Doubles go through put(String, Object), which throws JSONException for NaN
				// or infinite values. When that happens, the remaining keys are skipped and the
				// partial request is still sent.
				jsonRequest.put("Longitude", longitude);
				jsonRequest.put("Latitude", latitude);
			}
			jsonRequest.put("PageIndex",pageIndex);
			jsonRequest.put("PageSize",pageSize);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetStoreListByCard", jsonRequest, callback);
	}

	/**
	 * 获取商家分类
	 * @param callback
	 */
	public void getCardCategoryList(StandardCallback callback) {
		JSONObject jsonRequest = new JSONObject();
		try {
			jsonRequest.put("CustomerId", Constants.getCustomerId());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This requests the card series list even though the method is named for categories.
		setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetCardSeriesList", jsonRequest, callback);
	}
	/**
	 * 获取默认卡圈商家分页列表
	 * @param categoryId
	 * @param pageIndex
	 * @param pageSize
	 * @param callback
	 */
	public void getDefaultCardZoneList(String categoryId, String pageIndex, String pageSize, StandardCallback callback) {
		// Paging values are Strings and are sent as JSON strings. The category comes through as
		// SeriesId.
		JSONObject jsonRequest = new JSONObject();
		try {
			jsonRequest.put("CustomerId", Constants.getCustomerId());
			// The categoryId argument is sent under the key SeriesId.
			jsonRequest.put("SeriesId", categoryId);
			jsonRequest.put("PageIndex",pageIndex);
			jsonRequest.put("PageSize",pageSize);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetDefaultCardZoneList", jsonRequest, callback);
	}

	/**
	 * 获取自定义卡圈商家信息
	 * @param pageIndex
	 * @param pageSize
	 * @param callback
	 */
	public void getCustomCardZoneList(String pageIndex, String pageSize, StandardCallback callback) {
		// This differs from getDefaultCardZoneList only by having no SeriesId. Paging values are
		// sent as strings.
		JSONObject jsonRequest = new JSONObject();
		try {
			jsonRequest.put("CustomerId", Constants.getCustomerId());
			jsonRequest.put("PageIndex",pageIndex);
			jsonRequest.put("PageSize",pageSize);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetCustomCardZoneList", jsonRequest, callback);
	}
}
