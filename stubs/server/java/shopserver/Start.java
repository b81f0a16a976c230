// Part of the shop-server stand-in (see ShopServer): what the app asks at its start (version,
// launch ad) and when MainActivity opens.
package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

final class Start {
    private Start() {
    }

    static void register(ShopServer s) {
        s.on("EasySupport.GetCustomerVersionInfo", Start::version);
        s.on("EasySupport.GetAppAdvertisementInfo", Start::launchAd);
        s.on("EasySupport.GetDesignationHomeStore", call -> {
            JsonObject out = new JsonObject();
            out.add("storeId", call.shop.settings().get("designationHomeStoreId"));
            return out;
        });
        s.on("EasySupport.UpdateCustomerLoginTime", call -> {
            Date now = new Date(System.currentTimeMillis());
            call.customer().addProperty("lastLoginTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
            JsonObject out = new JsonObject();
            out.addProperty("serverTime", new SimpleDateFormat("yyyy-MM-dd").format(now));
            return out;
        });
        s.on("EasySupport.GetAreaList", call -> {
            JsonObject out = new JsonObject();
            out.add("areaList", call.shop.list("provinces"));
            return out;
        });
        s.on("EasySupport.GetCustomerCode", Start::customerCode);
    }

    /** An update is offered when the shop's newest version is newer than the one asking. */
    private static Object version(Call call) {
        JsonObject settings = call.shop.settings();
        JsonObject asking = call.shop.find("releases", "version", call.str("Version"));
        int current = asking == null ? 0 : asking.get("versionCode").getAsInt();
        String newest = settings.get("newestVersion").getAsString();
        boolean update = settings.get("newestVersionCode").getAsInt() > current;
        JsonObject out = new JsonObject();
        out.addProperty("updateFlag", String.valueOf(update));
        out.addProperty("versionCode", newest);
        if (update) {
            JsonObject release = call.shop.find("releases", "version", newest);
            String info = settings.get("updateInfo").getAsString();
            out.addProperty("description", info.isEmpty() && release != null ? release.get("description").getAsString() : info);
            out.addProperty("updateUrl", call.shop.url + "/files/zalletix-" + newest + ".apk");
            out.addProperty("updateType", settings.get("updateForce").getAsInt() == 1 ? "forced" : "choose");
            out.addProperty("isUnInstall", "0");
        }
        return out;
    }

    /** The business's launch ad showing today, or none. */
    private static Object launchAd(Call call) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
        JsonObject out = new JsonObject();
        for (JsonElement e : call.shop.where("launchAds", "businessId", call.str("BusinessId"))) {
            JsonObject ad = e.getAsJsonObject();
            if (ad.get("startDate").getAsString().compareTo(today) <= 0 && ad.get("endDate").getAsString().compareTo(today) >= 0) {
                out.addProperty("advertisementPicUrl", call.shop.url + ad.get("picUrl").getAsString());
                out.add("seconds", ad.get("seconds"));
                out.add("advertisementType", ad.get("advertisementType"));
                out.add("linkId", ad.get("linkId"));
                out.add("linkValue", ad.get("linkId"));
                break;
            }
        }
        return out;
    }

    /** The member code shown at the till: the customer id and a part that changes each minute. */
    private static Object customerCode(Call call) {
        JsonObject c = call.customer();
        JsonObject settings = call.shop.settings();
        JsonObject out = new JsonObject();
        out.addProperty("customerCode", memberCode(c, 0));
        out.add("versionType", settings.get("customerCodeVersionType"));
        out.add("paymentCodeTips", settings.get("paymentCodeTips"));
        out.addProperty("isOpenAccountBalance", settings.get("isOpenWallet").getAsInt() == 1);
        out.addProperty("isOpenScanCodePay", settings.has("isOpenScanCodePay") && settings.get("isOpenScanCodePay").getAsInt() == 1);
        return out;
    }

    /** The member code the customer shows: its id and the minute, that many minutes ago. */
    static String memberCode(JsonObject c, int minutesAgo) {
        return String.format("%s%06d", c.get("customerId").getAsString(), (System.currentTimeMillis() / 60000 - minutesAgo) % 1000000);
    }
}
