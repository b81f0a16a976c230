/*
 * Copies the views that PageFragment's layout holds under main_ex, main_layout and shop_cart_view
 * into the matching fields, and clears those fields again on unbind.
 */
package app.zalletix.view.homepage.custompage;

import android.view.View;

import app.zalletix.R;
import app.zalletix.view.homepage.customadapter.view.PullToRefreshRecycleViewEx;
import app.zalletix.view.widgets.ShoppingCarView;

import butterknife.ButterKnife;

import com.sylarix.androidframe.customView.loading.WelreVioSwipeRefreshLayout;

public class PageFragment$$ViewBinder<T extends app.zalletix.view.homepage.custompage.PageFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field name when the id is absent from the source,
        // so each of these three views must exist in the layout.
        view = finder.findRequiredView(source, R.id.main_ex, "field 'mRecy'");
        target.mRecy = finder.castView(view, R.id.main_ex, "field 'mRecy'");
        view = finder.findRequiredView(source, R.id.main_layout, "field 'mainLayout'");
        target.mainLayout = finder.castView(view, R.id.main_layout, "field 'mainLayout'");
        view = finder.findRequiredView(source, R.id.shop_cart_view, "field 'iv_shopping_rl'");
        target.iv_shopping_rl = finder.castView(view, R.id.shop_cart_view, "field 'iv_shopping_rl'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the fragment's view references once its view is torn down, so
        // later code that reads them sees null.
        target.mRecy = null;
        target.mainLayout = null;
        target.iv_shopping_rl = null;
    }
}
