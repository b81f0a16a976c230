/*
 * Switches the active network under a running main screen and reads the state code its receiver
 * logs for each change.
 */
package app.zalletix.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import app.zalletix.AppTestBase;
import app.zalletix.view.MainActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The main screen hears the network change and notes its state code. */
public class NetStatusTest extends AppTestBase {

    /**
     * Sets the active network, broadcasts the connectivity change and runs the main looper so the
     * receiver handles it. It then expects exactly one new log line under the tag and returns what
     * follows state= in it; a line ending in state=3 gives 3.
     */
    private static String changeTo(NetworkInfo network) {
        ConnectivityManager manager = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(network);
        int before = ShadowLog.getLogsForTag("U1CityLog").size();
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("U1CityLog");
        assertEquals(before + 1, logs.size());
        // Index before is the first line written after the snapshot.
        String last = logs.get(before).msg;
        // The offset 6 is the length of state=.
        return last.substring(last.indexOf("state=") + 6);
    }

    @Test
    public void networkChangesAreNotedAsStateCodes() throws Exception {
        returningCustomer("13800000001");
        launch(MainActivity.class);
        assertEquals("1", changeTo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)));
        assertEquals("3", changeTo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED)));
        // No active network at all is noted as 0.
        assertEquals("0", changeTo(null));
        // a 3G network has no code of its own: the last one stands
        assertEquals("0", changeTo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_UMTS, true, NetworkInfo.State.CONNECTED)));
    }
}
