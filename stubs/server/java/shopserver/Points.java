// Part of the shop-server stand-in (see ShopServer): points. Each change of a customer's point is
// kept in "pointRecords" ({customerId, point (+ earned, - spent), reason, time}). The points mall
// offers "pointExchanges" (a coupon for points, while stock lasts); each exchange is kept in
// "pointExchangeRecords". Daily sign-in ("signRecords", one a day) earns settings.signRule's points,
// growing with an unbroken streak up to its top day. Point tasks name the ways to earn more.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

public final class Points {
    private Points() {
    }

    static void register(ShopServer s) {
        s.on("EasySupport.GetNewPointExchaneList", c -> {
            c.customer();
            JsonObject out = new JsonObject();
            out.add("pointExchageList", c.page(c.shop.list("pointExchanges")));
            out.addProperty("total", c.total);
            return out;
        });
        s.on("EasySupport.GetCouponInfo", Points::exchangeDetail);
        s.on("EasySupport.SubmitPointExchane", Points::exchange);
        s.on("EasySupport.GetPointExchangeList", Points::exchangeRecords);
        s.on("EasySupport.GetPointDetailList", Points::details);
        s.on("EasySupport.GetCustomerSignPointList", Points::signIn);
        s.on("EasySupport.SubmitSignPushTips", c -> {
            c.customer().addProperty("signPushTips", c.integer("PushType", 0) == 1 ? 1 : 0);
            return null;
        });
        s.on("EasySupport.GetPointNumTaskList", Points::tasks);
    }

    /** Adds (or with a negative delta spends) points and records why. */
    static void add(Shop shop, JsonObject cust, int delta, String reason) {
        cust.addProperty("point", Member.number(cust, "point") + delta);
        JsonObject r = new JsonObject();
        r.addProperty("recordId", shop.newId());
        r.add("customerId", cust.get("customerId"));
        r.addProperty("point", delta);
        r.addProperty("reason", reason);
        r.addProperty("time", Member.now());
        shop.list("pointRecords").add(r);
    }

    /** The coupon offered for points, as the exchange page shows it. */
    private static Object exchangeDetail(Call c) {
        JsonObject cust = c.customer();
        JsonObject coupon = c.shop.get("coupons", "couponId", c.str("CouponId"), "优惠券不存在");
        JsonObject offer = c.shop.get("pointExchanges", "couponId", Member.text(coupon, "couponId"), "该券不可兑换");
        JsonObject b = Coupons.detailOf(c, coupon, null);
        b.addProperty("recordId", Member.text(coupon, "couponId"));
        b.addProperty("availablePoint", Member.number(cust, "point"));
        b.addProperty("exchangePointNum", Member.number(offer, "exchagePointNum"));
        b.addProperty("remainNum", Member.number(offer, "surplusNum"));
        b.addProperty("exchageMethod", Member.number(offer, "exchageMethod"));
        return b;
    }

    /** Spends the offer's points on its coupon; refused when the points or the stock fall short. */
    private static Object exchange(Call c) {
        JsonObject cust = c.customer();
        JsonObject offer = c.shop.get("pointExchanges", "recordId", c.str("ExchageId"), "兑换活动不存在");
        int need = Member.number(offer, "exchagePointNum");
        if (Member.number(offer, "surplusNum") <= 0) {
            throw new ShopServer.ApiError("已兑完");
        }
        if (Member.number(cust, "point") < need) {
            throw new ShopServer.ApiError("积分不足");
        }
        JsonObject coupon = c.shop.get("coupons", "couponId", Member.text(offer, "couponId"), "优惠券不存在");
        add(c.shop, cust, -need, "兑换" + Member.text(offer, "title"));
        offer.addProperty("surplusNum", Member.number(offer, "surplusNum") - 1);
        JsonObject held = Coupons.issue(c.shop, cust, coupon);
        held.addProperty("from", "积分兑换");
        JsonObject r = new JsonObject();
        r.addProperty("recordId", c.shop.newId());
        r.add("customerId", cust.get("customerId"));
        r.addProperty("title", Member.text(offer, "title"));
        r.addProperty("picUrl", Member.text(offer, "picUrl"));
        r.addProperty("pointNum", String.valueOf(need));
        r.addProperty("exchageCode", Member.text(held, "couponCode"));
        r.addProperty("exchangeType", Member.number(coupon, "couponType"));
        r.addProperty("exchageMethod", Member.number(offer, "exchageMethod"));
        r.addProperty("exchageStatus", 0);
        r.addProperty("created", Member.now());
        c.shop.list("pointExchangeRecords").add(r);
        JsonObject out = new JsonObject();
        out.addProperty("exchageCode", Member.text(held, "couponCode"));
        return out;
    }

