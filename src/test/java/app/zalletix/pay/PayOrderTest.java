package app.zalletix.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.StringConstantUtils;
import app.zalletix.model.javabean.H5.WebPageBean;
import app.zalletix.view.H5.U1CityWebViewActivity;
import app.zalletix.view.MainActivity;
import app.zalletix.view.customView.ProductListDialog;
import app.zalletix.view.order.orderDetail.OrderDetailNewActivity;
import app.zalletix.view.pay.PayNewActivity;
import app.zalletix.view.pay.paysuccess.PaySucceedActivity;
import app.zalletix.view.shopcart.ShopCartActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sylarix.androidframe.common.text.encode.MD5Util;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.Pay;

/** Paying an order on the pay screen; only the wallet pays. */
public class PayOrderTest extends PayScreens {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The wallet covers the order: the SMS code the stand-in sent pays it, the balance goes
     * down and the result page shows the paid order. */
    @Test
    public void payFromWalletWithSmsCode() throws Exception {
        loginAs("13800000001");
        customer("1001").addProperty("accountBalance", "1000.00");
        JsonObject order = unpaidOrder("1001", "2007", "28", 2);
        PayNewActivity pay = openPay(order);
        assertEquals("应付金额: ¥640.00", text(pay, R.id.tv_amount));
        assertEquals("当前余额: ¥1000.00", text(pay, R.id.tv_balance_amount));
        assertEquals(View.VISIBLE, pay.findViewById(R.id.rlyt_verification_code).getVisibility());

        tap(pay, R.id.tv_pay);
        assertEquals("请输入短信验证码", ShadowToast.getTextOfLatestToast());

        tap(pay, R.id.btn_send_verify_code);
        waitFor(() -> Pay.smsCode(server.shop, "1001", "pay") != null);
        ((EditText) pay.findViewById(R.id.et_verify_code)).setText("000000".equals(Pay.smsCode(server.shop, "1001", "pay")) ? "111111" : "000000");
        tap(pay, R.id.tv_pay);
        waitFor(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(StringConstantUtils.ORDER_STATUS_TO_PAY, order.get("status").getAsInt());

        ((EditText) pay.findViewById(R.id.et_verify_code)).setText(Pay.smsCode(server.shop, "1001", "pay"));
        tap(pay, R.id.tv_pay);
        Activity result = awaitNext();
        assertTrue(result instanceof PaySucceedActivity);
        assertEquals(StringConstantUtils.ORDER_STATUS_TO_SEND, order.get("status").getAsInt());
        assertEquals("360.00", customer("1001").get("accountBalance").getAsString());
        waitFor(() -> texts(result.getWindow().getDecorView()).contains("订单编号：" + order.get("orderNo").getAsString()));
        assertTrue(texts(result.getWindow().getDecorView()).contains("订单金额：¥640.00"));
        org.robolectric.Shadows.shadowOf(app()).clearNextStartedActivities();
        tap(result, R.id.btn_order_pay_succeed);
        android.content.Intent detail = org.robolectric.Shadows.shadowOf(app()).getNextStartedActivity();
        assertEquals(OrderDetailNewActivity.class.getName(), detail.getComponent().getClassName());
    }

    /** The pay password: a wrong one is refused, the right one pays; a wallet short of the
     * amount cannot pay it alone. */
    @Test
    public void payWithPayPassword() throws Exception {
        loginAs("13800000001");
        customer("1001").addProperty("payPassword", MD5Util.encrypt("135790"));
        JsonObject order = unpaidOrder("1001", "2004", "", 1);
        PayNewActivity pay = openPay(order);
        // 368.00 on a wallet of 200.00: the wallet pays a part, the rest goes to a third party
        assertEquals("¥200.00", text(pay, R.id.tv_balance_pay2));
        assertEquals("¥168.00", text(pay, R.id.tv_other_pay_amount));

        customer("1001").addProperty("accountBalance", "500.00");
        pay = openPay(order);
        tap(pay, R.id.tv_switch_vefication_code);
        assertEquals(View.VISIBLE, pay.findViewById(R.id.rlyt_use_balance_password).getVisibility());
        ((EditText) pay.findViewById(R.id.et_balance_pwd)).setText("123456");
        tap(pay, R.id.tv_pay);
        waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(StringConstantUtils.ORDER_STATUS_TO_PAY, order.get("status").getAsInt());

        ((EditText) pay.findViewById(R.id.et_balance_pwd)).setText("135790");
        tap(pay, R.id.tv_pay);
        assertNotNull(awaitNext());
        assertEquals(StringConstantUtils.ORDER_STATUS_TO_SEND, order.get("status").getAsInt());
        assertEquals("132.00", customer("1001").get("accountBalance").getAsString());
        JsonObject record = server.shop.find("walletRecords", "orderId", order.get("orderId").getAsString());
        assertEquals("368.00", record.get("money").getAsString());
    }

    /** WeChat and Alipay find no app to pay with: the order stays unpaid and the pay screen
     * opens again as the failure page. */
    @Test
    public void thirdPartyStaysUnpaid() throws Exception {
        JsonObject[] made = new JsonObject[1];
        Activity again = weChatFails(made);
        JsonObject order = made[0];
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertTrue(again instanceof PayNewActivity);
        assertEquals(1, again.getIntent().getIntExtra("ORDER_PAY_PARAM_PAGETYPE", 0));
        waitFor(() -> text(again, R.id.toolbar_title).equals("支付失败"));
        assertTrue(texts(again.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("订单支付失败", "¥255.00")));

        tap(again, R.id.iv_alipay_select);
        tap(again, R.id.tv_pay);
        Activity third = awaitNext();
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(third instanceof PayNewActivity);
        assertEquals(StringConstantUtils.ORDER_STATUS_TO_PAY, order.get("status").getAsInt());
        assertEquals("0.00", customer("1002").get("accountBalance").getAsString());
    }

    /** Goods sold out since the order was made: paying is refused, the goods still there are
     * offered and go back into the cart. */
    @Test
    public void soldOutGoodsBackToCart() throws Exception {
        loginAs("13800000001");
        customer("1001").addProperty("accountBalance", "1000.00");
        JsonObject order = unpaidOrder("1001", "2004", "", 1);
        JsonObject other = unpaidOrder("1001", "2008", "31", 1);
        server.shop.list("orders").remove(other);
        order.getAsJsonArray("items").addAll(other.getAsJsonArray("items"));
        order.addProperty("payment", "623.00");
        PayNewActivity pay = openPay(order);
        server.shop.find("goods", "localItemId", "2008").getAsJsonArray("skus").get(0).getAsJsonObject().addProperty("stockNum", 0);
        tap(pay, R.id.btn_send_verify_code);
        waitFor(() -> Pay.smsCode(server.shop, "1001", "pay") != null);
        ((EditText) pay.findViewById(R.id.et_verify_code)).setText(Pay.smsCode(server.shop, "1001", "pay"));
        tap(pay, R.id.tv_pay);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ProductListDialog);
        View list = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        settle(300);
        assertTrue(texts(list).contains("雅诗身体乳 200ml"));
        assertFalse(texts(list).contains("雅诗哑光口红"));
        assertEquals(StringConstantUtils.ORDER_STATUS_CANCEL, order.get("status").getAsInt());

        list.findViewById(R.id.product_list_btn_tv).performClick();
        waitFor(() -> startedIntent() != null);
        assertEquals(ShopCartActivity.class.getName(), startedIntent().getComponent().getClassName());
        boolean back = false;
        for (com.google.gson.JsonElement e : server.shop.where("carts", "customerId", "1001")) {
            back |= e.getAsJsonObject().get("localItemId").getAsString().equals("2004");
        }
        assertTrue(back);
        assertEquals("1000.00", customer("1001").get("accountBalance").getAsString());
    }

