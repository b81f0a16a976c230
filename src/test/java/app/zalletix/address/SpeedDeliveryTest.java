/*
 * Opens the instant-delivery chooser as the cart does, with a region built from the server's
 * cityDelivery areas. It then checks which choices the area allows. Addresses outside the area are
 * listed under a header and refused with a toast. The device's place can be chosen only when it
 * lies inside the area. A choice finishes the screen, selects the address on the server and
 * returns it in the result.
 */
package app.zalletix.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.shopcart.DeliveryTypeBean;
import app.zalletix.view.customer.addressmanage.speeddelivery.SpeedDeliveryAddressManageActivity;

import com.google.gson.JsonObject;
import com.sylarix.androidframe.utils.json.JsonAnalysis;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The instant-delivery address, as the cart opens it with the shop's delivery areas. */
public class SpeedDeliveryTest extends AddressTestBase {

    private SpeedDeliveryAddressManageActivity screen;
    private RecyclerView list;
    private TextView current;

    /**
     * Builds the DeliveryTypeBean from JSON with isSetLocationAddress "1" and the shop's
     * cityDelivery list. It passes the bean with fromCar set, then waits until three addresses and
     * the expected place are shown.
     */
    private void openFromCart(String place) throws Exception {
        DeliveryTypeBean region = JsonAnalysis.getInstance().fromJson("{\"isSetLocationAddress\":\"1\",\"cityDeliveryList\":"
                + server.shop.list("cityDelivery") + "}", DeliveryTypeBean.class);
        Intent intent = new Intent(app(), SpeedDeliveryAddressManageActivity.class).putExtra("fromCar", true).putExtra("region", region);
        screen = Robolectric.buildActivity(SpeedDeliveryAddressManageActivity.class, intent).setup().get();
        list = screen.findViewById(R.id.speed_delivery_address_manager_speed_delivery_address_show_rv);
        current = screen.findViewById(R.id.speed_delivery_address_manager_current_position_show_tv);
        waitFor(() -> count(list) == 3 && place.equals(current.getText().toString()));
    }

    @Test
    public void onlyAnAddressInTheDeliveryAreaCanBeChosen() throws Exception {
        customerAtHome("13800000001");
        openFromCart("扬名广场");
        // The out-of-range tip stays hidden because the device's place is inside the area.
        assertEquals(View.GONE, screen.findViewById(R.id.speed_delivery_address_not_int_range_tip_rl).getVisibility());
        // Row 2 carries the header that starts the out-of-range addresses.
        assertTrue(texts(row(list, 2)).contains("以下地址超出配送范围"));

        row(list, 2).performClick();
        assertEquals("天河路208号天河城北门不在商家配送范围 无法选择", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        // Address 5002 is in range, so choosing it finishes the screen with result code 1 and
        // marks it selected on the server.
        row(list, 1).performClick();
        waitFor(screen::isFinishing);
        assertEquals(1, address("5002").get("isSelected").getAsInt());
        assertEquals(1, shadowOf(screen).getResultCode());
    }

    @Test
    public void myPlaceIsChosenOnlyInsideTheArea() throws Exception {
        customerAtHome("13800000001");
        deviceAt(22.3550, 113.5950);
        openFromCart("北京理工大学珠海学院");
        // At this point the device's place is outside the area, so the tip shows; tapping the
        // place leaves the screen open.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.speed_delivery_address_not_int_range_tip_rl).getVisibility());
        current.performClick();
        settle(500);
        assertFalse(screen.isFinishing());

        // Back inside the area, tapping the place stores it and returns its deliveryId as the
        // DeliveryId extra.
        deviceAt(LAT, LNG);
        openFromCart("扬名广场");
        current.performClick();
        waitFor(screen::isFinishing);
        JsonObject place = null;
        for (JsonObject a : addressesOf(1001)) {
            if ("1".equals(a.get("addressType").getAsString())) {
                place = a;
            }
        }
        assertEquals("扬名广场", place.get("locationAdress").getAsString());
        assertEquals(place.get("deliveryId").getAsInt(), shadowOf(screen).getResultIntent().getIntExtra("DeliveryId", 0));
    }
}
