// Part of the shop-server stand-in (see ShopServer): the customer's orders (collection "orders",
// made by the cart's check-out or seeded: orderId, orderNo, customerId, storeId, status, items,
// payment, deliveryType, created and what happened to them since), their states (1 waiting for
// payment, 2 cancelled, 3 paid and waiting to ship, 4 refund applied, 5 shipped, 6 completed),
// detail, cancel, pay check, receipt, pick-up store and codes, parcels and the courier; and the
// store (offline) orders (collection "storeOrders").
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Orders {
    private Orders() {
    }

    static void register(ShopServer s) {
        for (String name : new String[]{"orders", "refunds", "returns", "storeOrders", "evaluations"}) {
            for (JsonElement e : s.shop.list(name)) {
                relativeTimes(e.getAsJsonObject());
            }
        }
        s.on("EasySupport.GetNewCustomerAllOrderList", Orders::list);
        s.on("EasySupport.GetOrderDetailByOrderId", c -> {
            JsonObject out = new JsonObject();
            JsonArray list = new JsonArray();
            list.add(bean(c.shop, order(c, c.str("OrderId"))));
            out.add("orderList", list);
            return out;
        });
        s.on("EasySupport.SubmitCancleOrder", Orders::cancel);
        s.on("EasySupport.SubmitOrderPayCheck", Orders::payCheck);
        s.on("EasySupport.SubmitOrderPayContinue", Orders::payContinue);
        s.on("EasySupport.SubmitOrderConfirmReceipt", Orders::confirmReceipt);
        s.on("EasySupport.GetQRCodeUrl", c -> codeUrls(c.shop, c.need("QRCode", "提货码为空"), "barCodeUrl", "qrCodeUrl"));
        s.on("EasySupport.GetScanPurchaseCodeByOrderId", Orders::scanCode);
        s.on("CustomerApi.GetOrderPickStoreListByOrderId", Orders::pickStores);
        s.on("CustomerApi.SwitchOrderPickStoreByStoreId", Orders::switchPickStore);
        s.on("EasySupport.GetExpressInfoList", Orders::expressInfo);
        s.on("EasySupport.GetDeliveryDetailByOrderId", Orders::courier);
        s.on("EasySupport.GetCustomerStoreOrderList", c -> {
            JsonArray all = new JsonArray();
            JsonArray mine = c.shop.where("storeOrders", "customerId", s(c.customer(), "customerId"));
            for (int i = mine.size() - 1; i >= 0; i--) {
                all.add(storeOrder(c.shop, mine.get(i).getAsJsonObject()));
            }
            JsonObject out = new JsonObject();
            out.add("storeOrderList", c.page(all));
            out.addProperty("total", c.total);
            return out;
        });
        s.on("EasySupport.GetCustomerStoreOrderDetail", c -> {
            JsonObject o = c.shop.find("storeOrders", "recordId", c.str("RecordId"));
            if (o == null || !s(o, "customerId").equals(s(c.customer(), "customerId"))) {
                throw new ShopServer.ApiError("消费记录不存在");
            }
            return storeOrder(c.shop, o);
        });
        Refunds.register(s);
    }

    // ---- records ----

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double d(JsonObject o, String key) {
        try {
            return Double.parseDouble(s(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int i(JsonObject o, String key) {
        return (int) d(o, key);
    }

    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);

    static String now() {
        return TIME.format(new Date());
    }

    static long millis(String time) {
        try {
            return TIME.parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** Seed times are given as minutes before the start ("createdAgo": 5); they become times
     * ("created"), in nested records too. */
    private static void relativeTimes(JsonObject o) {
        for (Map.Entry<String, JsonElement> e : new ArrayList<>(o.entrySet())) {
            if (e.getKey().endsWith("Ago")) {
                o.remove(e.getKey());
                o.addProperty(e.getKey().substring(0, e.getKey().length() - 3),
                        TIME.format(new Date(System.currentTimeMillis() - e.getValue().getAsLong() * 60000)));
            } else if (e.getValue().isJsonObject()) {
                relativeTimes(e.getValue().getAsJsonObject());
            } else if (e.getValue().isJsonArray()) {
                for (JsonElement x : e.getValue().getAsJsonArray()) {
                    if (x.isJsonObject()) {
                        relativeTimes(x.getAsJsonObject());
                    }
                }
            }
        }
    }

    /** The order of the request's customer; an order not paid in time is cancelled first. */
    static JsonObject order(Call c, String orderId) {
        JsonObject o = c.shop.find("orders", "orderId", orderId);
        if (o == null || !s(o, "customerId").equals(s(c.customer(), "customerId"))) {
            throw new ShopServer.ApiError("订单不存在");
        }
        expire(c.shop, o);
        return o;
    }

    static int status(JsonObject o) {
        return i(o, "status");
    }

    private static String endPayTime(Shop shop, JsonObject o) {
        return TIME.format(new Date(millis(s(o, "created")) + i(shop.settings(), "payMinutes") * 60000L));
    }

    private static void expire(Shop shop, JsonObject o) {
        if (status(o) == 1 && millis(endPayTime(shop, o)) < System.currentTimeMillis()) {
            o.addProperty("status", 2);
            o.addProperty("cancelRemark", "超时未支付，订单自动取消");
        }
    }

    static JsonArray items(JsonObject o) {
        return o.has("items") ? o.getAsJsonArray("items") : new JsonArray();
    }

    static JsonObject item(JsonObject o, String itemOrderId) {
        for (JsonElement e : items(o)) {
            if (s(e.getAsJsonObject(), "itemOrderId").equals(itemOrderId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Pieces of the item taken back by returns that were not cancelled. */
    static int returned(Shop shop, String itemOrderId) {
        int n = 0;
        for (JsonElement e : shop.list("returns")) {
            if (i(e.getAsJsonObject(), "status") != 3) {
                for (JsonElement it : e.getAsJsonObject().getAsJsonArray("items")) {
                    if (s(it.getAsJsonObject(), "itemOrderId").equals(itemOrderId)) {
                        n += i(it.getAsJsonObject(), "num");
                    }
                }
            }
        }
        return n;
    }

    static JsonObject store(Shop shop, JsonObject o) {
        JsonObject st = shop.find("stores", "storeId", s(o, "storeId"));
        return st == null ? new JsonObject() : st;
    }

    /** The goods of an item as the order screens show them. */
    static JsonObject goods(Shop shop, JsonObject o, JsonObject item) {
        JsonObject g = shop.find("goods", "localItemId", s(item, "localItemId"));
        JsonObject out = new JsonObject();
        out.addProperty("itemOrderId", s(item, "itemOrderId"));
        out.addProperty("localItemId", s(item, "localItemId"));
        out.addProperty("storeId", s(o, "storeId"));
        out.addProperty("title", s(item, "title"));
        out.addProperty("picPath", s(g, "picUrl"));
        out.addProperty("productPrice", s(item, "price"));
        out.addProperty("originalPrice", g == null ? d(item, "price") : Double.parseDouble(Cart.price(g, item, "salesPrice")));
        out.addProperty("num", s(item, "num"));
        out.addProperty("returnNum", String.valueOf(returned(shop, s(item, "itemOrderId"))));
        String sku = "";
        if (g != null && g.has("skus")) {
            for (JsonElement e : g.getAsJsonArray("skus")) {
                if (s(e.getAsJsonObject(), "skuId").equals(s(item, "skuId"))) {
                    sku = s(e.getAsJsonObject(), "skuName");
                }
            }
        }
        out.addProperty("productSKU", sku);
        if (item.has("gift")) {
            out.addProperty("giftLabel", "赠品");
        }
        return out;
    }

    /** Where the order goes: as given at check-out, else the customer's default address. */
    private static JsonObject receiver(Shop shop, JsonObject o) {
        if (o.has("receiver")) {
            return o.getAsJsonObject("receiver");
        }
        JsonObject r = new JsonObject();
        for (JsonElement e : shop.where("addresses", "customerId", s(o, "customerId"))) {
            JsonObject a = e.getAsJsonObject();
            if ("1".equals(s(a, "isDefault")) && !"3".equals(s(o, "deliveryType"))) {
                r.addProperty("name", s(a, "receiverName"));
                r.addProperty("mobile", s(a, "receiverMobile"));
                r.addProperty("address", s(a, "provinceName") + s(a, "cityName") + s(a, "regionName") + s(a, "detailAdress"));
                r.addProperty("lat", s(a, "latitude"));
                r.addProperty("lng", s(a, "longitude"));
            }
        }
        return r;
    }

    private static String statusText(JsonObject o) {
        switch (status(o)) {
            case 1: return "待付款";
            case 2: return "已取消";
            case 3: case 4: return "待发货";
            case 5: return "已发货";
            default: return "已完成";
        }
    }

    /** The order as the app's OrderBean reads it. */
    static JsonObject bean(Shop shop, JsonObject o) {
        expire(shop, o);
        JsonObject set = shop.settings();
        JsonObject st = store(shop, o);
        JsonObject b = new JsonObject();
        int status = status(o);
        String type = s(o, "deliveryType");
        b.addProperty("tid", s(o, "orderId"));
        b.addProperty("taobaoTradeId", s(o, "orderNo"));
        b.addProperty("customerId", s(o, "customerId"));
        b.addProperty("orderStatus", String.valueOf(status));
        b.addProperty("status", statusText(o));
        b.addProperty("createDate", s(o, "created"));
        b.addProperty("serverTime", now());
        if (status == 1) {
            b.addProperty("endPayTime", endPayTime(shop, o));
        }
        b.addProperty("cancleRemark", s(o, "cancelRemark"));
        b.addProperty("tmallShopId", s(set, "businessId"));
        b.addProperty("tmallShopName", s(set, "businessName"));
        b.addProperty("storeName", s(st, "storeName"));
        b.addProperty("tradeStoreName", s(st, "storeName"));
        b.addProperty("storeAddress", s(st, "address"));
        b.addProperty("storeTelephone", s(st, "telephone"));
        b.addProperty("latitude", s(st, "lat"));
        b.addProperty("longitude", s(st, "lng"));
        b.addProperty("customerSevicePhone", s(set, "customerServicePhone"));
        JsonObject customer = shop.find("customers", "customerId", s(o, "customerId"));
        b.addProperty("guiderId", s(customer, "guiderId"));
        b.addProperty("deliveryType", type);
        b.addProperty("isStorePicked", "3".equals(type));
        if ("3".equals(type) && status != 1 && status != 2) {
            b.addProperty("storePickedUpCode", s(o, "pickCode"));
            b.addProperty("pickedUpTime", s(o, "pickedUp"));
            b.addProperty("pickedUpTimeTips", o.has("pickedUp") ? "提货时间：" + s(o, "pickedUp") : "请凭提货码到" + s(st, "storeName") + "提货");
        }
        JsonObject r = receiver(shop, o);
        b.addProperty("receiverName", s(r, "name"));
        b.addProperty("receiverMobile", s(r, "mobile"));
        b.addProperty("receiverAddress", s(r, "address"));
        JsonArray list = new JsonArray();
        double amount = 0;
        int pieces = 0;
        JsonObject pre = null;
        for (JsonElement e : items(o)) {
            list.add(goods(shop, o, e.getAsJsonObject()));
            amount += d(e.getAsJsonObject(), "price") * d(e.getAsJsonObject(), "num");
            pieces += i(e.getAsJsonObject(), "num");
            pre = pre != null ? pre : shop.find("preSales", "localItemId", s(e.getAsJsonObject(), "localItemId"));
        }
        b.add("itemList", list);
        // an order holding a pre-sale goods is a pre-sale order, shipped when the pre-sale says
        b.addProperty("isPreSaleOrder", pre != null);
        if (pre != null) {
            b.addProperty("expectDeliverGoodsTime", s(pre, "expectDeliverGoodsTime"));
        }
        b.addProperty("productAmount", money(amount));
        b.addProperty("totalItemNum", String.valueOf(pieces));
        b.addProperty("payment", s(o, "payment"));
        b.addProperty("transportAmount", money(Math.max(0, d(o, "payment") - amount)));
        boolean cod = "cod".equals(s(o, "payChannel"));
        b.addProperty("isCashOnDelivery", cod);
        if (cod) {
            b.addProperty("cashOnDeliveryTips", "货到付款，已付订金¥" + s(o, "prePay"));
        }
        boolean paid = status != 1 && status != 2;
        b.addProperty("prePayAmount", o.has("prePay") ? s(o, "prePay") : paid ? s(o, "payment") : "0");
        b.addProperty("leftPayAmount", money(d(o, "payment") - d(o, "prePay")));
        b.addProperty("orderTradeType", i(o, "tradeType"));
        if (o.has("visa")) {
            JsonObject v = o.getAsJsonObject("visa");
            b.addProperty("exitEntryVisaName", s(v, "name"));
            b.addProperty("exitEntryVisaType", s(v, "type"));
            b.addProperty("exitEntryVisaNum", s(v, "num"));
        }
        if (o.has("sent")) {
            b.addProperty("sendTime", s(o, "sent"));
        }
        b.addProperty("isConfirmGoodsReceipt", status == 5);
        JsonArray packages = o.has("packages") ? o.getAsJsonArray("packages") : new JsonArray();
        if (packages.size() == 1) {
            b.addProperty("expressName", s(packages.get(0).getAsJsonObject(), "expressName"));
            b.addProperty("expressNo", s(packages.get(0).getAsJsonObject(), "expressNo"));
        } else if (packages.size() > 1) {
            JsonArray multi = new JsonArray();
            for (JsonElement p : packages) {
                JsonObject m = new JsonObject();
                m.addProperty("packageId", s(p.getAsJsonObject(), "packageId"));
                multi.add(m);
            }
            b.add("multiPackageList", multi);
            b.addProperty("multiPackageTips", "该订单已拆成" + packages.size() + "个包裹发出，点击查看物流详情");
        }
        if ("2".equals(type)) {
            JsonObject courier = courierState(shop, o);
            b.addProperty("isQuickDeliveryOrder", true);
            b.addProperty("isCityOnDelivery", status == 5);
            b.addProperty("cityDeliveryStatus", i(courier, "cityDeliveryStatus"));
            b.addProperty("cityDeliveryStatusTips", s(courier, "cityDeliveryStatusTips"));
            b.addProperty("cityDeliveryStatusTip", s(courier, "cityDeliveryStatusTips"));
        }
        // after-sales
        b.addProperty("isEnableRefund", false);
        b.addProperty("isEnableReturnGoods", false);
        JsonObject refund = shop.find("refunds", "moneyId", s(o, "moneyId"));
        b.addProperty("moneyId", s(o, "moneyId"));
        b.addProperty("refundStatus", refund == null ? "-1" : s(refund, "status"));
        JsonObject ret = shop.find("returns", "returnGoodsId", s(o, "goodsId"));
        b.addProperty("goodsId", s(o, "goodsId"));
        b.addProperty("returnGoodsStatus", ret == null ? "-1" : s(ret, "status"));
        if (refund != null) {
            Refunds.refundFields(shop, b, refund);
        }
        return b;
    }

    // ---- the list ----

    /** A page of the customer's orders of the tab's data type (0 all, 1 to pay, 3 to ship, 5
     * shipped), newest first; types 8 and 9 are the returns and refunds (see Refunds). */
    private static Object list(Call c) {
        int type = c.integer("DataType", 0);
        if (type == 8 || type == 9) {
            return Refunds.afterSales(c, type);
        }
        JsonArray all = new JsonArray();
        JsonArray mine = c.shop.where("orders", "customerId", s(c.customer(), "customerId"));
        for (int k = mine.size() - 1; k >= 0; k--) {
            JsonObject o = mine.get(k).getAsJsonObject();
            expire(c.shop, o);
            int st = status(o);
            if (type == 0 || st == type || type == 3 && st == 4 && s(o, "goodsId").isEmpty()) {
                all.add(bean(c.shop, o));
            }
        }
        JsonObject out = new JsonObject();
        out.add("orderList", c.page(all));
        out.addProperty("total", c.total);
        return out;
    }

    // ---- actions ----

    private static Object cancel(Call c) {
        JsonObject o = order(c, c.str("OrderId"));
        if (status(o) != 1) {
            throw new ShopServer.ApiError("订单" + statusText(o) + "，不能取消");
        }
        o.addProperty("status", 2);
        o.addProperty("cancelRemark", "买家取消订单");
        return "";
    }

    private static int stock(Shop shop, JsonObject item) {
        JsonObject g = shop.find("goods", "localItemId", s(item, "localItemId"));
        if (g != null && g.has("skus")) {
            for (JsonElement e : g.getAsJsonArray("skus")) {
                if (s(e.getAsJsonObject(), "skuId").equals(s(item, "skuId"))) {
                    return i(e.getAsJsonObject(), "stockNum");
                }
            }
        }
        return i(g, "stockNum");
    }

    /** Gifts of an unpaid order whose goods have run out can no longer be given. */
    private static JsonArray goneGifts(Shop shop, JsonObject o) {
        JsonArray gone = new JsonArray();
        for (JsonElement e : items(o)) {
            JsonObject it = e.getAsJsonObject();
            if (it.has("gift") && stock(shop, it) < i(it, "num")) {
                JsonObject g = goods(shop, o, it);
                g.addProperty("giftInvalidTips", "赠品已送完");
                gone.add(g);
            }
        }
        return gone;
    }

    private static JsonObject payable(Call c) {
        JsonObject o = order(c, c.str("OrderId"));
        if (status(o) != 1) {
            throw new ShopServer.ApiError("订单" + statusText(o) + "，不能支付");
        }
        return o;
    }

    private static Object payCheck(Call c) {
        JsonObject out = new JsonObject();
        JsonArray gone = goneGifts(c.shop, payable(c));
        out.add("giftItemList", gone);
        out.addProperty("giftTips", gone.size() == 0 ? "" : "以下赠品已送完，继续支付将不再赠送");
        return out;
    }

    /** Paying on without the gifts named (JsonItemOrderId [{"itemOrderId":..}]) takes them out. */
    private static Object payContinue(Call c) {
        JsonObject o = payable(c);
        for (JsonElement e : new JsonParser().parse(c.need("JsonItemOrderId", "请选择赠品")).getAsJsonArray()) {
            JsonObject it = item(o, s(e.getAsJsonObject(), "itemOrderId"));
            if (it == null || !it.has("gift")) {
                throw new ShopServer.ApiError("赠品不存在");
            }
            items(o).remove(it);
        }
        return "";
    }

    private static Object confirmReceipt(Call c) {
        JsonObject o = order(c, c.str("OrderId"));
        if (status(o) != 5) {
            throw new ShopServer.ApiError(status(o) == 6 ? "订单已确认收货" : "订单尚未发货，不能确认收货");
        }
        o.addProperty("status", 6);
        o.addProperty("done", now());
        return "";
    }

    /** Addresses of the code pictures the stand-in draws for the text (see ShopServer.code). */
    static JsonObject codeUrls(Shop shop, String text, String barKey, String qrKey) {
        JsonObject out = new JsonObject();
        try {
            String t = URLEncoder.encode(text, "UTF-8");
            out.addProperty(barKey, shop.url + "/code/bar/" + t);
            out.addProperty(qrKey, shop.url + "/code/qr/" + t);
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return out;
    }

    /** The code a scan-purchase order is collected with at the store. */
    private static Object scanCode(Call c) {
        JsonObject o = order(c, c.str("OrderId"));
        if (!o.has("scanCode") || status(o) != 3) {
            throw new ShopServer.ApiError("001", "订单已核销");
        }
        JsonObject out = codeUrls(c.shop, s(o, "scanCode"), "scanPurchaseBarCodeUrl", "scanPurchaseQrCodeUrl");
        out.addProperty("scanPurchaseCode", s(o, "scanCode"));
        out.addProperty("scanPurchaseSummary", "请向" + s(store(c.shop, o), "storeName") + "店员出示核销码");
        return out;
    }

    /** Stores an unpaid pick-up order (trade type 99) may be collected from, nearest first. */
    private static Object pickStores(Call c) {
        JsonObject o = order(c, c.str("OrderId"));
        if (i(o, "tradeType") != 99 || status(o) != 1) {
            throw new ShopServer.ApiError("该订单不能切换提货门店");
        }
        JsonObject customer = c.customer();
        double lat = c.number("Latitude");
        double lng = c.number("Longitude");
        List<JsonObject> stores = new ArrayList<>();
        for (JsonElement e : c.shop.list("stores")) {
            JsonObject st = e.getAsJsonObject();
            JsonObject b = new JsonObject();
            b.addProperty("storeId", s(st, "storeId"));
            b.addProperty("storeName", s(st, "storeName"));
            b.addProperty("storeAddress", s(st, "address"));
            b.addProperty("storePhone", s(st, "telephone"));
            b.addProperty("storeDistance", String.valueOf((int) Cart.distance(lat, lng, d(st, "lat"), d(st, "lng"))));
            b.addProperty("recommendStore", s(st, "storeId").equals(s(customer, "storeId")) ? "1" : "0");
            b.addProperty("currentSelectStore", s(st, "storeId").equals(s(o, "storeId")) ? "1" : "0");
            stores.add(b);
        }
        stores.sort((a, b) -> Double.compare(d(a, "storeDistance"), d(b, "storeDistance")));
        JsonArray all = new JsonArray();
        stores.forEach(all::add);
        JsonObject out = new JsonObject();
        out.add("selfGetGoodsStoreList", c.page(all));
        out.addProperty("total", c.total);
        return out;
    }

    private static Object switchPickStore(Call c) {
        JsonObject o = order(c, c.str("OrderId"));
        if (i(o, "tradeType") != 99 || status(o) != 1) {
            throw new ShopServer.ApiError("该订单不能切换提货门店");
        }
        JsonObject st = c.shop.get("stores", "storeId", c.str("StoreId"), "门店不存在");
        o.addProperty("storeId", s(st, "storeId"));
        return "";
    }

    // ---- parcels and courier ----

    /** A package of an order (or of a store order, named by its order number): its company,
     * number, goods and tracking, newest first. Without PackageId the order's only package. */
    private static Object expressInfo(Call c) {
        String customerId = s(c.customer(), "customerId");
        JsonObject o = c.shop.find("orders", "orderId", c.str("OrderId"));
        if (o == null) {
            o = c.shop.find("storeOrders", "orderNo", c.str("OrderId"));
        }
        if (o == null || !s(o, "customerId").equals(customerId)) {
            throw new ShopServer.ApiError("订单不存在");
        }
        JsonArray packages = o.has("packages") ? o.getAsJsonArray("packages") : new JsonArray();
        JsonObject p = null;
        for (JsonElement e : packages) {
            if (c.str("PackageId").isEmpty() || s(e.getAsJsonObject(), "packageId").equals(c.str("PackageId"))) {
                p = e.getAsJsonObject();
                break;
            }
        }
        if (p == null) {
            return null;
        }
        JsonObject out = new JsonObject();
        out.addProperty("expressCompany", s(p, "expressName"));
        out.addProperty("expressNo", s(p, "expressNo"));
        JsonArray goods = new JsonArray();
        for (JsonElement id : p.getAsJsonArray("itemOrderIds")) {
            JsonObject it = item(o, id.getAsString());
            if (it != null) {
                goods.add(goods(c.shop, o, it));
            }
        }
        out.add("itemList", goods);
        JsonArray traces = new JsonArray();
        JsonArray seen = p.getAsJsonArray("traces");
        for (int k = seen.size() - 1; k >= 0; k--) {
            JsonObject t = new JsonObject();
            t.addProperty("expressInfo", s(seen.get(k).getAsJsonObject(), "info"));
            t.addProperty("expressTime", s(seen.get(k).getAsJsonObject(), "time"));
            traces.add(t);
        }
        out.add("expressList", traces);
        return out;
    }

    /** Where the store's courier of a shipped quick-delivery order is: on the straight way from
     * the store to the receiver, as far as the minutes since sending have carried him. */
    static JsonObject courierState(Shop shop, JsonObject o) {
        JsonObject st = store(shop, o);
        JsonObject r = receiver(shop, o);
        double way = Cart.distance(d(st, "lat"), d(st, "lng"), d(r, "lat"), d(r, "lng"));
        double gone = (System.currentTimeMillis() - millis(s(o, "sent"))) / 60000.0 * d(shop.settings(), "courierMetresPerMinute");
        double part = way <= 0 ? 1 : Math.min(1, gone / way);
        JsonObject out = new JsonObject();
        boolean arrived = status(o) != 5 || part >= 1;
        out.addProperty("cityDeliveryStatus", arrived ? 2 : 1);
        out.addProperty("cityDeliveryStatusTips", status(o) != 5 ? "" : arrived ? "骑手已送达" : "骑手配送中");
        out.addProperty("part", part);
        out.addProperty("minutesLeft", (int) Math.ceil((way - Math.min(way, gone)) / d(shop.settings(), "courierMetresPerMinute")));
        return out;
    }

    private static Object courier(Call c) {
        JsonObject o = order(c, c.str("OrderId"));
        if (!"2".equals(s(o, "deliveryType"))) {
            throw new ShopServer.ApiError("该订单不是快速送订单");
        }
        JsonObject st = store(c.shop, o);
        JsonObject r = receiver(c.shop, o);
        JsonObject state = courierState(c.shop, o);
        double part = d(state, "part");
        JsonObject out = new JsonObject();
        out.addProperty("shipperType", 2);
        out.addProperty("cityDeliveryStatus", i(state, "cityDeliveryStatus"));
        out.addProperty("cityDeliveryStatusTips", s(state, "cityDeliveryStatusTips"));
        out.addProperty("latitude", d(st, "lat"));
        out.addProperty("longitude", d(st, "lng"));
        out.addProperty("receiverLatitude", d(r, "lat"));
        out.addProperty("receiverLongitude", d(r, "lng"));
        if (i(state, "cityDeliveryStatus") == 1) {
            out.addProperty("deliveryLatitude", d(st, "lat") + (d(r, "lat") - d(st, "lat")) * part);
            out.addProperty("deliveryLongitude", d(st, "lng") + (d(r, "lng") - d(st, "lng")) * part);
            out.addProperty("deliveryPhone", s(o, "courierPhone"));
            out.addProperty("deliveryTips", "骑手正在为您配送，预计" + new SimpleDateFormat("HH:mm", Locale.ROOT)
                    .format(new Date(System.currentTimeMillis() + i(state, "minutesLeft") * 60000L)) + "送达");
        }
        return out;
    }

    // ---- store orders ----

    private static JsonObject storeOrder(Shop shop, JsonObject o) {
        JsonObject b = new JsonObject();
        for (String k : new String[]{"recordId", "orderNo", "status", "time", "consumpMoney", "accountAmount",
                "discountAmount", "transportAmount", "integralNum", "moneyId"}) {
            if (o.has(k)) {
                b.add(k, o.get(k));
            }
        }
        b.addProperty("tid", s(o, "recordId"));
        b.addProperty("taobaoTradeId", s(o, "orderNo"));
        b.addProperty("storeName", s(store(shop, o), "storeName"));
        b.addProperty("tmallShopName", s(shop.settings(), "businessName"));
        JsonArray list = new JsonArray();
        for (JsonElement e : items(o)) {
            JsonObject g = goods(shop, o, e.getAsJsonObject());
            g.addProperty("originalPrice", s(e.getAsJsonObject(), "originalPrice"));
            g.addProperty("itemNum", "x" + s(e.getAsJsonObject(), "num"));
            list.add(g);
        }
        b.add("itemList", list);
        if (o.has("packages")) {
            JsonObject p = o.getAsJsonArray("packages").get(0).getAsJsonObject();
            b.addProperty("expressName", s(p, "expressName"));
            b.addProperty("expressNo", s(p, "expressNo"));
        }
        JsonObject refund = shop.find("refunds", "moneyId", s(o, "moneyId"));
        if (refund != null) {
            b.addProperty("refundStatus", Refunds.refundText(i(refund, "status")));
        }
        return b;
    }
}
