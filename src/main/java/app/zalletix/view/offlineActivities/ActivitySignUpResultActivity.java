/*
 * Shows the outcome of a successful activity sign-up. onCreateMvp reads the detail id from the
 * intent, requests a location fix that stores coordinates on App, and asks
 * ActivitySignUpResultPresenter for the detail. The detail comes back through showResultData,
 * which fills in the code images, the start time and the ticket text. Leaving the page, by the
 * back key or the toolbar arrow, posts the event that closes the sign-up form beneath it.
 */
package app.zalletix.view.offlineActivities;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.center.ActivitySignUpEvent;
import app.zalletix.core.App;
import app.zalletix.model.javabean.offlineActivities.OffLineActivityBean;
import app.zalletix.sdk.lbs.LdyLBSCallback;
import app.zalletix.sdk.lbs.LdyLBSHelper;

import butterknife.Bind;

import com.blankj.utilcode.util.SpanUtils;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;

import java.util.concurrent.TimeUnit;

import welrevio.amapcenter.BaseMapLocation;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

/**
 * 活动报名结果界面
 */

public class ActivitySignUpResultActivity extends LdyBaseMvpActivity<ActivitySignUpResultContract.View, ActivitySignUpResultPresenter> implements ActivitySignUpResultContract.View{

    /**
     * Intent extra key for the detail id that the sign-up form passes in.
     */
    public static final String ActivityDetailId = "ActivityDetailId";
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.barcode_iv)
    ImageView mBarcodeIv;
    @Bind(R.id.qrcode_iv)
    ImageView mQrcodeIv;
    @Bind(R.id.activity_start_time_tv)
    TextView mActivityStartTimeTv;
    @Bind(R.id.code_tv)
    TextView mCodeTv;
    @Bind(R.id.to_activity_detail_tv)
    TextView mToActivityDetailTv;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    private String mActivityDetailId;

    @Override
    public void setImmersion() {
        getImmersion()
                .setImmersionDarkFont(mToolbar, true);
    }
    @Override
    protected int setLayoutResId() {
        return R.layout.activity_sign_up_result;
    }

    @Override
    protected void onCreateMvp() {
        setImmersion();
        mToolbarTitle.setText("报名成功");
        // The arrow goes through onBackPressed, so the close event is posted on this path too.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        //活动详情id
        mActivityDetailId = getIntent().getStringExtra(ActivityDetailId);

        bindEvent();

        //获取经纬度
        LdyLBSHelper.getLocation(this, new LdyLBSCallback() {
            @Override
            public void locationData(BaseMapLocation mapLocation) {
                // Coordinates are kept in App's shared fields, the same fields the detail request
                // reads.
                App.getContext().customerLng = mapLocation.getLongitude();
                // The detail request is made outside this callback. It reads customerLng and
                // customerLat as they stand when onCreateMvp reaches it and sends them as text.
                App.getContext().customerLat = mapLocation.getLatitude();
            }
        });
        //获取活动详情
        getPresenter().getCustomerActivityDetail(mActivityDetailId,""+ App.getContext().customerLng,""+ App.getContext().customerLat);
    }

    /**
     * The throttle ignores repeat taps within one second, so one tap opens one detail page. The id
     * is passed under the key "ACTIVITY_DETAIL_ID".
     */
    private void bindEvent() {
        //查看活动详情
        RxView.clicks(mToActivityDetailTv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Intent intent = new Intent();
                        intent.putExtra("ACTIVITY_DETAIL_ID", mActivityDetailId);
                        intent.setClass(mContext, MyOfflineActivityDetailActivity.class);
                        startActivity(intent);
                    }
                });
    }

    @NonNull
    @Override
    public ActivitySignUpResultPresenter createPresenter() {
        return new ActivitySignUpResultPresenter(mContext);
    }

    @Override
    public void onBackPressed() {
        // CLOSE_SIGN_UP_ACTIVITY tells the sign-up form to finish, so leaving this page skips back
        // past it.
        super.onBackPressed();
        //通知报名界面关闭
        EventBus.getDefault().post(new ActivitySignUpEvent(ActivitySignUpEvent.CLOSE_SIGN_UP_ACTIVITY));
    }

    @Override
    public void showResultData(OffLineActivityBean resultBean) {
        // Each code image loads only when its URL is non-blank, with list_loading_goods2 shown
        // while it loads; otherwise the view keeps its layout image.
        if(StringUtils.notBank(resultBean.getQrCodeUrl()))
            WelreVioImageLoader.getInstance().loadImage(resultBean.getQrCodeUrl(), R.drawable.list_loading_goods2, mQrcodeIv);
        if(StringUtils.notBank(resultBean.getBarCodeUrl())){
            WelreVioImageLoader.getInstance().loadImage(resultBean.getBarCodeUrl(), R.drawable.list_loading_goods2, mBarcodeIv);
        }

        // The start time is reformatted with the pattern yyyy-MM-dd HH:mm before it is shown.
        String start = StringUtils.format(resultBean.getStartTime(),"yyyy-MM-dd HH:mm");

        // setForegroundColor applies to the span appended just before it, so only the start time
        // is drawn in main_color, between the fixed prefix and suffix.
        mActivityStartTimeTv.setText(new SpanUtils()
                .append("活动将于").append(start).setForegroundColor(getResources().getColor(R.color.main_color)).append("开始")
                .create());
        // A blank code leaves mCodeTv with its layout text.
        if(StringUtils.notBank(resultBean.getCode())){
            mCodeTv.setText("我的入场券：" + resultBean.getCode());
        }
    }
}
