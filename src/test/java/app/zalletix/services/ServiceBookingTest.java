/*
 * Books and pays for store services as a customer would, through the service detail, booking,
 * order confirmation and payment screens. Each step reaches the next screen through `awaitNext()`,
 * and the results are read back from `server.shop`. The tests cover a failed booking, a full time
 * that is passed over, the checks made when the order is submitted, and the ways to pay. The
 * helpers `hold` and `unpaid` put other bookings into the shop data before a screen loads them, or
 * while a screen is open, so that the server's answer is the one that changes. `tomorrow` waits
 * for both day tabs and times to load before it selects the next day.
 */
package app.zalletix.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.R;
import app.zalletix.model.javabean.storeService.ServiceOrderCheckBean;
import app.zalletix.view.pay.ServicePayNewActivity;
import app.zalletix.view.storeService.ServiceSubscribeSuccessActivity;
import app.zalletix.view.storeService.StoreServiceDetailActivity;
import app.zalletix.view.storeService.order.ServiceOrderListActivity;
import app.zalletix.view.storeService.order.ServiceSubmitOrderActivity;
import app.zalletix.view.storeService.subscribe.ServiceSubscribeActivity;

import com.google.gson.JsonObject;
import com.sylarix.androidframe.utils.json.JsonAnalysis;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import shopserver.Accounts;

/** A service's detail, favourite, and booking a date, time and staff, then paying it. */
public class ServiceBookingTest extends ServicesTestBase {

    @Test
    public void customerBooksAServiceAndPaysFromTheWallet() throws Exception {
        // `startedCustomer` runs the welcome screen first, so the phone rules that the payment
        // code flow reads are already stored.
        startedCustomer("13800000001");
        Intent toDetail = new Intent();
        toDetail.putExtra("serverId", "951");
        StoreServiceDetailActivity detail = open(StoreServiceDetailActivity.class, toDetail);
        await(detail, "专业肌肤检测");
        assertTrue(texts(root(detail)).contains("拱北口岸店"));
        // its share and phone buttons read their words
        assertTrue(texts(root(detail)).containsAll(Arrays.asList("分享", "电话")));

        tap(detail, R.id.collect_rl);
        awaitToast("收藏成功");
        // The favourite is checked on the server side: exactly one favourite row for service 951.
        assertEquals(1, server.shop.where("serviceFavorites", "serviceId", "951").size());

        tap(detail, R.id.buy_btn);
        ServiceSubscribeActivity subscribe = (ServiceSubscribeActivity) awaitNext();
        await(subscribe, "深度检测");
        tap(root(subscribe), "深度检测");
        // Times are listed per day, and `tomorrow` avoids the race described in its own comment.
        tomorrow(subscribe);
        await(subscribe, "14:00");
        tap(root(subscribe), "14:00");
        // The price shows only once a sku and a time are both chosen, so this also waits for the
        // time to be taken.
        await(subscribe, "¥159.00");
        // the staff picker: the second row, 陈美容师, is whole in the list: a touch picks it, 确定 confirms
        touch(await(subscribe, "请选择服务人员"), "请选择服务人员");
        View picker = showing("确定").getWindow().getDecorView();
        touch(picker, "陈美容师");
        touch(picker, "确定");
        await(subscribe, "陈美容师");
        // Sends the chosen sku, time and staff on to the confirmation screen.
        tap(subscribe, R.id.subscribe_tv);

        ServiceSubmitOrderActivity confirm = (ServiceSubmitOrderActivity) awaitNext();
        List<String> shown = texts(root(confirm));
        assertTrue(shown.toString(), shown.contains("深度检测 60分钟"));
        assertTrue(shown.toString(), shown.contains("¥ 159.00"));
        assertTrue(shown.toString(), shown.contains("陈美容师"));
        type(confirm, R.id.service_submit_order_person_name_et, "张三");
        // The button for an order with no deposit submits the order, and the app then opens
        // payment.
        tap(confirm, R.id.service_submit_order_no_dingjin_order);

        ServicePayNewActivity pay = (ServicePayNewActivity) awaitNext();
        await(pay, "应付金额: ¥159.00");
        tap(pay, R.id.send_verify_code_btn);
        // The code is sent through the server, so the test waits until one is recorded for this
        // mobile before reading it back.
        waitFor(() -> Accounts.codeSentTo(server.shop, "", "13800000001") != null);
        type(pay, R.id.verify_code_et, Accounts.codeSentTo(server.shop, "", "13800000001"));
        tap(pay, R.id.pay_btn);

        ServiceSubscribeSuccessActivity success = (ServiceSubscribeSuccessActivity) awaitNext();
        // Customer 1001 already has two orders in the shop data, so index 2 is the order just
        // paid.
        JsonObject order = server.shop.where("serviceOrders", "customerId", "1001").get(2).getAsJsonObject();
        String code = order.getAsJsonArray("codes").get(0).getAsJsonObject().get("serviceCode").getAsString();
        // The success screen shows the new order's first service code, as read from the server.
        await(success, code);
        // Status 3 means paid. The staff chosen, 陈美容师, is stored under person id 502.
        assertEquals(3, order.get("status").getAsInt());
        assertEquals("502", order.getAsJsonArray("persons").get(0).getAsString());
        // The wallet pays the order: 200.00 - 159.00 = 41.00.
        assertEquals("41.00", customer("13800000001").get("accountBalance").getAsString());
    }

