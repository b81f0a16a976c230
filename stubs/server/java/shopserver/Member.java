// Part of the shop-server stand-in (see ShopServer): the member centre. The me tab's summary, the
// wallet (customer accountBalance, records "walletRecords"), online recharge orders
// ("rechargeOrders", paid only by the third-party services, which stay unreachable), recharge cards
// ("rechargeCards", each adds its value once), the wallet's pay password (customer payPassword, the
// MD5 the app sends; codes in "payPasswordCodes"), member levels ("levels", with their privileges
// and gift packs), paid membership ("svipOrders"), the profile, and favourites of goods ("favors"),
// dynamics ("dynamicFavors" of the found area's "dynamics"), brands ("brandFavors") and store services
// ("serviceFavorites" of "services", kept by the services area). Points change through
// Points.add, coupons are issued through Coupons.issue.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.function.UnaryOperator;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class Member {
    private Member() {
    }

    /** Registers the member centre, coupons and points. */
    static void register(ShopServer s) {
        Coupons.register(s);
        Points.register(s);
        s.on("EasySupport.GetCustomerMineInfo", Member::mineInfo);
        s.on("EasySupport.GetPackageByLevelList", c -> packages(c.shop, c.integer("VIPLevel", 0)));
        s.on("EasySupport.GetCustomerWallet", Member::wallet);
        s.on("EasySupport.GetAccountConsumptionList", c -> walletRecords(c, "consume", "acountConsumptionList"));
        s.on("EasySupport.GetRechargeAccountList", c -> walletRecords(c, "recharge", "rechargeAccountList"));
        s.on("EasySupport.GetOnlineRechargeInfo", Member::onlineRechargeInfo);
        s.on("EasySupport.SubmitPayOnlineRecharge", Member::submitOnlineRecharge);
        s.on("EasySupport.GetRechargeSuccessInfo", Member::rechargeResult);
        s.on("EasySupport.GetRechargeableCardInfo", c -> {
            JsonObject out = new JsonObject();
            out.addProperty("cardBalance", money(card(c).get("amount").getAsDouble()));
            return out;
        });
        s.on("EasySupport.SubmitRechargeableCardToAccountBalance", Member::useCard);
        s.on("EasySupport.GetModifyAccountBalancePwdVerifyCode", Member::sendPayPasswordCode);
        s.on("EasySupport.SubmitModifyAccountBalancePwd", Member::setPayPassword);
        s.on("EasySupport.GetUpdateCustomerPrivilegeInfo", Member::privileges);
        s.on("EasySupport.SubmitUpdateLevelByPoint", Member::levelByPoint);
        s.on("EasySupport.SubmitPaySVIPRecharge", Member::paySvip);
        s.on("EasySupport.GetPaySVIPSuccessInfo", Member::svipResult);
        s.on("EasySupport.SubmitSVIPGiftItem", Member::svipGift);
        s.on("EasySupport.GetCustomerInfo", Member::profile);
        s.on("EasySupport.UpdateCustomerInfo", Member::updateProfile);
        s.on("EasySupport.GetNewCustomerFavorList", Member::goodsFavors);
        s.on("EasySupport.GetDynamicFavorList", c -> favors(c, "dynamicFavors", "dynamics", "dynamicId", "dynamicList",
                d -> Found.feedItem(c.shop, d, c.customer())));
        s.on("EasySupport.GetBrandFavorList", c -> favors(c, "brandFavors", "brands", "brandId", "brandList", b -> b));
        s.on("EasySupport.GetServiceFavorList", c -> favors(c, "serviceFavorites", "services", "serviceId", "serviceList", v -> v));
    }

    static String id(JsonObject customer) {
        return customer.get("customerId").getAsString();
    }

    static boolean owns(JsonObject record, JsonObject customer) {
        return record.has("customerId") && record.get("customerId").getAsString().equals(id(customer));
    }

    /** The records of the collection that belong to the customer, newest first. */
    static JsonArray ofCustomer(Shop shop, String name, JsonObject customer) {
        JsonArray out = new JsonArray();
        for (JsonElement e : shop.list(name)) {
            if (owns(e.getAsJsonObject(), customer)) {
                out.add(e);
            }
        }
        JsonArray reversed = new JsonArray();
        for (int i = out.size() - 1; i >= 0; i--) {
            reversed.add(out.get(i));
        }
        return reversed;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static int number(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
    }

    static double balance(JsonObject customer) {
        return customer.get("accountBalance").getAsDouble();
    }

    static JsonObject level(Shop shop, int vipLevel) {
        return shop.find("levels", "vipLevel", String.valueOf(vipLevel));
    }

    /** A paid membership still valid, or null. */
    static JsonObject svip(Shop shop, JsonObject customer) {
        String today = now().substring(0, 10);
        for (JsonElement e : ofCustomer(shop, "svipOrders", customer)) {
            JsonObject o = e.getAsJsonObject();
            if ("paid".equals(text(o, "status")) && text(o, "validDate").compareTo(today) >= 0) {
                return o;
            }
        }
        return null;
    }

    private static JsonObject settings(Shop shop) {
        return shop.settings();
    }

    private static Object mineInfo(Call c) {
        Shop shop = c.shop;
        JsonObject cust = c.customer();
        JsonObject set = settings(shop);
        JsonObject out = new JsonObject();
        out.addProperty("businessId", text(set, "businessId"));
        out.addProperty("businessName", text(set, "businessName"));
        out.addProperty("storeId", text(cust, "storeId"));
        out.addProperty("guiderId", text(cust, "guiderId"));
        JsonObject guider = shop.find("guiders", "guiderId", text(cust, "guiderId"));
        if (guider != null) {
            out.addProperty("guiderNick", text(guider, "guiderNick"));
            out.addProperty("guiderLogo", text(guider, "guiderLogo"));
        }
        IM.guiderIMParams(Accounts.profile(shop, cust), out);
        out.addProperty("nickName", text(cust, "userNick"));
        out.addProperty("logo", text(cust, "customerLogo"));
        out.addProperty("isOpenBrandFilter", text(set, "isOpenBrandFilter"));
        out.addProperty("isOpenWallet", number(set, "isOpenWallet"));
        out.addProperty("accountAmount", balance(cust));
        out.addProperty("pointNum", text(cust, "point"));
        out.addProperty("couponNum", String.valueOf(Coupons.current(shop, cust, 0).size()));
        JsonArray cards = ofCustomer(shop, "customerCards", cust);
        out.addProperty("isHasBuyCard", cards.size() > 0 ? 1 : 0);
        int usable = 0;
        for (JsonElement e : cards) {
            usable += Cards.usable(e.getAsJsonObject()) ? 1 : 0;
        }
        // counted as my cards lists them: the usable ones
        out.addProperty("cardNum", String.valueOf(usable));
        // counted as my services lists them: those still to be used
        int services = 0;
        for (JsonObject o : Services.ordersOf(c)) {
            services += Services.toUse(o) ? 1 : 0;
        }
        out.addProperty("serviceNum", String.valueOf(services));
        int vipLevel = number(cust, "vipLevel");
        JsonObject level = level(shop, vipLevel);
        out.addProperty("currentVIPLevel", vipLevel);
        out.addProperty("currentVIPLevelRemark", level == null ? "" : text(level, "name"));
        JsonObject svip = svip(shop, cust);
        out.addProperty("isSVIP", svip != null);
        out.addProperty("svipName", text(set, "svipName"));
        out.addProperty("svipPrivilegeLabel", text(set, "svipPrivilegeLabel"));
        out.addProperty("svipLabel", svip == null ? "" : text(set, "svipName"));
        if (svip != null && !svip.get("giftClaimed").getAsBoolean()) {
            out.addProperty("svipOrderId", text(svip, "orderId"));
            out.addProperty("svipGiftTips", text(set, "svipGiftTips"));
        }
        boolean send = svip != null && set.has("isOpenSVIPSend") && set.get("isOpenSVIPSend").getAsBoolean();
        out.addProperty("isOpenSVIPSend", send);
        if (send) {
            out.addProperty("sendCouponAmount", text(set, "sendCouponAmount"));
            out.addProperty("sendCouponAmountTips", text(set, "sendCouponAmountTips"));
        }
        out.addProperty("isOpenSendPoint", number(set, "isOpenSendPoint"));
        out.addProperty("downLoadPointNum", number(set, "downLoadPointNum"));
        out.addProperty("isOpenCustomerService", set.has("isOpenStoreService") && set.get("isOpenStoreService").getAsBoolean());
        out.addProperty("isOpenBusinessActivity", set.has("isOpenBusinessActivity") && set.get("isOpenBusinessActivity").getAsBoolean());
        // order states as the orders area keeps them: 1 to pay, 3 to ship, 5 shipped, 6 completed
        int[] orders = new int[7];
        int toEvaluate = 0;
        for (JsonElement e : ofCustomer(shop, "orders", cust)) {
            JsonObject o = e.getAsJsonObject();
            int status = Orders.status(o);
            if (status > 0 && status < orders.length) {
                orders[status]++;
            }
            for (JsonElement it : status == 6 ? Orders.items(o) : new JsonArray()) {
                String id = text(it.getAsJsonObject(), "itemOrderId");
                if (shop.find("evaluations", "itemOrderId", id) == null
                        && Orders.returned(shop, id) < number(it.getAsJsonObject(), "num")) {
                    toEvaluate++;
                }
            }
        }
        out.addProperty("waitBuyerPayNum", orders[1]);
        out.addProperty("waitSellerSendGoodsNum", orders[3]);
        out.addProperty("waitBuyerConfirmGoodsNum", orders[5]);
        out.addProperty("unEvaluationItemNum", toEvaluate);
        out.addProperty("returnGoodsNum", ofCustomer(shop, "refunds", cust).size());
        int unread = 0;
        for (JsonElement e : ofCustomer(shop, "messages", cust)) {
            unread += "1".equals(text(e.getAsJsonObject(), "readed")) ? 0 : 1;
        }
        out.addProperty("unReadSystemMsg", unread);
        return out;
    }

    /** The gift packs of a level: coupons (type 1) and points (type 0). */
    static JsonObject packages(Shop shop, int vipLevel) {
        JsonObject level = level(shop, vipLevel);
        JsonArray list = new JsonArray();
        if (level != null) {
            for (JsonElement e : level.getAsJsonArray("gifts")) {
                JsonObject g = e.getAsJsonObject();
                JsonObject b = new JsonObject();
                b.addProperty("type", number(g, "type"));
                b.addProperty("title", text(g, "title"));
                b.addProperty("summary", text(g, "summary"));
                b.addProperty("picUrl", text(g, "picUrl"));
                list.add(b);
            }
        }
        if (list.size() == 0) {
            throw new ShopServer.ApiError("该等级暂无礼包");
        }
        JsonObject out = new JsonObject();
        out.addProperty("currentVIPLevel", vipLevel);
        out.add("packageList", list);
        return out;
    }

    private static Object wallet(Call c) {
        JsonObject cust = c.customer();
        JsonObject set = settings(c.shop);
        JsonObject out = new JsonObject();
        out.addProperty("accountAmount", money(balance(cust)));
        for (String key : new String[]{"accountBalanceTips", "isOpenAccountBalancePwdPay", "isOpenOnlineRecharge",
                "isOpenRechargeableCard", "isOpenScanCodePay"}) {
            out.addProperty(key, text(set, key));
        }
        return out;
    }

    private static Object walletRecords(Call c, String kind, String listKey) {
        JsonArray mine = new JsonArray();
        for (JsonElement e : ofCustomer(c.shop, "walletRecords", c.customer())) {
            if (kind.equals(text(e.getAsJsonObject(), "kind"))) {
                mine.add(e);
            }
        }
        JsonArray page = c.page(mine);
        JsonObject out = new JsonObject();
        out.add(listKey, page);
        out.addProperty("total", mine.size());
        return out;
    }

    private static void walletRecord(Shop shop, JsonObject cust, String kind, String title, double money, JsonObject extra) {
        JsonObject r = extra == null ? new JsonObject() : extra;
        r.addProperty("recordId", shop.newId());
        r.add("customerId", cust.get("customerId"));
        r.addProperty("kind", kind);
        r.addProperty("title", title);
        r.addProperty("money", money(money));
        r.addProperty("time", now());
        r.addProperty("tradeNo", "T" + System.currentTimeMillis() + shop.newId());
        shop.list("walletRecords").add(r);
    }

    private static Object onlineRechargeInfo(Call c) {
        c.customer();
        JsonObject set = settings(c.shop);
        JsonObject out = new JsonObject();
        out.addProperty("minRechargeAmount", text(set, "minRechargeAmount"));
        out.addProperty("maxRechargeAmount", text(set, "maxRechargeAmount"));
        out.addProperty("rechargeTips", "单次充值不能少于" + text(set, "minRechargeAmount") + "元");
        JsonArray rules = new JsonArray();
        for (JsonElement e : c.shop.list("rechargeRules")) {
            JsonObject r = e.getAsJsonObject();
            JsonObject level = level(c.shop, number(r, "donationVipLevel"));
            rules.add("充值满" + text(r, "rechargeAmount") + "元送" + text(r, "donationAmount") + "元"
                    + (level == null ? "" : "，并升级为" + text(level, "name")));
        }
        out.add("onlineRechargeList", rules);
        out.add("supportPayMethodList", c.shop.list("rechargePayMethods"));
        return out;
    }

    /** The rule of the largest threshold the amount reaches, or null. */
    private static JsonObject rechargeRule(Shop shop, double amount) {
        JsonObject best = null;
        for (JsonElement e : shop.list("rechargeRules")) {
            JsonObject r = e.getAsJsonObject();
            if (amount >= r.get("rechargeAmount").getAsDouble()
                    && (best == null || r.get("rechargeAmount").getAsDouble() > best.get("rechargeAmount").getAsDouble())) {
                best = r;
            }
        }
        return best;
    }

    /** A recharge order waiting for the third-party payment, with the pay service's parameters
     * encrypted as the app decrypts them. */
    private static Object submitOnlineRecharge(Call c) {
        JsonObject cust = c.customer();
        JsonObject set = settings(c.shop);
        double amount = c.number("RechargeAmount");
        if (amount <= 0) {
            throw new ShopServer.ApiError("请输入充值金额");
        }
        if (amount < Double.parseDouble(text(set, "minRechargeAmount"))
                || amount > Double.parseDouble(text(set, "maxRechargeAmount"))) {
            throw new ShopServer.ApiError("充值金额需在" + text(set, "minRechargeAmount") + "至"
                    + text(set, "maxRechargeAmount") + "元之间");
        }
        String channel = c.str("PayChanelType");
        JsonObject method = c.shop.get("rechargePayMethods", "payMethod", channel, "不支持的支付方式");
        JsonObject order = new JsonObject();
        order.addProperty("orderId", c.shop.newId());
        order.addProperty("orderNo", "CZ" + System.currentTimeMillis());
        order.add("customerId", cust.get("customerId"));
        order.addProperty("amount", money(amount));
        order.addProperty("payMethod", channel);
        order.addProperty("payTypeTips", text(method, "title"));
        order.addProperty("status", "unpaid");
        order.addProperty("created", now());
        c.shop.list("rechargeOrders").add(order);
        return payParams(c.shop, cust, order, text(set, "businessId") + id(cust) + tail(cust));
    }

    private static String tail(JsonObject cust) {
        String mobile = text(cust, "mobile");
        return mobile.substring(mobile.length() - 4);
    }

    /** The merchant's RSA key that Alipay orders are signed with (PKCS#8, Base64), made once. */
    private static String merchantKey;

    /** The pay services' parameters of an order: the merchant's own, encrypted with the order's key. */
    static JsonObject payParams(Shop shop, JsonObject cust, JsonObject order, String key) {
        JsonObject m = settings(shop).getAsJsonObject("payMerchant");
        JsonObject out = new JsonObject();
        out.addProperty("orderId", text(order, "orderId"));
        out.addProperty("orderNo", text(order, "orderNo"));
        out.addProperty("notifyUrl", text(m, "notifyUrl"));
        out.addProperty("publickey", "");
        out.addProperty("accountType", "1");
        out.addProperty("appid", des(key, text(m, "appId")));
        out.addProperty("apiKey", des(key, text(m, "apiKey")));
        out.addProperty("merchanId", des(key, text(m, "mchId")));
        out.addProperty("parnter", des(key, text(m, "partner")));
        out.addProperty("seller", des(key, text(m, "seller")));
        out.addProperty("currency", des(key, "CNY"));
        out.addProperty("orderPriceStr", des(key, text(order, "amount")));
        synchronized (Member.class) {
            if (merchantKey == null) {
                try {
                    KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
                    g.initialize(1024);
                    merchantKey = Base64.getEncoder().encodeToString(g.generateKeyPair().getPrivate().getEncoded());
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        out.addProperty("privateKey", des(key, merchantKey));
        return out;
    }

    /** DES/ECB/PKCS5Padding with the first 8 bytes of the key, as Base64: the app's DESUtils. */
    static String des(String key, String text) {
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 8), "DES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The text des encrypted under that key, or null where it is not such a text. */
    static String undes(String key, String text) {
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 8), "DES"));
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** Status 1 while the pay service has not confirmed the payment, 2 once the balance holds it. */
    private static Object rechargeResult(Call c) {
        JsonObject cust = c.customer();
        JsonObject order = c.shop.get("rechargeOrders", "orderId", c.str("RechargeOrderId"), "充值订单不存在");
        if (!owns(order, cust)) {
            throw new ShopServer.ApiError("充值订单不存在");
        }
        boolean paid = "paid".equals(text(order, "status"));
        JsonObject out = new JsonObject();
        out.addProperty("status", paid ? "2" : "1");
        out.addProperty("rechargeOrderNo", text(order, "orderNo"));
        out.addProperty("rechargeAmount", text(order, "amount"));
        out.addProperty("payTypeTips", text(order, "payTypeTips"));
        out.addProperty("payTime", text(order, paid ? "payTime" : "created"));
        out.addProperty("accountAmount", money(balance(cust)));
        JsonObject rule = paid ? rechargeRule(c.shop, Double.parseDouble(text(order, "amount"))) : null;
        out.addProperty("donationAmount", rule == null ? "0" : text(rule, "donationAmount"));
        JsonObject level = rule == null ? null : level(c.shop, number(rule, "donationVipLevel"));
        out.addProperty("donationVipLevelTips", level == null ? "" : text(level, "name"));
        return out;
    }

    private static JsonObject card(Call c) {
        c.customer();
        String cardNo = c.need("CardNo", "请输入卡号");
        JsonObject card = c.shop.find("rechargeCards", "cardNo", cardNo);
        if (card == null || !text(card, "verifyCode").equals(c.str("VerifyCode"))) {
            throw new ShopServer.ApiError("卡号或校验码错误");
        }
        if (card.get("used").getAsBoolean()) {
            throw new ShopServer.ApiError("该充值卡已使用");
        }
        return card;
    }

    private static Object useCard(Call c) {
        JsonObject cust = c.customer();
        JsonObject card = card(c);
        double amount = card.get("amount").getAsDouble();
        card.addProperty("used", true);
        card.add("usedBy", cust.get("customerId"));
        cust.addProperty("accountBalance", money(balance(cust) + amount));
        JsonObject extra = new JsonObject();
        extra.addProperty("rechargeableCardNo", text(card, "cardNo"));
        extra.addProperty("donateAmountTips", "");
        walletRecord(c.shop, cust, "recharge", "充值卡充值", amount, extra);
        JsonObject out = new JsonObject();
        out.addProperty("cardBalance", money(amount));
        return out;
    }

    private static Object sendPayPasswordCode(Call c) {
        JsonObject cust = c.customer();
        if (!text(cust, "mobile").equals(c.str("Mobile"))) {
            throw new ShopServer.ApiError("手机号与账号不符");
        }
        JsonObject old = c.shop.find("payPasswordCodes", "customerId", id(cust));
        if (old != null) {
            c.shop.list("payPasswordCodes").remove(old);
        }
        JsonObject code = new JsonObject();
        code.addProperty("customerId", id(cust));
        code.addProperty("code", String.format("%06d", new Random().nextInt(1000000)));
        code.addProperty("expires", System.currentTimeMillis() + number(settings(c.shop), "verifyCodeLifeSeconds") * 1000L);
        c.shop.list("payPasswordCodes").add(code);
        c.message = "验证码已发送";
        return null;
    }

    /** The code sent to the customer's phone, as its SMS shows it; null if none was sent. */
    public static String payPasswordCode(Shop shop, String customerId) {
        JsonObject code = shop.find("payPasswordCodes", "customerId", customerId);
        return code == null ? null : text(code, "code");
    }

    /** AccountBalancePwd is the MD5 of the six digits, DES-encrypted with the customer id. */
    private static Object setPayPassword(Call c) {
        JsonObject cust = c.customer();
        JsonObject code = c.shop.find("payPasswordCodes", "customerId", id(cust));
        if (code == null || code.get("expires").getAsLong() < System.currentTimeMillis()
                || !text(code, "code").equals(c.str("VerifyCode"))) {
            throw new ShopServer.ApiError("验证码错误或已过期");
        }
        String md5 = undes(id(cust), c.need("AccountBalancePwd", "请输入新密码"));
        if (md5 == null || !md5.matches("[0-9a-fA-F]{32}")) {
            throw new ShopServer.ApiError("密码格式有误");
        }
        c.shop.list("payPasswordCodes").remove(code);
        cust.addProperty("payPassword", md5.toLowerCase(Locale.US));
        return null;
    }

    private static Object privileges(Call c) {
        JsonObject cust = c.customer();
        int vipLevel = number(cust, "vipLevel");
        JsonObject out = new JsonObject();
        out.addProperty("currentVIPLevel", vipLevel);
        JsonObject current = level(c.shop, vipLevel);
        out.addProperty("currentVIPLevelName", current == null ? "" : text(current, "name"));
        out.addProperty("currentGrowthValue", number(cust, "growthValue"));
        out.addProperty("totalPointNum", number(cust, "point"));
        JsonArray privileges = new JsonArray();
        if (current != null) {
            for (JsonElement e : current.getAsJsonArray("privileges")) {
                JsonObject p = e.getAsJsonObject().deepCopy();
                p.addProperty("discount", text(current, "discount"));
                privileges.add(p);
            }
        }
        out.add("currentPrivilegeList", privileges);
        JsonArray all = new JsonArray();
        for (JsonElement e : c.shop.list("levels")) {
            JsonObject l = e.getAsJsonObject();
            JsonObject b = new JsonObject();
            b.addProperty("privilegeVIPLevel", number(l, "vipLevel"));
            b.addProperty("privilegeVIPLevelName", text(l, "name"));
            b.addProperty("reachConsumptionPoint", number(l, "point"));
            b.addProperty("reachGrowthValue", number(l, "growthValue"));
            b.addProperty("isEnabledUpdate", number(l, "point") > 0 ? 1 : 0);
            b.addProperty("picUrl", "");
            all.add(b);
        }
        out.add("allPrivilegeList", all);
        return out;
    }

    /** Exchanges points for a higher level; the level's gift packs are given with it. */
    private static Object levelByPoint(Call c) {
        JsonObject cust = c.customer();
        int target = c.integer("VIPLevel", 0);
        JsonObject level = level(c.shop, target);
        if (level == null || number(level, "point") <= 0) {
            throw new ShopServer.ApiError("该等级不可兑换");
        }
        if (target <= number(cust, "vipLevel")) {
            throw new ShopServer.ApiError("您已是该等级或更高等级");
        }
        int need = number(level, "point");
        if (number(cust, "point") < need) {
            throw new ShopServer.ApiError("积分不足");
        }
        Points.add(c.shop, cust, -need, "兑换等级" + text(level, "name"));
        cust.addProperty("vipLevel", target);
        for (JsonElement e : level.getAsJsonArray("gifts")) {
            JsonObject g = e.getAsJsonObject();
            if (number(g, "type") == 1) {
                Coupons.issue(c.shop, cust, c.shop.get("coupons", "couponId", text(g, "couponId"), "礼包券不存在"));
            } else {
                Points.add(c.shop, cust, number(g, "point"), "升级礼包" + text(level, "name"));
            }
        }
        return packages(c.shop, target);
    }

    private static JsonObject svipOrder(Call c, String key, String value) {
        JsonObject cust = c.customer();
        JsonObject order = c.shop.find("svipOrders", key, value);
        if (order == null || !owns(order, cust)) {
            throw new ShopServer.ApiError("会员订单不存在");
        }
        return order;
    }

    /** The paid membership order is paid by WeChat (1) or Alipay (2): their parameters, encrypted. */
    private static Object paySvip(Call c) {
        JsonObject cust = c.customer();
        JsonObject order = svipOrder(c, "orderNo", c.str("OrderNo"));
        if (!"unpaid".equals(text(order, "status"))) {
            throw new ShopServer.ApiError("订单已支付");
        }
        int method = c.integer("PayMethod", 0);
        if (method != 1 && method != 2) {
            throw new ShopServer.ApiError("不支持的支付方式");
        }
        return payParams(c.shop, cust, order, text(settings(c.shop), "businessId") + text(order, "orderId") + id(cust) + tail(cust));
    }

    private static Object svipResult(Call c) {
        JsonObject order = svipOrder(c, "orderNo", c.str("OrderNo"));
        if (!"paid".equals(text(order, "status"))) {
            throw new ShopServer.ApiError("订单尚未支付");
        }
        JsonObject out = new JsonObject();
        out.addProperty("orderId", text(order, "orderId"));
        out.addProperty("validDate", text(order, "validDate"));
        out.addProperty("giftTips", order.get("giftClaimed").getAsBoolean() ? "开卡礼已领取" : text(settings(c.shop), "svipGiftTips"));
        out.add("giftItemList", order.get("giftClaimed").getAsBoolean() ? new JsonArray() : order.get("giftItems"));
        return out;
    }

    /** Claims the membership's gift once; the gift order is then placed on the hosted check-out. */
    private static Object svipGift(Call c) {
        JsonObject order = svipOrder(c, "orderId", c.str("OrderId"));
        if (!"paid".equals(text(order, "status"))) {
            throw new ShopServer.ApiError("订单尚未支付");
        }
        if (order.get("giftClaimed").getAsBoolean()) {
            throw new ShopServer.ApiError("开卡礼已领取");
        }
        order.addProperty("giftClaimed", true);
        return null;
    }

    private static boolean complete(JsonObject cust) {
        for (String key : new String[]{"userNick", "fullName", "birthDay", "sex"}) {
            if (text(cust, key).isEmpty()) {
                return false;
            }
        }
        return true;
    }

    private static Object profile(Call c) {
        JsonObject cust = c.customer();
        JsonObject out = new JsonObject();
        out.addProperty("nickName", text(cust, "userNick"));
        out.addProperty("fullName", text(cust, "fullName"));
        out.addProperty("birthDay", text(cust, "birthDay"));
        out.addProperty("sex", text(cust, "sex"));
        out.addProperty("logo", text(cust, "customerLogo"));
        out.addProperty("phone", text(cust, "mobile"));
        out.addProperty("address", text(cust, "address"));
        out.addProperty("integralNum", cust.has("profileRewarded") ? 0 : number(settings(c.shop), "profilePointNum"));
        return out;
    }

    /** Saves the fields sent; the first time the profile is complete its reward points are given. */
    private static Object updateProfile(Call c) {
        JsonObject cust = c.customer();
        String nick = c.str("NickName").trim();
        if (nick.isEmpty()) {
            throw new ShopServer.ApiError("请输入昵称");
        }
        cust.addProperty("userNick", nick);
        cust.addProperty("fullName", c.str("RealName").trim());
        cust.addProperty("birthDay", c.str("BirthDay").trim());
        String sex = c.str("Sex").trim().toLowerCase(Locale.US);
        cust.addProperty("sex", "y".equals(sex) ? "Y" : "x".equals(sex) ? "X" : sex);
        if (!c.str("Address").isEmpty()) {
            cust.addProperty("address", c.str("Address"));
        }
        if (!c.str("Logo").isEmpty()) {
            cust.addProperty("customerLogo", c.str("Logo"));
        }
        int reward = 0;
        if (complete(cust) && !cust.has("profileRewarded")) {
            reward = number(settings(c.shop), "profilePointNum");
            cust.addProperty("profileRewarded", true);
            Points.add(c.shop, cust, reward, "完善个人资料");
        }
        JsonObject out = new JsonObject();
        out.addProperty("integralNum", reward);
        return out;
    }

    private static Object goodsFavors(Call c) {
        JsonObject cust = c.customer();
        JsonArray list = new JsonArray();
        for (JsonElement e : ofCustomer(c.shop, "favors", cust)) {
            JsonObject g = c.shop.find("goods", "localItemId", text(e.getAsJsonObject(), "localItemId"));
            if (g != null) {
                JsonObject b = new JsonObject();
                for (String key : new String[]{"localItemId", "title", "picUrl"}) {
                    b.addProperty(key, text(g, key));
                }
                b.addProperty("price", text(g, "promotionPrice"));
                b.addProperty("salesPrice", text(g, "salesPrice"));
                b.addProperty("memberPrice", text(g, "promotionPrice"));
                b.addProperty("itemStatus", number(g, "stockNum") > 0 ? "0" : "2");
                b.addProperty("isPreSale", c.shop.find("preSales", "localItemId", text(g, "localItemId")) == null ? "0" : "1");
                list.add(b);
            }
        }
        JsonObject out = new JsonObject();
        out.add("itemList", c.page(list));
        return out;
    }

    /** The customer's favourites of one kind, each answered as its record in the target collection. */
    private static Object favors(Call c, String favors, String target, String key, String listKey,
                                 UnaryOperator<JsonObject> view) {
        JsonObject cust = c.customer();
        JsonArray list = new JsonArray();
        for (JsonElement e : ofCustomer(c.shop, favors, cust)) {
            JsonObject o = c.shop.find(target, key, text(e.getAsJsonObject(), key));
            if (o != null) {
                list.add(view.apply(o));
            }
        }
        JsonObject out = new JsonObject();
        out.add(listKey, c.page(list));
        out.addProperty("total", list.size());
        return out;
    }
}
