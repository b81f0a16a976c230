/*
 * Declares an empty MVP view type, so its presenter can use only what MvpView itself offers.
 */
package app.zalletix.view.customer.addressmanage.mapviewsearch;

import com.sylarix.androidframe.framework.v1.support.MvpView;

/**
 * 地图选址底部列表页: the view of BottomTabFragmentPresenter.
 */
public interface BottomTabFragmentContract {

    interface View extends MvpView {
    }
}
