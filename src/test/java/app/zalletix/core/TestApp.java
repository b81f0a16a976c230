package app.zalletix.core;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import com.dalrovex.pldroidplayer.PLMediaPlayerService;

import org.robolectric.Robolectric;

/**
 * The app as Robolectric hosts it. Robolectric runs no services of its own accord, so before
 * App binds its player service, the host hands bindService that service's binder, as Android would.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        Intent intent = new Intent(this, PLMediaPlayerService.class).setAction("LiveShowManager");
        PLMediaPlayerService service = Robolectric.setupService(PLMediaPlayerService.class);
        shadowOf(this).setComponentNameAndServiceForBindService(
                new ComponentName(this, PLMediaPlayerService.class), service.onBind(intent));
        super.onCreate();
    }
}
