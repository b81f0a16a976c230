/*
 * Common share flow for the Umeng-backed engines. Each subclass only fixes the SHARE_MEDIA value,
 * and share passes that value and the content to UMShareAction when the context is an Activity.
 */
package welrevio.umengcenter.share.engine;

import android.app.Activity;
import android.content.Context;

import com.sylarix.module.common.Debug;
import com.umeng.socialize.bean.SHARE_MEDIA;

import welrevio.umengcenter.share.ShareBean;
import welrevio.umengcenter.share.ShareCallback;

/**
 * 经友盟分享到一个社交平台，需要在 Activity 中发起。
 */
abstract class UMPlatformShareEngine implements IShareEngine {

    private final SHARE_MEDIA shareMedia;

    UMPlatformShareEngine(SHARE_MEDIA shareMedia) {
        this.shareMedia = shareMedia;
    }

    @Override
    public void share(Context context, ShareBean shareBean, ShareCallback shareCallback) {
        // Without an Activity no share is attempted; status 1 (failure) goes back to the callback,
        // if there is one, with a null platform.
        if (context instanceof Activity) {
            UMShareAction.share((Activity) context, shareBean, shareMedia, shareCallback);
        } else {
            Debug.e(getClass().getSimpleName(), "分享需要 Activity");
            if (shareCallback != null) {
                shareCallback.onShareComplete(1, null);
            }
        }
    }
}
