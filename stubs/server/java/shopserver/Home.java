// Part of the shop-server stand-in (see ShopServer): the home tab. Each store has a home layout
// (homeLayouts), a layout names a template whose tabs are templates of modules (templates,
// homeModules); modules are filled from the shop's goods, store news, lives, services and cards as
// the customer's current store offers them. Also store switching, store news and short links.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class Home {
    private Home() {
    }

    private static final String[] MODULE_KEYS = {"modularId", "modularType", "modularStyle", "modularTitle",
            "modularIcon", "modularHeight", "modularWidth", "isShowMore", "isShowShoppingCart",
            "promotionId", "isShowPromotionTime", "endTime", "advertisementHeight", "advertisementPicUrl",
            "advertisementType", "linkId", "linkValue"};

    static void register(ShopServer s) {
        s.on("EasySupport.GetCustomerLayoutType", call -> layout(call));
        s.on("EasySupport.GetTemplateTabList", Home::tabs);
        s.on("EasySupport.GetCustomerHome", call -> home(s, call));
        s.on("EasySupport.GetEnableSwitchStoreList", Home::switchStores);
        s.on("EasySupport.SubmitSwitchStore", Home::switchStore);
        s.on("EasySupport.GetActiveInfomationList", Home::activeNews);
        s.on("EasySupport.GetModularArticleList", Home::moduleArticles);
    }

    private static String storeOf(Call call) {
        return call.customer().get("storeId").getAsString();
    }

    private static JsonObject layout(Call call) {
        return call.shop.get("homeLayouts", "storeId", storeOf(call), "门店未配置首页").deepCopy();
    }

    private static JsonObject tabs(Call call) {
        JsonObject template = call.shop.get("templates", "templateId", call.need("TemplateId", "模板不存在"), "模板不存在");
        JsonObject out = new JsonObject();
        for (String key : new String[]{"title", "shareTitle", "shareSubTitle", "shareIconUrl"}) {
            out.add(key, template.get(key));
        }
        JsonArray tabs = new JsonArray();
        for (JsonElement id : template.getAsJsonArray("tabs")) {
            JsonObject tab = call.shop.get("templates", "templateId", id.getAsString(), "模板不存在").deepCopy();
            tab.remove("tabs");
            tabs.add(tab);
        }
        out.add("templateTabList", tabs);
        return out;
    }

    /** The modules of a tab template, built for the customer's store; PageIndex counts from 0. */
    private static JsonObject home(ShopServer s, Call call) {
        String storeId = storeOf(call);
        JsonObject store = call.shop.find("stores", "storeId", storeId);
        List<JsonObject> modules = new ArrayList<>();
        call.shop.where("homeModules", "templateId", call.need("TemplateId", "模板不存在")).forEach(e -> modules.add(e.getAsJsonObject()));
        JsonArray built = new JsonArray();
        for (JsonObject m : sorted(modules, "sort", false)) {
            JsonObject module = module(s, call, m, storeId);
            if (module != null) {
                built.add(module);
            }
        }
        int size = Math.max(1, call.integer("PageSize", 10));
        int from = Math.max(0, call.integer("PageIndex", 0)) * size;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(built.size(), from + size); i++) {
            page.add(built.get(i));
        }
        call.total = built.size();
        JsonObject settings = call.shop.settings();
        JsonObject out = new JsonObject();
        out.add("homeDataList", page);
        out.add("deliveryTypeId", settings.get("homeDeliveryTypeId"));
        out.add("isShowShoppingCart", settings.get("homeShowShoppingCart"));
        out.add("title", store.get("storeName"));
        out.add("shareSubTitle", store.get("address"));
        out.addProperty("distance", distance(call, store));
        return out;
    }

    private static JsonObject module(ShopServer s, Call call, JsonObject m, String storeId) {
        Shop shop = call.shop;
        JsonObject out = new JsonObject();
        for (String key : MODULE_KEYS) {
            if (m.has(key)) {
                out.add(key, m.get(key));
            }
        }
        JsonArray data = new JsonArray();
        switch (m.get("modularType").getAsInt()) {
            case 0:
                data = m.getAsJsonArray("ads");
                break;
            case 1:
            case 3:
                boolean promotion = m.get("modularType").getAsInt() == 3;
                for (JsonObject g : byIds(shop, "goods", "localItemId", m.getAsJsonArray("itemIds"))) {
                    if (g.getAsJsonArray("storeIds").contains(new JsonPrimitive(storeId))) {
                        data.add(goods(shop, g, promotion));
                    }
                }
                if (data.size() == 0) {
                    return null;
                }
                if (promotion) {
                    promotion(out, m);
                    // the big-picture promotion (style 1) ends its goods with its "more" entry, itemType 2
                    if (m.get("modularStyle").getAsInt() == 1) {
                        JsonObject more = new JsonObject();
                        more.addProperty("itemType", 2);
                        data.add(more);
                    }
                }
                break;
            case 2:
                JsonObject head = new JsonObject();
                head.add("eachLineIcon", m.get("eachLineIcon"));
                // the found tab's guide head has no quick icons
                JsonArray icons = m.has("icons") ? m.getAsJsonArray("icons").deepCopy() : null;
                if (icons != null) {
                    for (JsonElement i : icons) {
                        JsonObject icon = i.getAsJsonObject();
                        icon.addProperty("url", Found.url(shop, icon.get("url").getAsString()));
                    }
                }
                head.add("iconList", icons);
                // styles 0 and 1 show the guide's new dynamics, the quick icons the store's news
                head.addProperty("dynmaicNum", m.get("modularStyle").getAsInt() <= 1
                        ? Found.newDynamics(shop, call.customer()) : news(shop, storeId, true).size());
                head.addProperty("signPointNum", "0");
                data.add(head);
                break;
            case 4:
                List<JsonObject> news = news(shop, storeId, true);
                for (JsonObject n : news.subList(0, Math.min(news.size(), m.get("limit").getAsInt()))) {
                    JsonObject item = article(shop, n);
                    item.add("title", n.get("title"));
                    item.add("picUrl", n.get("picUrl"));
                    item.add("itemList", new JsonArray());
                    data.add(item);
                }
                break;
            case 5:
                JsonObject space = new JsonObject();
                space.add("spacingHeight", m.get("spacingHeight"));
                space.add("spacingColor", m.get("spacingColor"));
                data.add(space);
                break;
            case 6:
                data = forStore(byIds(shop, "lives", "liveId", m.getAsJsonArray("liveIds")), storeId);
                break;
            case 7:
                data = Found.storeModule(call);
                break;
            case 9:
                data = forStore(byIds(shop, "services", "serviceId", m.getAsJsonArray("serviceIds")), storeId);
                break;
            case 10:
                for (JsonObject c : byIds(shop, "onceCards", "cardId", m.getAsJsonArray("cardIds"))) {
                    data.add(c);
                }
                break;
            case 11:
                for (JsonElement v : m.getAsJsonArray("videos")) {
                    JsonObject video = v.getAsJsonObject().deepCopy();
                    String url = video.get("videoUrl").getAsString();
                    video.addProperty("videoUrl", url.startsWith("/") ? s.url() + url : url);
                    data.add(video);
                }
                break;
            default:
                break;
        }
        out.add("modularDataList", data);
        out.addProperty("itemTotal", data.size());
        return out;
    }

    /** A goods entry as the goods and promotion modules list it, with its stock state. */
    private static JsonObject goods(Shop shop, JsonObject g, boolean promotion) {
        JsonObject item = new JsonObject();
        for (String key : new String[]{"localItemId", "title", "picUrl"}) {
            item.add(key, g.get(key));
        }
        // an operations label the goods may carry, shown in place of its member price
        if (g.has("memberPriceLabel")) {
            item.add("memberPriceLabel", g.get("memberPriceLabel"));
        }
        item.addProperty("itemStatus", g.get("stockNum").getAsInt() > 0 ? 0 : 2);
        item.addProperty("isPreSale", shop.find("preSales", "localItemId", g.get("localItemId").getAsString()) == null ? 0 : 1);
        if (promotion) {
            item.add("price", g.get("salesPrice"));
            item.add("memberPrice", g.get("promotionPrice"));
        } else {
            item.addProperty("price", g.get("salesPrice").getAsDouble());
            item.addProperty("memberPrice", g.get("promotionPrice").getAsDouble());
        }
        return item;
    }

    /** Promotion state against the shop's clock: 1 not started, 2 running, 3 ended. */
    private static void promotion(JsonObject out, JsonObject m) {
        String now = now();
        int status = now.compareTo(m.get("startTime").getAsString()) < 0 ? 1
                : now.compareTo(m.get("endTime").getAsString()) > 0 ? 3 : 2;
        out.addProperty("promotionStatus", status);
        out.addProperty("promotionStatusInfo", status == 1 ? m.get("startTime").getAsString().substring(5, 16) + "开始"
                : status == 3 ? "活动已结束" : "");
        out.addProperty("serverTime", now);
    }

    /** Every store with its distance from the given place (nearest first), and the current store. */
    private static JsonObject switchStores(Call call) {
        String current = storeOf(call);
        List<JsonObject> stores = new ArrayList<>();
        JsonArray serving = new JsonArray();
        for (JsonElement e : call.shop.list("stores")) {
            JsonObject store = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.add("storeId", store.get("storeId"));
            item.add("storeName", store.get("storeName"));
            item.addProperty("picUrl", "");
            item.addProperty("distance", distance(call, store));
            item.add("storeLabelList", new JsonArray());
            item.add("cityDeliveryList", new JsonArray());
            stores.add(item);
            if (current.equals(store.get("storeId").getAsString())) {
                serving.add(item);
            }
        }
        if (!stores.isEmpty() && !stores.get(0).get("distance").getAsString().isEmpty()) {
            stores.sort(Comparator.comparingDouble(o -> o.get("distance").getAsDouble()));
        }
        JsonArray list = new JsonArray();
        stores.forEach(list::add);
        JsonObject out = new JsonObject();
        out.add("storeList", list);
        out.add("serviceStoreList", serving);
        out.add("enableSwitchStoreTips", call.shop.settings().get("enableSwitchStoreTips"));
        return out;
    }

    /** Makes the store the customer's current one; its guider serves the customer where it has one. */
    private static JsonObject switchStore(Call call) {
        JsonObject customer = call.customer();
        JsonObject store = call.shop.get("stores", "storeId", call.need("StoreId", "请选择门店"), "门店不存在");
        String storeId = store.get("storeId").getAsString();
        customer.addProperty("storeId", storeId);
        JsonArray guiders = call.shop.where("guiders", "storeId", storeId);
        if (guiders.size() > 0) {
            customer.add("guiderId", guiders.get(0).getAsJsonObject().get("guiderId"));
        }
        JsonObject guider = call.shop.find("guiders", "guiderId", customer.get("guiderId").getAsString());
        JsonObject out = new JsonObject();
        out.addProperty("storeId", storeId);
        out.add("storeName", store.get("storeName"));
        out.add("guiderId", customer.get("guiderId"));
        out.add("guiderNick", guider == null ? null : guider.get("guiderNick"));
        return out;
    }

    /** Store news: PageType 1 the current store's only, otherwise with the whole shop's as well. */
    private static JsonObject activeNews(Call call) {
        return newsPage(call, call.shop.settings().get("storeNewsTitle").getAsString(),
                news(call.shop, storeOf(call), call.integer("PageType", 0) != 1));
    }

    /** The articles a store news module lists, page by page. */
    private static JsonObject moduleArticles(Call call) {
        JsonObject module = call.shop.get("homeModules", "modularId", call.need("ModularId", "模块不存在"), "模块不存在");
        return newsPage(call, module.get("modularTitle").getAsString(), news(call.shop, storeOf(call), true));
    }

    private static JsonObject newsPage(Call call, String title, List<JsonObject> news) {
        JsonArray all = new JsonArray();
        for (JsonObject n : news) {
            JsonObject item = article(call.shop, n);
            item.add("itemWikipediaTitle", n.get("title"));
            item.add("itemWikipediaUrl", n.get("picUrl"));
            all.add(item);
        }
        JsonObject out = new JsonObject();
        out.addProperty("title", title);
        out.add("itemWikipediaModel", call.page(all));
        out.addProperty("total", call.total);
        return out;
    }

    /** News of the store, with the whole shop's (store "0") if asked, newest first. */
    private static List<JsonObject> news(Shop shop, String storeId, boolean withShop) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : shop.list("storeNews")) {
            String of = e.getAsJsonObject().get("storeId").getAsString();
            if (of.equals(storeId) || withShop && "0".equals(of)) {
                out.add(e.getAsJsonObject());
            }
        }
        return sorted(out, "created", true);
    }

    /** The fields an article shows wherever it is listed; an activity's state is 0 coming, 1 on, 2 over. */
    private static JsonObject article(Shop shop, JsonObject n) {
        JsonObject item = new JsonObject();
        for (String key : new String[]{"itemWikipediaId", "type", "summary", "created", "startTime", "endTime"}) {
            if (n.has(key)) {
                item.add(key, n.get(key));
            }
        }
        if (n.has("startTime")) {
            String now = now();
            item.addProperty("activeStatus", now.compareTo(n.get("startTime").getAsString()) < 0 ? 0
                    : now.compareTo(n.get("endTime").getAsString()) > 0 ? 2 : 1);
        }
        JsonObject store = shop.find("stores", "storeId", n.get("storeId").getAsString());
        item.add("storeName", store == null ? shop.settings().get("businessName") : store.get("storeName"));
        return item;
    }

    /** Metres from the request's Longitude/Latitude to the store, or "" without a place (none, or 0,0). */
    static String distance(Call call, JsonObject store) {
        if (call.str("Longitude").isEmpty() || call.str("Latitude").isEmpty()
                || call.number("Longitude") == 0 && call.number("Latitude") == 0) {
            return "";
        }
        double lat1 = Math.toRadians(call.number("Latitude"));
        double lat2 = Math.toRadians(store.get("lat").getAsDouble());
        double dLng = Math.toRadians(store.get("lng").getAsDouble() - call.number("Longitude"));
        double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return String.format(Locale.US, "%.0f", 2 * 6371000 * Math.asin(Math.sqrt(a)));
    }

    private static List<JsonObject> byIds(Shop shop, String name, String key, JsonArray ids) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement id : ids) {
            JsonObject o = shop.find(name, key, id.getAsString());
            if (o != null) {
                out.add(o);
            }
        }
        return out;
    }

    /** Those of the store or of the whole shop (store "0"). */
    private static JsonArray forStore(List<JsonObject> records, String storeId) {
        JsonArray out = new JsonArray();
        for (JsonObject o : records) {
            String of = o.get("storeId").getAsString();
            if (of.equals(storeId) || "0".equals(of)) {
                out.add(o);
            }
        }
        return out;
    }

    private static List<JsonObject> sorted(List<JsonObject> records, String key, boolean descending) {
        Comparator<JsonObject> order = Comparator.comparing(o -> o.get(key).getAsString());
        if ("sort".equals(key)) {
            order = Comparator.comparingInt(o -> o.get(key).getAsInt());
        }
        records.sort(descending ? order.reversed() : order);
        return records;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
