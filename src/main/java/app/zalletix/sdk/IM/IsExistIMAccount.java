/*
 * Asks the server whether the logged-in customer has an IM account and stores the answer as an int
 * preference; nothing happens when no one is logged in. The callback writes through the Activity
 * given at construction.
 */
package app.zalletix.sdk.IM;

import android.app.Activity;

import app.zalletix.api.RequestApi;
import app.zalletix.center.StringConstantUtils;
import app.zalletix.core.Constants;

import com.sylarix.androidframe.common.cache.PreferencesUtils;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

/**
 * 查询会员是否已开通 IM 账号，结果存为 IM_ACCOUNT_HAS_CREATE（1 已开通），IM 登录前据此判断
 */
public class IsExistIMAccount {
    /**
     * Kept for the callback, which runs after the request returns.
     */
    private Activity mActivity;

    public IsExistIMAccount(Activity activity) {
        mActivity = activity;
    }

    /**
     * Only for a logged-in customer; a failed request keeps the stored value.
     */
    public void isExistIMAccount() {
        if (!Constants.hasLogined()) {
            return;
        }
        RequestApi.getInstance().IsExistIMAccount(Constants.getCustomerId(), new StandardCallback(mActivity, false, false) {
            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {
                // Stores whatever int the result's isExistIMAccount field holds, overwriting any
                // earlier value.
                PreferencesUtils.putIntPreferences(mActivity, StringConstantUtils.IM_ACCOUNT_HAS_CREATE,
                        analysis.getIntFromResult("isExistIMAccount"));
            }

            @Override
            public void onError(int type) {
            }
        });
    }
}
