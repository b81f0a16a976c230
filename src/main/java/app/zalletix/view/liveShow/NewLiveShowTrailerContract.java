/*
 * Declares the callbacks a trailer list screen receives: a loaded page of trailers with a refresh
 * flag, its failure, and the result or failure of a push request for one trailer.
 */
package app.zalletix.view.liveShow;

import app.zalletix.model.javabean.liveShow.LiveShowTrailerResponse;
import app.zalletix.model.javabean.liveShow.LiveTrailerBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

/**
 * 直播预告: callbacks of NewLiveShowTrailerPresenter.
 */
public interface NewLiveShowTrailerContract {

    interface View extends MvpView {
        void getLiveAdvanceNoticeListFinish(boolean isRefresh, LiveShowTrailerResponse bean);
        void getLiveAdvanceNoticeListError(boolean isRefresh);
        void liveAdvanceNoticePushFinish(LiveTrailerBean trailerBean);
        void liveAdvanceNoticePushError();
    }
}
