/*
 * Drives the home-address chooser with the device at the base class's Zhuhai point and checks the
 * results on the shop server. The opened helper binds the screen's list and current-place view,
 * then waits for three addresses and the expected place name. The storeQuestion helper waits for
 * the store-switch AlertDialog and checks its message. Each test picks an owned address, the
 * device's place or a map search result. It then checks the customer's stored store, the stored
 * address records and, for one test, the events a Home subscriber hears on the default EventBus.
 */
package app.zalletix.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.Constants;
import app.zalletix.model.event.SwitchAddressEvent;
import app.zalletix.model.event.SwitchStoreEvent;
import app.zalletix.view.customer.addressmanage.homeaddressswitch.HomeAddressSwitchActivity;
import app.zalletix.view.customer.addressmanage.mapviewsearch.MapViewSearchDisplayActivity;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The home delivery address, chosen from my addresses, my place or the map's place search it opens. */
public class HomeAddressTest extends AddressTestBase {

    /**
     * Rebound by each opened call, so a second opened in a test makes later steps act on the new
     * screen.
     */
    private HomeAddressSwitchActivity screen;
    private RecyclerView list;
    private TextView current;

    /**
     * Polls until both conditions hold: the list has loaded three addresses and the current-place
     * view shows the expected place name.
     */
    private void opened(HomeAddressSwitchActivity activity, String place) throws Exception {
        screen = activity;
        list = screen.findViewById(R.id.speed_delivery_address_manager_speed_delivery_address_show_rv);
        current = screen.findViewById(R.id.speed_delivery_address_manager_current_position_show_tv);
        waitFor(() -> count(list) == 3 && place.equals(current.getText().toString()));
    }

    private static AlertDialog storeQuestion(String text) throws Exception {
        // The dialog must be an AlertDialog and also showing, since an older dialog may still be
        // the latest one.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(text, ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        return ask;
    }

    /**
     * Read fresh on each call, so assertions see the server's record after the screen's requests.
     */
    private JsonObject customer() {
        return server.shop.find("customers", "customerId", "1001");
    }

    /** The home page's part: it hears which address and store the user chose. */
    public static class Home {
        /**
         * Both handlers append to this one list in arrival order, so index 0 holds the address
         * event and index 1 the store event.
         */
        final List<Object> heard = new ArrayList<>();

        @Subscribe
        public void on(SwitchAddressEvent event) {
            heard.add(event);
        }

        @Subscribe
        public void on(SwitchStoreEvent event) {
            heard.add(event);
        }
    }

    @Test
    public void anOwnedAddressServedByAnotherStoreSwitchesTheStoreToo() throws Exception {
        customerAtHome("13800000001");
        Home home = new Home();
        // Registered before the screen opens so no event is missed. It is unregistered in finally
        // so a failed test leaves no subscriber on the shared default bus.
        EventBus.getDefault().register(home);
        try {
            opened(launch(HomeAddressSwitchActivity.class), "扬名广场");
            // 天河城 lies outside the shop's delivery area; the store nearest it is 九洲港店
            row(list, 2).performClick();
            // Accepting the question both selects 5003 and moves the customer to store 3, as the
            // asserts below check.
            storeQuestion("当前收货地址在 九洲港店 服务范围，是否进入该店？").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitFor(screen::isFinishing);
        } finally {
            EventBus.getDefault().unregister(home);
        }
        assertEquals("3", customer().get("storeId").getAsString());
        assertEquals("3", Constants.cust.getStoreId());
        assertEquals(1, address("5003").get("isSelected").getAsInt());
        SwitchAddressEvent address = (SwitchAddressEvent) home.heard.get(0);
        assertEquals("天河路208号天河城北门", address.getDeliveryAddress());
        assertEquals("020", address.getCityCode());
        assertEquals("23.132", address.getLatitude());
        assertTrue(home.heard.get(1) instanceof SwitchStoreEvent);
    }

    @Test
    public void myPlaceBecomesTheHomeAddressAndIsShownNextTime() throws Exception {
        customerAtHome("13800000001");
        opened(launch(HomeAddressSwitchActivity.class), "扬名广场");
        // Tapping the current place saves it as an address and finishes the screen.
        current.performClick();
        waitFor(screen::isFinishing);
        JsonObject place = null;
        // Keeps the last address whose addressType is "1"; the asserts below show it is the one
        // made from the device's place.
        for (JsonObject a : addressesOf(1001)) {
            if ("1".equals(a.get("addressType").getAsString())) {
                place = a;
            }
        }
        assertEquals("扬名广场", place.get("locationAdress").getAsString());
        assertEquals(1, place.get("isSelected").getAsInt());
        // The place lies in store 1's area, so the store is unchanged.
        assertEquals("1", customer().get("storeId").getAsString());

        // The device moves away, yet the reopened screen still shows 扬名广场, so the saved home
        // address is shown rather than a new fix.
        deviceAt(22.2440, 113.5930);
        opened(launch(HomeAddressSwitchActivity.class), "扬名广场");
    }

    @Test
    public void aPlaceFoundOnTheMapByNameAsksBeforeChangingTheStore() throws Exception {
        customerAtHome("13800000001");
        opened(launch(HomeAddressSwitchActivity.class), "扬名广场");
        screen.findViewById(R.id.speed_delivery_address_manager_relocate_tv).performClick();
        Activity map = next();
        assertTrue(map instanceof MapViewSearchDisplayActivity);
        RecyclerView nearby = map.findViewById(R.id.mapview_search_bottom_tab_frag_rv);
        waitFor(() -> count(nearby) > 2);

        ((EditText) map.findViewById(R.id.map_address_search_bar_input_et)).setText("北京理工");
        RecyclerView found = map.findViewById(R.id.mapview_searchbar_search_rv);
        // Waits until the typed name gives exactly one search result.
        waitFor(() -> count(found) == 1);
        assertTrue(texts(row(found, 0)).contains("北京理工大学珠海学院"));
        row(found, 0).performClick();
        storeQuestion("当前收货地址在 九洲港店 服务范围，是否进入该店？").getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(map::isFinishing);
        assertEquals("1", customer().get("storeId").getAsString());
        JsonObject place = null;
        for (JsonObject a : addressesOf(1001)) {
            if ("1".equals(a.get("addressType").getAsString())) {
                place = a;
            }
        }
        assertEquals("北京理工大学珠海学院", place.get("locationAdress").getAsString());
        // Once the map's result is handed back, the chooser finishes too.
        deliverResult(map, screen);
        assertTrue(screen.isFinishing());
    }
}
