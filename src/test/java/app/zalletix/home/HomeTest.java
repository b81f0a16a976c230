package app.zalletix.home;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.support.v4.view.ViewPager;

import app.zalletix.AppTestBase;
import app.zalletix.R;
import app.zalletix.view.MainActivity;

import org.robolectric.annotation.Config;

/**
 * The home tab as a logged-in customer reaches it: MainActivity opens on tab 1 and the home page
 * loads its store's modules from the stand-in. The screen is tall enough to lay out every module.
 */
@Config(qualifiers = "w360dp-h4000dp")
abstract class HomeTest extends AppTestBase {

    protected MainActivity openHome(String mobile, String shown) throws Exception {
        loginAs(mobile);
        MainActivity main = launch(MainActivity.class);
        waitFor(() -> find(main.getWindow().getDecorView(), shown) != null);
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // only what the user's taps start from here on
        }
        return main;
    }

    /** Waits for the app to start an activity and answers its intent (the screen is not opened). */
    protected static Intent started() throws Exception {
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        return shadowOf(app()).getNextStartedActivity();
    }

    protected static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** The visible view showing exactly that text, or null. */
    protected static View find(View view, String text) {
        return text(view, text);
    }

    /** Taps the view showing that text, or the nearest clickable view holding it. */
    protected static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in " + texts(root));
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Swipes the banner to that page and taps it. */
    protected static void tapBanner(ViewPager banner, int page) throws Exception {
        banner.setCurrentItem(page, false);
        settle(100);
        for (int i = 0; i < banner.getChildCount(); i++) {
            View child = banner.getChildAt(i);
            if (Integer.valueOf(page).equals(child.getTag(R.id.tag_position))) {
                child.performClick();
                return;
            }
        }
        throw new AssertionError("no banner page " + page);
    }
}
