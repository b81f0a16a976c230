package app.zalletix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: the app as Android starts it, hosted by Robolectric, against the shop-server
 * stand-in. Robolectric creates App and the manifest's launcher; then each activity the app
 * starts is opened in turn. Each screen's name and visible texts are printed and its picture is
 * saved under target/screens. Where the app waits for the user on its first-run guide, the run
 * takes the guide's skip. {@code -Dcustomer=MOBILE} starts it for that customer, stored by a
 * login on an earlier run; {@code -Dposition=LAT,LNG} puts the device there (its GPS fix).
 * <p>
 * {@code mvn -B test -Dtest=StartApp [-Dcustomer=13800000001] [-Dposition=22.2245,113.5472]}
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTestBase {

    @Test
    public void run() throws Exception {
        String customer = System.getProperty("customer", "");
        if (!customer.isEmpty()) {
            returningCustomer(customer);
        }
        String position = System.getProperty("position", "");
        if (!position.isEmpty()) {
            deviceAt(Double.parseDouble(position.split(",")[0]), Double.parseDouble(position.split(",")[1]));
        }
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Activity screen = Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher)
                .setup().get();
        for (int n = 1; screen != null && n <= 5; n++) {
            elapse(2000);
            show(screen, n);
            // the screen's own time (a launch ad's countdown) passes before the app moves on
            for (int t = 0; t < 40 && shadowOf(app()).peekNextStartedActivity() == null; t++) {
                elapse(200);
            }
            Activity next = next();
            View skip = screen.findViewById(R.id.activity_guide_skip_iv);
            if (next == null && skip != null) {
                skip.performClick();
                next = next();
            }
            screen = next;
        }
    }

    private static void show(Activity screen, int n) throws Exception {
        View root = screen.getWindow().getDecorView();
        System.out.println("== " + n + ". " + screen.getClass().getName());
        System.out.println("   " + texts(root));
        File dir = new File("target/screens");
        dir.mkdirs();
        Bitmap picture = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File file = new File(dir, n + "-" + screen.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   picture: " + file);
    }
}
