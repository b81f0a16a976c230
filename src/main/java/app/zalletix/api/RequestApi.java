/*
 * Builds the request bodies for the app's remote server calls and sends each one through a single
 * RemoteClient owned by a lazily created singleton. Nearly every public method fills a JSONObject
 * with capitalised keys, prints and swallows whatever its catch block covers, and passes the body
 * with an "EasySupport." method name to setTokenCallBack. setTokenCallBack puts the logged-in
 * customer's token and secret on the client, attaches a retry hook to the callback and sends.
 * Calls that must work without a session clear the pair and call request directly. Calls with a
 * signed part set the pair, run encryptToken over the fields so far, append the rest and send
 * through setTokenCallBackAfterEncrypt. Because the pair lives on the one shared client, each
 * method writes it just before its own send, and a few live-stream calls bypass all of this by
 * posting to a separate base URL through requestOther.
 */
package app.zalletix.api;

import android.os.Build;
import android.support.annotation.NonNull;

import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.customer.CityBean;
import app.zalletix.model.javabean.customer.ProvinceBean;
import app.zalletix.model.javabean.order.RefundAccountBean;
import app.zalletix.model.javabean.productList.TakeAwayConfigBean;
import app.zalletix.model.javabean.productList.TakeAwaySearchConfigBean;
import app.zalletix.utils.SysHelper;
import com.google.gson.Gson;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.cache.PreferencesUtils;
import com.sylarix.androidframe.common.system.SystemUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.base.RemoteClient;
import com.sylarix.module.common.HttpCallBack;
import com.sylarix.module.common.StandardCallback;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All shared state, the client and the token flag, belongs to an instance, so callers share it
 * only when they go through getInstance instead of constructing their own.
 */
public class RequestApi {

	/**
	 * Sole instance handed out by getInstance; it stays null until the first call creates it.
	 */
	private static RequestApi requestApi = null;

	/**
	 * Plain flag kept for outside code. No request method in this class reads or writes it; only
	 * the two accessors below touch it.
	 */
	private boolean sIsHasGetNewToken = false;

	/**
	 * One client carries every request. It is built along with the instance from the App context,
	 * that context's version name, its device identifier field and Constants.NEW_API, so
	 * App.getContext() must be usable before the first getInstance call. Each request method
	 * overwrites its token and secret just before sending.
	 */
	private RemoteClient remoteClient = new RemoteClient(App.getContext(),
			SystemUtil.getVersionName(App.getContext()),
			App.getContext().deviceUniqueIndentify, Constants.NEW_API);

	/**
	 * Double-checked creation. The outer null test avoids taking the class lock once the instance
	 * exists. The inner test stops two threads that both saw null from each building a RequestApi
	 * with its own RemoteClient.
	 */
	public static RequestApi getInstance() {
		if (requestApi == null)
			synchronized (RequestApi.class) {
				if (requestApi == null)
					requestApi = new RequestApi();

			}
		// Every later call returns this same object, so all screens share one client and whatever
		// token pair was written to it last.
		return requestApi;
	}

	/**
	 * Stores the value for whichever caller reads it back later; nothing in this class acts on it.
	 */
	public void setIsHasGetNewToken(boolean isHasGetNewToken) {
		sIsHasGetNewToken = isHasGetNewToken;
	}

	/**
	 * Returns what setIsHasGetNewToken last stored, or false if it has never been called.
	 */
	public boolean isIsHasGetNewToken() {
		return sIsHasGetNewToken;
	}

	/**
	 * Passes the tag straight to the shared client's cancleAll. No method in this class attaches a
	 * tag to its own requests, so which requests match is decided inside RemoteClient.
	 */
	public void cancleAll(Object tag) {
		remoteClient.cancleAll(tag);
	}

	// 会员,店铺请求
	private void setTokenCallBack(String url, String methodName,
			JSONObject jsonRequest, final HttpCallBack callBack) {
		// Chooses the credentials. With the new API on and a customer held in Constants.cust, it
		// uses that customer's token and secret; otherwise it uses two empty strings, the same
		// pair setDefTokenAndSecret writes for session-free calls.
		String token = "", userSecret = "";
		if (Constants.NEW_API && Constants.cust != null) {
			token = Constants.cust.getUserToken();
			userSecret = Constants.cust.getUserSecret();
		} else {
			token = "";
			userSecret = "";
		}
		// Final copies so the anonymous hook can still read them after this method returns. The
		// first send below always targets Constants.SERVER_URL, so url only takes effect on the
		// retry; every caller in this class passes Constants.SERVER_URL.
		final String oldUrl = url;
		final String oldMethod = methodName;
		// The retry hook is installed only for a logged-in customer on the new API. A call made
		// without one gets no requestAgain path from here, and its callback keeps whatever hook it
		// already had.
		if (Constants.NEW_API && Constants.cust != null) {
			try {
				// Deep copy made through the string form before the first send, so a retry repeats
				// the body exactly as it stands now, even if jsonRequest is changed afterwards.
				JSONObject oldJR = new JSONObject(jsonRequest.toString());
				// The hook is attached to the caller's own callback before the request goes out,
				// so it is already in place when this request's response arrives. LdyTokenCallBack
				// is given the method name.
				callBack.setHttpTokenCallBack(new LdyTokenCallBack(oldMethod) {

					@Override
					public void requestAgain() {
						// Token and secret are read again from Constants.cust when the retry runs
						// rather than taken from the locals above, so a pair stored after this
						// method returned is the one used. They are also written back onto the
						// shared client, which other calls may have overwritten in the meantime.
						remoteClient.setTokenAndSecret(Constants.cust
								.getUserToken(), Constants.cust
								.getUserSecret());
						// Resends to the captured url with the same callback object, which still
						// carries this hook, using the copy instead of the original body.
						remoteClient.request(oldUrl, oldMethod, oldJR, callBack);
					}
				});

			} catch (JSONException e) {
				// If the copy cannot be made, no hook is set, but execution carries on and the
				// request below is still sent.
				e.printStackTrace();
			}
		}
		// Written immediately before the send because the client is shared: the pair in force is
		// whichever one the most recent method wrote.
		remoteClient.setTokenAndSecret(token, userSecret);
		// The first attempt sends the caller's object itself, not the copy, so anything the caller
		// added before this point is included.
		remoteClient.request(Constants.SERVER_URL, methodName
				, jsonRequest, callBack);
	}

