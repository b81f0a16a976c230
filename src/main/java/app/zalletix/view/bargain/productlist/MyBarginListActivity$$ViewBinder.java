/*
 * Fills the five view fields of a MyBarginListActivity from its layout and clears them again. bind
 * looks up each id through the finder, then casts the view to the field's type. unbind sets the
 * same fields back to null, so the activity holds no views once it is unbound.
 */
package app.zalletix.view.bargain.productlist;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

public class MyBarginListActivity$$ViewBinder<T extends MyBarginListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted description only labels the error raised when the id is absent from the
        // layout or the view has another type.
        view = (View) finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
        target.mToolbarTitle = (TextView) finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
        view = (View) finder.findRequiredView(source, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
        target.toolbarRightIv = (ImageView) finder.castView(view, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
        view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = (View) finder.findRequiredView(source, R.id.my_bargin_list_tl, "field 'slidingTabs'");
        target.slidingTabs = (TabLayout) finder.castView(view, R.id.my_bargin_list_tl, "field 'slidingTabs'");
        view = (View) finder.findRequiredView(source, R.id.my_bargin_list_vp, "field 'viewpager'");
        target.viewpager = (ViewPager) finder.castView(view, R.id.my_bargin_list_vp, "field 'viewpager'");
    }

    @Override
    public void unbind(T target) {
        target.mToolbarTitle = null;
        target.toolbarRightIv = null;
        target.toolbar = null;
        target.slidingTabs = null;
        target.viewpager = null;
    }
}
