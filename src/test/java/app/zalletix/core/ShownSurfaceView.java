package app.zalletix.core;

import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.util.ArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The surface view as the host shows it: once the view is in a window its surface is made and
 * the holder's callbacks hear it (after the window's first pass, as Android reports it); when the
 * view leaves the window they hear it destroyed.
 */
@Implements(SurfaceView.class)
public class ShownSurfaceView extends ShadowSurfaceView {

    @RealObject
    private SurfaceView view;

    @Implementation
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        final SurfaceHolder holder = getFakeSurfaceHolder();
        new Handler(Looper.getMainLooper()).post(() -> {
            for (SurfaceHolder.Callback c : new ArrayList<>(getFakeSurfaceHolder().getCallbacks())) {
                c.surfaceCreated(holder);
                c.surfaceChanged(holder, PixelFormat.RGBA_8888, view.getWidth(), view.getHeight());
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                for (SurfaceHolder.Callback c : new ArrayList<>(getFakeSurfaceHolder().getCallbacks())) {
                    c.surfaceDestroyed(holder);
                }
            }
        });
    }
}