	// 会员,店铺请求
	private void setTokenCallBackAfterEncrypt(String url, String methodName,
											  JSONObject jsonRequest, final HttpCallBack callBack) {
		// Same credential choice as setTokenCallBack. Callers have already run setTokenAndSecret
		// before encryptToken, so the pair written again below normally matches the one already on
		// the client.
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
				// The copy is taken after the caller has appended its post-encryptToken fields, so
				// a retry sends the complete body with those extras included.
				JSONObject oldJR = new JSONObject(jsonRequest.toString());
				callBack.setHttpTokenCallBack(new LdyTokenCallBack(oldMethod) {

					@Override
					public void requestAgain() {
						// The retry refreshes the pair and calls requestAfterEncrypt again, but it
						// does not run encryptToken a second time; the copied body goes out as it
						// stood before the first send.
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
		// requestAfterEncrypt is the send used by every caller that ran encryptToken on its body;
		// the unsigned calls use request instead.
		remoteClient.requestAfterEncrypt(Constants.SERVER_URL, methodName
				, jsonRequest, callBack);
	}

	// 会员,店铺请求
	private void setTokenCallBackpostAfterEncrypt(String url, String methodName,
												  Map<String, String> jsonRequest, final HttpCallBack callBack) {
		// Map-based counterpart of setTokenCallBackAfterEncrypt, for bodies made of string pairs,
		// sent with postAfterEncrypt rather than requestAfterEncrypt.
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
			// Copied entry by entry into a new HashMap so later edits to the caller's map do not
			// reach the retry. The Strings are immutable, so sharing them is enough. If the map is
			// null, entrySet throws NullPointerException, and this method does not catch it.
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
					// The retry posts the copied map to the captured url with the freshly read
					// pair, again without calling encryptToken.
					remoteClient.postAfterEncrypt(oldUrl, oldMethod, oldJR, callBack);
				}
			});
		}
		remoteClient.setTokenAndSecret(token, userSecret);
		// The first post always goes to Constants.SERVER_URL with the caller's own map rather than
		// the copy.
		remoteClient.postAfterEncrypt(Constants.SERVER_URL, methodName
				, jsonRequest, callBack);
	}

	/**
	 * Writes the session pair, or two empty strings, onto the client without sending anything. The
	 * signed calls run it first so the client already holds the current pair when encryptToken is
	 * called. getDesignationHomeStore also uses it before a direct request.
	 */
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
		// Clears the pair for calls that must work with no session: the token refresh, version
		// check, guider-code lookup, login, verification code, password reset, image upload,
		// visitor info and the two phone-area lookups. None of these gets a retry hook.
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
			// Reads Constants.cust directly. With no customer this throws NullPointerException,
			// which the JSONException catch does not cover, so the method exits before anything is
			// sent.
			jsonObject.put("CustomerId", Constants.getCustomerId());
			jsonObject.put("OldRefreshToken", Constants.cust.getRefreshToken());

		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Sent with the empty pair and through request directly, so this call carries no retry
		// hook, unlike those routed through setTokenCallBack.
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
			// A position of exactly "0" and "0" means unknown and is sent as two empty strings.
			// Both values must match, and the test compares strings: "0" with "31.2" goes out
			// unchanged, and so does "0.0" with "0.0".
			if ("0".equals(longitude) && "0".equals(latitude)) {
				jsonRequest.put("Longitude", "");
				jsonRequest.put("Latitude", "");
			} else {
				jsonRequest.put("Longitude", longitude);
				jsonRequest.put("Latitude", latitude);
			}

			// Version, template id and paging are passed through untouched. pageIndex and pageSize
			// are ints, so they go out as JSON numbers.
			jsonRequest.put("Version", version);
			jsonRequest.put("PageIndex", pageIndex);
			jsonRequest.put("PageSize", pageSize);
			jsonRequest.put("TemplateId", mTemplateid);
		} catch (JSONException e) {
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
			// Page size is fixed at 20 here; the caller only chooses which page.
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
			// Page size is also fixed at 20, matching the guider page above.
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
			// Device facts are read here rather than passed in: a fixed "android", the SDK level
			// as a number, and Build.MODEL. MoreStoreId is always empty.
			jsonRequest.put("AppType", "android");
			jsonRequest.put("MoreStoreId", "");

			jsonRequest.put("SystemVersion", Build.VERSION.SDK_INT);
			jsonRequest.put("PhoneType", Build.MODEL);
			jsonRequest.put("InnerVersion", innerVersion);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Session-free call: the pair is cleared and the request is sent directly, with no retry
		// hook.
		setDefTokenAndSecret();
		remoteClient.request(Constants.SERVER_URL, method, jsonRequest,
				callBack);
	}

	/**
	 * 功能描述：商品模块
	 */
	private void addCurrentCity(JSONObject jsonRequest) throws JSONException {
		// Reads the saved city from preferences, defaulting to "000000" when nothing is stored.
		// That placeholder and an empty value both become "", so an unset city reaches the server
		// as an empty CurrentCity. Example: nothing saved gives "000000", which is sent as ""; a
		// saved "330100" is sent unchanged.
		String currentCity = PreferencesUtils.getStringValue(App.getContext(),
				"currentCity", "000000");
		if (StringUtils.isEmpty(currentCity)
				|| currentCity.equalsIgnoreCase("000000")) {
			// A JSONException from put propagates to the caller. Every caller invokes this last,
			// so such a failure costs only the CurrentCity key.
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
		// Each filter parameter is sent under its own key with no checks or conversion; the only
		// derived value is CurrentCity, which addCurrentCity takes from preferences.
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
		// The coupon record id goes out under RecordId and the brand filter under JsonBrandId.
		// CurrentCity is appended last from preferences.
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
		// Same paging and ordering keys as the keyword search, limited to one brand and without
		// keyword or guider, with CurrentCity added from preferences.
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
		// MessageFrom is passed through as the caller's string, so codes such as the negative ones
		// listed in the Javadoc travel unchanged.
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
		// Only the id is sent. Whether the call carries a token and retry hook depends on
		// Constants.cust, not on this id, so passing 0 while a customer is logged in still sends
		// that customer's pair.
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
		// Both ids are strings and go out as JSON strings, with the session pair and retry hook.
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
			// Page size is fixed at 20. BusinessType and TypeId are sent as the caller's strings
			// and OrderType as a number.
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
			// CustomerId is taken from the session at call time, not from a parameter.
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

			// Same exact-string "0","0" rule as getCustomerHome. CurrentCity here is the caller's
			// value, not the preference that addCurrentCity reads.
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
			// The guider code can be resolved with no session; MoreStoreId is always empty.
			obj.put("GuiderCode", code);
			obj.put("MoreStoreId", "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The pair is cleared and the request sent directly, so the lookup works without a
		// logged-in customer and has no retry hook.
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

			// Coordinates are sent exactly as given, with no "0" substitution as in
			// getCustomerHome.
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
		// Accepts the wider HttpCallBack, which is the type setTokenCallBack takes;
		// StandardCallback arguments reach the same parameter because they are assignable to it.
		String method = "EasySupport.GetActiveInfomationList";
		JSONObject obj = new JSONObject();
		try {
			obj.put("BusinessId", businessId);
			obj.put("CustomerId", customerId);
			obj.put("PageIndex", pageIndex);
			// Page size is fixed at 20, and PageType carries the caller's page-type number.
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
			// Device details come from the caller here, unlike getCustomerVersionInfo, which reads
			// Build itself.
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
			// Both ids are ints and go out as JSON numbers.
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
			// Null values are still passed to put. The org.json JSONObject drops a key whose value
			// is null, so a null name, address or logo is left out of the body rather than sent as
			// null.
			jsonRequest.put("CustomerId", customerId);
			jsonRequest.put("RealName", realName);
			jsonRequest.put("NickName", nickName);
			// A null or blank value, or one containing "*", leaves the Mobile key out entirely.
			if (!StringUtils.isBlank(mobile) && !mobile.contains("*")) {
				jsonRequest.put("Mobile", mobile);
			}
			// Fields from here on are put unconditionally, so an empty string is sent as an empty
			// string rather than left out.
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
			// Paging values arrive as strings and go out as JSON strings, whereas most list calls
			// send numbers.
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
			// Same shape as getNewCustomerFavorList, but for brands, with paging again sent as
			// strings.
			jsonRequest.put("PageIndex", pageIndex);
			jsonRequest.put("PageSize", pageSize);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setTokenCallBack(Constants.SERVER_URL, method,
				jsonRequest, callBack);
	}



	/**
	 * Sends the customer, brand and favorType strings exactly as given; the meaning of each
	 * favorType value is decided on the server side.
	 */
	public void submitBrandFavor(String customerId, String brandId,
								 String favorType, StandardCallback callBack) {
		JSONObject jsonObject = new JSONObject();

		String method = "EasySupport.SubmitBrandFavor";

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

	/**
	 * Paged items for one country id, with index and size sent as strings.
	 */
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

	/**
	 * ModularType is the only numeric field; the module id and paging go out as strings.
	 */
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

	/**
	 * ItemType and FavorType are ints, and the customer and target ids are strings. All go through
	 * the session pair and retry hook.
	 */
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

	/**
	 * Looks up one item by LocalItemId for the given customer, using the usual session route.
	 */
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


	/**
	 * Same kind of lookup, keyed by BarCode, with the store key spelled CateringStoreId, unlike
	 * getItemInfoByProductCode.
	 */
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
			// Numeric form of the unknown-position rule: when both doubles equal 0 the keys hold
			// empty strings, otherwise the doubles go in as numbers. A NaN makes put throw, and
			// the catch then leaves CurrentCity out as well.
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

	/**
	 * PageIndex is an int and PageSize a string, so the two paging keys reach the server with
	 * different JSON types.
	 */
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

	/**
	 * Plain lookup of one coupon. Unlike submitCoupon, the customer here is a parameter, and the
	 * callback is the wider HttpCallBack.
	 */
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

	/**
	 * Takes the customer from Constants.getCustomerId(), so it acts for whoever is logged in at
	 * call time.
	 */
	public void submitCoupon(String couponId, HttpCallBack callBack) {
		JSONObject jsonObject = new JSONObject();

		String method = "EasySupport.SubmitCoupon";

		try {
			jsonObject.put("CustomerId", Constants.getCustomerId());
			jsonObject.put("CouponId", couponId);
		} catch (Exception e) {
			// TODO: handle exception
			e.printStackTrace();
		}

		setTokenCallBack(Constants.SERVER_URL, method, jsonObject, callBack);
	}

	/**
	 * Links a coupon to one item, with the customer as an int and the coupon and item ids as
	 * strings.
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

	/**
	 * Single-key body; the int id goes out as a JSON number.
	 */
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

	/**
	 * Exchange-list paging with both values as numbers; the server method name is spelled
	 * GetNewPointExchaneList.
	 */
	public void getNewPointExchaneList(String customerId, int pageIndex,
									   int pageSize, StandardCallback callBack) {
		JSONObject jsonObject = new JSONObject();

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

	/**
	 * The exchange id goes out under the key ExchageId, spelled exactly as written; renaming the
	 * key changes what the server receives.
	 */
	public void submitPointExchane(String customerId, String exchageId, StandardCallback callBack){
		JSONObject jsonObject = new JSONObject();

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
			jsonObject.put("MoreStoreId", "");
			jsonObject.put("VerifyCode", verifyCode);
			jsonObject.put("PhoneAreaCode", PhoneAreaCode);

			// Stores the mobile locally before the request is sent, so it is saved whatever the
			// login outcome.
			SysHelper.saveLoginMobile(mobile);

			// Coordinates are added only for type 0 with a real business id, where "000" and "0"
			// both count as none. Example: type 0 with "25" adds them; type 0 with "0", or any
			// other type, adds no coordinate keys at all.
			if (type == 0 && (!"000".equals(businessId) && !"0".equals(businessId))) {
				// 上送经纬度
				double lng = App.getContext().customerLng;
				double lat = App.getContext().customerLat;
				// A stored App-context position of (0, 0) means unknown and is sent as empty
				// strings; any other pair goes out as numbers.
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

		// Login runs with the empty pair and is sent directly, with no retry hook.
		setDefTokenAndSecret();
		remoteClient.request(Constants.SERVER_URL, method, jsonObject, callBack);
	}

	//获取验证码
	public void getVerifyCode(String mobile, int type, String businessId, String phoneAreaCode, StandardCallback callBack) {
		// Verification-code request for the given mobile and type; MoreStoreId is always empty.
		JSONObject jsonObject = new JSONObject();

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

		// Session-free like login: the pair is cleared and no retry hook is attached.
		setDefTokenAndSecret();
		remoteClient.request(Constants.SERVER_URL, method, jsonObject, callBack);
	}


	/**
	 * Takes one of two routes depending on the nickname. With a nickname, the body is passed to
	 * encryptToken before UserNick is added and is sent on the AfterEncrypt path. Without one, it
	 * goes out through setTokenCallBack with no UserNick key.
	 */
	public void bindNickAndMobile(int customerId, String mobile, String userNick, String avatar, String password, HttpCallBack callBack) {
		JSONObject jsonObject = new JSONObject();

		String method = "EasySupport.BindNickAndMobile";

		// Unlike most methods, both sends sit inside this try. An exception while building means
		// no request is made and the callback is never handed to the client.
		try {
			jsonObject.put("CustomerId", customerId);
			jsonObject.put("Mobile", mobile);
			// A blank avatar is left out entirely rather than sent empty.
			if (!StringUtils.isBlank(avatar)) {
				jsonObject.put("Avatar", avatar);//头像
			}
			jsonObject.put("Password", password);
			if (!StringUtils.isBlank(userNick)) {
				// setTokenAndSecret runs first so the client holds the session pair when
				// encryptToken is called.
				setTokenAndSecret();
				remoteClient.encryptToken(jsonObject, method);
				// Put after encryptToken, so it is not among the fields that call received.
				jsonObject.put("UserNick", userNick);//用户昵称
				setTokenCallBackAfterEncrypt(Constants.SERVER_URL, method, jsonObject, callBack);
			} else {
				// The method name is written here as a literal rather than using the local, with
				// the same value.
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

		String method = "EasySupport.GetMobileUpatePwd";

		try {
			// Password reset without a session: the mobile, new password, verification code and
			// area code all go in a plain body.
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

		// The pair is cleared and the request sent directly, so this works when no customer is
		// logged in.
		setDefTokenAndSecret();
		remoteClient.request(Constants.SERVER_URL, method, jsonObject, callBack);
	}

	//删除客户消息
	public void deleteCustomerMessage(String customerId, int messageId, HttpCallBack callBack) {
		// MessageId is an int and goes out as a JSON number, while the customer id is a string.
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
			// The boxed Doubles are unboxed for this comparison, so a null throws
			// NullPointerException. The catch absorbs it and the request goes out without
			// coordinates or CustomerId. Two zeros become empty strings.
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
	 * Stores for one business, with the customer taken from the session and the exact-string
	 * "0","0" unknown-position rule applied to the coordinates.
	 */
	public void getStoreListByBusinessId(final String businessId, final String longitude, final String latitude, StandardCallback callBack) {
		JSONObject jsonObject = new JSONObject();

		String method = "EasySupport.GetStoreListByBusinessId";

		try {
			jsonObject.put("BusinessId", businessId);
			jsonObject.put("CustomerId", Constants.getCustomerId());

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


	/**
	 * Single-key body carrying the int customer id, sent with the session pair.
	 */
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
		// Uses a form map instead of JSON. Only ImageName is in the map when encryptToken runs;
		// ImageData is added afterwards.
		Map<String, String> obj = new HashMap<>();

		String method = "EasySupport.PostEasyPostImageTwoUrl";

		try {
			obj.put("ImageName", imageName);
			// Uses the empty pair, so the upload does not depend on a logged-in customer.
			setDefTokenAndSecret();
			remoteClient.encryptToken(obj, method);
			obj.put("ImageData", imageData);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Posted directly with postAfterEncrypt and no retry hook. It is sent even if building the
		// map failed part way.
		remoteClient.postAfterEncrypt(Constants.SERVER_URL, method, obj, callBack);

	}

	/**
	 * Customer from the session and guider id as an int; accepts the wider HttpCallBack.
	 */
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

	/**
	 * Paging as ints, with the customer taken from the session.
	 */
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
			// (0, 0) becomes empty strings; any other pair, even (0, 31.2), is sent as two
			// numbers.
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

	/**
	 * Type and CouponType select the list; paging is numeric and the customer is a caller string.
	 */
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

	/**
	 * Same keys as getUpdateCouponList, but the customer comes from the session and the server
	 * method is GetCustomerCouponList.
	 */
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
	 * DataType and OrderId narrow the order list. Keys are put in a different order from the
	 * parameters, which makes no difference in a JSON object.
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

	/**
	 * Offline store orders, paged with numbers.
	 */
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

	/**
	 * Customer as an int and order id as a string, sent with the session pair.
	 */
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
	 * Customer from the session; order and package ids from the caller.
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
		JSONObject jsonObject = new JSONObject();
		String funName = "EasySupport.SubmitReturnGoodExpressInfo";
		try {
			jsonObject.put("CustomerId", customerId);
			jsonObject.put("OrderId", orderId);
			jsonObject.put("ExpressName", expressName);
			jsonObject.put("ExpressNo", expressNo);
			jsonObject.put("ReturnGoodsId",returnGoodsId);
			jsonObject.put("ExpressId", expressId);
			// The order of steps matters: the pair is set, encryptToken sees the six fields above,
			// the remark is appended, and the body leaves through the AfterEncrypt path.
			setTokenAndSecret();
			remoteClient.encryptToken(jsonObject, funName);
			// 备注在签名之后加入，不参与签名
			jsonObject.put("ExpressRemark", expressRemark);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The literal method name matches funName; keep the two in step if either is renamed.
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
		// Int customer and reason type, sent as a plain session call.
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
			// A null refundAccountBean throws here inside the try. The catch then skips
			// setTokenAndSecret, encryptToken and the trailing fields, yet the request below is
			// still sent through requestAfterEncrypt.
			jsonObject.put("RefundAccountType",refundAccountBean.getAccountType());
			jsonObject.put("AlipayAccount",refundAccountBean.getAlipayAccount());
			jsonObject.put("AlipayRealName",refundAccountBean.getAlipayRealName());
			jsonObject.put("BankRealName",refundAccountBean.getBankRealName());
			jsonObject.put("BankName",refundAccountBean.getBankName());
			jsonObject.put("BankCardNo",refundAccountBean.getBankCardNo());
			setTokenAndSecret();
			remoteClient.encryptToken(jsonObject, funName);
			// Item info and remark are the two fields kept out of encryptToken's input.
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
		// start() is called before the body is built, so it runs even if building then fails.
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
			// Only the remark is added after encryptToken in this call.
			jsonObject.put("ReasonRemark", reasonRemark);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setTokenCallBackAfterEncrypt(Constants.SERVER_URL, funName, jsonObject, callBack);
	}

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
			// Without a bean, the account fields are fixed: type 5 and empty strings for every
			// account, name and bank field.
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
		// start() runs first, followed by a plain session call that carries the return-goods id.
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
			// encryptToken sees only the customer, order type and type id; JsonItemInfo is added
			// after it.
			setTokenAndSecret();
			remoteClient.encryptToken(jsonObject, funName);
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
		// Unlike the apply calls, these account details go unsigned through setTokenCallBack.
		// start() runs first.
		JSONObject jsonObject = new JSONObject();
		callBack.start();
		String funName = "EasySupport.SubmitRefundAccountByGoodsId";
		try {
			jsonObject.put("CustomerId", customerId);
			jsonObject.put("OrderId", orderId);
			jsonObject.put("ReturnGoodsId",returnGoodsId);
			// A null model throws here, and the catch leaves every account field out of a body
			// that is still sent.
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
		// Money-id counterpart of submitRefundAccountByGoodsId, with the same unsigned route and
		// the wider HttpCallBack.
		JSONObject jsonObject = new JSONObject();
		callBack.start();
		String funName = "EasySupport.SubmitRefundAccountByMoneyId";
		try {
			jsonObject.put("CustomerId", customerId);
			jsonObject.put("OrderId", orderId);
			jsonObject.put("MoneyId",moneyId);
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
				// start() runs first, followed by a two-key plain session call.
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
				// The goods id is sent under GoodsId; start() runs first.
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
				// Single-key body, with start() called first.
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

	public void getWaitPayOrderInfoByOrderId(String orderId,StandardCallback callBack) {
		JSONObject jsonObject = new JSONObject();
		callBack.start();
		String funName = "EasySupport.GetWaitPayOrderInfoByOrderId";
		try {
			jsonObject.put("CustomerId", Constants.getCustomerId());
			jsonObject.put("OrderId", orderId);
			// IsTabaoOrder is always 0 from this method; the customer comes from the session.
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
		// Cart-line update: every value is a caller string, and the customer comes from the
		// session.
		JSONObject jsonObject = new JSONObject();
		String funName = "EasySupport.GetCartItemCountInfo";
		try {
			jsonObject.put("CustomerId", Constants.getCustomerId());
			jsonObject.put("ItemCartId", itemCartId);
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
		JSONObject jsonObject = new JSONObject();
		String funName = "EasySupport.DeleteCartItem";
		try {
			jsonObject.put("CustomerId", Constants.getCustomerId());
			// ItemCartIds is a single string passed through unchanged; any list format inside it
			// is up to the caller.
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
		// Cart count for the given delivery type, pick store and region, with start() called
		// first.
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
		// start() runs first, then a single int id is sent.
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
			// The level goes out as a number under VIPLevel.
			jsonObject.put("VIPLevel", vipLevel);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setTokenCallBack(Constants.SERVER_URL, funName, jsonObject, callBack);
	}

	/**
	 * Same keys as getPackageByLevelList, sent to the upgrade-by-points method.
	 */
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
		JSONObject jsonObject = new JSONObject();
		String funName = "EasySupport.SubmitNewShoppingCartCalc";
		try {
			jsonObject.put("CustomerId", customerId);
			jsonObject.put("DeliveryTypeId", deliveryTypeId);
			jsonObject.put("PickStoreId", pickStoreId);
			jsonObject.put("RegionCode",regionCode);
			jsonObject.put("ScanPurchaseStoreId", scanPurchaseStoreId);
			// The selected cart ids are appended after encryptToken, which sees only the customer,
			// delivery, store and region fields.
			setTokenAndSecret();
			remoteClient.encryptToken(jsonObject, funName);
			jsonObject.put("JsonItemCartIds",jsonItemCartIds);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setTokenCallBackAfterEncrypt(Constants.SERVER_URL, funName, jsonObject, callBack);
	}

	/**
	 * Evaluation-list paging, with PageSize put before PageIndex; the order does not matter in a
	 * JSON object.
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

	public void submitItemEvaluation(String LocalItemId, String ItemOrderId, String EvaluationContent, String PicUrls, StandardCallback callBack) {
		JSONObject jsonObject = new JSONObject();
		String funName = "EasySupport.SubmitItemEvaluation";
		try {
			jsonObject.put("CustomerId", Constants.getCustomerId());
			jsonObject.put("LocalItemId", LocalItemId);
			jsonObject.put("ItemOrderId", ItemOrderId);
			jsonObject.put("PicUrls", PicUrls);
			// Picture URLs are among the fields encryptToken sees; the evaluation text is appended
			// after it.
			setTokenAndSecret();
			remoteClient.encryptToken(jsonObject, funName);
			jsonObject.put("EvaluationContent", EvaluationContent);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setTokenCallBackAfterEncrypt(Constants.SERVER_URL, funName, jsonObject, callBack);
	}

	/**
	 * Thin wrapper: the caller's map becomes the whole body through requestService, so key names
	 * and values are the caller's responsibility.
	 */
	public void getNewItemDetail(Map<String, String> reqMap, StandardCallback standardCallback){
		requestService("EasySupport.GetNewItemDetail",reqMap,standardCallback);
	}

	/**
	 * Paging and evaluation type go out as the caller's strings; the customer comes from the
	 * session.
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
	 * Map-driven add to cart through requestService; a null map or callback means nothing is sent.
	 */
	public void addProCart(Map<String,String> reqMap,StandardCallback standardCallback){
		requestService("EasySupport.SubmitAddShoppingCart", reqMap, standardCallback);
	}

	/**
	 * Map-driven purchase submit through requestService, with the same null handling.
	 */
	public void submitBuyItem(Map<String,String> reqMap, StandardCallback standardCallback){
		requestService("EasySupport.SubmitBuyItem", reqMap, standardCallback);
	}

	/**
	 * 将参数表逐项放入请求体后发起请求；参数表或回调为空时不发请求
	 * */
	public void requestService(String funName, Map<String,String> reqMap, StandardCallback standardCallback) {
	  if ((reqMap == null) || (standardCallback == null)) { return;}
		JSONObject jO = new JSONObject();
		try {
			// Each entry is copied as a string. A null value removes the key from the JSONObject.
			// A null key makes put throw, after which the entries not yet copied are skipped and
			// the partial body is still sent.
			for (Map.Entry<String, String> m : reqMap.entrySet()) {
				jO.put(m.getKey(), m.getValue());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Always routed through setTokenCallBack, so map-built calls get the session pair and
		// retry hook just like hand-built ones.
		setTokenCallBack(Constants.SERVER_URL, funName, jO, standardCallback);
	}
	/**
	 * 获取订单详情
	 * */
	public void getOrderDetailByOrderId(String CustomerId,String orderId, StandardCallback callBack) {
		JSONObject jsonObject = new JSONObject();
		callBack.start();
		String funName = "EasySupport.GetOrderDetailByOrderId";
		try {
			jsonObject.put("CustomerId",CustomerId);
			jsonObject.put("OrderId", orderId);
			// IsTabaoOrder is fixed at 0, as in getWaitPayOrderInfoByOrderId; start() has already
			// run.
			jsonObject.put("IsTabaoOrder", 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setTokenCallBack(Constants.SERVER_URL, funName, jsonObject, callBack);
	}

	/**
	 * start() runs first, and the scanned code goes out under QRCode.
	 */
	public void getQRCodeUrl(String QRCode,StandardCallback callBack){
		JSONObject jsonObject = new JSONObject();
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
	 * Map-driven through requestService.
	 */
	public void getDynamicDetail(Map<String, String> reqMap, StandardCallback standardCallback){
		requestService("EasySupport.GetDynamicDetail", reqMap, standardCallback);
	}

	/**
	 * start() runs first, then a single int id is sent under CustomerId.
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
		callBack.start();
		String method = "EasySupport.SubmitFavorBusiness";
		try {
			jsonRequest.put("CustomerId", CustomerId);
			jsonRequest.put("BusinessId", BusinessId);
			// All three values are ints; Type carries the caller's favourite state.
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
			// Single string id, with start() called first.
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
			// Int customer id and order-number string.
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
			// Customer from the session, plus the order and area code.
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
			// Customer from the session, plus the order id.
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
			// Verification code and balance password go in the plain body through
			// setTokenCallBack, not through the encryptToken route.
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
			// Numeric paging for consumption records.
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
			// Same shape as the consumption list, but for recharge records.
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
			// Customer from the session; the coupon id is an int.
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
			// Single int customer id, with start() called first.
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
			// Numeric paging of praise records.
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
			// PraiseType is passed through as the caller's int.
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
			// The replyId parameter is sent under ReplyedId; being a long, it goes out as a JSON
			// number.
			jsonRequest.put("ReplyedId", replyId);
			jsonRequest.put("ReplyType", replyType);
			setTokenAndSecret();
			remoteClient.encryptToken(jsonRequest, method);
			// Only the reply content is appended after encryptToken.
			jsonRequest.put("ReplyContent", replyContent);
		} catch (Exception e) {
			e.printStackTrace();
		}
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
			// The replyedId parameter is sent under ReplyId, the reverse of the naming in
			// submitDynamicReply.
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
			// Numeric paging for the comments of one dynamic id.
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
			setTokenAndSecret();
			remoteClient.encryptToken(jsonRequest, method);
			// The comment text is the one field appended after encryptToken.
			jsonRequest.put("CommentContent", content);
		} catch (Exception e) {
			e.printStackTrace();
		}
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
			// Customer and comment id, both strings; start() runs first.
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
			// start() runs first, then the customer and order keys are sent.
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
			// Single int id, with start() called first.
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
			// DeliveryIds is a single caller string passed through unchanged.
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
			// IsDefault is sent as the caller's string.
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
			if (!StringUtils.isEmpty(myinfo)) {
				// Parses the cached JSON into ProvinceBean objects on every call.
				List<ProvinceBean> provinceBeen = JsonAnalysis.getInstance().listFromJson(myinfo, ProvinceBean.class);
				for (ProvinceBean b : provinceBeen
						) {
					// A province matches only on its exact code. The inner break ends only the
					// city loop, so the outer loop continues through later provinces.
					if (b.getProvinceCode().equals(provinceCode)) {
						for (CityBean s : b.getCityList()
								) {
							// Each city is tried against three tests before moving to the next:
							// its code contains cityCode, its phone area code equals cityCode, or
							// its name equals cityName. The first city passing any test wins.
							// Example: cityCode "3301" matches a city coded "330100" by
							// containment. An empty cityCode is contained in every code, so the
							// first city wins; a null cityCode throws and the catch skips every
							// key after ProvinceCode.
							if (s.getCityCode().contains(cityCode)) {
								jsonRequest.put("CityCode", s.getCityCode());
								break;
							}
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
			// Everything from here on is put whether or not CityCode was resolved.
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
			// The location address goes out under LocationAdress and the detail under
			// DetailAdress, spelled exactly as here.
			jsonRequest.put("LocationAdress", LocationAddress);
			// Coordinates are sent as numbers with no zero substitution.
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
			// Numeric paging, with start() called first.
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
			// Single customer string, with start() called first.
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
			// Numeric paging of reply records.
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
			// Single customer string, with start() called first.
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
			// Single int id, with start() called first.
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
			// PushType is passed through as the caller's int.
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
		// The method name is given as a literal, and the order id is an int here.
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
		// Paged items for one promotion id, with numeric paging.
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
		// Single int id for the customer's details.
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
			// AdvertisementType and ExcludeGroupId are passed through as strings.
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
			jsonRequest.put("PageIndex", pageIndex);
			jsonRequest.put("PageSize", pageSize);
			jsonRequest.put("GroupStatus", groupStatus);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The server method is GetCustomerGroupList, a name that does not follow this Java
		// method's name. Only JSONException is caught here.
		setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetCustomerGroupList", jsonRequest, callBack);
	}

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
			jsonRequest.put("CustomerId", Constants.getCustomerId());
			// Coordinates are sent as given with no zero check; SortType is a caller string.
			jsonRequest.put("Longitude", longitude);
			jsonRequest.put("Latitude", latitude);
			jsonRequest.put("SortType", sortType);
		} catch (Exception e) {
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
			// The regiornId parameter is sent under RegionCode, and CountType and StockType go out
			// as numbers.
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
			// Coordinates are sent untouched as strings.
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
			// Customer and live id strings.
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
			// The double coordinates go in as numbers with no zero check; a NaN would make put
			// throw and drop every later key.
			jsonRequest.put("Longitude", lon);
			jsonRequest.put("Latitude", lat);
			jsonRequest.put("ItemId", itemId);
			// StockType is converted to an int by BaseParser.parseInt, which is given 0 as its
			// first argument, then turned back into a string, so this call sends it as text.
			jsonRequest.put("StockType", Integer.toString(BaseParser.parseInt(0, StockType)));
			jsonRequest.put("RegionCode", regionCode);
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
			// Same body as the shorter overload, plus GroupActivityId and an isRecruit key in
			// lower camel case.
			jsonRequest.put("GroupActivityId", groupActivityId);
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
			jsonRequest.put("CustomerId", customerId);
			// Int customer id and item id string.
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
			// Reads Constants.cust directly. With no customer, the NullPointerException is caught
			// here and the request goes out with an empty body. The concatenation makes CustomerId
			// a JSON string.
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
			jsonRequest.put("CustomerId", Constants.getCustomerId());
			jsonRequest.put("ItemId", itemId);
			// Here StockType is sent as the parsed int itself, not as text as in
			// getUpdateItemDetail.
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
			// Values may be any object the JSONObject accepts. A null map throws inside the try,
			// so an empty body is still sent.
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
			// Int customer id and item id string.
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
			// Page size is fixed at 20.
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
			// Page size is fixed at 10; the overload below takes the size as a parameter.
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
			// Caller-chosen page size; otherwise the same as the overload above.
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
			// The store id is sent under CatringStoreId as spelled, while getItemInfoByBarCode
			// uses CateringStoreId.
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
			// Item id and store number, passed as strings.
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
			// Keys are lower camel case here because this body goes to the live-show service, not
			// to an EasySupport method.
			jsonRequest.put("customerId", customerId);
			jsonRequest.put("tmallShopId", tmallShopId);
			jsonRequest.put("liveId", liveId);
			// Sent as the string "1", not as a number.
			jsonRequest.put("isEnableHearBeatCheck", "1");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// requestOther takes a full URL made of LIVE_SHOW_SERVER_URL plus the path. No token step
		// precedes it and no retry hook is attached.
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
		// Same route as getRTMPPlayURL, without the heart-beat key, sent to the getMP4VODPlayURL
		// path.
		remoteClient.requestOther(Constants.LIVE_SHOW_SERVER_URL + "getMP4VODPlayURL", jsonRequest, callBack);
	}

	/**
	 * 获取直播商品列表
	 */
	public void getLiveItemList(String CustomerId, String liveId, StandardCallback callback) {
		JSONObject jsonRequest = new JSONObject();
		try {
			jsonRequest.put("CustomerId", CustomerId);
			// Back on the EasySupport route with capitalised keys and the session pair.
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
			// Customer from the session; Type is passed as the caller's int.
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
		// Live-show service again, with no token step and no retry hook.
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
			// Coordinates, store id and paging all go out as caller strings.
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
			jsonRequest.put("MoreStoreId", "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Session-free: the pair is cleared and the request is sent directly; MoreStoreId is
		// always empty.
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
			// CategoryType is a caller string, and the customer is an int.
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
			// Adds CategoryTagId to the keys used by getItemBrandFilterList.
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
			// Paging and module fields are strings; accepts the wider HttpCallBack.
			jsonRequest.put("CustomerId", customerId);
			jsonRequest.put("PageIndex", pageIndex);
			jsonRequest.put("PageSize", pageSize);
			jsonRequest.put("ModularId", modularId);
			jsonRequest.put("ModularType", modularType);
		} catch (Exception e) {
			e.printStackTrace();
		}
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
			// All nine values are caller strings passed through unchanged.
			jsonRequest.put("CustomerId", customerId);
			jsonRequest.put("PageIndex", pageIndex);
			jsonRequest.put("PageSize", pageSize);
			jsonRequest.put("OrderType", orderType);
			jsonRequest.put("OrderTypeIndex", orderTypeIndex);
			jsonRequest.put("StoreId", storeId);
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
			// Customer and brand id strings.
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
			// Single customer string.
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
		// The callback is the middle parameter here, ahead of regionCode.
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
			// Customer and supplier id strings.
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
			// Single id taken from the session.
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
			// Customer from the session, plus the region code.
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
			// Customer from the session, plus the item id.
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
			// Package id, count and the item-info JSON string are passed through unchanged.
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
			// Single customer string.
			jsonRequest.put("CustomerId",customerId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setTokenCallBack(Constants.SERVER_URL,"EasySupport.GetNoReadCouponList",jsonRequest,callback);
	}

	//获取礼包信息
	public void getItemPackageInfo(String customerId, String ItemId, StandardCallback callback) {
		JSONObject jsonRequest = new JSONObject();
		try {
			// Customer and item id strings.
			jsonRequest.put("CustomerId", customerId);
			jsonRequest.put("ItemId", ItemId);
		} catch (Exception e) {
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
			// Same keys as getPackageItemList, sent to the package purchase method.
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
			// Single id taken from the session.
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
			// Session id plus the region code.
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
			jsonRequest.put("customerId", customerId);
			jsonRequest.put("liveId", liveId);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Live-show service path, with no token step and no retry hook.
		remoteClient.requestOther(Constants.LIVE_SHOW_SERVER_URL + "sendHeartBeatMessage", jsonRequest, callBack);
	}

	/**
	 * 获取会员主页布局类型
	 */
	public void getCustomerLayoutType(String customerId, StandardCallback callback) {
		JSONObject jsonRequest = new JSONObject();
		try {
			// Single customer string.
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
			// PageType is the caller's int.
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
			// Numeric paging for one activity id.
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
			// Coordinates go out as numbers with no zero check.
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
			// Int customer and numeric paging.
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
			// Same shape as getBusinessActivityList.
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
			jsonRequest.put("CustomerId", Constants.getCustomerId());
			jsonRequest.put("ActivityDetailId", activityDetailId);
			// Session customer, detail id and numeric coordinates.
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
			// The mobile goes out under the key Moblie, spelled as here.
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
			// Session customer with the device identifier passed by the caller, rather than read
			// from the App context.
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
			// Session customer with the payment code.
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
			// SystemType is fixed to "android"; version and device type come from the caller.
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
			// Single id taken from the session.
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
		// The server method is GetNewScanCodePayVerifyCode; the code type is an int.
		setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetNewScanCodePayVerifyCode", jsonRequest, callback);
	}

	/**
	 * Sends the device identifier and verification code for the session's customer on the usual
	 * session route.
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
		// Map-driven through requestService.
		requestService("EasySupport.GetServiceZoneList", params, standardCallback);
	}

	//获取服务品类列表
	public void getServiceCategoryList(Map<String, String> params, StandardCallback standardCallback) {
		// Map-driven through requestService.
		requestService("EasySupport.GetServiceCategoryList", params, standardCallback);
	}

	//查询服务列表
	public void getCustomerServiceList(Map<String, String> params, StandardCallback standardCallback) {
		// Map-driven through requestService.
		requestService("EasySupport.GetCustomerServiceList", params, standardCallback);
	}

	//    获取服务SKU详情
	public void getServiceSkuInfo(String serviceId, StandardCallback callback) {
		JSONObject jsonRequest = new JSONObject();
		try {
			jsonRequest.put("CustomerId", Constants.getCustomerId());
			// Session customer and service id.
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
			// Same keys as getServiceSkuInfo, sent to the reservation-date method.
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
			// The num parameter is sent under ItemNum.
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
			// Paging and data type go out as caller strings.
			jsonRequest.put("CustomerId", customerId);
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
			// Customer and order id strings.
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
			// personNo goes out under JsonServicePersionNo, spelled as here.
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
			// PayMode is passed as a caller string.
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
			// Password and code go in the plain body, as in submitNewPayOrderByOrderId.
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
			// Session customer and order id.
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
			// serviceDetailId goes out under ServiceOrderDetailId.
			jsonRequest.put("ServiceOrderDetailId", serviceDetailId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetCustomerServiceDetail", jsonRequest, callback);
	}

	/**
	 * Service detail with the coordinates passed as strings and no zero check.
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
		// The server method is SubmitFavorService, a name that does not follow this Java method's
		// name.
		setTokenCallBack(Constants.SERVER_URL, "EasySupport.SubmitFavorService", jsonRequest, callback);
	}

	/**
	 * 收藏服务列表
	 */
	public void getServiceFavorList(String customerId, String pageIndex, String pageSize, StandardCallback callback) {
		JSONObject jsonRequest = new JSONObject();
		try {
			// Paging sent as strings.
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
			// Eleven caller values passed through unchanged; JsonServicePersionNo is spelled as
			// here.
			jsonRequest.put("CustomerId", CustomerId);
			jsonRequest.put("ServiceId", ServiceId);
			jsonRequest.put("SkuId", SkuId);
			jsonRequest.put("ItemNum", ItemNum);
			jsonRequest.put("Date", Date);
			jsonRequest.put("Time", Time);
			jsonRequest.put("Mobile", Mobile);
			jsonRequest.put("Memo", Memo);
			jsonRequest.put("PhoneAreaCode", PhoneAreaCode);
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
			// Session customer and store id.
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
		// Session-free: the pair is cleared and the request is sent directly with only the
		// business id.
		setDefTokenAndSecret();
		remoteClient.request(Constants.SERVER_URL, "EasySupport.GetPhoneAreaCodeList", jsonRequest, callback);
	}
	
	
	/**
	 * EasySupport.GetScanPurchaseCodeByOrderId 查询指定订单的自助购信息
	 * @param OrderId
	 * @param callback
	 */
	public void getScanPurchaseCodeByOrderId(String OrderId, StandardCallback callback) {
		JSONObject jsonRequest = new JSONObject();
		try {
			// Session customer and order id.
			jsonRequest.put("CustomerId", Constants.getCustomerId());
			jsonRequest.put("OrderId", OrderId);
		} catch (JSONException e) {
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

		// Session-free like getPhoneArea, but for the area-code type.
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
			// Coordinates and codes go out as caller strings.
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
			// Int customer id.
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
			// Session customer with the city phone code.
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
			// Session customer with the store id.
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
			// Barcode, with the store id sent under PurchaseStoreId.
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
			// Numeric paging for one module.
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
			// IsFromHomeAddress is an int flag.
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
			// Customer and order id strings.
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
		// start() runs first; the server method is GetNewServiceAccountVerifyCode.
		callBack.start();
		String method = "EasySupport.GetNewServiceAccountVerifyCode";
		try {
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
			// Int customer with the order id.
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
		// start() runs first. The server method is GetServiceRefundDetail, while the two-argument
		// overload below calls GetServiceRefundInfoByMoneyId.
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
		callBack.start();
		// The server method is SubmitCancleServiceRefund despite this Java method's get prefix.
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
		// Map-driven through requestService.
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
			// Session customer, order id and service-code string.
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
			// Session customer and money id; the three-argument overload above calls a different
			// server method.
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
		JSONObject jsonRequest = new JSONObject();
		try {
			// Ten caller strings with the customer taken from the session, all sent unsigned in
			// the plain body.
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
		JSONObject jsonRequest = new JSONObject();
		try {
			// Same account fields as submitApplyServiceRefund, keyed by money id instead of order.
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
			// Customer and order id strings.
			jsonRequest.put("CustomerId", customerId);
			jsonRequest.put("OrderId", OrderId);
		} catch (Exception e) {
			e.printStackTrace();
		}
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

		// The server method is GetServicePersionList, spelled as here.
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
			// Session customer with codes and coordinates as caller strings.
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

		// The server method is GetCateringAreaList, spelled differently from this Java method.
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
			// Session customer with the city phone code.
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
			// Session customer with the catering store id.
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
		JSONObject jsonRequest = new JSONObject();
		try {
			// Customer, store number and table number.
			jsonRequest.put("CustomerId", customerId);
			jsonRequest.put("StoreNo", StoreNo);
			jsonRequest.put("TableNo", TableNo);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetCateringInfoByTableQrCode", jsonRequest, callBack);
	}
	/**
	 * Sends the order number and an int PayMethod for the session's customer.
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
			// Session customer and order number.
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
			// Single id taken from the session, sent with the session pair like any other call.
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
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("CustomerId", Constants.getCustomerId());
			// Paging and validity type go out as strings.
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
			// Session customer with the card number.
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
			// Same keys as getCustomerCardDetail, sent to a different server method.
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
			// The code is sent under CardCode.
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
		JSONObject jsonRequest = new JSONObject();
		try {
			jsonRequest.put("CustomerId", Constants.getCustomerId());
			// Card number plus string paging.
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
			// Boxed Doubles: a null throws on unboxing, and the catch leaves out coordinates and
			// paging. Two zeros become empty strings.
			if(longitude == 0 && latitude == 0){
				jsonRequest.put("Longitude", "");
				jsonRequest.put("Latitude", "");
			}else {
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
		// The server method is GetCardSeriesList.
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
		JSONObject jsonRequest = new JSONObject();
		try {
			jsonRequest.put("CustomerId", Constants.getCustomerId());
			// categoryId goes out under SeriesId.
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
		JSONObject jsonRequest = new JSONObject();
		try {
			jsonRequest.put("CustomerId", Constants.getCustomerId());
			// Session customer with string paging.
			jsonRequest.put("PageIndex",pageIndex);
			jsonRequest.put("PageSize",pageSize);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetCustomCardZoneList", jsonRequest, callback);
	}
	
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
			jsonObject.put("CustomerId", Constants.getCustomerId());
			jsonObject.put("PageIndex", pageIndex);
			jsonObject.put("PageSize", pageSize);
			// AdvertisementType and ExcludeBargainId are passed as strings.
			jsonObject.put("AdvertisementType",advertisementType);
			jsonObject.put("ExcludeBargainId",excludeBargainId);
		} catch (JSONException e) {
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
			// Session customer with the detail id.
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
			// Coordinates are passed as strings with no zero check.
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

		// Map-driven through requestService.
		requestService("EasySupport.SubmitBuyCard", params, standardCallback);
	}


	/**
	 * 获取卡券可用服务列表
	 */
	public void getCardCanUseServiceList(String cardId, String pageIndex, String pageSize, StandardCallback callback) {
		JSONObject jsonRequest = new JSONObject();
		try {
			// Session customer with the card id and string paging.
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
			jsonRequest.put("CustomerId", pCustomerId);
			// moduleId goes out under ModularId, and the server method is GetModularCardList.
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

		// Map-driven through requestService.
		requestService("EasySupport.SubmitBuyBargain", params, standardCallback);
	}

	/**
	 * 我的砍价 - 获取砍价列表
	 */
	public void getMyBarginList(int pCustomerId, String pListType, String pPageIndex, String pPageSize, StandardCallback callback) {
		JSONObject jsonRequest = new JSONObject();
		try {
			jsonRequest.put("CustomerId", pCustomerId);
			jsonRequest.put("PageSize", pPageSize);
			jsonRequest.put("PageIndex", pPageIndex);
			// pListType is sent under Type; the server method is GetCustomerBargainList.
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
			// Session customer with the bargain id.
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
			// Single id taken from the session.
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
			// Session customer with the scanned customer code.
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
			// Session customer with the order id.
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
			// Session customer with the group detail and group ids.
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
			// Session customer with the bargain detail id.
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
			jsonRequest.put("CustomerId", customerId);
			jsonRequest.put("PromotionId", promotionId);
			jsonRequest.put("PageIndex", PageIndex);
			jsonRequest.put("PageSize", PageSize);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The server method is GetNOptionalPromotionItemList.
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
			setTokenAndSecret();
			// 加密签名只包含此前放入的参数，JsonItemInfo 在签名后追加
			remoteClient.encryptToken(jsonRequest, method);
			jsonRequest.put("JsonItemInfo", jsonItemInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Sent on the AfterEncrypt path, so a retry's copy includes JsonItemInfo.
		setTokenCallBackAfterEncrypt(Constants.SERVER_URL, method , jsonRequest, callBack);
	}
	/**
	 * 获取外送信息
	 */
	public void getDeliveryDetailByOrderId(String orderId,StandardCallback callBack) {
		JSONObject jsonRequest = new JSONObject();
		try {
			// Session customer with the order id.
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
			// Session customer with the order id.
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
			// The item order ids are passed as one JSON string.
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
			// Session customer plus four caller filters.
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
			// Session customer, cart line and delivery type.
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
			// Promotion id and type are passed as strings.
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
			// encryptToken sees only CustomerId; the cart id list is added after it.
			setTokenAndSecret();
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
			// The promotion id is sent under the key PromtionId, spelled as here, beside
			// PromotionType.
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
			// Same keys as getCartPromotionList, sent to the count method.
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
		callback.start();
		String method = "EasySupport.GetEnableStorePickList";
		try {
			// Reads Constants.cust directly. With no customer, the catch absorbs the
			// NullPointerException and an empty body is sent, after start() has already run.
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
			// Session customer with the original URL.
			jsonRequest.put("CustomerId", Constants.getCustomerId());
			jsonRequest.put("OriginalUrl", originalUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetShortUrl", jsonRequest, callback);
	}


	/**
	 * JsonItemCartIds is always sent empty and appended after encryptToken, so only the customer
	 * and store are in the body when that call runs.
	 */
	public void getCateringCartItemList(String cateringStoreId, final StandardCallback standardCallback) {
		String method = "EasySupport.GetCateringCartItemList";
		JSONObject jsonRequest = new JSONObject();
		try {
			jsonRequest.put("CustomerId", Constants.getCustomerId());
			jsonRequest.put("CateringStoreId", cateringStoreId);

			setTokenAndSecret();
			remoteClient.encryptToken(jsonRequest, method);
			jsonRequest.put("JsonItemCartIds", "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		setTokenCallBackAfterEncrypt(Constants.SERVER_URL, method, jsonRequest, standardCallback);
	}

	/**
	 * DeliveryTypeId is fixed to "6" and AddMethod to "1" for every catering add; processingId
	 * goes out under ProcessingId.
	 */
	public void addCateringShoppingCart(String itemId, String itemCount, String skuId,String cateringStoreId, String processingId,final StandardCallback callback) {
		JSONObject jsonRequest =new JSONObject();
		try {

			jsonRequest.put("CustomerId", Constants.getCustomerId());
			jsonRequest.put("ItemId", itemId);
			jsonRequest.put("ItemCount", itemCount);
			jsonRequest.put("SkuId", skuId);
			jsonRequest.put("DeliveryTypeId", "6");
			jsonRequest.put("CateringStoreId", cateringStoreId);

			jsonRequest.put("ProcessingId",processingId);//加工尺寸
			jsonRequest.put("AddMethod", "1");

		}catch (Exception e)
		{
			e.printStackTrace();
		}

		setTokenCallBack(Constants.SERVER_URL, "EasySupport.AddCateringShoppingCart", jsonRequest, callback);
	}

	/**
	 * Uses the same fixed DeliveryTypeId "6" as addCateringShoppingCart.
	 */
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
			jsonRequest.put("PageSize", 20);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Uses the CustomerApi prefix rather than EasySupport; page size is fixed at 20.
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
		// Also a CustomerApi method, not an EasySupport one.
		setTokenCallBack(Constants.SERVER_URL, "CustomerApi.SwitchOrderPickStoreByStoreId", jsonRequest, callback);
	}

	public void getCustomerIMToken(@NonNull StandardCallback pCallback) {
		JSONObject jsonRequest = new JSONObject();
		try {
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
		// Numeric paging with a keyword and data type.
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


	/**
	 * The concatenation makes CustomerId a JSON string whatever type getCustomerId returns.
	 */
	public void getItemRecommListInfo(String itemId, StandardCallback callback) {
		JSONObject jsonRequest = new JSONObject();
		try {
			jsonRequest.put("CustomerId", "" + Constants.getCustomerId());
			jsonRequest.put("ItemId", itemId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetItemRecommListInfo", jsonRequest, callback);
	}

	/**
	 * Sets the session pair and sends directly through request, so unlike setTokenCallBack calls
	 * it carries no retry hook.
	 */
	public void getDesignationHomeStore(StandardCallback callback){
		JSONObject jsonRequest = new JSONObject();
		try {
			jsonRequest.put("CustomerId",Constants.cust.getCustomerId());
		} catch (Exception e) {
			e.printStackTrace();
		}
		setTokenAndSecret();
		remoteClient.request(Constants.SERVER_URL, "EasySupport.GetDesignationHomeStore",jsonRequest,callback);
	}

	/**
	 * 批量加入购物车（再次购买）
	 */
	public void batchAddShoppingCart(int customerId, String jsonItemIds, StandardCallback callBack) {
		// The item ids are passed as one JSON string.
		JSONObject jsonRequest = new JSONObject();
		try {
			jsonRequest.put("CustomerId", customerId);
			jsonRequest.put("JsonItemIds", jsonItemIds);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setTokenCallBack(Constants.SERVER_URL, "EasySupport.BatchAddShoppingCart", jsonRequest, callBack);
	}

	/**
	 * 获取全部品牌列表，brandClassId 为 "0" 时不限品牌分类
	 */
	public void getAllBrandList(String customerId, String brandClassId, StandardCallback callBack) {
		// Customer and brand class id are passed as strings.
		JSONObject jsonRequest = new JSONObject();
		try {
			jsonRequest.put("CustomerId", customerId);
			jsonRequest.put("BrandClassId", brandClassId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetAllBrandList", jsonRequest, callBack);
	}

	/**
	 * 获取品牌分类列表
	 */
	public void getBrandClassList(String customerId, String pageIndex, String pageSize, StandardCallback callBack) {
		// Paging sent as strings.
		JSONObject jsonRequest = new JSONObject();
		try {
			jsonRequest.put("CustomerId", customerId);
			jsonRequest.put("PageIndex", pageIndex);
			jsonRequest.put("PageSize", pageSize);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetBrandClassList", jsonRequest, callBack);
	}

	/**
	 * 获取门店（线下）订单详情
	 */
	public void getCustomerStoreOrderDetail(String customerId, String recordId, StandardCallback callBack) {
		// Record id for one offline order.
		JSONObject jsonRequest = new JSONObject();
		try {
			jsonRequest.put("CustomerId", customerId);
			jsonRequest.put("RecordId", recordId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetCustomerStoreOrderDetail", jsonRequest, callBack);
	}

	/**
	 * 获取满减活动商品列表
	 */
	public void getFullReduceItemList(String customerId, int pageIndex, int pageSize, String fullReduceId, StandardCallback callBack) {
		// Numeric paging for one full-reduce id.
		JSONObject jsonRequest = new JSONObject();
		try {
			jsonRequest.put("CustomerId", customerId);
			jsonRequest.put("PageIndex", pageIndex);
			jsonRequest.put("PageSize", pageSize);
			jsonRequest.put("FullReduceId", fullReduceId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetFullReduceItemList", jsonRequest, callBack);
	}

	/**
	 * 获取商品分类（类目标签及各级类目）
	 */
	public void getItemCategoryList(String customerId, String categoryType, String categoryTagId, StandardCallback callBack) {
		// Category type and tag id go out as strings.
		JSONObject jsonRequest = new JSONObject();
		try {
			jsonRequest.put("CustomerId", customerId);
			jsonRequest.put("CategoryType", categoryType);
			jsonRequest.put("CategoryTagId", categoryTagId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetItemCategoryList", jsonRequest, callBack);
	}

	/**
	 * 获取商品详情里面的优惠券列表
	 */
	public void getItemCouponList(String customerId, String itemId, StandardCallback callback) {
		// Customer and item id strings.
		JSONObject jsonRequest = new JSONObject();
		try {
			jsonRequest.put("CustomerId", customerId);
			jsonRequest.put("ItemId", itemId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetItemCouponList", jsonRequest, callback);
	}

	/**
	 * 获取商品详情里面的拼团列表
	 */
	public void getItemGroupListInfo(String itemId, StandardCallback callback) {
		// The concatenation makes CustomerId a string.
		JSONObject jsonRequest = new JSONObject();
		try {
			jsonRequest.put("CustomerId", "" + Constants.getCustomerId());
			jsonRequest.put("ItemId", itemId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetItemGroupListInfo", jsonRequest, callback);
	}

	/**
	 * 获取商品详情里面的标签列表
	 */
	public void getItemLabelListInfo(String itemId, StandardCallback callback) {
		// The concatenation makes CustomerId a string.
		JSONObject jsonRequest = new JSONObject();
		try {
			jsonRequest.put("CustomerId", "" + Constants.getCustomerId());
			jsonRequest.put("ItemId", itemId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetItemLabelListInfo", jsonRequest, callback);
	}

	/**
	 * 获取商品详情里面的优惠活动
	 */
	public void getItemPromotionTagInfo(String itemId, StandardCallback callback) {
		// The concatenation makes CustomerId a string.
		JSONObject jsonRequest = new JSONObject();
		try {
			jsonRequest.put("CustomerId", "" + Constants.getCustomerId());
			jsonRequest.put("ItemId", itemId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetItemPromotionTagInfo", jsonRequest, callback);
	}

	/**
	 * 获取修改预存款密码的验证码
	 */
	public void getModifyAccountBalancePwdVerifyCode(int customerId, String mobile, String phoneAreaCode, StandardCallback callBack) {
		// Int customer with the mobile and area code.
		JSONObject jsonRequest = new JSONObject();
		try {
			jsonRequest.put("CustomerId", customerId);
			jsonRequest.put("Mobile", mobile);
			jsonRequest.put("PhoneAreaCode", phoneAreaCode);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetModifyAccountBalancePwdVerifyCode", jsonRequest, callBack);
	}

	/**
	 * 获取修改登录账号的验证码，pageType 区分原手机号和新手机号
	 */
	public void getModifyMobileVerifyCode(int customerId, int pageType, String mobile, String phoneAreaCode, StandardCallback callBack) {
		// PageType is an int.
		JSONObject jsonRequest = new JSONObject();
		try {
			jsonRequest.put("CustomerId", customerId);
			jsonRequest.put("PageType", pageType);
			jsonRequest.put("Mobile", mobile);
			jsonRequest.put("PhoneAreaCode", phoneAreaCode);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetModifyMobileVerifyCode", jsonRequest, callBack);
	}

	/**
	 * 获取在线充值信息
	 */
	public void getOnlineRechargeInfo(String customerId, String rechargeAmount, StandardCallback callBack) {
		// The amount is passed as a string, unchanged.
		JSONObject jsonRequest = new JSONObject();
		try {
			jsonRequest.put("CustomerId", customerId);
			jsonRequest.put("RechargeAmount", rechargeAmount);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetOnlineRechargeInfo", jsonRequest, callBack);
	}

	/**
	 * 闪电送商品列表
	 */
	public void getQuickDeliveryItemList(String customerId, String storeId, String pageIndex, String pageSize, String orderType, String orderTypeIndex, String jsonItemCategoryId, String keyWord, StandardCallback callBack) {
		// All eight values are caller strings.
		JSONObject jsonRequest = new JSONObject();
		try {
			jsonRequest.put("CustomerId", customerId);
			jsonRequest.put("StoreId", storeId);
			jsonRequest.put("PageIndex", pageIndex);
			jsonRequest.put("PageSize", pageSize);
			jsonRequest.put("OrderType", orderType);
			jsonRequest.put("OrderTypeIndex", orderTypeIndex);
			jsonRequest.put("JsonItemCategoryId", jsonItemCategoryId);
			jsonRequest.put("KeyWord", keyWord);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetQuickDeliveryItemList", jsonRequest, callBack);
	}

	/**
	 * 获取在线充值结果
	 */
	public void getRechargeSuccessInfo(String customerId, String rechargeOrderId, StandardCallback callBack) {
		// Customer and recharge order id.
		JSONObject jsonRequest = new JSONObject();
		try {
			jsonRequest.put("CustomerId", customerId);
			jsonRequest.put("RechargeOrderId", rechargeOrderId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetRechargeSuccessInfo", jsonRequest, callBack);
	}

	/**
	 * 查询充值卡信息
	 */
	public void getRechargeableCardInfo(String customerId, String cardNo, String verifyCode, StandardCallback callBack) {
		// Card number and code go out as strings.
		JSONObject jsonRequest = new JSONObject();
		try {
			jsonRequest.put("CustomerId", customerId);
			jsonRequest.put("CardNo", cardNo);
			jsonRequest.put("VerifyCode", verifyCode);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetRechargeableCardInfo", jsonRequest, callBack);
	}

	/**
	 * 获取订单中可退货的商品列表
	 */
	public void getReturnGoodsListByOrderId(int customerId, String orderId, StandardCallback callBack) {
		// Int customer with the order id.
		JSONObject jsonRequest = new JSONObject();
		try {
			jsonRequest.put("CustomerId", customerId);
			jsonRequest.put("OrderId", orderId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetReturnGoodsListByOrderId", jsonRequest, callBack);
	}

	/**
	 * 获取商家（供应商）列表，type 为 "1" 时取全部商家
	 */
	public void getSupplierList(String customerId, String type, StandardCallback callBack) {
		// Type is passed as a string.
		JSONObject jsonRequest = new JSONObject();
		try {
			jsonRequest.put("CustomerId", customerId);
			jsonRequest.put("Type", type);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetSupplierList", jsonRequest, callBack);
	}

	/**
	 * 供应商专区商品列表，jsonItemCategoryId 为空时不限分类
	 */
	public void getSupplierItemList(String customerId, String supplierId, int pageIndex, int pageSize, String jsonItemCategoryId, StandardCallback callBack) {
		// Numeric paging; an empty category JSON is passed through unchanged.
		JSONObject jsonRequest = new JSONObject();
		try {
			jsonRequest.put("CustomerId", customerId);
			jsonRequest.put("SupplierId", supplierId);
			jsonRequest.put("PageIndex", pageIndex);
			jsonRequest.put("PageSize", pageSize);
			jsonRequest.put("JsonItemCategoryId", jsonItemCategoryId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetSupplierItemList", jsonRequest, callBack);
	}

	/**
	 * 外卖（代客购）商品列表
	 */
	public void getTakeAwayFormItemList(TakeAwayConfigBean bean, StandardCallback callback) {
		// The body is built from the bean by beanToRequest; if that fails, an empty body is still
		// sent.
		setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetTakeAwayFormItemList", beanToRequest(bean), callback);
	}

	/**
	 * 外卖（代客购）商品关键字搜索
	 */
	public void getTakeAwayFormItemListByKeyWord(TakeAwaySearchConfigBean bean, StandardCallback callback) {
		// Same route, for the keyword-search bean.
		setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetTakeAwayFormItemListByKeyWord", beanToRequest(bean), callback);
	}

	/**
	 * The config beans carry only setters, so their fields are read with Gson and sent under the
	 * capitalised key names the other calls use (customerId to CustomerId).
	 */
	private JSONObject beanToRequest(Object bean) {
		JSONObject jsonRequest = new JSONObject();
		try {
			// Gson writes the bean's fields under their declared names and leaves out null fields
			// by default; the result is then parsed back into org.json. A null bean serialises to
			// the text null, which this constructor rejects, so the catch returns an empty body.
			JSONObject fields = new JSONObject(new Gson().toJson(bean));
			for (Iterator<String> keys = fields.keys(); keys.hasNext(); ) {
				String key = keys.next();
				// Upper-cases only the first character, using Locale.ROOT so the result does not
				// depend on the device locale: customerId becomes CustomerId and pageIndex becomes
				// PageIndex. Values keep the JSON types Gson produced.
				jsonRequest.put(key.substring(0, 1).toUpperCase(Locale.ROOT) + key.substring(1), fields.get(key));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns whatever was copied before any failure; never null.
		return jsonRequest;
	}

	/**
	 * 获取发现页（旧版）数据
	 */
	public void getUpdateCustomerFound(String customerId, String lon, String lat, String currentCity, int pageIndex, int pageSize, StandardCallback callback) {
		JSONObject jsonRequest = new JSONObject();
		try {
			// Coordinates and city go out as caller strings.
			jsonRequest.put("CustomerId", customerId);
			jsonRequest.put("Longitude", lon);
			jsonRequest.put("Latitude", lat);
			jsonRequest.put("CurrentCity", currentCity);
			jsonRequest.put("PageIndex", pageIndex);
			jsonRequest.put("PageSize", pageSize);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setTokenCallBack(Constants.SERVER_URL, "EasySupport.GetUpdateCustomerFound", jsonRequest, callback);
	}

	/**
	 * 修改预存款（支付）密码
	 */
	public void submitModifyAccountBalancePwd(int customerId, String accountBalancePwd, String verifyCode, StandardCallback callBack) {
		JSONObject jsonRequest = new JSONObject();
		try {
			jsonRequest.put("CustomerId", customerId);
			// Password and code are sent in the plain body.
			jsonRequest.put("AccountBalancePwd", accountBalancePwd);
			jsonRequest.put("VerifyCode", verifyCode);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setTokenCallBack(Constants.SERVER_URL, "EasySupport.SubmitModifyAccountBalancePwd", jsonRequest, callBack);
	}

	/**
	 * 修改登录账号（手机号）
	 */
	public void submitModifyMobile(String customerId, String mobile, String oldVerifyCode, String newVerifyCode, String phoneAreaCode, StandardCallback callBack) {
		JSONObject jsonRequest = new JSONObject();
		try {
			// Both the old and new verification codes are sent.
			jsonRequest.put("CustomerId", customerId);
			jsonRequest.put("Mobile", mobile);
			jsonRequest.put("OldVerifyCode", oldVerifyCode);
			jsonRequest.put("NewVerifyCode", newVerifyCode);
			jsonRequest.put("PhoneAreaCode", phoneAreaCode);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setTokenCallBack(Constants.SERVER_URL, "EasySupport.SubmitModifyMobile", jsonRequest, callBack);
	}

	/**
	 * 申请退货提交（新版），签名方式同 submitApplyReturnGoods
	 */
	public void submitNewApplyReturnGoods(int customerId, String orderId, String reasonId, String reasonRemark, String jsonItemInfo, String picInfo, String returnType, String returnGoodsId, String businessId, RefundAccountBean refundAccountBean, StandardCallback callBack) {
		JSONObject jsonObject = new JSONObject();
		String funName = "EasySupport.SubmitNewApplyReturnGoods";
		try {
			jsonObject.put("CustomerId", customerId);
			jsonObject.put("OrderId", orderId);
			jsonObject.put("ReasonId", reasonId);
			jsonObject.put("PicInfo", picInfo);
			jsonObject.put("ReturnType", returnType);
			jsonObject.put("ReturnGoodsId", returnGoodsId);
			jsonObject.put("BusinessId", businessId);
			jsonObject.put("RefundAccountType", refundAccountBean.getAccountType());
			jsonObject.put("AlipayAccount", refundAccountBean.getAlipayAccount());
			jsonObject.put("AlipayRealName", refundAccountBean.getAlipayRealName());
			jsonObject.put("BankRealName", refundAccountBean.getBankRealName());
			jsonObject.put("BankName", refundAccountBean.getBankName());
			jsonObject.put("BankCardNo", refundAccountBean.getBankCardNo());
			// Same signing order as submitApplyReturnGoods: account fields first, then
			// encryptToken, then item info and remark.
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
	 * 提交在线充值，payChanelType 为选中的支付渠道
	 */
	public void submitPayOnlineRecharge(String customerId, String rechargeAmount, String payChanelType, StandardCallback callBack) {
		JSONObject jsonRequest = new JSONObject();
		try {
			jsonRequest.put("CustomerId", customerId);
			jsonRequest.put("RechargeAmount", rechargeAmount);
			// The channel key is spelled PayChanelType.
			jsonRequest.put("PayChanelType", payChanelType);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setTokenCallBack(Constants.SERVER_URL, "EasySupport.SubmitPayOnlineRecharge", jsonRequest, callBack);
	}

	/**
	 * 充值卡充值到预存款
	 */
	public void submitRechargeableCardToAccountBalance(String customerId, String cardNo, String verifyCode, StandardCallback callBack) {
		JSONObject jsonRequest = new JSONObject();
		try {
			jsonRequest.put("CustomerId", customerId);
			// Card number and code.
			jsonRequest.put("CardNo", cardNo);
			jsonRequest.put("VerifyCode", verifyCode);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setTokenCallBack(Constants.SERVER_URL, "EasySupport.SubmitRechargeableCardToAccountBalance", jsonRequest, callBack);
	}

	/**
	 * 分享成功后领取积分，platformId 1微信 2朋友圈 3QQ …
	 */
	public void submitSendPointByShare(String customerId, int platformId, String shareTypeId, int shareType, StandardCallback callBack) {
		JSONObject jsonRequest = new JSONObject();
		try {
			jsonRequest.put("CustomerId", customerId);
			// PlatformId and ShareType are ints; ShareTypeId is a string.
			jsonRequest.put("PlatformId", platformId);
			jsonRequest.put("ShareTypeId", shareTypeId);
			jsonRequest.put("ShareType", shareType);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setTokenCallBack(Constants.SERVER_URL, "EasySupport.SubmitSendPointByShare", jsonRequest, callBack);
	}

	/**
	 * 更新会员登录时间，结果带回服务器时间 serverTime
	 */
	public void updateCustomerLoginTime(String customerId, StandardCallback callBack) {
		JSONObject jsonRequest = new JSONObject();
		try {
			// Single customer id string.
			jsonRequest.put("CustomerId", customerId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setTokenCallBack(Constants.SERVER_URL, "EasySupport.UpdateCustomerLoginTime", jsonRequest, callBack);
	}

}
