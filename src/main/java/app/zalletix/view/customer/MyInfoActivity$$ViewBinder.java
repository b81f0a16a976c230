/*
 * Binds the sixteen view fields of MyInfoActivity from the layout and clears them again. bind
 * looks up each view by resource id in the given source through the Finder, casts it to the
 * field's declared type and writes it straight into the target's package-visible field. unbind
 * sets the same sixteen fields back to null. The two methods must stay in step: any field added to
 * or removed from one needs the matching line in the other.
 */
package app.zalletix.view.customer;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

public class MyInfoActivity$$ViewBinder<T extends MyInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a missing id makes binding fail instead of leaving a
   * null field. The quoted "field '...'" text is the description ButterKnife puts in its error
   * message. Because T is bounded by MyInfoActivity, these direct field writes compile from the
   * same package.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is a scratch variable reused for every lookup; only the cast result is kept.
    View view;
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    // castView converts the view to the declared field type and reports a wrong widget type using
    // the same description string.
    target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = (View) finder.findRequiredView(source, R.id.tv_complete_myInfo, "field 'mTvCompleteMyInfo'");
    target.mTvCompleteMyInfo = (TextView) finder.castView(view, R.id.tv_complete_myInfo, "field 'mTvCompleteMyInfo'");
    view = (View) finder.findRequiredView(source, R.id.iv_complete_myInfo_close, "field 'mIvCompleteMyInfoClose'");
    target.mIvCompleteMyInfoClose = (ImageView) finder.castView(view, R.id.iv_complete_myInfo_close, "field 'mIvCompleteMyInfoClose'");
    view = (View) finder.findRequiredView(source, R.id.rl_complete_myInfo, "field 'mRlCompleteMyInfo'");
    target.mRlCompleteMyInfo = (RelativeLayout) finder.castView(view, R.id.rl_complete_myInfo, "field 'mRlCompleteMyInfo'");
    view = (View) finder.findRequiredView(source, R.id.my_info_image, "field 'mMyInfoImage'");
    target.mMyInfoImage = (ImageView) finder.castView(view, R.id.my_info_image, "field 'mMyInfoImage'");
    view = (View) finder.findRequiredView(source, R.id.tv_my_phone, "field 'mTvMyPhone'");
    target.mTvMyPhone = (TextView) finder.castView(view, R.id.tv_my_phone, "field 'mTvMyPhone'");
    view = (View) finder.findRequiredView(source, R.id.my_info_image_rl, "field 'mMyInfoImageRl'");
    target.mMyInfoImageRl = (LinearLayout) finder.castView(view, R.id.my_info_image_rl, "field 'mMyInfoImageRl'");
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = (TextView) finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = (View) finder.findRequiredView(source, R.id.rtlt_name, "field 'mRtltName'");
    target.mRtltName = (RelativeLayout) finder.castView(view, R.id.rtlt_name, "field 'mRtltName'");
    view = (View) finder.findRequiredView(source, R.id.tv_real_name, "field 'mTvRealName'");
    target.mTvRealName = (TextView) finder.castView(view, R.id.tv_real_name, "field 'mTvRealName'");
    view = (View) finder.findRequiredView(source, R.id.rtlt_real_name, "field 'mRtltRealName'");
    target.mRtltRealName = (RelativeLayout) finder.castView(view, R.id.rtlt_real_name, "field 'mRtltRealName'");
    view = (View) finder.findRequiredView(source, R.id.tv_birthday, "field 'mTvBirthday'");
    target.mTvBirthday = (TextView) finder.castView(view, R.id.tv_birthday, "field 'mTvBirthday'");
    view = (View) finder.findRequiredView(source, R.id.rtlt_birthday, "field 'mRtltBirthday'");
    target.mRtltBirthday = (RelativeLayout) finder.castView(view, R.id.rtlt_birthday, "field 'mRtltBirthday'");
    view = (View) finder.findRequiredView(source, R.id.tv_gender, "field 'mTvGender'");
    target.mTvGender = (TextView) finder.castView(view, R.id.tv_gender, "field 'mTvGender'");
    view = (View) finder.findRequiredView(source, R.id.rtlt_gender, "field 'mRtltGender'");
    target.mRtltGender = (RelativeLayout) finder.castView(view, R.id.rtlt_gender, "field 'mRtltGender'");
    // rtlt_city is cast to TextView, while the other rtlt_ rows are cast to RelativeLayout. The
    // cast must match both the widget in activity_my_info and the field type in MyInfoActivity.
    view = (View) finder.findRequiredView(source, R.id.rtlt_city, "field 'mRtltCity'");
    target.mRtltCity = (TextView) finder.castView(view, R.id.rtlt_city, "field 'mRtltCity'");
  }

  /**
   * Nulls every bound field so the activity holds no views after unbinding. Click listeners set on
   * those views are not touched here.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mTvCompleteMyInfo = null;
    target.mIvCompleteMyInfoClose = null;
    target.mRlCompleteMyInfo = null;
    target.mMyInfoImage = null;
    target.mTvMyPhone = null;
    target.mMyInfoImageRl = null;
    target.mTvName = null;
    target.mRtltName = null;
    target.mTvRealName = null;
    target.mRtltRealName = null;
    target.mTvBirthday = null;
    target.mRtltBirthday = null;
    target.mTvGender = null;
    target.mRtltGender = null;
    target.mRtltCity = null;
  }
}
