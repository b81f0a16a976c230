/*
 * Binds IntegralParadiseActivity's toolbar and its right-hand text view. bind finds each required
 * view by id in source, casts it and stores it on the target. unbind sets both fields back to
 * null, so the target keeps no views.
 */
package app.zalletix.view.integral;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

public class IntegralParadiseActivity$$ViewBinder<T extends IntegralParadiseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'mToolbarRightTv'");
    target.mToolbarRightTv = finder.castView(view, R.id.toolbar_right_tv, "field 'mToolbarRightTv'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
  }

  @Override public void unbind(T target) {
    target.mToolbarRightTv = null;
    target.mToolbar = null;
  }
}
