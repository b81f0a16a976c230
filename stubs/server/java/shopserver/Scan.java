// Part of the shop-server stand-in (see ShopServer): what a scanned code names (goods by QR,
// product code or bar code: core goods carry barCode, on the goods or on each SKU, and
// productCode; a catering store's table), the hosted pages' auth tokens (collection
// "authTokens"), scan and buy in a store (stores with isOpenScanPurchase; the scan cart's lines
// are lines of "carts" with scanStoreId, see Cart) and ordering food (collection "cateringStores":
// cateringStoreId, storeNo, city, region, position, isOpenTableManage, tables; their dishes,
// "cateringGoods"; the catering cart, "cateringCarts"). The business's cities are "cities".
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Registers handlers for the scanning API methods on the ShopServer. They resolve a QR, product or
 * bar code to goods or to a catering store's dish, and a table code to its catering store. They
 * also issue auth tokens, and list stores, regions and areas: stores only where isOpenScanPurchase
 * is "1", catering stores only when settings' isOpenCatering is "1", nearest first when latitude
 * and longitude are given. Scan-cart and catering-cart adds share addLine, which merges into a
 * matching line and refuses counts above stock. register wraps the GetItemSkuInfo and
 * SubmitAddShoppingCart handlers registered before it and falls back to them for calls that are
 * not scanning's; if none was registered, those calls fail with "999".
 */
final class Scan {
    private Scan() {
    }

    static void register(ShopServer s) {
        s.on("EasySupport.GetItemInfoByQrCode", Scan::byQrCode);
        s.on("EasySupport.GetItemInfoByProductCode", Scan::byProductCode);
        s.on("EasySupport.GetItemInfoByBarCode", Scan::byBarCode);
        s.on("EasySupport.GetItemInfo", c -> item(goodsOrRefuse(c.shop, c.str("LocalItemId")), ""));
        s.on("EasySupport.GetCateringInfoByTableQrCode", Scan::table);
        s.on("EasySupport.GetAuthTokenInfo", Scan::authToken);
        s.on("EasySupport.GetScanPurchaseStoreList", c -> stores(c, scanStores(c.shop), "0"));
        s.on("EasySupport.GetRegionListByCityPhoneCode", c -> regions(c, scanStores(c.shop)));
        s.on("EasySupport.GetScanPurchaseAreaList", c -> areas(c.shop, scanStores(c.shop)));
        s.on("EasySupport.GetItemListByBarCode", Scan::listByBarCode);
        s.on("EasySupport.GetCateringStoreList", c -> stores(c, cateringStores(c.shop), c.shop.settings().get("isCarteringItemSupportScanBuy").getAsString()));
        s.on("EasySupport.GetCateringRegionListByCityPhoneCode", c -> regions(c, cateringStores(c.shop)));
        s.on("EasySupport.GetCateringAreaList", c -> areas(c.shop, cateringStores(c.shop)));
        s.on("EasySupport.AddCateringShoppingCart", Scan::addDish);
        s.on("EasySupport.GetCateringShopCartCount", Scan::dishCount);
        ShopServer.Method sku = s.methods.get("EasySupport.GetItemSkuInfo");
        s.on("EasySupport.GetItemSkuInfo", c -> !c.str("ScanPurchaseStoreId").isEmpty() ? scanSku(c)
                : !c.str("CateringStoreId").isEmpty() ? dishSku(c) : other(sku, c));
        ShopServer.Method add = s.methods.get("EasySupport.SubmitAddShoppingCart");
        s.on("EasySupport.SubmitAddShoppingCart", c -> c.str("ScanPurchaseStoreId").isEmpty() ? other(add, c) : scanAdd(c));
    }

    /** The product page's own method, for the calls that are not scanning's. */
    private static Object other(ShopServer.Method m, Call c) {
        if (m == null) {
            throw new ShopServer.ApiError("999", "unknown method " + c.method);
        }
        return m.call(c);
    }

    // ---- records ----

