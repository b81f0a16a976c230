// Part of the shop-server stand-in (see ShopServer): live shows (collection "lives", liveStatus 0-2
// coming, 3 on air, 4 replay, 5 deleted, 6 hidden, 7 ended; audienceNum: watching now, or replay
// views), the channel list with its banners ("liveBanners") and trailers, each show's goods
// ("liveItems": liveId, itemIds, recommItemIds) and a goods' shows, the customers' reminders
// ("liveReminders": customerId, liveId), and the live server: play addresses, heart beats and
// viewers ("liveViewers": liveId, customerId, beat) and the streams it serves under /stream/.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Live {
    private Live() {
    }

    static void register(ShopServer s) {
        s.on("EasySupport.GetLiveChannelList", Live::channels);
        s.on("EasySupport.GetLiveInfo", c -> info(c.shop, live(c.shop, c.need("LiveId", "直播不存在"))));
        s.on("EasySupport.GetLiveItemList", Live::items);
        s.on("EasySupport.GetLiveAdvanceNoticeList", Live::trailers);
        s.on("EasySupport.SubmitLiveAdvanceNoticePush", Live::remind);
        s.on("EasySupport.GetItemLiveInfo", Live::ofGoods);
        s.onLive("getRTMPPlayURL", c -> play(s, c));
        s.onLive("getMP4VODPlayURL", c -> replay(s, c));
        s.onLive("sendHeartBeatMessage", Live::beat);
        s.onLive("submitCustomerLeaveLiveChannel", c -> {
            leave(c.shop, live(c.shop, c.str("liveId")), c.str("customerId"));
            return null;
        });
        s.onStream(Live::stream);
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject live(Shop shop, String id) {
        return shop.get("lives", "liveId", id, "直播不存在");
    }

    private static String status(JsonObject live) {
        return s(live, "liveStatus");
    }

    private static boolean coming(JsonObject live) {
        return "0".equals(status(live)) || "1".equals(status(live)) || "2".equals(status(live));
    }

    /** The lives of the caller's current store and the whole shop's (all for a visitor). */
    private static List<JsonObject> lives(Call c) {
        JsonObject customer = c.customerOrNull();
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : c.shop.list("lives")) {
            String of = s(e.getAsJsonObject(), "storeId");
            if (customer == null || "0".equals(of) || of.equals(s(customer, "storeId"))) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** A show as the channel list, the info call, the trailer page and a goods' live card read it; liveType 1 on air, 2 replay. */
    private static JsonObject info(Shop shop, JsonObject live) {
        sweep(shop);
        JsonObject o = new JsonObject();
        for (String key : new String[]{"liveId", "liveTitle", "anchorNick", "anchorLogoUrl", "livePicUrl", "liveStatus",
                "startTime", "liveHour"}) {
            o.add(key, live.get(key));
        }
        o.addProperty("liveType", "3".equals(status(live)) ? 1 : "4".equals(status(live)) ? 2 : 0);
        o.add("num", live.get("audienceNum"));
        return o;
    }

    /** Shows on air, then replays (newest first), page by page; the coming shows and the banners. */
    private static JsonObject channels(Call c) {
        List<JsonObject> onAir = new ArrayList<>();
        List<JsonObject> replays = new ArrayList<>();
        for (JsonObject live : lives(c)) {
            if ("3".equals(status(live))) {
                onAir.add(live);
            } else if ("4".equals(status(live))) {
                replays.add(live);
            }
        }
        Comparator<JsonObject> newest = Comparator.comparing((JsonObject o) -> s(o, "startTime")).reversed();
        onAir.sort(newest);
        replays.sort(newest);
        JsonArray all = new JsonArray();
        onAir.forEach(o -> all.add(info(c.shop, o)));
        replays.forEach(o -> all.add(info(c.shop, o)));
        JsonObject out = new JsonObject();
        out.add("liveList", c.page(all));
        out.addProperty("total", c.total);
        JsonArray notices = new JsonArray();
        coming(c).forEach(o -> notices.add(info(c.shop, o)));
        out.add("liveAdvanceNoticeList", notices);
        JsonArray banners = new JsonArray();
        JsonObject customer = c.customerOrNull();
        for (JsonElement e : c.shop.list("liveBanners")) {
            String of = s(e.getAsJsonObject(), "storeId");
            if (customer == null || "0".equals(of) || of.equals(s(customer, "storeId"))) {
                banners.add(e);
            }
        }
        if (banners.size() > 0) {
            out.add("liveBannerList", banners);
        }
        return out;
    }

    /** The caller's coming shows, soonest first. */
    private static List<JsonObject> coming(Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject live : lives(c)) {
            if (coming(live)) {
                out.add(live);
            }
        }
        out.sort(Comparator.comparing(o -> s(o, "startTime")));
        return out;
    }

    /** The show's goods, and those it recommends, with their prices. */
    private static JsonObject items(Call c) {
        JsonObject live = live(c.shop, c.need("LiveId", "直播不存在"));
        JsonObject of = c.shop.find("liveItems", "liveId", s(live, "liveId"));
        JsonObject out = new JsonObject();
        out.add("itemList", goods(c.shop, of == null ? null : of.getAsJsonArray("itemIds")));
        out.add("recommItemList", goods(c.shop, of == null ? null : of.getAsJsonArray("recommItemIds")));
        return out;
    }

    /** The caller's shows on air and replays (newest first) that hold the goods, as the goods page's live card reads them. */
    private static JsonObject ofGoods(Call c) {
        String itemId = c.need("ItemId", "商品不存在");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject live : lives(c)) {
            JsonObject of = c.shop.find("liveItems", "liveId", s(live, "liveId"));
            if (("3".equals(status(live)) || "4".equals(status(live))) && of != null
                    && of.getAsJsonArray("itemIds").contains(new JsonPrimitive(itemId))) {
                found.add(live);
            }
        }
        found.sort(Comparator.comparing((JsonObject o) -> s(o, "liveStatus")).thenComparing(o -> s(o, "startTime"),
                Comparator.reverseOrder()));
        JsonArray list = new JsonArray();
        found.forEach(o -> list.add(info(c.shop, o)));
        JsonObject out = new JsonObject();
        out.add("liveList", list);
        return out;
    }

    private static JsonArray goods(Shop shop, JsonArray ids) {
        JsonArray out = new JsonArray();
        if (ids == null) {
            return out;
        }
        for (JsonElement id : ids) {
            JsonObject g = shop.find("goods", "localItemId", id.getAsString());
            if (g == null) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.add("localItemId", g.get("localItemId"));
            item.add("title", g.get("title"));
            item.add("picUrl", g.get("picUrl"));
            double price = g.get("salesPrice").getAsDouble();
            double member = g.get("promotionPrice").getAsDouble();
            item.addProperty("price", price);
            item.addProperty("memberPrice", member);
            item.addProperty("priceText", String.format(Locale.ROOT, "¥%.2f", price));
            item.addProperty("memberPriceText", String.format(Locale.ROOT, "¥%.2f", member));
            out.add(item);
        }
        return out;
    }

    /** The coming shows by day and time, a page of days at a time; isOpenTips tells the caller's reminders. */
    private static JsonObject trailers(Call c) {
        JsonObject customer = c.customerOrNull();
        Map<String, Map<String, JsonArray>> days = new LinkedHashMap<>();
        for (JsonObject live : coming(c)) {
            String start = s(live, "startTime");
            String day = start.substring(0, 10);
            String time = start.substring(11, 16);
            JsonObject t = new JsonObject();
            for (String key : new String[]{"liveId", "liveTitle", "anchorNick", "anchorLogoUrl", "livePicUrl"}) {
                t.add(key, live.get(key));
            }
            t.addProperty("liveDate", day);
            t.addProperty("liveTime", time);
            t.addProperty("isOpenTips", customer != null && reminder(c.shop, s(customer, "customerId"), s(live, "liveId")) != null ? "1" : "0");
            days.computeIfAbsent(day, k -> new LinkedHashMap<>()).computeIfAbsent(time, k -> new JsonArray()).add(t);
        }
        JsonArray all = new JsonArray();
        for (Map.Entry<String, Map<String, JsonArray>> day : days.entrySet()) {
            JsonArray times = new JsonArray();
            for (Map.Entry<String, JsonArray> time : day.getValue().entrySet()) {
                JsonObject t = new JsonObject();
                t.addProperty("liveTime", time.getKey());
                t.add("liveList", time.getValue());
                times.add(t);
            }
            JsonObject d = new JsonObject();
            d.addProperty("liveDate", day.getKey());
            d.add("liveTimeList", times);
            all.add(d);
        }
        JsonObject out = new JsonObject();
        out.add("liveDateList", c.page(all));
        out.addProperty("total", c.total);
        return out;
    }

    private static JsonObject reminder(Shop shop, String customerId, String liveId) {
        for (JsonElement e : shop.where("liveReminders", "customerId", customerId)) {
            if (liveId.equals(s(e.getAsJsonObject(), "liveId"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Type 1 sets the customer's reminder of a coming show, 2 takes it off. */
    private static Object remind(Call c) {
        String customerId = s(c.customer(), "customerId");
        JsonObject live = live(c.shop, c.need("LiveId", "直播不存在"));
        JsonObject old = reminder(c.shop, customerId, s(live, "liveId"));
        switch (c.str("Type")) {
            case "1":
                if (!coming(live)) {
                    throw new ShopServer.ApiError("直播已开始，无需提醒");
                }
                if (old == null) {
                    JsonObject r = new JsonObject();
                    r.addProperty("customerId", customerId);
                    r.add("liveId", live.get("liveId"));
                    c.shop.list("liveReminders").add(r);
                }
                return null;
            case "2":
                c.shop.list("liveReminders").remove(old);
                return null;
            default:
                throw new ShopServer.ApiError("提醒类型错误");
        }
    }

    // ---- the live server ----

    private static JsonObject viewer(Shop shop, String liveId, String customerId) {
        for (JsonElement e : shop.where("liveViewers", "liveId", liveId)) {
            if (customerId.equals(s(e.getAsJsonObject(), "customerId"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static void audience(JsonObject live, int change) {
        live.addProperty("audienceNum", String.valueOf(Math.max(0, Integer.parseInt(s(live, "audienceNum")) + change)));
    }

    private static void leave(Shop shop, JsonObject live, String customerId) {
        JsonObject v = viewer(shop, s(live, "liveId"), customerId);
        if (v != null) {
            shop.list("liveViewers").remove(v);
            audience(live, -1);
        }
    }

    /** Viewers whose heart beat the server checks and has not heard for three intervals have left. */
    private static void sweep(Shop shop) {
        long stale = System.currentTimeMillis() - 3000L * shop.settings().get("liveHeartBeatSeconds").getAsInt();
        List<JsonObject> gone = new ArrayList<>();
        for (JsonElement e : shop.list("liveViewers")) {
            JsonObject v = e.getAsJsonObject();
            if (v.get("check").getAsBoolean() && v.get("beat").getAsLong() < stale) {
                gone.add(v);
            }
        }
        for (JsonObject v : gone) {
            leave(shop, live(shop, s(v, "liveId")), s(v, "customerId"));
        }
    }

    /** The customer of the request, of the shop that tmallShopId names. */
    private static String viewerId(Call c) {
        if (!s(c.shop.settings(), "businessId").equals(c.str("tmallShopId"))) {
            throw new ShopServer.ApiError("店铺不存在");
        }
        return s(c.shop.get("customers", "customerId", c.str("customerId"), "请先登录"), "customerId");
    }

    /** A show on air: the customer joins its viewers and gets the stream and the heart-beat interval. */
    private static JsonObject play(ShopServer s, Call c) {
        String customerId = viewerId(c);
        JsonObject live = live(c.shop, c.str("liveId"));
        switch (status(live)) {
            case "3":
                break;
            case "4":
            case "7":
                throw new ShopServer.ApiError("直播已结束");
            case "5":
            case "6":
                throw new ShopServer.ApiError("该直播已下线");
            default:
                throw new ShopServer.ApiError("直播尚未开始");
        }
        sweep(c.shop);
        JsonObject v = viewer(c.shop, s(live, "liveId"), customerId);
        if (v == null) {
            v = new JsonObject();
            v.add("liveId", live.get("liveId"));
            v.addProperty("customerId", customerId);
            c.shop.list("liveViewers").add(v);
            audience(live, 1);
        }
        v.addProperty("check", "1".equals(c.str("isEnableHearBeatCheck")));
        v.addProperty("beat", System.currentTimeMillis());
        JsonObject out = new JsonObject();
        out.addProperty("rtmpPlayUrl", s.url() + "/stream/" + s(live, "liveId"));
        out.add("heartBeatIntervals", c.shop.settings().get("liveHeartBeatSeconds"));
        return out;
    }

    /** A replay: one more view, and its video. */
    private static JsonObject replay(ShopServer s, Call c) {
        viewerId(c);
        JsonObject live = live(c.shop, c.str("liveId"));
        if (!"4".equals(status(live))) {
            throw new ShopServer.ApiError(coming(live) || "3".equals(status(live)) ? "直播尚未结束，暂无回放" : "该视频暂时无法播放");
        }
        audience(live, 1);
        JsonObject out = new JsonObject();
        out.addProperty("vodPlayUrl", s.url() + "/stream/" + s(live, "liveId") + ".mp4");
        return out;
    }

    /** A viewer still watching a show on air. */
    private static Object beat(Call c) {
        sweep(c.shop);
        JsonObject live = live(c.shop, c.str("liveId"));
        if (!"3".equals(status(live))) {
            throw new ShopServer.ApiError("直播已结束");
        }
        JsonObject v = viewer(c.shop, s(live, "liveId"), c.str("customerId"));
        if (v == null) {
            throw new ShopServer.ApiError("您已离开直播间");
        }
        v.addProperty("beat", System.currentTimeMillis());
        return null;
    }

    /** "931" is the stream of show 931 while on air, "932.mp4" the video of a replay. */
    private static Object stream(Call c) {
        String path = c.method;
        boolean video = path.endsWith(".mp4");
        JsonObject live = live(c.shop, video ? path.substring(0, path.length() - 4) : path);
        if (!(video ? "4" : "3").equals(status(live))) {
            throw new ShopServer.ApiError("无此视频");
        }
        return "stream " + path;
    }
}
