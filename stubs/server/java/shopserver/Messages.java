// Part of the shop-server stand-in (see ShopServer): the customer's system messages (collection
// "messages": messageId, customerId, type 0 notice, 1 reply to feedback, 2 points, 3 coupon,
// 4 evaluation; title, content, adviseWord, couponType, created, readed), listed, read and deleted.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class Messages {
    private Messages() {
    }

    static void register(ShopServer s) {
        s.on("EasySupport.GetCustomerMessageList", Messages::list);
        s.on("EasySupport.GetCustomerMessageDetail", Messages::detail);
        s.on("EasySupport.DeleteCustomerMessage", Messages::delete);
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** The customer's messages, newest first. */
    private static List<JsonObject> mine(Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : c.shop.where("messages", "customerId", s(c.customer(), "customerId"))) {
            out.add(e.getAsJsonObject());
        }
        out.sort((a, b) -> s(b, "created").compareTo(s(a, "created")));
        return out;
    }

    /** A page of messages; the list shows the time to the minute. */
    private static Object list(Call c) {
        JsonArray all = new JsonArray();
        for (JsonObject m : mine(c)) {
            JsonObject o = new JsonObject();
            o.addProperty("messageId", s(m, "messageId"));
            o.addProperty("type", s(m, "type"));
            o.addProperty("title", s(m, "title"));
            o.addProperty("created", s(m, "created").replace("T", " ").substring(0, 16));
            o.addProperty("readed", s(m, "readed"));
            all.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("easyMessages", c.page(all));
        return out;
    }

    /** The message, which is now read. */
    private static Object detail(Call c) {
        JsonObject m = null;
        for (JsonObject o : mine(c)) {
            if (s(o, "messageId").equals(c.str("MessageId"))) {
                m = o;
            }
        }
        if (m == null) {
            throw new ShopServer.ApiError("消息不存在或已删除");
        }
        m.addProperty("readed", "1");
        JsonObject message = new JsonObject();
        for (String k : new String[]{"title", "created", "content", "adviseWord"}) {
            message.addProperty(k, s(m, k));
        }
        JsonObject out = new JsonObject();
        out.addProperty("type", m.get("type").getAsInt());
        out.addProperty("couponType", m.has("couponType") ? m.get("couponType").getAsInt() : 0);
        out.add("message", message);
        return out;
    }

    /** MessageId 0 clears all of the customer's messages; another id deletes that one. */
    private static Object delete(Call c) {
        String id = c.str("MessageId");
        List<JsonObject> gone = new ArrayList<>();
        for (JsonObject m : mine(c)) {
            if ("0".equals(id) || s(m, "messageId").equals(id)) {
                gone.add(m);
            }
        }
        if (gone.isEmpty()) {
            throw new ShopServer.ApiError("暂无消息");
        }
        gone.forEach(c.shop.list("messages")::remove);
        return String.valueOf(gone.size());
    }
}
