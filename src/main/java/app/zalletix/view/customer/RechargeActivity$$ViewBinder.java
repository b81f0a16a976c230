/*
 * Attaches RechargeActivity's toolbar title and toolbar to its fields in bind and clears them in
 * unbind. findRequiredView fails if an id is absent from the layout, and castView checks each
 * view's type against its field.
 */
package app.zalletix.view.customer;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

public class RechargeActivity$$ViewBinder<T extends RechargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.toolbar_title, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleTv = null;
    target.mToolbar = null;
  }
}
