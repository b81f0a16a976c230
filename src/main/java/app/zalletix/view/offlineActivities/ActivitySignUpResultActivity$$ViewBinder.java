/*
 * Binds the seven views of the sign-up result page into the fields of ActivitySignUpResultActivity
 * and clears them again. bind looks up each id with findRequiredView, which throws an exception
 * naming the field when the id is absent, and castView casts the view to the field's type. unbind
 * sets every one of those fields back to null, so the activity no longer holds the views.
 */
package app.zalletix.view.offlineActivities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

public class ActivitySignUpResultActivity$$ViewBinder<T extends ActivitySignUpResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
    view = finder.findRequiredView(source, R.id.barcode_iv, "field 'mBarcodeIv'");
    target.mBarcodeIv = finder.castView(view, R.id.barcode_iv, "field 'mBarcodeIv'");
    view = finder.findRequiredView(source, R.id.qrcode_iv, "field 'mQrcodeIv'");
    target.mQrcodeIv = finder.castView(view, R.id.qrcode_iv, "field 'mQrcodeIv'");
    view = finder.findRequiredView(source, R.id.activity_start_time_tv, "field 'mActivityStartTimeTv'");
    target.mActivityStartTimeTv = finder.castView(view, R.id.activity_start_time_tv, "field 'mActivityStartTimeTv'");
    view = finder.findRequiredView(source, R.id.code_tv, "field 'mCodeTv'");
    target.mCodeTv = finder.castView(view, R.id.code_tv, "field 'mCodeTv'");
    view = finder.findRequiredView(source, R.id.to_activity_detail_tv, "field 'mToActivityDetailTv'");
    target.mToActivityDetailTv = finder.castView(view, R.id.to_activity_detail_tv, "field 'mToActivityDetailTv'");
    // Both the toolbar and its title view are bound, because the activity styles the toolbar and
    // writes the title text separately.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
  }

  @Override
  public void unbind(T target) {
    target.mToolbarTitle = null;
    target.mBarcodeIv = null;
    target.mQrcodeIv = null;
    target.mActivityStartTimeTv = null;
    target.mCodeTv = null;
    target.mToActivityDetailTv = null;
    target.mToolbar = null;
  }
}
