/*
 * Receives WeChat payment results. initView creates the SDK API with the app ID and passes it the
 * launching intent, and the SDK then calls onResp. A payment response becomes a result code of 0,
 * -2 or -1, with a toast for cancel or failure. The code goes to the callback held by WXPayHelper,
 * and the activity finishes. onNewIntent dispatches again when the running activity gets a new
 * intent.
 */
package app.zalletix.wxapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import app.zalletix.R;
import app.zalletix.core.Constants;
import app.zalletix.sdk.pay.IPayCallBack;
import app.zalletix.sdk.pay.WXPayHelper;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.sylarix.androidframe.common.toast.ToastUtil;

import org.apache.commons.lang.StringUtils;

/**
 * 微信支付回调
 */
public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    private static final String TAG = "WXPayEntryActivity";
    private IWXAPI m_WXApi;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxpay_entry);

        initView();
    }

    private void initView() {
        context = this;
        m_WXApi = WXAPIFactory.createWXAPI(this, Constants.APP_ID);
        m_WXApi.handleIntent(getIntent(), this);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Updates the stored intent so that getIntent returns the new one instead of the first.
        setIntent(intent);
        m_WXApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp p_BaseResp) {
        // 5 为微信支付类型
        if (p_BaseResp.getType() == 5) {
            // Any errCode other than -2 or -1 is reported as 0. For example, errCode -2 shows the
            // cancel toast and passes -2.
            int m_PayResult = 0;
            if (p_BaseResp.errCode == -2) {
                ToastUtil.showToast(context, "您取消了支付");
                m_PayResult = -2;
            }
            if (p_BaseResp.errCode == -1) {
                // Falls back to a fixed message when the SDK returns no error text.
                String reason = (StringUtils.isEmpty(p_BaseResp.errStr)) ? "未返回具体原因" : p_BaseResp.errStr;
                ToastUtil.showToast(context, "支付失败:" + reason);
                m_PayResult = -1;
            }

            //支付状态返回
            IPayCallBack m_IPayCallBack = WXPayHelper.getIPayCallBack();
            // With no callback registered, nobody is told the result, but the activity still
            // closes.
            if (m_IPayCallBack != null) {
                m_IPayCallBack.payCallBack(m_PayResult);
            }
            finish();
        }
    }
}
