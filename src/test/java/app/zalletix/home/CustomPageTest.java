/*
 * Drives the custom page that the third home banner (index 2) opens, using the helpers inherited
 * from HomeTest. The first test reads the page's title, its selected tab and its goods. It then
 * copies the share link and checks that the short link recorded by the server matches the
 * clipboard text. The second test empties the template's tabs on the server before the home page
 * loads, and expects the share touch to open no copy-link dialog.
 */
package app.zalletix.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.MainActivity;
import app.zalletix.view.homepage.custompage.CustomPageActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The stand-alone custom page, opened from a home banner (ad type 28). */
public class CustomPageTest extends HomeTest {

    @Test
    public void customPageOpensTheLinkedTabAndSharesAShortLink() throws Exception {
        MainActivity main = openHome("13800000001", "人气护肤");
        tapBanner((ViewPager) main.findViewById(R.id.ad_head_home_banner_bvp), 2);
        // awaitNext answers the live Activity, whose views are read below; started() in HomeTest
        // answers only an Intent.
        Activity page = awaitNext();
        assertTrue(page instanceof CustomPageActivity);
        View root = page.getWindow().getDecorView();
        // The tab contents arrive after the page opens, so the test waits for both texts before it
        // asserts anything.
        waitFor(() -> find(root, "会员热卖") != null && find(root, "会员新品") != null);
        assertEquals("会员专享", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        ViewPager tabs = (ViewPager) page.findViewById(R.id.viewpager);
        // the banner links the second tab, "热卖", with its own goods
        assertEquals(1, tabs.getCurrentItem());
        // Tab titles and goods names are checked together; containsAll ignores their order.
        assertTrue(texts(root).containsAll(java.util.Arrays.asList("新品", "热卖", "香奈可可小姐香水 50ml", "轩尼干邑 700ml")));

        touch(root, "分享");
        // The copy-link entry lives in the dialog's own view tree, not under the page root.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "复制链接");
        // Waiting for exactly one stored record also shows that a single short-link request was
        // made.
        waitFor(() -> server.shop.list("shortUrls").size() == 1);
        JsonObject link = server.shop.list("shortUrls").get(0).getAsJsonObject();
        // 712 is the linkValues and 710 the templateId that HomeModulesTest asserts for this
        // banner's intent.
        assertTrue(link.toString(), link.get("originalUrl").getAsString().contains("&templateId=712&parentTemplateId=710"));
        // The clipboard is polled on its own because it is written only after the short-link
        // answer arrives.
        waitFor(() -> ((ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip() != null);
        // The copied text is built from the server base, "/s/" and the record's code.
        assertEquals(server.url() + "/s/" + link.get("code").getAsString(),
                ((ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aCustomPageWithoutTabsSharesNothing() throws Exception {
        // The template is changed before openHome, so the page loads the empty tab list.
        server.shop.find("templates", "templateId", "710").add("tabs", new com.google.gson.JsonArray());
        MainActivity main = openHome("13800000001", "人气护肤");
        tapBanner((ViewPager) main.findViewById(R.id.ad_head_home_banner_bvp), 2);
        Activity page = awaitNext();
        TextView title = (TextView) page.findViewById(R.id.tv_title);
        // With no tabs there is no tab text to wait for, so the test waits for the title instead.
        waitFor(() -> "会员专享".equals(title.getText().toString()));
        // with no tab there is nothing to share: a touch on 分享 leaves the page as it is
        touch(page.getWindow().getDecorView(), "分享");
        // Gives any dialog the touch might open time to show before the check.
        settle(200);
        // Dialogs shown by earlier steps may still be listed; each passes if it is hidden or lacks
        // "复制链接".
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            assertTrue(!d.isShowing() || text(d.getWindow().getDecorView(), "复制链接") == null);
        }
        assertEquals("会员专享", title.getText().toString());
    }
}
