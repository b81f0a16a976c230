/*
 * One platform's share action: it takes a context and the content, and reports a status and
 * platform through the callback.
 */
package welrevio.umengcenter.share.engine;

import android.content.Context;

import welrevio.umengcenter.share.ShareBean;
import welrevio.umengcenter.share.ShareCallback;

/**
 * 一个平台的分享引擎
 */
public interface IShareEngine {

    void share(Context context, ShareBean shareBean, ShareCallback shareCallback);
}
