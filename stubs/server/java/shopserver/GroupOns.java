// Part of the shop-server stand-in (see ShopServer): group-ons. The shop's group activities
// (collection "groupActivities": groupActivityId, groupType 1 anyone / 2 new customers,
// localItemId, groupPrice, groupNum, hours, endTime, storeIds) and the groups started in them
// ("groups": groupId, groupActivityId, endTime, members [{groupDetailId, customerId, orderId,
// time}], the first the colonel). A customer starts or joins a group by submitting its order on
// the hosted check-out; a group is done when it has groupNum members, failed when its time ran out.
package shopserver;

import static shopserver.Bargains.d;
import static shopserver.Bargains.goods;
import static shopserver.Bargains.inStore;
import static shopserver.Bargains.money;
import static shopserver.Bargains.over;
import static shopserver.Bargains.s;
import static shopserver.Bargains.stock;
import static shopserver.Bargains.time;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class GroupOns {
    private GroupOns() {
    }

    static void register(ShopServer s) {
        s.on("EasySupport.GetAllGroupActivityList", GroupOns::list);
        s.on("EasySupport.GetNewCustomerGroupDetail", GroupOns::detail);
        s.on("EasySupport.GetCustomerGroupList", GroupOns::myList);
        Bargains.decorate(s, "EasySupport.GetUpdateItemDetail", GroupOns::goodsPart);
        Bargains.decorate(s, "EasySupport.GetItemSkuInfo", GroupOns::skuPart);
        ShopServer.Method buy = s.methods.get("EasySupport.SubmitBuyItem");
        s.on("EasySupport.SubmitBuyItem", c -> {
            checkBuy(c);
            return buy.call(c);
        });
        ShopServer.Method cart = s.pageActions.get("/pay/tradeSubmit");
        s.onPage("/pay/tradeSubmit", c -> submit(c, cart));
    }

    // ---- records ----

    private static JsonArray members(JsonObject group) {
        return group.getAsJsonArray("members");
    }

    private static JsonObject activity(Shop shop, JsonObject group) {
        return shop.find("groupActivities", "groupActivityId", s(group, "groupActivityId"));
    }

    /** 1 waiting for members, 2 done, 3 failed. */
    private static int status(Shop shop, JsonObject group) {
        if (members(group).size() >= d(activity(shop, group), "groupNum")) {
            return 2;
        }
        return over(group) || over(activity(shop, group)) ? 3 : 1;
    }

    static JsonObject member(JsonObject group, String customerId) {
        for (JsonElement e : members(group)) {
            if (s(e.getAsJsonObject(), "customerId").equals(customerId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The customer's group of the activity that still waits for members, or null. */
    private static JsonObject waiting(Shop shop, String activityId, String customerId) {
        for (JsonElement e : shop.where("groups", "groupActivityId", activityId)) {
            JsonObject group = e.getAsJsonObject();
            if (member(group, customerId) != null && status(shop, group) == 1) {
                return group;
            }
        }
        return null;
    }

    /** The running activity of the goods in the customer's store, or null. */
    private static JsonObject activityOf(Shop shop, String localItemId, JsonObject customer) {
        for (JsonElement e : shop.where("groupActivities", "localItemId", localItemId)) {
            if (inStore(e.getAsJsonObject(), customer) && !over(e.getAsJsonObject())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject item(Shop shop, JsonObject activity, JsonObject customer) {
        JsonObject g = goods(shop, activity);
        JsonObject o = new JsonObject();
        o.addProperty("localItemId", s(g, "localItemId"));
        o.addProperty("title", s(g, "title"));
        o.addProperty("picUrl", s(g, "picUrl"));
        o.addProperty("price", d(g, "salesPrice"));
        o.addProperty("itemStatus", stock(g) <= 0 ? 2 : 0);
        o.addProperty("storeId", s(customer, "storeId"));
        o.addProperty("num", "1");
        return o;
    }

    private static JsonArray items(Shop shop, JsonObject activity, JsonObject customer) {
        JsonArray a = new JsonArray();
        a.add(item(shop, activity, customer));
        return a;
    }

    // ---- the shop's group activities ----

    /** The running activities of the type (AdvertisementType 11 anyone, 40 new customers) in the
     * customer's store, but ExcludeGroupId; a store in none of them is refused with 001. */
    private static Object list(Call c) {
        JsonObject customer = c.customer();
        String type = "40".equals(c.str("AdvertisementType")) ? "2" : "1";
        JsonArray all = new JsonArray();
        boolean storeIn = false;
        for (JsonElement e : c.shop.where("groupActivities", "groupType", type)) {
            JsonObject a = e.getAsJsonObject();
            if (!inStore(a, customer) || over(a)) {
                continue;
            }
            storeIn = true;
            if (s(a, "groupActivityId").equals(c.str("ExcludeGroupId"))) {
                continue;
            }
            int joined = 0;
            for (JsonElement g : c.shop.where("groups", "groupActivityId", s(a, "groupActivityId"))) {
                joined += members(g.getAsJsonObject()).size();
            }
            JsonObject o = new JsonObject();
            o.addProperty("groupPrice", d(a, "groupPrice"));
            o.addProperty("groupNum", s(a, "groupNum"));
            o.addProperty("groupNumLabel", s(a, "groupNum") + "人团");
            o.addProperty("customerNumLabel", "已有" + joined + "人参团");
            o.add("itemList", items(c.shop, a, customer));
            all.add(o);
        }
        if (!storeIn) {
            throw new ShopServer.ApiError("您所在的门店暂时不参与该活动！");
        }
        JsonObject out = new JsonObject();
        out.add("groupActivityList", c.page(all));
        out.addProperty("total", String.valueOf(c.total));
        out.add("picUrlList", new JsonArray());
        return out;
    }

    // ---- a group ----

    /** By GroupDetailId (the customer's own place in a group) or GroupId; a customer who asks by
     * GroupId for a group they are in is answered 001 with their GroupDetailId. */
    private static Object detail(Call c) {
        String customerId = s(c.customer(), "customerId");
        JsonObject group = null;
        JsonObject me = null;
        if (!c.str("GroupDetailId").isEmpty()) {
            for (JsonElement e : c.shop.list("groups")) {
                for (JsonElement m : members(e.getAsJsonObject())) {
                    if (s(m.getAsJsonObject(), "groupDetailId").equals(c.str("GroupDetailId"))) {
                        group = e.getAsJsonObject();
                        me = member(group, customerId);
                    }
                }
            }
        } else {
            group = c.shop.find("groups", "groupId", c.str("GroupId"));
            if (group != null && member(group, customerId) != null) {
                ShopServer.ApiError e = new ShopServer.ApiError("你已参加该团");
                e.result = new JsonObject();
                e.result.getAsJsonObject().addProperty("groupDetailId", s(member(group, customerId), "groupDetailId"));
                throw e;
            }
        }
        if (group == null) {
            throw new ShopServer.ApiError("002", "拼团不存在");
        }
        JsonObject a = activity(c.shop, group);
        int status = status(c.shop, group);
        JsonArray members = members(group);
        JsonObject o = new JsonObject();
        o.addProperty("groupId", s(group, "groupId"));
        o.addProperty("groupDetailId", me == null ? "0" : s(me, "groupDetailId"));
        o.addProperty("headGroupDetailId", s(members.get(0).getAsJsonObject(), "groupDetailId"));
        o.addProperty("groupActivityId", s(a, "groupActivityId"));
        o.addProperty("groupType", (int) d(a, "groupType"));
        o.addProperty("groupPrice", d(a, "groupPrice"));
        o.addProperty("customerNumLabel", s(a, "groupNum") + "人团");
        o.addProperty("surplusNum", String.valueOf(Math.max(0, (int) d(a, "groupNum") - members.size())));
        o.addProperty("groupActivityStatus", over(a) ? 2 : 1);
        o.addProperty("groupStatus", String.valueOf(status));
        if (me != null) {
            o.addProperty("groupDetailStatus", "1");
            o.addProperty("orderId", s(me, "orderId"));
        }
        o.addProperty("customerRoleType", me == null ? 0 : me == members.get(0) ? 1 : 2);
        o.addProperty("endTime", s(group, "endTime"));
        o.addProperty("serverTime", time(System.currentTimeMillis()));
        o.addProperty("statusSubTitle", "2".equals(s(a, "groupType")) ? "新人团仅限新注册用户参团" : "");
        JsonArray bottom = new JsonArray();
        if (status == 1) {
            o.addProperty("statusTitle", "拼团中");
            o.addProperty("buttonText", me == null ? "立即参团" : "邀请好友参团");
            o.addProperty("buttonTextType", me == null ? 2 : 1);
            bottom.add(subTitle(me == null ? "更多拼团" : "分享给好友，邀请参团", me == null ? 2 : 1));
        } else if (status == 2) {
            o.addProperty("statusTitle", me == null ? "来晚了，该团已满员" : "拼团成功");
            o.addProperty("buttonText", me == null ? "我要开团" : "");
            o.addProperty("buttonTextType", 3);
            bottom.add(subTitle("更多拼团", 2));
            if (me != null) {
                bottom.add(subTitle("查看订单", 3));
            }
        } else {
            o.addProperty("statusTitle", "拼团失败，未在规定时间内成团");
            o.addProperty("buttonText", "更多拼团");
            o.addProperty("buttonTextType", 0);
        }
        o.add("bottomSubTitleList", bottom);
        JsonArray customers = new JsonArray();
        for (int i = 0; i < members.size(); i++) {
            JsonObject who = c.shop.find("customers", "customerId", s(members.get(i).getAsJsonObject(), "customerId"));
            JsonObject p = new JsonObject();
            p.addProperty("picUrl", Bargains.logo(who));
            p.addProperty("content", s(who, "userNick"));
            p.addProperty("isColonel", i == 0);
            customers.add(p);
        }
        o.add("groupCustomerList", customers);
        o.add("rollCustomerList", new JsonArray());
        o.add("itemList", items(c.shop, a, c.customer()));
        o.addProperty("groupDetailPosterUrl", "");
        return o;
    }

    private static JsonObject subTitle(String text, int type) {
        JsonObject o = new JsonObject();
        o.addProperty("bottomSubTitle", text);
        o.addProperty("bottomSubTitleType", type);
        return o;
    }

    /** My group-ons of a GroupStatus (0 all, 1 waiting, 2 done, 3 failed), newest first, with the
     * quantity of my order in each. */
    private static Object myList(Call c) {
        JsonObject customer = c.customer();
        String customerId = s(customer, "customerId");
        String wanted = c.str("GroupStatus");
        JsonArray all = new JsonArray();
        JsonArray groups = c.shop.list("groups");
        for (int i = groups.size() - 1; i >= 0; i--) {
            JsonObject group = groups.get(i).getAsJsonObject();
            JsonObject me = member(group, customerId);
            int status = status(c.shop, group);
            if (me == null || !(wanted.isEmpty() || "0".equals(wanted) || wanted.equals(String.valueOf(status)))) {
                continue;
            }
            JsonObject a = activity(c.shop, group);
            JsonObject store = c.shop.find("stores", "storeId", s(customer, "storeId"));
            JsonObject o = new JsonObject();
            o.addProperty("groupDetailId", s(me, "groupDetailId"));
            o.addProperty("groupDetailStatus", "1");
            o.addProperty("groupNum", s(a, "groupNum"));
            o.addProperty("groupPrice", money(d(a, "groupPrice")));
            o.addProperty("groupStatus", String.valueOf(status));
            o.addProperty("groupStautsLabel", status == 1 ? "待成团" : status == 2 ? "已成团" : "拼团失败");
            o.add("itemList", items(c.shop, a, customer));
            JsonObject order = c.shop.find("orders", "orderId", s(me, "orderId"));
            if (order != null) {
                o.getAsJsonArray("itemList").get(0).getAsJsonObject().addProperty("num", s(order.getAsJsonArray("items").get(0).getAsJsonObject(), "num"));
            }
            o.addProperty("orderId", s(me, "orderId"));
            o.addProperty("storeName", s(store, "storeName"));
            o.addProperty("tmallShopName", s(c.shop.settings(), "businessName"));
            all.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("groupList", c.page(all));
        out.addProperty("total", c.total);
        return out;
    }

    // ---- buying in a group ----

    /** The goods page of goods in a running activity: its price and size, the groups of others
     * that wait for members, and the customer's own waiting group. */
    private static void goodsPart(Call c, JsonObject d) {
        JsonObject customer = c.customerOrNull();
        JsonObject a = customer == null || !c.str("BargainId").isEmpty() ? null
                : activityOf(c.shop, s(d, "localItemId"), customer);
        if (a == null) {
            return;
        }
        String customerId = s(customer, "customerId");
        d.addProperty("groupActivityId", s(a, "groupActivityId"));
        d.addProperty("groupType", s(a, "groupType"));
        d.addProperty("groupPrice", money(d(a, "groupPrice")));
        d.addProperty("groupNum", s(a, "groupNum"));
        d.addProperty("groupLabel", s(a, "groupNum") + "人团");
        d.addProperty("groupEndTime", s(a, "endTime"));
        JsonArray open = new JsonArray();
        for (JsonElement e : c.shop.where("groups", "groupActivityId", s(a, "groupActivityId"))) {
            JsonObject group = e.getAsJsonObject();
            if (status(c.shop, group) == 1 && member(group, customerId) == null) {
                JsonObject head = members(group).get(0).getAsJsonObject();
                JsonObject g = new JsonObject();
                g.addProperty("groupId", s(group, "groupId"));
                g.addProperty("groupHeadDetailId", s(head, "groupDetailId"));
                g.addProperty("picUrl", Bargains.logo(c.shop.find("customers", "customerId", s(head, "customerId"))));
                g.addProperty("surplusNum", String.valueOf((int) d(a, "groupNum") - members(group).size()));
                g.addProperty("groupEndTime", s(group, "endTime"));
                open.add(g);
            }
        }
        d.add("groupList", open);
        JsonObject mine = waiting(c.shop, s(a, "groupActivityId"), customerId);
        d.addProperty("groupStauts", mine == null ? 0 : 1);
        if (mine != null) {
            d.addProperty("groupDetailId", s(member(mine, customerId), "groupDetailId"));
            d.addProperty("surplusNum", (int) d(a, "groupNum") - members(mine).size());
        }
    }

    /** The SKU dialog of goods in a running activity buys each SKU at the group price. */
    private static void skuPart(Call c, JsonObject sku) {
        JsonObject customer = c.customerOrNull();
        JsonObject a = customer == null || !c.str("BargainId").isEmpty() ? null
                : activityOf(c.shop, s(sku, "localItemId"), customer);
        if (a == null) {
            return;
        }
        String price = money(d(a, "groupPrice"));
        sku.addProperty("groupActivityId", s(a, "groupActivityId"));
        sku.addProperty("groupPrice", price);
        for (JsonElement e : sku.getAsJsonArray("itemInfoList")) {
            e.getAsJsonObject().addProperty("groupPrice", price);
        }
        for (JsonElement p : sku.getAsJsonArray("skuProps")) {
            for (JsonElement v : p.getAsJsonObject().getAsJsonArray("values")) {
                v.getAsJsonObject().addProperty("isGroupActivity", "1");
            }
        }
    }

    /** A group buy (GroupActivityId) while the customer's group of the activity still waits:
     * 005 with the order when it is not paid, else 008. */
    private static void checkBuy(Call c) {
        if (c.integer("GroupActivityId", 0) <= 0) {
            return;
        }
        JsonObject mine = waiting(c.shop, c.str("GroupActivityId"), s(c.customer(), "customerId"));
        if (mine == null) {
            return;
        }
        JsonObject order = c.shop.find("orders", "orderId", s(member(mine, s(c.customer(), "customerId")), "orderId"));
        if (order != null && "1".equals(s(order, "status"))) {
            ShopServer.ApiError e = new ShopServer.ApiError("005", "你的拼团订单还未支付");
            e.result = new JsonObject();
            e.result.getAsJsonObject().addProperty("orderId", s(order, "orderId"));
            e.result.getAsJsonObject().addProperty("orderNo", s(order, "orderNo"));
            throw e;
        }
        throw new ShopServer.ApiError("008", "拼团还未完成，请稍后再来");
    }

    /** The hosted check-out's submit of a group buy (form groupActivityId, and groupDetailId of
     * the colonel when joining): orders the goods at the group price and the customer starts a
     * group or joins that one, which is done when full. Other check-outs are the cart's. */
    private static Object submit(Call c, ShopServer.Method cart) {
        JsonObject a = c.shop.find("groupActivities", "groupActivityId", c.str("groupActivityId"));
        JsonObject checkout = c.shop.find("checkouts", "authToken", c.str("authToken"));
        if (a == null || checkout == null || !checkout.has("items")) {
            return cart.call(c);
        }
        String customerId = s(checkout, "customerId");
        if (over(a)) {
            throw new ShopServer.ApiError("拼团活动已结束");
        }
        JsonObject group = null;
        if (!c.str("groupDetailId").isEmpty()) {
            for (JsonElement e : c.shop.where("groups", "groupActivityId", s(a, "groupActivityId"))) {
                if (s(members(e.getAsJsonObject()).get(0).getAsJsonObject(), "groupDetailId").equals(c.str("groupDetailId"))) {
                    group = e.getAsJsonObject();
                }
            }
            if (group == null || status(c.shop, group) == 3) {
                throw new ShopServer.ApiError("该团已结束");
            }
            if (status(c.shop, group) == 2) {
                throw new ShopServer.ApiError("该团已满员");
            }
        }
        if (waiting(c.shop, s(a, "groupActivityId"), customerId) != null) {
            throw new ShopServer.ApiError("你已参加该活动的拼团，请等待成团");
        }
        JsonObject item = checkout.getAsJsonArray("items").get(0).getAsJsonObject();
        JsonObject g = goods(c.shop, a);
        if ((int) d(item, "num") > stock(g)) {
            throw new ShopServer.ApiError("商品库存不足");
        }
        JsonObject order = Bargains.order(c.shop, checkout, g, s(item, "skuId"), d(a, "groupPrice"), (int) d(item, "num"));
        c.shop.list("checkouts").remove(checkout);
        place(c.shop, a, group, order);
        return "/pay/payOrder?tradeId=" + s(order, "orderId") + "&tradeNo=" + s(order, "orderNo");
    }

    /** Puts the customer's order in the group, or in a new group of the activity (null) as its colonel. */
    private static void place(Shop shop, JsonObject a, JsonObject group, JsonObject order) {
        long now = System.currentTimeMillis();
        if (group == null) {
            group = new JsonObject();
            group.addProperty("groupId", shop.newId());
            group.addProperty("groupActivityId", s(a, "groupActivityId"));
            group.addProperty("endTime", time(Math.min(now + (long) d(a, "hours") * 3600000, Bargains.millis(s(a, "endTime")))));
            group.add("members", new JsonArray());
            shop.list("groups").add(group);
        }
        JsonObject m = new JsonObject();
        m.addProperty("groupDetailId", shop.newId());
        m.addProperty("customerId", s(order, "customerId"));
        m.addProperty("orderId", s(order, "orderId"));
        m.addProperty("time", time(now));
        members(group).add(m);
        order.addProperty("groupDetailId", s(m, "groupDetailId"));
    }

    // ---- paying a group order ----

    /** The group the order was last placed in (paying it after its group failed starts another), or null. */
    static JsonObject groupOf(Shop shop, JsonObject order) {
        JsonObject found = null;
        for (JsonElement g : shop.list("groups")) {
            for (JsonElement m : members(g.getAsJsonObject())) {
                found = s(m.getAsJsonObject(), "orderId").equals(s(order, "orderId")) ? g.getAsJsonObject() : found;
            }
        }
        return found;
    }

    /** A group order's standing when paid: 2 its activity is over, 1 its group failed while the
     * activity runs (paying it starts a new group, see reopen), else 0 (other orders too). */
    static int ended(Shop shop, JsonObject order) {
        JsonObject group = groupOf(shop, order);
        return group == null ? 0 : over(activity(shop, group)) ? 2 : status(shop, group) == 3 ? 1 : 0;
    }

    /** The order of a failed group starts a new group of its activity, the customer its colonel. */
    static void reopen(Shop shop, JsonObject order) {
        place(shop, activity(shop, groupOf(shop, order)), null, order);
    }
}
