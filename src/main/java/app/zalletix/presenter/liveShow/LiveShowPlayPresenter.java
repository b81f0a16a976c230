/*
 * Fetches a live show's details, play URLs and goods lists through LiveShowPlayModelWork, and
 * turns each answer into a player activity or a callback on the optional ILiveShowPlayPresenter
 * listener. getLiveInfo reads the live status and, when asked to start, dispatches to
 * getRTMPPlayURL for a running live or getVODPlayURL for playback; other statuses show a toast or
 * the trailer page. Each of the two play-URL methods holds a busy flag, so a repeated tap while
 * its request is pending is ignored. All callbacks use the Activity given at construction.
 */
package app.zalletix.presenter.liveShow;

import android.app.Activity;
import android.content.Intent;

import app.zalletix.center.UIHelper;
import app.zalletix.core.App;
import app.zalletix.model.javabean.liveShow.LiveBean;
import app.zalletix.model.javabean.liveShow.LiveShowGoodsBean;
import app.zalletix.model.modelWork.liveShow.LiveShowPlayModelWork;
import app.zalletix.view.liveShow.LiveChannelRefreshEvent;
import app.zalletix.view.liveShow.LiveShowRealTimeActivity;
import app.zalletix.view.liveShow.VODPlayActivity;

import com.dalrovex.pldroidplayer.PLMediaPlayerManager;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.customView.loading.LoadingDialog;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.StandardCallback;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Function:匹配直播视频
 */

public class LiveShowPlayPresenter {

    private LiveShowPlayModelWork liveShowPlayModelWork;

    private Activity activity;
    /**
     * True while an RTMP URL request is pending; cleared on error or after the player activity is
     * started.
     */
    private boolean getLiveShow;
    /**
     * Same guard for the VOD request, kept separate so a live request does not block a playback
     * request.
     */
    private boolean getVodShow;
    /**
     * May be null when the one-argument constructor is used, so every use checks it first.
     */
    private ILiveShowPlayPresenter iLiveShowPlayPresenter;

    /**
     * Builds a presenter without a listener, so getLiveItemList results and getLiveInfo's update
     * callback are dropped.
     */
    public LiveShowPlayPresenter(Activity activity) {
        this(activity, null);
    }

    public LiveShowPlayPresenter(Activity activity, ILiveShowPlayPresenter iLiveShowPlayPresenter) {
        this.activity = activity;
        liveShowPlayModelWork = new LiveShowPlayModelWork();
        this.iLiveShowPlayPresenter = iLiveShowPlayPresenter;
    }

    public void getRTMPPlayURL(final String liveId) {
        // A second call while the flag is set returns at once, with no request and no dialog.
        if (!getLiveShow) {
            final LoadingDialog loadingDialog = new LoadingDialog(activity);
            loadingDialog.show();
            getLiveShow = true;
            // Both onError and onResult dismiss the dialog they close over, so each request owns
            // its own dialog.
            liveShowPlayModelWork.getRTMPPlayURL(liveId, new StandardCallback(activity, true) {
                @Override
                public void onError(int type) {
                    getLiveShow = false;
                    loadingDialog.dismiss();
                }

                @Override
                public void onResult(BaseAnalysis analysis) throws Exception {
                    // Closes the live-show manager's window, if it is open, before the full-screen
                    // player is launched.
                    if (App.getContext().getLiveShowManager().isWindowShowing()) {
                        App.getContext().getLiveShowManager().closeWindow();
                    }
                    // The server-given heartbeat interval is passed through unchanged to
                    // LiveShowRealTimeActivity.
                    int heartBeatIntervals = analysis.getIntFromResult("heartBeatIntervals");
                    Debug.d("heartBeatIntervals", "heartBeatIntervals:" + heartBeatIntervals);
                    Intent it = new Intent(activity, LiveShowRealTimeActivity.class);
                    it.putExtra("EXTRA_MEDIA_URL", analysis.getStringFromResult("rtmpPlayUrl"));
                    // TYPE_LIVE_SHOW marks a live stream; getVODPlayURL passes TYPE_VIDEO_PLAY for
                    // playback.
                    it.putExtra("EXTRA_PLAY_TYPE", PLMediaPlayerManager.TYPE_LIVE_SHOW);
                    it.putExtra("EXTRA_LIVE_ID", liveId);
                    it.putExtra("EXTRA_REAL_TIME_HEART_BEAT_INTERVALS", heartBeatIntervals);
                    activity.startActivity(it);
                    // The flag is cleared only after the intent is sent, so taps during the launch
                    // are still ignored.
                    getLiveShow = false;
                    loadingDialog.dismiss();
                }
            });
        }
    }

