/*
 * Binds the activity's view fields from the inflated layout and clears them again. bind resolves
 * each of the seven views by resource id and casts it to the field's type before assigning it, and
 * unbind nulls the same seven fields so the activity stops holding its views.
 */
package app.zalletix.view.customer.addressmanage.profileaddressmanage;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

/**
 * The type parameter lets this binder fill the fields of ProfileAddressManagerActivity or of any
 * subclass of it.
 */
public class ProfileAddressManagerActivity$$ViewBinder<T extends ProfileAddressManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each view is first found as a plain View and then
    // cast, with the field name passed along so a failed lookup or cast can report which field it
    // was for.
    View view;
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = (View) finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'mTvRightInToolbar'");
    target.mTvRightInToolbar = (TextView) finder.castView(view, R.id.toolbar_right_tv, "field 'mTvRightInToolbar'");
    view = (View) finder.findRequiredView(source, R.id.profile_address_manage_display_rv, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.profile_address_manage_display_rv, "field 'mRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.profile_address_manager_add_address_rl, "field 'mRlBottom'");
    target.mRlBottom = (RelativeLayout) finder.castView(view, R.id.profile_address_manager_add_address_rl, "field 'mRlBottom'");
    view = (View) finder.findRequiredView(source, R.id.profile_address_manage_select_all_tv, "field 'mTvSelectAll'");
    target.mTvSelectAll = (TextView) finder.castView(view, R.id.profile_address_manage_select_all_tv, "field 'mTvSelectAll'");
    view = (View) finder.findRequiredView(source, R.id.profile_address_manager_del_btn, "field 'mBtnDel'");
    target.mBtnDel = (Button) finder.castView(view, R.id.profile_address_manager_del_btn, "field 'mBtnDel'");
    view = (View) finder.findRequiredView(source, R.id.profile_address_manager_add_address_btn, "field 'mBtnAddNewAddress'");
    target.mBtnAddNewAddress = (Button) finder.castView(view, R.id.profile_address_manager_add_address_btn, "field 'mBtnAddNewAddress'");
  }

  @Override
  public void unbind(T target) {
    // These are the same fields bind sets; clearing them drops the references to the views, so
    // they must not be used again until bind runs.
    target.mToolbar = null;
    target.mTvRightInToolbar = null;
    target.mRecyclerView = null;
    target.mRlBottom = null;
    target.mTvSelectAll = null;
    target.mBtnDel = null;
    target.mBtnAddNewAddress = null;
  }
}
