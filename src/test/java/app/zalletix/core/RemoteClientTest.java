/*
 * Registers an echo handler for Test.Echo, logs in, and sends a JSON form through a RemoteClient
 * holding the customer's token and secret. The answer lands in a one-slot array that waitFor
 * polls, and a failure throws inside the callback. The echo returns the received params plus the
 * caller's mobile, so the test sees both who the server took the caller to be and the Sign it got.
 */
package app.zalletix.core;

import static org.junit.Assert.assertEquals;

import app.zalletix.AppTestBase;

import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.sylarix.androidframe.common.text.encode.MD5Util;
import com.sylarix.module.base.RemoteClient;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.HttpCallBack;

import java.util.Locale;

import org.json.JSONObject;
import org.junit.Test;

/** RemoteClient: the signed form reaches the stand-in over HTTP and its answer the callback. */
public class RemoteClientTest extends AppTestBase {

    @Test
    public void signedRequestReachesServerAndAnswerReachesCallback() throws Exception {
        server.on("Test.Echo", call -> {
            JsonObject out = call.params.deepCopy();
            out.addProperty("customer", call.customer().get("mobile").getAsString());
            return out;
        });
        loginAs("13800000001");
        RemoteClient client = new RemoteClient(app(), "1.0", "device-1", true);
        client.setTokenAndSecret(Constants.cust.getUserToken(), Constants.cust.getUserSecret());
        final BaseAnalysis[] answer = new BaseAnalysis[1];
        client.request(Constants.SERVER_URL, "Test.Echo", new JSONObject("{\"B\":\"2\",\"A\":\"1\"}"), new HttpCallBack(app()) {
            @Override
            public void onSuccess(JSONObject response) {
                answer[0] = new BaseAnalysis(response);
            }

            @Override
            public void onFailure(VolleyError error) {
                throw new AssertionError(error);
            }
        });
        waitFor(() -> answer[0] != null);

        assertEquals("000", answer[0].getStatus());
        assertEquals("13800000001", answer[0].getStringFromResult("customer"));
        // The expected Sign is the method name, the params sorted by key as key=value joined with
        // &, then the secret, hashed with MD5 and upper-cased. For example, {B:2,A:1} becomes
        // Test.Echo&A=1&B=2&secret, so the form's own key order does not matter.
        String sign = MD5Util.encrypt("Test.Echo&A=1&B=2&" + Constants.cust.getUserSecret()).toUpperCase(Locale.ROOT);
        assertEquals(sign, answer[0].getStringFromResult("Sign"));
    }
}
