/*
 * Fixes the shared Umeng share flow to the SHARE_MEDIA.WEIXIN_CIRCLE value.
 */
package welrevio.umengcenter.share.engine;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享到微信朋友圈
 */
public class WeChatCircleShareEngine extends UMPlatformShareEngine {

    public WeChatCircleShareEngine() {
        super(SHARE_MEDIA.WEIXIN_CIRCLE);
    }
}