    private static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static double d(JsonObject o, String key) {
        try {
            return Double.parseDouble(s(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Metres between two points. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static boolean has(JsonObject o, String listKey, String value) {
        if (o.has(listKey)) {
            for (JsonElement e : o.getAsJsonArray(listKey)) {
                if (e.getAsString().equals(value)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static JsonArray skus(JsonObject g) {
        return g.has("skus") ? g.getAsJsonArray("skus") : new JsonArray();
    }

    /** The goods (core goods, or a catering store's dishes) whose code, or a SKU's, is that code. */
    private static List<JsonObject> byCode(JsonArray goods, String key, String code) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : goods) {
            JsonObject g = e.getAsJsonObject();
            boolean match = !code.isEmpty() && s(g, key).equals(code);
            for (JsonElement k : skus(g)) {
                match |= !code.isEmpty() && s(k.getAsJsonObject(), key).equals(code);
            }
            if (match) {
                out.add(g);
            }
        }
        return out;
    }

    private static JsonObject goodsOrRefuse(Shop shop, String id) {
        return shop.get("goods", "localItemId", id, "该商品不存在或已下架");
    }

    private static JsonObject item(JsonObject g, String storeId) {
        JsonObject o = new JsonObject();
        o.addProperty("localItemId", s(g, "localItemId"));
        o.addProperty("storeId", storeId);
        o.addProperty("title", s(g, "title"));
        o.addProperty("picUrl", s(g, "picUrl"));
        o.addProperty("memberPrice", s(g, "promotionPrice"));
        return o;
    }

    /** The store a code names by its number; none given, the customer's own store. */
    private static JsonObject store(Call c, String storeNo) {
        if (storeNo.isEmpty()) {
            JsonObject cust = c.customerOrNull();
            return cust == null ? null : c.shop.find("stores", "storeId", s(cust, "storeId"));
        }
        return c.shop.get("stores", "storeNo", storeNo, "门店不存在");
    }

    private static JsonObject soldIn(JsonObject g, JsonObject store) {
        if (store != null && !has(g, "storeIds", s(store, "storeId"))) {
            throw new ShopServer.ApiError("该门店暂无此商品");
        }
        return g;
    }

    private static JsonObject cateringStore(Shop shop, String id) {
        return shop.get("cateringStores", "cateringStoreId", id, "门店不存在");
    }

    /** A dish of that catering store found by code, or a refusal. */
    private static JsonObject dish(Call c, String storeId, String key, String code) {
        JsonObject store = cateringStore(c.shop, storeId);
        for (JsonObject g : byCode(c.shop.list("cateringGoods"), key, code)) {
            if (has(g, "cateringStoreIds", s(store, "cateringStoreId"))) {
                return item(g, storeId);
            }
        }
        throw new ShopServer.ApiError("本店没有该商品");
    }

    private static boolean catering(String storeId) {
        return !storeId.isEmpty() && !"0".equals(storeId);
    }

    // ---- what a code names ----

    private static Object byQrCode(Call c) {
        JsonObject store = store(c, c.str("StoreNo"));
        return item(soldIn(goodsOrRefuse(c.shop, c.str("ItemId")), store), s(store, "storeId"));
    }

    private static Object byProductCode(Call c) {
        String code = c.need("ProductCode", "商品编码有误");
        if (catering(c.str("CatringStoreId"))) {
            return dish(c, c.str("CatringStoreId"), "productCode", code);
        }
        JsonObject store = store(c, c.str("StoreNo"));
        for (JsonObject g : byCode(c.shop.list("goods"), "productCode", code)) {
            return item(soldIn(g, store), s(store, "storeId"));
        }
        throw new ShopServer.ApiError("未找到该商品");
    }

    private static Object byBarCode(Call c) {
        String code = c.need("BarCode", "条码有误");
        if (catering(c.str("CateringStoreId"))) {
            return dish(c, c.str("CateringStoreId"), "barCode", code);
        }
        for (JsonObject g : byCode(c.shop.list("goods"), "barCode", code)) {
            return item(g, "");
        }
        throw new ShopServer.ApiError("未找到该条码对应的商品");
    }

    /** A table's code: its catering store, when the table is one of the store's. */
    private static Object table(Call c) {
        JsonObject store = c.shop.get("cateringStores", "storeNo", c.str("StoreNo"), "门店不存在");
        if (!has(store, "tables", c.str("TableNo"))) {
            throw new ShopServer.ApiError("餐桌不存在，请联系身边店员");
        }
        JsonObject o = shopItem(store, null);
        o.addProperty("tableNo", c.str("TableNo"));
        return o;
    }

    /** A token the hosted pages take to know the customer (kept in "authTokens"). */
    private static Object authToken(Call c) {
        JsonObject t = new JsonObject();
        t.addProperty("authToken", UUID.randomUUID().toString().replace("-", ""));
        t.addProperty("customerId", s(c.customer(), "customerId"));
        c.shop.list("authTokens").add(t);
        return t;
    }

    // ---- stores, regions and cities ----

    private static List<JsonObject> scanStores(Shop shop) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : shop.list("stores")) {
            if ("1".equals(s(e.getAsJsonObject(), "isOpenScanPurchase"))) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** The catering stores, when the business has opened ordering (status 002 otherwise). */
    private static List<JsonObject> cateringStores(Shop shop) {
        if (!"1".equals(s(shop.settings(), "isOpenCatering"))) {
            throw new ShopServer.ApiError("002", "商家暂未开通点餐服务");
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : shop.list("cateringStores")) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static String city(Shop shop, JsonObject store) {
        JsonObject city = shop.find("cities", "phoneAreaCode", s(store, "cityPhoneCode"));
        return city == null ? s(store, "city") : s(city, "cityName");
    }

    /** Whether the store is open now, by its hours "HH:mm-HH:mm". */
    private static boolean open(String hours) {
        String[] span = hours.split("-");
        if (span.length != 2) {
            return true;
        }
        String now = java.time.LocalTime.now().toString().substring(0, 5);
        return now.compareTo(span[0]) >= 0 && now.compareTo(span[1]) < 0;
    }

    private static JsonObject shopItem(JsonObject store, String distance) {
        JsonObject o = new JsonObject();
        o.addProperty("storeId", store.has("cateringStoreId") ? s(store, "cateringStoreId") : s(store, "storeId"));
        for (String k : new String[]{"storeName", "storeNo", "address", "picUrl"}) {
            o.addProperty(k, s(store, k));
        }
        o.addProperty("isOpenTableManage", store.has("isOpenTableManage") ? s(store, "isOpenTableManage") : "0");
        o.addProperty("businessStatusTips", open(s(store, "businessHours")) ? "" : "休息中，营业时间" + s(store, "businessHours"));
        if (distance != null) {
            o.addProperty("distance", distance);
        }
        return o;
    }

    /** The stores of the city (all without one) and region, the nearest first when the device
     * gave its position. */
    private static Object stores(Call c, List<JsonObject> all, String itemScan) {
        String cityCode = c.str("CityPhoneCode");
        String region = c.str("RegionCode");
        boolean located = !c.str("Latitude").isEmpty() && !c.str("Longitude").isEmpty();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject st : all) {
            if ((cityCode.isEmpty() || s(st, "cityPhoneCode").equals(cityCode)) && (region.isEmpty() || s(st, "regionCode").equals(region))) {
                list.add(st);
            }
        }
        if (located) {
            list.sort((a, b) -> Double.compare(
                    distance(c.number("Latitude"), c.number("Longitude"), d(a, "lat"), d(a, "lng")),
                    distance(c.number("Latitude"), c.number("Longitude"), d(b, "lat"), d(b, "lng"))));
        }
        JsonArray stores = new JsonArray();
        for (JsonObject st : list) {
            stores.add(shopItem(st, located ? String.valueOf((int) distance(c.number("Latitude"), c.number("Longitude"),
                    d(st, "lat"), d(st, "lng"))) : ""));
        }
        JsonObject out = new JsonObject();
        out.addProperty("cityName", list.isEmpty() ? "" : city(c.shop, list.get(0)));
        out.addProperty("isCarteringItemSupportScanBuy", itemScan);
        out.add("storeList", stores);
        return out;
    }

    private static Object regions(Call c, List<JsonObject> stores) {
        Map<String, String> regions = new LinkedHashMap<>();
        for (JsonObject st : stores) {
            if (s(st, "cityPhoneCode").equals(c.str("CityPhoneCode"))) {
                regions.put(s(st, "regionCode"), s(st, "regionName"));
            }
        }
        JsonArray list = new JsonArray();
        regions.forEach((code, name) -> {
            JsonObject o = new JsonObject();
            o.addProperty("regionCode", code);
            o.addProperty("regionName", name);
            list.add(o);
        });
        JsonObject out = new JsonObject();
        out.add("regionList", list);
        return out;
    }

    /** The business's cities that have such stores, by province. */
    private static Object areas(Shop shop, List<JsonObject> stores) {
        Map<String, JsonArray> provinces = new LinkedHashMap<>();
        for (JsonElement e : shop.list("cities")) {
            JsonObject city = e.getAsJsonObject();
            for (JsonObject st : stores) {
                if (s(st, "cityPhoneCode").equals(s(city, "phoneAreaCode"))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("cityName", s(city, "cityName"));
                    o.addProperty("phoneAreaCode", s(city, "phoneAreaCode"));
                    provinces.computeIfAbsent(s(city, "provinceName"), k -> new JsonArray()).add(o);
                    break;
                }
            }
        }
        JsonArray list = new JsonArray();
        provinces.forEach((name, cities) -> {
            JsonObject o = new JsonObject();
            o.addProperty("provinceName", name);
            o.add("cityList", cities);
            list.add(o);
        });
        JsonObject out = new JsonObject();
        out.add("areaList", list);
        return out;
    }

    // ---- scan and buy ----

    private static JsonObject scanStore(Call c) {
        JsonObject store = c.shop.get("stores", "storeId", c.str("ScanPurchaseStoreId"), "请先选择门店");
        if (!"1".equals(s(store, "isOpenScanPurchase"))) {
            throw new ShopServer.ApiError("该门店暂未开通扫码购");
        }
        return store;
    }

    /** The goods of the store that carry the bar code. */
    private static Object listByBarCode(Call c) {
        JsonObject store = c.shop.get("stores", "storeId", c.str("PurchaseStoreId"), "请先选择门店");
        JsonArray list = new JsonArray();
        for (JsonObject g : byCode(c.shop.list("goods"), "barCode", c.str("BarCode"))) {
            if (has(g, "storeIds", s(store, "storeId"))) {
                JsonObject o = item(g, s(store, "storeId"));
                o.addProperty("itemStatus", "1");
                list.add(o);
            }
        }
        if (list.size() == 0) {
            throw new ShopServer.ApiError("本店没有该条码的商品");
        }
        JsonObject out = new JsonObject();
        out.add("itemList", list);
        return out;
    }

    /** The SKU choice of goods (or a dish): the SKUs the scanned bar code names, else all. */
    private static JsonObject skuInfo(JsonObject g, String barCode, String price, String memberPrice, int deliveryTypeId,
                                      String deliveryTypeName) {
        JsonArray chosen = new JsonArray();
        for (JsonElement k : skus(g)) {
            if (s(k.getAsJsonObject(), "barCode").equals(barCode)) {
                chosen.add(k);
            }
        }
        if (chosen.size() == 0) {
            chosen = skus(g);
        }
        JsonObject r = new JsonObject();
        r.addProperty("localItemId", s(g, "localItemId"));
        r.addProperty("title", s(g, "title"));
        r.addProperty("picUrl", s(g, "picUrl"));
        r.addProperty("price", price);
        r.addProperty("memberPrice", memberPrice);
        r.addProperty("minItemBuyNum", 1);
        int stock = chosen.size() == 0 ? (int) d(g, "stockNum") : 0;
        JsonArray values = new JsonArray();
        JsonArray paths = new JsonArray();
        JsonArray infos = new JsonArray();
        for (JsonElement e : chosen) {
            JsonObject k = e.getAsJsonObject();
            stock += (int) d(k, "stockNum");
            JsonObject v = new JsonObject();
            v.addProperty("valueId", s(k, "skuId"));
            v.addProperty("name", s(k, "skuName"));
            v.addProperty("storeCount", s(k, "stockNum"));
            values.add(v);
            JsonObject path = new JsonObject();
            path.addProperty("skuId", s(k, "skuId"));
            path.addProperty("skuPropsGroup", "1:" + s(k, "skuId"));
            paths.add(path);
            JsonObject info = new JsonObject();
            info.addProperty("skuId", s(k, "skuId"));
            info.addProperty("valueName", s(k, "skuName"));
            info.addProperty("price", price);
            info.addProperty("memberPrice", memberPrice);
            info.addProperty("quantity", s(k, "stockNum"));
            infos.add(info);
        }
        JsonArray props = new JsonArray();
        if (values.size() > 0) {
            JsonObject prop = new JsonObject();
            prop.addProperty("propId", "1");
            prop.addProperty("propName", "规格");
            prop.add("values", values);
            props.add(prop);
        }
        r.addProperty("storeCount", stock);
        r.add("skuProps", props);
        r.add("ppathIdMap", paths);
        r.add("itemInfoList", infos);
        r.add("processingList", new JsonArray());
        JsonObject type = new JsonObject();
        type.addProperty("deliveryTypeId", deliveryTypeId);
        type.addProperty("deliveryTypeName", deliveryTypeName);
        JsonArray types = new JsonArray();
        types.add(type);
        r.add("deliveryTypeList", types);
        return r;
    }

    private static Object scanSku(Call c) {
        JsonObject g = soldIn(goodsOrRefuse(c.shop, c.str("ItemId")), scanStore(c));
        return skuInfo(g, c.str("BarCode"), s(g, "salesPrice"), s(g, "promotionPrice"), 5, "扫码购");
    }

    /** The chosen SKU: one of the goods' SKUs, "" for goods without SKUs. */
    private static String skuOf(JsonObject g, String skuId) {
        if (skus(g).size() == 0) {
            return "";
        }
        for (JsonElement k : skus(g)) {
            if (s(k.getAsJsonObject(), "skuId").equals(skuId)) {
                return skuId;
            }
        }
        throw new ShopServer.ApiError("请选择商品规格");
    }

    private static int stock(JsonObject g, String skuId) {
        for (JsonElement k : skus(g)) {
            if (s(k.getAsJsonObject(), "skuId").equals(skuId)) {
                return (int) d(k.getAsJsonObject(), "stockNum");
            }
        }
        return (int) d(g, "stockNum");
    }

    /** Adds to a cart line of the customer's (in that collection, matching the keys), refusing
     * more than the stock; answers what the scanner shows of the goods. */
    private static Object addLine(Call c, String collection, JsonObject g, String storeKey, String storeId,
                                  String memberPrice) {
        JsonObject cust = c.customer();
        String skuId = skuOf(g, c.str("SkuId"));
        int count = c.integer("ItemCount", 1);
        JsonObject line = null;
        for (JsonElement e : c.shop.where(collection, "customerId", s(cust, "customerId"))) {
            JsonObject o = e.getAsJsonObject();
            if (s(o, storeKey).equals(storeId) && s(o, "localItemId").equals(s(g, "localItemId")) && s(o, "skuId").equals(skuId)) {
                line = o;
            }
        }
        int had = line == null ? 0 : (int) d(line, "num");
        int stock = stock(g, skuId);
        if (had + count > stock) {
            throw new ShopServer.ApiError(stock - had <= 0 ? "商品库存不足" : "库存不足，最多还可加入" + (stock - had) + "件");
        }
        if (line == null) {
            line = new JsonObject();
            line.add("customerId", cust.get("customerId"));
            line.addProperty("cartId", c.shop.newId());
            line.addProperty("localItemId", s(g, "localItemId"));
            line.addProperty("skuId", skuId);
            line.addProperty("storeId", storeId);
            line.addProperty(storeKey, storeId);
            line.addProperty("isChecked", 1);
            c.shop.list(collection).add(line);
        }
        line.addProperty("num", had + count);
        JsonObject out = new JsonObject();
        out.addProperty("title", s(g, "title"));
        out.addProperty("picUrl", s(g, "picUrl"));
        out.addProperty("memberPrice", memberPrice);
        return out;
    }

    private static Object scanAdd(Call c) {
        JsonObject store = scanStore(c);
        JsonObject g = soldIn(goodsOrRefuse(c.shop, c.str("ItemId")), store);
        return addLine(c, "carts", g, "scanStoreId", s(store, "storeId"), s(g, "promotionPrice"));
    }

    // ---- ordering food ----

    private static JsonObject dishOf(Call c, JsonObject store) {
        JsonObject g = c.shop.get("cateringGoods", "localItemId", c.str("ItemId"), "该商品不存在或已下架");
        if (!has(g, "cateringStoreIds", s(store, "cateringStoreId"))) {
            throw new ShopServer.ApiError("本店没有该商品");
        }
        return g;
    }

    private static Object dishSku(Call c) {
        JsonObject g = dishOf(c, cateringStore(c.shop, c.str("CateringStoreId")));
        return skuInfo(g, "", s(g, "price"), s(g, "price"), 6, "堂食");
    }

    private static Object addDish(Call c) {
        JsonObject store = cateringStore(c.shop, c.str("CateringStoreId"));
        JsonObject g = dishOf(c, store);
        return addLine(c, "cateringCarts", g, "cateringStoreId", s(store, "cateringStoreId"), s(g, "price"));
    }

    private static Object dishCount(Call c) {
        int n = 0;
        for (JsonElement e : c.shop.where("cateringCarts", "customerId", s(c.customer(), "customerId"))) {
            if (s(e.getAsJsonObject(), "cateringStoreId").equals(c.str("CateringStoreId"))) {
                n += (int) d(e.getAsJsonObject(), "num");
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("num", String.valueOf(n));
        return o;
    }
}
