package app.zalletix.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import app.zalletix.AppTestBase;
import app.zalletix.center.UIHelper;
import app.zalletix.model.javabean.H5.WebPageBean;
import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.view.H5.U1CityWebViewActivity;
import app.zalletix.view.productDetail.ProDetailActivity;
import app.zalletix.view.productDetail.ProSkuItemNewView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The product page as a list opens it, and what a user does on it and its dialogs. */
abstract class DetailTestBase extends AppTestBase {

    @Before
    public void showLog() {
        if (System.getProperty("detail.log") != null) {
            ShadowLog.stream = System.out;
        }
    }

    /** Opens the goods page the way the goods lists do, and waits until it shows the text. */
    protected ProDetailActivity openGoods(String itemId, String shown) throws Exception {
        UIHelper.startGoodsDetail(app(), itemId, "1");
        ProDetailActivity page = (ProDetailActivity) next();
        waitFor(() -> screen(page).contains(shown));
        return page;
    }

    /** Taps the page's button until the SKU dialog it opens shows (it opens once the SKUs came). */
    protected static Dialog skuDialog(Activity page, int button) throws Exception {
        waitFor(() -> {
            click(page.findViewById(button));
            return dialog() != null && dialog().isShowing();
        });
        return dialog();
    }

    protected static List<String> screen(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected static List<String> texts(Dialog d) {
        return texts(d.getWindow().getDecorView());
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static boolean toasted(String text) {
        return ShadowToast.showedToast(text);
    }

    /** Taps the first visible view showing exactly this text, where a finger would: on it or the row holding it. */
    protected static void tap(View root, String text) {
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" in " + texts(root));
        }
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        click(v);
    }

    /** A tap, and what the app posts for it run, as between two taps of a finger. */
    protected static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View find(View view, String text) {
        return text(view, text);
    }

    /** What a user sees scrolling the list from its top to its end. */
    protected static List<String> scrolledThrough(RecyclerView list) {
        List<String> seen = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            seen.addAll(texts(list));
        }
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        return seen;
    }

    /** Picks a SKU value in the SKU dialog. */
    protected static void pickSku(Dialog sku, String value) {
        ViewGroup props = sku.findViewById(app.zalletix.R.id.ll_dialog_pro_sku);
        for (CheckBox box : ((ProSkuItemNewView) props.getChildAt(0)).getSkuRadioGroup().getViewList()) {
            if (box.getText().toString().equals(value)) {
                click(box);
                return;
            }
        }
        throw new AssertionError("no SKU " + value);
    }

    /** The records of a collection of the shop's state that belong to the customer. */
    /** The customer's cart line of that goods and SKU. */
    protected JsonObject cartLine(int customerId, String itemId, String skuId) {
        for (JsonObject line : of("carts", customerId)) {
            if (line.get("localItemId").getAsString().equals(itemId) && line.get("skuId").getAsString().equals(skuId)) {
                return line;
            }
        }
        throw new AssertionError("no cart line " + itemId + "/" + skuId);
    }

    protected List<JsonObject> of(String collection, int customerId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : server.shop.list(collection)) {
            if (e.getAsJsonObject().get("customerId").getAsInt() == customerId) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /**
     * Waits for the app to open the hosted check-out and answers the page it asks for. The hosted
     * page itself is the maker's site, so the screen is not built here.
     */
    protected static WebPageBean awaitCheckOut() throws Exception {
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(app()).getNextStartedActivity()) != null);
        assertEquals(U1CityWebViewActivity.class.getName(), started[0].getComponent().getClassName());
        return (WebPageBean) started[0].getSerializableExtra("WEB_PAGE_BEAN");
    }

    /** The hosted check-out page's submit, which goes on to the pay page of the order it made;
     * the app's pay screen opened on that order, as the pay page's buttons open it. */
    protected Activity payOrderMade(Activity from, WebPageBean checkOut) throws Exception {
        String next = submitPage("/pay/tradeSubmit", checkOut.getPostKeyValue());
        JsonObject made = of("orders", 1001).get(of("orders", 1001).size() - 1);
        assertTrue(next.endsWith("/pay/payOrder?tradeId=" + made.get("orderId").getAsString() + "&tradeNo=" + made.get("orderNo").getAsString()));
        OrderBean paying = new OrderBean();
        paying.setTid(made.get("orderId").getAsString());
        paying.setTaobaoTradeId(made.get("orderNo").getAsString());
        UIHelper.startPayOrder(from, paying);
        return awaitNext();
    }
}
