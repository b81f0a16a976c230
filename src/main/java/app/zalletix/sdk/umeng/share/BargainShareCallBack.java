/*
 * Handles the result of a bargain share. On result code 0 it reports the share to the server for
 * the stored bargain detail id, then shows a toast and posts an EventBus refresh event that marks
 * the bargain ended. On code 8 it asks the hosting screen to show its poster dialog. Call
 * setBargainDetailId before the share completes, because the id is only read in onShareComplete.
 */
package app.zalletix.sdk.umeng.share;

import android.app.Activity;

import app.zalletix.api.RequestApi;
import app.zalletix.model.event.BarginDetailRefreshEvent;
import app.zalletix.view.bargain.BargainDetailActivity;

import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareCallback;

import org.greenrobot.eventbus.EventBus;

/**
 * 砍价分享回调处理类
 */

public class BargainShareCallBack implements ShareCallback {
    private boolean isShare;
    private Activity activity;
    private String bargainDetailId;

    public void setShare(boolean share) {
        isShare = share;
    }

    public void setBargainDetailId(String bargainDetailId) {
        this.bargainDetailId = bargainDetailId;
    }

    public BargainShareCallBack(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onShareComplete(int result, Platform p) {
        // Only codes 0 and 8 are handled; any other result is ignored.
        if (result == 0) {
            RequestApi.getInstance().submitShareBargain(bargainDetailId, new StandardCallback(activity, false, false) {
                @Override
                public void onResult(BaseAnalysis pAnalysis) throws Exception {
                    ToastUtil.showSaveImageComplete(getContext(), "分享成功");
                    EventBus.getDefault().post(new BarginDetailRefreshEvent().setBarginEnd(true));
                }

                @Override
                public void onError(int pErrorCode) {

                }

                @Override
                public void onError(BaseAnalysis pAnalysis) {
                    super.onError(pAnalysis);
                    // A server error still shows the same success toast after the base handling,
                    // but no refresh event is posted.
                    ToastUtil.showSaveImageComplete(getContext(), "分享成功");
                }
            });
        } else if (result == 8) {
            ((BargainDetailActivity) activity).showPosterDialog();
        }
    }
}
