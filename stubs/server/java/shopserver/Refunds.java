// Part of the shop-server stand-in (see ShopServer): after-sales of the orders. Refunds (collection
// "refunds": moneyId, orderId, status 3 waiting for the shop, 0/4-10 refunding, 1 refunded,
// 2 closed; reason, remark, amount, account) and returns (collection "returns": returnGoodsId,
// orderId, items, status 0 waiting for the shop, 1 agreed (the customer sends the goods back),
// 2 returned, 3 cancelled; pictures, express), the refund account, the pictures customers upload
// (collection "uploads") and the evaluation of bought goods (collection "evaluations", which the
// product page shows).
package shopserver;

import static shopserver.Orders.d;
import static shopserver.Orders.i;
import static shopserver.Orders.money;
import static shopserver.Orders.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Base64;

final class Refunds {
    private Refunds() {
    }

    static void register(ShopServer s) {
        s.on("EasySupport.GetReasonList", c -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : c.shop.where("refundReasons", "reasonType", c.str("ReasonType"))) {
                JsonObject r = new JsonObject();
                r.addProperty("reasonId", i(e.getAsJsonObject(), "reasonId"));
                r.addProperty("reasonRemark", s(e.getAsJsonObject(), "reasonRemark"));
                list.add(r);
            }
            JsonObject out = new JsonObject();
            out.add("refundResonList", list);
            return out;
        });
        s.on("EasySupport.SubmitApplyRefund", Refunds::applyRefund);
        s.on("EasySupport.GetRefundInfoByMoneyId", c -> orderList(refundBean(c.shop, refund(c, c.str("MoneyId")))));
        s.on("EasySupport.GetNewCustomerRefundAccount", Refunds::account);
        s.on("EasySupport.SubmitRefundAccountByMoneyId", c -> {
            JsonObject r = refund(c, c.str("MoneyId"));
            open(r);
            r.add("account", submittedAccount(c, true));
            return "";
        });
        s.on("EasySupport.SubmitRefundAccountByGoodsId", c -> {
            // the refund detail names the return by the money id of its refund
            JsonObject byRefund = c.shop.find("refunds", "moneyId", c.str("ReturnGoodsId"));
            JsonObject ret = ret(c, byRefund != null && byRefund.has("returnGoodsId")
                    ? s(byRefund, "returnGoodsId") : c.str("ReturnGoodsId"));
            if (i(ret, "status") > 1) {
                throw new ShopServer.ApiError("退货已结束，不能修改退款账户");
            }
            ret.add("account", submittedAccount(c, true));
            JsonObject r = c.shop.find("refunds", "moneyId", s(ret, "moneyId"));
            if (r != null) {
                open(r);
                r.add("account", ret.get("account"));
            }
            return "";
        });
        s.on("EasySupport.GetReturnGoodsListByOrderId", Refunds::returnable);
        s.on("EasySupport.GetGiftListByReturnGoods", Refunds::giftsBack);
        s.on("EasySupport.SubmitNewApplyReturnGoods", Refunds::applyReturn);
        s.on("EasySupport.SubmitApplyReturnGoods", Refunds::applyReturn);
        s.on("EasySupport.GetReturnGoodsInfoByGoodsId", c -> orderList(returnBean(c.shop, ret(c, c.str("GoodsId")))));
        s.on("EasySupport.GetExpressInfoByOrderId", c -> {
            JsonObject ret = ret(c, c.str("ReturnGoodsId"));
            JsonObject a = c.shop.settings().getAsJsonObject("returnAddress");
            JsonObject out = a.deepCopy();
            JsonObject x = ret.has("express") ? ret.getAsJsonObject("express") : new JsonObject();
            out.addProperty("expressName", s(x, "expressName"));
            out.addProperty("expressNo", s(x, "expressNo"));
            return out;
        });
        s.on("EasySupport.GetExpressNameList", c -> {
            JsonObject out = new JsonObject();
            out.add("expressList", c.shop.list("expressCompanies"));
            return out;
        });
        s.on("EasySupport.SubmitReturnGoodExpressInfo", Refunds::returnExpress);
        s.on("EasySupport.PostEasyPostImageTwoUrl", Refunds::upload);
        s.on("EasySupport.GetItemOrderEvaluationList", Refunds::evaluations);
        s.on("EasySupport.SubmitItemEvaluation", Refunds::evaluate);
    }

    private static JsonObject orderList(JsonObject bean) {
        JsonArray list = new JsonArray();
        list.add(bean);
        JsonObject out = new JsonObject();
        out.add("orderList", list);
        return out;
    }

    static String refundText(int status) {
        switch (status) {
            case 1: return "退款成功";
            case 2: return "已取消";
            case 3: return "等待商家确认";
            default: return "退款中";
        }
    }

    private static JsonObject reason(Shop shop, String id, int type, String message) {
        for (JsonElement e : shop.where("refundReasons", "reasonId", id)) {
            if (i(e.getAsJsonObject(), "reasonType") == type) {
                return e.getAsJsonObject();
            }
        }
        throw new ShopServer.ApiError(message);
    }

    private static JsonObject refund(Call c, String moneyId) {
        JsonObject r = c.shop.find("refunds", "moneyId", moneyId);
        if (r == null || !s(r, "customerId").equals(s(c.customer(), "customerId"))) {
            throw new ShopServer.ApiError("退款记录不存在");
        }
        return r;
    }

    private static JsonObject ret(Call c, String id) {
        JsonObject r = c.shop.find("returns", "returnGoodsId", id);
        if (r == null || !s(r, "customerId").equals(s(c.customer(), "customerId"))) {
            throw new ShopServer.ApiError("退货记录不存在");
        }
        return r;
    }

    /** A refund the shop has finished can no longer change. */
    private static void open(JsonObject r) {
        if (i(r, "status") == 1 || i(r, "status") == 2) {
            throw new ShopServer.ApiError("退款已" + (i(r, "status") == 1 ? "完成" : "关闭") + "，不能修改");
        }
    }

    /** Refund fields of an order bean. */
    static void refundFields(Shop shop, JsonObject b, JsonObject r) {
        JsonObject reason = shop.find("refundReasons", "reasonId", s(r, "reasonId"));
        b.addProperty("moneyId", s(r, "moneyId"));
        b.addProperty("refundStatus", s(r, "status"));
        b.addProperty("refundMoney", s(r, "amount"));
        b.addProperty("reasonId", i(r, "reasonId"));
        b.addProperty("refundReason", s(reason, "reasonRemark"));
        b.addProperty("refundRemark", s(r, "remark"));
        b.addProperty("applyTime", s(r, "applied"));
        b.addProperty("refundRejectReason", s(r, "rejectReason"));
    }

    /** A refund as its screens read it: the order it is of, with the refund's fields. */
    private static JsonObject refundBean(Shop shop, JsonObject r) {
        JsonObject o = shop.find("orders", "orderId", s(r, "orderId"));
        JsonObject b;
        if (o != null) {
            b = Orders.bean(shop, o);
        } else {
            JsonObject so = shop.get("storeOrders", "recordId", s(r, "storeRecordId"), "订单不存在");
            b = new JsonObject();
            b.addProperty("customerId", s(so, "customerId"));
            b.addProperty("storeName", s(Orders.store(shop, so), "storeName"));
            b.addProperty("status", "已完成");
            JsonArray list = new JsonArray();
            for (JsonElement e : Orders.items(so)) {
                list.add(Orders.goods(shop, so, e.getAsJsonObject()));
            }
            b.add("itemList", list);
        }
        refundFields(shop, b, r);
        JsonObject ret = shop.find("returns", "returnGoodsId", s(r, "returnGoodsId"));
        b.addProperty("goodsId", s(r, "returnGoodsId"));
        b.addProperty("returnGoodsStatus", ret == null ? "-1" : s(ret, "status"));
        return b;
    }

    /** A return as its screens read it: the order, with the returned goods and the return's
     * fields. */
    private static JsonObject returnBean(Shop shop, JsonObject ret) {
        JsonObject o = shop.find("orders", "orderId", s(ret, "orderId"));
        JsonObject b = Orders.bean(shop, o);
        JsonObject reason = shop.find("refundReasons", "reasonId", s(ret, "reasonId"));
        JsonArray list = new JsonArray();
        for (JsonElement e : ret.getAsJsonArray("items")) {
            JsonObject g = Orders.goods(shop, o, Orders.item(o, s(e.getAsJsonObject(), "itemOrderId")));
            g.addProperty("num", s(e.getAsJsonObject(), "num"));
            g.addProperty("returnNum", s(e.getAsJsonObject(), "num"));
            list.add(g);
        }
        b.add("itemList", list);
        b.addProperty("goodsId", s(ret, "returnGoodsId"));
        b.addProperty("returnGoodsStatus", s(ret, "status"));
        b.addProperty("backMoney", money(returnAmount(o, ret.getAsJsonArray("items"))));
        b.addProperty("integralNum", (int) returnAmount(o, ret.getAsJsonArray("items")));
        b.addProperty("backReason", s(reason, "reasonRemark"));
        b.addProperty("backRemark", s(ret, "remark"));
        b.add("picInfoList", ret.getAsJsonArray("pics"));
        b.addProperty("applyTime", s(ret, "applied"));
        b.addProperty("refundRejectReason", s(ret, "rejectReason"));
        b.addProperty("moneyId", s(ret, "moneyId"));
        JsonObject r = shop.find("refunds", "moneyId", s(ret, "moneyId"));
        b.addProperty("refundStatus", r == null ? "-1" : s(r, "status"));
        return b;
    }

    /** The returns (8) or refunds (9) of the customer, newest first, and how many are open. */
    static Object afterSales(Call c, int type) {
        String customerId = s(c.customer(), "customerId");
        JsonArray all = new JsonArray();
        int open = 0;
        JsonArray mine = c.shop.where(type == 8 ? "returns" : "refunds", "customerId", customerId);
        for (int k = mine.size() - 1; k >= 0; k--) {
            JsonObject r = mine.get(k).getAsJsonObject();
            if (type == 8) {
                all.add(returnBean(c.shop, r));
                open += i(r, "status") < 2 ? 1 : 0;
            } else if (r.has("orderId") && !r.has("returnGoodsId")) {
                all.add(refundBean(c.shop, r));
                open += i(r, "status") == 1 || i(r, "status") == 2 ? 0 : 1;
            }
        }
        JsonObject out = new JsonObject();
        out.add("orderList", c.page(all));
        out.addProperty("total", c.total);
        out.addProperty("returnOrRefundTotal", String.valueOf(open));
        return out;
    }

    // ---- refund accounts ----

    private static double returnAmount(JsonObject o, JsonArray items) {
        double sum = 0;
        for (JsonElement e : items) {
            JsonObject it = Orders.item(o, s(e.getAsJsonObject(), "itemOrderId"));
            sum += d(it, "price") * d(e.getAsJsonObject(), e.getAsJsonObject().has("itemNum") ? "itemNum" : "num");
        }
        return sum;
    }

    private static JsonObject saved(Shop shop, String customerId) {
        JsonObject a = shop.find("refundAccounts", "customerId", customerId);
        return a == null ? new JsonObject() : a;
    }

    /** How an amount paid for the order goes back: the wallet part to the wallet, the rest the way
     * it was paid (WeChat), or to the Alipay or bank account the customer gives. */
    private static JsonObject accountFor(Shop shop, String customerId, JsonObject o, double amount, JsonObject given) {
        double wallet = Math.min(d(o, "payWallet"), amount);
        double extra = amount - wallet;
        JsonObject a = new JsonObject();
        JsonObject known = given != null && given.has("accountType") ? given : saved(shop, customerId);
        for (String k : new String[]{"alipayAccount", "alipayRealName", "bankName", "bankCardNo", "bankRealName"}) {
            a.addProperty(k, s(known, k));
        }
        boolean back = "wechat".equals(s(o, "payChannel"));
        int type;
        if (extra <= 0) {
            type = 2;
        } else if (back) {
            type = wallet > 0 ? 6 : 7;
            a.addProperty("refundMethodTips", "退回原微信支付账户");
            a.addProperty("receiveAccountMoneyTips", "预计1-3个工作日到账");
        } else {
            boolean bank = i(known, "accountType") == 1 || i(known, "accountType") == 4;
            type = bank ? (wallet > 0 ? 4 : 1) : (wallet > 0 ? 3 : 0);
        }
        a.addProperty("accountType", String.valueOf(type));
        a.addProperty("refundMethod", back && extra > 0 ? "2" : "1");
        a.addProperty("accountAmount", money(wallet));
        a.addProperty("extraAmount", money(extra));
        a.addProperty("refundMoney", money(amount));
        a.addProperty("returnMoney", money(amount));
        if (wallet > 0) {
            a.addProperty("retundByAccountAmountTips", "退回至钱包余额");
        }
        return a;
    }

    /** The refund account of an order (0, with the goods of JsonItemInfo), a return (1), a refund
     * (2), or the customer's own (-1). */
    private static Object account(Call c) {
        String customerId = s(c.customer(), "customerId");
        switch (c.integer("OrderType", -1)) {
            case 0: {
                JsonObject o = Orders.order(c, c.str("TypeId"));
                JsonArray items = new JsonArray();
                if (!c.str("JsonItemInfo").isEmpty()) {
                    items = new JsonParser().parse(c.str("JsonItemInfo")).getAsJsonObject().getAsJsonArray("ItemInfo");
                }
                double amount = returnAmount(o, items);
                int pieces = 0;
                for (JsonElement e : items) {
                    pieces += i(e.getAsJsonObject(), "itemNum");
                }
                int all = 0;
                for (JsonElement e : Orders.items(o)) {
                    all += i(e.getAsJsonObject(), "num");
                }
                if (items.size() == 0 || Orders.status(o) == 3 && pieces >= all) {
                    amount = d(o, o.has("prePay") ? "prePay" : "payment");
                }
                JsonObject a = accountFor(c.shop, customerId, o, amount, null);
                JsonArray goods = new JsonArray();
                for (JsonElement e : items) {
                    JsonObject g = Orders.goods(c.shop, o, Orders.item(o, s(e.getAsJsonObject(), "itemOrderId")));
                    g.addProperty("num", s(e.getAsJsonObject(), "itemNum"));
                    g.addProperty("refundMoney", d(g, "productPrice") * d(g, "num"));
                    goods.add(g);
                }
                a.add("itemList", goods);
                return a;
            }
            case 1: {
                JsonObject ret = ret(c, c.str("TypeId"));
                JsonObject o = c.shop.find("orders", "orderId", s(ret, "orderId"));
                return accountFor(c.shop, customerId, o, returnAmount(o, ret.getAsJsonArray("items")),
                        ret.has("account") ? ret.getAsJsonObject("account") : null);
            }
            case 2: {
                JsonObject r = refund(c, c.str("TypeId"));
                JsonObject o = c.shop.find("orders", "orderId", s(r, "orderId"));
                JsonObject given = r.getAsJsonObject("account");
                if (o == null) {
                    JsonObject a = given.deepCopy();
                    a.addProperty("refundMethod", "1");
                    a.addProperty("accountAmount", s(r, "amount"));
                    a.addProperty("refundMoney", s(r, "amount"));
                    return a;
                }
                return accountFor(c.shop, customerId, o, d(r, "amount"), given);
            }
            default: {
                JsonObject a = saved(c.shop, customerId).deepCopy();
                a.remove("customerId");
                a.addProperty("refundMethod", "1");
                if (!a.has("accountType")) {
                    a.addProperty("accountType", "0");
                }
                return a;
            }
        }
    }

    /** The account the request gives (RefundAccountType 5: none), checked, and kept as the
     * customer's own when asked. */
    private static JsonObject submittedAccount(Call c, boolean keep) {
        int type = c.integer("RefundAccountType", 5);
        JsonObject a = new JsonObject();
        a.addProperty("accountType", String.valueOf(type));
        for (String k : new String[]{"AlipayAccount", "AlipayRealName", "BankName", "BankCardNo", "BankRealName"}) {
            a.addProperty(Character.toLowerCase(k.charAt(0)) + k.substring(1), c.str(k).trim());
        }
        if (type == 0 || type == 3) {
            if (s(a, "alipayAccount").isEmpty() || s(a, "alipayRealName").isEmpty()) {
                throw new ShopServer.ApiError("请填写支付宝账号及姓名");
            }
        } else if (type == 1 || type == 4) {
            if (s(a, "bankName").isEmpty() || s(a, "bankRealName").isEmpty()
                    || !s(a, "bankCardNo").replace(" ", "").matches("\\d{16,19}")) {
                throw new ShopServer.ApiError("请填写正确的银行卡信息");
            }
        }
        if (keep && type != 5) {
            String customerId = s(c.customer(), "customerId");
            JsonObject old = c.shop.find("refundAccounts", "customerId", customerId);
            if (old != null) {
                c.shop.list("refundAccounts").remove(old);
            }
            JsonObject kept = a.deepCopy();
            kept.addProperty("customerId", customerId);
            c.shop.list("refundAccounts").add(kept);
        }
        return a;
    }

    // ---- refunds ----

    /** RefundType 0 applies for the refund of a paid order not yet shipped, 1 revokes the
     * application, 2 changes it; both only while the shop has not answered. */
    private static Object applyRefund(Call c) {
        String type = c.str("RefundType");
        JsonObject o = Orders.order(c, c.str("OrderId"));
        JsonObject out = new JsonObject();
        if ("0".equals(type)) {
            JsonObject old = c.shop.find("refunds", "moneyId", s(o, "moneyId"));
            if (old != null && i(old, "status") != 2) {
                throw new ShopServer.ApiError("该订单已申请过退款");
            }
            if (Orders.status(o) != 3) {
                throw new ShopServer.ApiError("订单" + (Orders.status(o) == 5 ? "已发货，请申请退货" : "当前状态不能申请退款"));
            }
            reason(c.shop, c.str("ReasonId"), 1, "请选择退款原因");
            JsonObject r = new JsonObject();
            r.addProperty("moneyId", c.shop.newId());
            r.addProperty("orderId", s(o, "orderId"));
            r.addProperty("customerId", s(o, "customerId"));
            r.addProperty("status", 3);
            r.addProperty("reasonId", c.str("ReasonId"));
            r.addProperty("remark", c.str("ReasonRemark"));
            r.addProperty("amount", s(o, o.has("prePay") ? "prePay" : "payment"));
            r.addProperty("applied", Orders.now());
            r.add("account", submittedAccount(c, true));
            c.shop.list("refunds").add(r);
            o.addProperty("status", 4);
            o.addProperty("moneyId", s(r, "moneyId"));
            out.addProperty("moneyId", s(r, "moneyId"));
            out.addProperty("Msg", "申请提交成功，商家会尽快为您处理，请耐心等待~");
            return out;
        }
        JsonObject r = refund(c, c.str("MoneyId"));
        if (i(r, "status") != 3) {
            throw new ShopServer.ApiError("商家已处理该申请，不能" + ("1".equals(type) ? "撤销" : "修改"));
        }
        if ("1".equals(type)) {
            r.addProperty("status", 2);
            r.addProperty("rejectReason", "买家撤销申请");
            if (Orders.status(o) == 4) {
                o.addProperty("status", 3);
            }
            return null;
        }
        if (!"2".equals(type)) {
            throw new ShopServer.ApiError("退款类型错误");
        }
        reason(c.shop, c.str("ReasonId"), 1, "请选择退款原因");
        r.addProperty("reasonId", c.str("ReasonId"));
        r.addProperty("remark", c.str("ReasonRemark"));
        if (c.integer("RefundAccountType", 5) != 5) {
            r.add("account", submittedAccount(c, true));
        }
        out.addProperty("moneyId", s(r, "moneyId"));
        out.addProperty("Msg", "修改成功");
        return out;
    }

    // ---- returns ----

    /** The goods of a shipped order that can still go back, by package. */
    private static Object returnable(Call c) {
        JsonObject o = Orders.order(c, c.str("OrderId"));
        if (Orders.status(o) != 5) {
            throw new ShopServer.ApiError("该订单暂不能申请退货");
        }
        JsonArray packages = o.has("packages") ? o.getAsJsonArray("packages") : new JsonArray();
        JsonArray list = new JsonArray();
        int n = 0;
        for (JsonElement e : packages) {
            JsonObject p = e.getAsJsonObject();
            JsonObject out = new JsonObject();
            out.addProperty("packageId", s(p, "packageId"));
            out.addProperty("packageName", "包裹" + (++n) + "：" + s(p, "expressName") + " " + s(p, "expressNo"));
            JsonArray goods = new JsonArray();
            for (JsonElement id : p.getAsJsonArray("itemOrderIds")) {
                JsonObject it = Orders.item(o, id.getAsString());
                int left = i(it, "num") - Orders.returned(c.shop, id.getAsString());
                if (left > 0 && !it.has("gift")) {
                    JsonObject g = Orders.goods(c.shop, o, it);
                    g.addProperty("returnNum", String.valueOf(left));
                    g.addProperty("seletedNum", "0");
                    goods.add(g);
                }
            }
            out.add("itemList", goods);
            list.add(out);
        }
        JsonObject out = new JsonObject();
        out.add("returnGoodsPackageList", list);
        return out;
    }

    /** What goes back with the chosen goods (JsonItemInfo {"ItemInfo":[..]}): the gifts of the
     * order when all its paid goods go back, and the points they earned. */
    private static Object giftsBack(Call c) {
        JsonObject o = Orders.order(c, c.str("OrderId"));
        JsonArray chosen = new JsonParser().parse(c.need("JsonItemInfo", "请选择退货商品")).getAsJsonObject().getAsJsonArray("ItemInfo");
        boolean all = true;
        for (JsonElement e : Orders.items(o)) {
            JsonObject it = e.getAsJsonObject();
            int back = Orders.returned(c.shop, s(it, "itemOrderId"));
            for (JsonElement ch : chosen) {
                if (s(ch.getAsJsonObject(), "itemOrderId").equals(s(it, "itemOrderId"))) {
                    back += i(ch.getAsJsonObject(), "itemNum");
                }
            }
            all &= it.has("gift") || back >= i(it, "num");
        }
        JsonArray gifts = new JsonArray();
        for (JsonElement e : Orders.items(o)) {
            if (all && e.getAsJsonObject().has("gift")) {
                gifts.add(Orders.goods(c.shop, o, e.getAsJsonObject()));
            }
        }
        JsonObject out = new JsonObject();
        out.add("returnGiftItemList", gifts);
        out.add("returnCouponList", new JsonArray());
        out.addProperty("pointNum", String.valueOf((int) returnAmount(o, chosen)));
        return out;
    }

    /** ReturnType 0 applies for the return of goods of a shipped order (JsonItemInfo
     * {"packageList":[{"packageId","itemList":[{"itemOrderId","itemNum"}]}]}), 2 changes the
     * application ReturnGoodsId, 1 cancels it; both only while the shop has not answered. */
    private static Object applyReturn(Call c) {
        String type = c.str("ReturnType");
        JsonObject o = Orders.order(c, c.str("OrderId"));
        JsonObject ret;
        if ("0".equals(type)) {
            if (Orders.status(o) != 5) {
                throw new ShopServer.ApiError("该订单暂不能申请退货");
            }
            for (JsonElement e : c.shop.where("returns", "orderId", s(o, "orderId"))) {
                if (i(e.getAsJsonObject(), "status") == 0) {
                    throw new ShopServer.ApiError("该订单已有退货申请在处理中");
                }
            }
            ret = new JsonObject();
            ret.addProperty("returnGoodsId", c.shop.newId());
            ret.addProperty("orderId", s(o, "orderId"));
            ret.addProperty("customerId", s(o, "customerId"));
        } else {
            ret = ret(c, c.str("ReturnGoodsId"));
            if (i(ret, "status") != 0) {
                throw new ShopServer.ApiError("商家已处理该申请，不能" + ("1".equals(type) ? "取消" : "修改"));
            }
            if ("1".equals(type)) {
                ret.addProperty("status", 3);
                ret.addProperty("rejectReason", "买家取消退货");
                c.message = "已取消退货申请";
                return null;
            }
        }
        reason(c.shop, c.str("ReasonId"), 0, "请选择退货原因");
        JsonArray items = new JsonArray();
        for (JsonElement p : new JsonParser().parse(c.need("JsonItemInfo", "请选择退货商品")).getAsJsonObject().getAsJsonArray("packageList")) {
            for (JsonElement e : p.getAsJsonObject().getAsJsonArray("itemList")) {
                JsonObject it = Orders.item(o, s(e.getAsJsonObject(), "itemOrderId"));
                int num = i(e.getAsJsonObject(), "itemNum");
                int mine = "0".equals(type) ? 0 : numIn(ret, s(it, "itemOrderId"));
                if (it == null || num <= 0 || num > i(it, "num") - Orders.returned(c.shop, s(it, "itemOrderId")) + mine) {
                    throw new ShopServer.ApiError("退货数量超过可退数量");
                }
                JsonObject x = new JsonObject();
                x.addProperty("itemOrderId", s(it, "itemOrderId"));
                x.addProperty("num", num);
                items.add(x);
            }
        }
        if (items.size() == 0) {
            throw new ShopServer.ApiError("请选择退货商品");
        }
        ret.add("account", submittedAccount(c, true));
        ret.addProperty("status", 0);
        ret.addProperty("reasonId", c.str("ReasonId"));
        ret.addProperty("remark", c.str("ReasonRemark"));
        JsonArray pics = new JsonArray();
        for (String p : c.str("PicInfo").split(",")) {
            if (!p.trim().isEmpty()) {
                pics.add(p.trim());
            }
        }
        ret.add("pics", pics);
        ret.add("items", items);
        ret.addProperty("applied", Orders.now());
        if ("0".equals(type)) {
            c.shop.list("returns").add(ret);
            o.addProperty("goodsId", s(ret, "returnGoodsId"));
        }
        c.message = "0".equals(type) ? "申请提交成功，商家会尽快为您处理，请耐心等待~" : "修改成功";
        JsonObject out = new JsonObject();
        out.addProperty("goodsId", s(ret, "returnGoodsId"));
        return out;
    }

    private static int numIn(JsonObject ret, String itemOrderId) {
        for (JsonElement e : ret.getAsJsonArray("items")) {
            if (s(e.getAsJsonObject(), "itemOrderId").equals(itemOrderId)) {
                return i(e.getAsJsonObject(), "num");
            }
        }
        return 0;
    }

    /** The parcel the customer sends the goods back in, once the shop agreed to the return. */
    private static Object returnExpress(Call c) {
        JsonObject ret = ret(c, c.str("ReturnGoodsId"));
        if (i(ret, "status") != 1) {
            throw new ShopServer.ApiError(i(ret, "status") == 0 ? "商家同意退货后才能填写退货物流" : "退货已结束，不能修改物流");
        }
        String no = c.need("ExpressNo", "请填写快递单号！").trim();
        if (!no.matches("[A-Za-z0-9]{8,20}")) {
            throw new ShopServer.ApiError("快递单号格式不正确");
        }
        JsonObject x = new JsonObject();
        x.addProperty("expressId", c.str("ExpressId"));
        x.addProperty("expressName", c.need("ExpressName", "请选择快递！"));
        x.addProperty("expressNo", no);
        x.addProperty("remark", c.str("ExpressRemark"));
        ret.add("express", x);
        return "";
    }

    // ---- pictures ----

    /** Keeps the picture (ImageData, Base64; the app sends it without the customer's token) and
     * answers where it is served. */
    private static Object upload(Call c) {
        String data = c.need("ImageData", "图片数据为空");
        try {
            Base64.getMimeDecoder().decode(data);
        } catch (IllegalArgumentException e) {
            throw new ShopServer.ApiError("图片格式不正确");
        }
        JsonObject u = new JsonObject();
        u.addProperty("uploadId", c.shop.newId());
        u.addProperty("name", c.str("ImageName"));
        u.addProperty("data", data);
        c.shop.list("uploads").add(u);
        JsonObject out = new JsonObject();
        out.addProperty("all", c.shop.url + "/files/uploads/" + s(u, "uploadId") + ".jpg");
        return out;
    }

    // ---- evaluation ----

    private static JsonObject evaluation(Shop shop, String itemOrderId) {
        return shop.find("evaluations", "itemOrderId", itemOrderId);
    }

    /** Goods of the customer's completed orders not all returned: those still to evaluate (0) or
     * evaluated (1), newest first. */
    private static Object evaluations(Call c) {
        JsonObject set = c.shop.settings();
        JsonArray todo = new JsonArray();
        JsonArray done = new JsonArray();
        JsonArray mine = c.shop.where("orders", "customerId", s(c.customer(), "customerId"));
        for (int k = mine.size() - 1; k >= 0; k--) {
            JsonObject o = mine.get(k).getAsJsonObject();
            if (Orders.status(o) != 6) {
                continue;
            }
            for (JsonElement e : Orders.items(o)) {
                JsonObject it = e.getAsJsonObject();
                JsonObject ev = evaluation(c.shop, s(it, "itemOrderId"));
                if (ev == null && Orders.returned(c.shop, s(it, "itemOrderId")) >= i(it, "num")) {
                    continue;
                }
                JsonObject g = Orders.goods(c.shop, o, it);
                JsonObject b = new JsonObject();
                b.addProperty("itemOrderId", s(it, "itemOrderId"));
                b.addProperty("localItemId", s(it, "localItemId"));
                b.addProperty("title", s(g, "title"));
                b.addProperty("picPath", s(g, "picPath"));
                b.addProperty("sku", s(g, "productSKU"));
                b.addProperty("storeId", i(o, "storeId"));
                b.addProperty("pointNum", s(set, "commentPointNum"));
                b.addProperty("evaluationContent", s(ev, "evaluationContent"));
                (ev == null ? todo : done).add(b);
            }
        }
        JsonObject out = new JsonObject();
        out.add("itemOrderEvaluationList", c.page(c.integer("EvaluationType", 0) == 1 ? done : todo));
        out.addProperty("total", String.valueOf(c.total));
        out.addProperty("alreadyEvaluationItemNum", String.valueOf(done.size()));
        out.addProperty("isEnabledEvaluation", todo.size() > 0 ? "1" : "0");
        out.addProperty("commentPointNum", s(set, "commentPointNum"));
        out.addProperty("isOpenPicComment", s(set, "isOpenPicComment"));
        out.addProperty("picCommentPointNum", s(set, "picCommentPointNum"));
        return out;
    }

    /** Evaluates goods of a completed order once; the customer earns the evaluation's points,
     * more with pictures. */
    private static Object evaluate(Call c) {
        JsonObject customer = c.customer();
        String id = c.str("ItemOrderId");
        JsonObject order = null;
        for (JsonElement e : c.shop.where("orders", "customerId", s(customer, "customerId"))) {
            if (Orders.item(e.getAsJsonObject(), id) != null) {
                order = e.getAsJsonObject();
            }
        }
        if (order == null || Orders.status(order) != 6) {
            throw new ShopServer.ApiError("订单完成后才能评价");
        }
        if (evaluation(c.shop, id) != null) {
            throw new ShopServer.ApiError("该商品已评价");
        }
        String content = c.need("EvaluationContent", "请填写评价内容");
        if (content.length() > 500) {
            throw new ShopServer.ApiError("最多只能输入500个汉字");
        }
        JsonObject set = c.shop.settings();
        JsonArray pics = new JsonArray();
        for (String p : c.str("PicUrls").split(",")) {
            if (!p.trim().isEmpty()) {
                pics.add(p.trim());
            }
        }
        JsonObject ev = new JsonObject();
        ev.addProperty("evaluationId", c.shop.newId());
        ev.addProperty("itemOrderId", id);
        ev.addProperty("localItemId", s(Orders.item(order, id), "localItemId"));
        ev.addProperty("skuId", s(Orders.item(order, id), "skuId"));
        ev.addProperty("customerId", s(customer, "customerId"));
        ev.addProperty("evaluationContent", content);
        ev.add("picUrlList", pics);
        ev.addProperty("evaluationTime", Orders.now());
        c.shop.list("evaluations").add(ev);
        int points = i(set, "commentPointNum") + (pics.size() > 0 && i(set, "isOpenPicComment") == 1 ? i(set, "picCommentPointNum") : 0);
        customer.addProperty("point", i(customer, "point") + points);
        return "";
    }
}
