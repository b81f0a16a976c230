/*
 * Asks the server for upgrade info for this build, sending the business id, the installed version
 * name and the raw app version; the caller's StandardCallback handles the reply.
 */
package app.zalletix.model.modelWork;

import android.app.Activity;

import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;

import com.sylarix.androidframe.common.system.SystemUtil;
import com.sylarix.module.common.StandardCallback;

public class VersionUpgradeModelWork {
    public void getVersionInfo(Activity activity, StandardCallback modelAnalysisHandler){
        String version = SystemUtil.getVersionName(activity);
        String bussinessId = Constants.getBusinessId();

        RequestApi.getInstance().getCustomerVersionInfo(bussinessId,version, Constants.getRawAppVersion(),modelAnalysisHandler);
    }
}
