/*
 * Shows a full-screen payment barcode with its digits split into groups of four and an optional
 * tip. The code, a remote image url and the tip come from the launching intent, and EventBus
 * events can later replace them. Both paths call refresh, which formats the digits and either
 * loads the url image or draws a barcode locally. Screen brightness is raised to 200 while the
 * screen is open, and the earlier value is restored in onDestroy, where the bus registration and
 * view bindings are also released.
 */
package app.zalletix.view.pay.scanPay;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.customer.CustomerCodeBean;
import app.zalletix.model.javabean.pay.ScanPayCodeBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.mobileim.appmonitor.tiptool.DensityUtil;
import com.sylarix.androidframe.Component.ZXingScanner.CreateZxingImage;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.system.SystemBrightUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc 条形码界面
 */
public class BarCodeActivity extends BaseActivity {

    //条形码数值文本
    @Bind(R.id.tv_code)
    TextView codeTv;
    //条形码
    @Bind(R.id.iv_barcode)
    ImageView barCodeIv;
    //提示语
    @Bind(R.id.tv_tips)
    TextView tipsTv;
    //未提高屏幕亮度前的亮度值
    private int brightness;
    //条形码数据
    private String paymentCode;
    //条形的url地址
    private String url;
    //是否是一卡通用户
    private boolean isOnceCard;
    //是否是新POS会员
    private boolean isNewPosMember;
    //提示语
    private String paymentCodeTips;
    //条形码数值
    private String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 设置全屏显示
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The full-screen flag is set on the window before the base class builds the screen from
        // the layout.
        onCreate(savedInstanceState, R.layout.activity_bar_code, 0);
    }


    @Override
    public void initView() {
        super.initView();
        setFirstLoading(false);
        EventBus.getDefault().register(this);
        //获取未加亮前的屏幕亮度值
        brightness = SystemBrightUtil.getSystemBrightness(this);
        SystemBrightUtil.setBrightness(this, 200);
        // Binding has to happen before refresh, which writes to codeTv and barCodeIv.
        ButterKnife.bind(this);
        code = getIntent().getStringExtra("code");
         url = getIntent().getStringExtra("url");
        isOnceCard = getIntent().getBooleanExtra("isOnceCard",false);
        paymentCodeTips = getIntent().getStringExtra("paymentCodeTips");
        isNewPosMember = getIntent().getBooleanExtra("isNewPosMember",false);
        // paymentCode, the input for a locally drawn barcode, is only set when no url was passed,
        // because a url shows its own image instead.
        if(StringUtils.isEmpty(url)){
            paymentCode = getIntent().getStringExtra("code");
        }
        refresh();
        // The tip replaces the default text only for one-card users or new POS members, and only
        // when it is not blank.
        if(isOnceCard && StringUtils.notBank(paymentCodeTips)){
            tipsTv.setText(paymentCodeTips);
        }
        if (isNewPosMember && StringUtils.notBank(paymentCodeTips)){
            tipsTv.setText(paymentCodeTips);
        }
    }

    @Override
    public void initData() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ScanPayCodeBean bean){
        code = bean.getPaymentCode();
        url = bean.getBarCodeUrl();
        paymentCode = bean.getPaymentCode();
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CustomerCodeBean bean){
        code = bean.getCustomerCode();
        paymentCode = bean.getCustomerCode();
        refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        SystemBrightUtil.setBrightness(this, brightness);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseScanPayEvent bean){
        finish();
    }


    /**
     * Formats the digits with two spaces after every four; for example "123456789012" has length
     * 12, so count is 3, then 2 because 12 % 4 is 0, and inserts at 8 and then 4 give "1234  5678
     * 9012".
     */
    private void refresh(){

        // 每4位数字之间插入空格显示
        if(StringUtils.notBank(code)) {
            StringBuffer sb = new StringBuffer(code);
            int count = code.length() / 4;
            if (code.length() % 4 == 0) {
                count--;
            }
            // Inserting from the highest offset first keeps the smaller offsets pointing at the
            // original positions.
            for (int i = count; i > 0; i--) {
                sb.insert(i * 4, "  ");
            }
            codeTv.setText(sb.toString());
        }

        if(StringUtils.notBank(url)){
            WelreVioImageLoader.getInstance().loadImage(url, barCodeIv);
        }else{
            CreateZxingImage codeUtil = new CreateZxingImage();
            // The barcode is sized at 525 by 127 dp, converted to pixels for this screen.
            codeUtil.setBAR_LENGTH(DensityUtil.dip2px(this, 525), DensityUtil.dip2px(this, 127));
            codeUtil.createBarCodeWithHint(paymentCode, barCodeIv);
        }
    }

    @OnClick(R.id.linearLayout1)
    public void back(){
        finish();
    }
}
