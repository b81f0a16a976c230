/*
 * Keeps app-wide settings, feature switches and cached server data in key-value preferences
 * through PreferencesUtils, using string keys written inline at each call. Most methods come in
 * pairs: a setter writes under a key and a getter reads the same key, so both literals must stay
 * identical. Some getters take the caller's Context, while others use App.getContext(). A few
 * methods first read fields from a BaseAnalysis server response and then store them.
 * saveLoginMobile and isChangeLogin share a one-shot flag: login sets it, and the first read
 * clears it.
 */
package app.zalletix.utils;

import android.content.Context;

import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.share.ShareBusinessConfigBean;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.cache.PreferencesUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;

import org.json.JSONException;

public class SysHelper {
    /**
     * Key shared by setIsOpenWallet and isOpenWallet, so the writer and the reader cannot drift
     * apart.
     */
    private static final String IS_OPEN_WALLET = "isOpenWallet";

    /**
     * The context argument is ignored; the id comes from the customer object held in Constants,
     * not from preferences.
     */
    public static String getCurrentStoreId(Context context) {
        return Constants.cust.getStoreId();
    }

    public static void saveCurrentBusinessMobile(Context context, String businessMobile) {
        // Read back by getCurrentBusinessMobile under the same "businessMobile" key.
        PreferencesUtils.putStringPreferences(context, "businessMobile", businessMobile);
    }

    public static void saveGuiderAlias(Context context, String guiderAlias) {
        // Read back by getGuiderAlias under the same "guiderAlias" key.
        PreferencesUtils.putStringPreferences(context, "guiderAlias", guiderAlias);
    }

    public static void saveIsOpenFound(Context context, String isOpenFound) {
        PreferencesUtils.putStringPreferences(context, "IS_OPEN_FOUND", isOpenFound);
    }

    public static void saveHomePageData(Context context, String homePageData) {
        // Key shared with getHomePageData; both sides must spell "HOMEPAGEDATA1" the same way.
        PreferencesUtils.putStringPreferences(context, "HOMEPAGEDATA1", homePageData);
    }

    public static String getHomePageData(Context context) {
        return PreferencesUtils.getStringValue(context, "HOMEPAGEDATA1");
    }

    /**
     * 从基础资料中统一获取并缓存
     */
    public static void saveOpenBrand(BaseAnalysis baseAnalysis) throws JSONException {
        //保存是否启用品牌筛选
        String isOpenBrandFilter = baseAnalysis.getStringFromResult("isOpenBrandFilter");
        //保存内容区展示方式
        String itemListShowType = baseAnalysis.getStringFromResult("itemListShowType");
        //保存发现页面模式
        int foundPageType = baseAnalysis.getIntFromResult("foundPageType");
        // All three fields are read before anything is written, so a JSONException from any of
        // them stores nothing. Once the reads succeed, the found page type is saved with no
        // emptiness check, unlike the two strings below.
        saveFoundPageType(foundPageType);
        // An empty value is skipped, so the previously stored flag survives a response that omits
        // the field.
        if (!StringUtils.isEmpty(isOpenBrandFilter)) {
            PreferencesUtils.putStringPreferences(App.getContext(), "IS_OPEN_BRAND_FILTER", isOpenBrandFilter);
        }
        if (!StringUtils.isEmpty(itemListShowType)) {
            PreferencesUtils.putStringPreferences(App.getContext(), "ITEM_LIST_SHOW_TYPE", itemListShowType);
        }
    }

    /**
     * 是否启用品牌筛选
     */
    public static boolean isOpenBrandFilter() {
        /**0=不启用，1=启用*/
        String isOpenBrandFilter = PreferencesUtils.getStringValue(App.getContext(), "IS_OPEN_BRAND_FILTER", "0");
        // Only a value that parses to 1 enables the filter. With an absent key the "0" fallback is
        // parsed and the result is false.
        return BaseParser.parseInt(isOpenBrandFilter) == 1;
    }

    /**
     * 首页刷新间隔（分钟），默认10
     */
    public static int homeRefreshMins(Context context) {
        // Written by saveHomeRefreshMin; 10 minutes is passed as the fallback for an unset key.
        return PreferencesUtils.getIntPreferences(context, "HOME_REFRESH_MIN", 10);
    }

