// Part of the shop-server stand-in (see ShopServer): customers, verify codes, logins, passwords,
// tokens and guides.
package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Random;

public final class Accounts {
    private static final Random RANDOM = new Random();

    private Accounts() {
    }

    static void register(ShopServer s) {
        s.on("EasySupport.GetNewVerifyCode", Accounts::sendCode);
        s.on("EasySupport.GetMobileLogin", Accounts::mobileLogin);
        s.on("EasySupport.GetMobileUpatePwd", Accounts::updatePassword);
        s.on("EasySupport.GetUserTokenInfo", Accounts::renewToken);
        s.on("EasySupport.GetVisitorInfoByVersion", call -> settings(call.shop, "isOpenStoreScanCode", "protocolTitle"));
        s.on("EasySupport.GetGuiderInfoByGuiderCode", call -> guide(call.shop,
                call.shop.get("guiders", "guiderCode", call.need("GuiderCode", "请输入邀请码"), "邀请码无效")));
        s.on("EasySupport.GetGuiderInfoByGuiderId", call -> guide(call.shop,
                call.shop.get("guiders", "guiderId", call.str("GuiderId"), "邀请码无效")));
        s.on("EasySupport.GetModifyMobileVerifyCode", Accounts::sendModifyCode);
        s.on("EasySupport.SubmitModifyMobile", Accounts::modifyMobile);
        s.on("EasySupport.GetCustomerDetailInfo", call -> profile(call.shop, call.customer()));
        s.on("EasySupport.GetPhoneAreaCodeType", call -> settings(call.shop, "isEnableOverseasSMS"));
        s.on("EasySupport.GetPhoneAreaCodeList", call -> call.shop.list("phoneAreaCodes"));
        s.on("EasySupport.SubmitCustomerAdvise", call -> {
            JsonObject advice = new JsonObject();
            advice.addProperty("customerId", call.customer().get("customerId").getAsString());
            advice.addProperty("content", call.need("AdviseContent", "请输入意见内容"));
            advice.addProperty("mobile", call.str("Mobile"));
            call.shop.list("advices").add(advice);
            call.message = "提交成功";
            return null;
        });
    }

    /** Logs the customer of that mobile in: a new token, and the login answer the app saves. */
    public static JsonObject login(Shop shop, String mobile) {
        JsonObject customer = shop.get("customers", "mobile", mobile, "该手机号未注册");
        shop.issueToken(customer);
        return profile(shop, customer);
    }

    /** The verify code last sent to that phone (as its owner reads the SMS), or null. */
    public static String codeSentTo(Shop shop, String areaCode, String mobile) {
        JsonObject sms = shop.find("smsCodes", "phone", phone(areaCode, mobile));
        return sms == null ? null : sms.get("code").getAsString();
    }

