// Part of the shop-server stand-in (see ShopServer): the stores' events (collection
// "businessActivities": activityId, storeId, title, summary, picUrl, startTime, endTime, payment,
// activityNum = places, 0 for no limit, status 2 open, 7 sign-up not started, 9 ended,
// isActivityShow) and the customers' sign-ups (collection "activitySignUps": activityDetailId,
// activityId, customerId, name, mobile, code, codeStatus 1 unused / 2 used, time). A sign-up is
// refused when the event is full, not open, or the customer has signed up already.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class Events {
    private Events() {
    }

    static void register(ShopServer s) {
        s.on("EasySupport.GetBusinessActivityList", Events::list);
        s.on("EasySupport.GetBusinessActivityDetail", Events::detail);
        s.on("EasySupport.GetBusinessActivityCustomerList", Events::signedUp);
        s.on("EasySupport.SubmitBusinessActivitySignUp", Events::signUp);
        s.on("EasySupport.GetCustomerActivityList", Events::myList);
        s.on("EasySupport.GetCustomerActivityDetail", Events::myDetail);
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int n(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsInt() : 0;
    }

    private static JsonObject event(Shop shop, String id) {
        return shop.get("businessActivities", "activityId", id, "活动不存在");
    }

    private static List<JsonObject> signUps(Shop shop, String activityId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : shop.where("activitySignUps", "activityId", activityId)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static JsonObject signUpOf(Shop shop, String activityId, JsonObject customer) {
        for (JsonObject o : signUps(shop, activityId)) {
            if (s(o, "customerId").equals(s(customer, "customerId"))) {
                return o;
            }
        }
        return null;
    }

    private static boolean full(Shop shop, JsonObject ev) {
        return n(ev, "activityNum") > 0 && signUps(shop, s(ev, "activityId")).size() >= n(ev, "activityNum");
    }

    private static String minutes(String time) {
        return time.length() >= 16 ? time.substring(5, 16) : time;
    }

    /** The fields an event shows wherever it is listed. */
    private static JsonObject card(Shop shop, JsonObject ev) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"activityId", "title", "picUrl", "summary", "startTime", "telephone", "contacts",
                "lat", "lng"}) {
            o.addProperty(k, s(ev, k));
        }
        int places = n(ev, "activityNum");
        int enrolled = signUps(shop, s(ev, "activityId")).size();
        o.addProperty("status", n(ev, "status"));
        o.addProperty("isActivityShow", n(ev, "isActivityShow"));
        o.addProperty("activityNum", places);
        o.addProperty("enrollNum", enrolled);
        o.addProperty("enrollTips", "已报名" + enrolled + "人");
        o.addProperty("activityNumTips", places > 0 ? "限" + places + "人" : "不限人数");
        o.addProperty("activityTime", minutes(s(ev, "startTime")) + " 至 " + minutes(s(ev, "endTime")));
        JsonObject store = shop.find("stores", "storeId", s(ev, "storeId"));
        o.addProperty("address", store == null ? "" : s(store, "storeName") + " " + s(store, "address"));
        double payment = ev.has("payment") ? ev.get("payment").getAsDouble() : 0;
        o.addProperty("payment", payment);
        o.addProperty("paymentText", payment > 0 ? String.format(Locale.ROOT, "%.0f元", payment) : "");
        return o;
    }

    private static Object list(Call c) {
        JsonArray all = new JsonArray();
        for (JsonElement e : c.shop.list("businessActivities")) {
            all.add(card(c.shop, e.getAsJsonObject()));
        }
        JsonObject out = new JsonObject();
        out.add("businessActivityList", c.page(all));
        out.addProperty("total", c.total);
        return out;
    }

    /** The event for this customer: the button says what the customer can do now; status 0
     * when nothing (full, sign-up not open, ended). */
    private static Object detail(Call c) {
        JsonObject cust = c.customer();
        JsonObject ev = event(c.shop, c.str("ActivityId"));
        JsonObject o = card(c.shop, ev);
        JsonObject mine = signUpOf(c.shop, s(ev, "activityId"), cust);
        int status = n(ev, "status");
        String tips;
        if (mine != null) {
            tips = "查看入场券";
        } else if (status == 9) {
            tips = "活动已结束";
            status = 0;
        } else if (status == 7) {
            tips = "报名未开始";
            status = 0;
        } else if (full(c.shop, ev)) {
            tips = "名额已满";
            status = 0;
        } else {
            tips = "立即报名";
        }
        o.addProperty("status", status);
        o.addProperty("statusTips", tips);
        o.addProperty("activityDetailId", mine == null ? "0" : s(mine, "activityDetailId"));
        boolean located = c.number("Latitude") != 0 || c.number("Longitude") != 0;
        o.addProperty("distance", located ? String.valueOf((int) Scan.distance(c.number("Latitude"), c.number("Longitude"),
                Double.parseDouble(s(ev, "lat")), Double.parseDouble(s(ev, "lng")))) : "");
        JsonArray customers = new JsonArray();
        List<JsonObject> all = signUps(c.shop, s(ev, "activityId"));
        for (int i = all.size() - 1; i >= 0 && customers.size() < 3; i--) {
            customers.add(person(c.shop, all.get(i)));
        }
        o.add("customerList", customers);
        o.addProperty("activityDetailUrl", c.shop.url + "/activity/activityDetail?activityId=" + s(ev, "activityId"));
        if (n(ev, "isActivityShow") == 1) {
            o.addProperty("activityShowDetailUrl", c.shop.url + "/activity/activityShow?activityId=" + s(ev, "activityId"));
            JsonArray tabs = new JsonArray();
            tabs.add("活动详情");
            tabs.add("精彩回顾");
            o.add("tabList", tabs);
        }
        o.addProperty("shareUrl", c.shop.url + "/activity/activityDetail?activityId=" + s(ev, "activityId"));
        return o;
    }

    private static JsonObject person(Shop shop, JsonObject signUp) {
        JsonObject cust = shop.find("customers", "customerId", s(signUp, "customerId"));
        JsonObject p = new JsonObject();
        p.addProperty("customerName", s(signUp, "name"));
        p.addProperty("logoUrl", s(cust, "customerLogo"));
        p.addProperty("time", s(signUp, "time"));
        return p;
    }

    /** Who signed up, the latest first. */
    private static Object signedUp(Call c) {
        JsonArray all = new JsonArray();
        List<JsonObject> list = signUps(c.shop, s(event(c.shop, c.str("ActivityId")), "activityId"));
        for (int i = list.size() - 1; i >= 0; i--) {
            all.add(person(c.shop, list.get(i)));
        }
        JsonObject out = new JsonObject();
        out.add("customerList", c.page(all));
        return out;
    }

    private static Object signUp(Call c) {
        JsonObject cust = c.customer();
        JsonObject ev = event(c.shop, c.str("ActivityId"));
        String name = c.need("Name", "请输入姓名");
        String mobile = c.need("Moblie", "请输入手机号");
        if (signUpOf(c.shop, s(ev, "activityId"), cust) != null) {
            throw new ShopServer.ApiError("您已报名该活动，请勿重复报名");
        }
        if (n(ev, "status") == 9) {
            throw new ShopServer.ApiError("活动已结束");
        }
        if (n(ev, "status") != 2) {
            throw new ShopServer.ApiError("活动暂未开放报名");
        }
        if (full(c.shop, ev)) {
            throw new ShopServer.ApiError("活动报名人数已满");
        }
        String id = c.shop.newId();
        JsonObject o = new JsonObject();
        o.addProperty("activityDetailId", id);
        o.addProperty("activityId", s(ev, "activityId"));
        o.addProperty("customerId", s(cust, "customerId"));
        o.addProperty("name", name);
        o.addProperty("mobile", mobile);
        o.addProperty("code", s(ev, "activityId") + id);
        o.addProperty("codeStatus", 1);
        o.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date()));
        c.shop.list("activitySignUps").add(o);
        JsonObject out = new JsonObject();
        out.addProperty("activityDetailId", id);
        return out;
    }

    /** A sign-up as the customer sees it: the event, the entry code and whether it was used. */
    private static JsonObject ticket(Call c, JsonObject signUp) {
        JsonObject o = card(c.shop, event(c.shop, s(signUp, "activityId")));
        o.addProperty("activityDetailId", s(signUp, "activityDetailId"));
        o.addProperty("code", s(signUp, "code"));
        o.addProperty("codeStatus", s(signUp, "codeStatus"));
        o.addProperty("codeStatusName", "1".equals(s(signUp, "codeStatus")) ? "待使用" : "已使用");
        o.addProperty("qrCodeUrl", c.shop.url + "/code/qr/" + s(signUp, "code"));
        o.addProperty("barCodeUrl", c.shop.url + "/code/bar/" + s(signUp, "code"));
        return o;
    }

    private static List<JsonObject> mine(Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : c.shop.where("activitySignUps", "customerId", s(c.customer(), "customerId"))) {
            out.add(0, e.getAsJsonObject());
        }
        return out;
    }

    private static Object myList(Call c) {
        JsonArray all = new JsonArray();
        for (JsonObject o : mine(c)) {
            all.add(ticket(c, o));
        }
        JsonObject out = new JsonObject();
        out.add("customerActivityList", c.page(all));
        out.addProperty("total", c.total);
        return out;
    }

    private static Object myDetail(Call c) {
        for (JsonObject o : mine(c)) {
            if (s(o, "activityDetailId").equals(c.str("ActivityDetailId"))) {
                return ticket(c, o);
            }
        }
        throw new ShopServer.ApiError("报名记录不存在");
    }
}
