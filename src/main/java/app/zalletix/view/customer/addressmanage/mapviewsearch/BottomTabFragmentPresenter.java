/*
 * Presenter for the bottom tab fragment; it holds no state of its own, so destroy has nothing to
 * release.
 */
package app.zalletix.view.customer.addressmanage.mapviewsearch;

import android.content.Context;

import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;

class BottomTabFragmentPresenter extends MvpBasePresenter<BottomTabFragmentContract.View> {
    BottomTabFragmentPresenter(Context context) {
        super(context);
    }

    @Override
    public void destroy() {

    }
}
