// Part of the shop-server stand-in (see ShopServer): coupons. "coupons" are the shop's coupons,
// "customerCoupons" the ones customers took ({recordId, couponId, customerId, status 0 unused,
// 1 used, receiveTime}).
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Coupons {
    private Coupons() {
    }

    static void register(ShopServer s) {
    }

    /** Gives the customer one of the coupon. */
    static JsonObject issue(Shop shop, JsonObject cust, JsonObject coupon) {
        JsonObject r = new JsonObject();
        r.addProperty("recordId", shop.newId());
        r.addProperty("couponId", Member.text(coupon, "couponId"));
        r.add("customerId", cust.get("customerId"));
        r.addProperty("status", 0);
        r.addProperty("receiveTime", Member.now());
        shop.list("customerCoupons").add(r);
        return r;
    }

    /** The customer's usable coupons of the type (0 all): unused and not expired. */
    static JsonArray current(Shop shop, JsonObject cust, int couponType) {
        JsonArray out = new JsonArray();
        String now = Member.now();
        for (JsonElement e : Member.ofCustomer(shop, "customerCoupons", cust)) {
            JsonObject r = e.getAsJsonObject();
            JsonObject k = shop.find("coupons", "couponId", Member.text(r, "couponId"));
            if (k != null && Member.number(r, "status") == 0 && Member.text(k, "endTime").compareTo(now) >= 0
                    && (couponType == 0 || Member.number(k, "couponType") == couponType)) {
                out.add(r);
            }
        }
        return out;
    }
}
