// Stand-in for the Umeng share SDK 6.x (com.umeng.socialize): a share request. The share is handed to
// the platform's partner app (WeChat, QQ, Weibo) when the device has it; its answer comes back through
// UMShareAPI.onActivityResult. With no partner app installed the share ends in onError, as the SDK
// reports a missing client.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private BaseMediaObject media;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        String partner = platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE ? "com.tencent.mm"
                : platform == SHARE_MEDIA.SINA ? "com.sina.weibo" : "com.tencent.mobileqq";
        try {
            activity.getPackageManager().getPackageInfo(partner, 0);
        } catch (PackageManager.NameNotFoundException e) {
            listener.onError(platform, new Throwable("2008 错误码：没有安装应用"));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND).setPackage(partner).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, media == null ? "" : media.getDescription());
        activity.startActivityForResult(intent, UMShareAPI.get(activity).await(platform, listener));
    }
}
