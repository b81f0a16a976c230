package app.zalletix.member;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.AppTestBase;
import app.zalletix.R;
import app.zalletix.core.SqliteUtils;
import app.zalletix.view.MainActivity;
import app.zalletix.view.customer.member.MeFragment;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The member centre as a user reaches it: logged in, the main screen, its last tab. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class MemberTestBase extends AppTestBase {

    protected MainActivity main;

    /** A fresh install holds no cached me tab (LitePal keeps its database across tests). */
    @Before
    public void noCachedMeTab() {
        SqliteUtils.getInstance().clearData(false);
    }

    /** Opens the me tab for the customer of that mobile and waits for its summary. */
    protected View meTab(String mobile) throws Exception {
        loginAs(mobile);
        main = launch(MainActivity.class);
        TabLayout tabs = main.findViewById(R.id.main_tl);
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        elapse(400);
        String nick = server.shop.find("customers", "mobile", mobile).get("userNick").getAsString();
        waitFor(() -> me() != null && me().getView() != null
                && text(me().getView(), R.id.tv_black_card_user_name).equals(nick));
        return me().getView();
    }

    protected MeFragment me() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) {
                return (MeFragment) f;
            }
        }
        return null;
    }

    /** The me tab's function grid entry of that name. */
    protected View function(View me, String name) {
        RecyclerView grid = me.findViewById(R.id.funtion_recyclerview);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (texts(grid.getChildAt(i)).contains(name)) {
                return grid.getChildAt(i);
            }
        }
        throw new AssertionError("no " + name + " in " + texts(grid));
    }

    /** Taps the me tab's function grid entry of that name. */
    protected void tapFunction(View me, String name) {
        function(me, name).performClick();
    }

    /** Taps the view showing exactly that text where a finger would: on it or the row holding it. */
    protected static boolean tapText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            while (!view.isClickable() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tapText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the view and returns the screen the app asked for (not yet opened). */
    protected static Intent tap(View root, int id) {
        root.findViewById(id).performClick();
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Taps the view and lets the main looper run what the tap posted (ButterKnife re-arms its
     * clicks there). */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Hands the child's result to the parent that started it for a result, as Android does when
     * the child finishes. */
    protected static void returnTo(Activity parent, Activity child) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
                shadowOf(child).getResultIntent());
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The dialog on top, once it shows. */
    protected static Dialog dialog() throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** The dialog of that kind on top, once it shows. */
    protected static <T extends Dialog> T dialog(Class<T> type) throws Exception {
        waitFor(() -> showing(type) != null);
        return showing(type);
    }

    /** The showing dialog whose texts include that text, once there is one. */
    protected static Dialog dialogWith(String text) throws Exception {
        Dialog[] found = new Dialog[1];
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && texts(d.getWindow().getDecorView()).toString().contains(text)) {
                    found[0] = d;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private static <T extends Dialog> T showing(Class<T> type) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) {
                return type.cast(d);
            }
        }
        return null;
    }

    /** Opens the wallet from the me tab and waits for its balance. */
    protected Activity wallet(String mobile) throws Exception {
        meTab(mobile).findViewById(R.id.my_money_ll).performClick();
        Activity wallet = next();
        waitFor(() -> !text(wallet.getWindow().getDecorView(), R.id.account_balance_tv).isEmpty());
        return wallet;
    }

    /** Saves a picture of the screen under target/screens (with GraphicsMode NATIVE). */
    protected static void shot(Activity screen, String name) throws Exception {
        View root = screen.getWindow().getDecorView();
        File dir = new File("target/screens");
        dir.mkdirs();
        Bitmap picture = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    protected JsonObject customer(String id) {
        return server.shop.find("customers", "customerId", id);
    }
}
