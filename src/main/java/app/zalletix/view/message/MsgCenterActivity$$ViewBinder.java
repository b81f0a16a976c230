/*
 * Wires the activity's annotated view fields to views in its layout and clears them again. bind
 * looks up each id in source with findRequiredView, which fails with the given field description
 * if the view is absent. It then casts the view to the field's type and stores it directly on the
 * target, which is why those fields cannot be private. unbind sets the same nine fields back to
 * null, so the activity keeps no view references after unbinding.
 */
package app.zalletix.view.message;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MsgCenterActivity$$ViewBinder<T extends MsgCenterActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar_iv_left, "field 'toolbarIvLeft'");
        target.toolbarIvLeft = finder.castView(view, R.id.toolbar_iv_left, "field 'toolbarIvLeft'");
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
        target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
        view = finder.findRequiredView(source, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
        target.toolbarRightIv = finder.castView(view, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
        view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'mToolbarRightTv'");
        target.mToolbarRightTv = finder.castView(view, R.id.toolbar_right_tv, "field 'mToolbarRightTv'");
        view = finder.findRequiredView(source, R.id.toolbar_right_layout, "field 'toolbarRightLayout'");
        target.toolbarRightLayout = finder.castView(view, R.id.toolbar_right_layout, "field 'toolbarRightLayout'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.system_msg_recy, "field 'mRecycleView'");
        target.mRecycleView = finder.castView(view, R.id.system_msg_recy, "field 'mRecycleView'");
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
        // Each id and field name here mirrors one Bind annotation on the target and must match it.
        view = finder.findRequiredView(source, R.id.content, "field 'content'");
        target.content = finder.castView(view, R.id.content, "field 'content'");
    }

    @Override
    public void unbind(T target) {
        // Every field assigned in bind is cleared here; a newly bound field needs a matching line
        // in both methods.
        target.toolbarIvLeft = null;
        target.toolbarTitle = null;
        target.toolbarRightIv = null;
        target.mToolbarRightTv = null;
        target.toolbarRightLayout = null;
        target.mToolbar = null;
        target.mRecycleView = null;
        target.mRefreshLayout = null;
        target.content = null;
    }
}
