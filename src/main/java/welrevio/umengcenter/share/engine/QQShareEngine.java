/*
 * Fixes the shared Umeng share flow to the SHARE_MEDIA.QQ value.
 */
package welrevio.umengcenter.share.engine;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享到QQ好友
 */
public class QQShareEngine extends UMPlatformShareEngine {

    public QQShareEngine() {
        super(SHARE_MEDIA.QQ);
    }
}
