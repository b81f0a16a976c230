package app.zalletix.api;

import android.os.Build;

import app.zalletix.core.App;
import app.zalletix.core.Constants;
import com.sylarix.androidframe.common.cache.PreferencesUtils;
import com.sylarix.androidframe.common.system.SystemUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.base.RemoteClient;
import com.sylarix.module.common.HttpCallBack;
import com.sylarix.module.common.StandardCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestApi {

	private static RequestApi requestApi = null;

	/**
	 * This flag is only stored and returned here; nothing in this class reads it.
	 */
	private boolean sIsHasGetNewToken = false;

	/**
	 * This single client serves every request in the class. It is built when the instance is first
	 * created, so App.getContext() must already be available by the first getInstance call.
	 */
	private RemoteClient remoteClient = new RemoteClient(App.getContext(),
			SystemUtil.getVersionName(App.getContext()),
			App.getContext().deviceUniqueIndentify, Constants.NEW_API);

	/**
	 * Lazily creates the one shared instance; every caller gets the same object and therefore the
	 * same remoteClient.
	 */
	public static RequestApi getInstance() {
		if (requestApi == null)
			synchronized (RequestApi.class) {
				if (requestApi == null)
					requestApi = new RequestApi();

			}
		return requestApi;
	}

	public void setIsHasGetNewToken(boolean isHasGetNewToken) {
		sIsHasGetNewToken = isHasGetNewToken;
	}

	public boolean isIsHasGetNewToken() {
		return sIsHasGetNewToken;
	}

	/**
	 * Cancels the pending requests registered under tag on the shared client.
	 */
	public void cancleAll(Object tag) {
		remoteClient.cancleAll(tag);
	}

	// 会员,店铺请求
	private void setTokenCallBack(String url, String methodName,
			JSONObject jsonRequest, final HttpCallBack callBack) {
		String token = "", userSecret = "";
		// With NEW_API off or no logged-in customer, the request goes out with empty token and
		// secret and no retry hook.
		if (Constants.NEW_API && Constants.cust != null) {
			token = Constants.cust.getUserToken();
			userSecret = Constants.cust.getUserSecret();
		} else {
			token = "";
			userSecret = "";
		}
		final String oldUrl = url;
		final String oldMethod = methodName;
		if (Constants.NEW_API && Constants.cust != null) {
			try {
				// The request is copied by reparsing its text, so the retry sends the fields as
				// the caller built them, separate from the object handed to the first request. If
				// the copy fails, no retry hook is set, but the first request is still sent.
				JSONObject oldJR = new JSONObject(jsonRequest.toString());
				callBack.setHttpTokenCallBack(new LdyTokenCallBack(oldMethod) {

					@Override
					public void requestAgain() {
						// The token and secret are read from Constants.cust when the retry runs,
						// not taken from the values captured above. A token obtained after the
						// first call is therefore what the retry carries.
						remoteClient.setTokenAndSecret(Constants.cust
								.getUserToken(), Constants.cust
								.getUserSecret());
						remoteClient.request(oldUrl, oldMethod, oldJR, callBack);
					}
				});

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// The client is shared by every call in this class and keeps the last credentials set. So
		// the token and secret are set again just before each request; otherwise a request would
		// go out with whatever the previous call left.
		remoteClient.setTokenAndSecret(token, userSecret);
		// The first request always goes to Constants.SERVER_URL. The url argument is only used by
		// the retry hook above.
		remoteClient.request(Constants.SERVER_URL, methodName
				, jsonRequest, callBack);
	}

	// 会员,店铺请求
	private void setTokenCallBackAfterEncrypt(String url, String methodName,
											  JSONObject jsonRequest, final HttpCallBack callBack) {
		String token = "", userSecret = "";
		if (Constants.NEW_API && Constants.cust != null) {
			token = Constants.cust.getUserToken();
			userSecret = Constants.cust.getUserSecret();
		} else {
			token = "";
			userSecret = "";
		}
		final String oldUrl = url;
		final String oldMethod = methodName;
		if (Constants.NEW_API && Constants.cust != null) {
			try {
				JSONObject oldJR = new JSONObject(jsonRequest.toString());
				callBack.setHttpTokenCallBack(new LdyTokenCallBack(oldMethod) {

					@Override
					public void requestAgain() {
						remoteClient.setTokenAndSecret(Constants.cust
								.getUserToken(), Constants.cust
								.getUserSecret());
						remoteClient.requestAfterEncrypt(oldUrl, oldMethod, oldJR, callBack);
					}
				});

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		remoteClient.setTokenAndSecret(token, userSecret);
		remoteClient.requestAfterEncrypt(Constants.SERVER_URL, methodName
				, jsonRequest, callBack);
	}

	// 会员,店铺请求
	private void setTokenCallBackpostAfterEncrypt(String url, String methodName,
												  Map<String, String> jsonRequest, final HttpCallBack callBack) {
		String token = "", userSecret = "";
		if (Constants.NEW_API && Constants.cust != null) {
			token = Constants.cust.getUserToken();
			userSecret = Constants.cust.getUserSecret();
		} else {
			token = "";
			userSecret = "";
		}
		final String oldUrl = url;
		final String oldMethod = methodName;
		if (Constants.NEW_API && Constants.cust != null) {
			// The caller's map is copied entry by entry so the retry keeps the entries as given.
			// Unlike the JSON variants, this copy cannot fail, so with a logged-in customer the
			// retry hook is always set.
			Map<String, String> oldJR = new HashMap<>();
			Set<Map.Entry<String, String>> set = jsonRequest.entrySet();

			for (Map.Entry<String, String> me : set) {
				String key = me.getKey();
				String value = me.getValue();
				oldJR.put(key, value);
			}
			callBack.setHttpTokenCallBack(new LdyTokenCallBack(oldMethod) {

				@Override
				public void requestAgain() {
					remoteClient.setTokenAndSecret(Constants.cust
							.getUserToken(), Constants.cust
							.getUserSecret());
					remoteClient.postAfterEncrypt(oldUrl, oldMethod, oldJR, callBack);
				}
			});
		}
		remoteClient.setTokenAndSecret(token, userSecret);
		remoteClient.postAfterEncrypt(Constants.SERVER_URL, methodName
				, jsonRequest, callBack);
	}

	private void setTokenAndSecret() {
		String token = "", userSecret = "";
		if (Constants.NEW_API && Constants.cust != null) {
			token = Constants.cust.getUserToken();
			userSecret = Constants.cust.getUserSecret();
		} else {
			token = "";
			userSecret = "";
		}
		remoteClient.setTokenAndSecret(token, userSecret);
	}

	// 无需店铺登录URL店铺请求
	private void setDefTokenAndSecret() {
		remoteClient.setTokenAndSecret("", "");
	}

	/**
	 * 描述：获取用户token
	 *
	 */
	public void getUserTokenInfo(StandardCallback callback) {
		String method = "EasySupport.GetUserTokenInfo";

		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("CustomerId", Constants.getCustomerId());
			// Constants.cust must be non-null here. A null cust throws a NullPointerException,
			// which the JSONException catch below does not take, so no request is sent.
			jsonObject.put("OldRefreshToken", Constants.cust.getRefreshToken());

		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Sent with empty credentials and no retry hook, so a token failure on this call is not
		// retried from here.
		setDefTokenAndSecret();
		remoteClient.request(Constants.SERVER_URL, method,
				jsonObject, callback);
	}

	/**
	 * 描述：获取会员版首页
	 *
	 */
	public void getCustomerHome(String customerId, String mTemplateid,
								String longitude, String latitude,
								String version, int pageIndex, int pageSize, StandardCallback callBack) {
		String method = "EasySupport.GetCustomerHome";

		JSONObject jsonRequest = new JSONObject();
		try {
			jsonRequest.put("CustomerId", customerId);
			// Coordinates are blanked only when both are exactly "0"; a single "0" is sent as is.
			// Example: ("0","0") is sent as "" and "", while ("0","31.2") is sent unchanged.
			if ("0".equals(longitude) && "0".equals(latitude)) {
				jsonRequest.put("Longitude", "");
				jsonRequest.put("Latitude", "");
			} else {
				jsonRequest.put("Longitude", longitude);
				jsonRequest.put("Latitude", latitude);
			}

			jsonRequest.put("Version", version);
			jsonRequest.put("PageIndex", pageIndex);
			jsonRequest.put("PageSize", pageSize);
			jsonRequest.put("TemplateId", mTemplateid);
		} catch (JSONException e) {
			// A failed put is only logged. The request is still sent with whatever fields were
			// added before the failure.
			e.printStackTrace();
		}
		setTokenCallBack(Constants.SERVER_URL, method,
				jsonRequest, callBack);
	}

	/**
	 * 描述：获取新导购页
	 *
	 */
	public void getNewGuiderInfo(int customerId, int guiderId, int pageIndex,
								 StandardCallback callBack) {
		String method = "EasySupport.GetNewGuiderInfo";

		JSONObject jsonRequest = new JSONObject();
		try {
			jsonRequest.put("GuiderId", guiderId);
			jsonRequest.put("CustomerId", customerId);
			jsonRequest.put("PageIndex", pageIndex);
			// The page size is fixed at 20 for this call; callers pass only the page index.
			jsonRequest.put("PageSize", 20);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		setTokenCallBack(Constants.SERVER_URL, method,
				jsonRequest, callBack);
	}

	/**
	 * 描述：获取 领多多 兑换商品列表
	 *
	 */
	public void getPointExchangeList(int customerId, int pageIndex,
									 StandardCallback callBack) {
		String method = "EasySupport.GetPointExchangeList";

		JSONObject jsonRequest = new JSONObject();
		try {
			jsonRequest.put("CustomerId", customerId);
			jsonRequest.put("PageIndex", pageIndex);
			jsonRequest.put("PageSize", 20);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		setTokenCallBack(Constants.SERVER_URL, method,
				jsonRequest, callBack);
	}

	/**
	 * 获取会员APP版本信息接口
	 *
	 * @param businessId
	 *            ：商家id
	 * @param version
	 *            ：当前app版本
	 */
	public void getCustomerVersionInfo(String businessId, String version,
									   String innerVersion, StandardCallback callBack) {
		String method = "EasySupport.GetCustomerVersionInfo";

		JSONObject jsonRequest = new JSONObject();
		try {
			jsonRequest.put("BusinessId", businessId);
			jsonRequest.put("Version", version);
			jsonRequest.put("AppType", "android");
			jsonRequest.put("MoreStoreId", "");

			// SDK_INT is the numeric API level, for example 28, not the release name.
			jsonRequest.put("SystemVersion", Build.VERSION.SDK_INT);
			jsonRequest.put("PhoneType", Build.MODEL);
			jsonRequest.put("InnerVersion", innerVersion);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The version check is sent with empty credentials and has no retry hook.
		setDefTokenAndSecret();
		remoteClient.request(Constants.SERVER_URL, method, jsonRequest,
				callBack);
	}

	/**
	 * 功能描述：商品模块
	 */
	private void addCurrentCity(JSONObject jsonRequest) throws JSONException {
		// The stored value defaults to "000000" when nothing is saved. Both that default and an
		// empty value are sent as an empty CurrentCity.
		String currentCity = PreferencesUtils.getStringValue(App.getContext(),
				"currentCity", "000000");
		if (StringUtils.isEmpty(currentCity)
				|| currentCity.equalsIgnoreCase("000000")) {
			jsonRequest.put("CurrentCity", "");

		} else {
			jsonRequest.put("CurrentCity", currentCity);
		}
	}

	/**
	 * 获取关键字商品列表（筛选：关键字，品牌id串，分类id串） 按综合排序均传10
	 *
	 * @param keyWord
	 *            :搜索条件
	 * @param pageIndex
	 *            ：页码
	 * @param pageSize
	 *            ：每页条数
	 * @param orderType
	 *            ：排序类型,0:综合;1:销量(大到小);2:价格(小到大);3:价格(大到小)
	 * @param orderTypeIndex
	 *            ：
	 * @param jsonBrandId
	 *            ：品牌id字符串，多个之间以逗号隔开
	 * @param jsonItemCategoryId
	 *            ：分类id串
	 * @param categoryPlatformType
	 *            ：分类目录的操作系统(1:WEB端，2：正式版微店，4:安卓client，8:APP苹果client，16:获取所有)
	 * @param categoryTagId
	 *            :分类目录标签id
	 */
	public void getNewSearchProductListByKeyword(String customerId,
												 int guiderId, String keyWord, int pageIndex, int pageSize,
												 int orderType, int orderTypeIndex, String jsonBrandId,
												 String jsonItemCategoryId, int categoryPlatformType,
												 String categoryTagId, StandardCallback callBack) {
		String method = "EasySupport.GetNewSearchProductListByKeyword";

		JSONObject jsonRequest = new JSONObject();
		try {
			jsonRequest.put("CustomerId", customerId);
			jsonRequest.put("GuiderId", guiderId);
			jsonRequest.put("KeyWord", keyWord);
			jsonRequest.put("PageIndex", pageIndex);
			jsonRequest.put("PageSize", pageSize);
			jsonRequest.put("OrderType", orderType);
			jsonRequest.put("OrderTypeIndex", orderTypeIndex);
			jsonRequest.put("JsonBrandId", jsonBrandId);
			jsonRequest.put("JsonItemCategoryId", jsonItemCategoryId);
			jsonRequest.put("CategoryPlatformType", categoryPlatformType);
			jsonRequest.put("CategoryTagId", categoryTagId);
			// This throws JSONException, which the catch below takes along with any other
			// exception, so the request is still sent.
			addCurrentCity(jsonRequest);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setTokenCallBack(Constants.SERVER_URL, method,
				jsonRequest, callBack);
	}

	/**
	 * @param couponRecordId
	 * @param pageIdx
	 * @param pageSize
	 * @param orderType
	 * @param orderTypeIndex
	 * @param brandId
	 * @param type
	 * @param callBack
	 */
	public void getItemListByCouponRecordId(String customerId,
											String couponRecordId, int pageIdx, int pageSize,
											int orderType, int orderTypeIndex, String brandId, int type,
											StandardCallback callBack) {
		String method = "EasySupport.GetItemListByCouponRecordId";
		JSONObject obj = new JSONObject();
		try {
			obj.put("CustomerId", customerId);
			obj.put("RecordId", couponRecordId);
			obj.put("PageIndex", pageIdx);
			obj.put("PageSize", pageSize);
			obj.put("OrderType", orderType);
			obj.put("OrderTypeIndex", orderTypeIndex);
			obj.put("JsonBrandId", brandId);
			obj.put("Type", type);
			addCurrentCity(obj);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setTokenCallBack(Constants.SERVER_URL, method,
				obj, callBack);

	}

	/**
	 * @param brandId
	 *            ：品牌id
	 * @param customerId
	 *            ：会员id
	 * @param pageIndex
	 *            ：页码
	 * @param pageSize
	 *            ：每页条数
	 * @param orderType
	 *            ：排序类型 0:综合;1:销量(大到小);2:价格(小到大);3:价格(大到小)
	 * @param orderTypeIndex
	 *            ：集合中索引(客户端记录,"orderType"传"0"时,返回会员对相应筛选的记录索引)
	 */
	public void getBrandItemList(String brandId, String customerId,
								 int pageIndex, int pageSize, int orderType, int orderTypeIndex,
								 String jsonItemCategoryId, StandardCallback callBack) {
		String method = "EasySupport.GetBrandItemList";
		JSONObject obj = new JSONObject();
		try {
			obj.put("BrandId", brandId);
			obj.put("CustomerId", customerId);
			obj.put("PageIndex", pageIndex);
			obj.put("PageSize", pageSize);
			obj.put("OrderType", orderType);
			obj.put("OrderTypeIndex", orderTypeIndex);
			obj.put("JsonItemCategoryId", jsonItemCategoryId);
			addCurrentCity(obj);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setTokenCallBack(Constants.SERVER_URL, method,
				obj, callBack);
	}

	/**
	 * 分页获取消息列表（热销商品）
	 *
	 * @param customerId
	 *            ：会员ID
	 * @param businessId
	 *            ：商家ID
	 * @param messageFrom
	 *            :消息来源：1-上新；2-预售；3-网头条；4-有约必达（等待发货：-102；已送达：-4）
	 * @param pageIndex
	 *            :第几页
	 * @param pageSize
	 *            :条数
	 */
	public void getCustomerMessageList(String customerId, String businessId,
									   String messageFrom, int pageIndex, int pageSize,
									   StandardCallback callBack) {
		String method = "EasySupport.GetCustomerMessageList";
		JSONObject obj = new JSONObject();
		try {
			obj.put("CustomerId", customerId);
			obj.put("BusinessId", businessId);
			obj.put("MessageFrom", messageFrom);
			obj.put("PageSize", pageSize);
			obj.put("PageIndex", pageIndex);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setTokenCallBack(Constants.SERVER_URL, method,
				obj, callBack);
	}

	/**
	 * 获取热门搜索词
	 *
	 * @param customerId
	 *            ：用户ID，未传递，则为0
	 * @param callBack
	 */
	public void getHotSearchWordList(int customerId, StandardCallback callBack) {
		String method = "EasySupport.GetHotSearchWordList";
		JSONObject obj = new JSONObject();
		try {
			obj.put("CustomerId", customerId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setTokenCallBack(Constants.SERVER_URL, method,
				obj, callBack);
	}

	/**
	 * 获取自定义类别列表
	 *
	 * @param customerId
	 *            :客户id
	 * @param businessId
	 *            ：商家id
	 * @param callBack
	 */
	public void getCustomerProTypeList(String customerId, String businessId,
									   StandardCallback callBack) {
		String method = "EasySupport.GetCustomerProTypeList";
		JSONObject obj = new JSONObject();
		try {
			obj.put("CustomerId", customerId);
			obj.put("BusinessId", businessId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setTokenCallBack(Constants.SERVER_URL, method,
				obj, callBack);
	}


	/**
	 * 描述：获取自定义类别商品列表
	 *
	 * @param businessType
	 *            类别枚举 1:标签、2:品牌、3:分类、4:新品、5:推荐。其中标签返回商品所有标签；
	 *            品牌返回所有品牌；分类的typeId为0，则返回所有分类;为非0,则返回该分类下商品
	 * @param typeId
	 *            类别id typeId只有在类别为1、2、3时有效,在该类别中选中的id
	 * @param businessId
	 *            商户Id
	 * @param pageIndex
	 *            页索引
	 * @param orderType
	 *            商品排序类型：0:综合;1:销量(大到小);2:价格(小到大);3:价格(大到小)
	 */
	public void getNewCustomerProductList(String customerId, int pageIndex,
										  String businessType, String typeId, String businessId,
										  int orderType, StandardCallback callBack) {
		String method = "EasySupport.GetNewCustomerProductList";
		JSONObject obj = new JSONObject();
		try {
			obj.put("CustomerId", customerId);
			obj.put("BusinessId", businessId);
			obj.put("PageIndex", pageIndex);
			obj.put("PageSize", 20);

			obj.put("BusinessType", businessType);
			obj.put("TypeId", typeId);
			obj.put("OrderType", orderType);

		} catch (Exception e) {
			e.printStackTrace();
		}
		setTokenCallBack(Constants.SERVER_URL, method,
				obj, callBack);
	}

	/**
	 * 获取信息详情
	 *
	 * @param messageId
	 *            :上新消息：商品ID；网头条消息：新闻ID；预售消息：商品ID
	 * @param callBack
	 */
	public void getCustomerMessageDetail(String messageId,
										 StandardCallback callBack) {
		String method = "EasySupport.GetCustomerMessageDetail";
		JSONObject obj = new JSONObject();
		try {
			obj.put("MessageId", messageId);
			// The customer id comes from Constants rather than from a parameter.
			obj.put("CustomerId", Constants.getCustomerId());
		} catch (Exception e) {
			e.printStackTrace();
		}
		setTokenCallBack(Constants.SERVER_URL, method,
				obj, callBack);
	}


	/**
	 * 根据坐标点获取门店列表
	 *
	 * @param customerId
	 *            ：客户编号
	 * @param businessId
	 *            ：商家ID
	 * @param longitude
	 *            ：经度
	 * @param latitude
	 *            ：纬度
	 * @param pageIndex
	 *            ：页码
	 * @param pageSize
	 *            ：每页条数
	 * @param callBack
	 */
	public void getStoreListByLocation(int customerId, String businessId,
									   String longitude, String latitude, String currentCity,
									   int pageIndex, int pageSize, StandardCallback callBack) {
		String method = "EasySupport.GetStoreListByLocation";
		JSONObject obj = new JSONObject();
		try {
			obj.put("CustomerId", customerId);
			obj.put("BusinessId", businessId);

			// Same rule as the home request: only the pair ("0","0") is sent as two empty strings.
			if ("0".equals(longitude) && "0".equals(latitude)) {
				obj.put("Longitude", "");
				obj.put("Latitude", "");
			} else {
				obj.put("Longitude", longitude);
				obj.put("Latitude", latitude);
			}

			obj.put("CurrentCity", currentCity);

			obj.put("PageIndex", pageIndex);
			obj.put("PageSize", pageSize);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setTokenCallBack(Constants.SERVER_URL, method,
				obj, callBack);
	}

	/**
	 * 描述：根据导购码获取导购消息
	 *
	 * @param code
	 *            导购编号
	 * @param callBack
	 *            返回结果
	 */
	public void getGuiderInfoByGuiderCode(String code, StandardCallback callBack) {
		String method = "EasySupport.GetGuiderInfoByGuiderCode";
		JSONObject obj = new JSONObject();
		try {
			obj.put("GuiderCode", code);
			obj.put("MoreStoreId", "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Looking up a guider by code needs no logged-in customer, so empty credentials are used
		// and no retry hook is attached.
		setDefTokenAndSecret();
		remoteClient.request(Constants.SERVER_URL, method,
				obj, callBack);
	}

	/**
	 * 描述：根据导购id获取导购消息
	 *
	 * @param customerId
	 *            ：当前登录的用户Id
	 * @param guiderId
	 *            :导购Id
	 * @param Longitude
	 *            ：坐标经度
	 * @param Latitude
	 *            ：坐标纬度
	 * @param callBack
	 *            返回结果
	 */
	public void GetGuiderInfoByGuiderId(String customerId, String guiderId,
										String Longitude, String Latitude, StandardCallback callBack) {
		String method = "EasySupport.GetGuiderInfoByGuiderId";
		JSONObject obj = new JSONObject();
		try {
			obj.put("CustomerId", customerId);
			obj.put("GuiderId", guiderId);

			obj.put("Longitude", Longitude);
			obj.put("Latitude", Latitude);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setTokenCallBack(Constants.SERVER_URL, method,
				obj, callBack);
	}

	/**
	 * 描述：获取活动商品信息
	 *
	 * @param customerId
	 *            ：客户id
	 * @param businessId
	 *            ：商家id
	 * @param pageIndex
	 *            :页码
	 * @param type
	 *            : 页面类型
	 * @param callBack
	 */
	public void getActiveInfomationList(int customerId, String businessId,
										int pageIndex, int type, HttpCallBack callBack) {
		String method = "EasySupport.GetActiveInfomationList";
		JSONObject obj = new JSONObject();
		try {
			obj.put("BusinessId", businessId);
			obj.put("CustomerId", customerId);
			obj.put("PageIndex", pageIndex);
			obj.put("PageSize", 20);
			obj.put("PageType", type);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setTokenCallBack(Constants.SERVER_URL, method,
				obj, callBack);
	}

	/**
	 * 提交会员意见反馈
	 *
	 * @param customerId
	 *            ：客户ID
	 * @param adviseContent
	 *            ：反馈内容
	 * @param mobile
	 *            ：手机号码
	 * @param qq
	 *            ：QQ
	 * @param deviceModel
	 *            ：手机型号
	 * @param deviceSysName
	 *            ：操作系统
	 * @param deviceSysVersion
	 *            ：操作系统版本
	 * @param appVersion
	 *            ：APP版本
	 */
	public void submitCustomerAdvise(int customerId, String adviseContent,
									 String mobile, String qq, String deviceModel,
									 String deviceSysName, String deviceSysVersion, String appVersion,
									 HttpCallBack callBack) {
		String method = "EasySupport.SubmitCustomerAdvise";
		JSONObject obj = new JSONObject();
		try {
			obj.put("CustomerId", customerId);
			obj.put("AdviseContent", adviseContent);
			obj.put("Mobile", mobile);
			obj.put("QQ", qq);
			obj.put("DeviceModel", deviceModel);
			obj.put("DeviceSysName", deviceSysName);
			obj.put("DeviceSysVersion", deviceSysVersion);
			obj.put("AppVersion", appVersion);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setTokenCallBack(Constants.SERVER_URL, method,
				obj, callBack);
	}

	/**
	 * 获取会员信息
	 *
	 * @param customerId
	 *            ：客户编号
	 * @param guiderId
	 *            :导购Id
	 * @param callBack
	 */
	public void getCustomerInfo(int customerId, int guiderId,
								StandardCallback callBack) {
		String method = "EasySupport.GetCustomerInfo";
		JSONObject jsonRequest = new JSONObject();
		try {
			jsonRequest.put("CustomerId", customerId);
			jsonRequest.put("GuiderId", guiderId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setTokenCallBack(Constants.SERVER_URL, method,
				jsonRequest, callBack);
	}


	/**
	 * 修改会员信息
	 *
	 * @param customerId
	 *            ：客户Id
	 * @param sex
	 *            ：性别
	 * @param province
	 *            ：省份
	 * @param city
	 *            ：城市
	 * @param area
	 *            ：地区
	 * @param mobile
	 *            ：手机号，含*的掩码号码或空值不提交
	 * @param address
	 *            ：地址
	 * @param nickName
	 *            ：昵称
	 * @param realName
	 *            ：真实姓名
	 * @param birthDay
	 *            ：生日
	 * @param callBack
	 */
	public void updateCustomerInfo(String customerId, String sex,
								   String province, String city, String area, String mobile,
								   String address, String nickName, String realName, String birthDay,
								   String logo, HttpCallBack callBack) {
		String method = "EasySupport.UpdateCustomerInfo";
		JSONObject jsonRequest = new JSONObject();
		try {
			jsonRequest.put("CustomerId", customerId);
			jsonRequest.put("RealName", realName);
			jsonRequest.put("NickName", nickName);
			// mobile must be non-null. A null makes contains throw into the catch below, and then
			// Sex, Province and every field after them are left out of the request. A value
			// containing "*" or one that is blank leaves the Mobile key out entirely.
			if (!mobile.contains("*") && !StringUtils.isBlank(mobile)) {
				jsonRequest.put("Mobile", mobile);
			}
			jsonRequest.put("Sex", sex);
			jsonRequest.put("Province", province);
			jsonRequest.put("City", city);
			jsonRequest.put("Area", area);
			jsonRequest.put("Address", address);

			jsonRequest.put("BirthDay", birthDay);
			jsonRequest.put("Logo", logo);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setTokenCallBack(Constants.SERVER_URL, method,
				jsonRequest, callBack);
	}

	/**
	 * 会员商品列表类别接口
	 *
	 * @param customerId
	 *            ：客户ID
	 * @param pageIndex
	 *            ：页码
	 * @param pageSize
	 *            ：每页条数
	 */
	public void getNewCustomerFavorList(String customerId, String pageIndex,
										String pageSize, StandardCallback callBack) {
		String method = "EasySupport.GetNewCustomerFavorList";
		JSONObject jsonRequest = new JSONObject();
		try {
			jsonRequest.put("CustomerId", customerId);
			// Page index and size are sent as JSON strings here, not as numbers as in most other
			// calls.
			jsonRequest.put("PageIndex", pageIndex);
			jsonRequest.put("PageSize", pageSize);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setTokenCallBack(Constants.SERVER_URL, method,
				jsonRequest, callBack);
	}

	/**
	 * 会员品牌列表类别接口
	 *
	 * @param customerId
	 *            ：客户ID
	 * @param pageIndex
	 *            ：页码
	 * @param pageSize
	 *            ：每页条数
	 */
	public void getBrandFavorList(String customerId, String pageIndex,
								  String pageSize, StandardCallback callBack) {
		String method = "EasySupport.GetBrandFavorList";
		JSONObject jsonRequest = new JSONObject();
		try {
			jsonRequest.put("CustomerId", customerId);
			// Page index and size are sent as JSON strings here as well.
			jsonRequest.put("PageIndex", pageIndex);
			jsonRequest.put("PageSize", pageSize);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setTokenCallBack(Constants.SERVER_URL, method,
				jsonRequest, callBack);
	}

}
