/*
 * Hosts the points-paradise screen. onCreate sets up the toolbar with a right-side 积分说明 (points
 * explanation) label and applies immersion. It then places an IntegralParadiseFragment in the
 * fragment container and wires the label's clicks. A tap on the label opens the points
 * introduction page through WebPageHandlePresenter. onResume and onPause send page start and end
 * events to Baidu statistics under one page name.
 */
package app.zalletix.view.integral;

import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.presenter.H5.WebPageHandlePresenter;

import butterknife.Bind;

import com.baidu.mobstat.StatService;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.utils.U1CityOutdateUtils;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class IntegralParadiseActivity extends LdyBaseActivity {
    @Bind(R.id.toolbar_right_tv)
    TextView mToolbarRightTv;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(mToolbar,true);
    }

    @Override
    protected void onCreate() {
        initToolbar();
        setImmersion();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The class name serves as the fragment's tag, so findFragmentByTag can find it again with
        // the same name.
        ft.add(R.id.fragment_container, new IntegralParadiseFragment(), IntegralParadiseFragment.class.getName());
        ft.commit();
        bindEvent();
    }

    /**
     * 埋点——开始
     */
    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(this, "积分乐园");
    }

    /**
     * 埋点——结束
     */
    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "积分乐园");
    }


    private void bindEvent() {
        // throttleFirst keeps the first click of each one-second window and drops the rest, so a
        // quick double tap opens the introduction page once.
        RxView.clicks(mToolbarRightTv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Each click creates a new presenter bound to this activity.
                        WebPageHandlePresenter webPageHandlePresenter = new WebPageHandlePresenter(IntegralParadiseActivity.this);
                        webPageHandlePresenter.startIntegerPointIntroductionPage();
                    }
                });
    }

    private void initToolbar() {
        setU1cityBaseToolBar(mToolbar, "积分乐园");
        mToolbarRightTv.setText("积分说明");
        mToolbarRightTv.setTextColor(U1CityOutdateUtils.getColor(R.color.color_999999));
        // The size is in scaled pixels, so it follows the user's font-size setting.
        mToolbarRightTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mToolbarRightTv.setVisibility(View.VISIBLE);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_integral_paradise;
    }
}
