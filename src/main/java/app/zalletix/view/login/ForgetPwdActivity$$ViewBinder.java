/*
 * Binds the views of the forgot-password screen into ForgetPwdActivity's fields and routes clicks
 * from five of them to its onViewClicked. bind runs in one fixed order: it looks up each view by
 * id, casts it to the field's declared type and stores it on the target. For clickable views it
 * then attaches a debouncing listener. unbind clears the same fifteen fields so the activity stops
 * holding view references once it unbinds, which ForgetPwdActivity does in onDestroy.
 */
package app.zalletix.view.login;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylarix.androidframe.customView.ClearEditText;

/**
 * T is bounded by ForgetPwdActivity so each field write and onViewClicked call compiles directly
 * against that activity's package-visible members.
 */
public class ForgetPwdActivity$$ViewBinder<T extends ForgetPwdActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The single local view is reused for every lookup; each pair of lines finds a view and
        // then casts it, and a click listener, where present, is attached to the view just found.
        View view;
        // findRequiredView fails when the id is absent from the inflated layout; the quoted text
        // names the field, or field and method, for that error message.
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
        target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.country_name_tv, "field 'countryNameTv'");
        target.countryNameTv = finder.castView(view, R.id.country_name_tv, "field 'countryNameTv'");
        view = finder.findRequiredView(source, R.id.country_code_tv, "field 'countryCodeTv'");
        target.countryCodeTv = finder.castView(view, R.id.country_code_tv, "field 'countryCodeTv'");
        // The description names both the field and onViewClicked because this view also gets a
        // click listener below; the same pattern marks verify_btn, next_btn, psw_iv and
        // confirm_btn.
        view = finder.findRequiredView(source, R.id.choice_country_rl, "field 'choiceCountryRl' and method 'onViewClicked'");
        target.choiceCountryRl = finder.castView(view, R.id.choice_country_rl, "field 'choiceCountryRl'");
        // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, then
        // hands the view to doClick. The activity's switch on view id decides what each click
        // does.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.phone_cet, "field 'phoneCet'");
        target.phoneCet = finder.castView(view, R.id.phone_cet, "field 'phoneCet'");
        view = finder.findRequiredView(source, R.id.verify_cet, "field 'verifyCet'");
        target.verifyCet = finder.castView(view, R.id.verify_cet, "field 'verifyCet'");
        view = finder.findRequiredView(source, R.id.verify_btn, "field 'verifyBtn' and method 'onViewClicked'");
        target.verifyBtn = finder.castView(view, R.id.verify_btn, "field 'verifyBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.protocol_ll, "field 'protocolLl'");
        target.protocolLl = finder.castView(view, R.id.protocol_ll, "field 'protocolLl'");
        view = finder.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onViewClicked'");
        target.nextBtn = finder.castView(view, R.id.next_btn, "field 'nextBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.account_ll, "field 'accountLl'");
        target.accountLl = finder.castView(view, R.id.account_ll, "field 'accountLl'");
        view = finder.findRequiredView(source, R.id.psw_cet, "field 'pswCet'");
        target.pswCet = finder.castView(view, R.id.psw_cet, "field 'pswCet'");
        view = finder.findRequiredView(source, R.id.psw_ll, "field 'pswLl'");
        target.pswLl = finder.castView(view, R.id.psw_ll, "field 'pswLl'");
        view = finder.findRequiredView(source, R.id.psw_iv, "field 'pswIv' and method 'onViewClicked'");
        target.pswIv = finder.castView(view, R.id.psw_iv, "field 'pswIv'");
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
        target.toolbarTitle = null;
        target.toolbar = null;
        target.countryNameTv = null;
        target.countryCodeTv = null;
        target.choiceCountryRl = null;
        target.phoneCet = null;
        target.verifyCet = null;
        target.verifyBtn = null;
        target.protocolLl = null;
        target.nextBtn = null;
        target.accountLl = null;
        target.pswCet = null;
        target.pswLl = null;
        target.pswIv = null;
        target.confirmBtn = null;
    }
}