    /**
     * 发现页刷新间隔（分钟），默认10
     */
    public static int foundRefreshMins(Context context) {
        // Reads FOUND_REFRESH_MIN with the same 10-minute fallback.
        return PreferencesUtils.getIntPreferences(context, "FOUND_REFRESH_MIN", 10);
    }

    public static void saveHomeRefreshMin(Context context, int min) {
        PreferencesUtils.putIntPreferences(context, "HOME_REFRESH_MIN", min);
    }

    /**
     * 获取商品详情页内容显示方式  默认为1
     */
    public static int getItemListShowType() {
        String type = PreferencesUtils.getStringValue(App.getContext(), "ITEM_LIST_SHOW_TYPE", "1");
        // The stored string is "1" when nothing was saved, and 1 is also passed to the parser
        // alongside it.
        return BaseParser.parseInt(1, type);
    }

    public static String getCurrentBusinessMobile(Context context) {
        return PreferencesUtils.getStringValue(context, "businessMobile");
    }

    public static String getGuiderAlias(Context context) {
        return PreferencesUtils.getStringValue(context, "guiderAlias");
    }

    public static void saveLoginMobile(String loginPhone) {
        // Compares the number just logged in with the one stored by the previous login before
        // overwriting it.
        String phone = PreferencesUtils.getStringValue(App.getContext(), "login_phone");
        // Example: stored "A" and new "B" sets change_login true. Stored "A" and new "A", or
        // nothing stored yet (null), sets it false.
        if (phone != null && !phone.equals(loginPhone)) {
            PreferencesUtils.putBooleanPreferences(App.getContext(), "change_login", true);
        } else {
            PreferencesUtils.putBooleanPreferences(App.getContext(), "change_login", false);
        }
        // Must run after the comparison. Writing first would make the stored and new numbers
        // always equal, so the flag would never turn true.
        PreferencesUtils.putStringPreferences(App.getContext(), "login_phone", loginPhone);
    }

    /***
     * 是否用户切换登录
     */
    public static boolean isChangeLogin() {
        // Reads the flag set by saveLoginMobile.
        boolean isChange = PreferencesUtils.getBooleanPreferences(App.getContext(), "change_login");
        // Clears the flag right after reading, so only the first call after a login with a
        // different number returns true.
        PreferencesUtils.putBooleanPreferences(App.getContext(), "change_login", false);
        return isChange;
    }

    /**
     * 保存当前首页样式
     */
    public static void saveHomePageType(int homePageType) {
        // Read by getHomePageType, which passes 1 as the fallback.
        PreferencesUtils.putIntPreferences(App.getContext(), "IS_HOMEPAGE_TYPE", homePageType);
    }

    /**
     * 获取首页类型，默认为1
     */
    public static int getHomePageType() {
        return PreferencesUtils.getIntPreferences(App.getContext(), "IS_HOMEPAGE_TYPE", 1);
    }


    /**
     * Despite the parameter name, this writes FOUND_PAGE_TYPE; getFoundPageType reads it, and
     * saveOpenBrand calls this method.
     */
    public static void saveFoundPageType(int homePageType) {
        PreferencesUtils.putIntPreferences(App.getContext(), "FOUND_PAGE_TYPE", homePageType);
    }


    /**
     * 保存首页顶部标签类型
     */
    public static void saveHomePageTypeList(String json) {
        // Raw JSON for the home tab list, returned unparsed by getHomePageTypeList.
        PreferencesUtils.putStringPreferences(App.getContext(), "IS_HOMEPAGE_TITLE", json);
    }


    public static String getHomePageTypeList() {
        return PreferencesUtils.getStringValue(App.getContext(), "IS_HOMEPAGE_TITLE");
    }


    public static void saveFoundPageTypeList(String json) {
        // Raw JSON for the found page tab list, returned unparsed by getFoundPageTypeList.
        PreferencesUtils.putStringPreferences(App.getContext(), "IS_FOUNDPAGE_TITLE", json);
    }

    public static String getFoundPageTypeList() {
        return PreferencesUtils.getStringValue(App.getContext(), "IS_FOUNDPAGE_TITLE");
    }

