package app.zalletix.address;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.AppTestBase;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowActivity;

/** A customer at home in Zhuhai (near 扬名广场), with the addresses the shop keeps for them. */
abstract class AddressTestBase extends AppTestBase {

    static final double LAT = 22.2245;
    static final double LNG = 113.5472;

    void customerAtHome(String mobile) {
        returningCustomer(mobile);
        deviceAt(LAT, LNG);
    }

    /** The row views a list shows now. */
    static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(list.getChildAt(i));
        }
        return out;
    }

    /** The row view of that position, laid out. */
    static View row(RecyclerView list, int position) {
        rows(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The rows of data a list holds (not its header, footer or load-more row). */
    static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** Hands a finished screen's result to the screen that started it, as Android does. */
    static void deliverResult(Activity finished, Activity caller) {
        ShadowActivity result = shadowOf(finished);
        shadowOf(caller).receiveResult(finished.getIntent(), result.getResultCode(), result.getResultIntent());
    }

    /** The shop's addresses of that customer. */
    List<JsonObject> addressesOf(int customerId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : server.shop.where("addresses", "customerId", String.valueOf(customerId))) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    JsonObject address(String deliveryId) {
        return server.shop.find("addresses", "deliveryId", deliveryId);
    }
}
