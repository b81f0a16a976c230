package app.zalletix.browse;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import app.zalletix.AppTestBase;
import app.zalletix.R;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.MainActivity;

import com.google.gson.JsonObject;
import com.sylarix.module.common.BaseAnalysis;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import shopserver.Accounts;

/**
 * Browsing tests: the customer logged in, the goods tab in the show type the shop's settings name,
 * and helpers to find and tap what the user sees.
 */
@Config(qualifiers = "w360dp-h1200dp")
public abstract class BrowseTestBase extends AppTestBase {

    /** No screen in front yet; -Dbrowse.log prints the app's log. */
    @Before
    public void noScreenYet() {
        front = null;
        if (System.getProperty("browse.log") != null) {
            org.robolectric.shadows.ShadowLog.stream = System.out;
        }
    }

    /** The screen in front, drawn after each frame as a device's renderer does. */
    protected static Activity front;
    private static Bitmap canvas;

    /**
     * Runs the main looper a frame's time (16 ms of the app's clock) at a time until the condition
     * holds (15 s at most), drawing the screen in front after each: scrollers and drawers move on
     * as they are drawn.
     */
    protected static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            View root = front == null ? null : front.getWindow().getDecorView();
            // drawn as a device does, after the frame's layout
            if (root != null && !root.isLayoutRequested()) {
                if (canvas == null || canvas.getWidth() != root.getWidth() || canvas.getHeight() != root.getHeight()) {
                    canvas = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
                }
                root.draw(new Canvas(canvas));
            }
            Thread.sleep(5);
        }
    }

    /** Runs the main looper frame by frame for that long (of real time). */
    protected static void frames(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        await(() -> System.currentTimeMillis() > end);
    }

    /**
     * The shop sets this item-list show type; the app keeps it from the login answer, as the
     * login screen does (SysHelper.saveOpenBrand).
     */
    protected void showType(String type) throws Exception {
        server.shop.settings().addProperty("itemListShowType", type);
        JsonObject answer = new JsonObject();
        answer.addProperty("Code", "000");
        answer.add("Result", Accounts.login(server.shop, "13800000001"));
        SysHelper.saveOpenBrand(new BaseAnalysis(new JSONObject(answer.toString())));
    }

    /** The main screen with the goods tab (the second) picked by the user. */
    protected MainActivity goodsTab() throws Exception {
        loginAs("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        front = main;
        TabLayout tabs = main.findViewById(R.id.main_tl);
        tabs.getTabAt(1).select();
        frames(500);
        return main;
    }

    /** The page of the main screen's tab in front: the other tabs stay laid out beside it, out of sight. */
    protected static View page(MainActivity main) {
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab.getUserVisibleHint() && tab.getView() != null) {
                return tab.getView();
            }
        }
        throw new AssertionError("no tab in front");
    }

    /** The next activity the app started (its intent), failing if none. */
    protected static Intent started() {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("nothing was opened");
        }
        return intent;
    }

    /** Waits for the app to open a screen and gives its intent. */
    protected static Intent awaitStarted() throws Exception {
        await(() -> shadowOf(app()).peekNextStartedActivity() != null);
        return started();
    }

    /** Opens the activity the intent names, as Android would. */
    protected static <T extends Activity> T open(Intent intent, Class<T> type) {
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("opened " + intent.getComponent().getClassName());
        }
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        front = screen;
        return screen;
    }

    /** The row view the list shows at that adapter position, once laid out. */
    protected static View row(RecyclerView list, int position) throws Exception {
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row the list shows with that text in it, once laid out. */
    protected static View rowShowing(RecyclerView list, String text) throws Exception {
        View[] found = new View[1];
        await(() -> {
            if (list.isLayoutRequested() || list.hasPendingAdapterUpdates()) {
                return false;
            }
            for (int i = 0; i < list.getChildCount(); i++) {
                if (viewWithText(list.getChildAt(i), text) != null) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Taps the row of a list view showing that text, as a finger on the row does. */
    protected static void tapRow(android.widget.AbsListView list, String text) throws Exception {
        View[] found = new View[1];
        await(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (viewWithText(list.getChildAt(i), text) != null) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        int position = list.getPositionForView(found[0]);
        list.performItemClick(found[0], position, list.getItemIdAtPosition(position));
    }

    /** Saves what the screen shows as target/screens/browse-NAME.png (under GraphicsMode NATIVE). */
    protected static void picture(Activity screen, String name) throws Exception {
        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "browse-" + name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The first view under root showing exactly that text, or null. */
    protected static View viewWithText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Taps the view showing that text, or the nearest clickable view holding it. */
    protected static void tap(View root, String text) {
        View v = viewWithText(root, text);
        if (v == null) {
            throw new AssertionError("no view shows " + text + " in " + texts(root));
        }
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** Waits until the view tree shows that text. */
    protected static void waitForText(View root, String text) throws Exception {
        try {
            await(() -> viewWithText(root, text) != null);
        } catch (AssertionError e) {
            throw new AssertionError("never showed " + text + ": " + texts(root));
        }
    }

    /** Lays out a recycler view tall enough to bind many rows, as a long screen would. */
    protected static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 8000);
    }
}
