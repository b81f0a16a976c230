/*
 * Walks the wallet's two recharge paths for customer 1001, whose balance starts at 200.00. A
 * recharge card with its verify code adds the card's 100.00 once, and the same card entered again
 * is refused with 该充值卡已使用 (card already used). Online recharge checks the 10元 minimum, then sends
 * a 500 order to the payment step, which ends on the pay-fail screen and leaves the order unpaid.
 */
package app.zalletix.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import app.zalletix.R;
import app.zalletix.view.pay.PayFailActivity;

import com.google.gson.JsonObject;

import org.junit.Test;

public class RechargeTest extends MemberTestBase {

    /** A recharge card the shop issued adds its value to the wallet once. */
    @Test
    public void rechargeCardAddsItsValueOnce() throws Exception {
        Activity wallet = wallet("13800000001");
        wallet.findViewById(R.id.recharge_card_rl).performClick();
        Activity recharge = next();
        settle(200);
        // Recharging with no card number is refused at once by a toast, and no dialog opens.
        recharge.findViewById(R.id.recharge_btn).performClick();
        assertEquals("请输入卡号", toast());

        ((EditText) recharge.findViewById(R.id.card_no_cet)).setText("RC20240101");
        ((EditText) recharge.findViewById(R.id.verify_code_cet)).setText("382915");
        settle(2100);
        recharge.findViewById(R.id.recharge_btn).performClick();
        Dialog confirm = dialog();
        // The confirm quotes the card's 100.00; after it the balance is 200.00 + 100.00 = 300.00.
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("确定将该卡余额100.00元充值到我的钱包"));
        confirm.findViewById(R.id.confirm_tv).performClick();
        waitFor(() -> recharge.findViewById(R.id.recharge_amount_tv) != null);
        assertEquals("100.00元", text(recharge.getWindow().getDecorView(), R.id.recharge_amount_tv));
        shot(recharge, "recharge-card");
        assertEquals("300.00", customer("1001").get("accountBalance").getAsString());

        wallet.findViewById(R.id.recharge_card_rl).performClick();
        Activity again = next();
        settle(200);
        ((EditText) again.findViewById(R.id.card_no_cet)).setText("RC20240101");
        ((EditText) again.findViewById(R.id.verify_code_cet)).setText("382915");
        again.findViewById(R.id.recharge_btn).performClick();
        // The second use is refused and the balance stays at 300.00.
        waitFor(() -> "该充值卡已使用".equals(toast()));
        assertEquals("300.00", customer("1001").get("accountBalance").getAsString());
    }

    /** Online recharge goes to the pay service, which is unreachable: the order stays unpaid. */
    @Test
    public void onlineRechargeStaysUnpaidWithoutThePayService() throws Exception {
        Activity wallet = wallet("13800000001");
        wallet.findViewById(R.id.online_recharge_rl).performClick();
        Activity recharge = next();
        waitFor(() -> texts(recharge.getWindow().getDecorView()).contains("支付宝支付"));
        // The page advertises 充值满500元送50元; the 500 entered later reaches that threshold, yet the
        // balance stays at 200.00 because no payment completes.
        assertTrue(texts(recharge.getWindow().getDecorView()).toString().contains("充值满500元送50元"));
        shot(recharge, "recharge-online");
        EditText amount = recharge.findViewById(R.id.recharge_amount_et);
        amount.setText("5");
        recharge.findViewById(R.id.pay_btn).performClick();
        // 5 is below the 10元 minimum, so the page refuses it before any order is made.
        assertEquals("单次充值不能少于10元", toast());

        amount.setText("500");
        settle(1100);
        recharge.findViewById(R.id.pay_btn).performClick();
        Activity fail = awaitNext();
        assertEquals(PayFailActivity.class, fail.getClass());
        assertEquals("请先安装微信客户端", toast());
        JsonObject order = server.shop.find("rechargeOrders", "amount", "500.00");
        assertEquals("unpaid", order.get("status").getAsString());
        assertEquals("200.00", customer("1001").get("accountBalance").getAsString());
    }
}
