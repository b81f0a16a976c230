package app.zalletix.orders;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import app.zalletix.AppTestBase;

import com.google.gson.JsonObject;
import com.sylarix.androidframe.customView.picker.SinglePickerDialog;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The order screens as the user reaches them; a tall screen, so that every row of a list is laid
 * out.
 */
@Config(qualifiers = "w360dp-h1400dp")
public abstract class OrderScreens extends AppTestBase {

    /** Opens the screen the intent names, as Android would. */
    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(app(), type)).setup().get();
    }

    /** The view of the fragment of that type the user sees now. */
    protected static View shown(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getUserVisibleHint() && f.isVisible() && f.getView() != null) {
                return f.getView();
            }
        }
        return null;
    }

    /** Waits until the screen shows that text. */
    protected static void waitForText(View root, String text) throws Exception {
        try {
            waitFor(() -> text(root, text) != null);
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\" in " + texts(root));
        }
    }

    protected static void tap(View root, String text) throws Exception {
        TextView view = text(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in " + texts(root));
        }
        view.performClick();
        settle(100);
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Picks the reason at that place of the picker the reason row opens. */
    protected static void pickReason(View reasonRow, int index) throws Exception {
        settle(100);
        // the picker opens only once the shop's reasons have come; a tap before does nothing, and
        // the user taps again
        waitFor(() -> {
            reasonRow.performClick();
            settle(100);
            return dialog() instanceof SinglePickerDialog && dialog().isShowing();
        });
        SinglePickerDialog picker = (SinglePickerDialog) dialog();
        picker.getPickerView().setSelected(index);
        picker.getConfirmBtn().performClick();
        settle(100);
    }

    /** The message dialog the screen showed last (a loading dialog may have shown since). */
    protected static AlertDialog alert() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Waits for the screen's message dialog and answers its texts. */
    protected static String alertText() throws Exception {
        waitFor(() -> alert() != null && alert().isShowing());
        return String.join("|", texts(alert().getWindow().getDecorView()));
    }

    protected JsonObject order(String orderId) {
        return server.shop.find("orders", "orderId", orderId);
    }
}
