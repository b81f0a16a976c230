/*
 * Connects EvaluateFragment's three bound fields to views in its inflated layout. bind looks up
 * each id as a required view and casts it to the field's declared type. unbind sets the same three
 * fields to null so the fragment drops its view references.
 */
package app.zalletix.view.evaluate;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * UI控件初始化
 */
public class EvaluateFragment$$ViewBinder<T extends EvaluateFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The field description string is what ButterKnife reports if the id is missing or the
        // cast fails.
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.tv_max_point, "field 'tvMaxPoint'");
        target.tvMaxPoint = finder.castView(view, R.id.tv_max_point, "field 'tvMaxPoint'");
    }

    @Override
    public void unbind(T target) {
        // unbind must clear exactly the fields bind assigned.
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.tvMaxPoint = null;
    }
}
