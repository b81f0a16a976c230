package app.zalletix.core;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import com.dalrovex.pldroidplayer.PLMediaPlayerService;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowView;

/**
 * The app as Robolectric hosts it. Robolectric runs no services of its own accord, so before
 * App binds its player service, the host hands bindService that service's binder, as Android would.
 * A view animation moves on only as its view is drawn, as on a device (Robolectric's own runner
 * steps every started one on each frame, drawn or not, so an endless one never lets the looper idle).
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        ShadowView.setUseRealViewAnimations(true);
        Intent intent = new Intent(this, PLMediaPlayerService.class).setAction("LiveShowManager");
        PLMediaPlayerService service = Robolectric.setupService(PLMediaPlayerService.class);
        shadowOf(this).setComponentNameAndServiceForBindService(
                new ComponentName(this, PLMediaPlayerService.class), service.onBind(intent));
        super.onCreate();
    }
}
