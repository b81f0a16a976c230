/*
 * Connects CommentReplyActivity's four view fields to the views with matching ids, in the pattern
 * ButterKnife generates for @Bind fields. bind looks up each id in source as a required view and
 * casts it to the field's type, passing the field name so a missing or mistyped view fails with a
 * message. unbind clears the same four fields so the activity no longer holds the views.
 */
package app.zalletix.view.comment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommentReplyActivity$$ViewBinder<T extends CommentReplyActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // One local is reused for every lookup, and each cast checks that view against the field's
        // type.
        View view;
        view = (View) finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
        target.mToolbarTitle = (TextView) finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");

        view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");

        view = (View) finder.findRequiredView(source, R.id.comment_reply_recy, "field 'mRecycleView'");
        target.mRecycleView = (RecyclerView) finder.castView(view, R.id.comment_reply_recy, "field 'mRecycleView'");

        view = (View) finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
        target.mRefreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");

    }

    @Override
    public void unbind(T target) {
        target.mToolbarTitle = null;
        target.mToolbar = null;
        target.mRecycleView = null;
        target.mRefreshLayout = null;
    }
}
