/*
 * Builds ordered lists of share platforms for different screens. Most builders write a fixed array
 * and pass it through removeWithConfig. That method drops the QQ, WeChat and Weibo entries whose
 * availability flags in the config are false, then returns a new array in the original order. The
 * deprecated builders that take no config return their full list unfiltered. Each of these has an
 * Opt counterpart that runs the same list through the filter.
 */
package welrevio.umengcenter.share;

import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.text.StringUtils;

import java.util.ArrayList;

/**
 * 选择不同平台
 */
public class PlatformsCollection {

    /**
     * 首页:微信好友，微信朋友圈，QQ好友，QQ空间，微博，复制链接
     */
    public static Platform[] getMainDefault(SocialShareConfig socialShareConfig) {
        // With all three config flags false, this list shrinks to just COPY_URL.
        Platform[] platforms = {Platform.WEIXIN, Platform.WEIXIN_CIRCLE, Platform.QQ, Platform.QZONE, Platform.SINA, Platform.COPY_URL};
        return removeWithConfig(platforms, socialShareConfig);
    }

    /**
     * 所有平台：微信好友，微信朋友圈，QQ好友，QQ空间，微博，QQ扫一扫，短信，复制链接
     */
    public static Platform[] getAllDefault(SocialShareConfig socialShareConfig) {
        // Without QQ, this yields WEIXIN, WEIXIN_CIRCLE, SINA, QRCODE, SMS, COPY_URL. QRCODE stays
        // because no flag covers it.
        Platform[] platforms = {Platform.WEIXIN, Platform.WEIXIN_CIRCLE,
                Platform.QQ, Platform.QZONE, Platform.SINA, Platform.QRCODE, Platform.SMS, Platform.COPY_URL};
        return removeWithConfig(platforms, socialShareConfig);
    }

    /**
     * 拼团详情:微信好友，QQ好友，QQ空间,微博,QQ扫一扫，短信，复制链接
     */
    public static Platform[] getGroupOnDetail(SocialShareConfig socialShareConfig) {
        // Unlike the main list, this one has no WEIXIN_CIRCLE.
        Platform[] platforms = {Platform.WEIXIN, Platform.QQ, Platform.QZONE, Platform.SINA, Platform.QRCODE, Platform.SMS, Platform.COPY_URL};
        return removeWithConfig(platforms, socialShareConfig);
    }

    /**
     * 首页:微信好友，微信朋友圈，QQ好友，QQ空间，微博，复制链接
     */
    @Deprecated
    public static Platform[] getMainDefault() {
        // Builds a new array on every call, so a caller can change the result without affecting
        // later calls.
        return new Platform[]{
                Platform.WEIXIN,
                Platform.WEIXIN_CIRCLE,
                Platform.QQ,
                Platform.QZONE,
                Platform.SINA,
                Platform.COPY_URL
        };
    }

    /**
     * 首页:微信好友，微信朋友圈，QQ好友，QQ空间，微博，复制链接
     */
    public static Platform[] getMainDefaultOpt(SocialShareConfig socialShareConfig) {
        // Gives the same result as the getMainDefault overload that takes a config, but reuses the
        // unfiltered list instead of its own literal.
        return removeWithConfig(getMainDefault(), socialShareConfig);
    }

    /**
     * Copies the input into a list and removes the platforms tied to each false flag. It then
     * copies the remaining entries into a new array, leaving the input array unchanged. pConfig
     * must not be null, since its flags are read directly. For example, [WEIXIN, QQ, SINA, SMS]
     * with only hasQQ false becomes [WEIXIN, SINA, SMS].
     */
    private static Platform[] removeWithConfig(Platform[] pPlatforms, SocialShareConfig pConfig) {
        ArrayList<Platform> platformList = new ArrayList<>();

        for (int i = 0; i < pPlatforms.length; i++) {
            platformList.add(pPlatforms[i]);
        }

        // With QQ unavailable, both QQ and QZONE are removed.
        if (!pConfig.isHasQQ()) {
            ListUtils.removeIfExist(platformList, Platform.QQ);
            ListUtils.removeIfExist(platformList, Platform.QZONE);
        }

        // With WeChat unavailable, all four WeChat entries are removed: WEIXIN, WECHAT_MULTI,
        // WEIXIN_CIRCLE and WECHAT_MINIPROGRAM.
        if (!pConfig.isHasWeChat()) {
            ListUtils.removeIfExist(platformList, Platform.WEIXIN);
            ListUtils.removeIfExist(platformList, Platform.WECHAT_MULTI);
            ListUtils.removeIfExist(platformList, Platform.WEIXIN_CIRCLE);
            ListUtils.removeIfExist(platformList, Platform.WECHAT_MINIPROGRAM);
        }

        if (!pConfig.isHasSinaWeibo()) {
            ListUtils.removeIfExist(platformList, Platform.SINA);
        }

        // The array is sized to the remaining entries, so a list with everything removed gives an
        // empty array, not null.
        Platform[] platforms = new Platform[platformList.size()];
        for (int i = 0; i < platformList.size(); i++) {
            platforms[i] = platformList.get(i);
        }
        return platforms;
    }

