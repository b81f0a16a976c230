/*
 * Follows quick-delivery order 6007 from the detail's courier card to the courier map page and
 * back to the detail. Time is steered by rewriting the order's sent timestamp on the server. Five
 * minutes earlier makes a refresh move the map camera north; an hour earlier makes the courier
 * count as arrived, and the card is hidden. The map click is fired by calling the fragment's
 * private listener, reached by reflection, rather than by touching the map view.
 */
package app.zalletix.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import app.zalletix.R;
import app.zalletix.view.order.orderDetail.CourierMapActivity;
import app.zalletix.view.order.orderDetail.CourierMapFragment;
import app.zalletix.view.order.orderDetail.OrderDetailNewActivity;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;

/** The courier of a quick-delivery order on the map. */
public class CourierMapTest extends OrderScreens {

    /**
     * The camera target of the page's map, used as the courier's shown position.
     */
    private static LatLng camera(CourierMapActivity a) {
        return ((MapView) a.findViewById(R.id.map_view)).getMap().getCameraPosition().target;
    }

    /** The detail shows the courier's card; tapping the map opens the courier's page, where the
     * refresh shows him further on his way; once he has arrived the card is gone. */
    @Test
    public void courierOnTheWay() throws Exception {
        loginAs("13800000001");
        OrderDetailNewActivity detail = open(OrderDetailNewActivity.class, new Intent().putExtra("order_id", "6007"));
        View card = detail.findViewById(R.id.map_main_view);
        waitFor(() -> card.getVisibility() == View.VISIBLE);
        String tips = ((android.widget.TextView) detail.findViewById(R.id.info_tv)).getText().toString();
        // Only the HH:mm form of the promised time is checked, since its value depends on the
        // clock.
        assertTrue(tips, tips.matches("骑手正在为您配送，预计\\d\\d:\\d\\d送达"));
        assertTrue(texts(detail.getWindow().getDecorView()).contains("订单状态：已发货（骑手配送中)"));

        // the user taps the map
        CourierMapFragment fragment = (CourierMapFragment) detail.getSupportFragmentManager()
                .findFragmentByTag(CourierMapFragment.class.getName());
        // The field is looked up by name, so renaming mMapClickListener in the fragment breaks
        // this test.
        Field listener = CourierMapFragment.class.getDeclaredField("mMapClickListener");
        listener.setAccessible(true);
        ((AMap.OnMapClickListener) listener.get(fragment)).onMapClick(new LatLng(22.25, 113.56));
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(CourierMapActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("6007", intent.getStringExtra("orderId"));
        CourierMapActivity page = open(CourierMapActivity.class, intent);
        settle(500);
        LatLng before = camera(page);

        // five minutes later the user refreshes
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
        // The pattern has to match how the order's sent time is stored, or parse throws.
        long sent = f.parse(order("6007").get("sent").getAsString()).getTime();
        order("6007").addProperty("sent", f.format(new Date(sent - 5 * 60000)));
        page.findViewById(R.id.refresh_iv).performClick();
        // The refresh must move the camera north by more than 0.001 degrees and keep it below
        // latitude 22.2710.
        waitFor(() -> camera(page).latitude > before.latitude + 0.001);
        assertTrue(camera(page).latitude < 22.2710);

        // Sent an hour back, the courier counts as arrived: the detail shows the arrived status
        // and hides the map card.
        order("6007").addProperty("sent", f.format(new Date(sent - 60 * 60000)));
        OrderDetailNewActivity later = open(OrderDetailNewActivity.class, new Intent().putExtra("order_id", "6007"));
        waitForText(later.getWindow().getDecorView(), "订单状态：已发货（骑手已送达)");
        assertEquals(View.GONE, later.findViewById(R.id.map_main_view).getVisibility());
    }
}