    /** Net bank pays on the bank's own page, which the app opens for the order; nothing is
     * paid until the bank is. */
    @Test
    public void netBankOpensBankPage() throws Exception {
        loginAs("13800000002");
        customer("1002").addProperty("accountBalance", "0.00");
        JsonObject order = unpaidOrder("1002", "2007", "28", 1);
        Activity bank = payByNetBank(order);
        assertTrue(bank instanceof U1CityWebViewActivity);
        WebPageBean page = (WebPageBean) bank.getIntent().getSerializableExtra("WEB_PAGE_BEAN");
        assertTrue(page.getWebPageUrl(), page.getWebPageUrl().contains("/pay/bank/pay?tradeId=" + order.get("orderId").getAsString()));
        assertEquals(StringConstantUtils.ORDER_STATUS_TO_PAY, order.get("status").getAsInt());
    }

    private Activity payByNetBank(JsonObject order) throws Exception {
        PayNewActivity pay = openPay(order);
        tap(pay, R.id.iv_onlinebankpay_select);
        tap(pay, R.id.tv_pay);
        return awaitNext();
    }

    /** Back on the bank's page of the unpaid order asks 确定取消支付？ and leaves the page open. */
    @Test
    public void backOnBankPageAsksToCancelThePay() throws Exception {
        loginAs("13800000002");
        customer("1002").addProperty("accountBalance", "0.00");
        JsonObject order = unpaidOrder("1002", "2007", "28", 1);
        Activity bank = payByNetBank(order);
        waitFor(() -> ((WebPageBean) org.robolectric.util.ReflectionHelpers.getField(bank, "webPageBean")).getWebPageType() == WebPageBean.WEB_NET_BANK_PAY_PAGE);
        bank.onBackPressed();
        showing("确定取消支付？");
        assertFalse(bank.isFinishing());
        assertEquals(StringConstantUtils.ORDER_STATUS_TO_PAY, order.get("status").getAsInt());
    }