    @Test
    public void aTimeTakenByOthersIsFullAndABookingTakenMeanwhileIsRefused() throws Exception {
        String tomorrow = day(1);
        // Both staff, 501 and 502, are held at 10:00 tomorrow by another customer, so that time
        // shows as full.
        hold("97201", "951", tomorrow, "10:00", "501", "502");
        startedCustomer("13800000001");
        Intent toSubscribe = new Intent();
        toSubscribe.putExtra("serviceId", "951");
        ServiceSubscribeActivity subscribe = open(ServiceSubscribeActivity.class, toSubscribe);
        await(subscribe, "基础检测");
        tap(root(subscribe), "基础检测");
        tomorrow(subscribe);
        await(subscribe, "已约满");
        // the full time is passed over: the first free one is chosen
        tap(root(subscribe), "10:00");
        tap(subscribe, R.id.subscribe_tv);
        ServiceSubmitOrderActivity confirm = (ServiceSubmitOrderActivity) awaitNext();
        // The confirmation shows the date with the time 11:00, not the full 10:00.
        assertTrue(texts(root(confirm)).contains(tomorrow + " 11:00"));

        // 11:00 is taken while the confirmation screen is open, so the server refuses the order
        // when it is submitted.
        hold("97202", "951", tomorrow, "11:00", "501", "502");
        tap(confirm, R.id.service_submit_order_no_dingjin_order);
        awaitDialog("所选服务人员该时段已约满，请重新选择");
        // Still only the two earlier orders of customer 1001: the refused booking left no order
        // behind.
        assertEquals(2, server.shop.where("serviceOrders", "customerId", "1001").size());
    }

    @Test
    public void aTimeWithoutStaffHoldsAsManyAsItsCapacity() throws Exception {
        String tomorrow = day(1);
        // One booking for 2 places at 11:00 fills that time, since this service books no staff, so
        // 11:00 shows as full.
        booked("97211", "1003", "955", 3).addProperty("num", 2);
        order("97211").addProperty("time", "11:00");
        startedCustomer("13800000001");
        Intent toSubscribe = new Intent();
        toSubscribe.putExtra("serviceId", "955");
        ServiceSubscribeActivity subscribe = open(ServiceSubscribeActivity.class, toSubscribe);
        await(subscribe, "10ml");
        tap(root(subscribe), "10ml");
        tomorrow(subscribe);
        await(subscribe, "已约满");
        tap(subscribe, R.id.subscribe_tv);
        ServiceSubmitOrderActivity confirm = (ServiceSubmitOrderActivity) awaitNext();
        assertTrue(texts(root(confirm)).contains(tomorrow + " 15:00"));

        // 15:00 is filled the same way after the confirmation opened, so submitting finds too few
        // places left.
        booked("97212", "1003", "955", 3).addProperty("num", 2);
        order("97212").addProperty("time", "15:00");
        tap(confirm, R.id.service_submit_order_no_dingjin_order);
        tap(awaitDialog("该时段可预约名额不足，请选择其他时段").getWindow().getDecorView(), "选择其他时段");
        // Choosing another time from the dialog closes the confirmation screen, which returns the
        // customer to picking a time.
        assertTrue(confirm.isFinishing());
    }

