// Part of the shop-server stand-in (see ShopServer): the product page. Goods detail, SKUs with
// price and stock per SKU, add to cart (collection "carts": {customerId, cartId, localItemId, skuId,
// num, storeId, isChecked}), buy now (collection "checkouts", read by the hosted check-out),
// favourites ("favors"), the item's coupons ("customerCoupons" for those taken), promotions,
// evaluations, discount packages, points for sharing ("pointRecords") and short links; a goods' flash sale
// ("flashSales": localItemId, promotionId of a discount promotion), pre-sale ("preSales") and cross-border trade type.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

final class Detail {
    private Detail() {
    }

    static void register(ShopServer s) {
        s.on("EasySupport.GetUpdateItemDetail", Detail::detail);
        s.on("EasySupport.GetItemSkuInfo", Detail::skuInfo);
        s.on("EasySupport.SubmitAddShoppingCart", Detail::addCart);
        s.on("EasySupport.SubmitBuyItem", Detail::buyItem);
        s.on("EasySupport.SubmitNewCustomerFavor", Detail::favor);
        s.on("EasySupport.GetItemCouponList", Detail::coupons);
        s.on("EasySupport.SubmitItemCoupon", Detail::takeCoupon);
        s.on("EasySupport.GetItemPromotionTagInfo", Detail::promotions);
        s.on("EasySupport.GetItemEvaluationInfo", Detail::evaluationInfo);
        s.on("EasySupport.GetItemEvaluationList", Detail::evaluationList);
        s.on("EasySupport.GetItemPackageInfo", Detail::packageInfo);
        s.on("EasySupport.GetItemPackageList", Detail::packageList);
        s.on("EasySupport.GetPackageItemList", Detail::packageItems);
        s.on("EasySupport.SubmitBuyPackageItem", Detail::buyPackage);
        s.on("EasySupport.SubmitSendPointByShare", Detail::sharePoints);
        s.on("EasySupport.GetShortUrl", Detail::shortUrl);
    }

    /** Answers the goods page; an unknown item is status 003, which the page shows. */
    private static Object detail(Call c) {
        Shop shop = c.shop;
        JsonObject g = goods(c, c.str("ItemId"));
        String id = g.get("localItemId").getAsString();
        JsonObject d = new JsonObject();
        d.addProperty("localItemId", id);
        d.addProperty("itemType", 1);
        d.addProperty("title", text(g, "title"));
        d.addProperty("picUrl", text(g, "picUrl"));
        JsonObject ex = shop.find("itemDetails", "localItemId", id);
        d.add("picsPathList", ex != null && ex.has("pics") ? Found.urls(shop, ex.getAsJsonArray("pics")) : new JsonArray());
        d.addProperty("videoUrl", ex == null ? "" : Found.url(shop, text(ex, "videoUrl")));
        d.addProperty("marketPrice", ex == null ? "" : text(ex, "marketPrice"));
        d.addProperty("price", range(g, "salesPrice"));
        d.addProperty("memberPrice", range(g, "promotionPrice"));
        d.addProperty("levelName", text(shop.settings(), "memberPriceLabelName"));
        d.addProperty("storeCount", stock(g));
        d.addProperty("saleNum", text(g, "saleNum"));
        d.addProperty("itemTradeType", (int) number(g, "itemTradeType"));
        d.addProperty("itemTaxTips", text(g, "itemTaxTips"));
        sale(shop, g, d);
        JsonObject flash = flashSale(shop, id);
        d.addProperty("isShowPromotionTime", flash == null ? 0 : 1);
        d.addProperty("promotionId", flash == null ? "" : text(flash, "promotionId"));
        d.addProperty("promotionEndTime", flash == null ? "" : text(flash, "endTime"));
        JsonObject pre = shop.find("preSales", "localItemId", id);
        if (pre != null) {
            d.addProperty("preSaleStatus", now().compareTo(text(pre, "startTime")) < 0 ? 1 : now().compareTo(text(pre, "endTime")) <= 0 ? 2 : 3);
            d.addProperty("preSaleStartTime", text(pre, "startTime"));
            d.addProperty("preSaleEndTime", text(pre, "endTime"));
            d.addProperty("expectDeliverGoodsTime", text(pre, "expectDeliverGoodsTime"));
        }
        JsonObject cust = c.customerOrNull();
        d.addProperty("hasLike", cust != null && favor(shop, cust, id) != null ? 1 : 0);
        d.addProperty("businessId", text(shop.settings(), "businessId"));
        d.addProperty("businessName", text(shop.settings(), "businessName"));
        JsonObject brand = shop.find("brands", "brandId", text(g, "brandId"));
        if (brand != null) {
            d.addProperty("brandId", text(brand, "brandId"));
            d.addProperty("brandName", text(brand, "brandName"));
            d.addProperty("brandLogo", text(brand, "brandLogo"));
            d.addProperty("brandItemNum", String.valueOf(shop.where("goods", "brandId", text(brand, "brandId")).size()));
            JsonObject country = shop.find("countries", "countryId", text(brand, "countryId"));
            if (country != null) {
                d.addProperty("countryId", text(country, "countryId"));
                d.addProperty("country", text(country, "countryName"));
                d.addProperty("flagIconUrl", text(country, "flagUrl"));
            }
        }
        JsonObject supplier = shop.find("suppliers", "supplierId", text(g, "supplierId"));
        if (supplier != null) {
            d.addProperty("supplierId", text(supplier, "supplierId"));
            d.addProperty("supplierName", text(supplier, "supplierName"));
        }
        d.add("deliveryTypeList", deliveryTypes(shop, ex));
        d.add("itemLabelList", shop.where("itemLabels", "localItemId", id));
        d.add("itemServiceTipsList", shop.list("serviceTips"));
        d.addProperty("isShowPackageItem", packagesOf(shop, id).isEmpty() ? 0 : 1);
        d.addProperty("serverTime", now());
        return d;
    }