    /**
     * 砍价分享：微信好友、微信朋友圈、QQ好友、QQ空间、微博、QQ扫一扫、短信、复制链接
     */
    public static Platform[] getBargainDefault() {
        // No config filter is applied here, so the QQ, WeChat and Weibo entries appear whatever
        // the availability flags say.
        return new Platform[]{
                Platform.WEIXIN,
                Platform.WEIXIN_CIRCLE,
                Platform.QQ,
                Platform.QZONE,
                Platform.SINA,
                Platform.QRCODE,
                Platform.SMS,
                Platform.COPY_URL
        };
    }

    /**
     * 导购分享:微信好友、微信朋友圈,QQ好友, QQ空间, 二维条码, 短信, 复制链接
     */
    @Deprecated
    public static Platform[] getGuiderDefault() {
        return new Platform[]{
                Platform.WEIXIN, Platform.WEIXIN_CIRCLE,
                Platform.QQ, Platform.QZONE,
                Platform.QRCODE,
                Platform.SMS, Platform.COPY_URL};
    }


    /**
     * 导购分享:微信好友、微信朋友圈,QQ好友, QQ空间, 二维条码, 短信, 复制链接
     */
    public static Platform[] getGuiderDefaultOpt(SocialShareConfig socialShareConfig) {
        // With QQ off, this leaves WEIXIN, WEIXIN_CIRCLE, QRCODE, SMS, COPY_URL.
        return removeWithConfig(getGuiderDefault(), socialShareConfig);
    }

    /**
     * 导购助手-手动发商品(多张)
     * 微信好友、微信朋友圈,QQ好友,QQ空间,精美海报，微信群，微博,短信,复制文案
     */
    @Deprecated
    public static Platform[] getGuiderProductMulti() {
        // QR_POSTER comes first in this list, ahead of the WeChat entries.
        return new Platform[]{
                Platform.QR_POSTER, Platform.WEIXIN, Platform.WEIXIN_CIRCLE,
                Platform.QQ, Platform.QZONE, Platform.SINA, Platform.WECHAT_MULTI,
                Platform.SMS, Platform.COPY_URL};
    }

    /**
     * 导购助手-手动发商品(多张)
     * 微信好友、微信朋友圈,QQ好友,QQ空间,精美海报，微信群，微博,短信,复制文案
     */
    public static Platform[] getGuiderProductMultiOpt(SocialShareConfig socialShareConfig) {
        // With WeChat off, WECHAT_MULTI is removed as well, leaving QR_POSTER, QQ, QZONE, SINA,
        // SMS, COPY_URL.
        return removeWithConfig(getGuiderProductMulti(), socialShareConfig);
    }

    /**
     * 导购分享:微信好友,微信朋友圈,QQ好友,QQ空间,短信,复制文案
     * 不包含二维码
     */
    @Deprecated
    public static Platform[] getGuiderWithoutQRCode() {
        return new Platform[]{
                Platform.WEIXIN, Platform.WEIXIN_CIRCLE,
                Platform.QQ, Platform.QZONE,
                Platform.SMS, Platform.COPY_URL};
    }

    /**
     * 导购分享:微信好友,微信朋友圈,QQ好友,QQ空间,短信,复制文案
     * 不包含二维码
     */
    public static Platform[] getGuiderWithoutQRCodeOpt(SocialShareConfig socialShareConfig) {

        // This list has no QRCODE entry to start with, so the filter can only shrink it further.
        return removeWithConfig(getGuiderWithoutQRCode(), socialShareConfig);

    }

    /**
     * 导购分享:微信好友、微信朋友圈,QQ好友, QQ空间,复制文案
     */
    @Deprecated
    public static Platform[] getGuiderCommon() {
        return new Platform[]{
                Platform.WEIXIN, Platform.WEIXIN_CIRCLE,
                Platform.QQ, Platform.QZONE,
                Platform.COPY_URL};
    }

