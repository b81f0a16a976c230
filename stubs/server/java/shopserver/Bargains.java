// Part of the shop-server stand-in (see ShopServer): bargains. The shop's bargain activities
// (collection "bargains": bargainId, bargainType 1 free / 2 normal, localItemId, bottomPrice,
// helpNum, hours, num, endTime, storeIds) and the customers' bargains ("customerBargains":
// bargainDetailId, bargainId, customerId, skuId, price, hasBargainAmount, endTime, isShare, helps
// [{customerId, amount, time}], orderId). The starter cuts first, then friends on the hosted bargain
// page; each cut takes a part of what is left, the last of the helpNum cuts reaches the floor price.
// A bargain at the floor is ordered on the hosted bargain check-out, whose submit makes the order.
// Also the pick-up stores offered for the goods of a free bargain.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class Bargains {
    private Bargains() {
    }

    private static final String STORE_OUT = "您所在的门店暂时不参与该活动！";

    static void register(ShopServer s) {
        s.on("EasySupport.GetBusinessBargainList", Bargains::list);
        s.on("EasySupport.SubmitClickBargainButton", Bargains::click);
        s.on("EasySupport.SubmitBuyBargain", Bargains::start);
        s.on("EasySupport.GetCustomerBargainDetail", Bargains::detail);
        s.on("EasySupport.SubmitShareBargain", c -> {
            mine(c, c.str("BargainDetailId")).addProperty("isShare", 1);
            return "";
        });
        s.on("EasySupport.GetCustomerBargainList", Bargains::myList);
        s.on("EasySupport.GetEnableStorePickList", Bargains::pickStores);
        s.onPage("/bargainHelp", Bargains::help);
        s.onPage("/bargainPay/bargainOrderSubmit", Bargains::order);
        decorate(s, "EasySupport.GetUpdateItemDetail", Bargains::goodsPart);
        decorate(s, "EasySupport.GetItemSkuInfo", Bargains::skuPart);
    }

    /** What a part adds to the answer of a method of another area. */
    interface Part {
        void add(Call c, JsonObject answer);
    }

    /** Answers the method registered before, with the part added. */
    static void decorate(ShopServer s, String method, Part part) {
        ShopServer.Method before = s.methods.get(method);
        s.on(method, c -> {
            JsonObject answer = (JsonObject) before.call(c);
            part.add(c, answer);
            return answer;
        });
    }

    // ---- records ----

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static double d(JsonObject o, String key) {
        try {
            return Double.parseDouble(s(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(millis));
    }

    static long millis(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    static boolean over(JsonObject o) {
        return millis(s(o, "endTime")) < System.currentTimeMillis();
    }

    static boolean inStore(JsonObject o, JsonObject customer) {
        return o.getAsJsonArray("storeIds").contains(customer.get("storeId"));
    }

    static JsonObject goods(Shop shop, JsonObject o) {
        return shop.find("goods", "localItemId", s(o, "localItemId"));
    }

    /** Stock of the goods: its own, or the sum over its SKUs. */
    static int stock(JsonObject g) {
        if (g == null) {
            return 0;
        }
        if (!g.has("skus") || g.getAsJsonArray("skus").size() == 0) {
            return (int) d(g, "stockNum");
        }
        int n = 0;
        for (JsonElement e : g.getAsJsonArray("skus")) {
            n += (int) d(e.getAsJsonObject(), "stockNum");
        }
        return n;
    }

    static String logo(JsonObject customer) {
        return s(customer, "customerLogo");
    }

    private static JsonObject bargain(Shop shop, String id) {
        return shop.get("bargains", "bargainId", id, "砍价活动不存在");
    }

    /** The customer's bargain of that id; another's or none is refused. */
    private static JsonObject mine(Call c, String id) {
        JsonObject b = c.shop.find("customerBargains", "bargainDetailId", id);
        if (b == null || !s(b, "customerId").equals(s(c.customer(), "customerId"))) {
            throw new ShopServer.ApiError("002", "砍价记录不存在");
        }
        return b;
    }

    private static double amount(JsonObject b) {
        return d(b, "price") - d(b, "bottomPrice");
    }

    private static double rest(JsonObject b) {
        return Math.max(0, amount(b) - d(b, "hasBargainAmount"));
    }

    /** 1 underway, 2 at the floor to be ordered, 3 at the floor but not ordered in time, 4 ordered
     * and paid, 5 time ran out above the floor, 7 ordered, not paid. */
    private static int status(Shop shop, JsonObject b) {
        JsonObject order = shop.find("orders", "orderId", s(b, "orderId"));
        if (order != null) {
            return "1".equals(s(order, "status")) ? 7 : 4;
        }
        if (rest(b) <= 0) {
            return over(b) ? 3 : 2;
        }
        return over(b) ? 5 : 1;
    }

    private static String statusTitle(int status) {
        switch (status) {
            case 1:
                return "砍价进行中";
            case 2:
                return "砍价成功，请尽快下单";
            case 3:
                return "砍价成功，未在有效期内下单";
            case 4:
                return "已下单，砍价完成";
            case 5:
                return "砍价失败，未在规定时间内砍至底价";
            default:
                return "订单已提交，请尽快支付";
        }
    }

    /** The customers' bargains of the activity. */
    private static JsonArray started(Shop shop, JsonObject bargain) {
        return shop.where("customerBargains", "bargainId", s(bargain, "bargainId"));
    }

    /** The customer's bargain of the activity that is still underway, or null. */
    private static JsonObject underway(Shop shop, JsonObject bargain, JsonObject customer) {
        for (JsonElement e : started(shop, bargain)) {
            JsonObject b = e.getAsJsonObject();
            if (s(b, "customerId").equals(s(customer, "customerId")) && status(shop, b) == 1) {
                return b;
            }
        }
        return null;
    }

    private static int surplus(Shop shop, JsonObject bargain) {
        return over(bargain) ? 0 : Math.max(0, (int) d(bargain, "num") - started(shop, bargain).size());
    }

    private static String type(String advertisementType) {
        return "41".equals(advertisementType) ? "1" : "2";
    }

    // ---- the shop's bargains ----

    private static JsonObject row(Shop shop, JsonObject bargain) {
        JsonObject g = goods(shop, bargain);
        JsonArray joined = started(shop, bargain);
        JsonObject o = new JsonObject();
        o.addProperty("bargainId", s(bargain, "bargainId"));
        o.addProperty("localItemId", s(bargain, "localItemId"));
        o.addProperty("title", s(g, "title"));
        o.addProperty("picUrl", s(g, "picUrl"));
        o.addProperty("price", d(g, "salesPrice"));
        o.addProperty("stringPrice", money(d(g, "salesPrice")));
        o.addProperty("bottomPrice", d(bargain, "bottomPrice"));
        o.addProperty("stringBottomPrice", money(d(bargain, "bottomPrice")));
        o.addProperty("status", stock(g) <= 0 || surplus(shop, bargain) <= 0 ? 2 : 0);
        o.addProperty("buttonText", "1".equals(s(bargain, "bargainType")) ? "0元拿" : "发起砍价");
        o.addProperty("customerNum", joined.size());
        o.addProperty("customerNumTips", joined.size() + "人已参与");
        JsonArray customers = new JsonArray();
        for (JsonElement e : joined) {
            JsonObject p = new JsonObject();
            p.addProperty("picUrl", logo(shop.find("customers", "customerId", s(e.getAsJsonObject(), "customerId"))));
            customers.add(p);
        }
        o.add("customerList", customers);
        return o;
    }

    /** The running bargains of the type (AdvertisementType 41 free, 42 normal) in the customer's
     * store, but ExcludeBargainId; a store in none of them is refused with 001. */
    private static Object list(Call c) {
        JsonObject customer = c.customer();
        String type = type(c.str("AdvertisementType"));
        JsonArray all = new JsonArray();
        boolean storeIn = false;
        for (JsonElement e : c.shop.where("bargains", "bargainType", type)) {
            JsonObject bargain = e.getAsJsonObject();
            if (!inStore(bargain, customer) || over(bargain)) {
                continue;
            }
            storeIn = true;
            if (!s(bargain, "bargainId").equals(c.str("ExcludeBargainId"))) {
                all.add(row(c.shop, bargain));
            }
        }
        if (!storeIn) {
            throw new ShopServer.ApiError(STORE_OUT);
        }
        JsonObject out = new JsonObject();
        out.add("bargainList", c.page(all));
        out.addProperty("total", String.valueOf(c.total));
        out.addProperty("title", "1".equals(type) ? "助力免单" : "砍价活动");
        out.addProperty("shareTitle", s(c.shop.settings(), "businessName") + ("1".equals(type) ? "助力免单，好友帮砍0元拿" : "砍价活动火热进行中"));
        out.addProperty("shareSummary", "邀请好友帮砍，砍到底价就能买");
        out.addProperty("tmallShopLogo", s(c.shop.settings(), "businessLogo"));
        out.add("picUrlList", new JsonArray());
        return out;
    }

    /** A customer with a bargain of the activity underway is answered 001 with its id. */
    private static Object click(Call c) {
        JsonObject bargain = bargain(c.shop, c.str("BargainId"));
        JsonObject b = underway(c.shop, bargain, c.customer());
        if (b != null) {
            ShopServer.ApiError e = new ShopServer.ApiError("你已发起过该商品的砍价");
            e.result = new JsonObject();
            e.result.getAsJsonObject().addProperty("bargainDetailId", s(b, "bargainDetailId"));
            throw e;
        }
        return "";
    }

    /** Starts the customer's bargain of the goods; the starter's own cut comes first. A free
     * bargain needs the address or the pick-up store the goods go to. */
    private static Object start(Call c) {
        JsonObject customer = c.customer();
        JsonObject bargain = bargain(c.shop, c.str("BargainId"));
        JsonObject g = goods(c.shop, bargain);
        if (over(bargain) || !inStore(bargain, customer)) {
            throw new ShopServer.ApiError("砍价活动已结束");
        }
        if (stock(g) <= 0 || surplus(c.shop, bargain) <= 0) {
            throw new ShopServer.ApiError("002", "商品补货中");
        }
        if (underway(c.shop, bargain, customer) != null) {
            throw new ShopServer.ApiError("当前商品有正在进行中的砍价~");
        }
        if ("1".equals(s(bargain, "bargainType")) && c.str("AddressId").isEmpty() && c.str("PickStoreId").isEmpty()) {
            throw new ShopServer.ApiError("请选择收货地址");
        }
        long now = System.currentTimeMillis();
        JsonObject b = new JsonObject();
        b.addProperty("bargainDetailId", c.shop.newId());
        b.addProperty("bargainId", s(bargain, "bargainId"));
        b.addProperty("customerId", s(customer, "customerId"));
        b.addProperty("localItemId", s(bargain, "localItemId"));
        b.addProperty("skuId", "0".equals(c.str("SkuId")) ? "" : c.str("SkuId"));
        b.addProperty("price", money(d(g, "salesPrice")));
        b.addProperty("bottomPrice", money(d(bargain, "bottomPrice")));
        b.addProperty("hasBargainAmount", 0);
        b.addProperty("storeId", s(customer, "storeId"));
        b.addProperty("addressId", c.str("AddressId"));
        b.addProperty("pickStoreId", c.str("PickStoreId"));
        b.addProperty("created", time(now));
        b.addProperty("endTime", time(Math.min(now + (long) d(bargain, "hours") * 3600000, millis(s(bargain, "endTime")))));
        b.addProperty("isShare", 0);
        b.add("helps", new JsonArray());
        b.addProperty("orderId", "");
        cut(c.shop, b, customer);
        c.shop.list("customerBargains").add(b);
        JsonObject out = new JsonObject();
        out.addProperty("bargainDetailId", s(b, "bargainDetailId"));
        return out;
    }

    /** One cut by the customer: with k of the activity's cuts left, 2/(k+1) of what is left, so
     * the last one reaches the floor and none goes below it. */
    private static double cut(Shop shop, JsonObject b, JsonObject customer) {
        JsonObject bargain = bargain(shop, s(b, "bargainId"));
        int left = Math.max(1, (int) d(bargain, "helpNum") - b.getAsJsonArray("helps").size());
        double rest = rest(b);
        double amount = left == 1 ? rest : Math.round(rest * 200 / (left + 1)) / 100.0;
        b.addProperty("hasBargainAmount", Math.round((d(b, "hasBargainAmount") + amount) * 100) / 100.0);
        JsonObject help = new JsonObject();
        help.addProperty("customerId", s(customer, "customerId"));
        help.addProperty("amount", money(amount));
        help.addProperty("time", time(System.currentTimeMillis()));
        b.getAsJsonArray("helps").add(help);
        return amount;
    }

    private static Object detail(Call c) {
        JsonObject customer = c.customer();
        JsonObject b = mine(c, c.str("BargainDetailId"));
        JsonObject bargain = bargain(c.shop, s(b, "bargainId"));
        if (!inStore(bargain, customer)) {
            throw new ShopServer.ApiError(STORE_OUT);
        }
        JsonObject g = goods(c.shop, bargain);
        int status = status(c.shop, b);
        JsonArray helps = b.getAsJsonArray("helps");
        JsonObject o = new JsonObject();
        o.addProperty("bargainId", s(bargain, "bargainId"));
        o.addProperty("bargainType", (int) d(bargain, "bargainType"));
        o.addProperty("localItemId", s(bargain, "localItemId"));
        o.addProperty("title", s(g, "title"));
        o.addProperty("picUrl", s(g, "picUrl"));
        o.addProperty("sku", skuName(g, s(b, "skuId")));
        o.addProperty("price", s(b, "price"));
        o.addProperty("bottomPrice", d(b, "bottomPrice"));
        o.addProperty("stringBottomPrice", s(b, "bottomPrice"));
        o.addProperty("bargainAmount", amount(b));
        o.addProperty("hasBargainAmount", d(b, "hasBargainAmount"));
        o.addProperty("restBargainAmount", rest(b));
        o.addProperty("promotionItemNum", String.valueOf(surplus(c.shop, bargain)));
        o.addProperty("customerNumTips", started(c.shop, bargain).size() + "人已参与");
        o.addProperty("bargainStatusTitleType", status);
        o.addProperty("bargainStatusTitle", statusTitle(status));
        int needed = (int) d(bargain, "helpNum") - helps.size();
        o.addProperty("bargainLimitTips", needed > 0 ? "再邀请" + needed + "位好友帮砍即可砍至底价" : "");
        o.addProperty("bargainEndTime", s(b, "endTime"));
        o.addProperty("serverTime", time(System.currentTimeMillis()));
        o.addProperty("isShare", (int) d(b, "isShare"));
        o.addProperty("orderId", s(b, "orderId"));
        o.addProperty("bargainPosterUrl", "");
        JsonArray list = new JsonArray();
        for (int i = helps.size() - 1; i >= 0; i--) {
            JsonObject help = helps.get(i).getAsJsonObject();
            JsonObject who = c.shop.find("customers", "customerId", s(help, "customerId"));
            JsonObject p = new JsonObject();
            p.addProperty("picUrl", logo(who));
            p.addProperty("customerName", s(who, "userNick"));
            p.addProperty("bargainAmount", s(help, "amount"));
            p.addProperty("content", i == 0 ? "我砍了第一刀" : "帮你砍了一刀");
            p.addProperty("bargainLabel", i == 0 ? "发起人" : "");
            list.add(p);
        }
        o.add("customerList", list);
        JsonArray roll = new JsonArray();
        for (JsonElement e : started(c.shop, bargain)) {
            if (rest(e.getAsJsonObject()) <= 0) {
                JsonObject who = c.shop.find("customers", "customerId", s(e.getAsJsonObject(), "customerId"));
                JsonObject p = new JsonObject();
                p.addProperty("picUrl", logo(who));
                p.addProperty("content", s(who, "userNick") + " 已砍至底价");
                roll.add(p);
            }
        }
        o.add("rollCustomerList", roll);
        return o;
    }

    static String skuName(JsonObject g, String skuId) {
        if (g != null && g.has("skus")) {
            for (JsonElement e : g.getAsJsonArray("skus")) {
                if (s(e.getAsJsonObject(), "skuId").equals(skuId)) {
                    return "规格：" + s(e.getAsJsonObject(), "skuName");
                }
            }
        }
        return "";
    }

    /** My bargains of a Type: 0 all, 1 underway, 2 succeeded, 3 failed; newest first. */
    private static Object myList(Call c) {
        JsonObject customer = c.customer();
        String type = c.str("Type");
        JsonArray all = new JsonArray();
        JsonArray records = c.shop.where("customerBargains", "customerId", s(customer, "customerId"));
        for (int i = records.size() - 1; i >= 0; i--) {
            JsonObject b = records.get(i).getAsJsonObject();
            int status = status(c.shop, b);
            int kind = status == 1 ? 1 : status == 3 || status == 5 ? 3 : 2;
            if (!type.isEmpty() && !"0".equals(type) && !type.equals(String.valueOf(kind))) {
                continue;
            }
            JsonObject bargain = bargain(c.shop, s(b, "bargainId"));
            JsonObject g = goods(c.shop, bargain);
            JsonObject store = c.shop.find("stores", "storeId", s(b, "storeId"));
            JsonObject o = new JsonObject();
            o.addProperty("bargainDetailId", s(b, "bargainDetailId"));
            o.addProperty("bargainId", s(bargain, "bargainId"));
            o.addProperty("localItemId", s(bargain, "localItemId"));
            o.addProperty("title", s(g, "title"));
            o.addProperty("picUrl", s(g, "picUrl"));
            o.addProperty("storeName", s(store, "storeName"));
            o.addProperty("status", kind);
            o.addProperty("statusLabel", kind == 1 ? "砍价中" : kind == 2 ? "砍价成功" : "砍价失败");
            o.addProperty("buttonText", kind == 1 ? "邀请好友" : kind == 3 ? "再砍一次" : status == 4 ? "查看订单" : "提交订单");
            o.addProperty("hasBargainAmount", money(d(b, "hasBargainAmount")));
            o.addProperty("restBargainAmount", money(rest(b)));
            o.addProperty("bargainAmountLabel", kind == 2 ? "砍后价：¥" + s(b, "bottomPrice") : "已砍" + money(d(b, "hasBargainAmount")) + "元");
            o.addProperty("bargainEndTime", s(b, "endTime"));
            o.addProperty("serverTime", time(System.currentTimeMillis()));
            o.addProperty("orderId", s(b, "orderId"));
            all.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("customerBargainList", c.page(all));
        out.addProperty("total", String.valueOf(c.total));
        return out;
    }

    /** The stores that sell every goods of JsonItemId ({"ItemIds":[{itemId, skuId}]}) for pick-up,
     * nearest to Latitude/Longitude first, the customer's own store marked. */
    private static Object pickStores(Call c) {
        JsonObject customer = c.customer();
        List<JsonObject> stores = new ArrayList<>(), near = new ArrayList<>();
        double lat = c.number("Latitude"), lng = c.number("Longitude");
        c.shop.list("stores").forEach(e -> near.add(e.getAsJsonObject()));
        near.sort((a, b) -> Double.compare(distance(lat, lng, d(a, "lat"), d(a, "lng")), distance(lat, lng, d(b, "lat"), d(b, "lng"))));
        for (JsonObject st : near) {
            boolean sells = true;
            for (JsonElement i : ShopServer.parse(c.need("JsonItemId", "请选择商品")).getAsJsonArray("ItemIds")) {
                JsonObject g = c.shop.find("goods", "localItemId", s(i.getAsJsonObject(), "itemId"));
                sells &= g != null && g.getAsJsonArray("storeIds").contains(st.get("storeId"));
            }
            if (sells) {
                JsonObject o = new JsonObject();
                for (String k : new String[]{"storeId", "storeName", "address", "telephone"}) {
                    o.addProperty(k, s(st, k));
                }
                // as the app's other store rows read it: metres up to 1000, kilometres above
                double m = distance(lat, lng, d(st, "lat"), d(st, "lng"));
                o.addProperty("distance", m > 1000 ? money(m / 1000) + "千米" : money(m) + "米");
                o.addProperty("isRecomm", s(st, "storeId").equals(s(customer, "storeId")) ? "1" : "0");
                stores.add(o);
            }
        }
        JsonArray all = new JsonArray();
        stores.forEach(all::add);
        JsonObject out = new JsonObject();
        out.add("storeList", c.page(all));
        return out;
    }

    /** Metres between two points. */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ---- the hosted pages ----

    /** A friend's cut on the hosted bargain page (form: myBargainId, customerId of the friend);
     * the page reloads to show it. */
    private static Object help(Call c) {
        JsonObject b = c.shop.find("customerBargains", "bargainDetailId", c.str("myBargainId"));
        if (b == null) {
            throw new ShopServer.ApiError("砍价记录不存在");
        }
        JsonObject friend = c.shop.find("customers", "customerId", c.str("customerId"));
        if (friend == null) {
            throw new ShopServer.ApiError("请先登录");
        }
        if (status(c.shop, b) != 1) {
            throw new ShopServer.ApiError("该砍价已结束");
        }
        for (JsonElement e : b.getAsJsonArray("helps")) {
            if (s(e.getAsJsonObject(), "customerId").equals(s(friend, "customerId"))) {
                throw new ShopServer.ApiError("你已经帮TA砍过了");
            }
        }
        cut(c.shop, b, friend);
        return "/bargainDetail?myBargainId=" + s(b, "bargainDetailId");
    }

    /** The submit of the hosted bargain check-out (form: myBargainId): orders the goods at the
     * floor price and sends the page on to pay it; an order made before is paid instead. */
    private static Object order(Call c) {
        JsonObject b = c.shop.find("customerBargains", "bargainDetailId", c.str("myBargainId"));
        if (b == null) {
            throw new ShopServer.ApiError("砍价记录不存在");
        }
        int status = status(c.shop, b);
        if (status != 2 && status != 7) {
            throw new ShopServer.ApiError(status == 1 ? "还未砍至底价，暂不能下单" : statusTitle(status));
        }
        JsonObject order = c.shop.find("orders", "orderId", s(b, "orderId"));
        if (order == null) {
            JsonObject g = c.shop.find("goods", "localItemId", s(b, "localItemId"));
            if (stock(g) <= 0) {
                throw new ShopServer.ApiError("商品库存不足");
            }
            order = order(c.shop, b, g, s(b, "skuId"), d(b, "bottomPrice"), 1);
            order.addProperty("bargainDetailId", s(b, "bargainDetailId"));
            b.addProperty("orderId", s(order, "orderId"));
        }
        return "/pay/payOrder?tradeId=" + s(order, "orderId") + "&tradeNo=" + s(order, "orderNo");
    }

    /** A new order of the owner (customerId, storeId) for pieces of the goods at that price,
     * waiting for payment (as the cart's check-out makes them). */
    static JsonObject order(Shop shop, JsonObject owner, JsonObject g, String skuId, double price, int num) {
        JsonObject item = new JsonObject();
        item.addProperty("localItemId", s(g, "localItemId"));
        item.addProperty("skuId", skuId);
        item.addProperty("title", s(g, "title"));
        item.addProperty("price", money(price));
        item.addProperty("num", num);
        JsonArray items = new JsonArray();
        items.add(item);
        String id = shop.newId();
        JsonObject order = new JsonObject();
        order.addProperty("orderId", id);
        order.addProperty("orderNo", new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date()) + id);
        order.addProperty("customerId", s(owner, "customerId"));
        order.addProperty("storeId", s(owner, "storeId"));
        order.addProperty("status", 1);
        order.add("items", items);
        order.addProperty("payment", money(price * num));
        order.addProperty("deliveryType", "1");
        order.addProperty("created", time(System.currentTimeMillis()));
        shop.list("orders").add(order);
        return order;
    }

    // ---- the goods page of a bargain ----

    /** The bargain that a goods call names (BargainId), or null. */
    private static JsonObject named(Call c) {
        return c.shop.find("bargains", "bargainId", c.str("BargainId"));
    }

    private static void goodsPart(Call c, JsonObject d) {
        JsonObject bargain = named(c);
        if (bargain == null) {
            return;
        }
        JsonObject customer = c.customer();
        JsonObject b = underway(c.shop, bargain, customer);
        d.addProperty("bargainId", s(bargain, "bargainId"));
        d.addProperty("bargainType", s(bargain, "bargainType"));
        d.addProperty("bargainPrice", s(bargain, "bottomPrice"));
        d.addProperty("customerNumTips", started(c.shop, bargain).size() + "人已参与");
        d.addProperty("bargainDetailId", b == null ? "" : s(b, "bargainDetailId"));
        d.addProperty("bargainEndTime", s(bargain, "endTime"));
        d.addProperty("surplusBagainActivityNum", String.valueOf(inStore(bargain, customer) ? surplus(c.shop, bargain) : 0));
        d.addProperty("isBottomPrice", "2".equals(s(bargain, "bargainType")));
    }

    private static void skuPart(Call c, JsonObject sku) {
        JsonObject bargain = named(c);
        if (bargain != null) {
            sku.addProperty("bargainPrice", s(bargain, "bottomPrice"));
        }
    }
}
