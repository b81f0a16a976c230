/*
 * Checks what the scanner screen does with each kind of code it reads, from the camera or from a
 * picked gallery picture. scan() hands the camera a QR code or an EAN-13 bar code and returns the
 * first screen the app starts. The tests then check that screen's class and extras: a goods
 * detail, a hosted page, or the register screen. Codes the shop does not know must produce the
 * shop's toast and start no screen. Store numbers in the codes, such as ZH02 and CY41, resolve
 * through the fake server's data to store ids, such as 2 and 41.
 */
package app.zalletix.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.zalletix.R;
import app.zalletix.model.javabean.H5.WebPageBean;
import app.zalletix.view.H5.U1CityWebViewActivity;
import app.zalletix.view.login.RegisterActivity;
import app.zalletix.view.productDetail.ProDetailActivity;
import app.zalletix.view.productList.ScannerCameraActivity;

import com.google.gson.JsonObject;

import org.junit.Test;

/** The scanner reads a code from the camera or a picked picture and opens what it names. */
public class ScannerTest extends ScanScreens {

    /** Shows the scanner's camera the code; answers the screen the app started. */
    private Intent scan(Activity scanner, String code) throws Exception {
        // Only a 13-character code that does not start with "http" is drawn as a bar code. For
        // example, "6901200400000" becomes EAN-13, while any URL, or a text of another length,
        // becomes a QR code.
        showCamera(scanner, code.startsWith("http") || code.length() != 13 ? qrCode(code) : barCode(code),
                () -> shadowOf(app()).peekNextStartedActivity() != null);
        // Popping the started intent clears it, so the next scan's wait sees only the screen that
        // this scan starts.
        return shadowOf(app()).getNextStartedActivity();
    }

    /**
     * Asserts the intent opens the web view screen and returns the address held in its WebPageBean
     * extra.
     */
    private static String page(Intent web) {
        assertEquals(U1CityWebViewActivity.class.getName(), web.getComponent().getClassName());
        return ((WebPageBean) web.getSerializableExtra("WEB_PAGE_BEAN")).getWebPageUrl();
    }

    @Test
    public void codesOpenWhatTheyName() throws Exception {
        loginAs("13800000001");
        ScannerCameraActivity scanner = launch(ScannerCameraActivity.class);
        String site = server.url();

        Intent goods = scan(scanner, site + "/businessItemDetail?businessItemId=2003&storeNo=ZH02");
        assertEquals(ProDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("2003", goods.getStringExtra("itemId"));
        // The store number ZH02 in the code arrives as store id 2.
        assertEquals("2", goods.getStringExtra("storeId"));

        Intent barCode = scan(scanner, "6901200400000");
        assertEquals(ProDetailActivity.class.getName(), barCode.getComponent().getClassName());
        assertEquals("2004", barCode.getStringExtra("itemId"));

        Intent pos = scan(scanner, site + "/pos?productCode=P2005&storeNo=ZH01");
        assertEquals("2005", pos.getStringExtra("itemId"));
        assertEquals("1", pos.getStringExtra("storeId"));

        // Scanning a table code creates an auth token on the server for the logged-in customer.
        // The token's value must appear inside the catering page address.
        String table = page(scan(scanner, site + "/catering/table?storeNo=CY41&tableNo=A2"));
        JsonObject token = server.shop.list("authTokens").get(0).getAsJsonObject();
        assertTrue(table, table.startsWith(site + "/catering/cateringCustom?tmallShopId=1001&storeId=41&tableNo=A2&"));
        assertTrue(table, table.contains("&authToken=" + token.get("authToken").getAsString() + "&"));
        assertEquals("1001", token.get("customerId").getAsString());

        String coupon = page(scan(scanner, site + "/coupon/share?couponId=88"));
        assertTrue(coupon, coupon.startsWith(site + "/coupon/receiveCouponPage?tmallShopId=1001&couponId=88"));

        // An address outside the shop is opened unchanged in the web view.
        assertEquals("https://www.example.com/about", page(scan(scanner, "https://www.example.com/about")));
    }

    /** A code that names nothing of the shop's is refused with the shop's message. */
    @Test
    public void unknownCodesAreRefused() throws Exception {
        loginAs("13800000001");
        ScannerCameraActivity scanner = launch(ScannerCameraActivity.class);
        showCamera(scanner, barCode("6900000000007"), () -> "未找到该条码对应的商品".equals(latestToast()));
        showCamera(scanner, qrCode(server.url() + "/catering/table?storeNo=CY41&tableNo=Z9"),
                () -> "餐桌不存在，请联系身边店员".equals(latestToast()));
        // a store that has stopped ordering at the table
        showCamera(scanner, qrCode(server.url() + "/catering/table?storeNo=CY42&tableNo=1"),
                () -> "二维码无法识别，请联系身边店员".equals(latestToast()));
        // None of the refused codes may start a screen.
        assertEquals(null, shadowOf(app()).getNextStartedActivity());
    }

    /** A code in a picture picked from the gallery is read as from the camera. */
    @Test
    public void pickedPictureIsRead() throws Exception {
        loginAs("13800000001");
        ScannerCameraActivity scanner = launch(ScannerCameraActivity.class);
        tap(scanner.findViewById(R.id.photo_iv));
        // The photo button starts a system chooser. The test answers it directly with a file URI,
        // as if the user had picked that picture.
        Intent chooser = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        shadowOf(scanner).receiveResult(chooser, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo(barCode("6901200900005")))));
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        assertEquals("2009", shadowOf(app()).getNextStartedActivity().getStringExtra("itemId"));

        tap(scanner.findViewById(R.id.photo_iv));
        // The second tap's chooser is popped here and answered with a blank 200×200 picture that
        // holds no code.
        shadowOf(scanner).receiveResult(shadowOf(app()).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo(android.graphics.Bitmap.createBitmap(200, 200, android.graphics.Bitmap.Config.ARGB_8888)))));
        awaitToast("没有找到二维码或条形码");
    }

    /** From the login page the scanner reads a guide's code and goes on to register under that guide. */
    @Test
    public void guideCodeLeadsToRegister() throws Exception {
        // Starts the scanner with no one logged in and with the "login" tag, the case where it is
        // opened from the login page.
        Intent fromLogin = new Intent(app(), ScannerCameraActivity.class).putExtra("activityTag", "login");
        ScannerCameraActivity scanner = org.robolectric.Robolectric.buildActivity(ScannerCameraActivity.class, fromLogin).setup().get();
        Intent register = scan(scanner, server.url() + "/register?guideCode=100012");
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        assertEquals("100012", register.getStringExtra("guiderId"));
        // The register intent carries the guide code as guiderId, together with flag 100.
        assertEquals(100, register.getIntExtra("flag", 0));
    }

    private static String latestToast() {
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }
}
