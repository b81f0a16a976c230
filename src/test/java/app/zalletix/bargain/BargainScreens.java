package app.zalletix.bargain;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import app.zalletix.AppTestBase;
import app.zalletix.R;
import app.zalletix.view.MainActivity;
import app.zalletix.view.productDetail.ProSkuItemNewView;

import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Bargain and group-on screens as the user reaches them: the activity icons of the home page, the
 * grid of the member tab, the screens they open. A tall screen, so that whole lists are laid out.
 */
@Config(qualifiers = "w360dp-h1400dp")
public abstract class BargainScreens extends AppTestBase {

    /** Logs the customer in, opens the main screen on that tab and waits for the text there. */
    protected MainActivity openTab(String mobile, String tab, String shown) throws Exception {
        loginAs(mobile);
        MainActivity main = launch(MainActivity.class);
        pickTab(main, tab);
        waitFor(() -> text(main.getWindow().getDecorView(), shown) != null);
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // only what the user's taps start from here on
        }
        return main;
    }

    /** From the launcher's main screen: the screen that the home page's icon of that title opens. */
    protected Activity fromHomeIcon(String mobile, String icon) throws Exception {
        tap(openTab(mobile, "首页", icon).getWindow().getDecorView(), icon);
        return awaitNext();
    }

    /** From the main screen: the screen that the member tab's grid item of that name opens. */
    protected Activity fromMemberGrid(String mobile, String item) throws Exception {
        tap(openTab(mobile, "会员", item).getWindow().getDecorView(), item);
        return awaitNext();
    }

    protected static View root(Activity screen) {
        return screen.getWindow().getDecorView();
    }

    /** Waits until the screen shows that text. */
    protected static void await(Activity screen, String text) throws Exception {
        try {
            waitFor(() -> text(root(screen), text) != null);
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\" in " + texts(root(screen)));
        }
    }

    /** Taps the view showing that text, or the nearest clickable view holding it. */
    protected static void tap(View root, String text) throws Exception {
        View view = text(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in " + texts(root));
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle(100);
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the button until the SKU dialog it opens shows the goods (the button may open it
     * before the SKUs came). */
    protected static Dialog skuDialog(View button) throws Exception {
        waitFor(() -> {
            button.performClick();
            settle(100);
            return dialog() != null && dialog().isShowing() && dialog().findViewById(R.id.ll_dialog_pro_sku) != null
                    && ((TextView) dialog().findViewById(R.id.tv_dialog_title)).length() > 0;
        });
        return dialog();
    }

    /** Picks a SKU value in the SKU dialog (a single value comes picked). */
    protected static void pickSku(Dialog sku, String value) throws Exception {
        ViewGroup props = sku.findViewById(R.id.ll_dialog_pro_sku);
        waitFor(() -> props.getChildCount() > 0);
        for (CheckBox box : ((ProSkuItemNewView) props.getChildAt(0)).getSkuRadioGroup().getViewList()) {
            if (box.getText().toString().equals(value)) {
                if (!box.isChecked()) {
                    box.performClick();
                }
                settle(100);
                return;
            }
        }
        throw new AssertionError("no SKU " + value);
    }

    /** Waits, frame by frame, for the app to start an activity and opens it. */
    protected static Activity awaitNext() throws Exception {
        try {
            waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        } catch (AssertionError e) {
            throw new AssertionError("nothing started; last toast: " + ShadowToast.getTextOfLatestToast());
        }
        return next();
    }

    protected static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }
}
