/*
 * Binds the four view fields of CardContentListActivity to their layout ids on bind, and sets them
 * all back to null on unbind.
 */
package app.zalletix.view.storeService.cardarea;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CardContentListActivity$$ViewBinder<T extends app.zalletix.view.storeService.cardarea.CardContentListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field name when the id is missing from the
        // layout, and castView fails when the view is not of the field's type.
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
        target.mToolbarTitle = (TextView) finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
        // The RecyclerView comes from the main_ex id, not a recycler-named id.
        view = finder.findRequiredView(source, R.id.main_ex, "field 'mRecy'");
        target.mRecy = (RecyclerView) finder.castView(view, R.id.main_ex, "field 'mRecy'");
        view = finder.findRequiredView(source, R.id.main_layout, "field 'mainLayout'");
        target.mainLayout = (SmartRefreshLayout) finder.castView(view, R.id.main_layout, "field 'mainLayout'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to the views after unbinding.
        target.mToolbarTitle = null;
        target.toolbar = null;
        target.mRecy = null;
        target.mainLayout = null;
    }
}
