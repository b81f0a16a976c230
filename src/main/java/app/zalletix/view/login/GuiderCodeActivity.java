/*
 * Screen where the user enters an invitation code on a custom keyboard, or scans one, and it is
 * looked up on the server. The extras read in onCreate choose the flow. When mFrom is 100, the
 * scan icon is hidden and a successful lookup opens RegisterActivity with the code. For any other
 * value, BrandJoinActivity opens only when both the business and guider ids are positive. Typed
 * input and scan results both reach the shared callback, which shows tvMsg and clears the input
 * when a code is rejected. A broadcast with action ACTION_CLOSE_GUIDER_CODE closes the screen.
 */
package app.zalletix.view.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.login.GuideBean;
import app.zalletix.model.jsonanalyis.login.GuiderCodeAnalyis;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.productList.ScannerCameraActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.customView.KeyboardUtil;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.umeng.analytics.MobclickAgent;

/**
 * 类描述:输入或扫描导购员码
 */
public class GuiderCodeActivity extends LdyBaseActivity {
    /**
     * Extra key read here for mFrom and also written into the intent sent to RegisterActivity.
     */
    public static final String FROM = "flag";
    @Bind(R.id.llyt_input)
    LinearLayout llytInput;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_right_iv)
    ImageView toolbarRightIv;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_info)
    TextView tvInfo;
    @Bind(R.id.tv_msg)
    TextView tvMsg;

    private KeyboardUtil mKeyBoard;
    /**
     * -1 when the extra is absent; 100 selects the registration flow.
     */
    private int mFrom;
    /**
     * Not used here except to pass on to BrandJoinActivity, as is mVerifyCode.
     */
    private int mType = 0;
    private String mVerifyCode;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_guider_code;
    }

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(toolbar, true);
    }

    @Override
    protected void onCreate() {
        Intent intent = getIntent();
        mFrom = intent.getIntExtra(FROM, -1);
        mType = intent.getIntExtra("Type", 0);
        mVerifyCode = intent.getStringExtra("verifyCode");
        initTitle();
        initViews();

        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_CLOSE_GUIDER_CODE");
        // Registered through the base class; broadcasts arrive in onReceiveBroadCast.
        setIntentFilter(filter);
    }

    @Override
    protected void onReceiveBroadCast(Context context, Intent intent) {
        super.onReceiveBroadCast(context, intent);
        // The action is compared case-insensitively.
        if ("ACTION_CLOSE_GUIDER_CODE".equalsIgnoreCase(intent.getAction())) {
            finishAnimation();
        }
    }

    private void initTitle() {
        setImmersion();
        toolbar.setNavigationIcon(null);
        toolbarTitle.setText("邀请码");
        // The scan entry point is offered only outside the registration flow.
        if (mFrom != 100) {
            toolbarRightIv.setImageResource(R.drawable.ic_title_scan);
            toolbarRightIv.setVisibility(View.VISIBLE);
        } else {
            toolbarRightIv.setVisibility(View.GONE);
        }
    }

    private void initViews() {
        tvInfo.setText("请输入邀请码");
        tvMsg.setText("输入的邀请码无效");
        mKeyBoard = new KeyboardUtil(this, llytInput, new KeyboardUtil.InputListener() {

            @SuppressLint("NewApi")
            @Override
            public void inputHasOver(String paramString) {
                // Outside the registration flow the lookup runs only when Constants.cust is set;
                // otherwise finishing the code does nothing.
                if (mFrom == 100) {
                    getGuiderInfoByGuiderCode();
                } else {
                    if (Constants.cust != null) {
                        getGuiderInfoByGuiderCode();
                    }
                }
            }

            @SuppressLint("NewApi")
            @Override
            public void inputIng(String paramString) {
            }
        });

        mKeyBoard.showKeyboard();
        // Touching the input area reopens the keyboard; returning false leaves the touch to normal
        // handling.
        llytInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mKeyBoard.showKeyboard();
                return false;
            }
        });
    }


    private void getGuiderInfoByGuiderCode() {
        // Hides any earlier error before the request, so a new result decides whether it shows
        // again.
        String guideCode = mKeyBoard.getInputText().trim().toString();
        tvMsg.setVisibility(View.GONE);
        RequestApi.getInstance().getGuiderInfoByGuiderCode(guideCode, callback);
    }

    private void startBrandJoinActivity(GuideBean guideMessage) {
        // Unlike the registration path, this screen stays open beneath BrandJoinActivity.
        Intent intent = new Intent(mContext, BrandJoinActivity.class);
        intent.putExtra("Type", mType);
        intent.putExtra("EXTRA_GUIDE_MESSAGE", guideMessage);
        intent.putExtra("verifyCode", mVerifyCode);
        startActivity(intent);
    }

    private StandardCallback callback = new StandardCallback(this, false, false) {

        @Override
        public void onError(BaseAnalysis baseAnalysis) {
            super.onError(baseAnalysis);
            String code = baseAnalysis.getStatus();
            // Status "000" is not treated as a bad code; any other status shows the error and
            // empties the input.
            if (!"000".equals(code)) {
                tvMsg.setVisibility(View.VISIBLE);
                mKeyBoard.setTvxTextEmpty();
            }
        }

        @Override
        public void onResult(BaseAnalysis baseAnalysis) throws Exception {
            // These defaults remain when the result does not parse, which sends the
            // non-registration path to the error branch.
            int guideId = 0;
            String businessid = "";
            String code = "";
            // The guider alias is saved before the result is checked, whichever path follows.
            SysHelper.saveGuiderAlias(mContext, baseAnalysis.getStringFromResult("guiderAlias"));
            GuideBean GuideBean = JsonAnalysis.getInstance().fromJson(baseAnalysis.getResult(),
                    GuideBean.class);
            if (GuideBean != null) {
                guideId = GuideBean.getGuiderId();
                businessid = GuideBean.getBusinessId();
                code = GuideBean.getGuiderCode();
                mKeyBoard.setTvsText(code.trim());
            }

            if (mFrom == 100) {
                Intent intent = new Intent(mContext, RegisterActivity.class);
                intent.putExtra(FROM, 100);
                // Despite the key, this carries the guider code string; it is empty when the
                // result did not parse.
                intent.putExtra("guiderId", code);
                startActivity(intent);
                finishAnimation();
            } else {
                // Example: businessId "12" with guiderId 5 opens BrandJoinActivity; businessId "0"
                // or guiderId 0 shows the error instead.
                if (BaseParser.parseInt(businessid) > 0 && guideId > 0) {
                    startBrandJoinActivity(GuideBean);
                } else {
                    tvMsg.setVisibility(View.VISIBLE);
                    mKeyBoard.setTvxTextEmpty();
                }
            }
        }

        @Override
        public void onError(int statusCode) {

        }
    };

    @OnClick(R.id.toolbar_right_iv)
    public void onViewClicked() {
        // Clears a stale error before scanning; request code 0 is the only one started here.
        if (tvMsg.getVisibility() == View.VISIBLE) {
            tvMsg.setVisibility(View.GONE);
        }
        Intent openCameraIntent = new Intent(mContext, ScannerCameraActivity.class);
        openCameraIntent.putExtra("activityTag", "activityTag");
        startActivityForResult(openCameraIntent, 0);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan is handled; the scanned text comes from the "code" extra.
        if (resultCode == RESULT_OK) {
            GuiderCodeAnalyis guiderCodeAnalyis = new GuiderCodeAnalyis();
            String scanResult = data.getStringExtra("code");

            guiderCodeAnalyis.getGuiderCode(scanResult, new GuiderCodeAnalyis.GuiderCodeAnalyisListener() {
                @Override
                public void onGetCode(int type, String code) {
                    if (!StringUtils.isEmpty(code)) {
                        MobclickAgent.onEvent(mContext, "codeLoginByCode");
                        // Type 1 is treated as a typed code: it fills the keyboard and is looked
                        // up when Constants.cust is set. Type 2 is passed as the second argument
                        // of the id lookup. Empty codes are ignored.
                        if (type == 1) {
                            mKeyBoard.setTvsText(code.trim());
                            if (Constants.cust != null) {
                                getGuiderInfoByGuiderCode();
                            }
                        } else if (type == 2) {
                            RequestApi.getInstance().GetGuiderInfoByGuiderId("", code, "", "", callback);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        Intent back = new Intent();
        // Back reports RESULT_CANCELED to the caller.
        setResult(RESULT_CANCELED, back);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields after the base teardown.
        ButterKnife.unbind(this);
    }

    @Override
    protected void onResume() {
        // Page statistics start here and end in onPause, so each visible stretch is counted once.
        super.onResume();
        //百度统计界面
        StatService.onPageStart(this, "邀请码");
    }

    @Override
    protected void onPause() {
        super.onPause();
        //百度统计界面
        StatService.onPageEnd(this, "邀请码");
    }
}
