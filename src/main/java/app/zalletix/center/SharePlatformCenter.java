/*
 * Chooses which social share platforms to offer. getSocialShareConfig marks WeChat, QQ and Sina
 * Weibo as available only in self-pack builds, and only when the credentials in Constants are
 * non-empty and differ from this class's default values. Other builds get a newly constructed
 * config with no flags set. Each getSharePlatform overload passes that config to a
 * PlatformsCollection preset, picked either by keywords in the share URL or by a numeric template
 * code. The config is rebuilt on every call, so the checks reflect Constants at call time.
 */
package app.zalletix.center;

import android.text.TextUtils;

import app.zalletix.core.Constants;

import java.util.Locale;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.PlatformsCollection;
import welrevio.umengcenter.share.ShareBean;
import welrevio.umengcenter.share.SocialShareConfig;

/**
 * 友盟分享平台选择管理中心
 */

public final class SharePlatformCenter {
    //微信默认的appId
    private static final String STANDARD_WX_APP_ID = "YOUR_WX_APP_ID";
    //微信默认密钥
    private static final String STANDARD_WECHAT_SECRET = "YOUR_WECHAT_SECRET";
    //qq默认appKey
    private static final String STANDARD_QQ_APP_KEY = "YOUR_QQ_APP_KEY";
    /**
     * Compared with Constants.QZ_APP_ID in isQQShareValid. Both this value and the QQ app key must
     * differ from their defaults for QQ to be enabled.
     */
    private static final String STANDARD_QZ_APP_ID = "YOUR_QZ_APP_ID";
    //新浪默认appKey;
    private static final String STANDARD_XL_APP_ID = "YOUR_XL_APP_ID";


    /*****
     * Url包含以下关键字时展示全部分享平台
     *****/
    private static final String LIVE_SHOW = "liveSharePage";
    /**
     * Matching uses contains, and this key is also a substring of GROUP_ON_DETAIL.
     * getSharePlatform therefore excludes URLs that contain the detail key before choosing the
     * full-platform set.
     */
    private static final String GROUP_ON = "easyPromotionGroup";
    private static final String PROMOTION = "easyAgentPromotion?easyPromotionId=";
    private static final String ME_SHARE = "downShare";
    private static final String FU_VOUCHER = "coupon/vacToGet?";
    private static final String PRODUCTNEWS_URL_PARAM = "/articleDetail?id=";
    private static final String SHOP_GUIDE_DYNAMIC_DETAIL = "dynamicDetail";
    private static final String SHOP_GUIDE = "guideShop";
    private static final String HOME = "home?";
    private static final String RECODE_ID = "itemDetail";
    private static final String PRODUCT_DETAIL = "itemDetail?localItemId=";
    private static final String LOCAL_SPAECIAL = "special?";
    private static final String BUSINESS_PRODUCT_DETAIL = "businessItemDetail";


    /*****
     * 降价团详情
     *****/
    private static final String GROUP_ON_DETAIL = "easyPromotionGroupDetail";

    /**
     * n元任选
     */
    private static final String N_YUAN_OPTIONAL = "easyPromotionNOptionalDetail";
    /**
     * 满减
     */
    private static final String PRO_FULL_CUT = "easyPromotionFullCut";
    private SharePlatformCenter() {
    }

    public static SocialShareConfig getSocialShareConfig(){
        SocialShareConfig socialShareConfig=new SocialShareConfig();
        // Outside self-pack builds, the config is returned as constructed, so its own defaults
        // decide which platforms appear.
        if(Constants.isSelfPack()){
            socialShareConfig.setHasWeChat(isWxShareValid());
            socialShareConfig.setHasQQ(isQQShareValid());
            socialShareConfig.setHasSinaWeibo(isXLShareValid());
        }
        return socialShareConfig;
    }

    /**
     * 微信shareSdkValid
     */
    private static boolean isWxShareValid() {
        // True only when the app id and the secret are both non-empty and neither equals its
        // default. For example, APP_ID equal to STANDARD_WX_APP_ID disables WeChat whatever the
        // secret holds.
        return !(TextUtils.isEmpty(Constants.APP_ID) || TextUtils.isEmpty(Constants.WEICHAT_SECRET)
            || STANDARD_WECHAT_SECRET.equals(Constants.WEICHAT_SECRET)
            || STANDARD_WX_APP_ID.equals(Constants.APP_ID));
    }