    private static Object exchangeRecords(Call c) {
        JsonArray mine = Member.ofCustomer(c.shop, "pointExchangeRecords", c.customer());
        JsonObject out = new JsonObject();
        out.add("pointExchageList", c.page(mine));
        out.addProperty("total", String.valueOf(mine.size()));
        return out;
    }

    /** PointType 1 the points earned, 0 those spent, newest first. */
    private static Object details(Call c) {
        boolean earned = c.integer("PointType", 1) == 1;
        JsonArray list = new JsonArray();
        for (JsonElement e : Member.ofCustomer(c.shop, "pointRecords", c.customer())) {
            JsonObject r = e.getAsJsonObject();
            int point = Member.number(r, "point");
            if (point != 0 && point > 0 == earned) {
                JsonObject b = new JsonObject();
                b.addProperty("title", Member.text(r, "reason"));
                b.addProperty("pointNum", String.valueOf(Math.abs(point)));
                b.addProperty("created", Member.text(r, "time"));
                list.add(b);
            }
        }
        JsonObject out = new JsonObject();
        out.add("pointDetailList", c.page(list));
        return out;
    }

    private static JsonObject signed(Shop shop, JsonObject cust, LocalDate day) {
        for (JsonElement e : Member.ofCustomer(shop, "signRecords", cust)) {
            if (Member.text(e.getAsJsonObject(), "date").equals(day.toString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The points of the streak's nth day. */
    private static int pointsOfDay(JsonObject rule, int streak) {
        return Math.min(rule.get("basePoint").getAsInt() + (streak - 1) * rule.get("increasePointNum").getAsInt(),
                rule.get("basePoint").getAsInt() + (rule.get("topDay").getAsInt() - 1) * rule.get("increasePointNum").getAsInt());
    }

    /** Signs the customer in for today (once a day) and answers the calendar and the streak. */
    private static Object signIn(Call c) {
        JsonObject cust = c.customer();
        JsonObject rule = c.shop.settings().getAsJsonObject("signRule");
        LocalDate today = LocalDate.parse(Member.now().substring(0, 10));
        JsonObject record = signed(c.shop, cust, today);
        boolean first = record == null;
        if (first) {
            JsonObject yesterday = signed(c.shop, cust, today.minusDays(1));
            int streak = yesterday == null ? 1 : Member.number(yesterday, "streak") + 1;
            record = new JsonObject();
            record.add("customerId", cust.get("customerId"));
            record.addProperty("date", today.toString());
            record.addProperty("streak", streak);
            record.addProperty("point", pointsOfDay(rule, streak));
            c.shop.list("signRecords").add(record);
            add(c.shop, cust, pointsOfDay(rule, streak), "每日签到");
        }
        int streak = Member.number(record, "streak");
        int topDay = rule.get("topDay").getAsInt();
        JsonObject out = new JsonObject();
        out.addProperty("isSigned", "1");
        out.addProperty("isFirstSigned", first ? "1" : "0");
        out.addProperty("signType", "2");
        out.addProperty("signPointNum", Member.text(record, "point"));
        out.addProperty("alreadyContinueSignDay", String.valueOf(streak));
        out.addProperty("serverDate", today.toString());
        out.addProperty("tomorrowServerDate", today.plusDays(1).toString());
        out.addProperty("tomorrowSignPointNum", String.valueOf(pointsOfDay(rule, streak + 1)));
        out.addProperty("signTitle", "签到");
        out.addProperty("increasePointNum", rule.get("increasePointNum").getAsString());
        out.addProperty("topDay", String.valueOf(topDay));
        out.addProperty("isTop", streak >= topDay ? "1" : "0");
        out.addProperty("topDate", today.plusDays(Math.max(1, topDay - streak)).toString());
        out.addProperty("topPointNum", String.valueOf(pointsOfDay(rule, topDay)));
        out.addProperty("signSubTitle", "连签" + topDay + "天");
        out.addProperty("isOpenSignPushTips", String.valueOf(Member.number(cust, "signPushTips")));
        out.add("thisMonthSignRecordList", marks(c.shop, cust, today.withDayOfMonth(1), today));
        out.add("lastMonthSignRecordList", marks(c.shop, cust, today.withDayOfMonth(1).minusMonths(1),
                today.withDayOfMonth(1).minusDays(1)));
        JsonArray offers = new JsonArray();
        for (JsonElement e : c.shop.list("pointExchanges")) {
            if (Member.number(e.getAsJsonObject(), "exchagePointNum") <= Member.number(cust, "point")) {
                offers.add(e);
            }
        }
        out.add("availableExchageList", offers);
        return out;
    }

    /** The days signed from..to, as calendar marks. */
    private static JsonArray marks(Shop shop, JsonObject cust, LocalDate from, LocalDate to) {
        JsonArray out = new JsonArray();
        for (JsonElement e : Member.ofCustomer(shop, "signRecords", cust)) {
            JsonObject r = e.getAsJsonObject();
            LocalDate day = LocalDate.parse(Member.text(r, "date"));
            if (!day.isBefore(from) && !day.isAfter(to)) {
                JsonObject m = new JsonObject();
                m.addProperty("dataType", "0");
                m.addProperty("signType", "1");
                m.addProperty("signPointDate", day.toString());
                m.addProperty("signPointNum", Member.text(r, "point"));
                m.addProperty("signTitle", "已签");
                out.add(m);
            }
        }
        return out;
    }

    /** The points earned today for records whose reason starts so. */
    private static int today(Shop shop, JsonObject cust, String reason) {
        int sum = 0;
        String day = Member.now().substring(0, 10);
        for (JsonElement e : Member.ofCustomer(shop, "pointRecords", cust)) {
            JsonObject r = e.getAsJsonObject();
            if (Member.text(r, "time").startsWith(day) && Member.text(r, "reason").startsWith(reason)) {
                sum += Member.number(r, "point");
            }
        }
        return sum;
    }

    private static JsonObject task(int type, String title, String subTitle, int points, boolean done) {
        JsonObject t = new JsonObject();
        t.addProperty("taskType", type);
        t.addProperty("title", title);
        t.addProperty("subTitle", subTitle);
        t.addProperty("sendPointNum", String.valueOf(points));
        t.addProperty("isCompleted", done ? 1 : 0);
        t.addProperty("picUrl", "");
        return t;
    }

    private static Object tasks(Call c) {
        JsonObject cust = c.customer();
        JsonObject set = c.shop.settings();
        LocalDate today = LocalDate.parse(Member.now().substring(0, 10));
        JsonObject signedToday = signed(c.shop, cust, today);
        JsonObject yesterday = signed(c.shop, cust, today.minusDays(1));
        int signPoints = signedToday != null ? Member.number(signedToday, "point")
                : pointsOfDay(set.getAsJsonObject("signRule"), yesterday == null ? 1 : Member.number(yesterday, "streak") + 1);
        int profile = Member.number(set, "profilePointNum");
        int invite = Member.number(set, "downLoadPointNum");
        JsonArray list = new JsonArray();
        list.add(task(0, "每日签到", "每日签到得" + signPoints + "积分", signPoints, signedToday != null));
        list.add(task(1, "完善个人资料", "完善资料得" + profile + "积分", profile, cust.has("profileRewarded")));
        list.add(task(2, "邀请好友", "成功邀请好友下载得" + invite + "积分", invite, false));
        list.add(task(3, "购物得积分", "每消费1元得1积分", 0, false));
        list.add(task(4, "评价得积分", "评价已购商品得积分", 0, false));
        list.add(task(5, "分享商品", "分享商品给好友得积分", today(c.shop, cust, "分享Item"), false));
        list.add(task(6, "分享资讯", "分享资讯给好友得积分", today(c.shop, cust, "分享Article"), false));
        JsonObject out = new JsonObject();
        out.addProperty("downLoadPointNum", invite);
        out.add("pointNumTaskList", list);
        return out;
    }
}