    /** The SKU dialog's data: one property whose values are the goods' SKUs, price and stock per SKU;
     * for cross-border goods the shop's customs limit of an order of several pieces. */
    private static Object skuInfo(Call c) {
        Shop shop = c.shop;
        JsonObject g = goods(c, c.str("ItemId"));
        String id = g.get("localItemId").getAsString();
        JsonObject cust = c.customerOrNull();
        String level = text(shop.settings(), "memberPriceLabelName");
        JsonObject r = new JsonObject();
        r.addProperty("localItemId", id);
        r.addProperty("title", text(g, "title"));
        r.addProperty("picUrl", text(g, "picUrl"));
        r.addProperty("price", range(g, "salesPrice"));
        r.addProperty("memberPrice", range(g, "promotionPrice"));
        r.addProperty("levelName", level);
        r.addProperty("storeCount", stock(g));
        r.addProperty("stockType", c.integer("StockType", 0));
        r.addProperty("regionCode", c.str("RegionCode"));
        r.addProperty("shoppingCartNum", cust == null ? 0 : inCart(shop, cust, id, null));
        sale(shop, g, r);
        if (r.get("isCrossBorderProduct").getAsInt() == 1) {
            r.addProperty("maxCrossBorderProductAmount", text(shop.settings(), "maxCrossBorderProductAmount"));
        }
        r.add("deliveryTypeList", deliveryTypes(shop, shop.find("itemDetails", "localItemId", id)));
        JsonArray skus = skus(g);
        JsonArray props = new JsonArray();
        JsonArray paths = new JsonArray();
        JsonArray infos = new JsonArray();
        if (skus.size() > 0) {
            JsonObject prop = new JsonObject();
            prop.addProperty("propId", "1");
            prop.addProperty("propName", "规格");
            JsonArray values = new JsonArray();
            for (JsonElement e : skus) {
                JsonObject k = e.getAsJsonObject();
                String skuId = text(k, "skuId");
                JsonObject v = new JsonObject();
                v.addProperty("valueId", skuId);
                v.addProperty("name", text(k, "skuName"));
                v.addProperty("storeCount", String.valueOf(k.get("stockNum").getAsInt()));
                values.add(v);
                JsonObject path = new JsonObject();
                path.addProperty("skuId", skuId);
                path.addProperty("skuPropsGroup", "1:" + skuId);
                paths.add(path);
                JsonObject info = new JsonObject();
                info.addProperty("skuId", skuId);
                info.addProperty("valueName", text(k, "skuName"));
                info.addProperty("price", price(g, k, "salesPrice"));
                info.addProperty("memberPrice", price(g, k, "promotionPrice"));
                info.addProperty("levelName", level);
                info.addProperty("quantity", String.valueOf(k.get("stockNum").getAsInt()));
                info.addProperty("shoppingCartNum", String.valueOf(cust == null ? 0 : inCart(shop, cust, id, skuId)));
                infos.add(info);
            }
            prop.add("values", values);
            props.add(prop);
        }
        r.add("skuProps", props);
        r.add("ppathIdMap", paths);
        r.add("itemInfoList", infos);
        return r;
    }