    /** The shop's settings and the customer with its store and guide, as login and detail answer. */
    static JsonObject profile(Shop shop, JsonObject customer) {
        JsonObject result = shop.settings().deepCopy();
        for (Map.Entry<String, JsonElement> e : customer.entrySet()) {
            result.add(e.getKey(), e.getValue().deepCopy());
        }
        result.remove("password");
        result.addProperty("isSettingPassword", customer.has("password") ? 1 : 0);
        result.addProperty("html5Url", shop.url);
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

    private static JsonObject settings(Shop shop, String... keys) {
        JsonObject out = new JsonObject();
        for (String key : keys) {
            out.add(key, shop.settings().get(key));
        }
        return out;
    }

    private static JsonObject guide(Shop shop, JsonObject guider) {
        JsonObject out = guider.deepCopy();
        out.addProperty("guiderId", guider.get("guiderId").getAsInt());
        out.addProperty("guiderShopNotice", guider.get("summary").getAsString());
        out.addProperty("businessId", shop.settings().get("businessId").getAsString());
        out.addProperty("businessName", shop.settings().get("businessName").getAsString());
        out.addProperty("guiderAlias", shop.settings().get("guiderAlias").getAsString());
        JsonObject store = shop.find("stores", "storeId", guider.get("storeId").getAsString());
        out.addProperty("storeName", store == null ? "" : store.get("storeName").getAsString());
        return out;
    }

    /** A phone as codes are kept: the mobile, behind its area code when that is not 86. */
    private static String phone(String areaCode, String mobile) {
        return areaCode.isEmpty() || "86".equals(areaCode) ? mobile : areaCode + "-" + mobile;
    }

    private static JsonObject customerOf(Shop shop, String areaCode, String mobile) {
        for (JsonElement e : shop.where("customers", "mobile", mobile)) {
            JsonObject c = e.getAsJsonObject();
            if (phone(areaCode, mobile).equals(phone(c.has("phoneAreaCode") ? c.get("phoneAreaCode").getAsString() : "", mobile))) {
                return c;
            }
        }
        return null;
    }

    /** Makes a new code for the phone; it replaces the one sent before. */
    static JsonObject makeCode(Call call, String phone) {
        JsonObject sms = call.shop.find("smsCodes", "phone", phone);
        boolean fresh = sms == null;
        if (fresh) {
            sms = new JsonObject();
            sms.addProperty("phone", phone);
        }
        sms.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
        sms.addProperty("expires", System.currentTimeMillis()
                + call.shop.settings().get("verifyCodeLifeSeconds").getAsLong() * 1000);
        // kept once complete: the phone's owner may read it at any time
        if (fresh) {
            call.shop.list("smsCodes").add(sms);
        }
        call.message = "验证码已发送";
        return sms;
    }

    private static boolean codeMatches(Shop shop, String phone, String code) {
        JsonObject sms = shop.find("smsCodes", "phone", phone);
        return sms != null && sms.get("expires").getAsLong() > System.currentTimeMillis()
                && sms.get("code").getAsString().equals(code);
    }

    private static void checkCode(Shop shop, String phone, String code, String message) {
        if (!codeMatches(shop, phone, code)) {
            throw new ShopServer.ApiError(message);
        }
    }

    /** Type 0 registers (the phone must be new), 1 resets a password (it must be known), 2 logs in. */
    private static Object sendCode(Call call) {
        String area = call.str("PhoneAreaCode");
        String mobile = call.need("Mobile", "请输入手机号码");
        JsonObject customer = customerOf(call.shop, area, mobile);
        int type = call.integer("Type", 2);
        if (type == 0 && customer != null) {
            throw new ShopServer.ApiError("该手机号已注册");
        }
        if (type == 1 && customer == null) {
            throw new ShopServer.ApiError("该手机号未注册");
        }
        makeCode(call, phone(area, mobile));
        return null;
    }

    /**
     * Type 1: mobile and MD5 password. Type 2: mobile and verify code; a new phone becomes a new
     * customer. Type 0: registers a new phone by its verify code with a password, or confirms a
     * known one by password or code. A guide code binds the customer to that guide.
     */
    private static Object mobileLogin(Call call) {
        Shop shop = call.shop;
        String area = call.str("PhoneAreaCode");
        String mobile = call.need("Mobile", "请输入手机号码");
        String phone = phone(area, mobile);
        String password = call.str("Password");
        String code = call.str("VerifyCode");
        int type = call.integer("Type", 2);
        JsonObject customer = customerOf(shop, area, mobile);
        JsonObject guider = call.str("GuiderCode").isEmpty() ? null
                : shop.get("guiders", "guiderCode", call.str("GuiderCode"), "邀请码无效");
        if (type == 1) {
            if (customer == null) {
                throw new ShopServer.ApiError("该手机号未注册");
            }
            if (!customer.has("password")) {
                throw new ShopServer.ApiError("您还未设置密码，请使用验证码登录");
            }
            if (!customer.get("password").getAsString().equals(password)) {
                throw new ShopServer.ApiError("密码错误");
            }
        } else if (customer != null && type == 0 && !password.isEmpty() && customer.has("password")) {
            if (!customer.get("password").getAsString().equals(password) && !codeMatches(shop, phone, code)) {
                throw new ShopServer.ApiError("密码错误");
            }
        } else {
            checkCode(shop, phone, code, "验证码错误或已失效");
        }
        if (customer == null) {
            customer = new JsonObject();
            customer.addProperty("customerId", Integer.parseInt(shop.newId()));
            customer.addProperty("mobile", mobile);
            customer.addProperty("phoneAreaCode", area);
            customer.addProperty("customerName", mobile);
            customer.addProperty("userNick", mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4));
            customer.addProperty("customerLogo", "");
            customer.addProperty("guiderId", "0");
            customer.addProperty("storeId", shop.list("stores").get(0).getAsJsonObject().get("storeId").getAsString());
            customer.addProperty("isGuiderActive", 0);
            customer.addProperty("vipLevel", 1);
            customer.addProperty("point", 0);
            customer.addProperty("accountBalance", "0.00");
            if (type == 0 && !password.isEmpty()) {
                customer.addProperty("password", password);
            }
            shop.list("customers").add(customer);
        }
        if (guider != null) {
            customer.addProperty("guiderId", guider.get("guiderId").getAsString());
            customer.addProperty("storeId", guider.get("storeId").getAsString());
            customer.addProperty("isGuiderActive", 1);
        }
        shop.issueToken(customer);
        return profile(shop, customer);
    }