    @Test
    public void aServiceWithoutBookingIsBoughtForItsValidity() throws Exception {
        startedCustomer("13800000001");
        Intent toSubscribe = new Intent();
        toSubscribe.putExtra("serviceId", "952");
        ServiceSubscribeActivity subscribe = open(ServiceSubscribeActivity.class, toSubscribe);
        // Service 952 shows a validity period instead of days and times.
        await(subscribe, "购买后30天内有效");
        tap(root(subscribe), "礼盒包装");
        org.robolectric.RuntimeEnvironment.setQualifiers("+h640dp"); // the order opens on a phone's screen
        tap(subscribe, R.id.subscribe_tv);
        ServiceSubmitOrderActivity confirm = (ServiceSubmitOrderActivity) awaitNext();
        // The validity ends 30 days from today, written in the shop's date format.
        assertTrue(texts(root(confirm)).contains(day(30) + "前有效"));
        android.view.View submit = confirm.findViewById(R.id.no_dingjin_ll);
        int[] at = new int[2];
        submit.getLocationInWindow(at);
        // The submit bar has a height and its bottom lies within the window, so it is not pushed
        // off the phone screen.
        assertTrue(submit.getHeight() > 0 && at[1] + submit.getHeight() <= root(confirm).getHeight());
        tap(confirm, R.id.service_submit_order_no_dingjin_order);
        ServicePayNewActivity pay = (ServicePayNewActivity) awaitNext();
        // The pay screen shows 39.00 as the amount to pay.
        await(pay, "应付金额: ¥39.00");
    }

    @Test
    public void anOrderAskingADepositIsSubmittedByPayingTheDeposit() throws Exception {
        startedCustomer("13800000001");
        // The check's payMode "1", with earnest 10 and balance 29 out of 39.00, makes the
        // confirmation offer to pay a deposit.
        ServiceOrderCheckBean check = JsonAnalysis.getInstance().fromJson("{\"skuInfo\":\"礼盒包装\",\"itemNum\":\"1\","
                + "\"serviceOrderAmount\":\"39.00\",\"orderAmount\":\"39.00\",\"earnestOrderAmount\":\"10\","
                + "\"balanceOrderAmount\":\"29\",\"payMode\":\"1\",\"mobile\":\"13800000001\"}", ServiceOrderCheckBean.class);
        Intent toConfirm = new Intent();
        toConfirm.putExtra("ServiceOrderCheckBean", check);
        toConfirm.putExtra("ServiceId", "952");
        toConfirm.putExtra("SkuId", "9522");
        // Opens the confirmation directly with the check bean, the service id and the sku id,
        // skipping the booking screen.
        ServiceSubmitOrderActivity confirm = open(ServiceSubmitOrderActivity.class, toConfirm);
        tap(root(confirm), "支付定金");
        assertEquals(ServicePayNewActivity.class.getName(), screen(started()));
        // Submitting with a deposit creates the order on the server before the pay screen opens,
        // bringing service 952's orders to 2.
        assertEquals(2, server.shop.where("serviceOrders", "serviceId", "952").size());
    }

    @Test
    public void anUnpaidOrderOfTheServiceIsPaidFirst() throws Exception {
        startedCustomer("13800000001");
        // An unpaid order of the same service already exists, so the server refuses a second
        // booking.
        unpaid("97203", "954");
        Intent toSubscribe = new Intent();
        toSubscribe.putExtra("serviceId", "954");
        ServiceSubscribeActivity subscribe = open(ServiceSubscribeActivity.class, toSubscribe);
        tomorrow(subscribe);
        await(subscribe, "13:00");
        tap(subscribe, R.id.subscribe_tv);
        // The dialog's "查看订单" button leads to the order list, where the unpaid order can be paid.
        tap(awaitDialog("您有该服务的待付款订单，请先完成支付").getWindow().getDecorView(), "查看订单");
        assertEquals(ServiceOrderListActivity.class.getName(), screen(started()));
    }

    @Test
    public void aServiceOfAnotherStoreAsksToSwitchStore() throws Exception {
        // This customer's store does not offer service 951, so the detail screen says so and asks
        // to switch to the store that does.
        loginAs("13800000002");
        Intent toDetail = new Intent();
        toDetail.putExtra("serverId", "951");
        StoreServiceDetailActivity detail = open(StoreServiceDetailActivity.class, toDetail);
        await(detail, "当前门店不支持该服务");
        awaitDialog("当前门店暂不提供该服务，请切换至拱北口岸店");
    }

