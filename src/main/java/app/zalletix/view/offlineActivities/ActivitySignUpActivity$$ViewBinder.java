/*
 * Binds the four views of the sign-up form into the fields of ActivitySignUpActivity and clears
 * them again: bind looks up each id and assigns the matching field, and unbind nulls those same
 * fields.
 */
package app.zalletix.view.offlineActivities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

public class ActivitySignUpActivity$$ViewBinder<T extends ActivitySignUpActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws an exception naming the field when the id is missing from the
    // layout, and castView casts the found view to the field's declared type.
    View view;
    view = finder.findRequiredView(source, R.id.sign_up_tv, "field 'mSignUpTv'");
    target.mSignUpTv = finder.castView(view, R.id.sign_up_tv, "field 'mSignUpTv'");
    view = finder.findRequiredView(source, R.id.name_et, "field 'mNameEt'");
    target.mNameEt = finder.castView(view, R.id.name_et, "field 'mNameEt'");
    view = finder.findRequiredView(source, R.id.phone_et, "field 'mPhoneEt'");
    target.mPhoneEt = finder.castView(view, R.id.phone_et, "field 'mPhoneEt'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
  }

  @Override
  public void unbind(T target) {
    target.mSignUpTv = null;
    target.mNameEt = null;
    target.mPhoneEt = null;
    target.mToolbar = null;
  }
}
