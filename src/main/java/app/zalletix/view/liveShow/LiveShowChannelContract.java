/*
 * Declares what a live channel list screen must handle: a loaded page of channels with its banner
 * data and a refresh flag, or a failure.
 */
package app.zalletix.view.liveShow;

import app.zalletix.model.javabean.liveShow.LiveChannelResponse;

import com.sylarix.androidframe.framework.v1.support.MvpView;

/**
 * 直播频道列表: callbacks of LiveShowChannelPresenter.
 */
public interface LiveShowChannelContract {

    interface View extends MvpView {
        void getLiveShowChannelInfo(boolean isRefresh, String liveBannerList, LiveChannelResponse liveChannelResponse);
        void onError();
    }
}
