/*
 * Routes a share through the ShareCenter singleton after putting this app's SMS and copy-link
 * engines in place of the registered ones. The swap is made on the map that
 * getShareEnginesByPlatform returns. A platform is replaced only when it already has a key there,
 * so no new platform is added. Each call creates fresh engine instances.
 */
package app.zalletix.utils.share;

import android.content.Context;

import java.util.Map;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareBean;
import welrevio.umengcenter.share.ShareCallback;
import welrevio.umengcenter.share.ShareCenter;
import welrevio.umengcenter.share.engine.IShareEngine;
import welrevio.umengcenter.share.view.IShareUi;

public final class ShareUtil {

    /**
     * 分享
     *
     * @param context    上下文对象
     * @param platforms  指定平台
     * @param shareUi    指定分享控件
     * @param callback   分享回调
     */
    public static void share(final Context context, final ShareBean shareBean, Platform[]  platforms, IShareUi shareUi, final ShareCallback callback) {
        Map<Platform, IShareEngine>  shareEnginesByPlatform=  ShareCenter.getInstance().getShareEnginesByPlatform();

        if(shareEnginesByPlatform.containsKey(Platform.SMS)){
            shareEnginesByPlatform.put(Platform.SMS,new LdySMSShareEngine());
        }

        if(shareEnginesByPlatform.containsKey(Platform.COPY_URL)){
            shareEnginesByPlatform.put(Platform.COPY_URL, new LdyCopyUrlEngine());
        }

        ShareCenter.getInstance().share(context, shareBean,platforms, shareUi,callback);

    }

}
