/*
 * Checks the store service zone: which services a store offers, the category tabs, paging through
 * the list, and the home page's entries into the zones. The customer's mobile decides the store,
 * so two mobiles see different services. The paging test adds services to `server.shop` and
 * replaces the server's list handler with one that can fail, to check loading more, pulling to
 * refresh, and asking again after an error. The home page test drains the intents started by
 * launching, so `started()` then returns only those the taps start.
 */
package app.zalletix.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.model.javabean.storeService.StoreServiceBean;
import app.zalletix.view.MainActivity;
import app.zalletix.view.storeService.ServerModelLookMoreActivity;
import app.zalletix.view.storeService.cardarea.CardDetailActivity;
import app.zalletix.view.storeService.cardarea.ServiceCardAreaActivity;
import app.zalletix.view.storeService.StoreServiceActivity;
import app.zalletix.view.storeService.StoreServiceDetailActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.robolectric.annotation.Config;

import shopserver.ShopServer;

/** The service zone lists the store's services by category, with banners and cards. */
public class ServiceZoneTest extends ServicesTestBase {

    @Test
    public void zoneListsTheStoresServicesByCategoryAndOpensOne() throws Exception {
        loginAs("13800000001");
        StoreServiceActivity zone = open(StoreServiceActivity.class, new Intent());
        await(zone, "专业肌肤检测");
        List<String> shown = texts(root(zone));
        // Each text must show, and a failure names the missing text together with everything
        // shown.
        for (String text : Arrays.asList("到店服务", "全部", "美容护理", "礼品服务", "品鉴体验", "专业肌肤检测", "眼部舒缓护理",
                "礼品包装", "香氛定制", "¥99.00", "面部护理10次卡")) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }
        // a service of another store is not offered here
        assertFalse(shown.contains("洋酒品鉴预约"));

        // Choosing the gift tab drops the skin test, so the list is filtered by category and not
        // only scrolled.
        selectTab((TabLayout) zone.findViewById(R.id.tl_store_service), "礼品服务");
        waitFor(() -> find(root(zone), "专业肌肤检测") == null);
        assertTrue(texts(root(zone)).contains("礼品包装"));

        tap(root(zone), "礼品包装");
        Intent detail = started();
        assertEquals(StoreServiceDetailActivity.class.getName(), screen(detail));
        // The detail is opened with the service id under the extra "serverId".
        assertEquals("952", detail.getStringExtra("serverId"));
    }

    @Test
    public void anotherStoreOffersItsOwnServices() throws Exception {
        // This customer's store offers the wine tasting but neither the skin test nor the beauty
        // care category.
        loginAs("13800000002");
        StoreServiceActivity zone = open(StoreServiceActivity.class, new Intent());
        await(zone, "洋酒品鉴预约");
        assertNull(find(root(zone), "专业肌肤检测"));
        assertNull(find(root(zone), "美容护理"));
    }

    /** More services than a page: the list's end loads the rest, a pull starts again from the first page, and a page that fails can be asked for again. */
    @Test
    public void moreServicesThanAPageLoadTheRestAndAPullStartsOver() throws Exception {
        JsonObject eyes = server.shop.find("services", "serviceId", "954");
        // Ten copies of service 954, with ids 970 to 979, bring the store's list to 14 services.
        for (int i = 0; i < 10; i++) {
            JsonObject more = eyes.deepCopy();
            more.addProperty("serviceId", "97" + i);
            more.addProperty("title", "眼部护理加场" + i);
            server.shop.list("services").add(more);
        }
        loginAs("13800000001");
        StoreServiceActivity zone = open(StoreServiceActivity.class, new Intent());
        await(zone, "专业肌肤检测");
        RecyclerView rows = zone.findViewById(R.id.rcv_store_service);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rows.getAdapter();
        // The first page holds 10 rows. Scrolling to its last row loads the next page.
        waitFor(() -> adapter.getData().size() == 10);
        rows.scrollToPosition(adapter.getItemCount() - 1);
        waitFor(() -> adapter.getData().size() > 10);
        Set<String> ids = new HashSet<>();
        for (Object row : adapter.getData()) {
            ids.add(((StoreServiceBean) row).getServiceId());
        }
        assertEquals(14, adapter.getData().size());
        // 14 rows with 14 distinct ids: the second page adds the remaining 4 and repeats none from
        // the first.
        assertEquals(14, ids.size());

        // the shop renames a service of the first page; a pull shows it
        server.shop.find("services", "serviceId", "951").addProperty("title", "专业肌肤检测升级版");
        // and the second page then fails to come over the network: the rows stay, and the list's
        // end offers to ask again
        ShopServer.Method zoneList = served("EasySupport.GetServiceZoneList");
        AtomicBoolean offline = new AtomicBoolean(true);
        server.on("EasySupport.GetServiceZoneList", call -> {
            // While offline, every page except page "1" fails, so a refresh succeeds but loading
            // more does not.
            if (offline.get() && !"1".equals(call.str("PageIndex"))) {
                throw new IllegalStateException("connection dropped");
            }
            return zoneList.call(call);
        });
        ((SmartRefreshLayout) zone.findViewById(R.id.srl_store_service)).autoRefresh();
        // The pull reloads from the first page, which now shows the new title.
        waitFor(() -> titles(adapter).contains("专业肌肤检测升级版"));
        rows.scrollToPosition(adapter.getItemCount() - 1);
        waitFor(() -> find(root(zone), "加载失败，请点我重试") != null);
        // After the failed page the list keeps its first 10 rows and shows the retry text.
        assertEquals(10, adapter.getData().size());
        offline.set(false);
        tap(root(zone), "加载失败，请点我重试");
        // Back online, tapping the retry text loads the rest, which brings the list back to 14.
        waitFor(() -> adapter.getData().size() == 14);
    }

    /**
     * Reads each row's title from the adapter's data, not from views that may be recycled or off
     * screen.
     */
    private static List<String> titles(BaseQuickAdapter<?, ?> adapter) {
        List<String> titles = new ArrayList<>();
        for (Object row : adapter.getData()) {
            titles.add(((StoreServiceBean) row).getTitle());
        }
        return titles;
    }

    /** From the launcher's home: its icons open the zones, its service and card modules their detail. */
    @Test
    @Config(qualifiers = "w360dp-h4000dp")
    public void theHomePageOpensTheZonesAServiceAndACard() throws Exception {
        loginAs("13800000001");
        MainActivity main = launch(MainActivity.class);
        await(main, "面部护理10次卡");
        // Takes off every intent the launch itself started.
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // only what the user's taps start from here on
        }
        tap(root(main), "服务专区");
        assertEquals(StoreServiceActivity.class.getName(), screen(started()));
        tap(root(main), "购卡专区");
        assertEquals(ServiceCardAreaActivity.class.getName(), screen(started()));
        tap(root(main), "专业肌肤检测");
        Intent service = started();
        assertEquals(StoreServiceDetailActivity.class.getName(), screen(service));
        assertEquals("951", service.getStringExtra("serverId"));
        tap(root(main), "面部护理10次卡");
        Intent card = started();
        assertEquals(CardDetailActivity.class.getName(), screen(card));
        // The card opens its detail with the id under the extra "cardId".
        assertEquals("961", card.getStringExtra("cardId"));

        // The "more" button in the in-store service row opens a list of all services, which shows
        // both the gift wrapping and the skin test.
        inRow(root(main), "到店服务", R.id.goods_more).performClick();
        ServerModelLookMoreActivity more = (ServerModelLookMoreActivity) awaitNext();
        await(more, "礼品包装");
        assertTrue(texts(root(more)).contains("专业肌肤检测"));
    }
}
