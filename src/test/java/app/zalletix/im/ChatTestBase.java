package app.zalletix.im;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import app.zalletix.AppTestBase;
import app.zalletix.center.StringConstantUtils;
import app.zalletix.center.UIHelper;
import app.zalletix.core.Constants;
import app.zalletix.sdk.IM.IMContactInfoHelper;
import app.zalletix.sdk.IM.IMHelper;
import app.zalletix.sdk.IM.PoiHelper;
import app.zalletix.sdk.IM.UnifiedCustomerService;
import app.zalletix.sdk.udesk.LdyUdeskHelper;
import app.zalletix.view.MainActivity;
import app.zalletix.view.login.WelcomeActivity;
import app.zalletix.view.productDetail.ProDetailActivity;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.YWLoginParam;
import com.alibaba.mobileim.channel.IMServer;
import com.alibaba.mobileim.conversation.YWMessage;
import com.google.gson.JsonObject;
import com.sylarix.androidframe.common.cache.PreferencesUtils;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.udesk.UdeskSDKManager;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * Chat as a customer who logged in on an earlier run reaches it: the app starts from the launcher,
 * logs in to IM with what that login kept, and the guide answers from the guides' own IM client.
 */
public abstract class ChatTestBase extends AppTestBase {

    /** Each test is a fresh process: its IM singletons and the IM server's logins go; the accounts the shop opened stay. */
    @Before
    public void freshChat() throws Exception {
        forget(IMHelper.class, "sInstance");
        forget(IMContactInfoHelper.class, "sInstance");
        forget(YWAPI.class, "KITS");
        forget(IMServer.class, "ONLINE", "WAITING");
        PoiHelper.saveLatestVisitGoods(null);
        PoiHelper.setIsFromProductPage(false);
        UdeskSDKManager.getInstance().deleteMsg(app(), "ldy_1001");
    }

    private static void forget(Class<?> type, String... fields) throws Exception {
        for (String name : fields) {
            Field f = type.getDeclaredField(name);
            f.setAccessible(true);
            if (Map.class.isAssignableFrom(f.getType())) {
                ((Map<?, ?>) f.get(null)).clear();
            } else {
                f.set(null, null);
            }
        }
    }

    /** A customer who logged in before: what the login answer (settings and customer) left stored, as LoginPresenter keeps it. */
    protected void chatCustomer(String mobile) throws Exception {
        returningCustomer(mobile);
        JsonObject result = server.shop.settings().deepCopy();
        server.shop.find("customers", "mobile", mobile).entrySet().forEach(e -> result.add(e.getKey(), e.getValue()));
        JsonObject answer = new JsonObject();
        answer.addProperty("Code", "000");
        answer.add("Result", result);
        BaseAnalysis login = new BaseAnalysis(new JSONObject(answer.toString()));
        UnifiedCustomerService.getAndSaveParams(login);
        IMHelper.getInstance().setGuiderIMParams(login);
        PreferencesUtils.putIntPreferences(app(), StringConstantUtils.IM_ACCOUNT_HAS_CREATE,
                login.getIntFromResult("isExistIMAccount"));
    }

    /** Starts the app from the launcher and waits until the main screen is up and IM logged in. */
    protected MainActivity start() throws Exception {
        launch(WelcomeActivity.class);
        Intent main = awaitStarted();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        waitFor(() -> IMHelper.getInstance().hasLogined());
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // only what the user's taps start from here on
        }
        return activity;
    }

    /** A guide's message from the guides' app: its IM client logs in and sends it to the customer. */
    protected void guideSends(String guiderId, YWMessage message) {
        String guide = "dg_" + guiderId;
        YWIMKit kit = YWAPI.getIMKitInstance(guide, server.shop.settings().get("guiderAppKey").getAsString());
        String password = server.shop.find("guiders", "guiderId", guiderId).get("imPassword").getAsString();
        kit.getLoginService().login(YWLoginParam.createLoginParam(guide, password), null);
        kit.getConversationService().getConversationByUserId("Ldy" + Constants.getCustomerId(), Constants.OPEN_IM_APPKEY)
                .getMessageSender().sendMessage(message, 120, null);
    }

    /** With the shop's customer service on, the customer starts the app and opens goods 2001's page. */
    protected ProDetailActivity goodsPageWithCustomerService(String mobile) throws Exception {
        server.shop.settings().addProperty("customerServiceMode", 1);
        chatCustomer(mobile);
        start();
        waitFor(() -> LdyUdeskHelper.getInstance().isInitApiFinish());
        UIHelper.startGoodsDetail(app(), "2001", "1");
        ProDetailActivity page = (ProDetailActivity) next();
        waitFor(() -> screen(page).contains("海蓝精华面霜 60ml"));
        return page;
    }

    protected static List<String> screen(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** Types into the screen's text box and taps its button of that label. */
    protected static void type(Activity a, String text, String button) {
        EditText box = (EditText) first(a.getWindow().getDecorView(), EditText.class);
        box.setText(text);
        tap(a.getWindow().getDecorView(), button);
    }

    private static View first(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the visible view showing exactly that text, or the nearest clickable view holding it. */
    protected static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in " + texts(root));
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static View find(View view, String text) {
        return text(view, text);
    }

    protected static boolean toasted(String text) {
        return ShadowToast.showedToast(text);
    }
}
