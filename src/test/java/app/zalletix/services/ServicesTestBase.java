package app.zalletix.services;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.AppTestBase;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.login.WelcomeActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A customer on the service and card screens: opens them as their openers do, reads and taps. */
@Config(qualifiers = "w360dp-h2000dp")
public abstract class ServicesTestBase extends AppTestBase {

    /** The customer's phone is in Zhuhai, near the first store. */
    @Before
    public void inZhuhai() {
        deviceAt(22.2200, 113.5490);
    }

    /** A returning customer past the app's start, which stores the shop's phone rules. */
    protected void startedCustomer(String mobile) throws Exception {
        returningCustomer(mobile);
        launch(WelcomeActivity.class);
        awaitStarted();
        waitFor(() -> SysHelper.getPhoneAreaCodeType(app()) != null);
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // only what the user's taps start from here on
        }
    }

    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    /** Opens the screen as its opener starts it. */
    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        intent.setClass(app(), type);
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        OPENED.add(screen);
        return screen.get();
    }

    /** The user leaves the screens opened: they go, and stop listening for the app's events. */
    @After
    public void leaveScreens() {
        for (ActivityController<?> screen : OPENED) {
            screen.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            screen.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            screen.pause().stop().destroy();
        }
        OPENED.clear();
    }

    /** Waits for the app to start an activity and answers its intent (not opened). */
    protected static Intent started() throws Exception {
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        return shadowOf(app()).getNextStartedActivity();
    }

    protected static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    protected static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Waits until the screen shows that text. */
    protected static View await(Activity activity, String text) throws Exception {
        try {
            waitFor(() -> find(root(activity), text) != null);
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\" in " + texts(root(activity)));
        }
        return find(root(activity), text);
    }

    protected static void awaitToast(String text) throws Exception {
        try {
            waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            throw new AssertionError("toast \"" + ShadowToast.getTextOfLatestToast() + "\", not \"" + text + "\"");
        }
    }

    /** The visible view showing exactly that text, or null. */
    protected static View find(View view, String text) {
        return text(view, text);
    }

    /** The first view of that type in the tree, or null. */
    protected static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view showing that text, or the nearest clickable view holding it (toasts shown
     * before go, so a toast awaited after the tap is the tap's own). */
    protected static void tap(View root, String text) throws Exception {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in " + texts(root));
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        elapse(600);
        ShadowToast.reset();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view of that id in the list row that shows the text (a row's button, say). */
    protected static View inRow(View root, String text, int id) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in " + texts(root));
        }
        while (view.findViewById(id) == null) {
            view = (View) view.getParent();
        }
        return view.findViewById(id);
    }

    /** Taps a view by id after the short while a user takes (screens ignore too fast taps). */
    protected static void tap(Activity screen, int id) throws Exception {
        elapse(600);
        ShadowToast.reset();
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Selects the tab of that title. */
    protected static void selectTab(TabLayout tabs, String title) {
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (title.contentEquals(tabs.getTabAt(i).getText())) {
                tabs.getTabAt(i).select();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no tab " + title);
    }

    /** The dialog shown last, once it shows that text. */
    protected static Dialog awaitDialog(String text) throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        return ShadowDialog.getLatestDialog();
    }

    protected JsonObject customer(String mobile) {
        return server.shop.find("customers", "mobile", mobile);
    }

    protected JsonObject order(String orderId) {
        return server.shop.find("serviceOrders", "orderId", orderId);
    }

    /** The date that many days from today, as the shop writes it. */
    protected static String day(int fromToday) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, fromToday);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime());
    }

    /** A booking of the first sku of the service at store 1 for tomorrow 13:00, in that state (1 to pay, 3 paid). */
    protected JsonObject booked(String orderId, String customerId, String serviceId, int status) {
        JsonObject service = server.shop.find("services", "serviceId", serviceId);
        JsonObject sku = service.getAsJsonArray("skus").get(0).getAsJsonObject();
        JsonObject o = new JsonObject();
        o.addProperty("orderId", orderId);
        o.addProperty("orderNo", "FW" + orderId);
        o.addProperty("customerId", customerId);
        o.addProperty("serviceId", serviceId);
        o.add("skuId", sku.get("skuId"));
        o.addProperty("storeId", "1");
        o.addProperty("num", 1);
        o.add("price", sku.get("memberPrice"));
        o.add("amount", sku.get("memberPrice"));
        o.addProperty("date", day(1));
        o.addProperty("time", "13:00");
        o.add("persons", new JsonArray());
        o.addProperty("mobile", "13800000003");
        o.addProperty("customerName", "");
        o.addProperty("memo", "");
        o.addProperty("status", status);
        o.addProperty("created", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        o.addProperty("endPayTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(System.currentTimeMillis() + 900000)));
        o.add("codes", new JsonArray());
        server.shop.list("serviceOrders").add(o);
        return o;
    }
}
