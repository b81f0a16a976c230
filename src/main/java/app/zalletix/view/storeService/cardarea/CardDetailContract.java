/*
 * Pairs a View with a Model. The View receives a card's detail, its paged list of usable services
 * and error messages. The Model returns both requests as RxJava Observables.
 */
package app.zalletix.view.storeService.cardarea;

import android.content.Context;

import app.zalletix.model.javabean.storeService.CardContentListBean;
import app.zalletix.model.javabean.storeService.CardDetailBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

import rx.Observable;

/**
 * 卡项详情: a card and the paged list of services it can be used for.
 */
public interface CardDetailContract {
    interface View extends MvpView {
        void getCardDetailData(CardDetailBean cardDetailBean);

        void getCardCanUseServiceList(boolean isRefresh, CardContentListBean cardContentListBean);

        void error(String msg);
    }

    interface Model {
        /**
         * Takes a longitude and latitude but no Context, unlike the list request below.
         */
        Observable<CardDetailBean> getCardDetailData(String cardId, String longitude, String latitude);

        Observable<CardContentListBean> getCardCanUseServiceList(Context context, String cardId, String pageIndex, String pageSize);
    }
}
