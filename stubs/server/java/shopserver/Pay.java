// Part of the shop-server stand-in (see ShopServer): paying an order (collection "orders", status 1
// waiting for payment, 2 cancelled, 3 paid; "paid", "payChannel", "payWallet", "pickCode" once
// paid) from the wallet (customer accountBalance, records "walletRecords" of kind consume), checked
// by the SMS code ("payCodes") or the pay password (customer payPassword: MD5 of the digits); the
// third-party services (WeChat, Alipay, the bank pages) get their parameters but never pay here,
// as no partner app or bank is reachable; the pay result, and paying in store by the payment code
// (customer scanPayOpen, devices "scanPayDevices", codes "paymentCodes", payments "storeOrders").
package shopserver;

import static shopserver.Orders.d;
import static shopserver.Orders.money;
import static shopserver.Orders.now;
import static shopserver.Orders.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public final class Pay {
    private Pay() {
    }

    private static final Random RANDOM = new Random();

    static void register(ShopServer s) {
        s.on("EasySupport.GetBusinessPayMethod", Pay::methods);
        s.on("EasySupport.GetWaitPayOrderInfoByOrderId", Pay::waitPay);
        s.on("EasySupport.GetNewAccountVerifyCode", Pay::sendPayCode);
        s.on("EasySupport.SubmitNewPayOrderByOrderId", Pay::pay);
        s.on("EasySupport.GetOrderStatusByOrderId", c -> {
            JsonObject out = new JsonObject();
            out.addProperty("orderStatus", Orders.status(order(c, c.str("OrderId"))));
            return out;
        });
        s.on("EasySupport.GetPaySuccessInfo", Pay::result);
        s.on("EasySupport.BatchAddShoppingCart", Pay::addToCart);
        s.on("EasySupport.GetCustomerPaymentCode", Pay::paymentCode);
        s.on("EasySupport.GetCustomerPaymentInfo", c -> codePayment(c, "paymentCode", c.str("PaymentCode")));
        s.on("EasySupport.GetCustomerCodePaymentInfo", c -> codePayment(c, "customerCode", c.str("CustomerCode")));
        s.on("EasySupport.GetNewScanCodePayVerifyCode", c -> sendCode(c, "scanPay" + c.str("VerifyCodeType")));
        s.on("EasySupport.SubmitOpenScanCodePay", Pay::openScanPay);
        s.on("EasySupport.SubmitCloseScanCodePay", c -> {
            c.customer().addProperty("scanPayOpen", false);
            return "";
        });
        s.on("EasySupport.SubmitBindNewDevice", c -> {
            JsonObject cust = c.customer();
            checkCode(c, "scanPay2", c.str("VerifyCode"), "001");
            bindDevice(c.shop, cust, c.need("DeviceUniqueIndentify", "设备标识为空"));
            return "";
        });
    }

    // ---- records ----

    private static String id(JsonObject customer) {
        return s(customer, "customerId");
    }

    /** The customer's order named by its id or its number (one not paid in time is cancelled). */
    private static JsonObject order(Call c, String idOrNo) {
        JsonObject byNo = c.shop.find("orders", "orderNo", idOrNo);
        return Orders.order(c, byNo == null ? idOrNo : s(byNo, "orderId"));
    }

    private static long endPay(Shop shop, JsonObject o) {
        return Orders.millis(s(o, "created")) + shop.settings().get("payMinutes").getAsInt() * 60000L;
    }

    /** An order that may still be paid, or the refusal with the status the pay screen reads. */
    private static JsonObject payable(Call c, String idOrNo, String expiredCode) {
        JsonObject o = order(c, idOrNo);
        int st = Orders.status(o);
        if (st == 2) {
            boolean late = s(o, "cancelRemark").startsWith("超时");
            throw new ShopServer.ApiError(late ? expiredCode : "006", late ? "订单已超过支付期限" : "订单已取消");
        }
        if (st != 1) {
            throw new ShopServer.ApiError("003", "订单已支付，请勿重复支付");
        }
        return o;
    }

    private static JsonObject goodsStock(Shop shop, JsonObject item) {
        JsonObject g = shop.find("goods", "localItemId", s(item, "localItemId"));
        if (g != null && g.has("skus")) {
            for (JsonElement e : g.getAsJsonArray("skus")) {
                if (s(e.getAsJsonObject(), "skuId").equals(s(item, "skuId"))) {
                    return e.getAsJsonObject();
                }
            }
        }
        return g;
    }

    // ---- the pay screen ----

    private static Object methods(Call c) {
        payable(c, c.str("OrderId"), "004");
        JsonObject m = c.shop.settings().getAsJsonObject("payMethods").deepCopy();
        m.addProperty("isOpenAccountBalancePwdPay", "1".equals(s(c.shop.settings(), "isOpenAccountBalancePwdPay")));
        return m;
    }

    private static Object waitPay(Call c) {
        JsonObject cust = c.customer();
        JsonObject o = payable(c, c.str("OrderId"), "004");
        int group = GroupOns.ended(c.shop, o);
        if (group == 2) {
            throw new ShopServer.ApiError("006", "拼团已结束");
        }
        double payment = d(o, "payment");
        double balance = d(cust, "accountBalance");
        JsonObject out = new JsonObject();
        out.addProperty("orderNo", s(o, "orderNo"));
        out.addProperty("payment", payment);
        out.addProperty("accountAmount", balance);
        out.addProperty("extraAmount", Math.max(0, payment - balance));
        out.addProperty("endPayTime", Orders.TIME.format(new Date(endPay(c.shop, o))));
        out.addProperty("serverTime", now());
        out.addProperty("isReOpenGroup", group);
        out.addProperty("cashOnDeliveryTips", "");
        return out;
    }

    /** Sends a six-digit code to the customer's phone for that purpose (kept in "payCodes"). */
    private static Object sendCode(Call c, String purpose) {
        JsonObject cust = c.customer();
        JsonObject old = code(c.shop, id(cust), purpose);
        if (old != null) {
            c.shop.list("payCodes").remove(old);
        }
        JsonObject code = new JsonObject();
        code.addProperty("customerId", id(cust));
        code.addProperty("purpose", purpose);
        code.addProperty("code", String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000)));
        code.addProperty("expires", System.currentTimeMillis()
                + c.shop.settings().get("verifyCodeLifeSeconds").getAsLong() * 1000);
        c.shop.list("payCodes").add(code);
        c.message = "验证码已发送";
        return "";
    }

    private static Object sendPayCode(Call c) {
        payable(c, c.str("OrderId"), "002");
        return sendCode(c, "pay");
    }

    private static JsonObject code(Shop shop, String customerId, String purpose) {
        for (JsonElement e : shop.where("payCodes", "customerId", customerId)) {
            if (s(e.getAsJsonObject(), "purpose").equals(purpose)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The code last sent to the customer's phone for the pay screen ("pay") or scan pay
     * ("scanPay1" to open it, "scanPay2" to bind a device), as the SMS shows it; null if none. */
    public static String smsCode(Shop shop, String customerId, String purpose) {
        JsonObject code = code(shop, customerId, purpose);
        return code == null ? null : s(code, "code");
    }

    private static void checkCode(Call c, String purpose, String given, String refusal) {
        JsonObject code = code(c.shop, id(c.customer()), purpose);
        if (code == null || code.get("expires").getAsLong() < System.currentTimeMillis() || !s(code, "code").equals(given)) {
            throw new ShopServer.ApiError(refusal, "验证码错误或已过期");
        }
        c.shop.list("payCodes").remove(code);
    }

    /** Pay types: 4 wallet; 1 WeChat, 2 Alipay, 7 Lakala, 9 net bank, 19 UnionPay; 5, 6, 8, 10
     * and 20 the wallet plus the one before. A wallet part needs the SMS code or the pay password. */
    private static Object pay(Call c) {
        JsonObject cust = c.customer();
        JsonObject o = payable(c, c.str("OrderNo"), "005");
        int group = GroupOns.ended(c.shop, o);
        if (group == 2) {
            throw new ShopServer.ApiError("0014", "拼团已结束");
        }
        int type = c.integer("PayType", 0);
        JsonObject methods = c.shop.settings().getAsJsonObject("payMethods");
        boolean wallet = Arrays.asList(4, 5, 6, 8, 10, 20).contains(type);
        String method = type == 1 || type == 5 ? "isEnableWechatpay" : type == 2 || type == 6 ? "isEnableAlipay"
                : type == 7 || type == 8 ? "isEnableLakalaPay" : type == 9 || type == 10 ? "isEnableOnlineBankPay"
                : type == 19 || type == 20 ? "isEnableUnionPay" : type == 4 ? "isEnableAccountBalance" : "isEnableCashOnDelivery";
        if (!"true".equals(s(methods, method)) && !"1".equals(s(methods, method))
                || wallet && !methods.get("isEnableAccountBalance").getAsBoolean()) {
            throw new ShopServer.ApiError("0012", "暂不支持该支付方式");
        }
        JsonArray available = new JsonArray();
        boolean gone = false;
        for (JsonElement e : o.getAsJsonArray("items")) {
            JsonObject it = e.getAsJsonObject();
            if (d(goodsStock(c.shop, it), "stockNum") < d(it, "num")) {
                gone = true;
            } else {
                JsonObject a = new JsonObject();
                for (String k : new String[]{"localItemId", "skuId", "title", "num"}) {
                    a.addProperty(k, s(it, k));
                }
                a.addProperty("memberPrice", d(it, "price"));
                a.addProperty("picUrl", s(c.shop.find("goods", "localItemId", s(it, "localItemId")), "picUrl"));
                available.add(a);
            }
        }
        if (gone) {
            o.addProperty("status", 2);
            o.addProperty("cancelRemark", "商品库存不足，订单已取消");
            ShopServer.ApiError e = new ShopServer.ApiError("0013", "部分商品已售罄，订单已取消");
            JsonObject r = new JsonObject();
            r.add("availableItemList", available);
            e.result = r;
            throw e;
        }
        double payment = d(o, "payment");
        double balance = d(cust, "accountBalance");
        if (wallet) {
            if (!c.str("AccountBalancePwd").isEmpty()) {
                String md5 = Member.undes(id(cust), c.str("AccountBalancePwd"));
                if (md5 == null) {
                    throw new ShopServer.ApiError("007", "支付密码错误");
                }
                if (!cust.has("payPassword")) {
                    throw new ShopServer.ApiError("007", "您还未设置支付密码");
                }
                if (!s(cust, "payPassword").equalsIgnoreCase(md5)) {
                    throw new ShopServer.ApiError("007", "支付密码错误");
                }
            } else {
                checkCode(c, "pay", c.str("VerifyCode"), "007");
            }
            if (balance <= 0 || type == 4 && balance < payment) {
                throw new ShopServer.ApiError("0010", "余额不足");
            }
        }
        if (group == 1) {
            GroupOns.reopen(c.shop, o);
        }
        if (type == 4) {
            paid(c.shop, cust, o, payment);
            return "";
        }
        // the rest goes to the third party, which pays nothing here: the order stays unpaid
        double rest = wallet ? payment - balance : payment;
        if (type == 1 || type == 2 || type == 5 || type == 6) {
            return thirdPartyParams(c.shop, cust, o, rest);
        }
        return "";
    }

    /** The order is paid from the wallet: balance and stock go down, a consume record is made. */
    private static void paid(Shop shop, JsonObject cust, JsonObject o, double amount) {
        cust.addProperty("accountBalance", money(d(cust, "accountBalance") - amount));
        for (JsonElement e : o.getAsJsonArray("items")) {
            JsonObject stock = goodsStock(shop, e.getAsJsonObject());
            stock.addProperty("stockNum", (int) (d(stock, "stockNum") - d(e.getAsJsonObject(), "num")));
        }
        o.addProperty("status", 3);
        o.addProperty("paid", now());
        o.addProperty("payChannel", "wallet");
        o.addProperty("payWallet", money(amount));
        if ("3".equals(s(o, "deliveryType"))) {
            o.addProperty("pickCode", String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000)));
        }
        JsonObject r = new JsonObject();
        r.addProperty("recordId", shop.newId());
        r.add("customerId", cust.get("customerId"));
        r.addProperty("kind", "consume");
        r.addProperty("title", "订单支付 " + s(o, "orderNo"));
        r.addProperty("money", money(amount));
        r.addProperty("time", now());
        r.addProperty("tradeNo", "T" + System.currentTimeMillis() + shop.newId());
        r.addProperty("orderId", s(o, "orderId"));
        r.addProperty("type", "0");
        shop.list("walletRecords").add(r);
    }

    /** The pay services' parameters, encrypted as OrderPayAction decrypts them: with the shop id,
     * order id, customer id and the mobile's last four digits. */
    private static JsonObject thirdPartyParams(Shop shop, JsonObject cust, JsonObject o, double amount) {
        String shopId = s(shop.settings(), "businessId");
        String mobile = s(cust, "mobile");
        JsonObject order = new JsonObject();
        order.add("orderId", o.get("orderId"));
        order.add("orderNo", o.get("orderNo"));
        order.addProperty("amount", money(amount));
        JsonObject out = Member.payParams(shop, cust, order, shopId + s(o, "orderId") + id(cust) + mobile.substring(mobile.length() - 4));
        out.addProperty("tmallShopId", shopId);
        out.addProperty("storeName", s(shop.settings(), "businessName"));
        return out;
    }

    // ---- the result ----

    /** A paid order's result; while unpaid "001" (the screen asks again), cancelled after a
     * wallet payment "002" with the refund. */
    private static Object result(Call c) {
        JsonArray cards = c.shop.where("customerCards", "orderNo", c.str("OrderNo"));
        if (cards.size() > 0 && s(cards.get(0).getAsJsonObject(), "customerId").equals(id(c.customer()))) {
            return cardResult(c, cards);
        }
        JsonObject o = order(c, c.str("OrderNo"));
        int st = Orders.status(o);
        if (st == 1) {
            throw new ShopServer.ApiError("支付结果确认中");
        }
        if (st == 2) {
            ShopServer.ApiError e = new ShopServer.ApiError(o.has("payWallet") ? "002" : "003", "订单已取消");
            JsonObject r = new JsonObject();
            r.addProperty("orderId", s(o, "orderId"));
            r.addProperty("moneyId", s(o, "moneyId"));
            r.addProperty("refundMoney", s(o, "payWallet"));
            e.result = r;
            throw e;
        }
        JsonObject out = new JsonObject();
        out.addProperty("orderId", s(o, "orderId"));
        out.addProperty("orderNo", s(o, "orderNo"));
        out.addProperty("payment", d(o, "payment"));
        out.addProperty("serverTime", now());
        out.addProperty("storePickedUpCode", s(o, "pickCode"));
        out.addProperty("pointNumTips", "");
        out.addProperty("isCashOnDelivery", "cod".equals(s(o, "payChannel")));
        // a group-on order: the page goes on to its group
        JsonObject group = GroupOns.groupOf(c.shop, o);
        if (group != null) {
            out.addProperty("groupActivityId", s(group, "groupActivityId"));
            out.addProperty("groupDetailId", s(GroupOns.member(group, s(o, "customerId")), "groupDetailId"));
        }
        return out;
    }

    /** A card order (KA…, paid on the hosted card check-out): the validity of the cards it gave. */
    private static Object cardResult(Call c, JsonArray cards) {
        JsonObject out = new JsonObject();
        out.addProperty("orderNo", c.str("OrderNo"));
        out.addProperty("serverTime", now());
        out.addProperty("isCardOrder", true);
        out.addProperty("validDate", s(cards.get(0).getAsJsonObject(), "validDate"));
        return out;
    }

    /** Puts the goods back in the cart ({"ItemIds":[{"itemId","itemCount","skuId"}]}). */
    private static Object addToCart(Call c) {
        JsonObject cust = c.customer();
        int added = 0;
        for (JsonElement e : new JsonParser().parse(c.need("JsonItemIds", "请选择商品")).getAsJsonObject().getAsJsonArray("ItemIds")) {
            JsonObject it = e.getAsJsonObject();
            JsonObject line = null;
            for (JsonElement l : c.shop.where("carts", "customerId", id(cust))) {
                JsonObject cart = l.getAsJsonObject();
                if (s(cart, "localItemId").equals(s(it, "itemId")) && s(cart, "skuId").equals(s(it, "skuId"))) {
                    line = cart;
                }
            }
            if (line == null) {
                line = new JsonObject();
                line.addProperty("customerId", cust.get("customerId").getAsInt());
                line.addProperty("cartId", c.shop.newId());
                line.addProperty("localItemId", s(it, "itemId"));
                line.addProperty("skuId", s(it, "skuId"));
                line.addProperty("num", 0);
                line.addProperty("storeId", s(cust, "storeId"));
                line.addProperty("isChecked", 0);
                c.shop.list("carts").add(line);
            }
            line.addProperty("num", (int) (d(line, "num") + d(it, "itemCount")));
            added++;
        }
        return String.valueOf(added);
    }

    // ---- pay in store by code ----

    private static void bindDevice(Shop shop, JsonObject cust, String device) {
        JsonObject dev = new JsonObject();
        dev.addProperty("customerId", id(cust));
        dev.addProperty("device", device);
        shop.list("scanPayDevices").add(dev);
    }

    /** A new payment code for the device: "001" while the shop has scan pay off, "002" while the
     * customer has not opened it, "003" on a device not yet verified. */
    private static Object paymentCode(Call c) {
        JsonObject cust = c.customer();
        if (!"1".equals(s(c.shop.settings(), "isOpenScanCodePay"))) {
            throw new ShopServer.ApiError("001", "商家未开通扫码付");
        }
        if (!cust.has("scanPayOpen") || !cust.get("scanPayOpen").getAsBoolean()) {
            throw new ShopServer.ApiError("002", "未开通扫码付");
        }
        boolean bound = false;
        for (JsonElement e : c.shop.where("scanPayDevices", "customerId", id(cust))) {
            bound |= s(e.getAsJsonObject(), "device").equals(c.str("DeviceUniqueIndentify"));
        }
        if (!bound) {
            throw new ShopServer.ApiError("003", "当前设备未验证");
        }
        for (JsonElement e : c.shop.where("paymentCodes", "customerId", id(cust))) {
            e.getAsJsonObject().addProperty("valid", false);
        }
        JsonObject code = new JsonObject();
        code.addProperty("customerId", id(cust));
        code.addProperty("paymentCode", "28" + id(cust) + String.format(Locale.ROOT, "%08d", RANDOM.nextInt(100000000)));
        code.addProperty("valid", true);
        c.shop.list("paymentCodes").add(code);
        JsonObject out = new JsonObject();
        out.addProperty("paymentCode", s(code, "paymentCode"));
        out.addProperty("accountAmount", money(d(cust, "accountBalance")));
        out.addProperty("paymentCodeTips", s(c.shop.settings(), "paymentCodeTips"));
        return out;
    }

    private static Object openScanPay(Call c) {
        JsonObject cust = c.customer();
        checkCode(c, "scanPay1", c.str("VerifyCode"), "001");
        cust.addProperty("scanPayOpen", true);
        bindDevice(c.shop, cust, c.need("DeviceUniqueIndentify", "设备标识为空"));
        return "";
    }

    /** The customer whose member code of this or the last minute it is, or null. */
    private static JsonObject member(Shop shop, String code) {
        for (JsonElement e : shop.list("customers")) {
            JsonObject cust = e.getAsJsonObject();
            if (code.equals(Start.memberCode(cust, 0)) || code.equals(Start.memberCode(cust, 1))) {
                return cust;
            }
        }
        return null;
    }

    /** The store's till takes the amount from the wallet of the customer whose payment code (or
     * member code, where the shop has scan pay on) it scanned; the store order it makes is what
     * the code screens then show. */
    public static JsonObject chargeByCode(Shop shop, String code, String storeId, double amount) {
        synchronized (shop) {
            JsonObject paymentCode = shop.find("paymentCodes", "paymentCode", code);
            JsonObject cust = paymentCode != null && paymentCode.get("valid").getAsBoolean()
                    ? shop.find("customers", "customerId", s(paymentCode, "customerId"))
                    : "1".equals(s(shop.settings(), "isOpenScanCodePay")) ? member(shop, code) : null;
            if (cust == null) {
                throw new ShopServer.ApiError("付款码无效");
            }
            String customerId = id(cust);
            if (d(cust, "accountBalance") < amount) {
                throw new ShopServer.ApiError("余额不足");
            }
            cust.addProperty("accountBalance", money(d(cust, "accountBalance") - amount));
            JsonObject o = new JsonObject();
            o.addProperty("recordId", shop.newId());
            o.addProperty("customerId", customerId);
            o.addProperty("storeId", storeId);
            o.addProperty("orderNo", "S" + System.currentTimeMillis());
            o.addProperty("status", "已完成");
            o.addProperty("time", now());
            o.addProperty("consumpMoney", money(amount));
            o.addProperty("accountAmount", money(amount));
            o.addProperty("code", code);
            shop.list("storeOrders").add(o);
            if (paymentCode != null) {
                paymentCode.addProperty("valid", false);
            }
            return o;
        }
    }

    /** The payment the till took with the code: "002" while none (the screen asks again), "001"
     * once the code is no longer valid (the screen gets a new one). */
    private static Object codePayment(Call c, String kind, String code) {
        JsonObject cust = c.customer();
        for (JsonElement e : c.shop.where("storeOrders", "code", code)) {
            JsonObject o = e.getAsJsonObject();
            if (s(o, "customerId").equals(id(cust)) && !o.has("shown")) {
                o.addProperty("shown", true);
                JsonObject out = new JsonObject();
                out.addProperty("payment", s(o, "consumpMoney"));
                out.addProperty("orderNo", s(o, "orderNo"));
                return out;
            }
        }
        JsonObject pc = c.shop.find("paymentCodes", "paymentCode", code);
        if ("paymentCode".equals(kind) && (pc == null || !pc.get("valid").getAsBoolean())) {
            throw new ShopServer.ApiError("001", "付款码已失效");
        }
        throw new ShopServer.ApiError("002", "等待付款");
    }
}
