/*
 * When Constants.NEW_API is on, deletes a logged-in user once, on the first run that finds no
 * NEW_API preference set.
 */
package app.zalletix.utils;

import android.content.Context;

import app.zalletix.core.Constants;

import com.sylarix.androidframe.common.cache.PreferencesUtils;

public class VersionControlUtils {
    public static void versionControl(Context context){
        if(Constants.NEW_API){//在new版本，如果新版本用户未登录过，就需要去掉上一个版本为的登录的账户信息
            boolean isNewApi = PreferencesUtils.getBooleanPreferences(context, "NEW_API", false);
            if (!isNewApi) {
                if(Constants.hasLogined()){
                    Constants.delUserBean(context);
                }
            }
            // Written on every run, so the deletion above happens only once.
            PreferencesUtils.putBooleanPreferences(context, "NEW_API", true);
        }
    }
}
