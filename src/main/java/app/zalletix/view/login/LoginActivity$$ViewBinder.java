/*
 * Binds the login screen's views into the activity's fields, wires up click handling, and clears
 * those fields on unbind. bind looks up each required view in source by id through the finder,
 * casts it to the field's type and assigns it to target. For each clickable view it installs a
 * DebouncingOnClickListener that forwards to target.onViewClicked, so a single method handles
 * every click by view id. unbind only nulls the fields that bind assigned.
 */
package app.zalletix.view.login;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylarix.androidframe.customView.ClearEditText;

/**
 * Assigns the activity's fields directly from this class, so those fields must stay non-private
 * and their names must match the ones used here.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The same local is reused for every lookup, so each click listener is attached to the view
    // found just before it.
    View view;
    // findRequiredView fails when the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = finder.findRequiredView(source, R.id.tourist_tv, "field 'touristTv' and method 'onViewClicked'");
    target.touristTv = (TextView) finder.castView(view, R.id.tourist_tv, "field 'touristTv'");
    // Debounced listener, so a second click that comes before the previous one has been processed
    // on the main thread is dropped instead of calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Kept as a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.tourist_line_view, "field 'touristLineTv'");
    target.touristLineTv = view;
    view = finder.findRequiredView(source, R.id.protocol_tv, "field 'protocolTv' and method 'onViewClicked'");
    target.protocolTv = (TextView) finder.castView(view, R.id.protocol_tv, "field 'protocolTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_tv, "field 'registerTv' and method 'onViewClicked'");
    target.registerTv = (TextView) finder.castView(view, R.id.register_tv, "field 'registerTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
    target.loginBtn = (Button) finder.castView(view, R.id.login_btn, "field 'loginBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The country name and code views are only assigned to fields and have no click listener.
    view = finder.findRequiredView(source, R.id.country_name_tv, "field 'countryNameTv'");
    target.countryNameTv = (TextView) finder.castView(view, R.id.country_name_tv, "field 'countryNameTv'");
    view = finder.findRequiredView(source, R.id.country_code_tv, "field 'countryCodeTv'");
    target.countryCodeTv = (TextView) finder.castView(view, R.id.country_code_tv, "field 'countryCodeTv'");
    view = finder.findRequiredView(source, R.id.choice_county_rl, "field 'choiceCountyRl' and method 'onViewClicked'");
    target.choiceCountyRl = (RelativeLayout) finder.castView(view, R.id.choice_county_rl, "field 'choiceCountyRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.phone_cet, "field 'phoneCet'");
    target.phoneCet = (ClearEditText) finder.castView(view, R.id.phone_cet, "field 'phoneCet'");
    view = finder.findRequiredView(source, R.id.verification_code_cet, "field 'verificationCodeCet'");
    target.verificationCodeCet = (ClearEditText) finder.castView(view, R.id.verification_code_cet, "field 'verificationCodeCet'");
    view = finder.findRequiredView(source, R.id.verification_tv, "field 'verificationTv' and method 'onViewClicked'");
    target.verificationTv = (TextView) finder.castView(view, R.id.verification_tv, "field 'verificationTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_root, "field 'loginRoot'");
    target.loginRoot = view;
    // This view is looked up only to attach its listener and has no field, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.dynamic_login_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the listeners attached in bind stay on the views.
    target.touristTv = null;
    target.touristLineTv = null;
    target.protocolTv = null;
    target.registerTv = null;
    target.loginBtn = null;
    target.countryNameTv = null;
    target.countryCodeTv = null;
    target.choiceCountyRl = null;
    target.phoneCet = null;
    target.verificationCodeCet = null;
    target.verificationTv = null;
    target.loginRoot = null;
  }
}
