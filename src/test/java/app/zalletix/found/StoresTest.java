/*
 * Places the phone beside or away from stores and checks the store list sorted by distance, and a
 * store's page. The page can switch the customer's store, ask before calling, hand its coordinates
 * to the map screen, share a short link and reload on a pull. Every check that changes data is
 * confirmed in the shop's records on the test server as well as on screen.
 */
package app.zalletix.found;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import app.zalletix.R;
import app.zalletix.model.javabean.found.SubbranchInfoBean;
import app.zalletix.view.MainActivity;
import app.zalletix.view.found.MoreSubbranchActivity;
import app.zalletix.view.found.NewSubbranchInfoActivity;
import app.zalletix.view.found.SubbranchMapActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Stores near me by distance and a store's page (switch, call, map, share). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoresTest extends FoundTestBase {

    @Test
    public void storesNearMeThenSwitchToOneAndCallIt() throws Exception {
        // beside 九洲港店 (the location stand-in reports the fix as AMap's coordinates, as the shop keeps stores)
        startAt("13800000001", 22.24398, 113.59302);
        // await, unlike waitFor, keeps reporting the phone's place while the list loads its
        // distances.
        MoreSubbranchActivity list = open(MoreSubbranchActivity.class, new Intent());
        await(() -> shows(list, "横琴口岸店"));
        picture(root(list), "stores");
        // The first 11 texts cover three stores, nearest first (3m, 5.4km, 13.6km); the third
        // store has no active-activity tag, so it has one text fewer.
        assertEquals(Arrays.asList("九洲港店", "珠海市香洲区情侣南路1号", "3m", "活动中",
                "拱北口岸店", "珠海市香洲区迎宾南路1号", "5.4km", "活动中", "横琴口岸店", "珠海市横琴新区环岛东路8号", "13.6km"),
                texts(list.findViewById(R.id.rcv_more_subbranch)).subList(0, 11));

        tap(root(list), "九洲港店");
        NewSubbranchInfoActivity store = open(NewSubbranchInfoActivity.class, started());
        await(() -> shows(store, "九洲港店开业礼"));
        picture(root(store), "store");
        // The landline is shown with a trailing separator, exactly as the page renders it.
        assertTrue(texts(root(store)).containsAll(Arrays.asList("九洲港店", "珠海市香洲区情侣南路1号", "0756-8888803、",
                "13900000103", "2024-06-01 至 2030-12-31", "活动中", "切换到此门店")));

        // Tapping the mobile number asks for confirmation before anything is dialled.
        tap(root(store), "13900000103");
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).contains("是否拨打13900000103"));
        tap(ask.getWindow().getDecorView(), "呼叫");
        Intent call = started();
        // The call is started directly with ACTION_CALL and a tel: URI, not through the dialler.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000103", call.getDataString());

        store.findViewById(R.id.address_ll).performClick();
        Intent map = started();
        assertEquals(SubbranchMapActivity.class.getName(), map.getComponent().getClassName());
        SubbranchInfoBean place = (SubbranchInfoBean) map.getSerializableExtra("detail_subbranch_info");
        // The map screen receives the store's coordinates already parsed from strings into
        // numbers.
        assertEquals(22.2440, place.getLat(), 1e-9);
        assertEquals(113.5930, place.getLng(), 1e-9);

        // Switching to this store returns to the main screen and changes the customer's store to 3
        // in the shop.
        store.findViewById(R.id.btn_visit).performClick();
        Intent main = started();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("3", server.shop.find("customers", "customerId", "1001").get("storeId").getAsString());
    }

    @Test
    public void myOwnStoreOffersNoSwitchAndShowsEndedActivities() throws Exception {
        startAt("13800000001", 22.21905, 113.54811);
        SubbranchInfoBean mine = new SubbranchInfoBean();
        mine.setStoreId("1");
        // A bean that holds only the store id is enough for the page to load the rest from the
        // server.
        NewSubbranchInfoActivity store = open(NewSubbranchInfoActivity.class, new Intent().putExtra("subbranchInfo", mine));
        await(() -> shows(store, "春季香氛节"));
        // The switch button is hidden for the customer's own store, id 1.
        assertEquals(View.GONE, store.findViewById(R.id.btn_visit).getVisibility());
        // Ended activities are listed too, tagged 已结束 beside the active ones.
        assertTrue(texts(root(store)).containsAll(Arrays.asList("会员日满千减百", "活动中", "春季香氛节", "已结束", "一小时达专区",
                "口岸出境大厅二楼，凭出境记录购物")));


        // shared as a short link to the store's page
        touch(root(store), "分享");
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "复制链接");
        waitFor(() -> "链接已复制".equals(ShadowToast.getTextOfLatestToast()));
        ClipboardManager clip = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        String link = clip.getPrimaryClip().getItemAt(0).getText().toString();
        // The copied text is a short link under the server's /s/ path.
        assertTrue(link.startsWith(server.url() + "/s/"));
        // The short code is the last path segment; its record keeps the full page URL with the
        // store, the guide 11 and the sharing customer 1001.
        assertTrue(server.shop.find("shortUrls", "code", link.substring(link.lastIndexOf('/') + 1))
                .get("originalUrl").getAsString().contains("/storeDetail?storeId=1&guideId=11&shareAgentId=1001"));
    }

    @Test
    public void storePagePulledAgainShowsTheStoresPicturesNow() throws Exception {
        startAt("13800000001", 22.21905, 113.54811);
        SubbranchInfoBean mine = new SubbranchInfoBean();
        mine.setStoreId("1");
        NewSubbranchInfoActivity store = open(NewSubbranchInfoActivity.class, new Intent().putExtra("subbranchInfo", mine));
        await(() -> shows(store, "春季香氛节"));
        ViewPager pictures = store.findViewById(R.id.vp_subbranch);
        assertEquals(2, pictures.getAdapter().getCount());

        // the shop takes one of the store's two pictures down; the customer pulls the page again
        server.shop.find("stores", "storeId", "1").getAsJsonArray("picUrls").remove(1);
        ((SmartRefreshLayout) store.findViewById(R.id.srl_subbranch)).autoRefresh();
        // The pager drops from two pages to one, which shows that a pull reloads the pictures
        // rather than keeping the old adapter.
        await(() -> pictures.getAdapter().getCount() == 1);
    }
}
