/*
 * ButterKnife binder for MyCollectionActivity. bind looks up the toolbar, tab layout and view
 * pager by id, casts them and assigns them to the activity's fields, and findRequiredView fails if
 * any of the three is missing. unbind sets the same three fields back to null and is reached
 * through ButterKnife.unbind in the activity's onDestroy.
 */
package app.zalletix.view.customer.collection;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;

public class MyCollectionActivity$$ViewBinder<T extends MyCollectionActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
        target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
        view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    }

    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
