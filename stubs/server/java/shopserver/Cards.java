// Part of the shop-server stand-in (see ShopServer): service cards. The shop's cards (onceCards:
// status "0" on sale, "1" taken off) give a number of uses of services; the card zone lists them
// by series or in template modules; customers' cards (customerCards: 1 usable, 2 void, 3 used up)
// are bought through the hosted check-out page and used in a store by showing a pay code.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public final class Cards {
    private Cards() {
    }

    private static final Random RANDOM = new Random();

    static void register(ShopServer s) {
        s.on("EasySupport.GetCardSeriesList", Cards::series);
        s.on("EasySupport.GetDefaultCardZoneList", Cards::defaultZone);
        s.on("EasySupport.GetCustomCardZoneList", Cards::customZone);
        s.on("EasySupport.GetModularCardList", Cards::moduleCards);
        s.on("EasySupport.GetCardDetail", Cards::detail);
        s.on("EasySupport.GetCardCanUseServiceList", Cards::contents);
        s.on("EasySupport.SubmitBuyCard", Cards::buy);
        s.onPage("/cardPay/cardOrderSubmit", Cards::checkout);
        s.on("EasySupport.GetStoreListByCard", Cards::stores);
        s.on("EasySupport.GetCustomerCardList", Cards::myCards);
        s.on("EasySupport.GetCustomerCardDetail", Cards::myCard);
        s.on("EasySupport.GetCustomerCardPaymentCode", Cards::payCode);
        s.on("EasySupport.GetCustomerCardPaymentInfo", Cards::payCodeUse);
        s.on("EasySupport.GetCustomerCardConsumptionList", Cards::usage);
    }

    static boolean onSale(JsonObject card) {
        return "0".equals(card.get("status").getAsString());
    }

    /** Status as lists show it: 0 on sale, 1 taken off, 2 sold out. */
    private static String listStatus(JsonObject card) {
        return !onSale(card) ? "1" : card.get("stockCount").getAsInt() > 0 ? "0" : "2";
    }

    static JsonObject listed(JsonObject card) {
        JsonObject out = new JsonObject();
        for (String key : new String[]{"cardId", "title", "picUrl", "price", "memberPrice"}) {
            out.add(key, card.get(key));
        }
        out.addProperty("status", listStatus(card));
        out.addProperty("itemStatus", listStatus(card));
        return out;
    }

    private static JsonObject card(Call call) {
        return call.shop.get("onceCards", "cardId", call.need("CardId", "卡不存在"), "卡不存在");
    }

    private static JsonObject series(Call call) {
        JsonObject out = new JsonObject();
        out.add("cardSeriesList", call.shop.list("cardSeries").deepCopy());
        return out;
    }

    /** The cards of a series ("0" or none: all) that are not taken off, page by page. */
    private static JsonObject defaultZone(Call call) {
        String series = call.str("SeriesId");
        JsonArray all = new JsonArray();
        for (JsonElement e : call.shop.list("onceCards")) {
            JsonObject c = e.getAsJsonObject();
            if (onSale(c) && (series.isEmpty() || "0".equals(series) || series.equals(c.get("seriesId").getAsString()))) {
                all.add(listed(c));
            }
        }
        JsonObject out = new JsonObject();
        out.add("cardList", call.page(all));
        out.addProperty("total", String.valueOf(call.total));
        out.add("title", call.shop.settings().get("cardZoneTitle"));
        out.add("tmallShopName", call.shop.settings().get("businessName"));
        out.addProperty("tmallShopLogo", "");
        return out;
    }

    private static JsonObject module(Shop shop, JsonObject m) {
        JsonObject out = new JsonObject();
        for (String key : new String[]{"modularId", "modularType", "modularStyle", "modularTitle", "isShowMore",
                "advertisementHeight", "advertisementPicUrl"}) {
            out.add(key, m.get(key));
        }
        JsonArray data = new JsonArray();
        for (JsonElement id : m.getAsJsonArray("cardIds")) {
            JsonObject c = shop.find("onceCards", "cardId", id.getAsString());
            if (c != null && onSale(c)) {
                data.add(listed(c));
            }
        }
        out.add("modularDataList", data);
        out.addProperty("itemTotal", data.size());
        return out;
    }

    /** The card zone as template modules, page by page. */
    private static JsonObject customZone(Call call) {
        List<JsonObject> modules = new ArrayList<>();
        call.shop.list("cardZoneModules").forEach(e -> modules.add(e.getAsJsonObject()));
        modules.sort(Comparator.comparingInt(m -> m.get("sort").getAsInt()));
        JsonArray all = new JsonArray();
        modules.forEach(m -> all.add(module(call.shop, m)));
        JsonObject out = new JsonObject();
        out.add("homeDataList", call.page(all));
        out.addProperty("total", call.total);
        out.add("title", call.shop.settings().get("cardZoneTitle"));
        out.addProperty("shareTitle", call.shop.settings().get("businessName").getAsString() + "服务次卡专区");
        out.addProperty("shareSubTitle", "我发现了超值的次卡，分享给你~");
        out.addProperty("shareIconUrl", "");
        return out;
    }

    /** The cards of a card module, of the home page or of the card zone, page by page. */
    private static JsonObject moduleCards(Call call) {
        String id = call.need("ModularId", "模块不存在");
        JsonObject m = call.shop.find("homeModules", "modularId", id);
        if (m == null) {
            m = call.shop.get("cardZoneModules", "modularId", id, "模块不存在");
        }
        JsonArray all = new JsonArray();
        for (JsonElement e : module(call.shop, m).getAsJsonArray("modularDataList")) {
            JsonObject c = e.getAsJsonObject();
            c.addProperty("status", c.get("status").getAsInt());
            all.add(c);
        }
        JsonObject out = new JsonObject();
        out.add("modularTitle", m.get("modularTitle"));
        out.add("advertisementHeight", m.get("advertisementHeight"));
        out.add("modularBannerUrl", m.get("advertisementPicUrl"));
        out.add("modularItemList", call.page(all));
        out.addProperty("total", String.valueOf(call.total));
        return out;
    }

    /** The services of the card still on sale, with the uses the card gives. */
    private static List<JsonObject[]> services(Shop shop, JsonObject card) {
        List<JsonObject[]> out = new ArrayList<>();
        for (JsonElement e : card.getAsJsonArray("services")) {
            JsonObject s = shop.find("services", "serviceId", e.getAsJsonObject().get("serviceId").getAsString());
            if (s != null && s.get("status").getAsInt() == 1) {
                out.add(new JsonObject[]{s, e.getAsJsonObject()});
            }
        }
        return out;
    }

    private static JsonObject detail(Call call) {
        JsonObject c = card(call);
        List<JsonObject[]> services = services(call.shop, c);
        if (services.isEmpty()) {
            throw new ShopServer.ApiError("次卡内暂无有效服务");
        }
        JsonObject out = new JsonObject();
        for (String key : new String[]{"cardId", "title", "price", "memberPrice", "briefDesc", "detailDesc"}) {
            out.add(key, c.get(key));
        }
        String status = listStatus(c);
        out.addProperty("status", "0".equals(status) ? "1" : "0");
        out.addProperty("buttonTitle", "0".equals(status) ? "立即购买" : "1".equals(status) ? "已下架" : "已售罄");
        out.addProperty("saleNum", c.get("saleNum").getAsString());
        out.addProperty("stockCount", c.get("stockCount").getAsString());
        out.addProperty("validDate", "购买后" + c.get("validDays").getAsInt() + "天内有效");
        JsonArray pics = new JsonArray();
        pics.add(c.get("picUrl"));
        out.add("picUrlList", pics);
        out.addProperty("cardDetailUrl", call.shop.url + "/cardDetail?cardId=" + c.get("cardId").getAsString());
        out.addProperty("shareUrl", call.shop.url + "/cardDetail?cardId=" + c.get("cardId").getAsString() + "&share=1");
        JsonArray list = new JsonArray();
        for (JsonObject[] s : services) {
            JsonObject line = new JsonObject();
            line.add("serviceId", s[0].get("serviceId"));
            line.add("serviceName", s[0].get("title"));
            line.addProperty("times", s[1].get("times").getAsInt() + "次");
            list.add(line);
        }
        out.add("cardCanUseServiceList", list);
        return out;
    }

    private static JsonObject contents(Call call) {
        JsonArray all = new JsonArray();
        for (JsonObject[] s : services(call.shop, card(call))) {
            JsonObject line = new JsonObject();
            line.add("serviceId", s[0].get("serviceId"));
            line.add("serviceName", s[0].get("title"));
            line.add("picUrl", s[0].get("picUrl"));
            line.add("serviceValue", s[0].get("memberPrice"));
            line.addProperty("times", s[1].get("times").getAsInt() + "次");
            all.add(line);
        }
        JsonObject out = new JsonObject();
        out.add("cardCanUseServiceList", call.page(all));
        out.addProperty("total", String.valueOf(call.total));
        return out;
    }

    /** Checks a purchase before the hosted check-out page takes it: on sale and enough in stock. */
    private static Object buy(Call call) {
        call.customer();
        check(card(call), call.integer("ItemCount", 0));
        return null;
    }

    private static void check(JsonObject card, int count) {
        if (count < 1) {
            throw new ShopServer.ApiError("请选择购买数量");
        }
        if (!onSale(card)) {
            throw new ShopServer.ApiError("该卡已下架");
        }
        if (card.get("stockCount").getAsInt() < count) {
            throw new ShopServer.ApiError("库存不足，仅剩" + card.get("stockCount").getAsInt() + "张");
        }
    }

    /**
     * The hosted card check-out page's submit (/cardPay/cardOrderCheck, the maker's site): the
     * card and count its form carries (the app's h5Params) are bought for the customer of the
     * page (easyAgentId) and paid from the wallet; the page goes on to its success page with the
     * order number. Refused as the app's purchase check is, or when the wallet holds too little.
     */
    private static Object checkout(Call call) {
        JsonObject card = call.shop.get("onceCards", "cardId", call.need("cartInfoDtos[0].cardId", "卡不存在"), "卡不存在");
        int count = call.integer("cartInfoDtos[0].addQuantity", 0);
        check(card, count);
        JsonObject customer = call.shop.get("customers", "customerId", call.need("easyAgentId", "请先登录"), "请先登录");
        double amount = card.get("memberPrice").getAsDouble() * count;
        double balance = customer.get("accountBalance").getAsDouble();
        if (balance < amount) {
            throw new ShopServer.ApiError("账户余额不足");
        }
        customer.addProperty("accountBalance", Services.money(balance - amount));
        card.addProperty("stockCount", card.get("stockCount").getAsInt() - count);
        card.addProperty("saleNum", card.get("saleNum").getAsInt() + count);
        String orderNo = "KA" + Services.format("yyyyMMddHHmmss", new Date()) + call.shop.newId();
        String validDate = Services.format("yyyy-MM-dd", new Date(System.currentTimeMillis() + card.get("validDays").getAsLong() * 86400000L));
        for (int i = 0; i < count; i++) {
            JsonObject mine = new JsonObject();
            mine.addProperty("cardNo", call.shop.newId());
            mine.add("cardId", card.get("cardId"));
            mine.addProperty("customerId", customer.get("customerId").getAsString());
            mine.addProperty("status", 1);
            mine.addProperty("validDate", validDate);
            mine.addProperty("orderNo", orderNo);
            JsonArray uses = new JsonArray();
            for (JsonElement e : card.getAsJsonArray("services")) {
                JsonObject use = new JsonObject();
                use.add("serviceId", e.getAsJsonObject().get("serviceId"));
                use.add("total", e.getAsJsonObject().get("times"));
                use.addProperty("used", 0);
                uses.add(use);
            }
            mine.add("services", uses);
            call.shop.list("customerCards").add(mine);
        }
        return "/cardPay/cardPaySuccess?orderNo=" + orderNo;
    }

    /** The stores where the card's services (or the one asked) are given, nearest first. */
    private static JsonObject stores(Call call) {
        JsonObject c = card(call);
        String serviceId = call.str("ServiceId");
        List<JsonObject> stores = new ArrayList<>();
        for (JsonObject[] s : services(call.shop, c)) {
            if (!serviceId.isEmpty() && !serviceId.equals(s[0].get("serviceId").getAsString())) {
                continue;
            }
            for (JsonElement e : call.shop.list("stores")) {
                JsonObject store = e.getAsJsonObject();
                String of = s[0].get("storeId").getAsString();
                if ((of.equals(store.get("storeId").getAsString()) || "0".equals(of)) && !stores.contains(store)) {
                    stores.add(store);
                }
            }
        }
        boolean located = !call.str("Longitude").isEmpty() && !call.str("Latitude").isEmpty();
        JsonArray all = new JsonArray();
        for (JsonObject store : stores) {
            JsonObject item = new JsonObject();
            for (String key : new String[]{"storeId", "storeName", "address", "city", "lat", "lng"}) {
                item.add(key, store.get(key));
            }
            item.add("mobilePhone", store.get("telephone"));
            if (located) {
                item.addProperty("distance", Services.metres(call.number("Latitude"), call.number("Longitude"), store));
            } else {
                item.addProperty("distanceStr", "");
            }
            all.add(item);
        }
        if (located) {
            List<JsonObject> sorted = new ArrayList<>();
            all.forEach(e -> sorted.add(e.getAsJsonObject()));
            sorted.sort(Comparator.comparingDouble(o -> o.get("distance").getAsDouble()));
            all = new JsonArray();
            sorted.forEach(all::add);
        }
        JsonObject out = new JsonObject();
        out.add("storeList", call.page(all));
        out.addProperty("total", String.valueOf(call.total));
        return out;
    }

    /** Whether a card of the customer's can still be used (status 1). */
    static boolean usable(JsonObject mine) {
        return mine.get("status").getAsInt() == 1;
    }

    /** The customer's cards: CardValidType 1 the usable ones, 0 the void and used up. */
    private static JsonObject myCards(Call call) {
        boolean valid = !"0".equals(call.str("CardValidType"));
        JsonArray all = new JsonArray();
        for (JsonElement e : call.shop.where("customerCards", "customerId", call.customer().get("customerId").getAsString())) {
            JsonObject mine = e.getAsJsonObject();
            if (usable(mine) == valid) {
                JsonObject c = call.shop.find("onceCards", "cardId", mine.get("cardId").getAsString());
                JsonObject item = new JsonObject();
                item.add("cardNo", mine.get("cardNo"));
                item.add("title", c.get("title"));
                item.add("picUrl", c.get("picUrl"));
                item.addProperty("status", mine.get("status").getAsString());
                all.add(item);
            }
        }
        JsonObject out = new JsonObject();
        out.add("customerCardList", call.page(Services.newestFirst(all)));
        out.addProperty("total", String.valueOf(call.total));
        return out;
    }

    private static JsonObject mine(Call call, String cardNo) {
        JsonObject mine = call.shop.get("customerCards", "cardNo", cardNo, "卡不存在");
        if (!mine.get("customerId").getAsString().equals(call.customer().get("customerId").getAsString())) {
            throw new ShopServer.ApiError("卡不存在");
        }
        return mine;
    }

    private static JsonObject myCard(Call call) {
        JsonObject mine = mine(call, call.need("CardNo", "卡不存在"));
        JsonObject c = call.shop.find("onceCards", "cardId", mine.get("cardId").getAsString());
        JsonObject out = new JsonObject();
        out.add("cardId", c.get("cardId"));
        out.add("title", c.get("title"));
        out.add("picUrl", c.get("picUrl"));
        out.add("validDate", mine.get("validDate"));
        out.addProperty("htmlUrl", call.shop.url + "/cardUsage?cardId=" + c.get("cardId").getAsString());
        JsonArray list = new JsonArray();
        for (JsonElement e : mine.getAsJsonArray("services")) {
            JsonObject use = e.getAsJsonObject();
            JsonObject s = call.shop.find("services", "serviceId", use.get("serviceId").getAsString());
            JsonObject line = new JsonObject();
            line.add("serviceId", s.get("serviceId"));
            line.add("serviceName", s.get("title"));
            line.add("picUrl", s.get("picUrl"));
            line.addProperty("times", "剩余" + (use.get("total").getAsInt() - use.get("used").getAsInt()) + "次");
            line.addProperty("outSaleTips", s.get("status").getAsInt() == 1 ? "" : "该服务已下架");
            list.add(line);
        }
        out.add("cardCanUseServiceList", list);
        return out;
    }

    /** A new pay code for a usable card; the card's earlier codes no longer work. */
    private static JsonObject payCode(Call call) {
        JsonObject mine = mine(call, call.need("CardNo", "卡不存在"));
        if (mine.get("status").getAsInt() != 1) {
            throw new ShopServer.ApiError("该卡已失效");
        }
        for (JsonElement e : call.shop.where("cardPayCodes", "cardNo", mine.get("cardNo").getAsString())) {
            if (e.getAsJsonObject().get("status").getAsInt() == 0) {
                e.getAsJsonObject().addProperty("status", 2);
            }
        }
        JsonObject code = new JsonObject();
        code.addProperty("paymentCode", String.format(Locale.US, "28%08d%08d", RANDOM.nextInt(100000000), RANDOM.nextInt(100000000)));
        code.add("cardNo", mine.get("cardNo"));
        code.addProperty("status", 0);
        call.shop.list("cardPayCodes").add(code);
        JsonObject out = new JsonObject();
        out.add("paymentCode", code.get("paymentCode"));
        out.addProperty("paymentCodeTips", "付款码定时更新，请勿泄露给他人");
        out.addProperty("qrCodeUrl", call.shop.url + "/code?c=" + code.get("paymentCode").getAsString());
        out.addProperty("barCodeUrl", call.shop.url + "/code?c=" + code.get("paymentCode").getAsString());
        return out;
    }

    /** Whether a store has taken the code yet: 000 with what it used, else 002. */
    private static JsonObject payCodeUse(Call call) {
        JsonObject code = call.shop.get("cardPayCodes", "paymentCode", call.need("CardCode", "付款码无效"), "付款码无效");
        mine(call, code.get("cardNo").getAsString());
        if (code.get("status").getAsInt() != 1) {
            throw new ShopServer.ApiError("002", "等待门店核销");
        }
        return code.getAsJsonObject("result");
    }

    /**
     * A store's till taking a customer's pay code for one use of a service on the card: the use
     * is counted, recorded in the card's usage and reported to the app that shows the code.
     * Refused for a code that is unknown, replaced or used, or a service the card has no use left of.
     */
    public static void redeem(Shop shop, String paymentCode, String serviceId, String storeId) {
        synchronized (shop) {
            JsonObject code = shop.get("cardPayCodes", "paymentCode", paymentCode, "付款码无效");
            if (code.get("status").getAsInt() != 0) {
                throw new ShopServer.ApiError("付款码已失效，请刷新");
            }
            JsonObject mine = shop.find("customerCards", "cardNo", code.get("cardNo").getAsString());
            JsonObject use = null;
            for (JsonElement e : mine.getAsJsonArray("services")) {
                if (e.getAsJsonObject().get("serviceId").getAsString().equals(serviceId)) {
                    use = e.getAsJsonObject();
                }
            }
            if (use == null || use.get("used").getAsInt() >= use.get("total").getAsInt()) {
                throw new ShopServer.ApiError("该卡没有此服务的剩余次数");
            }
            use.addProperty("used", use.get("used").getAsInt() + 1);
            boolean usedUp = true;
            for (JsonElement e : mine.getAsJsonArray("services")) {
                usedUp &= e.getAsJsonObject().get("used").getAsInt() >= e.getAsJsonObject().get("total").getAsInt();
            }
            if (usedUp) {
                mine.addProperty("status", 3);
            }
            JsonObject s = shop.find("services", "serviceId", serviceId);
            JsonObject record = new JsonObject();
            record.add("cardNo", mine.get("cardNo"));
            record.addProperty("tradeNo", "HX" + Services.format("yyyyMMddHHmmss", new Date()) + shop.newId());
            record.addProperty("orderId", "");
            record.addProperty("time", Services.format("yyyy-MM-dd HH:mm:ss", new Date()));
            record.add("title", s.get("title"));
            record.addProperty("times", "使用1次");
            record.addProperty("storeId", storeId);
            shop.list("cardConsumptions").add(record);
            JsonObject line = new JsonObject();
            line.add("serviceId", s.get("serviceId"));
            line.add("serviceName", s.get("title"));
            line.addProperty("times", "1次");
            JsonArray lines = new JsonArray();
            lines.add(line);
            JsonObject result = new JsonObject();
            result.addProperty("paymentTitle", "核销成功");
            result.addProperty("paymentSubTitle", "剩余" + (use.get("total").getAsInt() - use.get("used").getAsInt()) + "次");
            result.addProperty("serviceNum", "1");
            result.add("serviceList", lines);
            code.addProperty("status", 1);
            code.add("result", result);
        }
    }

    /** The card's uses, newest first. */
    private static JsonObject usage(Call call) {
        JsonObject mine = mine(call, call.need("CardNo", "卡不存在"));
        JsonArray all = new JsonArray();
        for (JsonElement e : call.shop.where("cardConsumptions", "cardNo", mine.get("cardNo").getAsString())) {
            JsonObject r = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            for (String key : new String[]{"orderId", "time", "times", "title", "tradeNo"}) {
                item.add(key, r.get(key));
            }
            all.add(item);
        }
        JsonObject out = new JsonObject();
        out.add("acountConsumptionList", call.page(Services.newestFirst(all)));
        out.addProperty("total", String.valueOf(call.total));
        return out;
    }
}
