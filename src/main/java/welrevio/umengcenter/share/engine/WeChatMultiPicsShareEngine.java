/*
 * Collects image Uris from the share bean's extras and sends them in one multiple-send intent
 * aimed directly at the chat app's image share screen. It reports status 0 once that screen is
 * started, and 1 when the screen cannot be resolved or no image was found; both outcomes use the
 * WECHAT_MULTI platform.
 */
package welrevio.umengcenter.share.engine;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.sylarix.androidframe.common.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareBean;
import welrevio.umengcenter.share.ShareCallback;

/**
 * 多图分享到微信：ShareBean 的 extras 中的图片 Uri(Uri 或其文本)交给微信的分享图片界面。
 */
public class WeChatMultiPicsShareEngine implements IShareEngine {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    private static final String WECHAT_SHARE_IMG_UI = "com.tencent.mm.ui.tools.ShareImgUI";

    @Override
    public void share(Context context, ShareBean shareBean, ShareCallback shareCallback) {
        ArrayList<Uri> uris = new ArrayList<>();
        List<Object> extras = shareBean.getExtra();
        if (extras != null) {
            // Only Uri and String items count; a String is parsed into a Uri, and anything else,
            // including null, is skipped.
            for (Object extra : extras) {
                if (extra instanceof Uri) {
                    uris.add((Uri) extra);
                } else if (extra instanceof String) {
                    uris.add(Uri.parse((String) extra));
                }
            }
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        // An explicit component bypasses the system chooser, so nothing opens unless that exact
        // activity exists.
        intent.setComponent(new ComponentName(WECHAT_PACKAGE, WECHAT_SHARE_IMG_UI));
        intent.setType("image/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        int status;
        // The installed check runs first, so with no app and no images the user sees only the
        // install message.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            ToastUtil.showToast(context, "请先安装微信");
            status = 1;
        } else if (uris.isEmpty()) {
            ToastUtil.showToast(context, "没有可分享的图片");
            status = 1;
        } else {
            context.startActivity(intent);
            // Status 0 means the share screen was opened, not that the user finished sharing.
            status = 0;
        }
        if (shareCallback != null) {
            shareCallback.onShareComplete(status, Platform.WECHAT_MULTI);
        }
    }
}
