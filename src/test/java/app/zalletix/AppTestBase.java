package app.zalletix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.TextView;

import app.zalletix.core.Constants;
import app.zalletix.core.LoadingWebView;
import app.zalletix.core.TestApp;
import app.zalletix.model.javabean.UserBean;
import app.zalletix.sdk.lbs.LdyLBSHelper;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.MainActivity;

import com.android.volley.RequestQueue;
import com.google.gson.JsonObject;
import com.sylarix.androidframe.common.cache.PreferencesUtils;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.base.RemoteClient;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import shopserver.Accounts;
import shopserver.ShopServer;

/**
 * The host's part of a run: the shop-server stand-in on this machine, the app pointed at it, the
 * user's answers (permissions granted) and a main looper that runs while the stand-in answers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, shadows = LoadingWebView.class)
public abstract class AppTestBase {

    protected ShopServer server;

    @Before
    public void startShop() throws Exception {
        server = new ShopServer(0);
        Constants.SERVER_URL = server.apiUrl();
        Constants.LIVE_SHOW_SERVER_URL = server.liveUrl();
        PreferencesUtils.putStringPreferences(app(), Constants.LDY_H5_URL, server.url());
        // the user allows what the app asks for
        shadowOf(app()).grantPermissions(app().getPackageManager().getPackageInfo(app().getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    /** The stand-in's own answer to an API method, for a test that wraps it with server.on. */
    protected ShopServer.Method served(String method) {
        return ReflectionHelpers.<Map<String, ShopServer.Method>>getField(server, "methods").get(method);
    }

    /** Each test is a fresh install; Robolectric keeps the app's static state, so the stored customer goes. */
    @Before
    public void freshInstall() {
        Constants.delUserBean();
    }

    /** A fresh install has located nothing yet (the location centre keeps its last time statically). */
    @Before
    public void freshLocation() {
        LdyLBSHelper.resetLastLocationTime();
    }

    /** The device is at that point: its GPS provider holds this fix, as Android's location provider would. */
    protected static void deviceAt(double latitude, double longitude) {
        LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(10);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(fix);
    }

    /**
     * Lets the app's requests still out come back first (for 5 s at most): one failing on the
     * stopped stand-in would land in the next test's start.
     */
    @After
    public void stopShop() throws Exception {
        for (long end = System.currentTimeMillis() + 5000; requestsOut() > 0 && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        server.stop();
    }

    /** The app's requests not yet handed back to it: Volley keeps each until its answer has run on the main looper. */
    private static int requestsOut() {
        RequestQueue queue = ReflectionHelpers.getStaticField(RemoteClient.class, "sQueue");
        if (queue == null) {
            return 0;
        }
        Set<?> out = ReflectionHelpers.getField(queue, "mCurrentRequests");
        synchronized (out) {
            return out.size();
        }
    }

    /**
     * Runs what the app last posted, as Android would before the next test: a tap through
     * ButterKnife re-enables all taps (a static flag) only in a runnable it posts.
     */
    @After
    public void finishPostedWork() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Stores the customer of that mobile as the app's login does, with a token the shop issued. */
    protected void loginAs(String mobile) {
        JsonObject result = Accounts.login(server.shop, mobile);
        Constants.saveUserBean(JsonAnalysis.getInstance().fromJson(result.toString(), UserBean.class));
    }

    /** A customer who logged in on an earlier run of this version: stored, the guide seen. */
    protected void returningCustomer(String mobile) {
        loginAs(mobile);
        SysHelper.setIsGuide(false);
        PreferencesUtils.putBooleanPreferences(app(), "NEW_API", true);
    }

    /** Runs the main looper until the condition holds (the stand-in answers on other threads). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            frame();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /** Lets pending requests and the main looper settle for a while. */
    protected static void settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            frame();
            Thread.sleep(20);
        }
    }

    /** Lets that much time pass for the app: its clock moves on and the main looper runs its timers. */
    protected static void elapse(long millis) throws Exception {
        for (long t = 0; t < millis; t += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            draw();
            Thread.sleep(20);
        }
    }

    /** Runs the main looper, then draws as a device does. */
    private static void frame() {
        shadowOf(Looper.getMainLooper()).idle();
        draw();
    }

    /** One picture for every window, grown to the largest drawn. */
    private static Bitmap picture;

    /**
     * Draws the windows on screen, as a device's renderer does after a frame: a view animation
     * moves on (and ends) only as its view is drawn.
     */
    private static void draw() {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            View root = windows.getRootView(name);
            if (root.isAttachedToWindow() && root.isShown() && root.getWidth() > 0 && root.getHeight() > 0) {
                if (picture == null || picture.getWidth() < root.getWidth() || picture.getHeight() < root.getHeight()) {
                    picture = Bitmap.createBitmap(Math.max(root.getWidth(), picture == null ? 0 : picture.getWidth()),
                            Math.max(root.getHeight(), picture == null ? 0 : picture.getHeight()), Bitmap.Config.ARGB_8888);
                }
                // the frame's time, which the window's own draw sets (a view animation's clock)
                ReflectionHelpers.setField(ReflectionHelpers.getField(root, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
                root.draw(new Canvas(picture));
            }
        }
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Creates the next activity the app started, as Android would; null if none. */
    protected static Activity next() {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        if (intent.getComponent() == null) {
            throw new AssertionError("started " + intent);
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the app to start an activity and opens it. */
    protected static Activity awaitNext() throws Exception {
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(app()).peekNextStartedActivity()) != null);
        return next();
    }

    /** Waits, while the app's clock runs, for it to start an activity: its intent, not opened. */
    protected static Intent awaitStarted() throws Exception {
        for (int t = 0; t < 100 && shadowOf(app()).peekNextStartedActivity() == null; t++) {
            elapse(100);
        }
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Waits for the app to start its main screen, opens it, and sees its five tabs. */
    protected static MainActivity openMain() throws Exception {
        Intent main = awaitStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        TabLayout tabs = activity.findViewById(R.id.main_tl);
        assertEquals(5, tabs.getTabCount());
        assertTrue(texts(tabs).containsAll(Arrays.asList("首页", "分类", "发现", "购物车", "会员")));
        return activity;
    }

    /** Picks the main screen's tab of that title, as the user taps it. */
    protected static void pickTab(MainActivity main, String title) {
        TabLayout tabs = main.findViewById(R.id.main_tl);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (title.equals(String.valueOf(tabs.getTabAt(i).getText()))
                    || texts(tabs.getTabAt(i).getCustomView()).contains(title)) {
                tabs.getTabAt(i).select();
            }
        }
    }

    /** The visible text view showing exactly that text, or null. */
    protected static TextView text(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether the view is drawn whole on screen, not cut by its row, list or window. */
    protected static boolean shownWhole(View view) {
        Rect shown = new Rect();
        return view.getGlobalVisibleRect(shown) && shown.width() == view.getWidth() && shown.height() == view.getHeight();
    }

    /** A finger's touch (down, up) at the middle of the words shown under root: it goes to whatever takes it there. */
    protected static void touch(View root, String text) {
        View v = text(root, text);
        long t = SystemClock.uptimeMillis();
        finger(v, t, MotionEvent.ACTION_DOWN);
        finger(v, t, MotionEvent.ACTION_UP);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger held on the view for a second, then lifted: a long press. */
    protected static void longPress(View v) throws Exception {
        long t = SystemClock.uptimeMillis();
        finger(v, t, MotionEvent.ACTION_DOWN);
        elapse(1000);
        finger(v, t, MotionEvent.ACTION_UP);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's event, now, at the middle of the view, of the touch that went down at downTime. */
    private static void finger(View v, long downTime, int action) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action,
                at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f, 0));
    }

    /**
     * A finger pressed at (x, y) inside the view, moved steps times by (stepX, stepY) 20 ms apart,
     * held still and lifted at 500 ms: a drag, swipe or pull as a user makes it.
     */
    protected static void drag(View view, float x, float y, float stepX, float stepY, int steps) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        x += at[0];
        y += at[1];
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= steps; i++, x += stepX, y += stepY) {
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a dialog on screen that shows that text. */
    protected static Dialog showing(String text) throws Exception {
        Dialog[] found = new Dialog[1];
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && text(d.getWindow().getDecorView(), text) != null) {
                    found[0] = d;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The row of a list that shows that text (the item view under its RecyclerView). */
    protected static View row(View root, String text) {
        View v = text(root, text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" in " + texts(root));
        }
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The texts the user can see in the view tree. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Plays a hosted page's script: calls the method of the object that the app registered on
     * the web view under that name, as the page's JavaScript does. */
    protected static Object callPage(WebView webView, String name, String method, Object... args) throws Exception {
        Object bridge = shadowOf(webView).getJavascriptInterface(name);
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(method) && m.isAnnotationPresent(JavascriptInterface.class)
                    && m.getParameterCount() == args.length) {
                return m.invoke(bridge, args);
            }
        }
        throw new AssertionError("no @JavascriptInterface " + name + "." + method);
    }

    /** Plays a hosted page that moves on to the url: the web view asks the app's client first. */
    protected static void pageGoesTo(WebView webView, String url) {
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url);
    }

    /** Posts a hosted page's form to the stand-in's site as the page does; answers the address
     * the site sends the page on to, or fails with the page it shows instead. */
    protected String submitPage(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setInstanceFollowRedirects(false);
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        if (c.getResponseCode() == 302) {
            return c.getHeaderField("Location");
        }
        ByteArrayOutputStream page = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) {
                page.write(b, 0, n);
            }
        }
        throw new AssertionError(page.toString("UTF-8"));
    }
}