    /**
     * 导购分享:微信好友、微信朋友圈,QQ好友, QQ空间,复制文案
     */
    public static Platform[] getGuiderCommonOpt(SocialShareConfig socialShareConfig) {
        return removeWithConfig(getGuiderCommon(), socialShareConfig);
    }

    @Deprecated
    public static Platform[] getFocusWeChat() {
        return new Platform[]{
                Platform.WEIXIN,
                Platform.WEIXIN_CIRCLE
        };
    }

    /**
     * Both entries depend on WeChat, so this returns an empty array when the WeChat flag is false.
     */
    public static Platform[] getFocusWeChatOpt(SocialShareConfig socialShareConfig) {

        return removeWithConfig(getFocusWeChat(), socialShareConfig);

    }

    /**
     * 导购分享:微店分享:微信小程序、微信朋友圈,QQ好友, QQ空间, 二维条码, 短信, 复制链接
     */
    @Deprecated
    public static Platform[] getGuiderMicroShop(String wxMiniProgramUserName) {
        // A non-empty mini-program user name puts WECHAT_MINIPROGRAM first in place of WEIXIN. An
        // empty one falls back to the guider default list, which starts with WEIXIN.
        if (!StringUtils.isEmpty(wxMiniProgramUserName)) {
            return new Platform[]{
                    Platform.WECHAT_MINIPROGRAM,
                    Platform.WEIXIN_CIRCLE,
                    Platform.QQ, Platform.QZONE,
                    Platform.QRCODE,
                    Platform.SMS, Platform.COPY_URL
            };
        }
        return getGuiderDefault();
    }

    /**
     * 导购分享:微店分享:微信小程序、微信朋友圈,QQ好友, QQ空间, 二维条码, 短信, 复制链接
     */
    public static Platform[] getGuiderMicroShopOpt(String wxMiniProgramUserName, SocialShareConfig socialShareConfig) {
        // The list is filtered after the branch is chosen. With WeChat off, both branches end up
        // the same: QQ, QZONE, QRCODE, SMS, COPY_URL.
        return removeWithConfig(getGuiderMicroShop(wxMiniProgramUserName), socialShareConfig);
    }


    /**
     * 拼团详情 小程序模版
     * ( 微信小程序 朋友圈 QQ好友 QQ空间 微博 二维码扫一扫 短信 复制文案）
     */
    public static Platform[] getGrouponDetailWithMiniProgram(SocialShareConfig socialShareConfig) {
        // Compared with getGroupOnDetail, this shares through WECHAT_MINIPROGRAM instead of WEIXIN
        // and adds WEIXIN_CIRCLE.
        Platform[] platforms = {
                Platform.WECHAT_MINIPROGRAM,
                Platform.WEIXIN_CIRCLE,
                Platform.QQ, Platform.QZONE,Platform.SINA,
                Platform.QRCODE, Platform.SMS, Platform.COPY_URL
        };

        return removeWithConfig(platforms, socialShareConfig);
    }


    /**
     * 微信 朋友圈 QQ 空间 微博 海报 短信 复制文案
     */
    public static Platform[] getPlatformsWithQrPosterNoMiniProgram(SocialShareConfig pSocialShareConfig){
        // The two poster lists differ only in their first entry: WEIXIN here, and
        // WECHAT_MINIPROGRAM in the builder below.
        Platform[] platforms = {
                Platform.WEIXIN,
                Platform.WEIXIN_CIRCLE,
                Platform.QQ, Platform.QZONE,Platform.SINA,Platform.QR_POSTER,
                Platform.SMS, Platform.COPY_URL
        };
        return removeWithConfig(platforms, pSocialShareConfig);
    }


    /**
     *  微信小程序 朋友圈 QQ 空间 微博 海报 短信 复制文案
     */
    public static Platform[] getPlatformsWithQrPosterAndMiniProgram(SocialShareConfig pSocialShareConfig){
        Platform[] platforms = {
                Platform.WECHAT_MINIPROGRAM,
                Platform.WEIXIN_CIRCLE,
                Platform.QQ, Platform.QZONE,Platform.SINA,Platform.QR_POSTER,
                Platform.SMS, Platform.COPY_URL
        };
        return removeWithConfig(platforms, pSocialShareConfig);
    }
}
