package app.zalletix.sdk.udesk;

import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;

import app.zalletix.R;
import app.zalletix.core.Constants;

/**
 * Udesk 相关配置信息常量
 */
public final class LdyUdeskConstants {

    /**
     * Holds constants and static helpers only; the constructor throws so that even reflective
     * instantiation fails.
     */
    private LdyUdeskConstants() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public final static String SP_UDESK_TOKEN_KEY                = "udeskToken";
    public final static String SP_UDESK_SERVICE_AGENT_ID         = "serviceAgentId";
    public final static String SP_UDESK_SERVICE_GROUP_ID         = "serviceGroupId";
    // Title Color
    @ColorRes
    public final static int    udeskTitlebarBgResId               = R.color.u1city_frame_toolbar_bg_color;
    @ColorRes
    public final static int    udeskTitlebarTextLeftRightResId    = R.color.u1city_frame_toolbar_text_color;

    // Message Color
    @ColorRes
    public final static int    udeskIMAgentNickNameColorResId     = R.color.color_444444;
    @ColorRes
    public final static int    udeskIMLeftTextColorResId          = R.color.color_444444;
    @ColorRes
    public final static int    udeskIMRightTextColorResId         = R.color.white;
    @ColorRes
    public final static int    udeskIMTimeTextColorResId          = R.color.white;
    @ColorRes
    public final static int    udeskIMTipTextColorResId           = R.color.main_color;
    @DrawableRes
    public final static int    udeskbackArrowIconResId            = R.drawable.ic_back;

    // 商品详情
    @ColorRes
    public final static int    udeskCommityBgResId                = R.color.white;
    @ColorRes
    public final static int    udeskCommityTitleColorResId        = R.color.color_333333;
    @ColorRes
    public final static int    udeskCommitysubtitleColorResId     = R.color.color_333333;
    @ColorRes
    public final static int    udeskCommityLinkColorResId         = R.color.white;

    @ColorRes
    public final static int    udeskProductNameLinkColorResId     = R.color.color_333333;

    // token
    public static String getLdyUdeskToken() {
        //登录用户使用ldy_+用户id
        //非登录用户空
        if (Constants.getCustomerId() ==-1) {
            // Guests (customer id -1) get an empty token. LdyUdeskHelper reads an empty token as a
            // signal to skip SDK initialisation.
            return "";
        } else {
            // Customer 123 gets token "ldy_123". The push register id uses "Ldy123" instead and
            // has no -1 check, so a guest would get "Ldy-1".
            return "ldy_" + Constants.getCustomerId();
        }
    }

    // appPushId
    public static String getLdyUdeskPushRegisterId() {
        //Ldy前缀+用户id
        return "Ldy" + Constants.getCustomerId();

    }
}