    @Test
    public void aWrongCodeIsRefusedWeChatLeavesTheOrderUnpaidAndThePayPasswordPays() throws Exception {
        startedCustomer("13800000001");
        unpaid("97204", "954");
        Intent toPay = new Intent();
        toPay.putExtra("OrderId", "97204");
        toPay.putExtra("PayMode", "1");
        ServicePayNewActivity pay = open(ServicePayNewActivity.class, toPay);
        await(pay, "应付金额: ¥129.00");
        tap(pay, R.id.send_verify_code_btn);
        waitFor(() -> Accounts.codeSentTo(server.shop, "", "13800000001") != null);
        // A code other than the one sent, here "000000", is refused with a toast, and nothing is
        // paid.
        type(pay, R.id.verify_code_et, "000000");
        tap(pay, R.id.pay_btn);
        awaitToast("短信验证码错误或已失效");

        tap(pay, R.id.other_cb);
        // each way to pay reads its name beside its mark
        assertTrue(texts(root(pay)).containsAll(Arrays.asList("支付宝支付", "微信支付")));
        // WeChat is chosen after the other ways to pay are opened with `other_cb`. Its payment
        // fails here.
        tap(pay, R.id.wechat_select_iv);
        tap(pay, R.id.pay_btn);
        awaitToast("支付失败");
        // After the failed WeChat payment the order keeps status 1 and the balance stays at
        // 200.00.
        assertEquals(1, order("97204").get("status").getAsInt());
        assertEquals("200.00", customer("13800000001").get("accountBalance").getAsString());

        // The stored pay password is the lower-case hex MD5 of the digits, as `md5` builds it.
        customer("13800000001").addProperty("payPassword", md5("246810"));
        // A fresh pay screen reads the customer again, now with a pay password set.
        ServicePayNewActivity again = open(ServicePayNewActivity.class, toPay);
        await(again, "应付金额: ¥129.00");
        // one of SMS code and pay password shows at a time
        assertFalse(again.findViewById(R.id.balance_psw_et).isShown());
        tap(root(again), "使用支付密码");
        assertFalse(again.findViewById(R.id.verify_code_et).isShown());
        type(again, R.id.balance_psw_et, "246810");
        tap(again, R.id.pay_btn);
        // Paying with the pay password needs no SMS code. The order turns to status 3, and 200.00
        // - 129.00 leaves 71.00.
        assertEquals(ServiceSubscribeSuccessActivity.class.getName(), screen(started()));
        assertEquals(3, order("97204").get("status").getAsInt());
        assertEquals("71.00", customer("13800000001").get("accountBalance").getAsString());
    }

    /** Another customer's paid booking holding that time and staff. */
    private void hold(String orderId, String serviceId, String date, String time, String... persons) {
        // A paid booking by customer 1003 that takes the places asked for.
        JsonObject o = booked(orderId, "1003", serviceId, 3);
        o.addProperty("date", date);
        o.addProperty("time", time);
        // The number of places equals the number of staff held, so 2 staff fill 2 places.
        o.addProperty("num", persons.length);
        for (String p : persons) {
            o.getAsJsonArray("persons").add(p);
        }
    }

    /** The customer's booking of tomorrow 13:00, waiting for payment. */
    private void unpaid(String orderId, String serviceId) {
        // Status 1 with staff 502, at the time `booked` sets, which is tomorrow 13:00.
        booked(orderId, "1001", serviceId, 1).getAsJsonArray("persons").add("502");
    }

    private static String md5(String text) throws Exception {
        StringBuilder out = new StringBuilder();
        // Each byte becomes two lower-case hex digits, so the 16-byte digest gives a 32-character
        // string.
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            out.append(String.format("%02x", b));
        }
        return out.toString();
    }

    /** Turns to tomorrow once today's times have come, as a customer does (the two answers may
     * otherwise come back in either order, and today's would then stand under tomorrow's tab). */
    private static void tomorrow(ServiceSubscribeActivity subscribe) throws Exception {
        TabLayout days = subscribe.findViewById(R.id.sliding_tabs);
        RecyclerView times = subscribe.findViewById(R.id.time_rv);
        // Seven day tabs and at least one time must both be loaded before the second tab,
        // tomorrow, is selected.
        waitFor(() -> days.getTabCount() == 7 && times.getAdapter().getItemCount() > 0);
        days.getTabAt(1).select();
    }
}
