/*
 * Fixes the shared Umeng share flow to the SHARE_MEDIA.WEIXIN value.
 */
package welrevio.umengcenter.share.engine;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享到微信好友
 */
public class WeChatShareEngine extends UMPlatformShareEngine {

    public WeChatShareEngine() {
        super(SHARE_MEDIA.WEIXIN);
    }
}
