/*
 * Sign-up form for an offline activity. It reads the activity id from its launch intent, pre-fills
 * name and phone from the signed-in customer, and on a throttled tap validates the input before
 * handing it to ActivitySignUpPresenter. On success the presenter calls toResultPage, which opens
 * the result page. This form stays underneath until the result page posts an ActivitySignUpEvent,
 * which onEvent turns into finish. It registers with EventBus at the end of onCreateMvp and
 * unregisters in onDestroy.
 */
package app.zalletix.view.offlineActivities;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.center.ActivitySignUpEvent;
import app.zalletix.core.Constants;

import butterknife.Bind;

import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.text.PatternUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.utils.text.EmojiUtils;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 活动报名
 */

public class ActivitySignUpActivity extends LdyBaseMvpActivity<ActivitySignUpContract.View, ActivitySignUpPresenter> implements ActivitySignUpContract.View{

    /**
     * Intent extra key that callers use to pass the activity id.
     */
    public static final String ActivityId = "ActivityId";

    @Bind(R.id.sign_up_tv)
    TextView mSignUpTv;
    @Bind(R.id.name_et)
    EditText mNameEt;
    @Bind(R.id.phone_et)
    EditText mPhoneEt;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * Replaced in onCreateMvp by the intent extra, which is null if the caller did not set it.
     */
    private String mActivityId = "";

    @Override
    public void setImmersion() {
        getImmersion()
                .setImmersionDarkFont(mToolbar, true);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateMvp, so the destroyed activity no longer
        // receives events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_sign_up;
    }

    /**
     * CLOSE_SIGN_UP_ACTIVITY is posted by the result page when it is left, so this form closes too
     * and back does not return to an already submitted form.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ActivitySignUpEvent event){
        if (event.getType()==ActivitySignUpEvent.CLOSE_SIGN_UP_ACTIVITY){
            finish();
        }
    }
    @Override
    protected void onCreateMvp() {
        setImmersion();
        setU1cityBaseToolBar(mToolbar, "填写报名信息");

        mActivityId = getIntent().getStringExtra(ActivityId);

        // Only non-blank stored values are copied; otherwise the fields keep their layout
        // contents.
        if(StringUtils.notBank(Constants.cust.getCustomerRealName())){
            mNameEt.setText(Constants.cust.getCustomerRealName());
        }
        if(StringUtils.notBank(Constants.cust.getMobile())){
            mPhoneEt.setText(Constants.cust.getMobile());
        }
        bindEvent();
        // Registered last, once the views and click handling are ready.
        EventBus.getDefault().register(this);
    }

    @NonNull
    @Override
    public ActivitySignUpPresenter createPresenter() {
        return new ActivitySignUpPresenter(mContext);
    }

    /**
     * throttleFirst passes the first tap and ignores further taps for one second, which keeps a
     * double tap from submitting twice.
     */
    private void bindEvent() {
        //报名
        RxView.clicks(mSignUpTv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        String phone = mPhoneEt.getText().toString().trim();
                        String name = mNameEt.getText().toString().trim();
                        // Emoji are stripped before the blank check, so a name made only of emoji
                        // is rejected as missing.
                        name = EmojiUtils.filterEmoji(name);
                        // Checks run in the order name, empty phone, phone format, and only the
                        // first failure is shown.
                        if (StringUtils.isBlank(name)) {
                            showToast("请输入姓名");
                        } else if (StringUtils.isBlank(phone)) {
                            showToast("请输入手机号");
                        } else if (!PatternUtil.isMobileNO(phone)) {
                            showToast("请输入正确手机号码");
                        } else {
                            getPresenter().submitBusinessActivitySignUp(mActivityId, name, phone);
                        }
                    }
                });
    }

    @Override
    public void toResultPage(String activityDetailId) {
        Intent intent = new Intent();
        intent.setClass(mContext, ActivitySignUpResultActivity.class);
        intent.putExtra(ActivitySignUpResultActivity.ActivityDetailId, activityDetailId);
        startActivity(intent);
    }
}
