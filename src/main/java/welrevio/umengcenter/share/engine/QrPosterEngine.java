/*
 * Does no drawing itself: it only reports status 8 with QR_POSTER to the callback, or logs an
 * error line when the callback is null.
 */
package welrevio.umengcenter.share.engine;

import android.content.Context;

import com.sylarix.androidframe.utils.log.U1CityLog;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareBean;
import welrevio.umengcenter.share.ShareCallback;

/**
 * 二维码活动海报分享
 *
 *
 */
public class QrPosterEngine implements IShareEngine {
    @Override
    public void share(Context context, ShareBean pShareBean, ShareCallback shareCallback) {
        if(shareCallback != null){
            shareCallback.onShareComplete(8, Platform.QR_POSTER);
        }else{
            U1CityLog.debug("error:ShareCallback is null");
        }
    }


}
