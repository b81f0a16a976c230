/*
 * Looks up GroupOnListActivity's toolbar, tab strip and pager by id and stores them in its fields;
 * unbind clears them. No click listeners are attached. bind must run before these fields are used.
 */
package app.zalletix.view.groupOn;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;

public class GroupOnListActivity$$ViewBinder<T extends GroupOnListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails with the given description if the id is missing or the cast to the
        // field type does not fit.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        //noinspection ConstantConditions
        target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
        //noinspection ConstantConditions
        target.mTabLayout = (TabLayout) finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
        view = finder.findRequiredView(source, R.id.vp_group_on, "field 'mViewPager'");
        //noinspection ConstantConditions
        target.mViewPager = (ViewPager) finder.castView(view, R.id.vp_group_on, "field 'mViewPager'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields lets the views be released after teardown.
        target.mToolbar = null;
        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