    /***
     * 缓存首页数据
     */
    public static void cacheNewHomeData(String data, String cid) {
        // The cid is appended to the key, so each cid gets its own slot: cid "5" writes
        // "CACHE_NEW_HOME5". A null cid becomes the text "null" through string concatenation.
        PreferencesUtils.putStringPreferences(App.getContext(), "CACHE_NEW_HOME" + cid, data);
    }


    /***
     * 获取首页的缓存
     */
    public static String getNewHomeCache(String cid) {
        // null is passed as the fallback, so a cid with nothing cached yields that value.
        return PreferencesUtils.getStringValue(App.getContext(), "CACHE_NEW_HOME" + cid, null);
    }


    /**
     * 缓存当前定位选中的城市的经纬度
     */
    public static void cacheLocationData(double lat, double lng) {
        // The leading "" makes the expression string concatenation, not a numeric sum. lat 31.2
        // and lng 121.5 are stored as "31.2,121.5".
        PreferencesUtils.putStringPreferences(App.getContext(), "CACHE_LOCATION", "" + lat + "," + lng);
    }

    public static String getCacheLocation() {
        // The "0,0" fallback uses the same "lat,lng" shape, so callers can split it the same way.
        return PreferencesUtils.getStringValue(App.getContext(), "CACHE_LOCATION", "0,0");
    }

    /**
     * 缓存当前定位选中的城市phoneCode
     */
    public static void cacheLocationCityPhoneCode(String cityPhoneCode) {
        // Read by getCacheLocationCityPhoneCode, which passes "" as the fallback.
        PreferencesUtils.putStringPreferences(App.getContext(), "CACHE_LOCATION_CITY_PHONECODE", cityPhoneCode);
    }

    public static String getCacheLocationCityPhoneCode() {
        return PreferencesUtils.getStringValue(App.getContext(), "CACHE_LOCATION_CITY_PHONECODE", "");
    }


    /**
     * 是否是游客
     */
    public static boolean isGuide() {
        boolean bolean;
        try {
            // true is passed as the fallback, so an unset key reports a guest.
            bolean = PreferencesUtils.getBooleanPreferences(App.getContext(), "isGuide", true);
        } catch (Exception e) {
            e.printStackTrace();
            // If the read throws, the result is false instead of the fallback, and the key is
            // overwritten with false so later reads take that value.
            bolean = false;
            setIsGuide(false);
        }
        return bolean;
    }

    /**
     * 获取发现页面模式
     */
    public static int getFoundPageType() {
        // Written through saveFoundPageType, either directly or from saveOpenBrand.
        return PreferencesUtils.getIntPreferences(App.getContext(), "FOUND_PAGE_TYPE");
    }

    /**
     * 设置是否是游客
     */
    public static void setIsGuide(boolean isGuide) {
        PreferencesUtils.putBooleanPreferences(App.getContext(), "isGuide", isGuide);
    }