    public void getVODPlayURL(final String liveId) {
        if (!getVodShow) {
            getVodShow = true;
            // Here the flag is set before the dialog is shown; in both orders the guard is in
            // place before the request is sent.
            final LoadingDialog loadingDialog = new LoadingDialog(activity);
            loadingDialog.show();
            liveShowPlayModelWork.getVODPlayURL(liveId, new StandardCallback(activity, true) {
                @Override
                public void onError(int type) {
                    getVodShow = false;
                    loadingDialog.dismiss();
                }

                @Override
                public void onResult(BaseAnalysis analysis) throws Exception {
                    // Unlike the RTMP path, this flag is cleared before the activity is started.
                    getVodShow = false;
                    if (App.getContext().getLiveShowManager().isWindowShowing()) {
                        App.getContext().getLiveShowManager().closeWindow();
                    }
                    Intent it = new Intent(activity, VODPlayActivity.class);
                    it.putExtra("EXTRA_MEDIA_URL", analysis.getStringFromResult("vodPlayUrl"));
                    it.putExtra("EXTRA_PLAY_TYPE", PLMediaPlayerManager.TYPE_VIDEO_PLAY);
                    it.putExtra("EXTRA_LIVE_ID", liveId);
                    activity.startActivity(it);
                    loadingDialog.dismiss();
                }
            });
        }
    }

    /*获取当前直播视频详情*/
    public void getLiveInfo(final String liveId) {
        // start=false means the listener is told, but no player or trailer is opened here.
        getLiveInfo(liveId, false);
    }

    /*获取当前直播视频详情*/
    public void getLiveInfo(final String liveId, final boolean start) {
        // Errors are ignored: no listener call and no navigation.
        liveShowPlayModelWork.getLiveInfo(liveId, new StandardCallback(activity, true) {
            @Override
            public void onError(int type) {

            }

            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {
                LiveBean liveBean = JsonAnalysis.getInstance().fromJson(analysis.getResult(), LiveBean.class);
                if (iLiveShowPlayPresenter != null) {
                    iLiveShowPlayPresenter.updateLiveInfo(liveBean);
                }
                // Uses the same status mapping as AdLiveShowPresenter.updateLiveInfo; for example,
                // status "4" leads to getVODPlayURL and then to VODPlayActivity.
                if (start) {
                    switch (liveBean.getLiveStatus()) {
                        case "3": //直播开始了
                            getRTMPPlayURL(liveId);
                            break;
                        case "4": //回看视频
                            getVODPlayURL(liveId);
                            break;
                        case "5"://删除
                        case "6"://隐藏
                            ToastUtil.showToastLong(activity, "该视频暂时无法播放");
                            break;
                        case "0": //未开播
                        case "1": //已预约未到开始时间
                        case "2": //已开始预约
                        case "7": //已结束
                        default:
                            UIHelper.startLiveTrailer(activity, liveBean);
                            break;
                    }
                }
            }
        });
    }

    public void getLiveItemList(String liveId) {
        liveShowPlayModelWork.getLiveItemList(liveId, new StandardCallback(activity, true) {
            @Override
            public void onError(int type) {

            }

            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {

                // The "itemList" array becomes the main goods list and "recommItemList" the
                // recommended list, each parsed into LiveShowGoodsBean.
                List<LiveShowGoodsBean> liveShowGoodsBeen = JsonAnalysis.getInstance().listFromJson(analysis.getStringFromResult("itemList"), LiveShowGoodsBean.class);
                List<LiveShowGoodsBean> floatGoodsBeen = JsonAnalysis.getInstance().listFromJson(analysis.getStringFromResult("recommItemList"), LiveShowGoodsBean.class);
                if (iLiveShowPlayPresenter != null) {
                    iLiveShowPlayPresenter.updateLiveShowGoodsList(liveShowGoodsBeen);
                    iLiveShowPlayPresenter.updateRecommondGoods(floatGoodsBeen);
                }
            }
        });
    }

    /*提交用户离开直播间*/
    public void submitCustomerLeaveLiveChannel(String liveId) {
        // Either way the channel list reloads once the server has answered, so its viewer counts
        // are the ones after the leave.
        liveShowPlayModelWork.submitCustomerLeaveLiveChannel(liveId, new StandardCallback(activity, false, false) {
            @Override
            public void onError(int type) {
                EventBus.getDefault().post(new LiveChannelRefreshEvent());
            }

            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {
                EventBus.getDefault().post(new LiveChannelRefreshEvent());
            }
        });
    }

    /**
     * Receives the results of getLiveInfo and getLiveItemList; an implementer may leave methods
     * empty, as AdLiveShowPresenter does.
     */
    public interface ILiveShowPlayPresenter {

        void updateLiveInfo(LiveBean liveBean);

        void updateLiveShowGoodsList(List<LiveShowGoodsBean> liveShowGoodsBeen);

        void updateRecommondGoods(List<LiveShowGoodsBean> goodsBean);

    }
}
