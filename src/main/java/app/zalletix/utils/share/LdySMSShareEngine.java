/*
 * Opens the device messaging app with a prefilled text made of a heading and a shortened share
 * link, replacing the base SMS engine. share takes the heading from the bean's title, or from a
 * fixed default sentence when the title is empty. It tags the URL with platformId=8 and passes
 * both to getShortUrl. Once ShortUrlModel emits the short URL, shareContext builds the messaging
 * intent. An empty URL or a short-URL error only shows a toast.
 */
package app.zalletix.utils.share;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.zalletix.model.modelWork.ShortUrlModel;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareBean;
import welrevio.umengcenter.share.ShareCallback;
import welrevio.umengcenter.share.engine.SMSShareEngine;

import rx.functions.Action1;

public class LdySMSShareEngine extends SMSShareEngine {

    @Override
    public void share(final Context context, final ShareBean content, final ShareCallback callback) {
        String smsHead = "我刚发现一个很棒的东东，你可以看看。链接地址:";
        String targetUrl = content.getTargetUrl();
        // A null or empty title keeps the default heading. The heading is later joined straight
        // onto the URL with no separator between them.
        if (!StringUtils.isEmpty(content.getTitle())) {
            smsHead = content.getTitle();
        }
        if (!StringUtils.isEmpty(targetUrl)) {
            // The tag goes before a "#" fragment, so that it stays in the query string.
            int hashIndex = targetUrl.indexOf('#');
            String fragment = hashIndex >= 0 ? targetUrl.substring(hashIndex) : "";
            if (hashIndex >= 0)
                targetUrl = targetUrl.substring(0, hashIndex);
            // For example, "p#x" becomes "p?platformId=8#x", while "p?a=1" becomes
            // "p?a=1&platformId=8".
            if (targetUrl.contains("?"))
                targetUrl += "&platformId=8";
            else
                targetUrl += "?platformId=8";
            targetUrl += fragment;

            getShortUrl(context, smsHead, targetUrl, callback);
        } else {
            ToastUtil.showToast(context, "分享的url为空");
        }

    }

    private void getShortUrl(final Context context, final String smsHead, String targetUrl, final ShareCallback callback) {
        ShortUrlModel.getInstance().getShortUrl(context, targetUrl).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                shareContext(context, smsHead, s, callback);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // String.valueOf turns a null message into the text "null" rather than throwing.
                ToastUtil.showToast(context, String.valueOf(throwable.getMessage()));
            }
        });
    }

    private void shareContext(Context context, String smsHead, String targetUrl, ShareCallback callback) {
        Uri smsToUri = Uri.parse("smsto:");
        Intent sendIntent = new Intent(Intent.ACTION_VIEW, smsToUri);

        if (callback != null) {
            // Completion is reported here, before any attempt to start the messaging activity.
            callback.onShareComplete(5, Platform.SMS);
        }
        // sms_body is the extra that messaging apps read for the prefilled message text.
        sendIntent.putExtra("sms_body", smsHead + targetUrl);

        // The first attempt targets apps registered for this MMS/SMS directory type.
        sendIntent.setType("vnd.android-dir/mms-sms");
        try {
            context.startActivity(sendIntent);
        } catch (ActivityNotFoundException e) {
            // setType cleared the smsto: URI; without an app for the type, it is sent by that URI.
            sendIntent.setData(smsToUri);
            context.startActivity(sendIntent);
        }
    }
}
