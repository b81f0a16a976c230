/*
 * Splits the card-zone screen into two parts. The View receives the series tabs, a series' default
 * card list and the custom page. The Model returns the first two as RxJava Observables.
 */
package app.zalletix.view.storeService.cardarea;

import android.content.Context;

import app.zalletix.model.javabean.storeService.CardAreaDefaultListBean;
import app.zalletix.model.javabean.storeService.CardSeriesListBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;
import com.sylarix.module.common.BaseAnalysis;

import rx.Observable;

/**
 * 卡项专区: the card series tabs, the default card list of a series and the custom template page.
 */
public interface CardAreaContract {
    interface View extends MvpView {
        void getCardCategoryList(CardSeriesListBean data);

        void getDefaultCardZoneList(boolean isRefresh, CardAreaDefaultListBean cardAreaDefaultListBean);

        /**
         * The custom page arrives as the raw BaseAnalysis rather than as a parsed bean.
         */
        void getCustomCardZoneList(boolean isRefresh, BaseAnalysis baseAnalysis);

        void getDataError();
    }

    interface Model {
        Observable<CardSeriesListBean> getCardCategoryList(Context context);

        Observable<CardAreaDefaultListBean> getDefaultCardZoneList(Context context, String categoryId, String pageIndex, String pageSize);
    }
}
