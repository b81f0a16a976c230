/*
 * Copies the bean's target URL, tagged with platformId=7, to the clipboard as plain text and
 * reports status 3, or shows a toast when no callback is given.
 */
package welrevio.umengcenter.share.engine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareBean;
import welrevio.umengcenter.share.ShareCallback;

/**
 * 复制链接的分享方式
 *
 */

public class CopyUrlEngine implements IShareEngine {

    @Override
    public void share(Context context, ShareBean shareBean, ShareCallback shareCallback) {
        //复制链接附加的URL
        String targetUrl = shareBean.getTargetUrl();
        // The tag joins with & if the URL already has a query, otherwise with ?: "p" becomes
        // "p?platformId=7" and "p?a=1" becomes "p?a=1&platformId=7". An empty URL is copied
        // untagged.
        if (!StringUtils.isEmpty(targetUrl)) {
            if (targetUrl.contains("?")) {
                targetUrl = targetUrl + "&platformId=7";
            } else {
                targetUrl = targetUrl + "?platformId=7";
            }
        }

        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("", targetUrl);
        clipboardManager.setPrimaryClip(clipData);
        if (shareCallback == null) {
            ToastUtil.showToast(context, "链接已复制");
        } else {
            // Through ShareCenter, status 3 makes the default callback show the same copied toast.
            shareCallback.onShareComplete(3, Platform.COPY_URL);
        }
    }
}
