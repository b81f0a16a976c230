package app.zalletix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.core.Constants;
import app.zalletix.core.TestApp;
import app.zalletix.model.javabean.UserBean;

import com.google.gson.JsonObject;
import com.sylarix.androidframe.common.cache.PreferencesUtils;
import com.sylarix.androidframe.utils.json.JsonAnalysis;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import shopserver.Accounts;
import shopserver.ShopServer;

/**
 * The host's part of a run: the shop-server stand-in on this machine, the app pointed at it, the
 * user's answers (permissions granted) and a main looper that runs while the stand-in answers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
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

    @After
    public void stopShop() {
        server.stop();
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

    /** Runs the main looper until the condition holds (the stand-in answers on other threads). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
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
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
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
}
