package app.zalletix.cart;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import app.zalletix.AppTestBase;
import app.zalletix.R;
import app.zalletix.view.MainActivity;
import app.zalletix.view.shopcart.ShopCartFragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The cart as the user reaches it: the cart tab of the main screen, its goods rows and dialogs.
 * A tall screen, so that every row of the cart is laid out; hosted pages load.
 */
@Config(qualifiers = "w360dp-h1400dp")
public abstract class CartScreens extends AppTestBase {

    /** Logs the customer in, opens the main screen and taps its cart tab; answers the cart's
     * view once the stand-in's cart shows (its edit button, or the empty cart's page). */
    protected View openCartTab(String mobile) throws Exception {
        loginAs(mobile);
        MainActivity main = launch(MainActivity.class);
        pickTab(main, "购物车");
        final View[] root = new View[1];
        waitFor(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof ShopCartFragment && f.getUserVisibleHint()) {
                    root[0] = f.getView();
                }
            }
            return root[0] != null && (texts(root[0]).contains("编辑") || texts(root[0]).contains("不要让我独守空车嘛~"));
        });
        return root[0];
    }

    protected static void tap(View root, String text) throws Exception {
        TextView view = text(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in " + texts(root));
        }
        view.performClick();
        settle(100);
    }

    /** Taps the check box of the goods row with that title. */
    protected static void check(View root, String title) throws Exception {
        row(root, title).findViewById(R.id.goods_cb_layout).performClick();
        settle(600);
    }

    /** A view of the cart's footer (the goods groups have views of the same ids). */
    protected static <T extends View> T footer(View root, int id) {
        return root.findViewById(R.id.footer_settle_cl).findViewById(id);
    }

    /** The footer's amount, as the user reads it without the spacing. */
    protected static String amount(View root, int id) {
        return ((TextView) footer(root, id)).getText().toString().replaceAll("[^0-9.¥]", "");
    }

    protected static String total(View root) {
        return amount(root, R.id.total_amount_tv);
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The customer's cart line of those goods in the stand-in, or null. */
    protected JsonObject cartLine(int customerId, String localItemId) {
        for (JsonElement e : server.shop.where("carts", "customerId", String.valueOf(customerId))) {
            if (e.getAsJsonObject().get("localItemId").getAsString().equals(localItemId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
