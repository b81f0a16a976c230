// Part of the shop-server stand-in (see ShopServer): one request, its parameters and its customer.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class Call {
    public final String method;
    public final JsonObject params;
    final Shop shop;
    final String token;
    /** Message of a successful answer. */
    public String message = "";
    /** Total of a paged answer, or -1 for none. */
    public int total = -1;

    Call(Shop shop, String method, String json, String token) {
        this.shop = shop;
        this.method = method;
        this.params = ShopServer.parse(json);
        this.token = token;
    }

    public String str(String key) {
        JsonElement e = params.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public int integer(String key, int fallback) {
        try {
            return Integer.parseInt(str(key).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public double number(String key) {
        try {
            return Double.parseDouble(str(key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A required parameter; a missing one is refused with the message. */
    public String need(String key, String message) {
        String v = str(key);
        if (v.trim().isEmpty()) {
            throw new ShopServer.ApiError(message);
        }
        return v;
    }

    /** The customer whose token the request carries; a token the shop did not issue or that has
     * expired is answered with status 009, as the app's token renewal expects. */
    public JsonObject customer() {
        JsonObject c = shop.customerByToken(token);
        if (c == null) {
            throw new ShopServer.ApiError("009", "token expired");
        }
        return c;
    }

    /** The customer if the token is valid, else null (visitors may call these methods). */
    public JsonObject customerOrNull() {
        return shop.customerByToken(token);
    }

    /** The page that PageIndex (from 1) and PageSize ask for; sets total. */
    public JsonArray page(JsonArray all) {
        total = all.size();
        int size = integer("PageSize", all.size());
        int index = Math.max(1, integer("PageIndex", 1));
        JsonArray out = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(all.size(), index * size); i++) {
            out.add(all.get(i));
        }
        return out;
    }
}
