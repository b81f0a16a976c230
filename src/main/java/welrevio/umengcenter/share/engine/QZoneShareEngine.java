/*
 * Fixes the shared Umeng share flow to the SHARE_MEDIA.QZONE value.
 */
package welrevio.umengcenter.share.engine;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享到QQ空间
 */
public class QZoneShareEngine extends UMPlatformShareEngine {

    public QZoneShareEngine() {
        super(SHARE_MEDIA.QZONE);
    }
}
