/*
 * Links the toolbar and the fragment container of a RefundServiceCodeSelectActivity to the views
 * with ids toolbar and fragment_container. Each lookup fails when its view is missing or of the
 * wrong type, and unbind sets both fields back to null.
 */
package app.zalletix.view.storeService.refund;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;

public class RefundServiceCodeSelectActivity$$ViewBinder<T extends RefundServiceCodeSelectActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.fragment_container, "field 'mFragmentContainer'");
    target.mFragmentContainer = finder.castView(view, R.id.fragment_container, "field 'mFragmentContainer'");
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mFragmentContainer = null;
  }
}
