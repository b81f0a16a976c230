/*
 * Forwards a live id to LiveShowPlayPresenter, which fetches the live details and calls back
 * updateLiveInfo here. That callback then picks the next screen from the live status. The
 * goods-list callbacks of the shared interface are left empty, so only the status routing is used.
 */
package app.zalletix.presenter.liveShow;

import android.app.Activity;
import android.content.Context;

import app.zalletix.center.UIHelper;
import app.zalletix.model.javabean.liveShow.LiveBean;
import app.zalletix.model.javabean.liveShow.LiveShowGoodsBean;

import com.sylarix.androidframe.common.toast.ToastUtil;

import java.util.List;

public class AdLiveShowPresenter implements LiveShowPlayPresenter.ILiveShowPlayPresenter {

    private LiveShowPlayPresenter liveShowPlayPresenter;
    private String liveId;
    private Context activity;

    /**
     * The context must be an Activity, because it is cast for LiveShowPlayPresenter; any other
     * Context throws ClassCastException.
     */
    private AdLiveShowPresenter(Context activity, String liveId) {
        this.activity = activity;
        this.liveId = liveId;
        liveShowPlayPresenter = new LiveShowPlayPresenter((Activity) activity, this);
    }

    /**
     * Each call builds a new instance; nothing is cached or reused.
     */
    public static synchronized AdLiveShowPresenter getInstance(Context activity, String liveId) {
        return new AdLiveShowPresenter(activity, liveId);
    }

    /**
     * The one-argument getLiveInfo passes start=false, so the status routing happens only once,
     * here in updateLiveInfo.
     */
    public void doIntentLivePage() {
        liveShowPlayPresenter.getLiveInfo(liveId);
    }

    @Override
    public void updateLiveInfo(LiveBean liveBean) {
        if (liveBean == null) {
            return;
        }
        switch (liveBean.getLiveStatus()) {
            case "3": //直播开始了
                liveShowPlayPresenter.getRTMPPlayURL(liveId);
                break;
            case "4": //回看视频
                liveShowPlayPresenter.getVODPlayURL(liveId);
                break;
            case "5"://删除
            case "6"://隐藏
                ToastUtil.showToastLong(activity, "该视频暂时无法播放");
                break;
            case "0": //未开播
            case "1": //已预约未到开始时间
            case "2": //已开始预约
            case "7": //已结束
            // Any status not listed, for example "9", also opens the trailer page.
            default:
                UIHelper.startLiveTrailer(activity, liveBean);
                break;
        }

    }


    @Override
    public void updateLiveShowGoodsList(List<LiveShowGoodsBean> liveShowGoodsBeen) {
        //不做处理
    }

    @Override
    public void updateRecommondGoods(List<LiveShowGoodsBean> goodsBean) {
        //不做处理
    }
}
