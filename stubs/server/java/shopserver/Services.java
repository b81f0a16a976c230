// Part of the shop-server stand-in (see ShopServer): store services booked for a date, a time and
// staff (services, servicePersons), the service orders they make (serviceOrders: 1 to pay,
// 2 cancelled, 3 to use, 4 done) with one service code per booked unit, paying them from the
// customer's wallet, and refunds of unused codes (serviceRefunds: 0 applied, 1 refunded,
// 2 withdrawn). A time holds as many bookings as it has free staff, or the service's capacity.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public final class Services {
    private Services() {
    }

    private static final Random RANDOM = new Random();
    private static final String[] ORDER_TIPS = {"", "待付款", "已取消", "待使用", "已完成"};
    private static final String[] CODE_TIPS = {"待使用", "已使用", "退款中", "已退款"};
    private static final String[] REFUND_TIPS = {"退款申请中", "退款成功", "已撤销"};
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    static void register(ShopServer s) {
        Cards.register(s);
        s.on("EasySupport.GetServiceCategoryList", Services::categories);
        s.on("EasySupport.GetServiceZoneList", Services::zone);
        s.on("EasySupport.GetModularServiceList", Services::moduleServices);
        s.on("EasySupport.GetServiceDetail", Services::detail);
        s.on("EasySupport.SubmitFavorService", Services::favor);
        s.on("EasySupport.GetServiceSkuInfo", Services::skuInfo);
        s.on("EasySupport.GetServiceReservationDateList", Services::dates);
        s.on("EasySupport.GetServiceReservationTimeList", Services::times);
        s.on("EasySupport.GetServicePersionList", Services::persons);
        s.on("EasySupport.SubmitServiceOrderCheck", Services::check);
        s.on("EasySupport.SubmitServiceOrder", Services::submit);
        s.on("EasySupport.GetWaitPayServiceOrderInfoByOrderId", Services::waitPay);
        s.on("EasySupport.GetNewServiceAccountVerifyCode", Services::sendPayCode);
        s.on("EasySupport.SubmitPayServiceOrderByOrderId", Services::pay);
        s.on("EasySupport.GetServiceOrderStatusByOrderId", Services::orderStatus);
        s.on("EasySupport.GetPayServiceSuccessInfo", Services::paySuccess);
        s.on("EasySupport.GetCustomerServiceList", Services::myServices);
        s.on("EasySupport.GetCustomerServiceDetail", Services::myService);
        s.on("EasySupport.GetCustomerServiceOrderList", Services::orders);
        s.on("EasySupport.GetServiceOrderDetailByOrderId", Services::orderDetail);
        s.on("EasySupport.SubmitCancleServiceOrder", Services::cancel);
        s.on("EasySupport.GetEnableReturnServiceCodeList", Services::refundableCodes);
        s.on("EasySupport.GetServiceRefundInfoByOrderId", Services::refundInfoByOrder);
        s.on("EasySupport.GetServiceRefundInfoByMoneyId", call -> refundInfo(call, refund(call)));
        s.on("EasySupport.SubmitApplyServiceRefund", Services::applyRefund);
        s.on("EasySupport.SubmitModifyServiceRefund", Services::modifyRefund);
        s.on("EasySupport.SubmitCancleServiceRefund", Services::withdrawRefund);
        s.on("EasySupport.GetServiceRefundDetail", Services::refundDetail);
        s.on("EasySupport.GetCustomerServiceRefundList", Services::refunds);
    }

    // ---------------------------------------------------------------- browsing

    /** The customer's store; a visitor sees the first store. */
    static String storeOf(Call call) {
        JsonObject c = call.customerOrNull();
        return c != null ? c.get("storeId").getAsString()
                : call.shop.list("stores").get(0).getAsJsonObject().get("storeId").getAsString();
    }

    /** On sale in the store (a service of store "0" is offered by every store). */
    static boolean offered(JsonObject service, String storeId) {
        String of = service.get("storeId").getAsString();
        return service.get("status").getAsInt() == 1 && (of.equals(storeId) || "0".equals(of));
    }

    private static List<JsonObject> storeServices(Shop shop, String storeId, String categoryId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : shop.list("services")) {
            JsonObject s = e.getAsJsonObject();
            if (offered(s, storeId) && (categoryId.isEmpty() || categoryId.equals(s.get("categoryId").getAsString()))) {
                out.add(s);
            }
        }
        return out;
    }

    /** A service as lists show it. */
    static JsonObject listed(JsonObject s) {
        JsonObject out = new JsonObject();
        for (String key : new String[]{"serviceId", "title", "summary", "picUrl", "memberPrice"}) {
            out.add(key, s.get(key));
        }
        return out;
    }

    /** The categories the customer's store has services in. */
    private static JsonObject categories(Call call) {
        List<JsonObject> services = storeServices(call.shop, storeOf(call), "");
        JsonArray list = new JsonArray();
        for (JsonElement e : call.shop.list("serviceCategories")) {
            JsonObject c = e.getAsJsonObject();
            for (JsonObject s : services) {
                if (s.get("categoryId").equals(c.get("categoryId"))) {
                    JsonObject tab = new JsonObject();
                    tab.add("firstLevelId", c.get("categoryId"));
                    tab.add("firstLevelName", c.get("categoryName"));
                    list.add(tab);
                    break;
                }
            }
        }
        JsonObject out = new JsonObject();
        out.add("firstLevelList", list);
        return out;
    }

    /** A page of the store's services of a category ("" all), with the zone's banners and cards. */
    private static JsonObject zone(Call call) {
        String storeId = storeOf(call);
        JsonArray all = new JsonArray();
        storeServices(call.shop, storeId, call.str("CategoryId")).forEach(s -> all.add(listed(s)));
        JsonObject out = new JsonObject();
        out.add("serviceList", call.page(all));
        out.addProperty("total", String.valueOf(call.total));
        out.add("title", call.shop.settings().get("serviceZoneTitle"));
        JsonArray ads = new JsonArray();
        for (JsonElement e : call.shop.list("serviceZoneAds")) {
            String of = e.getAsJsonObject().get("storeId").getAsString();
            if (of.equals(storeId) || "0".equals(of)) {
                ads.add(e);
            }
        }
        out.add("picUrlList", ads);
        JsonArray cards = new JsonArray();
        for (JsonElement e : call.shop.list("onceCards")) {
            if (Cards.onSale(e.getAsJsonObject())) {
                cards.add(Cards.listed(e.getAsJsonObject()));
            }
        }
        out.add("recommCardList", cards);
        return out;
    }

    /** The services of a home module that the customer's store offers, page by page. */
    private static JsonObject moduleServices(Call call) {
        JsonObject module = call.shop.get("homeModules", "modularId", call.need("ModularId", "模块不存在"), "模块不存在");
        String storeId = storeOf(call);
        JsonArray all = new JsonArray();
        for (JsonElement id : module.getAsJsonArray("serviceIds")) {
            JsonObject s = call.shop.find("services", "serviceId", id.getAsString());
            if (s != null && offered(s, storeId)) {
                all.add(listed(s));
            }
        }
        JsonObject out = new JsonObject();
        out.add("serviceList", call.page(all));
        out.addProperty("total", call.total);
        return out;
    }

    static JsonObject service(Call call) {
        return call.shop.get("services", "serviceId", call.need("ServiceId", "服务不存在"), "服务不存在");
    }

    /** Refuses a service the customer's store does not offer, with the status the screen asks for. */
    private static void inStore(Call call, JsonObject s, String status) {
        if (!offered(s, storeOf(call))) {
            JsonObject store = call.shop.find("stores", "storeId", s.get("storeId").getAsString());
            throw new ShopServer.ApiError(status, s.get("status").getAsInt() != 1 ? "该服务已下架"
                    : "当前门店暂不提供该服务，请切换至" + (store == null ? "其他门店" : store.get("storeName").getAsString()));
        }
    }

    private static JsonObject detail(Call call) {
        JsonObject s = service(call);
        inStore(call, s, "002");
        JsonObject store = storeFor(call.shop, s, storeOf(call));
        JsonObject out = listed(s);
        out.add("saleNum", s.get("saleNum"));
        out.addProperty("status", "1");
        out.addProperty("buttonTitle", s.get("isReservation").getAsInt() == 1 ? "立即预约" : "立即购买");
        out.addProperty("buttonBackgroundColor", "#FF5252");
        JsonArray pics = new JsonArray();
        pics.add(s.get("picUrl"));
        out.add("picUrlList", pics);
        out.add("storeName", store.get("storeName"));
        out.add("address", store.get("address"));
        out.add("lat", store.get("lat"));
        out.add("lng", store.get("lng"));
        out.add("telephone", store.get("telephone"));
        out.addProperty("mobilePhone", "");
        double lng = call.number("Longitude");
        double lat = call.number("Latitude");
        out.addProperty("distance", lng == 0 && lat == 0 ? "0" : String.format(Locale.US, "%.0f", metres(lat, lng, store)));
        out.add("serviceDetailTips", s.get("tips"));
        out.addProperty("serviceDetailUrl", call.shop.url + "/serviceDetail?serviceId=" + s.get("serviceId").getAsString());
        JsonArray labels = new JsonArray();
        for (JsonElement e : s.getAsJsonArray("labels")) {
            JsonObject l = e.getAsJsonObject().deepCopy();
            l.addProperty("labelIconUrl", "");
            labels.add(l);
        }
        out.add("serviceLabelList", labels);
        out.addProperty("hasLike", favorite(call, s) == null ? "0" : "1");
        return out;
    }

    /** The store that gives the service to a customer of that store. */
    static JsonObject storeFor(Shop shop, JsonObject s, String storeId) {
        String of = s.get("storeId").getAsString();
        return shop.find("stores", "storeId", "0".equals(of) ? storeId : of);
    }

    static double metres(double lat, double lng, JsonObject store) {
        double lat1 = Math.toRadians(lat);
        double lat2 = Math.toRadians(store.get("lat").getAsDouble());
        double dLng = Math.toRadians(store.get("lng").getAsDouble() - lng);
        double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    private static JsonObject favorite(Call call, JsonObject s) {
        String customerId = call.customer().get("customerId").getAsString();
        for (JsonElement e : call.shop.where("serviceFavorites", "customerId", customerId)) {
            if (e.getAsJsonObject().get("serviceId").equals(s.get("serviceId"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Type 1 keeps the service among the customer's favourites, 0 drops it. */
    private static Object favor(Call call) {
        JsonObject s = service(call);
        JsonObject f = favorite(call, s);
        if ("1".equals(call.str("Type")) && f == null) {
            f = new JsonObject();
            f.add("customerId", call.customer().get("customerId"));
            f.add("serviceId", s.get("serviceId"));
            call.shop.list("serviceFavorites").add(f);
        } else if ("0".equals(call.str("Type")) && f != null) {
            call.shop.list("serviceFavorites").remove(f);
        }
        return null;
    }

    // ---------------------------------------------------------------- booking

    private static JsonObject sku(JsonObject s, String skuId) {
        for (JsonElement e : s.getAsJsonArray("skus")) {
            if (e.getAsJsonObject().get("skuId").getAsString().equals(skuId)) {
                return e.getAsJsonObject();
            }
        }
        throw new ShopServer.ApiError("请选择服务类型");
    }

    private static JsonObject skuInfo(Call call) {
        JsonObject s = service(call);
        inStore(call, s, "001");
        JsonObject out = listed(s);
        JsonArray props = new JsonArray();
        for (JsonElement e : s.getAsJsonArray("props")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            for (JsonElement v : p.getAsJsonArray("values")) {
                v.getAsJsonObject().addProperty("storeCount", "999");
            }
            props.add(p);
        }
        out.add("skuProps", props);
        JsonArray paths = new JsonArray();
        JsonArray items = new JsonArray();
        for (JsonElement e : s.getAsJsonArray("skus")) {
            JsonObject k = e.getAsJsonObject();
            JsonObject path = new JsonObject();
            path.add("skuId", k.get("skuId"));
            path.add("skuPropsGroup", k.get("group"));
            paths.add(path);
            JsonObject item = new JsonObject();
            for (String key : new String[]{"skuId", "memberPrice", "remark", "valueName"}) {
                item.add(key, k.get(key));
            }
            item.add("picUrl", s.get("picUrl"));
            item.addProperty("quantity", "999");
            items.add(item);
        }
        out.add("ppathIdMap", paths);
        out.add("itemInfoList", items);
        return out;
    }

    /** The dates a service can be booked on: the next days from today. */
    private static JsonObject dates(Call call) {
        JsonObject s = service(call);
        JsonObject store = storeFor(call.shop, s, storeOf(call));
        JsonObject out = new JsonObject();
        out.addProperty("isNeedServicePersion", s.get("needPerson").getAsString());
        out.add("isReservation", s.get("isReservation"));
        out.add("businessHours", store.get("businessHours"));
        if (s.has("validDays")) {
            out.addProperty("validityTips", "购买后" + s.get("validDays").getAsInt() + "天内有效");
        }
        JsonArray list = new JsonArray();
        Calendar day = Calendar.getInstance();
        for (int i = 0; i < call.shop.settings().get("serviceReservationDays").getAsInt(); i++) {
            JsonObject d = new JsonObject();
            d.addProperty("date", format("yyyy-MM-dd", day.getTime()));
            d.addProperty("shortDate", format("dd", day.getTime()));
            d.addProperty("dateTitle", i == 0 ? "今天" : i == 1 ? "明天" : i == 2 ? "后天" : WEEK[day.get(Calendar.DAY_OF_WEEK) - 1]);
            d.addProperty("isReservation", 1);
            list.add(d);
            day.add(Calendar.DATE, 1);
        }
        out.add("reservationDateList", list);
        return out;
    }

    /** The times of a date, each bookable for that many services or not, with the reason. */
    private static JsonObject times(Call call) {
        JsonObject s = service(call);
        String date = call.need("Date", "请选择服务日期");
        JsonObject k = sku(s, call.str("SkuId"));
        int num = Math.max(1, call.integer("ItemNum", 1));
        String storeId = storeFor(call.shop, s, storeOf(call)).get("storeId").getAsString();
        JsonArray list = new JsonArray();
        for (JsonElement t : s.getAsJsonArray("times")) {
            String time = t.getAsString();
            String reason = unavailable(call.shop, s, storeId, date, time, num);
            JsonObject slot = new JsonObject();
            slot.addProperty("time", time);
            slot.add("memberPrice", k.get("memberPrice"));
            slot.addProperty("isReservation", reason == null ? 1 : 0);
            slot.addProperty("reason", reason == null ? "" : reason);
            slot.addProperty("timeType", 0);
            list.add(slot);
        }
        JsonObject out = new JsonObject();
        out.add("reservationTimeList", list);
        return out;
    }

    /** Why a time cannot take that many more services, or null if it can. */
    private static String unavailable(Shop shop, JsonObject s, String storeId, String date, String time, int num) {
        if ((date + " " + time).compareTo(format("yyyy-MM-dd HH:mm", new Date())) <= 0) {
            return "已过时";
        }
        int free = s.get("needPerson").getAsInt() == 1 ? freePersons(shop, s, storeId, date, time).size()
                : s.get("capacity").getAsInt() - booked(shop, s, storeId, date, time);
        return free >= num ? null : "已约满";
    }

    /** Orders that hold their time: waiting for payment, to use or done. */
    private static List<JsonObject> holding(Shop shop, String storeId, String date, String time) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : shop.where("serviceOrders", "storeId", storeId)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("status").getAsInt() != 2 && date.equals(o.get("date").getAsString()) && time.equals(o.get("time").getAsString())) {
                out.add(o);
            }
        }
        return out;
    }

    private static int booked(Shop shop, JsonObject s, String storeId, String date, String time) {
        int n = 0;
        for (JsonObject o : holding(shop, storeId, date, time)) {
            if (o.get("serviceId").equals(s.get("serviceId"))) {
                n += o.get("num").getAsInt();
            }
        }
        return n;
    }

    private static List<JsonObject> staff(Shop shop, JsonObject s, String storeId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : shop.where("servicePersons", "storeId", storeId)) {
            if (e.getAsJsonObject().getAsJsonArray("serviceIds").contains(s.get("serviceId"))) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static List<String> busyPersons(Shop shop, String storeId, String date, String time) {
        List<String> out = new ArrayList<>();
        for (JsonObject o : holding(shop, storeId, date, time)) {
            o.getAsJsonArray("persons").forEach(p -> out.add(p.getAsString()));
        }
        return out;
    }

    private static List<JsonObject> freePersons(Shop shop, JsonObject s, String storeId, String date, String time) {
        List<String> busy = busyPersons(shop, storeId, date, time);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : staff(shop, s, storeId)) {
            if (!busy.contains(p.get("personNo").getAsString())) {
                out.add(p);
            }
        }
        return out;
    }

    /** The staff of the service in the store, status 1 free at that time or 2 booked. */
    private static JsonObject persons(Call call) {
        JsonObject s = service(call);
        String storeId = storeFor(call.shop, s, storeOf(call)).get("storeId").getAsString();
        List<String> busy = busyPersons(call.shop, storeId, call.str("Date"), call.str("Time"));
        JsonArray list = new JsonArray();
        for (JsonObject p : staff(call.shop, s, storeId)) {
            JsonObject person = new JsonObject();
            for (String key : new String[]{"personNo", "servicePersonName", "remark", "picUrl", "storeId"}) {
                person.add(key, p.get(key));
            }
            boolean free = !busy.contains(p.get("personNo").getAsString());
            person.addProperty("status", free ? 1 : 2);
            person.addProperty("statusLabel", free ? "" : "已约满");
            list.add(person);
        }
        JsonObject out = new JsonObject();
        out.add("servicePersonList", list);
        return out;
    }

    /** A booking as the request asks it: the service, sku, count, date, time and chosen staff, all
     * checked against the shop's state. Status 002 refuses staff taken since, 003 a time too full. */
    private static JsonObject booking(Call call) {
        JsonObject customer = call.customer();
        JsonObject s = service(call);
        inStore(call, s, "001");
        JsonObject k = sku(s, call.str("SkuId"));
        int num = call.integer("ItemNum", 0);
        if (num < 1) {
            throw new ShopServer.ApiError("请选择服务数量");
        }
        String storeId = storeFor(call.shop, s, storeOf(call)).get("storeId").getAsString();
        String date = "";
        String time = "";
        JsonArray persons = new JsonArray();
        if (s.get("isReservation").getAsInt() == 1) {
            date = call.need("Date", "请选择服务日期");
            time = call.need("Time", "请选择服务时间");
            if (!s.getAsJsonArray("times").contains(new JsonPrimitive(time))) {
                throw new ShopServer.ApiError("请选择服务时间");
            }
            if (s.get("needPerson").getAsInt() == 1) {
                String chosen = call.str("JsonServicePersionNo");
                if (!chosen.isEmpty()) {
                    persons = new JsonParser().parse(chosen).getAsJsonArray();
                }
                List<String> free = new ArrayList<>();
                freePersons(call.shop, s, storeId, date, time).forEach(p -> free.add(p.get("personNo").getAsString()));
                for (JsonElement p : persons) {
                    if (!free.contains(p.getAsString())) {
                        throw new ShopServer.ApiError("002", "所选服务人员该时段已约满，请重新选择");
                    }
                }
                if (persons.size() > num) {
                    throw new ShopServer.ApiError("请选择" + num + "个服务人员");
                }
                for (int i = 0; persons.size() < num && i < free.size(); i++) {
                    if (!persons.contains(new JsonPrimitive(free.get(i)))) {
                        persons.add(free.get(i));
                    }
                }
            }
            String reason = unavailable(call.shop, s, storeId, date, time, num);
            if (reason != null || s.get("needPerson").getAsInt() == 1 && persons.size() < num) {
                throw new ShopServer.ApiError("003", "该时段可预约名额不足，请选择其他时段");
            }
        }
        for (JsonElement e : call.shop.where("serviceOrders", "customerId", customer.get("customerId").getAsString())) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("status").getAsInt() == 1 && o.get("serviceId").equals(s.get("serviceId")) && !expire(call.shop, o)) {
                throw new ShopServer.ApiError("005", "您有该服务的待付款订单，请先完成支付");
            }
        }
        JsonObject b = new JsonObject();
        b.add("customerId", new JsonPrimitive(customer.get("customerId").getAsString()));
        b.add("serviceId", s.get("serviceId"));
        b.add("skuId", k.get("skuId"));
        b.addProperty("storeId", storeId);
        b.addProperty("num", num);
        b.add("price", k.get("memberPrice"));
        b.addProperty("amount", money(k.get("memberPrice").getAsDouble() * num));
        b.addProperty("date", date);
        b.addProperty("time", time);
        b.add("persons", persons);
        if (s.has("validDays")) {
            b.addProperty("validDate", format("yyyy-MM-dd", new Date(System.currentTimeMillis() + s.get("validDays").getAsLong() * 86400000L)));
        }
        return b;
    }

    /** The order to be: what it books, what it costs and who serves it. */
    private static JsonObject check(Call call) {
        JsonObject b = booking(call);
        JsonObject s = service(call);
        JsonObject k = sku(s, b.get("skuId").getAsString());
        JsonObject store = call.shop.find("stores", "storeId", b.get("storeId").getAsString());
        JsonObject out = new JsonObject();
        out.add("picUrl", s.get("picUrl"));
        out.add("title", s.get("title"));
        out.add("summary", k.get("remark"));
        out.add("skuInfo", k.get("valueName"));
        out.addProperty("itemNum", b.get("num").getAsString());
        out.addProperty("date", when(b));
        out.addProperty("dateTips", b.get("date").getAsString().isEmpty() ? "有效期" : "预约时间");
        out.add("servicePersonList", staffLines(call.shop, b, k));
        out.add("serviceOrderAmount", b.get("amount"));
        out.add("orderAmount", b.get("amount"));
        out.add("paymentAmount", b.get("amount"));
        out.addProperty("earnestOrderAmount", "0");
        out.addProperty("balanceOrderAmount", "0");
        out.addProperty("returnEarnestMoneyTips", "未使用的服务码可随时申请退款");
        out.addProperty("payMode", "1");
        out.add("mobile", call.customer().get("mobile"));
        out.add("storeName", store.get("storeName"));
        out.add("address", store.get("address"));
        return out;
    }

    private static String when(JsonObject b) {
        if (b.get("date").getAsString().isEmpty()) {
            return b.has("validDate") ? b.get("validDate").getAsString() + "前有效" : "";
        }
        return b.get("date").getAsString() + " " + b.get("time").getAsString();
    }

    private static JsonArray staffLines(Shop shop, JsonObject b, JsonObject k) {
        JsonArray out = new JsonArray();
        for (JsonElement p : b.getAsJsonArray("persons")) {
            JsonObject person = shop.find("servicePersons", "personNo", p.getAsString());
            JsonObject line = new JsonObject();
            line.add("title", k.get("valueName"));
            line.add("servicePersonName", person.get("servicePersonName"));
            line.add("price", k.get("memberPrice"));
            out.add(line);
        }
        return out;
    }

    /** Books the time: a new order to pay within the shop's pay time, refused as the check is. */
    private static JsonObject submit(Call call) {
        JsonObject b = booking(call);
        String mobile = call.need("Mobile", "请输入联系电话");
        Date now = new Date();
        JsonObject o = b;
        o.addProperty("orderId", call.shop.newId());
        o.addProperty("orderNo", "FW" + format("yyyyMMddHHmmss", now) + o.get("orderId").getAsString());
        o.addProperty("mobile", mobile);
        o.addProperty("customerName", call.str("CustomerName"));
        o.addProperty("memo", call.str("Memo"));
        o.addProperty("status", 1);
        o.addProperty("created", format("yyyy-MM-dd HH:mm:ss", now));
        o.addProperty("endPayTime", format("yyyy-MM-dd HH:mm:ss",
                new Date(now.getTime() + call.shop.settings().get("servicePayMinutes").getAsLong() * 60000)));
        o.add("codes", new JsonArray());
        call.shop.list("serviceOrders").add(o);
        JsonObject out = new JsonObject();
        out.add("orderId", o.get("orderId"));
        return out;
    }

    // ---------------------------------------------------------------- paying

    /** The customer's own order; an unpaid one past its pay time is cancelled first. */
    private static JsonObject order(Call call) {
        JsonObject o = call.shop.get("serviceOrders", "orderId", call.need("OrderId", "订单不存在"), "订单不存在");
        if (!o.get("customerId").getAsString().equals(call.customer().get("customerId").getAsString())) {
            throw new ShopServer.ApiError("订单不存在");
        }
        expire(call.shop, o);
        return o;
    }

    /** Cancels an unpaid order whose pay time has passed; true if it did. */
    private static boolean expire(Shop shop, JsonObject o) {
        if (o.get("status").getAsInt() == 1 && o.get("endPayTime").getAsString().compareTo(format("yyyy-MM-dd HH:mm:ss", new Date())) < 0) {
            o.addProperty("status", 2);
            return true;
        }
        return false;
    }

    private static JsonObject unpaid(Call call) {
        JsonObject o = order(call);
        if (o.get("status").getAsInt() == 2 && !o.has("payTime")) {
            throw new ShopServer.ApiError("004", "支付期限过了，下次要早点哦");
        }
        if (o.get("status").getAsInt() != 1) {
            throw new ShopServer.ApiError("005", "该服务单已支付或已关闭，请到我的服务单中查看");
        }
        return o;
    }

    private static JsonObject waitPay(Call call) {
        JsonObject o = unpaid(call);
        JsonObject c = call.customer();
        double payment = o.get("amount").getAsDouble();
        double balance = c.get("accountBalance").getAsDouble();
        JsonObject out = new JsonObject();
        out.addProperty("payment", payment);
        out.addProperty("accountAmount", balance);
        out.addProperty("extraAmount", Math.max(0, payment - balance));
        out.addProperty("enableAccountBalance", 1);
        out.addProperty("isOpenAccountBalancePwdPay", c.has("payPassword") ? 1 : 0);
        out.addProperty("isOpenNoPwdPay", false);
        out.add("endPayTime", o.get("endPayTime"));
        out.addProperty("serverTime", format("yyyy-MM-dd HH:mm:ss", new Date()));
        JsonArray methods = new JsonArray();
        for (int m : new int[]{1, 2}) {
            JsonObject method = new JsonObject();
            method.addProperty("payMethod", m);
            methods.add(method);
        }
        out.add("supportPayMethodList", methods);
        return out;
    }

    /** A phone as verify codes are kept (see Accounts): the mobile, behind a code other than 86. */
    private static String phone(String areaCode, String mobile) {
        return areaCode.isEmpty() || "86".equals(areaCode) ? mobile : areaCode + "-" + mobile;
    }

    /** Texts a new code to the customer's phone for paying the order from the wallet. */
    private static Object sendPayCode(Call call) {
        JsonObject o = unpaid(call);
        String phone = phone(call.str("PhoneAreaCode"), call.customer().get("mobile").getAsString());
        Accounts.makeCode(call, phone).add("orderId", o.get("orderId"));
        return null;
    }

    /** The wallet's check: the pay password (DES of its MD5 under the customer id) where the
     * customer has one and sent it, otherwise the code texted for this order. */
    private static void authorize(Call call, JsonObject c, JsonObject o) {
        String sent = call.str("AccountBalancePwd");
        if (!sent.isEmpty() && c.has("payPassword")) {
            if (!c.get("payPassword").getAsString().equalsIgnoreCase(Member.undes(c.get("customerId").getAsString(), sent))) {
                throw new ShopServer.ApiError("007", "支付密码错误");
            }
            return;
        }
        JsonObject sms = call.shop.find("smsCodes", "orderId", o.get("orderId").getAsString());
        if (sms == null || sms.get("expires").getAsLong() < System.currentTimeMillis()
                || !sms.get("code").getAsString().equals(call.str("VerifyCode"))) {
            throw new ShopServer.ApiError("007", "短信验证码错误或已失效");
        }
        call.shop.list("smsCodes").remove(sms);
    }

    /** PayType 4 pays all from the wallet; 1/2 (WeChat/Alipay) and 5/6 (wallet plus one of them)
     * answer the payment for that platform, and the order stays unpaid until it pays. */
    private static Object pay(Call call) {
        JsonObject o = unpaid(call);
        JsonObject c = call.customer();
        int type = call.integer("PayType", 0);
        double payment = o.get("amount").getAsDouble();
        if (type == 4 || type == 5 || type == 6) {
            authorize(call, c, o);
        }
        if (type == 4) {
            double balance = c.get("accountBalance").getAsDouble();
            if (balance < payment) {
                throw new ShopServer.ApiError("004", "您的账户余额不足，请重新核对");
            }
            c.addProperty("accountBalance", money(balance - payment));
            paid(call.shop, o);
            call.message = "支付成功";
            return null;
        }
        if (type != 1 && type != 2 && type != 5 && type != 6) {
            throw new ShopServer.ApiError("003", "请选择支付方式");
        }
        String key = call.shop.settings().get("businessId").getAsString() + o.get("orderId").getAsString()
                + c.get("customerId").getAsString() + c.get("mobile").getAsString().substring(c.get("mobile").getAsString().length() - 4);
        JsonObject out = new JsonObject();
        out.add("orderId", o.get("orderId"));
        out.add("orderNo", o.get("orderNo"));
        out.add("tmallShopId", call.shop.settings().get("businessId"));
        out.addProperty("storeName", call.shop.find("stores", "storeId", o.get("storeId").getAsString()).get("storeName").getAsString());
        double due = type == 1 || type == 2 ? payment : Math.max(0, payment - c.get("accountBalance").getAsDouble());
        out.addProperty("orderPriceStr", Member.des(key, money(due)));
        out.addProperty("notifyUrl", call.shop.url + "/pay/notify");
        return out;
    }

    /** Marks the order paid: one service code per booked service. */
    private static void paid(Shop shop, JsonObject o) {
        o.addProperty("status", 3);
        o.addProperty("payTime", format("yyyy-MM-dd HH:mm:ss", new Date()));
        JsonArray codes = new JsonArray();
        for (int i = 0; i < o.get("num").getAsInt(); i++) {
            JsonObject code = new JsonObject();
            code.addProperty("serviceCodeId", shop.newId());
            code.addProperty("serviceCode", String.format("6%03d%08d", Integer.parseInt(o.get("storeId").getAsString()), RANDOM.nextInt(100000000)));
            code.addProperty("status", 0);
            codes.add(code);
        }
        o.add("codes", codes);
        JsonObject s = shop.find("services", "serviceId", o.get("serviceId").getAsString());
        s.addProperty("saleNum", s.get("saleNum").getAsInt() + o.get("num").getAsInt());
    }

    private static JsonObject orderStatus(Call call) {
        JsonObject out = new JsonObject();
        out.add("orderStatus", order(call).get("status"));
        return out;
    }

    private static JsonObject paySuccess(Call call) {
        JsonObject o = order(call);
        if (!o.has("payTime")) {
            throw new ShopServer.ApiError("订单未支付");
        }
        JsonObject s = call.shop.find("services", "serviceId", o.get("serviceId").getAsString());
        JsonObject out = new JsonObject();
        out.addProperty("title", "预约成功");
        out.addProperty("paymentTips", "支付成功 ¥" + o.get("amount").getAsString());
        out.addProperty("paymentSubTips", "请凭服务码到店使用");
        out.add("serviceName", s.get("title"));
        out.addProperty("balanceOrderAmount", 0);
        JsonArray codes = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("codes")) {
            JsonObject code = new JsonObject();
            String number = e.getAsJsonObject().get("serviceCode").getAsString();
            code.addProperty("serviceCode", number);
            code.addProperty("serviceQrCodeUrl", codeUrl(call.shop, number));
            code.addProperty("serviceBarCodeUrl", codeUrl(call.shop, number));
            code.addProperty("dateTips", o.get("date").getAsString().isEmpty() ? "有效期" : "预约时间");
            code.addProperty("serviceTime", when(o));
            codes.add(code);
        }
        out.add("serviceCodeList", codes);
        out.add("serviceOrderCode", o.get("orderNo"));
        out.addProperty("serviceOrderQrCodeUrl", codeUrl(call.shop, o.get("orderNo").getAsString()));
        out.addProperty("serviceOrderBarCodeUrl", codeUrl(call.shop, o.get("orderNo").getAsString()));
        return out;
    }

    private static String codeUrl(Shop shop, String code) {
        return shop.url + "/code?c=" + code;
    }

    // ---------------------------------------------------------------- my services and orders

    static List<JsonObject> ordersOf(Call call) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : call.shop.where("serviceOrders", "customerId", call.customer().get("customerId").getAsString())) {
            expire(call.shop, e.getAsJsonObject());
            out.add(e.getAsJsonObject());
        }
        Collections.reverse(out);
        return out;
    }

    private static JsonArray codeBeans(JsonObject o) {
        JsonArray out = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("codes")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject code = new JsonObject();
            code.add("serviceCodeId", c.get("serviceCodeId"));
            code.add("serviceCode", c.get("serviceCode"));
            code.add("status", c.get("status"));
            code.addProperty("statusTitle", CODE_TIPS[c.get("status").getAsInt()]);
            code.addProperty("dateTips", o.get("date").getAsString().isEmpty() ? "有效期" : "预约时间");
            code.addProperty("date", when(o));
            code.addProperty("serviceTime", when(o));
            out.add(code);
        }
        return out;
    }

    /** Whether a service order of the customer's is still to be used (paid, status 3). */
    static boolean toUse(JsonObject o) {
        return o.get("status").getAsInt() == 3;
    }

    /** My services: every order not cancelled; 1 to pay, 2 to use, 3 done. */
    private static JsonObject myServices(Call call) {
        JsonArray all = new JsonArray();
        for (JsonObject o : ordersOf(call)) {
            int status = o.get("status").getAsInt();
            if (status == 2) {
                continue;
            }
            JsonObject s = call.shop.find("services", "serviceId", o.get("serviceId").getAsString());
            JsonObject item = new JsonObject();
            item.add("orderId", o.get("orderId"));
            item.add("serviceOrderDetailId", o.get("orderId"));
            item.add("title", s.get("title"));
            item.add("picUrl", s.get("picUrl"));
            item.add("skuInfo", sku(s, o.get("skuId").getAsString()).get("valueName"));
            item.addProperty("num", o.get("num").getAsString());
            item.addProperty("orderStatus", String.valueOf(status == 1 ? 1 : toUse(o) ? 2 : 3));
            item.addProperty("orderStatusTips", ORDER_TIPS[status]);
            item.addProperty("date", when(o));
            item.addProperty("dateTips", o.get("date").getAsString().isEmpty() ? "有效期" : "预约时间");
            item.add("serviceOrderCode", o.get("orderNo"));
            item.addProperty("serviceOrderQrCodeUrl", codeUrl(call.shop, o.get("orderNo").getAsString()));
            item.addProperty("serviceOrderBarCodeUrl", codeUrl(call.shop, o.get("orderNo").getAsString()));
            item.add("serviceCodeList", codeBeans(o));
            all.add(item);
        }
        JsonObject out = new JsonObject();
        out.add("customerServiceList", call.page(all));
        out.addProperty("total", String.valueOf(call.total));
        return out;
    }

    private static JsonObject myService(Call call) {
        JsonObject o = call.shop.get("serviceOrders", "orderId", call.need("ServiceOrderDetailId", "服务不存在"), "服务不存在");
        if (!o.get("customerId").getAsString().equals(call.customer().get("customerId").getAsString())) {
            throw new ShopServer.ApiError("服务不存在");
        }
        JsonObject s = call.shop.find("services", "serviceId", o.get("serviceId").getAsString());
        JsonObject out = new JsonObject();
        out.add("orderId", o.get("orderId"));
        out.add("serviceId", s.get("serviceId"));
        out.add("title", s.get("title"));
        out.add("picUrl", s.get("picUrl"));
        out.add("skuInfo", sku(s, o.get("skuId").getAsString()).get("valueName"));
        out.addProperty("date", when(o));
        out.addProperty("dateTips", o.get("date").getAsString().isEmpty() ? "有效期" : "预约时间");
        out.add("mobile", call.shop.find("stores", "storeId", o.get("storeId").getAsString()).get("telephone"));
        out.add("serviceCodeList", codeBeans(o));
        return out;
    }

    private static JsonArray itemLines(Shop shop, JsonObject o, int returned) {
        JsonObject s = shop.find("services", "serviceId", o.get("serviceId").getAsString());
        JsonObject line = new JsonObject();
        line.add("serviceId", s.get("serviceId"));
        line.add("title", s.get("title"));
        line.add("picPath", s.get("picUrl"));
        line.add("productSKU", sku(s, o.get("skuId").getAsString()).get("valueName"));
        line.add("productPrice", o.get("price"));
        line.addProperty("num", o.get("num").getAsString());
        line.addProperty("returnNum", String.valueOf(returned));
        JsonArray out = new JsonArray();
        out.add(line);
        return out;
    }

    /** DataType 0 all, 1 to pay, 2 to use, 3 done. */
    private static JsonObject orders(Call call) {
        int type = call.integer("DataType", 0);
        int[] wanted = {0, 1, 3, 4};
        JsonArray all = new JsonArray();
        for (JsonObject o : ordersOf(call)) {
            int status = o.get("status").getAsInt();
            if (type > 0 && type < wanted.length && status != wanted[type]) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.add("orderId", o.get("orderId"));
            item.add("customerId", o.get("customerId"));
            item.add("storeName", call.shop.find("stores", "storeId", o.get("storeId").getAsString()).get("storeName"));
            item.addProperty("orderStatus", String.valueOf(status));
            item.addProperty("orderStatusTips", ORDER_TIPS[status]);
            item.add("payment", o.get("amount"));
            item.addProperty("paymentTitle", (status == 1 ? "需付款：" : "实付款：") + "¥" + o.get("amount").getAsString());
            if (status == 1) {
                item.addProperty("payButtonTitle", "去支付");
            }
            item.add("itemList", itemLines(call.shop, o, 0));
            all.add(item);
        }
        JsonObject out = new JsonObject();
        out.add("orderList", call.page(all));
        out.addProperty("total", call.total);
        return out;
    }

    private static JsonObject button(String name, int tag, boolean main) {
        JsonObject b = new JsonObject();
        b.addProperty("buttonName", name);
        b.addProperty("buttonTag", String.valueOf(tag));
        b.addProperty("textColor", main ? "#FFFFFF" : "#333333");
        b.addProperty("backgroundColor", main ? "#FF5252" : "#FFFFFF");
        b.addProperty("borderColor", main ? "#FF5252" : "#CCCCCC");
        return b;
    }

    private static JsonObject orderDetail(Call call) {
        JsonObject o = order(call);
        JsonObject s = call.shop.find("services", "serviceId", o.get("serviceId").getAsString());
        int status = o.get("status").getAsInt();
        JsonObject out = new JsonObject();
        out.add("orderId", o.get("orderId"));
        out.add("orderNo", o.get("orderNo"));
        out.addProperty("orderNoTitle", "订单编号");
        out.add("createDate", o.get("created"));
        out.addProperty("createDateTitle", "下单时间");
        out.add("customerName", o.get("customerName"));
        out.add("mobile", o.get("mobile"));
        out.addProperty("mobileTitle", "联系电话");
        out.add("buyerMessage", o.get("memo"));
        out.addProperty("orderStatus", status);
        out.addProperty("orderStatusTips", ORDER_TIPS[status]);
        out.addProperty("orderStatusIcon", "");
        out.add("serviceOrderAmount", o.get("amount"));
        out.addProperty("cardReduceMoney", "0.00");
        out.add("serviceList", new JsonArray());
        out.addProperty("date", when(o));
        out.addProperty("dateTips", o.get("date").getAsString().isEmpty() ? "有效期" : "预约时间");
        out.add("itemList", itemLines(call.shop, o, 0));
        out.add("guideId", call.customer().get("guiderId"));
        out.add("customerSevicePhone", call.shop.settings().get("servicePhone"));
        JsonArray buttons = new JsonArray();
        if (status == 1) {
            out.add("endPayTime", o.get("endPayTime"));
            out.addProperty("serverTime", format("yyyy-MM-dd HH:mm:ss", new Date()));
            out.add("waitPayOrderAmount", o.get("amount"));
            out.addProperty("waitPayOrderAmountTitle", "待付金额");
            buttons.add(button("取消预约", 1, false));
            buttons.add(button("去支付", 2, true));
        } else if (o.has("payTime")) {
            out.add("payment", o.get("amount"));
        }
        if (status == 1 || status == 2) {
            out.add("servicePersonList", staffLines(call.shop, o, sku(s, o.get("skuId").getAsString())));
        } else {
            out.add("serviceCodeList", codeBeans(o));
        }
        if (status == 3 && hasCode(o, 0)) {
            buttons.add(button("申请售后", 4, false));
        }
        out.add("operateButtonList", buttons);
        JsonArray refunds = call.shop.where("serviceRefunds", "orderId", o.get("orderId").getAsString());
        if (refunds.size() > 1) {
            out.addProperty("isMultiAfterSaleOrder", "1");
        } else if (refunds.size() == 1) {
            out.add("moneyId", refunds.get(0).getAsJsonObject().get("moneyId"));
        }
        return out;
    }

    private static boolean hasCode(JsonObject o, int status) {
        for (JsonElement e : o.getAsJsonArray("codes")) {
            if (e.getAsJsonObject().get("status").getAsInt() == status) {
                return true;
            }
        }
        return false;
    }

    /** Cancels an unpaid order; its time and staff are free again. */
    private static Object cancel(Call call) {
        JsonObject o = order(call);
        if (o.get("status").getAsInt() != 1) {
            throw new ShopServer.ApiError("只有待付款的订单可以取消");
        }
        o.addProperty("status", 2);
        call.message = "订单已取消";
        return null;
    }

    // ---------------------------------------------------------------- refunds

    private static JsonObject refundableCodes(Call call) {
        JsonObject o = order(call);
        JsonArray list = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("codes")) {
            JsonObject c = e.getAsJsonObject();
            boolean open = c.get("status").getAsInt() == 0;
            JsonObject code = new JsonObject();
            code.add("serviceCodeId", c.get("serviceCodeId"));
            code.add("serviceCode", c.get("serviceCode"));
            code.add("serviceAmount", o.get("price"));
            code.addProperty("isEnabled", open ? "1" : "0");
            code.addProperty("enabledTips", open ? "" : "该码" + CODE_TIPS[c.get("status").getAsInt()]);
            list.add(code);
        }
        JsonObject out = new JsonObject();
        out.addProperty("returnTips", "未使用的服务码可申请退款，退款将退回账户余额");
        out.add("serviceCodeList", list);
        return out;
    }

    /** The order's codes with those ids, each still open for a refund (or held by that refund). */
    private static List<JsonObject> codesFor(JsonObject o, JsonArray ids, JsonObject refund) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray("codes")) {
            JsonObject c = e.getAsJsonObject();
            if (ids.contains(c.get("serviceCodeId"))) {
                int status = c.get("status").getAsInt();
                if (!(status == 0 || refund != null && status == 2)) {
                    throw new ShopServer.ApiError("服务码" + c.get("serviceCode").getAsString() + CODE_TIPS[status] + "，不能退款");
                }
                out.add(c);
            }
        }
        if (out.isEmpty()) {
            throw new ShopServer.ApiError("请选择取消的服务");
        }
        return out;
    }

    private static JsonObject refundInfo(Call call, JsonObject refund) {
        JsonObject o = call.shop.find("serviceOrders", "orderId", refund.get("orderId").getAsString());
        List<JsonObject> codes = codesFor(o, refund.getAsJsonArray("codeIds"), refund);
        double price = o.get("price").getAsDouble();
        JsonArray lines = new JsonArray();
        for (JsonObject c : codes) {
            JsonObject line = new JsonObject();
            line.add("serviceCode", c.get("serviceCode"));
            line.addProperty("refundAmount", money(price));
            lines.add(line);
        }
        String total = money(price * codes.size());
        JsonObject out = new JsonObject();
        out.add("serviceCodeList", lines);
        out.addProperty("totalRefundAmount", total);
        out.addProperty("refundMethodSummary", "退款将按原支付方式退回");
        JsonObject method = new JsonObject();
        method.addProperty("refundMethod", 3);
        method.addProperty("refundAmount", total);
        method.addProperty("refundAccountSummary", "退回至账户余额");
        JsonArray methods = new JsonArray();
        methods.add(method);
        out.add("refundMethodList", methods);
        JsonArray reasons = new JsonArray();
        for (JsonElement e : call.shop.list("serviceRefundReasons")) {
            JsonObject r = e.getAsJsonObject().deepCopy();
            r.addProperty("isSelect", r.get("reasonId").equals(refund.get("reasonId")));
            reasons.add(r);
        }
        out.add("reasonList", reasons);
        return out;
    }

    private static JsonObject refundInfoByOrder(Call call) {
        JsonObject asked = new JsonObject();
        asked.add("orderId", order(call).get("orderId"));
        asked.add("codeIds", new JsonParser().parse(call.need("JsonServiceCodeId", "请选择取消的服务")));
        return refundInfo(call, asked);
    }

    private static void reason(Call call, JsonObject refund) {
        JsonObject r = call.shop.get("serviceRefundReasons", "reasonId", call.need("ReasonId", "请选择退款原因"), "请选择退款原因");
        refund.add("reasonId", r.get("reasonId"));
        refund.add("reasonName", r.get("reasonName"));
        refund.addProperty("remark", call.str("Remark"));
    }

    /** Applies for the refund of unused codes: they are held until the refund is settled or withdrawn. */
    private static Object applyRefund(Call call) {
        JsonObject o = order(call);
        if (o.get("status").getAsInt() != 3) {
            throw new ShopServer.ApiError("该订单不能申请退款");
        }
        JsonArray ids = new JsonParser().parse(call.need("JsonServiceCodeId", "请选择取消的服务")).getAsJsonArray();
        List<JsonObject> codes = codesFor(o, ids, null);
        JsonObject refund = new JsonObject();
        reason(call, refund);
        refund.addProperty("moneyId", call.shop.newId());
        refund.add("orderId", o.get("orderId"));
        refund.add("customerId", o.get("customerId"));
        JsonArray held = new JsonArray();
        for (JsonObject c : codes) {
            c.addProperty("status", 2);
            held.add(c.get("serviceCodeId"));
        }
        refund.add("codeIds", held);
        refund.addProperty("amount", money(o.get("price").getAsDouble() * codes.size()));
        refund.addProperty("status", 0);
        refund.addProperty("applyTime", format("yyyy-MM-dd HH:mm:ss", new Date()));
        call.shop.list("serviceRefunds").add(refund);
        call.message = "退款申请已提交";
        return null;
    }

    private static JsonObject refund(Call call) {
        JsonObject r = call.shop.get("serviceRefunds", "moneyId", call.need("MoneyId", "退款单不存在"), "退款单不存在");
        if (!r.get("customerId").getAsString().equals(call.customer().get("customerId").getAsString())) {
            throw new ShopServer.ApiError("退款单不存在");
        }
        return r;
    }

    private static JsonObject openRefund(Call call) {
        JsonObject r = refund(call);
        if (r.get("status").getAsInt() != 0) {
            throw new ShopServer.ApiError("退款已" + (r.get("status").getAsInt() == 1 ? "完成" : "撤销") + "，不能修改");
        }
        return r;
    }

    private static Object modifyRefund(Call call) {
        reason(call, openRefund(call));
        call.message = "退款申请已修改";
        return null;
    }

    /** Withdraws an applied refund: its codes can be used again. */
    private static Object withdrawRefund(Call call) {
        JsonObject r = openRefund(call);
        r.addProperty("status", 2);
        JsonObject o = call.shop.find("serviceOrders", "orderId", r.get("orderId").getAsString());
        for (JsonElement e : o.getAsJsonArray("codes")) {
            if (r.getAsJsonArray("codeIds").contains(e.getAsJsonObject().get("serviceCodeId"))) {
                e.getAsJsonObject().addProperty("status", 0);
            }
        }
        return "撤销申请退款成功！";
    }

    /**
     * The shop's back office settling an applied refund: its codes are refunded, the amount goes
     * back to the customer's wallet, and an order with no code left to use is done.
     */
    public static void settleRefund(Shop shop, String moneyId) {
        synchronized (shop) {
            JsonObject r = shop.get("serviceRefunds", "moneyId", moneyId, "退款单不存在");
            if (r.get("status").getAsInt() != 0) {
                throw new ShopServer.ApiError("退款单已处理");
            }
            r.addProperty("status", 1);
            JsonObject o = shop.find("serviceOrders", "orderId", r.get("orderId").getAsString());
            for (JsonElement e : o.getAsJsonArray("codes")) {
                if (r.getAsJsonArray("codeIds").contains(e.getAsJsonObject().get("serviceCodeId"))) {
                    e.getAsJsonObject().addProperty("status", 3);
                }
            }
            if (!hasCode(o, 0) && !hasCode(o, 2)) {
                o.addProperty("status", 4);
            }
            JsonObject c = shop.find("customers", "customerId", r.get("customerId").getAsString());
            c.addProperty("accountBalance", money(c.get("accountBalance").getAsDouble() + r.get("amount").getAsDouble()));
        }
    }

    private static JsonObject refundDetail(Call call) {
        JsonObject r = refund(call);
        int status = r.get("status").getAsInt();
        JsonObject out = new JsonObject();
        out.add("orderId", r.get("orderId"));
        out.add("applyTime", r.get("applyTime"));
        out.add("reasonName", r.get("reasonName"));
        out.add("remark", r.get("remark"));
        out.add("refundAmont", r.get("amount"));
        out.addProperty("status", status);
        out.addProperty("statusTips", REFUND_TIPS[status]);
        JsonObject method = new JsonObject();
        method.addProperty("refundMethod", 3);
        method.addProperty("refundMethodTitle", "退回账户余额");
        method.add("refundAmount", r.get("amount"));
        method.addProperty("refundAccountSummary", "退款成功后金额将退回至账户余额");
        JsonArray methods = new JsonArray();
        methods.add(method);
        out.add("refundMethodList", methods);
        return out;
    }

    /** The customer's refunds, newest first; OrderId narrows them to one order. */
    private static JsonObject refunds(Call call) {
        String customerId = call.customer().get("customerId").getAsString();
        JsonArray all = new JsonArray();
        for (JsonElement e : call.shop.where("serviceRefunds", "customerId", customerId)) {
            JsonObject r = e.getAsJsonObject();
            if (!call.str("OrderId").isEmpty() && !call.str("OrderId").equals(r.get("orderId").getAsString())) {
                continue;
            }
            JsonObject o = call.shop.find("serviceOrders", "orderId", r.get("orderId").getAsString());
            JsonObject item = new JsonObject();
            item.add("moneyId", r.get("moneyId"));
            item.add("orderId", r.get("orderId"));
            item.add("storeName", call.shop.find("stores", "storeId", o.get("storeId").getAsString()).get("storeName"));
            item.addProperty("orderStatusTips", REFUND_TIPS[r.get("status").getAsInt()]);
            item.add("payment", r.get("amount"));
            item.addProperty("paymentTitle", "退款金额：¥" + r.get("amount").getAsString());
            item.add("itemList", itemLines(call.shop, o, r.getAsJsonArray("codeIds").size()));
            all.add(item);
        }
        JsonObject out = new JsonObject();
        out.add("orderList", call.page(newestFirst(all)));
        out.addProperty("total", call.total);
        return out;
    }

    // ---------------------------------------------------------------- helpers

    /** The records in the reverse of the order they were kept in. */
    static JsonArray newestFirst(JsonArray records) {
        JsonArray out = new JsonArray();
        for (int i = records.size() - 1; i >= 0; i--) {
            out.add(records.get(i));
        }
        return out;
    }

    static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    static String money(double amount) {
        return String.format(Locale.US, "%.2f", amount);
    }
}