    /** Adds the chosen SKU to the customer's cart in the shop's state; refuses more than its stock.
     * A cart promotion the add names (PromotionId, PromotionType), that the goods take part in,
     * becomes the line's promotion. */
    private static Object addCart(Call c) {
        JsonObject cust = c.customer();
        JsonObject g = goods(c, c.str("ItemId"));
        String id = g.get("localItemId").getAsString();
        int count = c.integer("ItemCount", 0);
        if (count <= 0) {
            throw new ShopServer.ApiError("请选择购买数量");
        }
        String skuId = skuOf(c, g);
        String storeId = storeOf(c, cust);
        JsonObject line = null;
        for (JsonElement e : c.shop.list("carts")) {
            JsonObject o = e.getAsJsonObject();
            if (same(o, "customerId", cust) && text(o, "localItemId").equals(id) && text(o, "skuId").equals(skuId)
                    && text(o, "storeId").equals(storeId)) {
                line = o;
            }
        }
        int had = line == null ? 0 : line.get("num").getAsInt();
        int stock = stockOf(g, skuId);
        if (had + count > stock) {
            throw new ShopServer.ApiError(had == 0 ? shortage(stock)
                    : String.format(Locale.ROOT, "库存不足，购物车已有%d件，最多还可加入%d件", had, Math.max(0, stock - had)));
        }
        if (line == null) {
            line = new JsonObject();
            line.add("customerId", cust.get("customerId"));
            line.addProperty("cartId", c.shop.newId());
            line.addProperty("localItemId", id);
            line.addProperty("skuId", skuId);
            line.addProperty("num", 0);
            line.addProperty("storeId", storeId);
            c.shop.list("carts").add(line);
        }
        line.addProperty("num", had + count);
        line.addProperty("isChecked", 1);
        JsonObject promotion = c.shop.find("cartPromotions", "promotionId", c.str("PromotionId"));
        if (promotion != null && text(promotion, "promotionType").equals(c.str("PromotionType"))
                && promotion.getAsJsonArray("localItemIds").contains(g.get("localItemId"))) {
            line.addProperty("promotionId", text(promotion, "promotionId"));
        }
        return line;
    }

    /** Checks the purchase against stock and answers the check-out params (storeId, authToken). */
    private static Object buyItem(Call c) {
        JsonObject cust = c.customer();
        JsonObject g = goods(c, c.str("ItemId"));
        int count = c.integer("ItemCount", 0);
        if (count <= 0) {
            throw new ShopServer.ApiError("请选择购买数量");
        }
        String skuId = skuOf(c, g);
        int stock = stockOf(g, skuId);
        if (count > stock) {
            throw new ShopServer.ApiError(shortage(stock));
        }
        JsonObject item = new JsonObject();
        item.addProperty("localItemId", g.get("localItemId").getAsString());
        item.addProperty("skuId", skuId);
        item.addProperty("num", count);
        JsonArray items = new JsonArray();
        items.add(item);
        JsonObject checkout = checkout(c, cust, items);
        checkout.addProperty("liveId", c.str("LiveId"));
        checkout.addProperty("groupActivityId", c.str("GroupActivityId"));
        JsonObject r = new JsonObject();
        r.addProperty("storeId", text(checkout, "storeId"));
        r.addProperty("authToken", text(checkout, "authToken"));
        return r;
    }

    /** FavorType 1 favours the goods for the customer, 0 takes the favour back. */
    private static Object favor(Call c) {
        JsonObject cust = c.customer();
        String id = goods(c, c.str("FavorTypeId")).get("localItemId").getAsString();
        JsonObject had = favor(c.shop, cust, id);
        if (c.integer("FavorType", 0) == 1 && had == null) {
            JsonObject f = new JsonObject();
            f.addProperty("favorId", c.shop.newId());
            f.add("customerId", cust.get("customerId"));
            f.addProperty("itemType", c.integer("ItemType", 1));
            f.addProperty("localItemId", id);
            f.addProperty("favorTime", now());
            c.shop.list("favors").add(f);
        } else if (c.integer("FavorType", 0) == 0 && had != null) {
            c.shop.list("favors").remove(had);
        }
        return new JsonObject();
    }

