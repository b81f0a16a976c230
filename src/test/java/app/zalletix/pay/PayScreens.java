package app.zalletix.pay;

import android.app.Activity;

import app.zalletix.AppTestBase;
import app.zalletix.center.StringConstantUtils;
import app.zalletix.center.UIHelper;
import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.view.pay.PayNewActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.robolectric.Robolectric;

/** The pay area's screens as their openers start them, and the orders they pay. */
public abstract class PayScreens extends AppTestBase {

    /** An order of the customer waiting for payment, as the check-out page's submit makes it. */
    protected JsonObject unpaidOrder(String customerId, String localItemId, String skuId, int num) {
        JsonObject goods = server.shop.find("goods", "localItemId", localItemId);
        String id = server.shop.newId();
        JsonObject item = new JsonObject();
        item.addProperty("itemOrderId", id + "1");
        item.addProperty("localItemId", localItemId);
        item.addProperty("skuId", skuId);
        item.addProperty("title", goods.get("title").getAsString());
        item.addProperty("price", goods.get("promotionPrice").getAsString());
        item.addProperty("num", num);
        JsonArray items = new JsonArray();
        items.add(item);
        JsonObject order = new JsonObject();
        order.addProperty("orderId", id);
        order.addProperty("orderNo", "20240601" + id);
        order.addProperty("customerId", customerId);
        order.addProperty("storeId", "1");
        order.addProperty("status", StringConstantUtils.ORDER_STATUS_TO_PAY);
        order.add("items", items);
        order.addProperty("payment", String.format(Locale.ROOT, "%.2f", goods.get("promotionPrice").getAsDouble() * num));
        order.addProperty("deliveryType", "1");
        order.addProperty("created", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
        server.shop.list("orders").add(order);
        return order;
    }

    /** A returning customer past the start, which stores the shop's phone rules the code
     * screens read. */
    protected void started(String mobile) throws Exception {
        returningCustomer(mobile);
        launch(app.zalletix.view.login.WelcomeActivity.class);
        waitFor(() -> app.zalletix.utils.SysHelper.getPhoneAreaCodeType(app()) != null);
    }

    protected JsonObject customer(String customerId) {
        return server.shop.find("customers", "customerId", customerId);
    }

    /** The pay screen as the order detail's "pay" opens it (UIHelper.startPayOrder). */
    protected PayNewActivity openPay(JsonObject order) throws Exception {
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        OrderBean bean = new OrderBean();
        bean.setTid(order.get("orderId").getAsString());
        bean.setTaobaoTradeId(order.get("orderNo").getAsString());
        UIHelper.startPayOrder(detail, bean);
        PayNewActivity pay = (PayNewActivity) next();
        waitFor(() -> pay.findViewById(app.zalletix.R.id.tv_amount) != null
                && ((android.widget.TextView) pay.findViewById(app.zalletix.R.id.tv_amount)).getText().toString().startsWith("应付金额"));
        return pay;
    }

    /** The customer (1002, nothing on the wallet) pays a new order with WeChat, which is not
     * installed: the pay screen opens again as the failure page. */
    protected Activity weChatFails(JsonObject[] order) throws Exception {
        loginAs("13800000002");
        customer("1002").addProperty("accountBalance", "0.00");
        order[0] = unpaidOrder("1002", "2008", "31", 1);
        PayNewActivity pay = openPay(order[0]);
        tap(pay, app.zalletix.R.id.iv_wechatpay_select);
        tap(pay, app.zalletix.R.id.tv_pay);
        return awaitNext();
    }

    /** Waits while the app's clock runs (its screens ask again after a delay). */
    protected static void waitElapsing(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        for (int t = 0; t < 150 && !condition.call(); t++) {
            elapse(100);
        }
        if (!condition.call()) {
            throw new AssertionError("timed out waiting");
        }
    }

    protected static android.content.Intent startedIntent() {
        return org.robolectric.Shadows.shadowOf(app()).peekNextStartedActivity();
    }

    /** A user's tap: a moment after the last one, as the screens ignore taps in quick succession. */
    protected static void tap(Activity a, int id) throws Exception {
        settle(600);
        a.findViewById(id).performClick();
    }
}
