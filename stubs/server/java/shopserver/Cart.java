// Part of the shop-server stand-in (see ShopServer): the cart (collection "carts": customerId,
// cartId, localItemId, skuId, num, storeId, isChecked, promotionId; scanStoreId for a line of the
// scan cart of a store, which only that store's scan and buy lists), its promotions, delivery
// modes and totals, the self-pickup stores, the check-out and the hosted check-out page's submit,
// which makes the order (collection "orders"); and the store home page's favourite (collection
// "favorBusinesses": customerId, businessId).
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

final class Cart {
    private Cart() {
    }

    static void register(ShopServer s) {
        s.on("EasySupport.GetCartItemList", Cart::list);
        s.on("EasySupport.GetShopCartCount", Cart::count);
        s.on("EasySupport.GetCartItemCountInfo", Cart::changeNum);
        s.on("EasySupport.DeleteCartItem", Cart::delete);
        s.on("EasySupport.SubmitCartItemStatistics", c -> totals(c.shop, records(c, c.str("JsonItemCartIds"))));
        s.on("EasySupport.GetCartPromotionCount", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("promotionCount", promotions(c.shop, record(c).get("localItemId").getAsString()).size());
            return o;
        });
        s.on("EasySupport.GetCartPromotionList", Cart::promotionList);
        s.on("EasySupport.SubmitSwitchCartPromotion", Cart::switchPromotion);
        s.on("EasySupport.GetNewDeliveryBusinessList", Cart::deliveryModes);
        s.on("EasySupport.GetStorePickList", Cart::pickStores);
        s.on("EasySupport.SubmitNewShoppingCartCalc", Cart::checkOut);
        s.onPage("/pay/tradeSubmit", Cart::submitTrade);
        s.on("EasySupport.SubmitFavorBusiness", Cart::favorBusiness);
    }

    // ---- records ----

    private static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static double d(JsonObject o, String key) {
        try {
            return Double.parseDouble(s(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    private static JsonArray carts(Call c) {
        return c.shop.where("carts", "customerId", c.customer().get("customerId").getAsString());
    }

    /** The customer's cart record that ItemCartId names. */
    private static JsonObject record(Call c) {
        String id = c.str("ItemCartId");
        for (JsonElement e : carts(c)) {
            if (s(e.getAsJsonObject(), "cartId").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new ShopServer.ApiError("购物车中没有该商品");
    }

    /** The customer's cart records named by {"ItemCartIds":[{"itemCartId":..}]} or "1,2,3". */
    private static List<JsonObject> records(Call c, String ids) {
        List<String> wanted = new ArrayList<>();
        if (ids.trim().startsWith("{")) {
            for (JsonElement e : new JsonParser().parse(ids).getAsJsonObject().getAsJsonArray("ItemCartIds")) {
                wanted.add(s(e.getAsJsonObject(), "itemCartId"));
            }
        } else {
            for (String id : ids.split(",")) {
                wanted.add(id.trim());
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : carts(c)) {
            if (wanted.contains(s(e.getAsJsonObject(), "cartId"))) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static JsonObject goods(Shop shop, JsonObject cart) {
        return shop.find("goods", "localItemId", s(cart, "localItemId"));
    }

    private static JsonObject sku(JsonObject goods, JsonObject cart) {
        if (goods != null && goods.has("skus")) {
            for (JsonElement e : goods.getAsJsonArray("skus")) {
                if (s(e.getAsJsonObject(), "skuId").equals(s(cart, "skuId"))) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The line's price: its SKU's own, else the goods'. */
    static String price(JsonObject goods, JsonObject cart, String key) {
        JsonObject sku = sku(goods, cart);
        return sku != null && sku.has(key) ? s(sku, key) : s(goods, key);
    }

    private static int stock(Shop shop, JsonObject cart) {
        JsonObject g = goods(shop, cart);
        JsonObject sku = sku(g, cart);
        return g == null ? 0 : (int) d(sku != null ? sku : g, "stockNum");
    }

    private static int num(JsonObject cart) {
        return (int) d(cart, "num");
    }

    private static JsonObject deliveryType(Shop shop, String id) {
        return shop.find("deliveryTypes", "deliveryTypeId", id.isEmpty() ? "1" : id);
    }

    /** Whether the cart counts the line under that delivery mode: not a scan-cart line, and buyable. */
    static boolean counts(Shop shop, JsonObject cart, String deliveryTypeId) {
        return s(cart, "scanStoreId").isEmpty() && invalidTips(shop, cart, deliveryTypeId).isEmpty();
    }

    /** Why the goods cannot be bought now under that delivery mode, or "" when they can. */
    private static String invalidTips(Shop shop, JsonObject cart, String deliveryTypeId) {
        JsonObject g = goods(shop, cart);
        if (g == null) {
            return "商品已下架";
        }
        if (stock(shop, cart) <= 0) {
            return "商品已售罄";
        }
        JsonObject type = deliveryType(shop, deliveryTypeId);
        if (type != null && type.getAsJsonArray("excludedCategoryIds").contains(g.get("categoryId"))) {
            return "该商品不支持" + s(type, "deliveryTypeName");
        }
        return "";
    }

    // ---- promotions ----

    /** The cart promotions the goods take part in (type 1 full-cut, 2 N yuan for N items), in seed order. */
    private static List<JsonObject> promotions(Shop shop, String localItemId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : shop.list("cartPromotions")) {
            for (JsonElement id : e.getAsJsonObject().getAsJsonArray("localItemIds")) {
                if (id.getAsString().equals(localItemId)) {
                    out.add(e.getAsJsonObject());
                }
            }
        }
        return out;
    }

    /** The promotion the cart line is in: the one the customer chose, else the first. */
    private static JsonObject promotion(Shop shop, JsonObject cart) {
        List<JsonObject> all = promotions(shop, s(cart, "localItemId"));
        for (JsonObject p : all) {
            if (s(p, "promotionId").equals(s(cart, "promotionId"))) {
                return p;
            }
        }
        return all.isEmpty() ? null : all.get(0);
    }

    private static Object promotionList(Call c) {
        JsonObject cart = record(c);
        JsonObject chosen = promotion(c.shop, cart);
        JsonArray list = new JsonArray();
        for (JsonObject p : promotions(c.shop, s(cart, "localItemId"))) {
            JsonObject o = new JsonObject();
            o.addProperty("promotionId", s(p, "promotionId"));
            o.addProperty("promotionType", s(p, "promotionType"));
            o.addProperty("promotionGradeTitle", s(p, "tag") + "：" + s(p, "title"));
            o.addProperty("isSelected", p == chosen);
            list.add(o);
        }
        JsonObject out = new JsonObject();
        out.addProperty("title", "修改优惠");
        out.add("promotionList", list);
        return out;
    }

    private static Object switchPromotion(Call c) {
        JsonObject cart = record(c);
        for (JsonObject p : promotions(c.shop, s(cart, "localItemId"))) {
            if (s(p, "promotionId").equals(c.str("PromotionId"))) {
                cart.addProperty("promotionId", s(p, "promotionId"));
                return "";
            }
        }
        throw new ShopServer.ApiError("该商品不参与此活动");
    }

    // ---- the cart ----

    private static JsonObject item(Shop shop, JsonObject cart, String invalidTips) {
        JsonObject g = goods(shop, cart);
        JsonObject sku = sku(g, cart);
        JsonObject o = new JsonObject();
        o.addProperty("itemCartId", s(cart, "cartId"));
        o.addProperty("localItemId", s(cart, "localItemId"));
        o.addProperty("skuId", s(cart, "skuId"));
        o.addProperty("title", g == null ? "" : s(g, "title"));
        o.addProperty("picUrl", g == null ? "" : s(g, "picUrl"));
        o.addProperty("skuProperty", sku == null ? "" : s(sku, "skuName"));
        o.addProperty("itemNum", String.valueOf(num(cart)));
        o.addProperty("storeCount", String.valueOf(stock(shop, cart)));
        o.addProperty("price", g == null ? "" : price(g, cart, "salesPrice"));
        o.addProperty("memberPrice", g == null ? "" : price(g, cart, "promotionPrice"));
        o.addProperty("vipPrice", g == null ? "" : price(g, cart, "promotionPrice"));
        o.addProperty("limitItemNum", "0");
        o.addProperty("buyItemNum", "0");
        o.addProperty("minItemBuyNum", "1");
        o.addProperty("isOverLimitItemNum", "0");
        o.addProperty("isPromotion", promotion(shop, cart) == null ? "0" : "1");
        o.addProperty("isSelected", "0");
        o.addProperty("promotionLimitQuantityTips", "");
        o.addProperty("invalidCartTypeTips", invalidTips);
        return o;
    }

    /** The cart: the goods that can be bought under the delivery mode, grouped by their
     * promotion, then the goods that cannot (trade type 4). Newest first; nothing selected,
     * as the screen keeps the selection. */
    private static Object list(Call c) {
        String type = c.str("DeliveryTypeId");
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        JsonArray invalid = new JsonArray();
        JsonArray carts = carts(c);
        for (int i = carts.size() - 1; i >= 0; i--) {
            JsonObject cart = carts.get(i).getAsJsonObject();
            if (!s(cart, "scanStoreId").equals(c.str("ScanPurchaseStoreId"))) {
                continue;
            }
            String tips = invalidTips(c.shop, cart, type);
            if (!tips.isEmpty()) {
                invalid.add(item(c.shop, cart, tips));
                continue;
            }
            JsonObject p = promotion(c.shop, cart);
            String key = p == null ? "0" : s(p, "promotionId");
            JsonObject group = groups.get(key);
            if (group == null) {
                group = activity(p);
                groups.put(key, group);
            }
            group.getAsJsonArray("cartItemList").add(item(c.shop, cart, ""));
        }
        JsonArray list = new JsonArray();
        if (!groups.isEmpty()) {
            JsonArray activities = new JsonArray();
            groups.values().forEach(activities::add);
            list.add(tradeGroup("0", s(c.shop.settings(), "businessName"), activities));
        }
        if (invalid.size() > 0) {
            JsonObject group = activity(null);
            group.add("cartItemList", invalid);
            JsonArray activities = new JsonArray();
            activities.add(group);
            list.add(tradeGroup("4", "失效商品" + invalid.size() + "件", activities));
        }
        JsonObject out = new JsonObject();
        out.addProperty("isCrossBorderBusiness", 0);
        out.add("shoppingCartList", list);
        return out;
    }

    private static JsonObject activity(JsonObject p) {
        JsonObject o = new JsonObject();
        o.addProperty("cartActivityItemType", p == null ? "0" : s(p, "promotionType"));
        o.addProperty("cartActivityItemTypeId", p == null ? "0" : s(p, "promotionId"));
        o.addProperty("cartActivityItemTitle", p == null ? "" : s(p, "tag"));
        o.addProperty("cartActivityItemSubTitle", p == null ? "" : s(p, "title"));
        o.addProperty("cartActivityItemTips", p == null ? "" : "去凑单");
        o.addProperty("promotionTag", p == null ? "" : s(p, "tag"));
        o.addProperty("cartActivityItemGradeTitle", p == null ? "" : s(p, "title"));
        o.add("cartItemList", new JsonArray());
        return o;
    }

    private static JsonObject tradeGroup(String type, String title, JsonArray activities) {
        JsonObject o = new JsonObject();
        o.addProperty("cartItemTradeType", type);
        o.addProperty("cartItemTradeTypeTitle", title);
        o.addProperty("taxTips", "");
        o.add("cartActivityItemList", activities);
        return o;
    }

    /** Pieces in the cart that can be bought under the delivery mode (all modes when none);
     * none for a visitor. */
    private static Object count(Call c) {
        int n = 0;
        for (JsonElement e : c.token == null || c.token.isEmpty() ? new JsonArray() : carts(c)) {
            if (counts(c.shop, e.getAsJsonObject(), c.str("DeliveryTypeId"))) {
                n += num(e.getAsJsonObject());
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("num", n);
        return o;
    }

    private static Object changeNum(Call c) {
        JsonObject cart = record(c);
        int n = c.integer("ItemNum", 0);
        if (n < 1) {
            throw new ShopServer.ApiError("购买数量不能小于1");
        }
        int stock = stock(c.shop, cart);
        if (n > stock) {
            throw new ShopServer.ApiError("库存不足，仅剩" + stock + "件");
        }
        cart.addProperty("num", n);
        return item(c.shop, cart, "");
    }

    private static Object delete(Call c) {
        List<JsonObject> gone = records(c, c.str("ItemCartIds"));
        if (gone.isEmpty()) {
            throw new ShopServer.ApiError("请选择要删除的商品");
        }
        gone.forEach(c.shop.list("carts")::remove);
        return String.valueOf(gone.size());
    }

    // ---- totals ----

    /** Goods amount, what each promotion takes off (a full-cut its cut once its threshold is
     * reached, N yuan for N items what its sets save), and what the customer pays and saves. */
    private static JsonObject totals(Shop shop, List<JsonObject> carts) {
        double amount = 0;
        double save = 0;
        int pieces = 0;
        Map<JsonObject, List<Double>> byPromotion = new LinkedHashMap<>();
        for (JsonObject cart : carts) {
            JsonObject g = goods(shop, cart);
            if (g == null) {
                continue;
            }
            int n = num(cart);
            double price = Double.parseDouble(price(g, cart, "promotionPrice"));
            pieces += n;
            amount += price * n;
            save += (Double.parseDouble(price(g, cart, "salesPrice")) - price) * n;
            JsonObject p = promotion(shop, cart);
            if (p != null) {
                byPromotion.computeIfAbsent(p, k -> new ArrayList<>()).addAll(Collections.nCopies(n, price));
            }
        }
        double cut = 0;
        JsonArray activities = new JsonArray();
        for (Map.Entry<JsonObject, List<Double>> e : byPromotion.entrySet()) {
            JsonObject p = e.getKey();
            double sum = e.getValue().stream().mapToDouble(Double::doubleValue).sum();
            boolean nYuan = "2".equals(s(p, "promotionType"));
            int set = (int) d(p, "pieces");
            double threshold = d(p, "threshold");
            boolean reached = nYuan ? e.getValue().size() >= set : sum >= threshold;
            double reduce = nYuan ? nYuanCut(p, e.getValue()) : d(p, "reduce");
            if (reached) {
                cut += reduce;
            }
            JsonObject a = new JsonObject();
            a.addProperty("cartActivityItemTypeId", s(p, "promotionId"));
            a.addProperty("cartActivityItemTitle", s(p, "tag"));
            a.addProperty("cartActivityItemSubTitle", nYuan
                    ? reached ? "已满" + set + "件，已减" + money(reduce) + "元"
                    : "还差" + (set - e.getValue().size()) + "件可享" + s(p, "amount") + "元任选" + set + "件"
                    : reached ? "已满" + money(threshold) + "元，已减" + money(reduce) + "元"
                    : "还差" + money(threshold - sum) + "元可减" + money(reduce) + "元");
            a.addProperty("cartActivityItemTips", reached ? "再逛逛" : "去凑单");
            activities.add(a);
        }
        JsonObject o = new JsonObject();
        o.addProperty("cartItemTradeType", "0");
        o.addProperty("itemTotalNum", String.valueOf(pieces));
        o.addProperty("itemTotalAmount", money(amount));
        o.addProperty("taxAmount", "0.00");
        o.addProperty("totalAmount", money(amount - cut));
        o.addProperty("saveAmount", money(save + cut));
        o.addProperty("buyMultiItemTips", "");
        o.add("cartActivityItemList", activities);
        return o;
    }

    /** What N yuan for N items takes off: each full set of its pieces, the dearest first, costs
     * its amount (or the pieces' own prices when they come to less). */
    private static double nYuanCut(JsonObject p, List<Double> prices) {
        int set = Math.max(1, (int) d(p, "pieces"));
        List<Double> dearest = new ArrayList<>(prices);
        dearest.sort(Collections.reverseOrder());
        double cut = 0;
        for (int i = 0; i + set <= dearest.size(); i += set) {
            double setPrice = dearest.subList(i, i + set).stream().mapToDouble(Double::doubleValue).sum();
            cut += Math.max(0, setPrice - d(p, "amount"));
        }
        return cut;
    }

    // ---- delivery modes and pick-up stores ----

    private static Object deliveryModes(Call c) {
        JsonObject customer = c.customer();
        JsonObject set = c.shop.settings();
        JsonObject o = new JsonObject();
        JsonArray types = new JsonArray();
        for (JsonElement e : c.shop.list("deliveryTypes")) {
            JsonObject t = new JsonObject();
            for (String k : new String[]{"deliveryTypeId", "deliveryTypeName", "deliveryBusinessType"}) {
                t.addProperty(k, s(e.getAsJsonObject(), k));
            }
            types.add(t);
        }
        o.add("deliveryTypeList", types);
        JsonObject store = c.shop.find("stores", "storeId", s(customer, "storeId"));
        o.addProperty("storeId", store == null ? "" : s(store, "storeId"));
        o.addProperty("storeName", store == null ? "" : s(store, "storeName"));
        o.addProperty("isCrossStorePick", "1");
        for (String k : new String[]{"storePickTips", "deliveryTips", "withoutDefaultAdressTips", "nextDayServiceTips",
                "nextDayMinDeliveryAmount", "nextDayMaxFreeDeliveryAmount", "nextDayMaxFreeDeliveryAmountTips"}) {
            o.addProperty(k, s(set, k));
        }
        o.add("cityDeliveryList", c.shop.list("cityDelivery"));
        JsonObject address = null;
        JsonObject located = null;
        JsonObject selected = null;
        for (JsonElement e : c.shop.where("addresses", "customerId", s(customer, "customerId"))) {
            if ("1".equals(s(e.getAsJsonObject(), "isDefault"))) {
                address = e.getAsJsonObject();
            } else if ("1".equals(s(e.getAsJsonObject(), "addressType"))) {
                located = e.getAsJsonObject();
            }
            if ("1".equals(s(e.getAsJsonObject(), "isSelected"))) {
                selected = e.getAsJsonObject();
            }
        }
        // instant delivery goes to the address the customer picked for it, else the default
        JsonObject instant = selected != null ? selected : address;
        o.addProperty("isSetDefaultAddress", instant == null ? "0" : "1");
        o.addProperty("isSetLocationAddress", located == null ? "0" : "1");
        if (located != null) {
            o.addProperty("customerDeliveryId", s(located, "deliveryId"));
            o.addProperty("customerLatitude", s(located, "latitude"));
            o.addProperty("customerLongitude", s(located, "longitude"));
            o.addProperty("customerLocationAddress", s(located, "locationAdress"));
        }
        o.addProperty("nextDayIsSetCustomerAddress", "0");
        o.addProperty("nextDayIsSetDefaultAddress", address == null ? "0" : "1");
        if (instant != null) {
            o.addProperty("deliveryId", s(instant, "deliveryId"));
            o.addProperty("latitude", s(instant, "latitude"));
            o.addProperty("longitude", s(instant, "longitude"));
            o.addProperty("locationAdress", s(instant, "locationAdress"));
        }
        if (address != null) {
            o.addProperty("nextDayDeliveryId", s(address, "deliveryId"));
            o.addProperty("nextDayProvinceName", s(address, "provinceName"));
            o.addProperty("nextDayCityName", s(address, "cityName"));
            o.addProperty("nextDayRegionName", s(address, "regionName"));
            o.addProperty("nextDayRegionCode", s(address, "regionCode"));
            o.addProperty("nextDayIsRange", set.getAsJsonArray("nextDayRegionCodes")
                    .contains(address.get("regionCode")) ? "1" : "0");
        }
        return o;
    }

    /** Metres between two points. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The store now picked (StoreId) first, then a page of all stores, nearest first. */
    private static Object pickStores(Call c) {
        JsonObject customer = c.customer();
        double lat = c.number("Latitude");
        double lng = c.number("Longitude");
        List<JsonObject> stores = new ArrayList<>();
        for (JsonElement e : c.shop.list("stores")) {
            JsonObject st = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            for (String k : new String[]{"storeId", "storeName", "address", "telephone", "lat", "lng"}) {
                o.addProperty(k, s(st, k));
            }
            o.addProperty("distance", String.valueOf((int) distance(lat, lng, d(st, "lat"), d(st, "lng"))));
            o.addProperty("isRecomm", s(st, "storeId").equals(s(customer, "storeId")) ? "1" : "0");
            o.addProperty("isCheck", 0);
            stores.add(o);
        }
        stores.sort((a, b) -> Double.compare(d(a, "distance"), d(b, "distance")));
        JsonArray all = new JsonArray();
        stores.forEach(all::add);
        JsonArray page = c.page(all);
        JsonArray list = new JsonArray();
        if (c.integer("PageIndex", 1) <= 1) {
            for (JsonObject st : stores) {
                if (s(st, "storeId").equals(c.str("StoreId"))) {
                    JsonObject picked = st.deepCopy();
                    picked.addProperty("isCheck", 1);
                    list.add(picked);
                }
            }
        }
        list.addAll(page);
        JsonObject out = new JsonObject();
        out.addProperty("total", c.total);
        out.add("storeList", list);
        return out;
    }

    // ---- check-out ----

    /** Checks the chosen goods and the delivery mode; the goods that cannot be bought come back
     * with status 002. Answers the authToken that the hosted check-out page is opened with. */
    private static Object checkOut(Call c) {
        JsonObject customer = c.customer();
        List<JsonObject> carts = records(c, c.str("JsonItemCartIds"));
        if (carts.isEmpty()) {
            throw new ShopServer.ApiError("请选择要结算的商品");
        }
        String type = c.str("DeliveryTypeId");
        JsonArray refused = new JsonArray();
        for (JsonObject cart : carts) {
            String tips = invalidTips(c.shop, cart, type);
            if (tips.isEmpty() && num(cart) > stock(c.shop, cart)) {
                tips = "库存不足，仅剩" + stock(c.shop, cart) + "件";
            }
            if (!tips.isEmpty()) {
                refused.add(item(c.shop, cart, tips));
            }
        }
        if (refused.size() > 0) {
            ShopServer.ApiError e = new ShopServer.ApiError("002", "以下商品暂不能购买");
            JsonObject r = new JsonObject();
            r.add("cartItemList", refused);
            e.result = r;
            throw e;
        }
        if ("3".equals(type) && c.shop.find("stores", "storeId", c.str("PickStoreId")) == null) {
            throw new ShopServer.ApiError("请选择自提门店");
        }
        double min = minAmount(c.shop, type);
        if (d(totals(c.shop, carts), "totalAmount") < min) {
            throw new ShopServer.ApiError("未满" + money(min) + "元，暂不能配送");
        }
        JsonObject checkout = new JsonObject();
        checkout.addProperty("authToken", UUID.randomUUID().toString().replace("-", ""));
        checkout.addProperty("customerId", s(customer, "customerId"));
        JsonArray ids = new JsonArray();
        carts.forEach(cart -> ids.add(s(cart, "cartId")));
        checkout.add("cartIds", ids);
        checkout.addProperty("deliveryTypeId", type.isEmpty() ? "1" : type);
        checkout.addProperty("pickStoreId", c.str("PickStoreId"));
        checkout.addProperty("scanStoreId", c.str("ScanPurchaseStoreId"));
        c.shop.list("checkouts").add(checkout);
        JsonObject out = new JsonObject();
        out.addProperty("authToken", s(checkout, "authToken"));
        return out;
    }

    private static double minAmount(Shop shop, String type) {
        if ("2".equals(type) && shop.list("cityDelivery").size() > 0) {
            return d(shop.list("cityDelivery").get(0).getAsJsonObject(), "minDeliveryAmount");
        }
        return "4".equals(type) ? d(shop.settings(), "nextDayMinDeliveryAmount") : 0;
    }

    /** Freight of the delivery mode for that amount: none from the free-delivery amount on. */
    private static double freight(Shop shop, String type, double amount) {
        JsonObject rule = "2".equals(type) && shop.list("cityDelivery").size() > 0
                ? shop.list("cityDelivery").get(0).getAsJsonObject() : null;
        double free = rule != null ? d(rule, "maxFreeDeliveryAmount") : d(shop.settings(), "nextDayMaxFreeDeliveryAmount");
        double fee = rule != null ? d(rule, "deliveryFee") : d(shop.settings(), "nextDayDeliveryFee");
        return ("2".equals(type) || "4".equals(type)) && amount < free ? fee : 0;
    }

    /** The hosted check-out page's submit (form field authToken, or a package's itemPackageId): makes
     * the order of the goods that were checked out (a package's at the package's price), waiting for
     * payment, takes them out of the cart and sends the page on to the pay page of the order. */
    private static Object submitTrade(Call c) {
        JsonObject checkout = !c.str("itemPackageId").isEmpty() ? packageCheckOut(c)
                : c.shop.find("checkouts", "authToken", c.need("authToken", "订单已失效，请返回购物车重新结算"));
        if (checkout == null) {
            throw new ShopServer.ApiError("订单已失效，请返回购物车重新结算");
        }
        List<JsonObject> carts = new ArrayList<>();
        // a cart check-out names its cart lines, a buy-now one holds its items as lines
        for (JsonElement id : checkout.getAsJsonArray(checkout.has("cartIds") ? "cartIds" : "items")) {
            JsonObject cart = id.isJsonObject() ? id.getAsJsonObject() : c.shop.find("carts", "cartId", id.getAsString());
            if (cart == null || num(cart) > stock(c.shop, cart)) {
                throw new ShopServer.ApiError("商品库存不足，请返回购物车修改");
            }
            carts.add(cart);
        }
        String type = checkout.has("deliveryTypeId") ? s(checkout, "deliveryTypeId") : "1";
        JsonObject customer = c.shop.find("customers", "customerId", s(checkout, "customerId"));
        // a package check-out orders at the package's price for the count, shared over its lines by
        // their own prices (not the cart's total after its cuts): each line's price to the cent, the
        // last line the rest, so the lines add up to what is paid
        JsonObject pack = c.shop.find("packages", "packageId", s(checkout, "packageId"));
        JsonObject sums = totals(c.shop, carts);
        double goods = d(sums, "totalAmount");
        double amount = pack == null ? goods : d(pack, "packagePrice") * d(checkout, "packageNum");
        double lines = d(sums, "itemTotalAmount");
        long cents = Math.round(amount * 100);
        JsonArray items = new JsonArray();
        for (JsonObject cart : carts) {
            JsonObject g = goods(c.shop, cart);
            long share = pack == null ? 0 : cart == carts.get(carts.size() - 1) ? cents / num(cart)
                    : Math.round(Double.parseDouble(price(g, cart, "promotionPrice")) * amount / lines * 100);
            cents -= share * num(cart);
            JsonObject i = new JsonObject();
            i.addProperty("itemOrderId", c.shop.newId());
            i.addProperty("localItemId", s(cart, "localItemId"));
            i.addProperty("skuId", s(cart, "skuId"));
            i.addProperty("title", s(g, "title"));
            i.addProperty("price", pack == null ? price(g, cart, "promotionPrice") : money(share / 100.0));
            i.addProperty("num", num(cart));
            items.add(i);
        }
        String id = c.shop.newId();
        JsonObject order = new JsonObject();
        order.addProperty("orderId", id);
        order.addProperty("orderNo", new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date()) + id);
        order.addProperty("customerId", s(checkout, "customerId"));
        order.addProperty("storeId", "3".equals(type) ? s(checkout, "pickStoreId")
                : !s(checkout, "scanStoreId").isEmpty() ? s(checkout, "scanStoreId") : s(customer, "storeId"));
        order.addProperty("status", 1);
        order.add("items", items);
        order.addProperty("payment", money(amount + freight(c.shop, type, amount)));
        order.addProperty("deliveryType", type);
        order.addProperty("created", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
        c.shop.list("orders").add(order);
        carts.forEach(c.shop.list("carts")::remove);
        c.shop.list("checkouts").remove(checkout);
        return "/pay/payOrder?tradeId=" + id + "&tradeNo=" + s(order, "orderNo");
    }

    /** A package's form names no authToken: its check-out is the customer's (easyAgentId) latest of that package. */
    private static JsonObject packageCheckOut(Call c) {
        JsonObject latest = null;
        for (JsonElement e : c.shop.where("checkouts", "packageId", c.str("itemPackageId"))) {
            if (s(e.getAsJsonObject(), "customerId").equals(c.str("easyAgentId"))) {
                latest = e.getAsJsonObject();
            }
        }
        return latest;
    }

    // ---- hosted store page ----

    /** Type 1 makes the business one of the customer's favourites, 0 takes it out. */
    private static Object favorBusiness(Call c) {
        String customerId = s(c.customer(), "customerId");
        String businessId = c.need("BusinessId", "店铺不存在");
        JsonObject old = null;
        for (JsonElement e : c.shop.where("favorBusinesses", "customerId", customerId)) {
            if (s(e.getAsJsonObject(), "businessId").equals(businessId)) {
                old = e.getAsJsonObject();
            }
        }
        if (c.integer("Type", 1) == 0) {
            if (old == null) {
                throw new ShopServer.ApiError("尚未收藏该店铺");
            }
            c.shop.list("favorBusinesses").remove(old);
        } else if (old == null) {
            JsonObject f = new JsonObject();
            f.addProperty("customerId", customerId);
            f.addProperty("businessId", businessId);
            c.shop.list("favorBusinesses").add(f);
        }
        return "";
    }
}
