/*
 * Launches the splash with and without a device position and checks what SysHelper caches:
 * coordinates as "lat,lng", the city phone code, and the city name on the App context.
 */
package app.zalletix.address;

import static org.junit.Assert.assertEquals;

import app.zalletix.AppTestBase;
import app.zalletix.core.App;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.login.WelcomeActivity;

import org.junit.Test;

/** The one-shot location the splash takes and keeps for the screens after it. */
public class LocationTest extends AppTestBase {

    @Test
    public void splashKeepsWhereTheDeviceIs() throws Exception {
        deviceAt(22.2245, 113.5472);
        launch(WelcomeActivity.class);
        // "0,0" is the cache's unset value, so this waits until a fix has been stored.
        waitFor(() -> !"0,0".equals(SysHelper.getCacheLocation()));
        assertEquals("22.2245,113.5472", SysHelper.getCacheLocation());
        assertEquals("0756", SysHelper.getCacheLocationCityPhoneCode());
        assertEquals("珠海市", App.getContext().customerCity);
    }

    @Test
    public void withoutAFixTheSplashGoesOnAndKeepsNothing() throws Exception {
        launch(WelcomeActivity.class);
        // Waits for the splash to start its next screen, so the check comes after it has gone on.
        awaitStarted();
        assertEquals("0,0", SysHelper.getCacheLocation());
        assertEquals("", SysHelper.getCacheLocationCityPhoneCode());
    }
}
