/*
 * Opens a store's map screen with the phone already located by the launcher. It checks the choice
 * of installed map apps, then the walking route hand-off. Before any map app is installed, tapping
 * the map-app icon only shows a toast; once one is installed, a popup offers it and opens it at
 * the store's coordinates. Choosing walking starts the route screen from the cached start
 * position, and that screen reports that route planning failed.
 */
package app.zalletix.found;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.found.RouteSearchInfoBean;
import app.zalletix.model.javabean.found.SubbranchInfoBean;
import app.zalletix.view.found.SubbranchMapActivity;
import app.zalletix.view.found.SubbranchRouteActivity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** A store on the map, the route to it and the phone's own map apps. */
public class StoreMapTest extends FoundTestBase {

    @Test
    public void routeFromHereToTheStoreAndItsPlaceInAMapApp() throws Exception {
        // startAt leaves the phone's position in the app's location cache, which the route below
        // starts from.
        startAt("13800000001", 22.21905, 113.54811);
        // as the store page opens it
        SubbranchInfoBean store = new SubbranchInfoBean();
        store.setStoreName("九洲港店");
        store.setAddress("珠海市香洲区情侣南路1号");
        store.setLat("22.2440");
        store.setLng("113.5930");
        // The store's coordinates are given as strings, as the store bean holds them.
        SubbranchMapActivity map = open(SubbranchMapActivity.class, new Intent().putExtra("detail_subbranch_info", store));

        map.findViewById(R.id.third_map_iv).performClick();
        // With no map app installed, the icon only raises a toast.
        assertEquals("未检测到地图应用", ShadowToast.getTextOfLatestToast());
        // Pending main-thread work is run before the map app is installed, so the next tap starts
        // from a quiet state.
        shadowOf(Looper.getMainLooper()).idle();
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // Registering a package under the map app's name is enough for the screen to list it as a
        // choice.
        shadowOf(app().getPackageManager()).installPackage(amap);
        map.findViewById(R.id.third_map_iv).performClick();
        PopupWindow choice = shadowOf(app()).getLatestPopupWindow();
        assertEquals(Arrays.asList("高德地图", "取消"), texts(choice.getContentView()));
        tap(choice.getContentView(), "高德地图");
        Intent app = started();
        assertEquals("com.autonavi.minimap", app.getPackage());
        // The coordinates reach the map app parsed as numbers, so "22.2440" becomes 22.244 in the
        // URI.
        assertTrue(app.getDataString().contains("&lat=22.244&lon=113.593&"));

        // the route starts where the phone was located at the start (the location cache)
        touch(root(map), "步行");
        Intent intent = started();
        RouteSearchInfoBean route = (RouteSearchInfoBean) intent.getSerializableExtra("routeSearchInfo");
        // The walking choice is sent as route type 3.
        assertEquals(3, route.getRouteType());
        // The start latitude is the position startAt put the phone at, not the store's.
        assertEquals(22.21905, route.getCurrentLatitude(), 1e-6);
        assertEquals(22.244, route.getShopLatitude(), 1e-6);
        // AMap's route service is out of reach: the screen tells the failure
        SubbranchRouteActivity routes = open(SubbranchRouteActivity.class, intent);
        assertTrue(texts(root(routes)).contains("到九洲港店"));
        waitFor(() -> ((TextView) routes.findViewById(R.id.route_tip_tv)).getText().toString().startsWith("路线规划失败"));
    }
}
