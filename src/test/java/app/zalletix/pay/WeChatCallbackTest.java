package app.zalletix.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.zalletix.BuildConfig;
import app.zalletix.R;
import app.zalletix.center.StringConstantUtils;
import app.zalletix.view.pay.PayNewActivity;
import app.zalletix.view.pay.paysuccess.PaySucceedActivity;

import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** WeChat hands its pay result to <application id>.wxapi.WXPayEntryActivity,
 * which passes it to the payment in progress. */
public class WeChatCallbackTest extends PayScreens {

    /** The intent WeChat sends back to the app after a payment, with its checksum. */
    private static Intent fromWeChat(int errCode) throws Exception {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=wx5f1e0a3c7d2b9e41";
        Intent intent = new Intent().setClassName(BuildConfig.APPLICATION_ID, BuildConfig.APPLICATION_ID + ".wxapi.WXPayEntryActivity");
        intent.putExtras(extras);
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        intent.putExtra("_mmessage_content", content);
        intent.putExtra("_mmessage_sdkVersion", 0x27000d00);
        intent.putExtra("_mmessage_appPackage", "com.tencent.mm");
        intent.putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 0x27000d00, "com.tencent.mm"));
        return intent;
    }

    private Activity weChatAnswers(int errCode) throws Exception {
        Intent intent = fromWeChat(errCode);
        Class<? extends Activity> entry = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity a = Robolectric.buildActivity(entry, intent).setup().get();
        assertTrue(a.isFinishing());
        return awaitNext();
    }

    /** A cancel in WeChat reopens the pay screen as the failure page; WeChat's "paid" leaves
     * the result page asking the shop, which has not been paid. */
    @Test
    public void weChatResultReachesPayment() throws Exception {
        JsonObject[] made = new JsonObject[1];
        Activity failed = weChatFails(made);
        JsonObject order = made[0];
        assertTrue(failed instanceof PayNewActivity);

        Activity again = weChatAnswers(-2);
        assertEquals("您取消了支付", ShadowToast.getTextOfLatestToast());
        assertTrue(again instanceof PayNewActivity);
        assertEquals(1, again.getIntent().getIntExtra("ORDER_PAY_PARAM_PAGETYPE", 0));

        Activity result = weChatAnswers(0);
        assertTrue(result instanceof PaySucceedActivity);
        waitFor(() -> result.findViewById(R.id.tv_hint).getVisibility() == View.VISIBLE);
        assertEquals(StringConstantUtils.ORDER_STATUS_TO_PAY, order.get("status").getAsInt());
    }

    /** Only the copy under the application id is built: the other package has none. */
    @Test(expected = ClassNotFoundException.class)
    public void oneEntryBuilt() throws Exception {
        Class.forName("app.zalletix.wxapi.WXPayEntryActivity");
    }
}
