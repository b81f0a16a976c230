// Part of the shop-server stand-in (see ShopServer): browsing. Categories and their tags, brands,
// suppliers, countries, the goods lists each screen asks for (filtered, sorted and paged as the
// request says), hot search words, brand follows, and the zones and promotions of seed/browse.json.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

final class Browse {
    private Browse() {
    }

    static void register(ShopServer s) {
        s.on("EasySupport.GetItemCategoryList", Browse::categoryList);
        s.on("EasySupport.GetItemCategoryFilterList", Browse::categoryFilterList);
        s.on("EasySupport.GetItemBrandFilterList", Browse::brandFilterList);
        s.on("EasySupport.GetNewSearchProductListByKeyword", Browse::search);
        s.on("EasySupport.GetCustomerProTypeList", Browse::proTypeList);
        s.on("EasySupport.GetNewCustomerProductList", Browse::customerProductList);
        s.on("EasySupport.GetTakeAwayFormItemList", Browse::takeAwayList);
        s.on("EasySupport.GetTakeAwayFormItemListByKeyWord", Browse::takeAwaySearch);
        s.on("EasySupport.GetTakeAwayFormCartItemCountInfo", Browse::takeAwayCartCount);
        s.on("EasySupport.GetHotSearchWordList", c -> {
            JsonObject r = new JsonObject();
            r.add("hotSearchWordList", c.shop.list("hotSearchWords"));
            return r;
        });
        s.on("EasySupport.GetSupplierList", Browse::supplierList);
        s.on("EasySupport.GetSupplierCategoryFilterList", c -> categoryTree(c.shop,
                g -> c.str("SupplierId").equals(str(g, "supplierId"))));
        s.on("EasySupport.GetSupplierItemList", Browse::supplierItemList);
        s.on("EasySupport.GetBrandClassList", Browse::brandClassList);
        s.on("EasySupport.GetAllBrandList", Browse::allBrandList);
        s.on("EasySupport.GetBrandCategoryFilterList", c -> categoryTree(c.shop,
                g -> c.str("BrandId").equals(str(g, "brandId"))));
        s.on("EasySupport.GetBrandItemList", Browse::brandItemList);
        s.on("EasySupport.SubmitBrandFavor", Browse::brandFavor);
        s.on("EasySupport.GetCountryItemList", Browse::countryItemList);
        s.on("EasySupport.GetModularItemList", Browse::modularItemList);
        s.on("EasySupport.GetPromotionItemList", Browse::promotionItemList);
        s.on("EasySupport.GetFullReduceItemList", c -> cartPromotion(c, "1", "FullReduceId"));
        s.on("EasySupport.GetNOptionalPromotionItemList", c -> cartPromotion(c, "2", "PromotionId"));
        s.on("EasySupport.GetQuickDeliveryItemList", Browse::quickDeliveryList);
        s.on("EasySupport.GetQuickDeliveryCategoryFilterList", c -> categoryTree(c.shop, inZone(quickZone(c))));
        s.on("EasySupport.GetQuickDeliveryStatistics", c -> statistics(c, inZone(quickZone(c)), "2"));
        s.on("EasySupport.GetNextDayServiceItemList", Browse::nextDayList);
        s.on("EasySupport.GetNextDayServiceCategoryFilterList", c -> categoryTree(c.shop, inZone(nextDayZone(c))));
        s.on("EasySupport.GetNextDayServiceStatistics", c -> statistics(c, inZone(nextDayZone(c)), "4"));
        s.on("EasySupport.GetNextDayServiceAreaList", Browse::nextDayAreas);
        s.on("EasySupport.GetIsSupportNextDayService", c -> {
            if (nextDayRegion(c.shop, c.str("RegionCode")) == null) {
                throw new ShopServer.ApiError(str(nextDayZone(c), "nextDayServiceAlias") + "暂不支持该地区");
            }
            return null;
        });
        // The address area keeps the addresses; a next-day region pick (AddressType 2) is kept here.
        ShopServer.Method address = s.methods.get("EasySupport.SubmitDeliveryDetail");
        s.on("EasySupport.SubmitDeliveryDetail", c -> {
            if (!"2".equals(c.str("AddressType"))) {
                if (address == null) {
                    throw new ShopServer.ApiError("暂不支持保存该地址");
                }
                return address.call(c);
            }
            return nextDayPick(c);
        });
    }

