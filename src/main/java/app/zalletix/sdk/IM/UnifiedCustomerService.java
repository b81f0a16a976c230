/*
 * Saves three fields of a result through PreferencesUtils and answers from them later.
 * getAndSaveParams writes the enable flag, the mode and the service nick. Both isUse checks first
 * need the enable flag and then compare the stored mode, so a mode never saved reads as 0 and
 * makes both false. Reads fall back to false, 0 and an empty nick.
 */
package app.zalletix.sdk.IM;

import app.zalletix.core.App;

import com.sylarix.androidframe.common.cache.PreferencesUtils;
import com.sylarix.module.common.BaseAnalysis;

import org.json.JSONException;

/**
 * 统一客服配置：是否开通在线客服、联系方式的默认去向与客服的 IM 账号。
 * 登录与读取商家配置时保存，之后各页面据此决定联系导购还是客服。
 */
public class UnifiedCustomerService {
    private static final String KEY_ENABLE = "UNIFIED_SERVICE_ENABLE";
    private static final String KEY_MODE = "UNIFIED_SERVICE_MODE";
    private static final String KEY_NICK = "UNIFIED_SERVICE_NICK";

    /**
     * customerServiceMode: 0 联系导购，1 默认联系客服，2 只用统一客服
     */
    private static final int MODE_SERVICE_BY_DEFAULT = 1;
    private static final int MODE_UNION_SERVICE_ONLY = 2;

    /**
     * Keeps isOpenCustomerService, customerServiceMode and customerServiceNick of the result.
     */
    public static void getAndSaveParams(BaseAnalysis analysis) {
        try {
            // Enabled only when isOpenCustomerService is exactly 1; 0 or 2 store false.
            PreferencesUtils.putBooleanPreferences(App.getContext(), KEY_ENABLE, analysis.getIntFromResult("isOpenCustomerService") == 1);
            PreferencesUtils.putIntPreferences(App.getContext(), KEY_MODE, analysis.getIntFromResult("customerServiceMode"));
            PreferencesUtils.putStringPreferences(App.getContext(), KEY_NICK, analysis.getStringFromResult("customerServiceNick"));
        } catch (JSONException e) {
            // A JSONException stops at the failing key, and keys written before it keep their new
            // values.
            e.printStackTrace();
        }
    }

    public static boolean isEnableCustomerService() {
        return PreferencesUtils.getBooleanPreferences(App.getContext(), KEY_ENABLE, false);
    }

    public static boolean isUseCustomerServiceByDefault() {
        // Modes 1 and 2 exclude each other, because both checks compare the same stored int.
        return isEnableCustomerService() && PreferencesUtils.getIntPreferences(App.getContext(), KEY_MODE, 0) == MODE_SERVICE_BY_DEFAULT;
    }

    public static boolean isUseUnionServiceOnly() {
        return isEnableCustomerService() && PreferencesUtils.getIntPreferences(App.getContext(), KEY_MODE, 0) == MODE_UNION_SERVICE_ONLY;
    }

    /**
     * The IM account of the unified customer service; "" when not set.
     */
    public static String getCustomerNick() {
        return PreferencesUtils.getStringValue(App.getContext(), KEY_NICK, "");
    }
}
