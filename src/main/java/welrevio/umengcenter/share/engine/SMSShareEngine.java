/*
 * Opens a messaging activity with a prefilled body made of a lead text plus the target URL tagged
 * with platformId=8, reporting status 5 before the activity starts.
 */
package welrevio.umengcenter.share.engine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.sylarix.androidframe.common.text.StringUtils;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareBean;
import welrevio.umengcenter.share.ShareCallback;

/**
 * 短信分享引擎
 *
 */
public class SMSShareEngine implements IShareEngine {

    @Override
    public void share(Context context, ShareBean content, ShareCallback callback) {
        Uri smsToUri = Uri.parse("smsto:");
        Intent sendIntent = new Intent(android.content.Intent.ACTION_VIEW, smsToUri);
        String link = "";
        // The separator follows the URL: "p" gives "p?platformId=8" and "p?a=1" gives
        // "p?a=1&platformId=8".
        if (content.getTargetUrl().contains("?")) {
            link = "&";
        } else {
            link = "?";
        }
        link += "platformId=8";
        String smsHead = "我刚发现一个很棒的东东，你可以看看。链接地址:";
        // A non-empty title replaces the default lead text entirely and is joined to the URL
        // without a space.
        if(!StringUtils.isEmpty(content.getTitle())){
            smsHead = content.getTitle();
        }

        if(callback != null){
            callback.onShareComplete(5, Platform.SMS);
        }

        sendIntent.putExtra("sms_body", smsHead + content.getTargetUrl() + link);
        sendIntent.setType("vnd.android-dir/mms-sms");
        context.startActivity(sendIntent);
    }
}