    // ---------------------------------------------------------------- categories

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static double num(JsonObject o, String key) {
        try {
            return Double.parseDouble(str(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A filter id that asks for no filter: empty, "0", "-1" or the text null. */
    private static boolean any(String id) {
        return id.isEmpty() || "0".equals(id) || "-1".equals(id) || "null".equals(id);
    }

    private static List<JsonObject> children(Shop shop, String parentId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : shop.list("categories")) {
            if (parentId.equals(str(e.getAsJsonObject(), "parentId"))) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** Whether the category is the ancestor or the category itself of the goods'. */
    private static boolean under(Shop shop, JsonObject goods, String categoryId) {
        for (String id = str(goods, "categoryId"); !id.isEmpty() && !"0".equals(id); ) {
            if (id.equals(categoryId)) {
                return true;
            }
            JsonObject c = shop.find("categories", "categoryId", id);
            id = c == null ? "" : str(c, "parentId");
        }
        return false;
    }

    /** The three levels under a first-level category, only those holding goods that pass. */
    private static JsonObject firstLevel(Shop shop, JsonObject first, Predicate<JsonObject> goods) {
        JsonObject f = new JsonObject();
        f.addProperty("firstLevelId", str(first, "categoryId"));
        f.addProperty("firstLevelName", str(first, "categoryName"));
        f.addProperty("bannerUrl", str(first, "bannerUrl"));
        JsonArray seconds = new JsonArray();
        boolean third = false;
        for (JsonObject s : children(shop, str(first, "categoryId"))) {
            if (!hasGoods(shop, str(s, "categoryId"), goods)) {
                continue;
            }
            JsonObject so = new JsonObject();
            so.addProperty("secondLevelId", str(s, "categoryId"));
            so.addProperty("secondLevelName", str(s, "categoryName"));
            so.addProperty("picUrl", str(s, "picUrl"));
            JsonArray thirds = new JsonArray();
            for (JsonObject t : children(shop, str(s, "categoryId"))) {
                if (hasGoods(shop, str(t, "categoryId"), goods)) {
                    JsonObject to = new JsonObject();
                    to.addProperty("thirdLevelId", str(t, "categoryId"));
                    to.addProperty("thirdLevelName", str(t, "categoryName"));
                    to.addProperty("picUrl", str(t, "picUrl"));
                    thirds.add(to);
                }
            }
            third |= thirds.size() > 0;
            so.add("thirdLevelList", thirds);
            seconds.add(so);
        }
        f.addProperty("isThirdLevel", third ? 1 : 0);
        f.addProperty("total", String.valueOf(seconds.size()));
        f.add("secondLevelList", seconds);
        return f;
    }

    private static boolean hasGoods(Shop shop, String categoryId, Predicate<JsonObject> goods) {
        for (JsonElement e : shop.list("goods")) {
            if (goods.test(e.getAsJsonObject()) && under(shop, e.getAsJsonObject(), categoryId)) {
                return true;
            }
        }
        return false;
    }

    /** {firstLevelList}: the category tree of the goods that pass. */
    private static JsonObject categoryTree(Shop shop, Predicate<JsonObject> goods) {
        JsonArray firsts = new JsonArray();
        for (JsonObject f : children(shop, "0")) {
            if (hasGoods(shop, str(f, "categoryId"), goods)) {
                firsts.add(firstLevel(shop, f, goods));
            }
        }
        JsonObject r = new JsonObject();
        r.add("firstLevelList", firsts);
        return r;
    }

    /** CategoryTagId "0": the tags and the whole tree; "-1": the whole tree; else that tag's tree. */
    private static Object categoryList(Call c) {
        String tag = c.str("CategoryTagId");
        JsonObject r = new JsonObject();
        JsonArray firsts = new JsonArray();
        JsonObject tagRecord = any(tag) ? null : c.shop.get("categoryTags", "categoryTagId", tag, "该分类标签不存在");
        for (JsonObject f : children(c.shop, "0")) {
            if (tagRecord == null || tagRecord.getAsJsonArray("firstLevelIds").contains(f.get("categoryId"))) {
                firsts.add(firstLevel(c.shop, f, g -> true));
            }
        }
        r.add("firstLevelList", firsts);
        if ("0".equals(tag)) {
            JsonArray tags = new JsonArray();
            for (JsonElement e : c.shop.list("categoryTags")) {
                JsonObject t = new JsonObject();
                t.add("categoryTagId", e.getAsJsonObject().get("categoryTagId"));
                t.add("categoryTagName", e.getAsJsonObject().get("categoryTagName"));
                tags.add(t);
            }
            r.add("categoryTagList", tags);
        }
        return r;
    }

    /**
     * The tabs of a category's goods list: CategoryType 1, 2 or 3 tells the level of
     * CategoryLevelId. The one first-level entry holds the level's children: a first level its
     * second levels; a second level its third levels when it has any (isThirdLevel 1), else its
     * siblings; a third level its siblings under their second level.
     */
    private static Object categoryFilterList(Call c) {
        String id = c.need("CategoryLevelId", "请选择分类");
        JsonObject cat = c.shop.get("categories", "categoryId", id, "该分类不存在");
        String type = c.str("CategoryType");
        JsonObject second = "3".equals(type) ? c.shop.find("categories", "categoryId", str(cat, "parentId")) : cat;
        JsonObject first = "1".equals(type) ? cat : c.shop.find("categories", "categoryId", str(second, "parentId"));
        JsonObject f = firstLevel(c.shop, first, g -> true);
        if (!"1".equals(type)) {
            JsonArray seconds = f.getAsJsonArray("secondLevelList");
            JsonObject own = null;
            for (JsonElement e : seconds) {
                if (str(second, "categoryId").equals(str(e.getAsJsonObject(), "secondLevelId"))) {
                    own = e.getAsJsonObject();
                }
            }
            boolean thirds = own != null && own.getAsJsonArray("thirdLevelList").size() > 0;
            if ("3".equals(type) || thirds) {
                JsonArray one = new JsonArray();
                if (own != null) {
                    one.add(own);
                }
                f.add("secondLevelList", one);
            }
            f.addProperty("isThirdLevel", thirds ? 1 : 0);
        }
        JsonObject r = new JsonObject();
        JsonArray firsts = new JsonArray();
        firsts.add(f);
        r.add("firstLevelList", firsts);
        return r;
    }

    /** {brandList}: the brands of the goods under the category (all goods when none given). */
    private static Object brandFilterList(Call c) {
        String id = c.str("CategoryLevelId");
        JsonArray brands = new JsonArray();
        for (JsonElement e : c.shop.list("brands")) {
            JsonObject b = e.getAsJsonObject();
            for (JsonElement g : c.shop.where("goods", "brandId", str(b, "brandId"))) {
                if (any(id) || under(c.shop, g.getAsJsonObject(), id)) {
                    brands.add(brand(b));
                    break;
                }
            }
        }
        JsonObject r = new JsonObject();
        r.add("brandList", brands);
        return r;
    }

    private static JsonObject brand(JsonObject b) {
        JsonObject o = new JsonObject();
        o.addProperty("brandId", str(b, "brandId"));
        o.addProperty("brandName", str(b, "brandName"));
        o.addProperty("brandLogo", str(b, "brandLogo"));
        return o;
    }

    // ---------------------------------------------------------------- goods lists

    /** Whether the goods is in one of the categories of {"CategoryInfo":[{First..,Second..,ThirdCategoryId}]}. */
    static Predicate<JsonObject> inCategories(Shop shop, String json) {
        JsonObject info = json.trim().isEmpty() ? new JsonObject() : ShopServer.parse(json);
        JsonArray list = info.has("CategoryInfo") ? info.getAsJsonArray("CategoryInfo") : new JsonArray();
        return g -> {
            for (JsonElement e : list) {
                JsonObject o = e.getAsJsonObject();
                boolean ok = true;
                for (String key : new String[]{"FirstCategoryId", "SecondCategoryId", "ThirdCategoryId"}) {
                    ok &= any(str(o, key)) || under(shop, g, str(o, key));
                }
                if (ok) {
                    return true;
                }
            }
            return list.size() == 0;
        };
    }

    /** Whether the goods is of a brand of {"BrandInfo":[{"BrandId"}]}; no brands means any. */
    private static Predicate<JsonObject> ofBrands(String json) {
        JsonObject info = json.trim().isEmpty() ? new JsonObject() : ShopServer.parse(json);
        List<String> ids = new ArrayList<>();
        if (info.has("BrandInfo")) {
            for (JsonElement e : info.getAsJsonArray("BrandInfo")) {
                ids.add(str(e.getAsJsonObject(), "BrandId"));
            }
        }
        return g -> ids.isEmpty() || ids.contains(str(g, "brandId"));
    }

    /** Whether the title, brand or category name holds the word (case aside); empty means any. */
    static Predicate<JsonObject> matching(Shop shop, String word) {
        String w = word.trim().toLowerCase();
        return g -> {
            if (w.isEmpty() || str(g, "title").toLowerCase().contains(w)) {
                return true;
            }
            JsonObject b = shop.find("brands", "brandId", str(g, "brandId"));
            JsonObject cat = shop.find("categories", "categoryId", str(g, "categoryId"));
            return b != null && str(b, "brandName").toLowerCase().contains(w)
                    || cat != null && str(cat, "categoryName").toLowerCase().contains(w);
        };
    }

    /** The goods that pass, in the seed's order. */
    static List<JsonObject> goods(Shop shop, Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : shop.list("goods")) {
            if (filter.test(e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    static final Comparator<JsonObject> BY_SALES = Comparator.comparingDouble(g -> -num(g, "saleNum"));
    static final Comparator<JsonObject> BY_LIKES = Comparator.comparingDouble(g -> -num(g, "likeNum"));
    static final Comparator<JsonObject> BY_PRICE = Comparator.comparingDouble(g -> num(g, "promotionPrice"));

    /** Sorts by price, ascending when asc; a stable sort keeps the seed's order among equals. */
    static void sortByPrice(List<JsonObject> list, boolean asc) {
        list.sort(asc ? BY_PRICE : BY_PRICE.reversed());
    }

    /** The page PageIndex/PageSize ask for, each goods as the list beans read it. */
    static JsonArray page(Call c, List<JsonObject> list) {
        JsonArray all = new JsonArray();
        for (JsonObject g : list) {
            all.add(item(c, g));
        }
        return c.page(all);
    }

    /** A goods as the app's list beans (GoodsBean and its kin) read it; itemNum is how many the customer has in the cart. */
    static JsonObject item(Call c, JsonObject g) {
        Shop shop = c.shop;
        JsonObject o = new JsonObject();
        for (String key : new String[]{"localItemId", "title", "picUrl", "brandId", "salesPrice", "promotionPrice",
                "stockNum", "saleNum", "likeNum"}) {
            if (g.has(key)) {
                o.add(key, g.get(key));
            }
        }
        JsonObject b = shop.find("brands", "brandId", str(g, "brandId"));
        o.addProperty("brandName", b == null ? "" : str(b, "brandName"));
        o.addProperty("price", str(g, "salesPrice"));
        o.addProperty("memberPrice", str(g, "promotionPrice"));
        o.addProperty("priceText", str(g, "salesPrice"));
        o.addProperty("memberPriceText", str(g, "promotionPrice"));
        o.addProperty("storeCount", str(g, "stockNum"));
        o.addProperty("itemStatus", num(g, "stockNum") > 0 ? "0" : "2");
        o.addProperty("isPreSale", shop.find("preSales", "localItemId", str(g, "localItemId")) == null ? "0" : "1");
        o.addProperty("isHasSku", g.has("skus") && g.getAsJsonArray("skus").size() > 0 ? "1" : "0");
        o.addProperty("itemNum", String.valueOf(inCart(c, g)));
        return o;
    }

    /** The customer's count of the goods in the cart, over all its lines. */
    private static int inCart(Call c, JsonObject g) {
        int n = 0;
        for (JsonObject cart : carts(c, str(g, "localItemId"))) {
            n += (int) num(cart, "num");
        }
        return n;
    }

    /** The customer's cart records (collection "carts", as the cart keeps them) of that goods. */
    private static List<JsonObject> carts(Call c, String localItemId) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject customer = c.customerOrNull();
        if (customer != null) {
            for (JsonElement e : c.shop.where("carts", "localItemId", localItemId)) {
                if (str(customer, "customerId").equals(str(e.getAsJsonObject(), "customerId"))) {
                    out.add(e.getAsJsonObject());
                }
            }
        }
        return out;
    }

    /**
     * A take-away list's +/- on goods without SKUs, and its SKU dialog's add (SkuId): CountType 1
     * adds ItemNum to the line of that SKU, 0 takes it off (the record goes at 0); the SKU's stock
     * is the limit. Answers the goods' count in the cart.
     */
    private static Object takeAwayCartCount(Call c) {
        JsonObject customer = c.customer();
        JsonObject g = c.shop.get("goods", "localItemId", c.str("ItemId"), "该商品不存在");
        String skuId = Detail.skuOf(c, g);
        JsonObject cart = null;
        for (JsonObject line : carts(c, str(g, "localItemId"))) {
            if (cart == null && str(line, "skuId").equals(skuId)) {
                cart = line;
            }
        }
        int now = cart == null ? 0 : (int) num(cart, "num");
        int n = now + (c.integer("CountType", 1) == 1 ? 1 : -1) * Math.max(1, c.integer("ItemNum", 1));
        int stock = Detail.stockOf(g, skuId);
        if (n > stock) {
            throw new ShopServer.ApiError("库存不足，仅剩" + stock + "件");
        }
        if (n < 0) {
            throw new ShopServer.ApiError("不能再减少了");
        }
        if (cart == null) {
            cart = new JsonObject();
            cart.add("customerId", customer.get("customerId"));
            cart.addProperty("cartId", c.shop.newId());
            cart.addProperty("localItemId", str(g, "localItemId"));
            cart.addProperty("skuId", skuId);
            cart.addProperty("storeId", str(customer, "storeId"));
            cart.addProperty("isChecked", 0);
            c.shop.list("carts").add(cart);
        }
        cart.addProperty("num", n);
        if (n == 0) {
            c.shop.list("carts").remove(cart);
        }
        JsonObject r = new JsonObject();
        r.addProperty("localItemId", str(g, "localItemId"));
        r.addProperty("itemNum", inCart(c, g));
        r.addProperty("isHasSku", g.has("skus") && g.getAsJsonArray("skus").size() > 0 ? 1 : 0);
        return r;
    }

    private static String showCart(Shop shop) {
        JsonElement e = shop.settings().get("isShowShoppingCart");
        return e == null ? "1" : e.getAsString();
    }

    /**
     * The search and category lists: KeyWord, JsonBrandId, JsonItemCategoryId, CategoryTagId;
     * OrderType 0 as seeded, 1 price (OrderTypeIndex 1 ascending, 0 descending), 2 sales,
     * 3 popularity. {localItems, total, isShowShoppingCart, cardList}.
     */
    private static Object search(Call c) {
        String tag = c.str("CategoryTagId");
        JsonObject tagRecord = any(tag) ? null : c.shop.find("categoryTags", "categoryTagId", tag);
        Predicate<JsonObject> inTag = g -> {
            if (tagRecord == null) {
                return true;
            }
            for (JsonElement f : tagRecord.getAsJsonArray("firstLevelIds")) {
                if (under(c.shop, g, f.getAsString())) {
                    return true;
                }
            }
            return false;
        };
        List<JsonObject> list = goods(c.shop, matching(c.shop, c.str("KeyWord"))
                .and(ofBrands(c.str("JsonBrandId"))).and(inCategories(c.shop, c.str("JsonItemCategoryId"))).and(inTag));
        switch (c.integer("OrderType", 0)) {
            case 1:
                sortByPrice(list, c.integer("OrderTypeIndex", 0) == 1);
                break;
            case 2:
                list.sort(BY_SALES);
                break;
            case 3:
                list.sort(BY_LIKES);
                break;
            default:
                break;
        }
        JsonObject r = new JsonObject();
        r.add("localItems", page(c, list));
        r.addProperty("total", c.total);
        r.addProperty("isShowShoppingCart", showCart(c.shop));
        JsonArray cards = new JsonArray();
        String word = c.str("KeyWord").trim();
        for (JsonElement e : c.shop.list("cards")) {
            if (!word.isEmpty() && str(e.getAsJsonObject(), "title").contains(word)) {
                cards.add(e);
            }
        }
        r.add("cardList", cards);
        return r;
    }

    /** The goods tab's menu: 0 all goods, 2 by brand, 3 by category; sub id 0 is all of them. */
    private static Object proTypeList(Call c) {
        JsonArray types = new JsonArray();
        types.add(type("0", "全部分类", null));
        JsonArray brands = new JsonArray();
        brands.add(type("0", "全部", null));
        for (JsonElement e : c.shop.list("brands")) {
            brands.add(type(str(e.getAsJsonObject(), "brandId"), str(e.getAsJsonObject(), "brandName"), null));
        }
        types.add(type("2", "品牌", brands));
        JsonArray cats = new JsonArray();
        cats.add(type("0", "全部", null));
        for (JsonObject f : children(c.shop, "0")) {
            cats.add(type(str(f, "categoryId"), str(f, "categoryName"), null));
        }
        types.add(type("3", "分类", cats));
        JsonObject r = new JsonObject();
        r.add("oneTypes", types);
        return r;
    }

    private static JsonObject type(String id, String name, JsonArray subs) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name);
        if (subs != null) {
            o.add("subGoodsTypes", subs);
        }
        return o;
    }

    /**
     * The goods tab's list: BusinessType 2 brand TypeId, 3 category TypeId (0 all); OrderType
     * 0 as seeded, 1 most liked, 2 best selling, 3 price high to low, 4 low to high. {items}.
     */
    private static Object customerProductList(Call c) {
        String type = c.str("BusinessType");
        String id = c.str("TypeId");
        List<JsonObject> list = goods(c.shop, g -> any(id) || "2".equals(type) && id.equals(str(g, "brandId"))
                || "3".equals(type) && under(c.shop, g, id));
        switch (c.integer("OrderType", 0)) {
            case 1:
                list.sort(BY_LIKES);
                break;
            case 2:
                list.sort(BY_SALES);
                break;
            case 3:
            case 4:
                sortByPrice(list, c.integer("OrderType", 0) == 4);
                break;
            default:
                break;
        }
        JsonObject r = new JsonObject();
        r.add("items", page(c, list));
        r.addProperty("isShowShoppingCart", showCart(c.shop));
        return r;
    }

    /** Sales (OrderType 1) or price (2), OrderTypeIndex 1 ascending, else descending. */
    private static void sortTakeAway(Call c, List<JsonObject> list) {
        boolean asc = c.integer("OrderTypeIndex", 0) == 1;
        if (c.integer("OrderType", 0) == 1) {
            list.sort(asc ? BY_SALES.reversed() : BY_SALES);
        } else if (c.integer("OrderType", 0) == 2) {
            sortByPrice(list, asc);
        }
    }

    /** The take-away list of a category (JsonItemCategoryId), sorted and paged: {itemList}. */
    private static Object takeAwayList(Call c) {
        List<JsonObject> list = goods(c.shop, inCategories(c.shop, c.str("JsonItemCategoryId")));
        sortTakeAway(c, list);
        JsonObject r = new JsonObject();
        r.add("itemList", page(c, list));
        return r;
    }

    /** The take-away search (Keyword): {takeAwayItemList}. */
    private static Object takeAwaySearch(Call c) {
        JsonObject r = new JsonObject();
        r.add("takeAwayItemList", page(c, goods(c.shop, matching(c.shop, c.str("Keyword")))));
        return r;
    }

    // ---------------------------------------------------------------- suppliers and brands

    /** Type "1" all suppliers, else the first 16 (the grid's 16th cell opens all of them). */
    private static Object supplierList(Call c) {
        JsonArray list = new JsonArray();
        for (JsonElement e : c.shop.list("suppliers")) {
            if (!"1".equals(c.str("Type")) && list.size() == 16) {
                break;
            }
            JsonObject s = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("supplierId", str(s, "supplierId"));
            o.addProperty("supplierName", str(s, "supplierName"));
            o.addProperty("supplierLogo", str(s, "logo"));
            list.add(o);
        }
        JsonObject r = new JsonObject();
        r.add("supplierList", list);
        return r;
    }

    /** A supplier's goods in JsonItemCategoryId, paged: {supplierName, itemList, total}. */
    private static Object supplierItemList(Call c) {
        JsonObject sp = c.shop.get("suppliers", "supplierId", c.str("SupplierId"), "该商家不存在");
        Predicate<JsonObject> inCategory = inCategories(c.shop, c.str("JsonItemCategoryId"));
        JsonObject r = new JsonObject();
        r.addProperty("supplierId", str(sp, "supplierId"));
        r.addProperty("supplierName", str(sp, "supplierName"));
        r.addProperty("isShowShoppingCart", showCart(c.shop));
        r.add("itemList", page(c, goods(c.shop, g -> str(sp, "supplierId").equals(str(g, "supplierId")) && inCategory.test(g))));
        r.addProperty("total", c.total);
        return r;
    }

    /** The brand classes, paged, each with its brands: {brandClassList}. */
    private static Object brandClassList(Call c) {
        JsonArray classes = new JsonArray();
        for (JsonElement e : c.shop.list("brandClasses")) {
            JsonObject bc = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("brandClassId", str(bc, "brandClassId"));
            o.addProperty("brandClassName", str(bc, "brandClassName"));
            JsonArray brands = new JsonArray();
            for (JsonElement id : bc.getAsJsonArray("brandIds")) {
                JsonObject b = c.shop.find("brands", "brandId", id.getAsString());
                if (b != null) {
                    brands.add(brand(b));
                }
            }
            o.add("brandList", brands);
            classes.add(o);
        }
        JsonObject r = new JsonObject();
        r.add("brandClassList", c.page(classes));
        return r;
    }

    /** The brands of a class (BrandClassId "0": every brand): {brandList}. */
    private static Object allBrandList(Call c) {
        String id = c.str("BrandClassId");
        JsonObject bc = any(id) ? null : c.shop.get("brandClasses", "brandClassId", id, "该品牌分类不存在");
        JsonArray brands = new JsonArray();
        for (JsonElement e : c.shop.list("brands")) {
            if (bc == null || bc.getAsJsonArray("brandIds").contains(e.getAsJsonObject().get("brandId"))) {
                brands.add(brand(e.getAsJsonObject()));
            }
        }
        JsonObject r = new JsonObject();
        r.add("brandList", brands);
        return r;
    }

    private static JsonObject favor(Call c, String brandId) {
        JsonObject customer = c.customerOrNull();
        if (customer == null) {
            return null;
        }
        for (JsonElement e : c.shop.where("brandFavors", "brandId", brandId)) {
            if (str(customer, "customerId").equals(str(e.getAsJsonObject(), "customerId"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Zone lists: OrderType 1 sales, 2 popularity, 3 price (OrderTypeIndex 1 ascending), else as seeded. */
    static void sortZone(Call c, List<JsonObject> list) {
        switch (c.integer("OrderType", 0)) {
            case 1:
                list.sort(BY_SALES);
                break;
            case 2:
                list.sort(BY_LIKES);
                break;
            case 3:
                sortByPrice(list, c.integer("OrderTypeIndex", 0) == 1);
                break;
            default:
                break;
        }
    }

    /** A brand's zone: its banner and follow state, and its goods in JsonItemCategoryId, sorted and paged. */
    private static Object brandItemList(Call c) {
        JsonObject b = c.shop.get("brands", "brandId", c.str("BrandId"), "该品牌不存在");
        List<JsonObject> all = goods(c.shop, g -> str(b, "brandId").equals(str(g, "brandId")));
        List<JsonObject> list = goods(c.shop, g -> all.contains(g) && inCategories(c.shop, c.str("JsonItemCategoryId")).test(g));
        sortZone(c, list);
        JsonObject r = brand(b);
        r.addProperty("brandBannerUrl", str(b, "bannerUrl"));
        r.addProperty("brandIntroduce", str(b, "introduce"));
        r.addProperty("isFavorBrand", favor(c, str(b, "brandId")) == null ? "0" : "1");
        r.addProperty("isShowShoppingCart", showCart(c.shop));
        r.add("itemList", page(c, list));
        r.addProperty("total", String.valueOf(c.total));
        r.addProperty("totalItemNum", String.valueOf(all.size()));
        return r;
    }

    /** FavorType 1 follows the brand, 0 unfollows it. */
    private static Object brandFavor(Call c) {
        JsonObject customer = c.customer();
        JsonObject b = c.shop.get("brands", "brandId", c.str("BrandId"), "该品牌不存在");
        JsonObject old = favor(c, str(b, "brandId"));
        if ("1".equals(c.str("FavorType"))) {
            if (old == null) {
                JsonObject f = new JsonObject();
                f.addProperty("customerId", str(customer, "customerId"));
                f.addProperty("brandId", str(b, "brandId"));
                c.shop.list("brandFavors").add(f);
            }
            c.message = "关注成功";
        } else {
            if (old != null) {
                c.shop.list("brandFavors").remove(old);
            }
            c.message = "已取消关注";
        }
        return null;
    }

    // ---------------------------------------------------------------- zones and promotions

    /** A country's pavilion: the goods of its brands, paged. */
    private static Object countryItemList(Call c) {
        JsonObject country = c.shop.get("countries", "countryId", c.str("CountryId"), "该国家馆不存在");
        List<JsonObject> list = goods(c.shop, g -> {
            JsonObject b = c.shop.find("brands", "brandId", str(g, "brandId"));
            return b != null && str(country, "countryId").equals(str(b, "countryId"));
        });
        JsonObject r = new JsonObject();
        r.addProperty("countryTitle", str(country, "countryName"));
        r.addProperty("isShowShoppingCart", showCart(c.shop));
        r.add("countryItemList", page(c, list));
        r.addProperty("total", String.valueOf(c.total));
        return r;
    }

    /** The goods of a home-page module (collection "homeModules": itemIds), paged. */
    private static Object modularItemList(Call c) {
        JsonObject m = c.shop.get("homeModules", "modularId", c.str("ModularId"), "该模块不存在");
        JsonObject r = new JsonObject();
        r.addProperty("modularTitle", str(m, "modularTitle"));
        r.addProperty("modularBannerUrl", str(m, "modularBannerUrl"));
        r.addProperty("advertisementHeight", str(m, "advertisementHeight"));
        r.addProperty("isShowShoppingCart", m.has("isShowShoppingCart") ? str(m, "isShowShoppingCart") : showCart(c.shop));
        r.add("modularItemList", page(c, listed(c.shop, m, "itemIds")));
        r.addProperty("total", String.valueOf(c.total));
        return r;
    }

    /** The goods a record lists by id under key, in its order. */
    private static List<JsonObject> listed(Shop shop, JsonObject record, String key) {
        List<JsonObject> out = new ArrayList<>();
        if (record.has(key)) {
            for (JsonElement id : record.getAsJsonArray(key)) {
                JsonObject g = shop.find("goods", "localItemId", id.getAsString());
                if (g != null) {
                    out.add(g);
                }
            }
        }
        return out;
    }

    private static final String TIME = "yyyy-MM-dd HH:mm:ss";

    /** 1 not started, 2 running, 3 paused, 4 ended, by the record's times and paused flag. */
    private static int status(JsonObject p, String now) {
        if ("1".equals(str(p, "paused"))) {
            return 3;
        }
        return now.compareTo(str(p, "startTime")) < 0 ? 1 : now.compareTo(str(p, "endTime")) > 0 ? 4 : 2;
    }

    private static String statusInfo(int status, JsonObject p) {
        switch (status) {
            case 1:
                return str(p, "startTime").substring(0, 16) + "开始";
            case 3:
                return "活动已暂停";
            case 4:
                return "活动已结束";
            default:
                return "";
        }
    }

    /**
     * A discount promotion (collection "discountPromotions": itemIds at discount off the sales price),
     * its state by the shop's clock and its goods, paged.
     */
    private static Object promotionItemList(Call c) {
        JsonObject p = c.shop.get("discountPromotions", "promotionId", c.str("PromotionId"), "该活动不存在");
        String now = new SimpleDateFormat(TIME, Locale.US).format(new Date());
        int status = status(p, now);
        JsonObject r = new JsonObject();
        for (String key : new String[]{"promotionId", "promotionName", "promotionTag", "promotionTips", "startTime",
                "endTime", "picUrl", "advertisementHeight"}) {
            r.addProperty(key, str(p, key));
        }
        r.addProperty("serverTime", now);
        r.addProperty("promotionStatus", status);
        r.addProperty("promotionStatusInfo", statusInfo(status, p));
        r.addProperty("isShowPromotionTime", 1);
        r.addProperty("isShowShoppingCart", showCart(c.shop));
        double discount = num(p, "discount");
        JsonArray items = page(c, listed(c.shop, p, "itemIds"));
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject();
            o.addProperty("memberPrice", String.format(Locale.US, "%.2f", num(o, "salesPrice") * discount));
            o.addProperty("discount", String.format(Locale.US, "%.1f", discount * 10));
            o.addProperty("discountLabel", String.format(Locale.US, "%.1f折", discount * 10));
            int sold = (int) num(o, "saleNum");
            int percent = sold == 0 ? 0 : sold * 100 / (sold + (int) num(o, "stockNum"));
            o.addProperty("percent", String.valueOf(percent));
            o.addProperty("percentLabel", "已售" + percent + "%");
        }
        r.add("itemList", items);
        r.addProperty("total", c.total);
        return r;
    }

    /**
     * A cart promotion (collection "cartPromotions", as the cart keeps them: promotionType 1
     * full reduction, 2 N yuan for N items; localItemIds): its state and goods, paged.
     */
    private static Object cartPromotion(Call c, String type, String idKey) {
        JsonObject p = c.shop.get("cartPromotions", "promotionId", c.str(idKey), "该活动不存在");
        if (!type.equals(str(p, "promotionType"))) {
            throw new ShopServer.ApiError("该活动不存在");
        }
        String now = new SimpleDateFormat(TIME, Locale.US).format(new Date());
        int status = p.has("startTime") ? status(p, now) : 2;
        JsonObject r = new JsonObject();
        r.addProperty("serverTime", now);
        r.addProperty("endTime", str(p, "endTime"));
        r.addProperty("picUrl", str(p, "picUrl"));
        r.addProperty("isShowShoppingCart", showCart(c.shop));
        if ("1".equals(type)) {
            r.addProperty("fullReduceName", str(p, "title"));
            r.addProperty("fullReduceTips", "活动商品满" + str(p, "threshold") + "元减" + str(p, "reduce") + "元");
            r.addProperty("fullReduceStatus", status);
            r.addProperty("fullReduceStatusInfo", statusInfo(status, p));
        } else {
            r.addProperty("promotionId", str(p, "promotionId"));
            r.addProperty("promotionName", str(p, "title"));
            r.addProperty("promotionTag", str(p, "tag"));
            r.addProperty("promotionTips", "活动商品任选" + str(p, "pieces") + "件只需" + str(p, "amount") + "元");
            r.addProperty("promotionStatus", String.valueOf(status));
            r.addProperty("promotionStatusInfo", statusInfo(status, p));
        }
        r.add("itemList", status == 4 ? new JsonArray() : page(c, listed(c.shop, p, "localItemIds")));
        r.addProperty("total", String.valueOf(Math.max(c.total, 0)));
        return r;
    }

    // ---------------------------------------------------------------- instant and next-day delivery

    /** The goods a zone record lists (itemIds). */
    private static Predicate<JsonObject> inZone(JsonObject zone) {
        return g -> zone.getAsJsonArray("itemIds").contains(g.get("localItemId"));
    }

    /** The instant-delivery zone of the customer's store (collection "quickDeliveryZones"). */
    private static JsonObject quickZone(Call c) {
        String store = c.str("StoreId").isEmpty() ? str(c.customer(), "storeId") : c.str("StoreId");
        JsonObject zone = c.shop.find("quickDeliveryZones", "storeId", store);
        if (zone == null) {
            throw new ShopServer.ApiError("002", "当前门店暂未开通全城快送");
        }
        return zone;
    }

    /** The zone's goods the request asks for (KeyWord, JsonItemCategoryId), sorted and paged. */
    private static JsonArray zoneItems(Call c, JsonObject zone) {
        List<JsonObject> list = goods(c.shop, inZone(zone).and(matching(c.shop, c.str("KeyWord")))
                .and(inCategories(c.shop, c.str("JsonItemCategoryId"))));
        sortZone(c, list);
        return page(c, list);
    }

    /**
     * The instant-delivery goods of the customer's store, with the zone's texts, its delivery
     * areas (collection "cityDelivery", as the cart keeps them) and the customer's default address.
     */
    private static Object quickDeliveryList(Call c) {
        JsonObject customer = c.customer();
        JsonObject zone = quickZone(c);
        JsonObject store = c.shop.find("stores", "storeId", str(zone, "storeId"));
        JsonObject r = new JsonObject();
        for (String key : new String[]{"quickDeliveryTitle", "quickDeliveryTips", "quickDeliveryBannerUrl", "deliveryTime", "deliveryTips"}) {
            r.addProperty(key, str(zone, key));
        }
        r.addProperty("isSetDeliveryTime", zone.has("deliveryTime") ? 1 : 0);
        r.addProperty("storeId", str(zone, "storeId"));
        r.addProperty("storeName", store == null ? "" : str(store, "storeName"));
        r.add("cityDeliveryList", c.shop.list("cityDelivery"));
        JsonObject address = null;
        for (JsonElement e : c.shop.where("addresses", "customerId", str(customer, "customerId"))) {
            if ("1".equals(str(e.getAsJsonObject(), "isDefault"))) {
                address = e.getAsJsonObject();
            }
        }
        r.addProperty("isSetDefaultAddress", address == null ? 0 : 1);
        r.addProperty("isSetLocationAddress", 0);
        if (address != null) {
            r.addProperty("latitude", str(address, "latitude"));
            r.addProperty("longitude", str(address, "longitude"));
            r.addProperty("locationAdress", str(address, "locationAdress"));
        }
        r.add("itemList", zoneItems(c, zone));
        r.addProperty("total", c.total);
        return r;
    }

    /** {shopCartNum, totalAmount}: the customer's cart of the zone's goods, the lines the cart
     * takes under the zone's delivery mode, at their SKU's price. */
    private static Object statistics(Call c, Predicate<JsonObject> zone, String deliveryTypeId) {
        int n = 0;
        double amount = 0;
        for (JsonElement e : c.shop.where("carts", "customerId", str(c.customer(), "customerId"))) {
            JsonObject line = e.getAsJsonObject();
            JsonObject g = c.shop.find("goods", "localItemId", str(line, "localItemId"));
            if (g != null && zone.test(g) && Cart.counts(c.shop, line, deliveryTypeId)) {
                int num = (int) num(line, "num");
                n += num;
                amount += num * Double.parseDouble(Cart.price(g, line, "promotionPrice"));
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("shopCartNum", n);
        r.addProperty("totalAmount", String.format(Locale.US, "%.2f", amount));
        return r;
    }

    /** The next-day service (collection "nextDayZones", its first record). */
    private static JsonObject nextDayZone(Call c) {
        if (c.shop.list("nextDayZones").size() == 0) {
            throw new ShopServer.ApiError("002", "暂未开通次日达服务");
        }
        return c.shop.list("nextDayZones").get(0).getAsJsonObject();
    }

    /** A region the next-day service delivers to (collection "nextDayRegions"), or null. */
    private static JsonObject nextDayRegion(Shop shop, String regionCode) {
        return regionCode.isEmpty() ? null : shop.find("nextDayRegions", "regionCode", regionCode);
    }

    /** {cityList: [{city..., regionList}]}: where the next-day service delivers. */
    private static Object nextDayAreas(Call c) {
        JsonArray cities = new JsonArray();
        for (JsonElement e : c.shop.list("nextDayRegions")) {
            JsonObject region = e.getAsJsonObject();
            JsonObject city = null;
            for (JsonElement x : cities) {
                if (str(x.getAsJsonObject(), "cityCode").equals(str(region, "cityCode"))) {
                    city = x.getAsJsonObject();
                }
            }
            if (city == null) {
                city = new JsonObject();
                for (String key : new String[]{"provinceCode", "provinceName", "cityCode", "cityName"}) {
                    city.addProperty(key, str(region, key));
                }
                city.add("regionList", new JsonArray());
                cities.add(city);
            }
            JsonObject r = new JsonObject();
            r.addProperty("regionCode", str(region, "regionCode"));
            r.addProperty("regionName", str(region, "regionName"));
            city.getAsJsonArray("regionList").add(r);
        }
        JsonObject out = new JsonObject();
        out.add("cityList", cities);
        return out;
    }

    /** Keeps the customer's next-day region (collection "nextDayPicks"). */
    private static Object nextDayPick(Call c) {
        JsonObject customer = c.customer();
        if (nextDayRegion(c.shop, c.str("RegionCode")) == null) {
            throw new ShopServer.ApiError(str(nextDayZone(c), "nextDayServiceAlias") + "暂不支持该地区");
        }
        JsonObject pick = null;
        for (JsonElement e : c.shop.where("nextDayPicks", "customerId", str(customer, "customerId"))) {
            pick = e.getAsJsonObject();
        }
        if (pick == null) {
            pick = new JsonObject();
            pick.addProperty("customerId", str(customer, "customerId"));
            c.shop.list("nextDayPicks").add(pick);
        }
        pick.addProperty("regionCode", c.str("RegionCode"));
        return null;
    }

    private static void region(JsonObject r, String prefix, JsonObject region) {
        r.addProperty(prefix + "RegionCode", str(region, "regionCode"));
        r.addProperty(prefix + "ProvinceName", str(region, "provinceName"));
        r.addProperty(prefix + "CityName", str(region, "cityName"));
        r.addProperty(prefix + "RegionName", str(region, "regionName"));
    }

    /**
     * The next-day goods for a region: RegionCode, else the customer's picked region, else the
     * region of their default address; no goods unless the service delivers there.
     */
    private static Object nextDayList(Call c) {
        JsonObject customer = c.customer();
        JsonObject zone = nextDayZone(c);
        JsonObject r = new JsonObject();
        for (String key : new String[]{"nextDayServiceTitle", "nextDayServiceAlias", "nextDayServiceTips", "nextDayServiceBannerUrl",
                "nextDayDeliveryTimeTips", "nextDayMinDeliveryAmount", "nextDayDeliveryFee", "nextDayMaxFreeDeliveryAmount"}) {
            r.addProperty(key, str(zone, key));
        }
        String picked = c.str("RegionCode");
        for (JsonElement e : c.shop.where("nextDayPicks", "customerId", str(customer, "customerId"))) {
            picked = picked.isEmpty() ? str(e.getAsJsonObject(), "regionCode") : picked;
        }
        JsonObject served = null;
        JsonObject pickedRegion = nextDayRegion(c.shop, picked);
        r.addProperty("nextDayIsSetCustomerAddress", picked.isEmpty() ? 0 : 1);
        r.addProperty("nextDayIsCustomerRange", pickedRegion == null ? 0 : 1);
        if (pickedRegion != null) {
            region(r, "nextDayCustomer", pickedRegion);
            served = pickedRegion;
        }
        JsonObject address = null;
        for (JsonElement e : c.shop.where("addresses", "customerId", str(customer, "customerId"))) {
            if ("1".equals(str(e.getAsJsonObject(), "isDefault"))) {
                address = e.getAsJsonObject();
            }
        }
        JsonObject home = address == null ? null : nextDayRegion(c.shop, str(address, "regionCode"));
        r.addProperty("nextDayIsSetDefaultAddress", address == null ? 0 : 1);
        r.addProperty("nextDayIsRange", home == null ? 0 : 1);
        if (home != null) {
            region(r, "nextDay", home);
            served = served == null ? home : served;
        }
        r.add("itemList", served == null ? new JsonArray() : zoneItems(c, zone));
        r.addProperty("total", Math.max(c.total, 0));
        return r;
    }
}
