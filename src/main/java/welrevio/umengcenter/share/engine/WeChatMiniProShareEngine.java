/*
 * Passes the same SHARE_MEDIA.WEIXIN value as WeChatShareEngine; the class adds nothing beyond its
 * name.
 */
package welrevio.umengcenter.share.engine;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享到微信小程序(ShareBean 带 WechatMiniBean 时分享小程序卡片)
 */
public class WeChatMiniProShareEngine extends UMPlatformShareEngine {

    public WeChatMiniProShareEngine() {
        super(SHARE_MEDIA.WEIXIN);
    }
}