    /** A group order whose activity is over: its pay screen, from 待付款's 付款, says 拼团已结束, whose
     * 确定 cancels the order and goes home. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void endedGroupActivityCancelsTheOrder() throws Exception {
        JsonObject order = groupOrder();
        server.shop.find("groupActivities", "groupActivityId", "8001").addProperty("endTime", "2020-01-01 10:00:00");
        payFromOrders(order);
        touch(showing("拼团已结束").getWindow().getDecorView(), "确定");
        assertEquals(MainActivity.class.getName(), awaitStarted().getComponent().getClassName());
        waitFor(() -> order.get("status").getAsInt() == StringConstantUtils.ORDER_STATUS_CANCEL);
    }

    /** A group order whose group failed while its activity runs: 付款 asks first (取消 / 重新开团), and
     * 重新开团 pays the order with the customer the colonel of a new group of the activity. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void failedGroupStartsANewOne() throws Exception {
        JsonObject order = groupOrder();
        PayNewActivity pay = failedGroupPay(order, "2000.00");
        tap(pay, R.id.btn_send_verify_code);
        waitFor(() -> Pay.smsCode(server.shop, "1002", "pay") != null);
        ((EditText) pay.findViewById(R.id.et_verify_code)).setText(Pay.smsCode(server.shop, "1002", "pay"));
        tap(pay, R.id.tv_pay);
        touch(showing("拼团失败，是否重新开团？").getWindow().getDecorView(), "重新开团");
        waitFor(() -> order.get("status").getAsInt() == StringConstantUtils.ORDER_STATUS_TO_SEND);
        JsonArray groups = server.shop.list("groups");
        JsonObject group = groups.get(groups.size() - 1).getAsJsonObject();
        assertEquals("8001", group.get("groupActivityId").getAsString());
        JsonObject colonel = group.getAsJsonArray("members").get(0).getAsJsonObject();
        assertEquals("1002", colonel.get("customerId").getAsString());
        assertEquals(order.get("orderId"), colonel.get("orderId"));
    }

    /** The activity ends while 付款 asks: 重新开团 is refused with 拼团已结束 and starts no group. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void activityEndingWhileAskedRefusesThePayment() throws Exception {
        int groups = server.shop.list("groups").size();
        JsonObject order = groupOrder();
        PayNewActivity pay = failedGroupPay(order, "0.00");
        tap(pay, R.id.iv_wechatpay_select);
        tap(pay, R.id.tv_pay);
        Dialog ask = showing("重新开团");
        server.shop.find("groupActivities", "groupActivityId", "8001").addProperty("endTime", "2020-01-01 10:00:00");
        touch(ask.getWindow().getDecorView(), "重新开团");
        showing("拼团已结束");
        assertEquals(groups, server.shop.list("groups").size());
        assertEquals(StringConstantUtils.ORDER_STATUS_TO_PAY, order.get("status").getAsInt());
    }

    /** Customer 1002's order of 香奈五号香水 100ml in their group 8101 of the activity 8001. */
    private JsonObject groupOrder() {
        loginAs("13800000002");
        JsonObject order = unpaidOrder("1002", "2005", "27", 1);
        server.shop.find("groups", "groupId", "8101").getAsJsonArray("members").get(0).getAsJsonObject()
                .add("orderId", order.get("orderId"));
        return order;
    }

    /** The order's pay screen (from 待付款) after its group failed while the activity runs, the
     * wallet holding that much. */
    private PayNewActivity failedGroupPay(JsonObject order, String balance) throws Exception {
        server.shop.find("groups", "groupId", "8101").addProperty("endTime", "2020-01-01 10:00:00");
        customer("1002").addProperty("accountBalance", balance);
        PayNewActivity pay = payFromOrders(order);
        waitFor(() -> text(pay, R.id.tv_amount).equals("应付金额: ¥1180.00"));
        return pay;
    }

    /** The me tab's 待付款, then the order's 付款: its pay screen. */
    private static PayNewActivity payFromOrders(JsonObject order) throws Exception {
        MainActivity main = launch(MainActivity.class);
        pickTab(main, "会员");
        waitFor(() -> text(main.getWindow().getDecorView(), "待付款") != null);
        touch(main.getWindow().getDecorView(), "待付款");
        View list = awaitNext().getWindow().getDecorView();
        String amount = "订单金额：¥" + order.get("payment").getAsString();
        waitFor(() -> text(list, amount) != null);
        touch((View) text(list, amount).getParent(), "付款");
        return (PayNewActivity) awaitNext();
    }
}