    /** The coupons of the item: usable ones, and those it cannot use (threshold above its price, or none left). */
    private static Object coupons(Call c) {
        Shop shop = c.shop;
        JsonObject g = goods(c, c.str("ItemId"));
        String id = g.get("localItemId").getAsString();
        JsonObject cust = c.customerOrNull();
        double price = lowest(g, "promotionPrice");
        JsonArray available = new JsonArray();
        JsonArray unavailable = new JsonArray();
        for (JsonElement e : shop.list("coupons")) {
            JsonObject k = e.getAsJsonObject();
            if (!appliesTo(k, id) || !onItemPage(k)) {
                continue;
            }
            String couponId = text(k, "couponId");
            boolean taken = cust != null && customerCoupon(shop, cust, couponId) != null;
            JsonObject b = new JsonObject();
            b.addProperty("recordId", couponId);
            for (String key : new String[]{"title", "subTitle", "startTime", "endTime", "useCouponTerminalTips"}) {
                b.addProperty(key, text(k, key));
            }
            b.addProperty("couponType", k.get("couponType").getAsInt());
            b.addProperty("couponValue", k.get("couponValue").getAsDouble());
            b.addProperty("couponValueStr", money(k.get("couponValue").getAsDouble()));
            b.addProperty("isRecive", taken ? "1" : "0");
            double full = k.get("fullAmount").getAsDouble();
            if (!taken && shop.where("customerCoupons", "couponId", couponId).size() >= k.get("total").getAsInt()) {
                b.addProperty("useRangeTips", "优惠券已领完");
                unavailable.add(b);
            } else if (price < full) {
                b.addProperty("useRangeTips", "本商品金额未满" + money(full) + "元，不可单独使用");
                unavailable.add(b);
            } else {
                available.add(b);
            }
        }
        JsonObject r = new JsonObject();
        r.add("availableCouponList", available);
        r.add("inAvailableCouponList", unavailable);
        return r;
    }

    /** The customer takes a coupon: once each, while any are left. */
    private static Object takeCoupon(Call c) {
        JsonObject cust = c.customer();
        JsonObject k = c.shop.get("coupons", "couponId", c.str("CouponId"), "优惠券不存在");
        String couponId = text(k, "couponId");
        if (!onItemPage(k)) {
            throw new ShopServer.ApiError("该券不可领取");
        }
        if (customerCoupon(c.shop, cust, couponId) != null) {
            throw new ShopServer.ApiError("您已领取过该优惠券");
        }
        if (c.shop.where("customerCoupons", "couponId", couponId).size() >= k.get("total").getAsInt()) {
            throw new ShopServer.ApiError("优惠券已领完");
        }
        JsonObject r = new JsonObject();
        r.addProperty("recordId", c.shop.newId());
        r.addProperty("couponId", couponId);
        r.add("customerId", cust.get("customerId"));
        r.addProperty("status", 0);
        r.addProperty("receiveTime", now());
        c.shop.list("customerCoupons").add(r);
        return r;
    }

