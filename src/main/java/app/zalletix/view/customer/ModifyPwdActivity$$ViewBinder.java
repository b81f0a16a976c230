/*
 * Binds the seven views of the login-password screen to the activity's fields by resource id, and
 * clears them again in unbind. No click listeners are attached here; the activity wires its
 * buttons in initContentView.
 */
package app.zalletix.view.customer;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

import com.sylarix.androidframe.customView.ClearEditText;

public class ModifyPwdActivity$$ViewBinder<T extends ModifyPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView must precede the castView that reads the same local, because the
    // variable is overwritten for the next id.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.activity_modify_pwd_tv, "field 'mNotifyTv'");
    target.mNotifyTv = finder.castView(view, R.id.activity_modify_pwd_tv, "field 'mNotifyTv'");
    view = finder.findRequiredView(source, R.id.activity_modify_pwd_verify_et, "field 'mVerifyEt'");
    target.mVerifyEt = finder.castView(view, R.id.activity_modify_pwd_verify_et, "field 'mVerifyEt'");
    view = finder.findRequiredView(source, R.id.activity_modify_pwd_verify_btn, "field 'mVerifyBtn'");
    target.mVerifyBtn = finder.castView(view, R.id.activity_modify_pwd_verify_btn, "field 'mVerifyBtn'");
    view = finder.findRequiredView(source, R.id.activity_modify_pwd_next_et, "field 'mNextPwdEt'");
    target.mNextPwdEt = finder.castView(view, R.id.activity_modify_pwd_next_et, "field 'mNextPwdEt'");
    view = finder.findRequiredView(source, R.id.activity_modify_pwd_input_type_iv, "field 'mPwdEyeIv'");
    target.mPwdEyeIv = finder.castView(view, R.id.activity_modify_pwd_input_type_iv, "field 'mPwdEyeIv'");
    // The confirm button is bound only as a field; the activity sets its enabled state later.
    view = finder.findRequiredView(source, R.id.activity_modify_pwd_confirm_btn, "field 'mConfirmBtn'");
    target.mConfirmBtn = finder.castView(view, R.id.activity_modify_pwd_confirm_btn, "field 'mConfirmBtn'");
  }

  @Override
  public void unbind(T target) {
    // Each field set in bind is nulled here, so the two lists must stay in step when a view is
    // added or removed.
    target.mToolbar = null;
    target.mNotifyTv = null;
    target.mVerifyEt = null;
    target.mVerifyBtn = null;
    target.mNextPwdEt = null;
    target.mPwdEyeIv = null;
    target.mConfirmBtn = null;
  }
}
