// Part of the shop-server stand-in (see ShopServer): customers, verify codes, logins and tokens.
package shopserver;

import com.google.gson.JsonObject;

public final class Accounts {
    private Accounts() {
    }

    static void register(ShopServer s) {
    }

    /** Logs the customer of that mobile in: a new token, and the login answer the app saves. */
    public static JsonObject login(Shop shop, String mobile) {
        JsonObject customer = shop.get("customers", "mobile", mobile, "该手机号未注册");
        shop.issueToken(customer);
        JsonObject result = customer.deepCopy();
        result.remove("password");
        JsonObject store = shop.find("stores", "storeId", customer.get("storeId").getAsString());
        if (store != null) {
            result.addProperty("storeName", store.get("storeName").getAsString());
        }
        JsonObject guider = shop.find("guiders", "guiderId", customer.get("guiderId").getAsString());
        if (guider != null) {
            result.addProperty("guiderNick", guider.get("guiderNick").getAsString());
            result.addProperty("guiderLogo", guider.get("guiderLogo").getAsString());
        }
        return result;
    }
}
