// Part of the shop-server stand-in (see ShopServer): each customer's delivery addresses
// (collection "addresses", one record per address with AddressBean's field names and the
// customerId; addressType "1" is the customer's location address, at most one), the default and
// the selected address, and the store that serves an address.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class Addresses {
    /** Request keys and the record fields they fill. */
    private static final String[][] FIELDS = {
            {"ReceiverName", "receiverName"}, {"ReceiverMobile", "receiverMobile"},
            {"ProvinceName", "provinceName"}, {"ProvinceCode", "provinceCode"}, {"CityName", "cityName"},
            {"CityCode", "cityCode"}, {"RegionName", "regionName"}, {"RegionCode", "regionCode"},
            {"DetailAdress", "detailAdress"}, {"LocationAdress", "locationAdress"}, {"Longitude", "longitude"},
            {"Latitude", "latitude"}, {"RealName", "realName"}, {"CardNo", "cardNo"},
            {"CardPositivePic", "cardPositivePic"}, {"CardNativePic", "cardNativePic"}};

    private Addresses() {
    }

    static void register(ShopServer s) {
        s.on("EasySupport.GetDeliveryDetailList", Addresses::list);
        s.on("EasySupport.SubmitDeliveryDetail", Addresses::submit);
        s.on("EasySupport.SubmitDefaultDelivery", call -> {
            JsonObject address = own(call, call.str("DeliveryId"));
            if ("1".equals(call.str("IsDefault"))) {
                mark(call, "isDefault", address);
            } else {
                address.addProperty("isDefault", "0");
            }
            call.message = "设置成功";
            return null;
        });
        s.on("EasySupport.DeleteDeliveryDetail", call -> {
            List<JsonObject> gone = new ArrayList<>();
            for (String id : call.need("DeliveryIds", "请选择要删除的地址").split(",")) {
                gone.add(own(call, id.trim()));
            }
            gone.forEach(call.shop.list("addresses")::remove);
            call.message = "删除成功";
            return null;
        });
        s.on("EasySupport.SubmitSelectDeliveryAddress", call -> {
            JsonObject address = own(call, call.need("AddressId", "请选择收货地址"));
            mark(call, "isSelected", address);
            return answer(call, address, call.integer("IsFromHomeAddress", 0) == 1);
        });
    }

    private static String customerId(Call call) {
        return call.customer().get("customerId").getAsString();
    }

    /** The customer's address of that id; another's or an unknown one is refused. */
    private static JsonObject own(Call call, String id) {
        JsonObject address = call.shop.find("addresses", "deliveryId", id);
        if (address == null || !address.get("customerId").getAsString().equals(customerId(call))) {
            throw new ShopServer.ApiError("收货地址不存在");
        }
        return address;
    }

    /** Sets the flag ("isDefault" or "isSelected") on this address and clears it on the customer's others. */
    private static void mark(Call call, String flag, JsonObject address) {
        for (JsonElement e : call.shop.where("addresses", "customerId", customerId(call))) {
            JsonObject o = e.getAsJsonObject();
            boolean on = o == address;
            if ("isSelected".equals(flag)) {
                o.addProperty(flag, on ? 1 : 0);
            } else {
                o.addProperty(flag, on ? "1" : "0");
            }
        }
    }

    /** The addresses (default first) page by page, the location address (as TempAddress names its
     * place: locationAddress) and the delivery areas. */
    private static Object list(Call call) {
        JsonArray delivery = new JsonArray();
        JsonArray location = new JsonArray();
        for (JsonElement e : call.shop.where("addresses", "customerId", customerId(call))) {
            JsonObject o = e.getAsJsonObject();
            if ("1".equals(o.get("addressType").getAsString())) {
                JsonObject place = o.deepCopy();
                place.add("locationAddress", o.get("locationAdress"));
                location.add(place);
            } else if ("1".equals(o.get("isDefault").getAsString())) {
                JsonArray sorted = new JsonArray();
                sorted.add(o);
                sorted.addAll(delivery);
                delivery = sorted;
            } else {
                delivery.add(o);
            }
        }
        JsonObject settings = call.shop.settings();
        JsonArray areas = call.shop.list("cityDelivery");
        JsonObject out = new JsonObject();
        out.add("deliveryDetailList", call.page(delivery));
        out.add("locationAddressList", location);
        out.add("cityDeliveryList", areas);
        out.addProperty("isCrossBorderBusiness", settings.has("isCrossBorderBusiness") ? settings.get("isCrossBorderBusiness").getAsInt() : 0);
        out.addProperty("quickDeliveryAlias", areas.size() > 0 ? areas.get(0).getAsJsonObject().get("fastDeliveryAlias").getAsString() : "");
        return out;
    }

    /**
     * Adds (DeliveryId empty or 0) or changes an address. A delivery address needs receiver,
     * mobile, region and detail; a location address (AddressType 1) needs its place and replaces
     * the customer's earlier one.
     */
    private static Object submit(Call call) {
        String customerId = customerId(call);
        boolean located = "1".equals(call.str("AddressType"));
        if (located) {
            call.need("LocationAdress", "请选择定位地址");
        } else {
            call.need("ReceiverName", "请填写收货人信息");
            call.need("ReceiverMobile", "请填写手机号码");
            for (String key : Arrays.asList("ProvinceName", "CityName", "RegionName")) {
                call.need(key, "请选择省市区");
            }
            call.need("DetailAdress", "请填写详细地址");
        }
        String id = call.str("DeliveryId");
        JsonObject address = null;
        if (!id.isEmpty() && !"0".equals(id)) {
            address = own(call, id);
        } else if (located) {
            for (JsonElement e : call.shop.where("addresses", "customerId", customerId)) {
                if ("1".equals(e.getAsJsonObject().get("addressType").getAsString())) {
                    address = e.getAsJsonObject();
                }
            }
        }
        if (address == null) {
            address = new JsonObject();
            address.addProperty("deliveryId", call.shop.newId());
            address.addProperty("customerId", Integer.parseInt(customerId));
            address.addProperty("isDefault", "0");
            address.addProperty("isSelected", 0);
            call.shop.list("addresses").add(address);
        }
        for (String[] f : FIELDS) {
            address.addProperty(f[1], call.str(f[0]));
        }
        if (call.str("CityCode").isEmpty()) {
            JsonObject city = city(call.shop, call.str("CityName"));
            address.addProperty("cityCode", city == null ? "" : city.get("cityCode").getAsString());
        }
        address.addProperty("addressType", located ? "1" : "0");
        if ("1".equals(call.str("IsDefault")) && !located) {
            mark(call, "isDefault", address);
        }
        if (call.integer("IsSelected", 0) == 1) {
            mark(call, "isSelected", address);
        }
        call.message = "保存成功";
        return answer(call, address, call.integer("IsFromHomeAddress", 0) == 1);
    }

    /** The address's id; for the home address also its city's phone code and the store that serves it. */
    private static JsonObject answer(Call call, JsonObject address, boolean home) {
        JsonObject out = new JsonObject();
        out.addProperty("deliveryId", address.get("deliveryId").getAsInt());
        if (!home) {
            return out;
        }
        double lat = number(address, "latitude");
        double lng = number(address, "longitude");
        JsonObject store = null;
        double best = Double.MAX_VALUE;
        for (JsonElement e : call.shop.list("stores")) {
            JsonObject s = e.getAsJsonObject();
            double d = Math.pow(number(s, "lat") - lat, 2) + Math.pow(number(s, "lng") - lng, 2);
            if (d < best) {
                best = d;
                store = s;
            }
        }
        JsonObject city = city(call.shop, address.get("cityName").getAsString());
        out.addProperty("cityPhoneCode", city != null ? city.get("phoneAreaCode").getAsString()
                : store == null ? "" : store.get("cityPhoneCode").getAsString());
        out.addProperty("latitude", lat);
        out.addProperty("longitude", lng);
        if (store != null) {
            String storeId = store.get("storeId").getAsString();
            out.addProperty("storeId", storeId);
            out.add("storeName", store.get("storeName"));
            out.addProperty("switchStoreTips", storeId.equals(call.customer().get("storeId").getAsString())
                    ? "" : "该地址由" + store.get("storeName").getAsString() + "配送");
        }
        return out;
    }

    private static double number(JsonObject o, String key) {
        try {
            return Double.parseDouble(o.get(key).getAsString());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** The city of that name among the shop's provinces (GetAreaList), or null. */
    private static JsonObject city(Shop shop, String name) {
        for (JsonElement p : shop.list("provinces")) {
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("cityList")) {
                if (c.getAsJsonObject().get("cityName").getAsString().equals(name)) {
                    return c.getAsJsonObject();
                }
            }
        }
        return null;
    }
}