    private static Object updatePassword(Call call) {
        String area = call.str("PhoneAreaCode");
        String mobile = call.need("Mobile", "请输入手机号码");
        JsonObject customer = customerOf(call.shop, area, mobile);
        if (customer == null) {
            throw new ShopServer.ApiError("该手机号未注册");
        }
        checkCode(call.shop, phone(area, mobile), call.str("VerifyCode"), "验证码错误或已失效");
        customer.addProperty("password", call.need("Password", "请输入密码"));
        call.message = "密码修改成功";
        return null;
    }

    /**
     * A new token for the current refresh token. A retired one (replaced by a renewal or a login
     * elsewhere) is answered once with 009, so a client can see whether it already holds the
     * newer token; after that, and for any other, the login has lapsed.
     */
    private static Object renewToken(Call call) {
        Shop shop = call.shop;
        String refresh = call.str("OldRefreshToken");
        JsonObject customer = shop.find("customers", "customerId", call.str("CustomerId"));
        if (customer != null && customer.has("refreshToken") && customer.get("refreshToken").getAsString().equals(refresh)) {
            shop.issueToken(customer);
            JsonObject out = new JsonObject();
            for (String key : new String[]{"userToken", "userSecret", "refreshToken"}) {
                out.add(key, customer.get(key));
            }
            return out;
        }
        if (shop.retiredRefreshTokens.remove(refresh) != null) {
            throw new ShopServer.ApiError("009", "登录已在其他设备更新");
        }
        throw new ShopServer.ApiError("登录已失效，请重新登录");
    }

    /** Page 1 sends a code to the customer's own mobile, page 2 to the new one (not yet a customer). */
    private static Object sendModifyCode(Call call) {
        JsonObject customer = call.customer();
        String area = call.str("PhoneAreaCode");
        String mobile = call.need("Mobile", "请输入手机号码");
        if (call.integer("PageType", 1) == 1) {
            if (!mobile.equals(customer.get("mobile").getAsString())) {
                throw new ShopServer.ApiError("原手机号码不正确");
            }
        } else if (customerOf(call.shop, area, mobile) != null) {
            throw new ShopServer.ApiError("该手机号已注册");
        }
        makeCode(call, phone(area, mobile));
        return null;
    }

    private static Object modifyMobile(Call call) {
        JsonObject customer = call.customer();
        String area = call.str("PhoneAreaCode");
        String mobile = call.need("Mobile", "请输入新手机号码");
        String oldArea = customer.has("phoneAreaCode") ? customer.get("phoneAreaCode").getAsString() : "";
        checkCode(call.shop, phone(oldArea, customer.get("mobile").getAsString()), call.str("OldVerifyCode"), "原手机验证码错误");
        checkCode(call.shop, phone(area, mobile), call.str("NewVerifyCode"), "新手机验证码错误");
        if (customerOf(call.shop, area, mobile) != null) {
            throw new ShopServer.ApiError("该手机号已注册");
        }
        customer.addProperty("mobile", mobile);
        customer.addProperty("phoneAreaCode", area);
        call.message = "修改成功";
        return null;
    }
}
