/*
 * Robolectric tests open the card zone in its two modes against a fake shop server. By default the
 * zone shows one ViewPager page per series, chosen with tabs. `page` finds the page the user sees
 * so its texts can be searched. When the shop's card zone type is "2", the zone shows the shop's
 * template modules with the tabs hidden. `cardTitles` then gives the order of cards on screen.
 * Both modes end by opening a card and checking the card id in the Intent.
 */
package app.zalletix.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import app.zalletix.R;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.product.productList.OnceCardMoreActivity;
import app.zalletix.view.storeService.cardarea.CardDetailActivity;
import app.zalletix.view.storeService.cardarea.ServiceCardAreaActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The card zone by series, or as the shop's template modules, opening a card's detail. */
public class CardZoneTest extends ServicesTestBase {

    @Test
    public void zoneListsTheCardsOnSaleBySeries() throws Exception {
        loginAs("13800000001");
        ServiceCardAreaActivity zone = open(ServiceCardAreaActivity.class, new Intent());
        ViewPager pages = zone.findViewById(R.id.viewpager);
        // The test waits until the pager has a page and that page shows the first series' cards.
        waitFor(() -> page(pages) != null && find(page(pages), "面部护理10次卡") != null);
        for (String card : new String[]{"香氛SPA5次卡", "眼部护理6次卡", "礼品包装3次卡"}) {
            assertTrue(card, texts(page(pages)).contains(card));
        }
        assertTrue(texts(root(zone)).contains("卡专区"));

        // On the 体验卡 tab, only the gift-wrap card remains; the facial card from the first page is
        // gone.
        selectTab(zone.findViewById(R.id.sliding_tabs), "体验卡");
        waitFor(() -> find(page(pages), "礼品包装3次卡") != null);
        assertNull(find(page(pages), "面部护理10次卡"));

        tap(page(pages), "礼品包装3次卡");
        Intent detail = started();
        assertEquals(CardDetailActivity.class.getName(), screen(detail));
        assertEquals("964", detail.getStringExtra("cardId"));
    }

    @Test
    public void aShopWithTemplateModulesShowsItsCardModules() throws Exception {
        loginAs("13800000001");
        // The template mode is set both in the server's settings and in the app through
        // `SysHelper`.
        server.shop.settings().addProperty("cardZoneType", "2");
        SysHelper.setCardZoneType("2");
        ServiceCardAreaActivity zone = open(ServiceCardAreaActivity.class, new Intent());
        await(zone, "礼品包装3次卡");
        // the modules' cards in the modules' order: 护理次卡, then 体验次卡
        assertEquals(Arrays.asList("面部护理10次卡", "眼部护理6次卡", "香氛SPA5次卡", "礼品包装3次卡"), cardTitles(root(zone)));
        assertEquals(View.GONE, zone.findViewById(R.id.sliding_tabs).getVisibility());

        tap(root(zone), "查看更多");
        OnceCardMoreActivity more = (OnceCardMoreActivity) awaitNext();
        await(more, "眼部护理6次卡");
        // the module's title, then its cards
        assertEquals(Arrays.asList("护理次卡", "面部护理10次卡", "眼部护理6次卡"), cardTitles(root(more)));
        tap(root(more), "面部护理10次卡");
        assertEquals("961", started().getStringExtra("cardId"));
    }

    /** The tab page the user sees. */
    private static View page(ViewPager pages) {
        if (pages.getAdapter() == null || pages.getAdapter().getCount() == 0) {
            return null;
        }
        Fragment shown = (Fragment) pages.getAdapter().instantiateItem(pages, pages.getCurrentItem());
        return shown.getView();
    }

    /**
     * Keeps, in on-screen order, every text ending in 次卡. Module titles such as 护理次卡 also end that
     * way, so they appear among the titles, as the list expected on the 查看更多 screen shows.
     */
    private static List<String> cardTitles(View root) {
        List<String> out = new ArrayList<>();
        for (String text : texts(root)) {
            if (text.endsWith("次卡")) {
                out.add(text);
            }
        }
        return out;
    }
}
