/*
 * Binds the views of the pay-password screen to the activity's fields by resource id. Clicks on
 * the verify button, the eye icon and the confirm button all go to one onViewClicked handler.
 * unbind clears the same seven fields again.
 */
package app.zalletix.view.customer;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylarix.androidframe.customView.ClearEditText;

public class ModifyPayPwdActivity$$ViewBinder<T extends ModifyPayPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each findRequiredView must come before the castView
    // and listener that read it; the next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.modify_pwd_tv, "field 'modifyPwdTv'");
    target.modifyPwdTv = finder.castView(view, R.id.modify_pwd_tv, "field 'modifyPwdTv'");
    view = finder.findRequiredView(source, R.id.verify_cet, "field 'verifyCet'");
    target.verifyCet = finder.castView(view, R.id.verify_cet, "field 'verifyCet'");
    view = finder.findRequiredView(source, R.id.verify_btn, "field 'verifyBtn' and method 'onViewClicked'");
    target.verifyBtn = finder.castView(view, R.id.verify_btn, "field 'verifyBtn'");
    // The three listeners are separate objects, but each passes the clicked view to onViewClicked,
    // which tells the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.new_pwd_cet, "field 'newPwdCet'");
    target.newPwdCet = finder.castView(view, R.id.new_pwd_cet, "field 'newPwdCet'");
    view = finder.findRequiredView(source, R.id.input_type_iv, "field 'inputTypeIv' and method 'onViewClicked'");
    target.inputTypeIv = finder.castView(view, R.id.input_type_iv, "field 'inputTypeIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'onViewClicked'");
    target.confirmBtn = finder.castView(view, R.id.confirm_btn, "field 'confirmBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is nulled here, so the two lists must change together when a view is
    // added or removed.
    target.toolbar = null;
    target.modifyPwdTv = null;
    target.verifyCet = null;
    target.verifyBtn = null;
    target.newPwdCet = null;
    target.inputTypeIv = null;
    target.confirmBtn = null;
  }
}
