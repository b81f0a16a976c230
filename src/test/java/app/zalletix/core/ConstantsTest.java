/*
 * Walks Constants' customer state through one sequence: nothing saved, a first save, two one-field
 * saves, then logout. The assertions read both the in-memory cust and the LitePal table, so memory
 * and storage are checked to agree at each step.
 */
package app.zalletix.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.zalletix.AppTestBase;
import app.zalletix.model.javabean.UserBean;

import com.sylarix.androidframe.utils.json.JsonAnalysis;

import org.junit.Test;
import org.litepal.crud.DataSupport;

/** Constants' customer state: one stored UserBean row, visitor and login rules, logout. */
public class ConstantsTest extends AppTestBase {

    private static UserBean bean(String json) {
        return JsonAnalysis.getInstance().fromJson(json, UserBean.class);
    }

    @Test
    public void customerIsOneStoredRowUntilLogout() {
        assertTrue(Constants.isVisitor());
        assertFalse(Constants.hasLogined());

        Constants.saveUserBean(bean("{\"customerId\":1003,\"guiderId\":\"0\",\"businessId\":\"1001\",\"userToken\":\"t1\"}"));
        assertTrue(Constants.hasLogined());
        assertTrue(Constants.isVisitor()); // no guide yet

        // Two saves of one field each update the stored row in place. customerId 1003 survives
        // both saves, and guiderId 11 ends visitor state.
        Constants.saveUserBean(bean("{\"guiderId\":\"11\"}"));
        Constants.saveUserBean(bean("{\"userToken\":\"t2\"}"));
        assertFalse(Constants.isVisitor());
        assertEquals(1, DataSupport.where().find(UserBean.class).size());
        assertEquals(1003, Constants.getCustomerId());
        assertEquals("t2", Constants.cust.getUserToken());

        // Logout undoes what the saves did. cust is nulled, the row is deleted and visitor state
        // returns.
        Constants.logout(app(), "再见");
        assertNull(Constants.cust);
        assertNull(DataSupport.findFirst(UserBean.class));
        assertTrue(Constants.isVisitor());
        // The app may send other broadcasts, so the one with the logout action is picked out. Its
        // msg extra carries the text given to logout.
        Intent loggedOut = shadowOf(app()).getBroadcastIntents().stream()
                .filter(i -> App.sLoginOutAction.equals(i.getAction())).findFirst().get();
        assertEquals("再见", loggedOut.getStringExtra("msg"));
    }
}
