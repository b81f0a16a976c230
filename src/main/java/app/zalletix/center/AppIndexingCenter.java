/*
 * Implements the app-indexing manager's handler callbacks. It reports login state from Constants,
 * prepares the IM helper, and turns an incoming deep-link intent into an app intent. Only the
 * "itemDetail" host is mapped: it goes to ProDetailActivity, carrying the itemId query value under
 * the same key.
 */
package app.zalletix.center;

import android.content.Intent;
import android.net.Uri;

import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.sdk.IM.IMHelper;
import app.zalletix.view.productDetail.ProDetailActivity;

import com.sylarix.androidframe.Component.AppIndexing.AppIndexingManager;

public class AppIndexingCenter implements AppIndexingManager.AppIndexingHandler {
    @Override
    public boolean isLogin() {
        return Constants.hasLogined();
    }

    @Override
    public void prepare() {
        // init runs only while no kit object exists, so repeated prepare calls do not re-create
        // it, while initIM runs on every call.
        if (IMHelper.getInstance().getYWIMKitObj() == null) {
            IMHelper.getInstance().init(App.getContext());
        }
        IMHelper.getInstance().initIM(null);
    }

    @Override
    public Intent getAppIndexingIntent(Intent welcomeIntent) {
        Uri uri = welcomeIntent.getData();
        String host = uri.getHost();
        // For any other host, the returned intent has no component and no extras set.
        Intent intent = new Intent();
        if (INTENT_TO_PRO_DETAIL.equals(host)) {
            String param = uri.getQueryParameter(EXTRA_ITEM_ID);
            intent.putExtra(EXTRA_ITEM_ID, param);
            intent.setClass(App.getContext(), ProDetailActivity.class);
        }
        return intent;
    }


    private static final String INTENT_TO_PRO_DETAIL = "itemDetail";
    public static final String EXTRA_ITEM_ID = "itemId";
}
