/*
 * Copies a shortened share link to the clipboard in place of the base copy-link engine. share tags
 * the target URL with platformId=7 and hands it to getShortUrl, which asks ShortUrlModel for a
 * short form through an Rx subscription. Only when that emits does shareContext put the link on
 * the primary clip and report completion. An empty URL or a failed lookup ends in a toast instead.
 */
package app.zalletix.utils.share;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import app.zalletix.model.modelWork.ShortUrlModel;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareBean;
import welrevio.umengcenter.share.ShareCallback;
import welrevio.umengcenter.share.engine.CopyUrlEngine;

import rx.functions.Action1;

public class LdyCopyUrlEngine extends CopyUrlEngine {

    @Override
    public void share(final Context context, final ShareBean content, final ShareCallback callback) {
        String targetUrl = content.getTargetUrl();
        if (!StringUtils.isEmpty(targetUrl)) {
            // The fragment is split off so the tag lands in the query part. For example,
            // "p?a=1#top" becomes "p?a=1&platformId=7#top", and "p#top" becomes
            // "p?platformId=7#top".
            int hashIndex = targetUrl.indexOf('#');
            String fragment = hashIndex >= 0 ? targetUrl.substring(hashIndex) : "";
            if (hashIndex >= 0)
                targetUrl = targetUrl.substring(0, hashIndex);
            if (targetUrl.contains("?"))
                targetUrl += "&platformId=7";
            else
                targetUrl += "?platformId=7";
            targetUrl += fragment;

            getShortUrl(context, targetUrl, callback);

        } else {
            ToastUtil.showToast(context, "分享的url为空");
        }


    }

    private void getShortUrl(final Context context, String targetUrl, final ShareCallback callback) {
        // The success handler receives the short URL. The error handler shows the throwable's
        // message, falling back to toString() when the message is null.
        ShortUrlModel.getInstance().getShortUrl(context, targetUrl).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                shareContext(context, s, callback);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                String message = throwable.getMessage();
                ToastUtil.showToast(context, message != null ? message : throwable.toString());
            }
        });
    }


    private void shareContext(Context context, String targetUrl, ShareCallback callback) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("", targetUrl);
        cm.setPrimaryClip(mClipData);
        // With no callback the user gets a toast saying the link was copied. With a callback, no
        // toast is shown and the callback is told instead.
        if (callback == null) {
            ToastUtil.showToast(context, "链接已复制");
        } else {
            callback.onShareComplete(3, Platform.COPY_URL);
        }
    }
}
