// Part of the shop-server stand-in (see ShopServer): points. Each change of a customer's point is
// kept in "pointRecords" (positive earned, negative spent).
package shopserver;

import com.google.gson.JsonObject;

final class Points {
    private Points() {
    }

    static void register(ShopServer s) {
    }

    /** Adds (or with a negative delta spends) points and records why. */
    static void add(Shop shop, JsonObject cust, int delta, String reason) {
        cust.addProperty("point", Member.number(cust, "point") + delta);
        JsonObject r = new JsonObject();
        r.addProperty("recordId", shop.newId());
        r.add("customerId", cust.get("customerId"));
        r.addProperty("point", delta);
        r.addProperty("reason", reason);
        r.addProperty("time", Member.now());
        shop.list("pointRecords").add(r);
    }
}
