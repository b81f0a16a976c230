package app.zalletix.live;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.zalletix.AppTestBase;
import app.zalletix.core.App;
import app.zalletix.core.ShownSurfaceView;
import app.zalletix.view.MainActivity;
import app.zalletix.view.liveShow.LiveShowManager;
import app.zalletix.view.liveShow.NewLiveShowChannelListViewActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Live shows as a customer reaches them: the home page's live module and the live channel list,
 * against the stand-in's live server. The screen is tall enough to lay out every list row, and
 * the player's surface is made once its screen shows.
 */
@Config(qualifiers = "w360dp-h4000dp", shadows = ShownSurfaceView.class)
abstract class LiveTestBase extends AppTestBase {

    protected MainActivity openHome(String mobile) throws Exception {
        loginAs(mobile);
        MainActivity main = launch(MainActivity.class);
        waitFor(() -> find(main.getWindow().getDecorView(), "进入频道") != null);
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // only what the user's taps start from here on
        }
        return main;
    }

    /** The channel list as the home module opens it, loaded. */
    protected Activity openChannels(String mobile) throws Exception {
        loginAs(mobile);
        Activity list = launch(NewLiveShowChannelListViewActivity.class);
        waitFor(() -> find(list.getWindow().getDecorView(), "正在直播") != null);
        return list;
    }

    /** Waits for the app to start an activity and opens it, keeping its controller. */
    protected static ActivityController<? extends Activity> awaitScreen() throws Exception {
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app()).getNextStartedActivity();
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** A screen that finished goes, as Android takes it down. */
    protected static void close(ActivityController<? extends Activity> screen) {
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static LiveShowManager player() {
        return App.getContext().getLiveShowManager();
    }

    protected static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The visible view showing exactly that text, or null. */
    protected static View find(View view, String text) {
        return text(view, text);
    }

    /** Taps the view showing that text, or the nearest clickable view holding it. */
    protected static void tap(Activity activity, String text) {
        View view = find(root(activity), text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in " + texts(root(activity)));
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the child of that id in the row showing the text. */
    protected static void tapIn(Activity activity, String text, int id) {
        View row = find(root(activity), text);
        while (row.findViewById(id) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