    /**
     * 获取用户推广的配置信息
     */
    public static ShareBusinessConfigBean getShareBusinessConfig() {
        // Built up front so that an empty key or a parse failure returns this freshly constructed
        // bean.
        ShareBusinessConfigBean shareBusinessConfigBean = new ShareBusinessConfigBean();
        String shareBusinessConfig = PreferencesUtils.getStringValue(App.getContext(), "SHARE_CONFIG");
        try {
            // Parses the JSON that setShareBusinessConfig stored; any exception is printed and
            // swallowed below.
            if (!StringUtils.isEmpty(shareBusinessConfig)) shareBusinessConfigBean = JsonAnalysis.getInstance().fromJson(shareBusinessConfig, ShareBusinessConfigBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return shareBusinessConfigBean;
    }

    /**
     * 设置用户推广的配置信息
     */
    public static void setShareBusinessConfig(BaseAnalysis baseAnalysis) {
        // Stores the whole result string unparsed; getShareBusinessConfig converts it into
        // ShareBusinessConfigBean when read.
        String result = baseAnalysis.getResult();
        PreferencesUtils.putStringPreferences(App.getContext(), "SHARE_CONFIG", result);
    }

    /**
     * 保存会员二维码地址
     */

    public static void setMemberQRCode(BaseAnalysis baseAnalysis) throws JSONException {
        // A JSONException from reading qrCodeUrl propagates before the write, leaving the old
        // value in place.
        PreferencesUtils.putStringPreferences(App.getContext(), "EXTRA_MEMBER_QRCODE", baseAnalysis.getStringFromResult("qrCodeUrl"));
    }

    public static void setMemberBarCode(BaseAnalysis baseAnalysis) throws JSONException {
        // Same pattern as setMemberQRCode, using barCodeUrl and its own key.
        PreferencesUtils.putStringPreferences(App.getContext(), "EXTRA_MEMBER_BARCODE", baseAnalysis.getStringFromResult("barCodeUrl"));
    }

    public static String getMemberQRCode() {
        return PreferencesUtils.getStringValue(App.getContext(), "EXTRA_MEMBER_QRCODE");
    }

    public static String getMemberBarCode() {
        return PreferencesUtils.getStringValue(App.getContext(), "EXTRA_MEMBER_BARCODE");
    }

    /**
     * 保存极速达配置的地址类型
     */
    public static void saveSpeedinessAddressType(int styleType) {
        // Read back by getSpeedinessAddressType.
        PreferencesUtils.putIntPreferences(App.getContext(), "SPEEDINESS_ADDRESS_TYPE", styleType);
    }

    public static int getSpeedinessAddressType() {
        return PreferencesUtils.getIntPreferences(App.getContext(), "SPEEDINESS_ADDRESS_TYPE");
    }

    /**
     * 保存极速达配置的用户定位信息
     */
    public static void saveSpeedinessAddress(String speedinessAddress) {
        // Read back by getSpeedinessAddress as the same string.
        PreferencesUtils.putStringPreferences(App.getContext(), "SPEEDINESS_ADDRESS", speedinessAddress);
    }

    public static String getSpeedinessAddress() {
        return PreferencesUtils.getStringValue(App.getContext(), "SPEEDINESS_ADDRESS");
    }

    /**
     * 保存扫码购配置的用户定位信息
     */
    public static void saveScanPurchaseAddress(String speedinessAddress) {
        // The parameter is named speedinessAddress, but the value goes to the separate
        // SCAN_PURCHASE_ADDRESS key.
        PreferencesUtils.putStringPreferences(App.getContext(), "SCAN_PURCHASE_ADDRESS", speedinessAddress);
    }

    public static String getScanPurchaseAddress() {
        return PreferencesUtils.getStringValue(App.getContext(), "SCAN_PURCHASE_ADDRESS");
    }

    /**
     * 保存会员vip数据
     */
    public static void saveCustomerLevelInfo(String customerLevelInfo) {
        // Stored as an opaque string, returned by getCustomerLevelInfo.
        PreferencesUtils.putStringPreferences(App.getContext(), "CUSTOMER_LEVEL", customerLevelInfo);
    }

    public static String getCustomerLevelInfo() {
        return PreferencesUtils.getStringValue(App.getContext(), "CUSTOMER_LEVEL");
    }

    /**
     * 保存我的钱包数据配置
     *
     * @param isOpenWallet 1：开启钱包
     */
    public static void setIsOpenWallet(int isOpenWallet) {
        // Shares the IS_OPEN_WALLET key with isOpenWallet below.
        PreferencesUtils.putIntPreferences(App.getContext(), IS_OPEN_WALLET, isOpenWallet);
    }

    public static int isOpenWallet(Context context) {
        // The fallback is 1, which the setter's doc marks as open, so the wallet counts as open
        // until another value is saved.
        return PreferencesUtils.getIntPreferences(context, IS_OPEN_WALLET, 1);
    }

    /**
     * 是否启用扫码付功能
     */

    public static boolean isOpenScanCodePay(Context context) {
        // Reads with the caller's context, while setOpenScanCodePay writes through
        // App.getContext().
        return PreferencesUtils.getBooleanPreferences(context, "isOpenScanCodePay");
    }

    /**
     * 是否启用扫码购功能
     */
    public static boolean isOpenScanPurchase(Context context) {
        // Reads with the caller's context, while setOpenScanPurchase writes through
        // App.getContext().
        return PreferencesUtils.getBooleanPreferences(context, "isOpenScanPurchase");
    }

    public static void setOpenScanCodePay(boolean isOpen) {
        PreferencesUtils.putBooleanPreferences(App.getContext(), "isOpenScanCodePay", isOpen);
    }

    public static void setOpenScanPurchase(boolean isOpen) {
        PreferencesUtils.putBooleanPreferences(App.getContext(), "isOpenScanPurchase", isOpen);
    }

    /**
     * 是否启用门店切换
     */
    public static boolean isOpenStoreSwitch(Context context) {
        // Paired with setOpenStoreSwitch under the "isOpenStoreSwitch" key.
        return PreferencesUtils.getBooleanPreferences(context, "isOpenStoreSwitch");
    }

    public static void setOpenStoreSwitch(boolean isOpen) {
        PreferencesUtils.putBooleanPreferences(App.getContext(), "isOpenStoreSwitch", isOpen);
    }

    /**
     * 获取得到用户选择的收货地址
     */
    public static String getSelectedAddressInfo(Context context) {
        return PreferencesUtils.getStringValue(context, "SelectAddressInfo");
    }

    public static void setSelectedAddressInfo(String customerLevelInfo) {
        // The parameter is named customerLevelInfo, but the value is the selected address, stored
        // under SelectAddressInfo.
        PreferencesUtils.putStringPreferences(App.getContext(), "SelectAddressInfo", customerLevelInfo);
    }

    public static void setPromotionTagShowType(int promotionTagShowType) {
        // Read back by getPromotionTagShowType with the caller's context.
        PreferencesUtils.putIntPreferences(App.getContext(), "promotionTagShowType", promotionTagShowType);
    }

    /**
     * 商品卡片促销标签显示样式
     */
    public static int getPromotionTagShowType(Context context) {
        return PreferencesUtils.getIntPreferences(context, "promotionTagShowType");
    }

    public static void setPhoneAreaCodeType(String types) {
        // The area-code keys are easy to confuse: PhoneAreaCodeType here, PhoneAreaCode in
        // setPhoneCode, PhoneArea in setCountrys and PhoneCode in setCodes. Each getter reads the
        // key of its matching setter.
        PreferencesUtils.putStringPreferences(App.getContext(), "PhoneAreaCodeType", types);
    }

    /**
     * 获取当前手机区号类型
     */
    public static String getPhoneAreaCodeType(Context context) {
        return PreferencesUtils.getStringValue(context, "PhoneAreaCodeType");
    }

    public static void setPhoneCode(String codes) {
        // setPhoneCode writes "PhoneAreaCode", not "PhoneCode"; that key belongs to setCodes.
        PreferencesUtils.putStringPreferences(App.getContext(), "PhoneAreaCode", codes);
    }

    /**
     * 获取是否启用的国际区号
     */
    public static String getPhoneCode(Context context) {
        return PreferencesUtils.getStringValue(context, "PhoneAreaCode");
    }


    public static void setCountrys(String country) {
        // Paired with getCountrys under "PhoneArea".
        PreferencesUtils.putStringPreferences(App.getContext(), "PhoneArea", country);
    }


    public static String getCountrys(Context context) {
        return PreferencesUtils.getStringValue(context, "PhoneArea");
    }

    public static void setCodes(String code) {
        // Paired with getCodes under "PhoneCode".
        PreferencesUtils.putStringPreferences(App.getContext(), "PhoneCode", code);
    }


    public static String getCodes(Context context) {
        return PreferencesUtils.getStringValue(context, "PhoneCode");
    }


    public static void setRegisterPhone(String registerPhone) {
        // Read back by getRegisterPhone with the caller's context.
        PreferencesUtils.putStringPreferences(App.getContext(), "RegisterPhone", registerPhone);
    }


    public static String getRegisterPhone(Context context) {
        return PreferencesUtils.getStringValue(context, "RegisterPhone");
    }


    /**
     * 保存老H5url
     */
    public static void saveLdyH5Url(String ldyH5Url) {
        // Empty input is ignored, so a previously saved URL is kept.
        if (!StringUtils.isEmpty(ldyH5Url)) {
            PreferencesUtils.putStringPreferences(App.getContext(), "LDY_H5_URL", ldyH5Url);
        }
    }

    /**
     * 保存是否为第一次访问应用的标志
     */
    public static void saveFirstVisit() {
        // Only ever writes true; nothing in this class sets it back to false.
        PreferencesUtils.putBooleanPreferences(App.getContext(), "is_first_visit", true);
    }

    /**
     * 获取是否为第一次访问应用的标志
     */
    public static boolean getFirstVisit() {
        // Reads false until saveFirstVisit has run once.
        return PreferencesUtils.getBooleanPreferences(App.getContext(), "is_first_visit", false);
    }

    /**
     * 保存服务器最新日期
     */
    public static void saveServerTime(String date) {
        // The server date is stored under CUSTOMER_LOGIN_DATE and returned by getServerTime.
        PreferencesUtils.putStringPreferences(App.getContext(), "CUSTOMER_LOGIN_DATE", date);
    }

    public static String getServerTime() {
        return PreferencesUtils.getStringValue(App.getContext(), "CUSTOMER_LOGIN_DATE");
    }

    public static void setSvipUrl(String svipUrl) {
        // Paired with getSvipUrl, which passes "" as the fallback.
        PreferencesUtils.putStringPreferences(App.getContext(), "CUSTOMER_SVIP_URL", svipUrl);
    }

    public static String getSvipUrl() {
        return PreferencesUtils.getStringValue(App.getContext(), "CUSTOMER_SVIP_URL", "");
    }

    public static void setIsSvip(boolean isSVIP) {
        // Paired with getIsSvip under CUSTOMER_IS_SVIP.
        PreferencesUtils.putBooleanPreferences(App.getContext(), "CUSTOMER_IS_SVIP", isSVIP);
    }

    public static boolean getIsSvip() {
        return PreferencesUtils.getBooleanPreferences(App.getContext(), "CUSTOMER_IS_SVIP");
    }

    public static void setSvipLabel(String svipLabel) {
        // Paired with getSvipLabel, which passes "" as the fallback.
        PreferencesUtils.putStringPreferences(App.getContext(), "CUSTOMER_SVIP_LABEL", svipLabel);
    }

    public static String getSvipLabel() {
        return PreferencesUtils.getStringValue(App.getContext(), "CUSTOMER_SVIP_LABEL", "");
    }

    public static void setSvipName(String svipName) {
        // Paired with getSvipName, which passes "" as the fallback.
        PreferencesUtils.putStringPreferences(App.getContext(), "CUSTOMER_SVIP_NAME", svipName);
    }

    public static String getSvipName() {
        return PreferencesUtils.getStringValue(App.getContext(), "CUSTOMER_SVIP_NAME", "");
    }

    public static void setCardZoneType(String cardZoneType) {
        // Empty or null input is stored as "1", the same value the getter passes as fallback. The
        // getter therefore gives "1" both when the key was never set and when it was set empty.
        PreferencesUtils.putStringPreferences(App.getContext(), "CUSTOMER_CARD_ZONE_TYPE", StringUtils.isEmpty(cardZoneType) ? "1" : cardZoneType);
    }

    public static String getCardZoneType() {
        return PreferencesUtils.getStringValue(App.getContext(), "CUSTOMER_CARD_ZONE_TYPE", "1");
    }

    public static void setIsFirstClickMe(Boolean isFirstClickMe) {
        // Paired with getIsFirstClickMe under FIRST_CLICK_ME.
        PreferencesUtils.putBooleanPreferences(App.getContext(), "FIRST_CLICK_ME", isFirstClickMe);
    }

    public static boolean getIsFirstClickMe() {
        // Passes true as the fallback, so the flag reads true until something stores false.
        return PreferencesUtils.getBooleanPreferences(App.getContext(), "FIRST_CLICK_ME", true);
    }

    public static void setIsNewUPOS(Boolean isNewUPOS) {
        // Paired with getIsNewUPOS, which passes false as the fallback.
        PreferencesUtils.putBooleanPreferences(App.getContext(), "isNewUPOS", isNewUPOS);
    }

    public static boolean getIsNewUPOS() {
        return PreferencesUtils.getBooleanPreferences(App.getContext(), "isNewUPOS", false);
    }

    /**
     * 设置用户直播账户金额是否充足
     * (1:充足 0:不足)
     */
    public static void setLiveAccountSufficient(String isLiveAccountSufficient) {
        // Only the exact string "1" stores true; "0", " 1" or null store false. Calling equals on
        // the literal avoids an exception when the input is null.
        PreferencesUtils.putBooleanPreferences(App.getContext(), "LIVE_ACCOUNT_SUFFICIENT", "1".equals(isLiveAccountSufficient));
    }

    /**
     * 判断用户直播账户金额是否充足
     * true 充足
     * false 不充足
     */
    public static boolean isLiveAccountSufficient() {
        // Passes false as the fallback, so the balance counts as insufficient until a value is
        // saved.
        return PreferencesUtils.getBooleanPreferences(App.getContext(), "LIVE_ACCOUNT_SUFFICIENT", false);
    }

    /**
     * 获取非wifi状态下是否允许播放视频和直播
     */
    public static boolean isVideoPlayInNoWifiAllowed() {
        // The key is named IS_CHECK_NET_TYPE_KEY, but it holds the allow flag written by
        // allowVideoPlayInNoWifi; false is the fallback.
        return PreferencesUtils.getBooleanPreferences(App.getContext(), "IS_CHECK_NET_TYPE_KEY", false);
    }

    /**
     * 设置非wifi状态下是否允许播放视频和直播
     */
    public static void allowVideoPlayInNoWifi(boolean isAllowVideoPlay) {
        PreferencesUtils.putBooleanPreferences(App.getContext(), "IS_CHECK_NET_TYPE_KEY", isAllowVideoPlay);
    }

    /**
     * 保存私人导购id
     */
    public static void setSelfGuiderId(String id) {
        // Read back by getSelfGuiderId under SELF_GUIDER_ID.
        PreferencesUtils.putStringPreferences(App.getContext(), "SELF_GUIDER_ID", id);
    }

    /**
     * 获取私人导购id
     */
    public static String getSelfGuiderId() {
        return PreferencesUtils.getStringValue(App.getContext(), "SELF_GUIDER_ID");
    }

    /**
     * 保存私人导购切换保存门店
     */
    public static void setSelfStoreId(String id) {
        // Read back by getSelfStoreId under SELF_STORE_ID. This is separate from the store id that
        // getCurrentStoreId reads from Constants.
        PreferencesUtils.putStringPreferences(App.getContext(), "SELF_STORE_ID", id);
    }

    /**
     * 获取私人导购切换保存门店
     */
    public static String getSelfStoreId() {
        return PreferencesUtils.getStringValue(App.getContext(), "SELF_STORE_ID");
    }

    /**
     * 设置导购入口开关
     */
    public static void setGuideEntryStatus(boolean isShowGuideEntry) {
        // Paired with getGuideEntryStatus, which passes false as the fallback.
        PreferencesUtils.putBooleanPreferences(App.getContext(), "GUIDE_ENTRY", isShowGuideEntry);
    }

    /**
     * 获取导购入口开关
     */
    public static boolean getGuideEntryStatus() {
        return PreferencesUtils.getBooleanPreferences(App.getContext(), "GUIDE_ENTRY", false);
    }

    /**
     * 设置注册协议名称
     */
    public static void setProtocolTitle(String title) {
        // Read by getProtocolTitle, which falls back to a built-in title when nothing is stored.
        PreferencesUtils.putStringPreferences(App.getContext(), "PROTOCOL_TITLE", title);
    }

    /**
     * 获取注册协议名称
     */
    public static String getProtocolTitle() {
        return PreferencesUtils.getStringValue(App.getContext(), "PROTOCOL_TITLE", "用户注册协议");
    }

    public static void setUdeskStatus(boolean isOpenUdesk) {
        // The "udeskToken" key holds this boolean switch, not a token string; getUdeskStatus
        // passes false as the fallback.
        PreferencesUtils.putBooleanPreferences(App.getContext(), "udeskToken", isOpenUdesk);
    }

    public static boolean getUdeskStatus() {
        return PreferencesUtils.getBooleanPreferences(App.getContext(), "udeskToken", false);
    }

    public static void setUdeskAgentId(String agentId) {
        // Paired with getUdeskAgentId under "serviceAgentId", with "" as the fallback.
        PreferencesUtils.putStringPreferences(App.getContext(), "serviceAgentId", agentId);
    }

    public static String getUdeskAgentId() {
        return PreferencesUtils.getStringValue(App.getContext(), "serviceAgentId", "");
    }
    public static void setUdeskGroupId(String groupId) {
        // Paired with getUdeskGroupId under "serviceGroupId", with "" as the fallback.
        PreferencesUtils.putStringPreferences(App.getContext(), "serviceGroupId", groupId);
    }

    public static String getUdeskGroupId() {
        return PreferencesUtils.getStringValue(App.getContext(), "serviceGroupId", "");
    }
}
