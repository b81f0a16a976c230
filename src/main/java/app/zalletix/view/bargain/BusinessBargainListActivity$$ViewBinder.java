/*
 * Binds the eight view fields of BusinessBargainListActivity to views looked up by resource id,
 * and clears them again. bind finds each id in the source with findRequiredView, casts it to the
 * field's type with castView and stores it on the target. The quoted field name is passed along
 * only to label errors. unbind sets the same fields back to null, so the activity stops holding
 * the views. The activity's code dereferences these fields, so they stay null until bind has run.
 */
package app.zalletix.view.bargain;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BusinessBargainListActivity$$ViewBinder<T extends BusinessBargainListActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails instead of returning null when the id is absent, so a layout
        // lacking any of these ids stops binding at that view rather than leaving a null field.
        view = (View) finder.findRequiredView(source, R.id.toolbar_iv_left, "field 'toolbarIvLeft'");
        target.toolbarIvLeft = finder.castView(view, R.id.toolbar_iv_left, "field 'toolbarIvLeft'");
        view = (View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
        target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
        view = (View) finder.findRequiredView(source, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
        target.toolbarRightIv = finder.castView(view, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
        view = (View) finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
        target.toolbarRightTv = finder.castView(view, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
        view = (View) finder.findRequiredView(source, R.id.toolbar_right_layout, "field 'toolbarRightLayout'");
        target.toolbarRightLayout = finder.castView(view, R.id.toolbar_right_layout, "field 'toolbarRightLayout'");
        view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = (View) finder.findRequiredView(source, R.id.bargain_recy, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.bargain_recy, "field 'mRecyclerView'");
        view = (View) finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    }

    /**
     * Only these eight fields are cleared; the adapter, header and empty views that the activity
     * builds itself are left untouched.
     */
    @Override
    public void unbind(T target) {
        target.toolbarIvLeft = null;
        target.toolbarTitle = null;
        target.toolbarRightIv = null;
        target.toolbarRightTv = null;
        target.toolbarRightLayout = null;
        target.toolbar = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
    }
}
