/*
 * Receives WeChat payment results for this package, using its own layout. initView creates the SDK
 * API with the app ID and passes it the launching intent, and the SDK then calls onResp. Payment
 * responses become 0, -2 for cancel or -1 for failure, shown by toast and passed to WXPayHelper's
 * callback, after which the activity finishes.
 */
package app.zalletix.zhuhaidutyfree.wxapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import app.zalletix.core.Constants;
import app.zalletix.sdk.pay.IPayCallBack;
import app.zalletix.sdk.pay.WXPayHelper;
import app.zalletix.zhuhaidutyfree.R;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.sylarix.androidframe.common.toast.ToastUtil;

import org.apache.commons.lang.StringUtils;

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
		// Replaces the stored intent so the SDK handles the new one and not the first.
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
			// Codes other than -2 and -1 pass as 0.
			int m_PayResult = 0;
			if (p_BaseResp.errCode == -2) {
				ToastUtil.showToast(context, "您取消了支付");
				m_PayResult = -2;
			}
			if (p_BaseResp.errCode == -1) {
				String reason = (StringUtils.isEmpty(p_BaseResp.errStr)) ? "未返回具体原因" : p_BaseResp.errStr;
				ToastUtil.showToast(context, "支付失败:" + reason);
				m_PayResult = -1;
			}

			//支付状态返回
			IPayCallBack m_IPayCallBack = WXPayHelper.getIPayCallBack();
			// Without a registered callback, the result is only shown by toast, and the activity
			// still finishes.
			if (m_IPayCallBack != null) {
				m_IPayCallBack.payCallBack(m_PayResult);
			}
			finish();
		}
	}
}
