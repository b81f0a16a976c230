/*
 * Exercises three entries of the share panel on goods and custom pages, with native graphics and a
 * fixed screen size so the dialogs lay out and draw real bitmaps. The SMS entry is checked against
 * the short link the shop stored. The QR entry is checked by decoding the drawn code with ZXing.
 * The poster entry is checked by saving it and reading the media-scan broadcast that follows.
 */
package app.zalletix.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import app.zalletix.AppTestBase;
import app.zalletix.R;
import app.zalletix.center.UIHelper;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.File;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The share panel: SMS with the shop's short link, QR code, poster (copy-link: home's CustomPageTest). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp")
public class ShareTest extends AppTestBase {

    /**
     * The goods name both tests wait for on screen and expect in the shared text.
     */
    private static final String GOODS = "香奈五号香水 100ml";

    /**
     * Logs in, opens goods 2005 and waits until its name is rendered before returning the page.
     */
    private Activity goodsPage() throws Exception {
        loginAs("13800000001");
        UIHelper.startGoodsDetail(app(), "2005", "1");
        Activity page = next();
        waitFor(() -> texts(page.getWindow().getDecorView()).contains(GOODS));
        return page;
    }

    /** Opens the page's share panel and taps the platform showing that name. */
    private static void shareTo(Activity page, String platform) throws Exception {
        settle(1100);
        page.findViewById(R.id.iv_share).performClick();
        // The label found may sit inside its item, so the walk climbs to the nearest clickable
        // ancestor and taps that.
        View item = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), platform);
        while (!item.isClickable()) {
            item = (View) item.getParent();
        }
        item.performClick();
    }

    private static View find(View view, String text) {
        return text(view, text);
    }

    /** The short link the shop made for the page's link tagged with that platform. */
    private String shortLink(String platformTag) {
        for (Object o : server.shop.list("shortUrls")) {
            JsonObject link = (JsonObject) o;
            String url = link.get("originalUrl").getAsString();
            if (url.contains("businessItemId=2005") && url.endsWith(platformTag)) {
                return server.url().replaceAll("^(https?://[^/]+).*", "$1") + "/s/" + link.get("code").getAsString();
            }
        }
        return null;
    }

    @Test
    public void pageLinkIsTextedAsShortLinkAndShownAsQrCode() throws Exception {
        Activity page = goodsPage();
        shareTo(page, "短信");
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent sms = shadowOf(app()).getNextStartedActivity();
        assertEquals("vnd.android-dir/mms-sms", sms.getType());
        // The body is the goods name directly followed by the short link made for platformId=8.
        assertEquals(GOODS + shortLink("platformId=8"), sms.getStringExtra("sms_body"));

        UIHelper.startCustomPage(app(), "710", ""); // as its home banner opens it
        Activity custom = next();
        waitFor(() -> texts(custom.getWindow().getDecorView()).contains("会员热卖"));
        shareTo(custom, "二维码");
        Dialog qr = ShadowDialog.getLatestDialog();
        // The drawn code is read back from the dialog's image view.
        Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.qr_img)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // read as the pure code it is (ZXing's detector misses some crisp codes)
        String read = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels))),
                java.util.Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        // The decoded link points at the shop's home page and ends with the custom page id 710
        // that was opened.
        assertTrue(read, read.startsWith(server.url() + "/home?tmallShopId=") && read.endsWith("&parentTemplateId=710"));
    }

    @Test
    public void posterIsSavedToTheAlbum() throws Exception {
        Activity page = goodsPage();
        shareTo(page, "二维码海报");
        Dialog poster = ShadowDialog.getLatestDialog();
        // A nonzero width shows the poster dialog has been laid out.
        waitFor(() -> poster.findViewById(R.id.poster_save_tv).getWidth() > 0);
        assertTrue(texts(poster.getWindow().getDecorView()).contains(GOODS));

        poster.findViewById(R.id.poster_save_tv).performClick();
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // The last broadcast must be the media scan for the saved file, and that file must not be
        // empty.
        Intent scan = shadowOf(app()).getBroadcastIntents().get(shadowOf(app()).getBroadcastIntents().size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertTrue(new File(scan.getData().getPath()).length() > 0);
    }
}