    /**
     * qqShareSdkValid
     */
    private static boolean isQQShareValid() {
        return !(TextUtils.isEmpty(Constants.QQ_APP_KEY) ||TextUtils.isEmpty(Constants.QZ_APP_ID)
            || STANDARD_QQ_APP_KEY.equals(Constants.QQ_APP_KEY)
            || STANDARD_QZ_APP_ID.equals(Constants.QZ_APP_ID)
        );
    }

    /**
     * 新浪ShareSdkValid
     */
    private static boolean isXLShareValid() {
        // For Sina Weibo only the app key is checked; no secret is compared.
        return !( TextUtils.isEmpty(Constants.XL_APPKEY)
            || STANDARD_XL_APP_ID.equals(Constants.XL_APPKEY));
    }

    /**
     * ShareBean  获取 分享的平台-
     * 根据其中的url进行筛选
     *
     * @param shareBean
     * @return
     */
    @Deprecated
            //使用下面的模板ID匹配来进行模式匹配
    public static Platform[] getSharePlatform(ShareBean shareBean) {
        // The checks run in order. Any full-set keyword wins first. A URL with the group-on detail
        // key reaches the second branch only because GROUP_ON is excluded for it above. Anything
        // else gets the main default set. For example, ".../easyPromotionGroupDetail?id=1" matches
        // no first-branch keyword and returns getGroupOnDetail. A null target URL throws
        // NullPointerException.
        if (shareBean.getTargetUrl().contains(LIVE_SHOW) || (shareBean.getTargetUrl().contains(GROUP_ON) && !shareBean.getTargetUrl().contains(GROUP_ON_DETAIL)) || shareBean.getTargetUrl().contains(PROMOTION)
            || shareBean.getTargetUrl().contains(ME_SHARE) || shareBean.getTargetUrl().contains(FU_VOUCHER) || shareBean.getTargetUrl().contains(PRODUCTNEWS_URL_PARAM)
            || shareBean.getTargetUrl().contains(SHOP_GUIDE_DYNAMIC_DETAIL) || shareBean.getTargetUrl().contains(SHOP_GUIDE) || shareBean.getTargetUrl().contains(RECODE_ID)
            || shareBean.getTargetUrl().contains(HOME) || shareBean.getTargetUrl().contains(PRODUCT_DETAIL) || shareBean.getTargetUrl().contains(BUSINESS_PRODUCT_DETAIL)
            || shareBean.getTargetUrl().contains(LOCAL_SPAECIAL) || shareBean.getTargetUrl().contains(N_YUAN_OPTIONAL) || shareBean.getTargetUrl().contains(PRO_FULL_CUT)) {
            return PlatformsCollection.getAllDefault(getSocialShareConfig());
        } else if (shareBean.getTargetUrl().contains(GROUP_ON_DETAIL)) {
            return PlatformsCollection.getGroupOnDetail(getSocialShareConfig());
        }
        return PlatformsCollection.getMainDefault(getSocialShareConfig());
    }

    /**
     * @param pTempletCode 分享模板CODE
     *
     * @return
     */
    public static Platform[] getSharePlatform(int pTempletCode) {
        // Codes 0 to 4 map to fixed presets. Any other code, such as 5 or -1, throws
        // IllegalArgumentException with the code in its message instead of falling back to a
        // default.
        switch (pTempletCode) {
            case 0:
                return PlatformsCollection.getAllDefault(getSocialShareConfig());
            case 1:
                return PlatformsCollection.getMainDefaultOpt(getSocialShareConfig());
            case 2:
                return PlatformsCollection.getGroupOnDetail(getSocialShareConfig());
            case 3:
                //带分享海报和小程序入口
                return PlatformsCollection.getPlatformsWithQrPosterAndMiniProgram(getSocialShareConfig());
            case 4:
                //带分享海报，不添加小程序入口
                return PlatformsCollection.getPlatformsWithQrPosterNoMiniProgram(getSocialShareConfig());
            default:
                throw new IllegalArgumentException(String.format(Locale.getDefault(),"传入了非法code=%d",pTempletCode));
        }

    }
}
