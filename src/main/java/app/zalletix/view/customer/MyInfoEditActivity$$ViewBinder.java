/*
 * Connects MyInfoEditActivity's annotated view fields to its layout through ButterKnife. bind
 * finds each of fifteen views in the given source by resource id, casts it to the field's declared
 * type and stores it on the target. unbind sets the same fifteen fields back to null. The two
 * methods have to name the same fields, or a view would stay referenced after unbind or a field
 * would never be filled.
 */
package app.zalletix.view.customer;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

/**
 * The type is generic over subtypes of MyInfoEditActivity, so one binder also serves a subclass.
 * It writes the activity's package-private fields directly, so it has to stay in the same package.
 */
public class MyInfoEditActivity$$ViewBinder<T extends MyInfoEditActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required: if an id is absent from source, findRequiredView raises an error
     * whose text uses the quoted field description. castView likewise reports a view whose class
     * does not match the field type. The local view only carries each result from find to cast.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
        target.mEtName = finder.castView(view, R.id.et_name, "field 'mEtName'");
        view = finder.findRequiredView(source, R.id.iv_name, "field 'mIvName'");
        target.mIvName = finder.castView(view, R.id.iv_name, "field 'mIvName'");
        view = finder.findRequiredView(source, R.id.ll_name_edit, "field 'mLlNameEdit'");
        target.mLlNameEdit = finder.castView(view, R.id.ll_name_edit, "field 'mLlNameEdit'");
        view = finder.findRequiredView(source, R.id.tv_birth, "field 'mTvBirth'");
        target.mTvBirth = finder.castView(view, R.id.tv_birth, "field 'mTvBirth'");
        view = finder.findRequiredView(source, R.id.tv_real_birth, "field 'mTvRealBirth'");
        target.mTvRealBirth = finder.castView(view, R.id.tv_real_birth, "field 'mTvRealBirth'");
        view = finder.findRequiredView(source, R.id.rtlt_birth, "field 'mRtltBirth'");
        target.mRtltBirth = finder.castView(view, R.id.rtlt_birth, "field 'mRtltBirth'");
        view = finder.findRequiredView(source, R.id.ll_birth, "field 'mLlBirth'");
        target.mLlBirth = finder.castView(view, R.id.ll_birth, "field 'mLlBirth'");
        view = finder.findRequiredView(source, R.id.iv_male_choose, "field 'mIvMaleChoose'");
        target.mIvMaleChoose = finder.castView(view, R.id.iv_male_choose, "field 'mIvMaleChoose'");
        view = finder.findRequiredView(source, R.id.rtlt_male, "field 'mRtltMale'");
        target.mRtltMale = finder.castView(view, R.id.rtlt_male, "field 'mRtltMale'");
        view = finder.findRequiredView(source, R.id.iv_female_choose, "field 'mIvFemaleChoose'");
        target.mIvFemaleChoose = finder.castView(view, R.id.iv_female_choose, "field 'mIvFemaleChoose'");
        view = finder.findRequiredView(source, R.id.rtlt_female, "field 'mRtltFemale'");
        target.mRtltFemale = finder.castView(view, R.id.rtlt_female, "field 'mRtltFemale'");
        view = finder.findRequiredView(source, R.id.ll_sex_edit, "field 'mLlSexEdit'");
        target.mLlSexEdit = finder.castView(view, R.id.ll_sex_edit, "field 'mLlSexEdit'");
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
        target.mToolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
        view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'mToolbarRightTv'");
        target.mToolbarRightTv = finder.castView(view, R.id.toolbar_right_tv, "field 'mToolbarRightTv'");
    }

    /**
     * Drops each reference set by bind so the activity no longer holds the views. After this call
     * every bound field is null and must not be used until bind runs again.
     */
    @Override
    public void unbind(T target) {
       target.mToolbar=null;
        target.mEtName=null;
        target.mIvName=null;
        target.mLlNameEdit=null;
        target.mTvBirth=null;
        target.mTvRealBirth=null;
        target.mRtltBirth=null;
        target.mLlBirth=null;
        target.mIvMaleChoose=null;
        target.mRtltMale=null;
        target.mIvFemaleChoose=null;
        target.mRtltFemale=null;
        target.mLlSexEdit=null;
        target.mToolbarTitle=null;
        target.mToolbarRightTv=null;
    }
}