    private static Object promotions(Call c) {
        String id = goods(c, c.str("ItemId")).get("localItemId").getAsString();
        JsonArray tags = new JsonArray();
        for (JsonElement e : c.shop.list("promotions")) {
            JsonObject p = e.getAsJsonObject();
            if (appliesTo(p, id)) {
                JsonObject t = p.deepCopy();
                t.remove("localItemIds");
                t.add("promotionDiscountList", new JsonArray());
                tags.add(t);
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("freeShippingMemo", text(c.shop.settings(), "freeShippingMemo"));
        r.add("promotionTagList", tags);
        return r;
    }

    /** The page's evaluation block: the total and the newest evaluations. */
    private static Object evaluationInfo(Call c) {
        List<JsonObject> all = evaluations(c.shop, c.str("ItemId"), false);
        JsonArray list = new JsonArray();
        for (int i = 0; i < Math.min(2, all.size()); i++) {
            list.add(all.get(i));
        }
        JsonObject r = new JsonObject();
        r.addProperty("evaluationTotal", all.size());
        r.add("evaluationList", list);
        r.addProperty("evaluationTips", all.isEmpty() ? "暂无评价，购买后快来评价吧~" : "");
        return r;
    }

    /** A page of the evaluations; EvaluationType 1 keeps those with pictures. */
    private static Object evaluationList(Call c) {
        List<JsonObject> all = evaluations(c.shop, c.str("LocalItemId"), false);
        List<JsonObject> pics = evaluations(c.shop, c.str("LocalItemId"), true);
        JsonArray chosen = new JsonArray();
        for (JsonObject o : "1".equals(c.str("EvaluationType")) ? pics : all) {
            chosen.add(o);
        }
        JsonObject r = new JsonObject();
        r.add("evaluationList", c.page(chosen));
        r.addProperty("evaluationTotal", chosen.size());
        r.addProperty("picEvaluationTotal", pics.size());
        return r;
    }

    /** The package block of the page: how many packages hold the item, and the first one's goods. */
    private static Object packageInfo(Call c) {
        List<JsonObject> packages = packagesOf(c.shop, c.str("ItemId"));
        JsonObject r = new JsonObject();
        r.addProperty("packageNum", packages.size());
        JsonArray goods = new JsonArray();
        if (!packages.isEmpty()) {
            double sum = 0;
            for (JsonElement e : packages.get(0).getAsJsonArray("items")) {
                JsonObject g = c.shop.find("goods", "localItemId", text(e.getAsJsonObject(), "localItemId"));
                JsonObject b = new JsonObject();
                b.addProperty("localItemId", text(g, "localItemId"));
                b.addProperty("title", text(g, "title"));
                b.addProperty("picUrl", text(g, "picUrl"));
                goods.add(b);
                sum += lowest(g, "promotionPrice") * e.getAsJsonObject().get("itemNum").getAsInt();
            }
            r.addProperty("saveAmount", money(Math.max(0, sum - number(packages.get(0), "packagePrice"))));
        }
        r.add("packageItemList", goods);
        return r;
    }

    private static Object packageList(Call c) {
        JsonArray list = new JsonArray();
        for (JsonObject p : packagesOf(c.shop, c.str("ItemId"))) {
            JsonObject t = new JsonObject();
            t.addProperty("packageId", text(p, "packageId"));
            t.addProperty("packageName", text(p, "packageName"));
            list.add(t);
        }
        JsonObject r = new JsonObject();
        r.add("packageList", list);
        return r;
    }

    /** A package for a count and the SKUs chosen so far: its goods, stock per chosen SKU, total and saving. */
    private static Object packageItems(Call c) {
        JsonObject p = c.shop.get("packages", "packageId", c.str("PackageId"), "该套餐不存在或已失效");
        int num = Math.max(1, c.integer("PackageNum", 1));
        JsonObject chosen = chosenSkus(c);
        JsonArray items = new JsonArray();
        int max = Integer.MAX_VALUE;
        double sum = 0;
        for (JsonElement e : p.getAsJsonArray("items")) {
            JsonObject g = c.shop.find("goods", "localItemId", text(e.getAsJsonObject(), "localItemId"));
            int itemNum = e.getAsJsonObject().get("itemNum").getAsInt();
            String id = text(g, "localItemId");
            JsonObject sku = skuOf(g, text(chosen, id));
            JsonObject b = new JsonObject();
            b.addProperty("localItemId", id);
            b.addProperty("title", text(g, "title"));
            b.addProperty("picUrl", text(g, "picUrl"));
            b.addProperty("itemNum", itemNum);
            b.addProperty("isHasSku", skus(g).size() > 0 ? 1 : 0);
            b.addProperty("skuId", skus(g).size() == 0 ? "0" : sku == null ? "" : text(sku, "skuId"));
            b.addProperty("skuInfo", sku == null ? "" : "规格:" + text(sku, "skuName"));
            double price = sku == null ? lowest(g, "promotionPrice") : Double.parseDouble(price(g, sku, "promotionPrice"));
            b.addProperty("price", money(price));
            int stock = sku == null ? stock(g) : sku.get("stockNum").getAsInt();
            b.addProperty("storeCount", stock);
            items.add(b);
            max = Math.min(max, stock / itemNum);
            sum += price * itemNum;
        }
        double packagePrice = number(p, "packagePrice");
        JsonObject r = new JsonObject();
        r.addProperty("packageId", text(p, "packageId"));
        r.addProperty("packageName", text(p, "packageName"));
        r.addProperty("businessId", text(c.shop.settings(), "businessId"));
        r.addProperty("maxPackageNum", String.valueOf(max));
        r.addProperty("totalAmount", money(packagePrice * num));
        r.addProperty("saveAmount", money(Math.max(0, sum - packagePrice) * num));
        r.add("packageItemList", items);
        return r;
    }

    /** Buying a package: every item needs a SKU chosen and stock for the count; answers the check-out. */
    private static Object buyPackage(Call c) {
        JsonObject cust = c.customer();
        JsonObject p = c.shop.get("packages", "packageId", c.str("PackageId"), "该套餐不存在或已失效");
        int num = c.integer("PackageNum", 0);
        if (num <= 0) {
            throw new ShopServer.ApiError("请选择购买数量");
        }
        JsonObject chosen = chosenSkus(c);
        JsonArray items = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("items")) {
            JsonObject g = c.shop.find("goods", "localItemId", text(e.getAsJsonObject(), "localItemId"));
            String id = text(g, "localItemId");
            String skuId = skus(g).size() == 0 ? "0" : text(chosen, id);
            if (skus(g).size() > 0 && skuOf(g, skuId) == null) {
                throw new ShopServer.ApiError("请选择商品属性~");
            }
            int need = e.getAsJsonObject().get("itemNum").getAsInt() * num;
            if (need > stockOf(g, skuId)) {
                throw new ShopServer.ApiError(text(g, "title") + shortage(stockOf(g, skuId)));
            }
            JsonObject item = new JsonObject();
            item.addProperty("localItemId", id);
            item.addProperty("skuId", skuId);
            item.addProperty("num", need);
            items.add(item);
        }
        JsonObject checkout = checkout(c, cust, items);
        checkout.addProperty("packageId", text(p, "packageId"));
        checkout.addProperty("packageNum", num);
        JsonObject r = new JsonObject();
        r.addProperty("storeId", text(checkout, "storeId"));
        r.addProperty("authToken", text(checkout, "authToken"));
        return r;
    }

    /** Points for a completed share, as the settings give them, up to the day's maximum; integralNum 0 when none. */
    private static Object sharePoints(Call c) {
        JsonObject cust = c.customer();
        JsonObject settings = c.shop.settings();
        String kind = c.integer("ShareType", 0) == 1 ? "Item" : "Article";
        String reason = "分享" + kind + ":" + c.str("ShareTypeId");
        String today = now().substring(0, 10);
        int got = 0;
        boolean again = false;
        for (JsonElement e : c.shop.list("pointRecords")) {
            JsonObject o = e.getAsJsonObject();
            if (same(o, "customerId", cust) && text(o, "time").startsWith(today) && text(o, "reason").startsWith("分享" + kind)) {
                got += o.get("point").getAsInt();
                again |= text(o, "reason").equals(reason);
            }
        }
        int give = 0;
        if (settings.has("isOpenShare" + kind + "SendIntegral") && settings.get("isOpenShare" + kind + "SendIntegral").getAsBoolean() && !again) {
            give = Math.max(0, Math.min(settings.get("share" + kind + "IntegralNum").getAsInt(),
                    settings.get("max" + kind + "IntegralNum").getAsInt() - got));
        }
        if (give > 0) {
            cust.addProperty("point", cust.get("point").getAsInt() + give);
            JsonObject rec = new JsonObject();
            rec.addProperty("recordId", c.shop.newId());
            rec.add("customerId", cust.get("customerId"));
            rec.addProperty("point", give);
            rec.addProperty("reason", reason);
            rec.addProperty("time", now());
            c.shop.list("pointRecords").add(rec);
        }
        JsonObject r = new JsonObject();
        r.addProperty("integralNum", give);
        return r;
    }

    /** A short link on the same site that stands for the long one ("shortUrls": code -> originalUrl). */
    private static Object shortUrl(Call c) {
        String url = c.need("OriginalUrl", "链接不能为空");
        JsonObject link = c.shop.find("shortUrls", "originalUrl", url);
        if (link == null) {
            link = new JsonObject();
            link.addProperty("code", Integer.toString(c.shop.list("shortUrls").size() + 1, 36));
            link.addProperty("originalUrl", url);
            c.shop.list("shortUrls").add(link);
        }
        int slash = url.indexOf('/', url.indexOf("://") + 3);
        JsonObject r = new JsonObject();
        r.addProperty("shortUrl", (slash < 0 ? url : url.substring(0, slash)) + "/s/" + text(link, "code"));
        return r;
    }

    private static JsonObject goods(Call c, String id) {
        JsonObject g = c.shop.find("goods", "localItemId", id);
        if (g == null) {
            throw new ShopServer.ApiError("003", "该商品不存在或已下架");
        }
        return g;
    }

    private static JsonArray skus(JsonObject g) {
        return g.has("skus") ? g.getAsJsonArray("skus") : new JsonArray();
    }

    private static JsonObject skuOf(JsonObject g, String skuId) {
        for (JsonElement e : skus(g)) {
            if (text(e.getAsJsonObject(), "skuId").equals(skuId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The SkuId of the request: "" for goods without SKUs, else one of the goods' SKUs. */
    static String skuOf(Call c, JsonObject g) {
        if (skus(g).size() == 0) {
            return "";
        }
        if (skuOf(g, c.str("SkuId")) == null) {
            throw new ShopServer.ApiError("请选择商品规格");
        }
        return c.str("SkuId");
    }

    /** Stock of the goods: the sum over its SKUs, or its own when it has none. */
    private static int stock(JsonObject g) {
        if (skus(g).size() == 0) {
            return g.get("stockNum").getAsInt();
        }
        int n = 0;
        for (JsonElement e : skus(g)) {
            n += e.getAsJsonObject().get("stockNum").getAsInt();
        }
        return n;
    }

    static int stockOf(JsonObject g, String skuId) {
        JsonObject sku = skuOf(g, skuId);
        return sku == null ? g.get("stockNum").getAsInt() : sku.get("stockNum").getAsInt();
    }

    private static String shortage(int stock) {
        return stock <= 0 ? "该商品已售罄" : "库存不足，仅剩" + stock + "件";
    }

    /** A SKU's own price, or the goods' when the SKU has none. */
    private static String price(JsonObject g, JsonObject sku, String key) {
        return sku.has(key) ? text(sku, key) : text(g, key);
    }

    private static double lowest(JsonObject g, String key) {
        double low = skus(g).size() == 0 ? number(g, key) : Double.MAX_VALUE;
        for (JsonElement e : skus(g)) {
            low = Math.min(low, Double.parseDouble(price(g, e.getAsJsonObject(), key)));
        }
        return low;
    }

    /** The price over the SKUs, as "low~high" when they differ. */
    private static String range(JsonObject g, String key) {
        double low = lowest(g, key);
        double high = low;
        for (JsonElement e : skus(g)) {
            high = Math.max(high, Double.parseDouble(price(g, e.getAsJsonObject(), key)));
        }
        return low == high ? money(low) : money(low) + "~" + money(high);
    }

    /** The goods' flash sale: the discount promotion a "flashSales" record puts it in, while that runs; or null. */
    private static JsonObject flashSale(Shop shop, String id) {
        JsonObject flash = shop.find("flashSales", "localItemId", id);
        JsonObject p = flash == null ? null : shop.find("discountPromotions", "promotionId", text(flash, "promotionId"));
        return p != null && now().compareTo(text(p, "startTime")) >= 0 && now().compareTo(text(p, "endTime")) < 0 ? p : null;
    }

    /** What the goods page and the SKU dialog read of the goods' sale: flash sale, pre-sale ("preSales"), cross-border (a trade type). */
    private static void sale(Shop shop, JsonObject g, JsonObject out) {
        String id = text(g, "localItemId");
        out.addProperty("isPromotion", flashSale(shop, id) == null ? 0 : 1);
        out.addProperty("isPreSale", shop.find("preSales", "localItemId", id) == null ? 0 : 1);
        out.addProperty("isCrossBorderProduct", number(g, "itemTradeType") == 0 ? 0 : 1);
    }

    private static JsonArray deliveryTypes(Shop shop, JsonObject ex) {
        JsonArray out = new JsonArray();
        for (JsonElement e : shop.list("deliveryTypes")) {
            JsonObject t = e.getAsJsonObject();
            if (ex == null || !ex.has("deliveryTypeIds") || ex.getAsJsonArray("deliveryTypeIds").contains(t.get("deliveryTypeId"))) {
                out.add(t);
            }
        }
        return out;
    }

    private static int inCart(Shop shop, JsonObject cust, String itemId, String skuId) {
        int n = 0;
        for (JsonElement e : shop.list("carts")) {
            JsonObject o = e.getAsJsonObject();
            if (same(o, "customerId", cust) && text(o, "localItemId").equals(itemId) && (skuId == null || text(o, "skuId").equals(skuId))) {
                n += o.get("num").getAsInt();
            }
        }
        return n;
    }

    private static JsonObject checkout(Call c, JsonObject cust, JsonArray items) {
        JsonObject o = new JsonObject();
        o.addProperty("authToken", UUID.randomUUID().toString().replace("-", ""));
        o.add("customerId", cust.get("customerId"));
        o.addProperty("storeId", storeOf(c, cust));
        o.add("items", items);
        o.addProperty("time", now());
        c.shop.list("checkouts").add(o);
        return o;
    }

    private static String storeOf(Call c, JsonObject cust) {
        String storeId = c.str("StoreId");
        return storeId.isEmpty() || "0".equals(storeId) ? text(cust, "storeId") : storeId;
    }

    private static JsonObject favor(Shop shop, JsonObject cust, String id) {
        for (JsonElement e : shop.list("favors")) {
            JsonObject o = e.getAsJsonObject();
            if (same(o, "customerId", cust) && text(o, "localItemId").equals(id)) {
                return o;
            }
        }
        return null;
    }

    private static JsonObject customerCoupon(Shop shop, JsonObject cust, String couponId) {
        for (JsonElement e : shop.where("customerCoupons", "couponId", couponId)) {
            if (same(e.getAsJsonObject(), "customerId", cust)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Coupons given otherwise (level gifts, points, guide welfare) are marked offeredOnItemPage false. */
    private static boolean onItemPage(JsonObject coupon) {
        return !coupon.has("offeredOnItemPage") || coupon.get("offeredOnItemPage").getAsBoolean();
    }

    /** A record naming goods in localItemIds applies to those; an empty list applies to all. */
    private static boolean appliesTo(JsonObject o, String id) {
        JsonArray ids = o.getAsJsonArray("localItemIds");
        for (JsonElement e : ids) {
            if (e.getAsString().equals(id)) {
                return true;
            }
        }
        return ids.size() == 0;
    }

    private static List<JsonObject> packagesOf(Shop shop, String id) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : shop.list("packages")) {
            for (JsonElement i : e.getAsJsonObject().getAsJsonArray("items")) {
                if (text(i.getAsJsonObject(), "localItemId").equals(id)) {
                    out.add(e.getAsJsonObject());
                    break;
                }
            }
        }
        return out;
    }

    /** JsonPackageItemInfo {"itemInfo":[{itemId, skuId}]} as itemId -> skuId. */
    private static JsonObject chosenSkus(Call c) {
        JsonObject out = new JsonObject();
        String json = c.str("JsonPackageItemInfo");
        JsonObject info = json.trim().isEmpty() ? new JsonObject() : ShopServer.parse(json);
        if (info.has("itemInfo")) {
            for (JsonElement e : info.getAsJsonArray("itemInfo")) {
                out.addProperty(text(e.getAsJsonObject(), "itemId"), text(e.getAsJsonObject(), "skuId"));
            }
        }
        return out;
    }

    /** The item's evaluations, newest first, as the app reads them (customer, SKU name). */
    private static List<JsonObject> evaluations(Shop shop, String itemId, boolean withPictures) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject g = shop.find("goods", "localItemId", itemId);
        for (JsonElement e : shop.where("evaluations", "localItemId", itemId)) {
            JsonObject v = e.getAsJsonObject();
            if (withPictures && v.getAsJsonArray("picUrlList").size() == 0) {
                continue;
            }
            JsonObject b = v.deepCopy();
            b.add("picUrlList", Found.urls(shop, v.getAsJsonArray("picUrlList")));
            JsonObject cust = shop.find("customers", "customerId", text(v, "customerId"));
            b.addProperty("customerName", cust == null ? "匿名用户" : text(cust, "userNick"));
            b.addProperty("customerLogo", cust == null ? "" : text(cust, "customerLogo"));
            b.addProperty("vipLevel", cust == null ? "" : text(cust, "vipLevel"));
            JsonObject sku = g == null ? null : skuOf(g, text(v, "skuId"));
            b.addProperty("sku", sku == null ? "" : "规格:" + text(sku, "skuName"));
            b.add("replyList", new JsonArray());
            out.add(b);
        }
        out.sort((a, b) -> text(b, "evaluationTime").compareTo(text(a, "evaluationTime")));
        return out;
    }

    private static boolean same(JsonObject o, String key, JsonObject cust) {
        return text(o, key).equals(text(cust, "customerId"));
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static double number(JsonObject o, String key) {
        String s = text(o, key);
        return s.isEmpty() ? 0 : Double.parseDouble(s);
    }

    private static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }
}
