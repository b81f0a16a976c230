// Part of the shop-server stand-in (see ShopServer): coupons. "coupons" are the shop's coupons
// ({couponId, title, subTitle, couponType 1 cash, 3 discount, 4 gift, 5 welfare, couponValue,
// fullAmount, localItemIds and storeIds (empty: all), startTime, endTime, total, ...}),
// "customerCoupons" the ones customers hold ({recordId, couponId, customerId, status 0 unused,
// 1 used, receiveTime, couponCode}). A welfare coupon grows by its shareAddValue for each friend
// who receives it on the hosted share page ("welfareReceives"); the guide offers welfare coupons
// marked offeredByGuider. A customer takes each coupon once.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class Coupons {
    private Coupons() {
    }

    private static final String[] NAMES = {"", "代金券", "", "优惠券", "礼品券", "福利券"};

    static void register(ShopServer s) {
        s.on("EasySupport.GetCustomerCouponList", Coupons::customerCoupons);
        s.on("EasySupport.GetCouponDetail", Coupons::detail);
        s.on("EasySupport.GetStoreListByCoupon", c -> {
            JsonObject out = new JsonObject();
            JsonObject coupon = c.shop.get("coupons", "couponId", c.str("CouponId"), "优惠券不存在");
            out.add("storeList", c.page(stores(c, coupon)));
            out.addProperty("total", String.valueOf(c.total));
            return out;
        });
        s.on("EasySupport.GetItemListByCouponRecordId", Coupons::goods);
        s.on("EasySupport.GetReceiveWalfCouponCustomerList", Coupons::receivers);
        s.on("EasySupport.GetConponaWelfareList", Coupons::welfareList);
        s.on("EasySupport.SubmitCoupon", Coupons::grab);
        s.onPage("/coupon/vacToGet", Coupons::receiveShared);
    }

    static String text(JsonObject o, String key) {
        return Member.text(o, key);
    }

    /** Gives the customer one of the coupon, with its own code. */
    static JsonObject issue(Shop shop, JsonObject cust, JsonObject coupon) {
        JsonObject r = new JsonObject();
        r.addProperty("recordId", shop.newId());
        r.addProperty("couponId", text(coupon, "couponId"));
        r.add("customerId", cust.get("customerId"));
        r.addProperty("status", 0);
        r.addProperty("receiveTime", Member.now());
        r.addProperty("couponCode", String.format("%012d", Math.abs((r.get("recordId").getAsString()
                + Member.id(cust)).hashCode()) % 1000000000000L));
        shop.list("customerCoupons").add(r);
        return r;
    }

    /** The customer's record of the coupon, or null. */
    static JsonObject held(Shop shop, JsonObject cust, String couponId) {
        for (JsonElement e : Member.ofCustomer(shop, "customerCoupons", cust)) {
            if (text(e.getAsJsonObject(), "couponId").equals(couponId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean expired(JsonObject coupon) {
        return text(coupon, "endTime").compareTo(Member.now()) < 0;
    }

    /** The customer's usable coupons of the type (0 all): unused and not expired. */
    static JsonArray current(Shop shop, JsonObject cust, int couponType) {
        return held(shop, cust, couponType, false);
    }

    private static JsonArray held(Shop shop, JsonObject cust, int couponType, boolean history) {
        JsonArray out = new JsonArray();
        for (JsonElement e : Member.ofCustomer(shop, "customerCoupons", cust)) {
            JsonObject r = e.getAsJsonObject();
            JsonObject k = shop.find("coupons", "couponId", text(r, "couponId"));
            if (k == null) {
                continue;
            }
            boolean past = Member.number(r, "status") != 0 || expired(k);
            if (past == history && (couponType == 0 || Member.number(k, "couponType") == couponType)) {
                out.add(r);
            }
        }
        return out;
    }

    private static int receivedBy(Shop shop, JsonObject record) {
        return shop.where("welfareReceives", "recordId", text(record, "recordId")).size();
    }

    /** The coupon's value, a welfare coupon's grown by its friends' receipts. */
    private static double value(Shop shop, JsonObject coupon, JsonObject record) {
        double v = coupon.get("couponValue").getAsDouble();
        if (record != null && coupon.has("shareAddValue")) {
            v += receivedBy(shop, record) * coupon.get("shareAddValue").getAsDouble();
        }
        return v;
    }

    static String plain(double v) {
        return v == Math.floor(v) ? String.valueOf((long) v) : Member.money(v);
    }

    private static String terminal(JsonObject coupon) {
        return coupon.has("useCouponTerminal") ? text(coupon, "useCouponTerminal") : "2";
    }

    /** The fields the coupon lists and details share. */
    private static JsonObject describe(Shop shop, JsonObject coupon, JsonObject record) {
        JsonObject b = new JsonObject();
        for (String key : new String[]{"couponId", "title", "subTitle", "startTime", "endTime", "useCouponTerminalTips"}) {
            b.addProperty(key, text(coupon, key));
        }
        b.addProperty("couponType", Member.number(coupon, "couponType"));
        b.addProperty("couponValue", plain(value(shop, coupon, record)));
        if (Member.number(coupon, "couponType") == 5) {
            // a welfare coupon names its grown value
            b.addProperty("subTitle", "满" + plain(coupon.get("fullAmount").getAsDouble()) + "减" + plain(value(shop, coupon, record)));
        }
        b.addProperty("useCouponTerminal", terminal(coupon));
        if (record != null) {
            b.addProperty("recordId", text(record, "recordId"));
            b.addProperty("couponCode", text(record, "couponCode"));
        }
        if (coupon.has("shareAddValue")) {
            b.addProperty("shareAddValue", text(coupon, "shareAddValue"));
            b.addProperty("totalIncrementCoupon", text(coupon, "totalIncrementCoupon"));
            b.addProperty("alreadyIncrementCoupon", record == null ? 0 : receivedBy(shop, record));
        }
        return b;
    }

    /** Type 0 the current coupons, 1 the history (used or expired); CouponType 0 all types. */
    private static Object customerCoupons(Call c) {
        JsonArray list = new JsonArray();
        for (JsonElement e : held(c.shop, c.customer(), c.integer("CouponType", 0), c.integer("Type", 0) == 1)) {
            JsonObject r = e.getAsJsonObject();
            list.add(describe(c.shop, c.shop.find("coupons", "couponId", text(r, "couponId")), r));
        }
        JsonObject out = new JsonObject();
        out.add("couponList", c.page(list));
        out.addProperty("total", list.size());
        return out;
    }

    /** The stores the coupon applies to, nearest first from the request's location. */
    static JsonArray stores(Call c, JsonObject coupon) {
        JsonArray ids = coupon.has("storeIds") ? coupon.getAsJsonArray("storeIds") : new JsonArray();
        double lat = c.number("Latitude");
        double lng = c.number("Longitude");
        List<JsonObject> stores = new ArrayList<>();
        for (JsonElement e : c.shop.list("stores")) {
            JsonObject s = e.getAsJsonObject();
            if (ids.size() == 0 || ids.contains(s.get("storeId"))) {
                JsonObject b = s.deepCopy();
                double d = lat == 0 && lng == 0 ? 0 : distance(lat, lng, s.get("lat").getAsDouble(), s.get("lng").getAsDouble());
                b.addProperty("distance", String.valueOf(Math.round(d)));
                b.addProperty("distanceStr", d >= 1000 ? Member.money(d / 1000) + "km" : Math.round(d) + "m");
                stores.add(b);
            }
        }
        stores.sort((a, b) -> Double.compare(a.get("distance").getAsDouble(), b.get("distance").getAsDouble()));
        JsonArray out = new JsonArray();
        stores.forEach(out::add);
        return out;
    }

    /** Metres between two points (haversine). */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    /** The detail of a coupon: the customer's own (record), or one offered for points (coupon). */
    static JsonObject detailOf(Call c, JsonObject coupon, JsonObject record) {
        JsonObject b = describe(c.shop, coupon, record);
        int type = Member.number(coupon, "couponType");
        b.addProperty("couponName", NAMES[type]);
        b.addProperty("couponFrom", record == null ? "" : text(record, "from").isEmpty() ? "领取" : text(record, "from"));
        b.addProperty("couponMemo", text(coupon, "couponMemo"));
        JsonArray items = coupon.has("localItemIds") ? coupon.getAsJsonArray("localItemIds") : new JsonArray();
        b.addProperty("isApplicableItem", items.size() > 0 ? "1" : "0");
        b.addProperty("localItemId", type == 4 && items.size() > 0 ? items.get(0).getAsString() : "");
        b.addProperty("couponLimitTips", coupon.has("fullAmount") && coupon.get("fullAmount").getAsDouble() > 0
                ? "订单满" + plain(coupon.get("fullAmount").getAsDouble()) + "元可用" : "无门槛");
        b.addProperty("couponApplyRange", items.size() > 0 ? "限指定商品使用" : "全场商品通用");
        JsonArray stores = stores(c, coupon);
        b.addProperty("totalStoreNum", stores.size());
        b.add("storeList", stores);
        return b;
    }

    private static Object detail(Call c) {
        JsonObject cust = c.customer();
        JsonObject record = c.shop.find("customerCoupons", "recordId", c.str("RecordId"));
        if (record == null || !Member.owns(record, cust)) {
            throw new ShopServer.ApiError("优惠券不存在");
        }
        return detailOf(c, c.shop.find("coupons", "couponId", text(record, "couponId")), record);
    }

    /** The goods a coupon applies to: Type 1 names the coupon, else the customer's record. */
    private static Object goods(Call c) {
        JsonObject cust = c.customer();
        JsonObject coupon;
        if (c.integer("Type", 0) == 1) {
            coupon = c.shop.get("coupons", "couponId", c.str("RecordId"), "优惠券不存在");
        } else {
            JsonObject record = c.shop.find("customerCoupons", "recordId", c.str("RecordId"));
            if (record == null || !Member.owns(record, cust)) {
                throw new ShopServer.ApiError("优惠券不存在");
            }
            coupon = c.shop.find("coupons", "couponId", text(record, "couponId"));
        }
        JsonArray ids = coupon.getAsJsonArray("localItemIds");
        JsonArray list = new JsonArray();
        for (JsonElement e : c.shop.list("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (ids.size() == 0 || ids.contains(g.get("localItemId"))) {
                JsonObject b = new JsonObject();
                for (String key : new String[]{"localItemId", "title", "picUrl", "salesPrice"}) {
                    b.addProperty(key, text(g, key));
                }
                b.addProperty("price", text(g, "promotionPrice"));
                b.addProperty("memberPrice", text(g, "promotionPrice"));
                list.add(b);
            }
        }
        JsonObject out = new JsonObject();
        out.add("itemList", c.page(list));
        return out;
    }

    /** The friends who received the customer's welfare coupon, newest first. */
    private static Object receivers(Call c) {
        JsonObject cust = c.customer();
        JsonObject record = c.shop.find("customerCoupons", "recordId", c.str("CouponId"));
        if (record == null || !Member.owns(record, cust)) {
            throw new ShopServer.ApiError("优惠券不存在");
        }
        JsonObject coupon = c.shop.find("coupons", "couponId", text(record, "couponId"));
        JsonArray list = new JsonArray();
        JsonArray all = c.shop.where("welfareReceives", "recordId", text(record, "recordId"));
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject r = all.get(i).getAsJsonObject();
            JsonObject friend = c.shop.find("customers", "customerId", text(r, "customerId"));
            JsonObject b = new JsonObject();
            b.addProperty("customerId", text(r, "customerId"));
            b.addProperty("logoUrl", text(friend, "customerLogo"));
            b.addProperty("phone", text(friend, "mobile"));
            b.addProperty("time", text(r, "time"));
            list.add(b);
        }
        JsonObject out = new JsonObject();
        out.add("receiveList", c.page(list));
        out.addProperty("total", all.size());
        out.addProperty("alreadyIncrementCoupon", String.valueOf(all.size()));
        out.addProperty("totalIncrementCoupon", text(coupon, "totalIncrementCoupon"));
        out.addProperty("shareAddValue", text(coupon, "shareAddValue"));
        out.addProperty("totalIncrementValue", all.size() * coupon.get("shareAddValue").getAsDouble());
        return out;
    }

    /** The hosted page of a shared welfare coupon: the friend (mobile) receives the coupon, the
     * sharer's grows; answers the page of the friend's coupon. */
    private static Object receiveShared(Call c) {
        JsonObject record = c.shop.get("customerCoupons", "recordId", c.str("couponDetailId"), "优惠券不存在");
        JsonObject coupon = c.shop.find("coupons", "couponId", text(record, "couponId"));
        JsonObject friend = c.shop.get("customers", "mobile", c.need("mobile", "请输入手机号码"), "该手机号未注册");
        if (Member.owns(record, friend)) {
            throw new ShopServer.ApiError("不能领取自己分享的券");
        }
        if (held(c.shop, friend, text(coupon, "couponId")) != null) {
            throw new ShopServer.ApiError("您已领取过该优惠券");
        }
        JsonArray receives = c.shop.where("welfareReceives", "recordId", text(record, "recordId"));
        if (receives.size() >= coupon.get("totalIncrementCoupon").getAsInt()) {
            throw new ShopServer.ApiError("该券的分享领取次数已满");
        }
        JsonObject mine = issue(c.shop, friend, coupon);
        JsonObject r = new JsonObject();
        r.addProperty("recordId", text(record, "recordId"));
        r.add("customerId", friend.get("customerId"));
        r.addProperty("time", Member.now());
        c.shop.list("welfareReceives").add(r);
        return "/coupon/couponDetail?recordId=" + text(mine, "recordId");
    }

    /** Whether a customer could take the coupon: 0 yes, 1 taken, 2 none left, 3 expired. */
    private static int takeState(Shop shop, JsonObject cust, JsonObject coupon) {
        if (held(shop, cust, text(coupon, "couponId")) != null) {
            return 1;
        }
        if (shop.where("customerCoupons", "couponId", text(coupon, "couponId")).size() >= coupon.get("total").getAsInt()) {
            return 2;
        }
        return expired(coupon) ? 3 : 0;
    }

    /** The welfare coupons the guide offers, each with the customer's take state (isRecive 0: open). */
    static JsonArray welfare(Shop shop, JsonObject cust, String guiderId) {
        JsonArray list = new JsonArray();
        for (JsonElement e : shop.list("coupons")) {
            JsonObject k = e.getAsJsonObject();
            if (text(k, "offeredByGuider").equals(guiderId)) {
                JsonObject b = describe(shop, k, null);
                b.addProperty("recordId", text(k, "couponId"));
                b.addProperty("couponValue", k.get("couponValue").getAsDouble());
                b.addProperty("couponValueStr", plain(k.get("couponValue").getAsDouble()));
                b.addProperty("isRecive", String.valueOf(takeState(shop, cust, k)));
                b.addProperty("addCouponMoney", text(k, "shareAddValue"));
                list.add(b);
            }
        }
        return list;
    }

    /** The welfare coupons the customer's guide offers. */
    private static Object welfareList(Call c) {
        JsonObject cust = c.customer();
        JsonArray list = welfare(c.shop, cust, text(cust, "guiderId"));
        JsonObject out = new JsonObject();
        out.add("couponList", c.page(list));
        out.addProperty("total", list.size());
        return out;
    }

    /** Grabs a welfare coupon: refused with 001 when taken, 002 when none left, 003 when expired. */
    private static Object grab(Call c) {
        JsonObject cust = c.customer();
        JsonObject coupon = c.shop.get("coupons", "couponId", c.str("CouponId"), "优惠券不存在");
        switch (takeState(c.shop, cust, coupon)) {
            case 1:
                throw new ShopServer.ApiError("您已抢过该福利券");
            case 2:
                throw new ShopServer.ApiError("002", "福利已被抢完了");
            case 3:
                throw new ShopServer.ApiError("003", "优惠礼券信息已失效了");
            default:
                issue(c.shop, cust, coupon).addProperty("from", "导购福利");
                return null;
        }
    }
}
