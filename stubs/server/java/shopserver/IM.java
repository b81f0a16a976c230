// Part of the shop-server stand-in (see ShopServer): chat. The IM accounts it opens at the IM service (IMServer):
// customers' (isExistIMAccount, imPassword; account Ldy + id) and guides' (imPassword; dg_ + id, app key
// guiderAppKey in settings), the business's Udesk customer
// service (isOpenIMService and the udesk keys in settings) and the goods a customer can send in chat:
// bought (orders), in the cart (carts) or favoured (favors).
package shopserver;

import com.alibaba.mobileim.channel.IMServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

final class IM {
    private static final int BOUGHT = 2;
    private static final int IN_CART = 3;
    private static final int FAVOURED = 4;

    private IM() {
    }

    static void register(ShopServer s) {
        for (JsonElement e : s.shop.list("customers")) {
            JsonObject c = e.getAsJsonObject();
            if (c.has("isExistIMAccount") && c.get("isExistIMAccount").getAsInt() == 1) {
                IMServer.open("Ldy" + c.get("customerId").getAsString(), c.get("imPassword").getAsString());
            }
        }
        for (JsonElement e : s.shop.list("guiders")) {
            JsonObject g = e.getAsJsonObject();
            if (g.has("imPassword")) {
                IMServer.open("dg_" + g.get("guiderId").getAsString(), g.get("imPassword").getAsString());
            }
        }
        s.on("EasySupport.IsExistIMAccount", call -> {
            JsonObject out = new JsonObject();
            JsonElement exists = call.customer().get("isExistIMAccount");
            out.addProperty("isExistIMAccount", exists == null ? 0 : exists.getAsInt());
            return out;
        });
        s.on("EasySupport.GetCustomerIMToken", IM::udeskKeys);
        s.on("EasySupport.GetIMItemList", IM::itemList);
    }

    /** Adds the guides' IM app key and the customer's IM password of a profile, where it has them. */
    static void guiderIMParams(JsonObject profile, JsonObject out) {
        for (String key : new String[]{"guiderAppKey", "imPassword"}) {
            if (profile.has(key)) {
                out.add(key, profile.get(key));
            }
        }
    }

    /** The business's Udesk account, empty while it has no Udesk service. */
    private static Object udeskKeys(Call call) {
        call.customer();
        JsonObject settings = call.shop.settings();
        boolean open = settings.has("isOpenIMService") && settings.get("isOpenIMService").getAsInt() == 1;
        JsonObject out = new JsonObject();
        out.addProperty("domain", open ? settings.get("udeskDomain").getAsString() : "");
        out.addProperty("appId", open ? settings.get("udeskAppId").getAsString() : "");
        out.addProperty("appKey", open ? settings.get("udeskAppKey").getAsString() : "");
        return out;
    }

    /** The customer's goods of that kind, latest first, each once, whose title holds the keyword. */
    private static Object itemList(Call call) {
        JsonObject customer = call.customer();
        String customerId = customer.get("customerId").getAsString();
        List<JsonObject> records = new ArrayList<>();
        int type = call.integer("DataType", 0);
        String collection = type == BOUGHT ? "orders" : type == IN_CART ? "carts" : type == FAVOURED ? "favors" : null;
        if (collection == null) {
            throw new ShopServer.ApiError("商品类型错误");
        }
        for (JsonElement e : call.shop.where(collection, "customerId", customerId)) {
            records.add(0, e.getAsJsonObject());
        }
        Set<String> ids = new LinkedHashSet<>();
        for (JsonObject r : records) {
            if (type == BOUGHT && r.has("items")) {
                for (JsonElement item : r.getAsJsonArray("items")) {
                    ids.add(item.getAsJsonObject().get("localItemId").getAsString());
                }
            } else if (type != BOUGHT) {
                ids.add(r.get("localItemId").getAsString());
            }
        }
        String keyword = call.str("KeyWord").trim().toLowerCase(Locale.ROOT);
        JsonArray all = new JsonArray();
        for (String id : ids) {
            JsonObject g = call.shop.find("goods", "localItemId", id);
            if (g == null || !g.get("title").getAsString().toLowerCase(Locale.ROOT).contains(keyword)) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("localItemId", id);
            item.add("title", g.get("title"));
            item.add("picUrl", g.get("picUrl"));
            item.add("price", g.get("salesPrice"));
            item.add("memberPrice", g.get("promotionPrice"));
            item.add("storeId", customer.get("storeId"));
            all.add(item);
        }
        JsonObject out = new JsonObject();
        out.add("itemList", call.page(all));
        out.addProperty("total", call.total);
        return out;
    }
}
