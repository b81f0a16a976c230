// Part of the shop-server stand-in (see ShopServer): the found tab. Stores are listed by their
// distance from the place the request gives, each with its activities (storeNews that have a
// start and end). Guides post dynamics that customers like (praisedBy) and comment on
// (dynamicComments); guides and customers answer comments and each other (dynamicReplies). A
// guide's feed offers the guide's welfare coupons the customer can still grab (Coupons.welfare).
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Found {
    private Found() {
    }

    /** Comments a dynamic's page shows before "all comments". */
    private static final int DETAIL_COMMENTS = 6;

    static void register(ShopServer s) {
        s.on("EasySupport.GetStoreListByLocation", Found::storeList);
        s.on("EasySupport.GetStoreSaleInfoList", Found::storeInfo);
        s.on("EasySupport.GetNewGuiderInfo", Found::guiderFeed);
        s.on("EasySupport.SubmitDynamicPraise", Found::praise);
        s.on("EasySupport.GetDynamicDetail", Found::dynamicDetail);
        s.on("EasySupport.GetDynamicCommentList", Found::commentList);
        s.on("EasySupport.SubmitDynamicComment", Found::comment);
        s.on("EasySupport.SubmitDynamicReply", Found::reply);
        s.on("EasySupport.DeleteDynamicComment", Found::deleteComment);
        s.on("EasySupport.DeleteDynamicReply", Found::deleteReply);
        s.on("EasySupport.GetCommentReplyList", Found::repliesToMe);
    }

    /** Every store with its distance from the request's place, nearest first; shop order without a place. */
    private static List<JsonObject> storesByDistance(Call call) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : call.shop.list("stores")) {
            JsonObject store = e.getAsJsonObject().deepCopy();
            store.addProperty("distance", Home.distance(call, store));
            out.add(store);
        }
        if (!out.isEmpty() && !out.get(0).get("distance").getAsString().isEmpty()) {
            out.sort(Comparator.comparingDouble(o -> o.get("distance").getAsDouble()));
        }
        return out;
    }

    private static JsonObject storeList(Call call) {
        JsonArray all = new JsonArray();
        for (JsonObject store : storesByDistance(call)) {
            JsonObject item = pick(store, "storeId", "storeName", "address", "city", "distance", "lat", "lng");
            item.add("picUrl", urls(call.shop, store.getAsJsonArray("picUrls")));
            item.add("mobilePhone", store.get("telephone"));
            item.add("tmallShopId", call.shop.settings().get("businessId"));
            List<JsonObject> running = activities(call.shop, store.get("storeId").getAsString(), true);
            if (!running.isEmpty()) {
                item.add("saleActivity", running.get(0).get("title"));
            }
            all.add(item);
        }
        JsonObject out = new JsonObject();
        out.add("list", call.page(all));
        return out;
    }

    /** The stores module of a page: every store, nearest to the request's place first. */
    static JsonArray storeModule(Call call) {
        JsonArray out = new JsonArray();
        for (JsonObject store : storesByDistance(call)) {
            JsonObject item = pick(store, "storeId", "storeName", "address", "city", "distance", "lat", "lng", "telephone");
            JsonArray pics = urls(call.shop, store.getAsJsonArray("picUrls"));
            item.addProperty("bannerUrl", pics.size() > 0 ? pics.get(0).getAsString() : "");
            item.add("tmallShopId", call.shop.settings().get("businessId"));
            out.add(item);
        }
        return out;
    }

    /** A store's page: the store, its activities page by page, and whether the customer may switch to it. */
    private static JsonObject storeInfo(Call call) {
        JsonObject customer = call.customer();
        JsonObject store = call.shop.get("stores", "storeId", call.need("StoreId", "请选择门店"), "门店不存在");
        String storeId = store.get("storeId").getAsString();
        JsonObject model = pick(store, "storeId", "storeName", "address", "lat", "lng", "city", "storeExplain");
        model.add("areaCode", store.get("cityPhoneCode"));
        model.add("picUrl", urls(call.shop, store.getAsJsonArray("picUrls")));
        JsonArray phones = new JsonArray();
        phones.add(store.get("telephone"));
        phones.addAll(store.getAsJsonArray("mobiles"));
        model.add("mobileList", phones);
        JsonArray all = new JsonArray();
        for (JsonObject a : activities(call.shop, storeId, false)) {
            JsonObject item = pick(a, "itemWikipediaId", "summary", "startTime", "endTime");
            item.add("itemWikipediaTitle", a.get("title"));
            item.addProperty("itemWikipediaUrl", url(call.shop, a.get("picUrl").getAsString()));
            all.add(item);
        }
        JsonObject settings = call.shop.settings();
        JsonObject out = new JsonObject();
        out.add("tmallShopStoreModel", model);
        out.add("itemWikipediaModels", call.page(all));
        out.addProperty("total", String.valueOf(call.total));
        out.add("isShowQuickDelivery", store.get("isShowQuickDelivery"));
        out.add("quickDeliveryAlias", settings.get("quickDeliveryAlias"));
        out.addProperty("isOpenSwitchStore", settings.get("isOpenStoreSwitch").getAsInt() == 1
                && !storeId.equals(customer.get("storeId").getAsString()));
        return out;
    }

    /** The store's activities (news with a start and an end), newest first; only those on now if asked. */
    private static List<JsonObject> activities(Shop shop, String storeId, boolean runningOnly) {
        String now = Home.now();
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : shop.where("storeNews", "storeId", storeId)) {
            JsonObject n = e.getAsJsonObject();
            if (n.has("startTime") && (!runningOnly || now.compareTo(n.get("startTime").getAsString()) >= 0
                    && now.compareTo(n.get("endTime").getAsString()) <= 0)) {
                out.add(n);
            }
        }
        out.sort(Comparator.comparing((JsonObject o) -> o.get("created").getAsString()).reversed());
        return out;
    }

    /** A guide's page: the guide, the coupons the customer can still take, the dynamics and the album. */
    private static JsonObject guiderFeed(Call call) {
        JsonObject customer = call.customer();
        JsonObject guider = call.shop.get("guiders", "guiderId", call.str("GuiderId"), "导购不存在");
        String guiderId = guider.get("guiderId").getAsString();
        List<JsonObject> dynamics = dynamicsOf(call.shop, guiderId);
        dynamics.sort(Comparator.comparing((JsonObject o) -> o.get("isTop").getAsString() + o.get("created").getAsString()).reversed());
        JsonArray feed = new JsonArray();
        Map<String, JsonArray> album = new LinkedHashMap<>();
        for (JsonObject d : dynamics) {
            feed.add(feedItem(call.shop, d, customer));
        }
        dynamics.sort(Comparator.comparing((JsonObject o) -> o.get("created").getAsString()).reversed());
        for (JsonObject d : dynamics) {
            String date = d.get("created").getAsString().substring(0, 10);
            album.computeIfAbsent(date, k -> new JsonArray());
            for (JsonElement pic : d.getAsJsonArray("pics")) {
                JsonObject p = new JsonObject();
                p.addProperty("albumPicId", d.get("dynamicId").getAsString() + "-" + album.get(date).size());
                p.addProperty("albumDate", date);
                p.addProperty("url", url(call.shop, pic.getAsString()));
                p.addProperty("halfUrl", url(call.shop, pic.getAsString()));
                album.get(date).add(p);
            }
        }
        JsonArray albums = new JsonArray();
        album.forEach((date, pics) -> {
            JsonObject a = new JsonObject();
            a.addProperty("albumDate", date);
            a.add("albumList", pics);
            a.addProperty("total", pics.size());
            albums.add(a);
        });
        JsonObject out = pick(guider, "guiderNick", "guiderLogo");
        out.addProperty("guiderBack", "");
        out.add("couponList", welfareCoupons(call.shop, guider.get("guiderId").getAsString(), customer));
        out.add("guiderAlbumList", slice(call, albums));
        out.addProperty("guiderAlbumListTotal", String.valueOf(albums.size()));
        out.add("guiderDynamicList", slice(call, feed));
        out.addProperty("total", String.valueOf(feed.size()));
        if (call.integer("PageIndex", 1) <= 1 && guiderId.equals(customer.get("guiderId").getAsString())) {
            customer.addProperty("guideFeedSeen", Home.now());
        }
        return out;
    }

    /** How many dynamics the customer's guide posted since the customer last read the guide's feed. */
    static int newDynamics(Shop shop, JsonObject customer) {
        String seen = customer.has("guideFeedSeen") ? customer.get("guideFeedSeen").getAsString() : "";
        int n = 0;
        for (JsonObject d : dynamicsOf(shop, customer.get("guiderId").getAsString())) {
            n += d.get("created").getAsString().compareTo(seen) > 0 ? 1 : 0;
        }
        return n;
    }

    private static List<JsonObject> dynamicsOf(Shop shop, String guiderId) {
        List<JsonObject> out = new ArrayList<>();
        shop.where("dynamics", "guiderId", guiderId).forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    /** The guide's welfare coupons the customer can still grab (see Coupons.welfare). */
    private static JsonArray welfareCoupons(Shop shop, String guiderId, JsonObject customer) {
        JsonArray out = new JsonArray();
        for (JsonElement e : Coupons.welfare(shop, customer, guiderId)) {
            if ("0".equals(e.getAsJsonObject().get("isRecive").getAsString())) {
                out.add(e);
            }
        }
        return out;
    }

    static JsonObject feedItem(Shop shop, JsonObject d, JsonObject customer) {
        JsonObject item = pick(d, "created", "isTop");
        item.add("themeId", d.get("dynamicId"));
        item.add("dynamicContents", d.get("content"));
        praises(item, d, customer, "praiseNum");
        JsonArray pics = new JsonArray();
        for (JsonElement pic : d.getAsJsonArray("pics")) {
            JsonObject p = new JsonObject();
            p.addProperty("url", url(shop, pic.getAsString()));
            p.addProperty("halfUrl", url(shop, pic.getAsString()));
            pics.add(p);
        }
        item.add("picUrlList", pics);
        JsonArray goods = new JsonArray();
        for (JsonObject g : goodsOf(shop, d)) {
            JsonObject one = pick(g, "localItemId", "title", "promotionPrice");
            one.addProperty("picUrl", url(shop, g.get("picUrl").getAsString()));
            goods.add(one);
        }
        item.add("localItems", goods);
        List<JsonObject> comments = commentsOf(shop, d.get("dynamicId").getAsString());
        item.addProperty("commentTotal", String.valueOf(comments.size()));
        item.add("commentContentList", commentViews(shop, comments.subList(0, Math.min(1, comments.size()))));
        return item;
    }

    /** Adds the likes of the dynamic: the count under countKey and whether the customer liked it. */
    private static void praises(JsonObject out, JsonObject d, JsonObject customer, String countKey) {
        JsonArray by = d.getAsJsonArray("praisedBy");
        out.addProperty(countKey, by.size());
        out.addProperty("isPraised", by.contains(new JsonPrimitive(customer.get("customerId").getAsString())) ? 1 : 0);
    }

    private static List<JsonObject> goodsOf(Shop shop, JsonObject d) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement id : d.getAsJsonArray("itemIds")) {
            JsonObject g = shop.find("goods", "localItemId", id.getAsString());
            if (g != null) {
                out.add(g);
            }
        }
        return out;
    }

    /** Likes (PraiseType 1) or takes the like back (0); answers who like it now. */
    private static JsonObject praise(Call call) {
        JsonObject customer = call.customer();
        JsonObject d = dynamic(call);
        JsonPrimitive me = new JsonPrimitive(customer.get("customerId").getAsString());
        JsonArray by = d.getAsJsonArray("praisedBy");
        by.remove(me);
        if (call.integer("PraiseType", 1) == 1) {
            by.add(me);
        }
        return praiseList(call.shop, d);
    }

    private static JsonObject praiseList(Shop shop, JsonObject d) {
        JsonArray list = new JsonArray();
        for (JsonElement id : d.getAsJsonArray("praisedBy")) {
            JsonObject c = shop.find("customers", "customerId", id.getAsString());
            JsonObject p = new JsonObject();
            p.add("customerLogo", c == null ? null : c.get("customerLogo"));
            list.add(p);
        }
        JsonObject out = new JsonObject();
        out.add("praiseList", list);
        out.addProperty("praiseTotal", list.size());
        return out;
    }

    private static JsonObject dynamic(Call call) {
        return call.shop.get("dynamics", "dynamicId", call.need("DynamicId", "动态不存在"), "动态已被删除！");
    }

    /** A dynamic with its pictures, goods, likes, newest comments and the guide's other dynamics. */
    private static JsonObject dynamicDetail(Call call) {
        JsonObject customer = call.customer();
        JsonObject d = dynamic(call);
        JsonObject guider = call.shop.find("guiders", "guiderId", d.get("guiderId").getAsString());
        JsonObject out = praiseList(call.shop, d);
        praises(out, d, customer, "praiseTotal");
        out.add("dynamicTitle", d.get("content"));
        out.add("created", d.get("created"));
        out.add("isEnabledComment", d.get("isEnabledComment"));
        out.add("guiderName", guider.get("guiderNick"));
        out.add("guiderLogo", guider.get("guiderLogo"));
        out.add("picUrlList", urls(call.shop, d.getAsJsonArray("pics")));
        JsonArray goods = new JsonArray();
        for (JsonObject g : goodsOf(call.shop, d)) {
            JsonObject one = pick(g, "localItemId", "title");
            one.add("price", g.get("promotionPrice"));
            one.addProperty("picUrl", url(call.shop, g.get("picUrl").getAsString()));
            goods.add(one);
        }
        out.add("localItemList", goods);
        List<JsonObject> comments = commentsOf(call.shop, d.get("dynamicId").getAsString());
        out.addProperty("commentTotal", comments.size());
        out.add("commentList", commentViews(call.shop, comments.subList(0, Math.min(DETAIL_COMMENTS, comments.size()))));
        JsonArray others = new JsonArray();
        for (JsonObject o : dynamicsOf(call.shop, d.get("guiderId").getAsString())) {
            if (o != d && others.size() < 3) {
                JsonObject r = new JsonObject();
                r.add("dynamicId", o.get("dynamicId"));
                r.add("dynamicTitle", o.get("content"));
                r.add("dynamicPicUrl", urls(call.shop, o.getAsJsonArray("pics")));
                others.add(r);
            }
        }
        out.add("recommDynamicList", others);
        return out;
    }

    private static JsonObject commentList(Call call) {
        call.customer();
        JsonObject d = dynamic(call);
        JsonObject out = new JsonObject();
        JsonArray all = commentViews(call.shop, commentsOf(call.shop, d.get("dynamicId").getAsString()));
        out.add("commentList", call.page(all));
        return out;
    }

    /** The dynamic's comments, newest first. */
    private static List<JsonObject> commentsOf(Shop shop, String dynamicId) {
        List<JsonObject> out = new ArrayList<>();
        shop.where("dynamicComments", "dynamicId", dynamicId).forEach(e -> out.add(e.getAsJsonObject()));
        out.sort(Comparator.comparing((JsonObject o) -> o.get("created").getAsString()).reversed());
        return out;
    }

    /** Comments as the screens show them: who wrote it (a guide, type 1, or a customer) and its replies, oldest first. */
    private static JsonArray commentViews(Shop shop, List<JsonObject> comments) {
        JsonArray out = new JsonArray();
        for (JsonObject c : comments) {
            boolean byGuide = "1".equals(c.get("commentType").getAsString());
            JsonObject person = person(shop, c.get("commenterId").getAsString(), byGuide);
            JsonObject item = pick(c, "commentId", "commentType", "commenterId");
            item.add("commentContent", c.get("content"));
            item.addProperty("commentTimeInfo", c.get("created").getAsString().substring(0, 16));
            item.add("commentName", person.get(byGuide ? "guiderNick" : "userNick"));
            item.add("commentLogo", person.get(byGuide ? "guiderLogo" : "customerLogo"));
            item.addProperty("vipLevel", byGuide ? "" : person.get("vipLevel").getAsString());
            List<JsonObject> replies = new ArrayList<>();
            shop.where("dynamicReplies", "commentId", c.get("commentId").getAsString()).forEach(e -> replies.add(e.getAsJsonObject()));
            replies.sort(Comparator.comparing(o -> o.get("created").getAsString()));
            JsonArray list = new JsonArray();
            replies.forEach(r -> list.add(replyView(shop, r)));
            item.add("replyList", list);
            out.add(item);
        }
        return out;
    }

    private static JsonObject person(Shop shop, String id, boolean guide) {
        return guide ? shop.find("guiders", "guiderId", id) : shop.find("customers", "customerId", id);
    }

    private static JsonObject replyView(Shop shop, JsonObject r) {
        boolean byGuide = "1".equals(r.get("fromType").getAsString());
        JsonObject item = pick(r, "replyId", "fromId", "toId");
        item.add("replyContent", r.get("content"));
        item.add("fromName", person(shop, r.get("fromId").getAsString(), byGuide).get(byGuide ? "guiderNick" : "userNick"));
        return item;
    }

    private static JsonObject comment(Call call) {
        JsonObject customer = call.customer();
        JsonObject d = dynamic(call);
        open(d);
        String content = call.need("CommentContent", "评论内容不能为空~").trim();
        if (content.length() > 140) {
            throw new ShopServer.ApiError("评论最多可输入140个汉字~");
        }
        JsonObject c = new JsonObject();
        c.addProperty("commentId", call.shop.newId());
        c.add("dynamicId", d.get("dynamicId"));
        c.addProperty("commenterId", customer.get("customerId").getAsString());
        c.addProperty("commentType", "0");
        c.addProperty("content", content);
        c.addProperty("created", Home.now());
        call.shop.list("dynamicComments").add(c);
        return null;
    }

    private static void open(JsonObject d) {
        if (d.get("isEnabledComment").getAsInt() != 1) {
            throw new ShopServer.ApiError("商家已关闭评论功能");
        }
    }

    /** Answers a comment or a reply (ReplyedId names either); the answer goes to its writer. */
    private static JsonObject reply(Call call) {
        JsonObject customer = call.customer();
        String id = call.need("ReplyedId", "评论已被删除");
        String content = call.need("ReplyContent", "回复内容不能为空~").trim();
        if (content.length() > 140) {
            throw new ShopServer.ApiError("回复内容不能超过140个汉字");
        }
        JsonObject to = call.shop.find("dynamicReplies", "replyId", id);
        JsonObject comment = to != null ? call.shop.find("dynamicComments", "commentId", to.get("commentId").getAsString())
                : call.shop.get("dynamicComments", "commentId", id, "评论已被删除");
        open(call.shop.get("dynamics", "dynamicId", comment.get("dynamicId").getAsString(), "动态已被删除！"));
        JsonObject r = new JsonObject();
        r.addProperty("replyId", call.shop.newId());
        r.add("commentId", comment.get("commentId"));
        r.addProperty("fromId", customer.get("customerId").getAsString());
        r.addProperty("fromType", "0");
        r.add("toId", to != null ? to.get("fromId") : comment.get("commenterId"));
        r.add("toType", to != null ? to.get("fromType") : comment.get("commentType"));
        r.addProperty("content", content);
        r.addProperty("created", Home.now());
        call.shop.list("dynamicReplies").add(r);
        return replyView(call.shop, r);
    }

    private static JsonObject deleteComment(Call call) {
        JsonObject c = call.shop.get("dynamicComments", "commentId", call.need("CommentId", "评论不存在"), "评论不存在");
        if (!"0".equals(c.get("commentType").getAsString()) || !mine(call, c.get("commenterId"))) {
            throw new ShopServer.ApiError("只能删除自己的评论");
        }
        call.shop.list("dynamicComments").remove(c);
        call.shop.where("dynamicReplies", "commentId", c.get("commentId").getAsString()).forEach(call.shop.list("dynamicReplies")::remove);
        return null;
    }

    private static JsonObject deleteReply(Call call) {
        JsonObject r = call.shop.get("dynamicReplies", "replyId", call.need("ReplyId", "回复不存在"), "回复不存在");
        if (!"0".equals(r.get("fromType").getAsString()) || !mine(call, r.get("fromId"))) {
            throw new ShopServer.ApiError("只能删除自己的回复");
        }
        call.shop.list("dynamicReplies").remove(r);
        return null;
    }

    private static boolean mine(Call call, JsonElement id) {
        return call.customer().get("customerId").getAsString().equals(id.getAsString());
    }

    /** Guides' replies to the customer, newest first, with the dynamic they were made under. */
    private static JsonObject repliesToMe(Call call) {
        JsonObject customer = call.customer();
        List<JsonObject> replies = new ArrayList<>();
        for (JsonElement e : call.shop.where("dynamicReplies", "toId", customer.get("customerId").getAsString())) {
            JsonObject r = e.getAsJsonObject();
            if ("1".equals(r.get("fromType").getAsString()) && "0".equals(r.get("toType").getAsString())) {
                replies.add(r);
            }
        }
        replies.sort(Comparator.comparing((JsonObject o) -> o.get("created").getAsString()).reversed());
        JsonArray all = new JsonArray();
        for (JsonObject r : replies) {
            JsonObject comment = call.shop.find("dynamicComments", "commentId", r.get("commentId").getAsString());
            JsonObject d = comment == null ? null : call.shop.find("dynamics", "dynamicId", comment.get("dynamicId").getAsString());
            if (d == null) {
                continue;
            }
            JsonObject guider = call.shop.find("guiders", "guiderId", r.get("fromId").getAsString());
            JsonObject item = new JsonObject();
            item.add("guiderName", guider.get("guiderNick"));
            item.add("guiderLogo", guider.get("guiderLogo"));
            item.add("customerName", customer.get("userNick"));
            item.add("replyContent", r.get("content"));
            item.addProperty("replyTime", r.get("created").getAsString().substring(0, 16));
            item.add("dynamicId", d.get("dynamicId"));
            item.add("dynamicTitle", d.get("content"));
            JsonArray pics = urls(call.shop, d.getAsJsonArray("pics"));
            item.addProperty("picUrl", pics.size() > 0 ? pics.get(0).getAsString() : "");
            all.add(item);
        }
        JsonObject out = new JsonObject();
        out.add("commentReplyList", call.page(all));
        return out;
    }

    /** The page PageIndex (from 1) and PageSize ask for, without touching the call's total. */
    private static JsonArray slice(Call call, JsonArray all) {
        int size = Math.max(1, call.integer("PageSize", 20));
        int from = (Math.max(1, call.integer("PageIndex", 1)) - 1) * size;
        JsonArray out = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) {
            out.add(all.get(i));
        }
        return out;
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject out = new JsonObject();
        for (String key : keys) {
            if (from.has(key)) {
                out.add(key, from.get(key));
            }
        }
        return out;
    }

    /** A picture or video the stand-in serves, named by its path, as a full address. */
    static String url(Shop shop, String path) {
        return path.startsWith("/") ? shop.url + path : path;
    }

    static JsonArray urls(Shop shop, JsonArray paths) {
        JsonArray out = new JsonArray();
        paths.forEach(p -> out.add(url(shop, p.getAsString())));
        return out;
    }
}
