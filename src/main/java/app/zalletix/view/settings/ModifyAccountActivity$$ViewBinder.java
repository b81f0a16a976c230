/*
 * Connects ModifyAccountActivity's view fields to the widgets of its inflated layout and later
 * releases them. bind looks up each of nine ids in source through the Finder, casts the result to
 * the field's declared type and stores it on target. unbind nulls the same nine fields. bind has
 * to run before the activity touches any of these fields, and after unbind every one of them is
 * null again.
 */
package app.zalletix.view.settings;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

import com.sylarix.androidframe.customView.ClearEditText;

public class ModifyAccountActivity$$ViewBinder<T extends ModifyAccountActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView is the required lookup, so a missing id is reported with the quoted field
     * description instead of leaving the field null. castView gets the same description to report
     * a widget of the wrong type.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local View is reused for every lookup. Each field is assigned from it before the
        // next lookup overwrites it.
        View view;
        view = finder.findRequiredView(source, R.id.activity_modify_account_tv, "field 'mModifyAccountTv'");
        target.mModifyAccountTv = (TextView) finder.castView(view, R.id.activity_modify_account_tv, "field 'mModifyAccountTv'");
        view = finder.findRequiredView(source, R.id.activity_old_account_et, "field 'mOldAccountEt'");
        target.mOldAccountEt = (ClearEditText) finder.castView(view, R.id.activity_old_account_et, "field 'mOldAccountEt'");
        view = finder.findRequiredView(source, R.id.activity_modify_account_verify_btn, "field 'mModifyAccountVerifyBtn'");
        target.mModifyAccountVerifyBtn = (Button) finder.castView(view, R.id.activity_modify_account_verify_btn, "field 'mModifyAccountVerifyBtn'");
        view = finder.findRequiredView(source, R.id.activity_modify_account_verify_et, "field 'mModifyAccountVerifyEt'");
        target.mModifyAccountVerifyEt = (ClearEditText) finder.castView(view, R.id.activity_modify_account_verify_et, "field 'mModifyAccountVerifyEt'");
        view = finder.findRequiredView(source, R.id.activity_modify_account_confirm_btn, "field 'modifyAccountConfirmBtn'");
        target.modifyAccountConfirmBtn = (Button) finder.castView(view, R.id.activity_modify_account_confirm_btn, "field 'modifyAccountConfirmBtn'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.country_name_tv, "field 'mCountryNameTv'");
        target.mCountryNameTv = (TextView) finder.castView(view, R.id.country_name_tv, "field 'mCountryNameTv'");
        view = finder.findRequiredView(source, R.id.country_code_tv, "field 'mCountryCodeTv'");
        target.mCountryCodeTv = (TextView) finder.castView(view, R.id.country_code_tv, "field 'mCountryCodeTv'");
        view = finder.findRequiredView(source, R.id.choice_county_rl, "field 'mChoiceCountyRl'");
        target.mChoiceCountyRl = (RelativeLayout) finder.castView(view, R.id.choice_county_rl, "field 'mChoiceCountyRl'");
    }

    /**
     * Clears exactly the fields that bind set, so the activity no longer holds its widgets once it
     * is unbound.
     */
    @Override
    public void unbind(T target) {
        target.mModifyAccountTv = null;
        target.mOldAccountEt = null;
        target.mModifyAccountVerifyBtn = null;
        target.mModifyAccountVerifyEt = null;
        target.modifyAccountConfirmBtn = null;
        target.mToolbar = null;
        target.mCountryNameTv = null;
        target.mCountryCodeTv = null;
        target.mChoiceCountyRl = null;
    }
}
