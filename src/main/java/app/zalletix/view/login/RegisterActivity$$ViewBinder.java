/*
 * Connects the register screen's layout views to the activity's fields and sends their clicks to
 * one click handler. bind looks up each view by resource id in the source and casts it into the
 * matching field of the target. For nine views it also attaches a debouncing listener that
 * forwards to onViewClicked. unbind later clears the stored references. bind must run after the
 * layout exists, because every lookup is required and fails when an id is absent; the activity
 * calls ButterKnife.unbind in onDestroy, which reaches unbind.
 */
package app.zalletix.view.login;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * T is bounded by RegisterActivity, so the binder can write straight into that class's
 * package-visible fields, for the activity itself or any subclass.
 */
public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * A required lookup throws, with the quoted description in its message, when the id is missing
     * from source. A layout without any of these views therefore fails here rather than later with
     * a null field.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each listener is attached before the next
        // reassignment and captures target, not view, so the reuse is harmless.
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        // castView converts to the field's declared type, Toolbar here, so a view of the wrong
        // class fails at this point.
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.country_name_tv, "field 'countryNameTv'");
        target.countryNameTv = finder.castView(view, R.id.country_name_tv, "field 'countryNameTv'");
        view = finder.findRequiredView(source, R.id.country_code_tv, "field 'countryCodeTv'");
        target.countryCodeTv = finder.castView(view, R.id.country_code_tv, "field 'countryCodeTv'");
        // This view is both stored in a field and made clickable, which is why its description
        // names the field and the method.
        view = finder.findRequiredView(source, R.id.choice_country_rl, "field 'choiceCountryRl' and method 'onViewClicked'");
        target.choiceCountryRl = finder.castView(view, R.id.choice_country_rl, "field 'choiceCountryRl'");
        // The debouncing listener filters out rapid repeated clicks before they reach
        // onViewClicked, so a quick double tap acts once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every click listener in bind calls the same method, which tells the views apart
                // by id.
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
        view = finder.findRequiredView(source, R.id.accept_protocol_iv, "field 'acceptProtocolIv' and method 'onViewClicked'");
        target.acceptProtocolIv = finder.castView(view, R.id.accept_protocol_iv, "field 'acceptProtocolIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.protocol_tv, "field 'protocolTv' and method 'onViewClicked'");
        target.protocolTv = finder.castView(view, R.id.protocol_tv, "field 'protocolTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.inviter_tv, "field 'inviterTv'");
        target.inviterTv = finder.castView(view, R.id.inviter_tv, "field 'inviterTv'");
        view = finder.findRequiredView(source, R.id.inviter_iv, "field 'inviterIv'");
        target.inviterIv = finder.castView(view, R.id.inviter_iv, "field 'inviterIv'");
        view = finder.findRequiredView(source, R.id.inviter_ll, "field 'inviterLl'");
        target.inviterLl = finder.castView(view, R.id.inviter_ll, "field 'inviterLl'");
        view = finder.findRequiredView(source, R.id.guider_code_cet, "field 'guiderCodeCet'");
        target.guiderCodeCet = finder.castView(view, R.id.guider_code_cet, "field 'guiderCodeCet'");
        view = finder.findRequiredView(source, R.id.guider_code_fl, "field 'guiderCodeFl'");
        target.guiderCodeFl = finder.castView(view, R.id.guider_code_fl, "field 'guiderCodeFl'");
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
        view = finder.findRequiredView(source, R.id.psw_ll, "field 'pswLl'");
        target.pswLl = finder.castView(view, R.id.psw_ll, "field 'pswLl'");
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
        target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
        // inviter_title_ll and scan_code_iv have no field on the activity; they are bound only for
        // clicks, so unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.inviter_title_ll, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.scan_code_iv, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Nulls all 21 fields set in bind so the activity no longer holds its views; the click
     * listeners stay on the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.countryNameTv = null;
        target.countryCodeTv = null;
        target.choiceCountryRl = null;
        target.phoneCet = null;
        target.verifyCet = null;
        target.verifyBtn = null;
        target.acceptProtocolIv = null;
        target.protocolTv = null;
        target.inviterTv = null;
        target.inviterIv = null;
        target.inviterLl = null;
        target.guiderCodeCet = null;
        target.guiderCodeFl = null;
        target.nextBtn = null;
        target.accountLl = null;
        target.pswCet = null;
        target.pswIv = null;
        target.confirmBtn = null;
        target.pswLl = null;
        target.toolbarTitle = null;
    }
}
