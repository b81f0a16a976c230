/*
 * Connects ChooseCityActivity's three @Bind fields to their views. bind looks each view up by id,
 * casts it to the field's type and assigns it. findRequiredView fails with the quoted field
 * description if the id is missing from the layout. unbind sets the same three fields back to
 * null.
 */
package app.zalletix.view.customer.scanbuy;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;

public class ChooseCityActivity$$ViewBinder<T extends ChooseCityActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
        target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mChooseCityRv'");
        target.mChooseCityRv = finder.castView(view, R.id.recycler_view, "field 'mChooseCityRv'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    }

    /**
     * Clears the view references so the target no longer holds them after unbinding.
     */
    @Override public void unbind(T target) {
        target.mTabLayout = null;
        target.mChooseCityRv = null;
        target.mToolbar = null;
    }
}
