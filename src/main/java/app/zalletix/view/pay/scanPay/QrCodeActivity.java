/*
 * Draws a code as a QR image with the screen brightness raised to 200, and puts the earlier
 * brightness back on destroy. The first code comes from the intent. Later codes come from EventBus
 * events carrying a new payment code or customer code, and each is redrawn through refresh. A
 * CloseScanPayEvent or a tap on the layout finishes the page. Registration in initView pairs with
 * unregistration in onDestroy.
 */
package app.zalletix.view.pay.scanPay;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.model.javabean.customer.CustomerCodeBean;
import app.zalletix.model.javabean.pay.ScanPayCodeBean;

import com.alibaba.mobileim.appmonitor.tiptool.DensityUtil;
import com.sylarix.androidframe.Component.ZXingScanner.CreateZxingImage;
import com.sylarix.androidframe.common.system.SystemBrightUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc 二维码界面: the "code" extra as a full-screen QR code, redrawn when the code is renewed.
 */
public class QrCodeActivity extends BaseActivity {

    private ImageView qrCodeIv;
    //未提高屏幕亮度前的亮度值
    private int brightness;
    private String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The full-screen flag is set before the three-argument onCreate sets up the content.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        onCreate(savedInstanceState, R.layout.activity_qr_code, 0);
    }

    @Override
    public void initView() {
        super.initView();
        setFirstLoading(false);
        EventBus.getDefault().register(this);
        // Read before brightness is raised, so onDestroy can restore this value.
        brightness = SystemBrightUtil.getSystemBrightness(this);
        SystemBrightUtil.setBrightness(this, 200);
        qrCodeIv = (ImageView) findViewById(R.id.iv_qr_code);
        findViewById(R.id.linearLayout1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        code = getIntent().getStringExtra("code");
        refresh();
    }

    @Override
    public void initData() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ScanPayCodeBean bean) {
        code = bean.getPaymentCode();
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CustomerCodeBean bean) {
        code = bean.getCustomerCode();
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseScanPayEvent bean) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        SystemBrightUtil.setBrightness(this, brightness);
    }

    private void refresh() {
        // When StringUtils.notBank rejects the code, the image already shown is left unchanged.
        if (StringUtils.notBank(code)) {
            CreateZxingImage codeUtil = new CreateZxingImage();
            // Both sides are 280 dp converted to this screen's pixels.
            codeUtil.setQR_LENGTH(DensityUtil.dip2px(this, 280), DensityUtil.dip2px(this, 280));
            codeUtil.createQRImageWithHint(code, qrCodeIv);
        }
    }
}
