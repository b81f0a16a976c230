/*
 * Connects GroupOnActivity's layout to its fields and hooks the share icon's click to the
 * activity, using ButterKnife's finder to look up each view by id and cast it to the field's type.
 * bind must run after the layout is inflated and before any of these fields are read. unbind
 * clears the same four fields again.
 */
package app.zalletix.view.groupOn;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GroupOnActivity$$ViewBinder<T extends GroupOnActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string is what ButterKnife reports if the id is missing from the layout
        // or the view has the wrong type.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        //noinspection ConstantConditions
        target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.toolbar_right_iv, "field 'toolbarRightIv' and method 'onViewClick'");
        //noinspection ConstantConditions
        target.toolbarRightIv = (ImageView) finder.castView(view, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
        // DebouncingOnClickListener ignores taps that come in quick succession, so a fast double
        // tap does not open two share sheets.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onViewClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
        //noinspection ConstantConditions
        target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
        //noinspection ConstantConditions
        target.mRefreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields lets the views be released once the activity is torn down; any later
        // access to them will hit null.
        target.mToolbar = null;
        target.toolbarRightIv = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
    }
}
