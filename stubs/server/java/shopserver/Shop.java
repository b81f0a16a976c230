// Part of the shop-server stand-in (see ShopServer): the shop's state, seeded from the files in
// stubs/server/data/seed (one an area, named in Areas.SEEDS) and changed by the calls that change it.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Shop {
    /** The seed data and every collection made since: name -> array of records. */
    final JsonObject data;
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, Long> tokenExpiry = new HashMap<>();
    /** Refresh tokens replaced by a newer one: refresh token -> customer id. */
    final Map<String, String> retiredRefreshTokens = new HashMap<>();
    /** This stand-in's own address (pictures, packages and the H5 base it names in answers). */
    public String url = "";
    /** How long a token lives; a test may shorten it to see the renewal. */
    public long tokenLifeMillis = 24L * 3600 * 1000;
    private int nextId = 100000;

    Shop(JsonObject data) {
        this.data = data;
    }

    /** The seed files merged: collections of the same name are joined, settings objects merged. */
    static Shop seeded() {
        JsonObject data = new JsonObject();
        for (String name : Areas.SEEDS) {
            try (Reader in = new InputStreamReader(Shop.class.getResourceAsStream("/seed/" + name + ".json"),
                    StandardCharsets.UTF_8)) {
                for (Map.Entry<String, JsonElement> e : new JsonParser().parse(in).getAsJsonObject().entrySet()) {
                    JsonElement old = data.get(e.getKey());
                    if (old != null && old.isJsonArray()) {
                        old.getAsJsonArray().addAll(e.getValue().getAsJsonArray());
                    } else if (old != null && old.isJsonObject()) {
                        for (Map.Entry<String, JsonElement> f : e.getValue().getAsJsonObject().entrySet()) {
                            old.getAsJsonObject().add(f.getKey(), f.getValue());
                        }
                    } else {
                        data.add(e.getKey(), e.getValue());
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException("seed " + name, e);
            }
        }
        return new Shop(data);
    }

    public JsonObject settings() {
        return data.getAsJsonObject("settings");
    }

    /** The collection of that name, made empty on first use. */
    public JsonArray list(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** The first record of the collection whose key has that value, or null. */
    public JsonObject find(String name, String key, String value) {
        for (JsonElement e : list(name)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && o.get(key).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    /** Like find, but an unknown value is refused with the message. */
    public JsonObject get(String name, String key, String value, String message) {
        JsonObject o = find(name, key, value);
        if (o == null) {
            throw new ShopServer.ApiError(message);
        }
        return o;
    }

    public JsonArray where(String name, String key, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list(name)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && o.get(key).getAsString().equals(value)) {
                out.add(o);
            }
        }
        return out;
    }

    public String newId() {
        return String.valueOf(nextId++);
    }

    /** Issues a new token and secret for the customer and keeps them on its record; the old
     * refresh token is retired. */
    public void issueToken(JsonObject customer) {
        String old = customer.has("userToken") ? customer.get("userToken").getAsString() : null;
        if (old != null) {
            tokens.remove(old);
            retiredRefreshTokens.put(customer.get("refreshToken").getAsString(), customer.get("customerId").getAsString());
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        customer.addProperty("userToken", token);
        customer.addProperty("userSecret", UUID.randomUUID().toString().replace("-", ""));
        customer.addProperty("refreshToken", UUID.randomUUID().toString().replace("-", ""));
        tokens.put(token, customer.get("customerId").getAsString());
        tokenExpiry.put(token, System.currentTimeMillis() + tokenLifeMillis);
    }

    public JsonObject customerByToken(String token) {
        String id = token == null ? null : tokens.get(token);
        if (id == null || tokenExpiry.get(token) < System.currentTimeMillis()) {
            return null;
        }
        return find("customers", "customerId", id);
    }
}
