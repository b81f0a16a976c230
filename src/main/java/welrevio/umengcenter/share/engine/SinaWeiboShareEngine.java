/*
 * Fixes the shared Umeng share flow to the SHARE_MEDIA.SINA value.
 */
package welrevio.umengcenter.share.engine;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享到新浪微博
 */
public class SinaWeiboShareEngine extends UMPlatformShareEngine {

    public SinaWeiboShareEngine() {
        super(SHARE_MEDIA.SINA);
    }
}
