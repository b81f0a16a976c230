/*
 * Collects a feedback text of at most 200 characters and submits it with device details through
 * the presenter. onCreateMvp styles the toolbar and wires up the submit button. Each accepted
 * click runs saveData, which validates the text, strips emoji and hands everything to
 * submitCustomerAdvise. The presenter answers through submitCustomerAdviseSuccess, which closes
 * the page, or submitCustomerAdviseFail, which leaves the text in place for another try.
 */
package app.zalletix.view.settings;

import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.EditText;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.core.Constants;

import butterknife.Bind;

import com.baidu.mobstat.StatService;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.system.SystemUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.utils.text.EmojiUtils;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 意见反馈
 */
public class OpinionActivity extends LdyBaseMvpActivity<OpinionContract.View, OpinionPresenter>
            implements OpinionContract.View {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.et_opinion_content)
    EditText content;//意见
    @Bind(R.id.bt_submit)
    Button btSubmit;//提交

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(mToolbar,true);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_opinion;
    }

    @Override
    protected void onCreateMvp() {
        setImmersion();
        setU1cityBaseToolBar(mToolbar, "意见反馈");
        bindEvent();
    }

    private void bindEvent() {
        // throttleFirst passes only the first click in each one-second window, so a quick double
        // tap submits once.
        RxView.clicks(btSubmit)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        saveData();
                    }
                });

    }


    private void saveData() {
        String opinionContent =  content.getText().toString().trim();
        int customerId = Constants.getCustomerId();
        if(StringUtils.isEmpty(opinionContent)) {
            showToast("请输入您的宝贵意见");
            return;
        }else if(opinionContent.length()>200){
            showToast("意见描述已超过200字");
            return;
        }else {
            opinionContent = EmojiUtils.filterEmoji(opinionContent);
            // The device model, the fixed string android, the OS release and the app version name
            // are sent with the feedback.
            String phoneType = android.os.Build.MODEL;
            String systemType = "android";
            String systemVersion = Build.VERSION.RELEASE;
            String softwareVersion = SystemUtil.getVersionName(this);
            getPresenter().submitCustomerAdvise(customerId,opinionContent,phoneType,systemType,systemVersion,softwareVersion);
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "意见反馈");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "意见反馈");
    }

    @Override
    public void submitCustomerAdviseSuccess() {
        showToast("提交成功!");
        finishAnimation();
    }

    @Override
    public void submitCustomerAdviseFail() {
        showToast("提交失败!");
    }

    @NonNull
    @Override
    public OpinionPresenter createPresenter() {
        return new OpinionPresenter(this);
    }
}
