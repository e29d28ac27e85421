/*
 * Tears down the surface and texture of a SphericalGLSurfaceView, telling each surface listener
 * before anything is released. Both fields are nulled at the end, so a second run releases
 * nothing.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView;

import java.util.concurrent.CopyOnWriteArrayList;

public final class SurfaceReleaseTask implements Runnable {
    public final SphericalGLSurfaceView view;

    public SurfaceReleaseTask(SphericalGLSurfaceView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        SphericalGLSurfaceView view = this.view;
        Surface surface = view.h;
        if (surface != null) {
            // Listeners are told only when a surface exists; the copy-on-write list lets listeners
            // be added or removed during the loop.
            for (SphericalGLSurfaceView.VideoSurfaceListener listener : (CopyOnWriteArrayList<SphericalGLSurfaceView.VideoSurfaceListener>) view.a) {
                listener.E();
            }
        }
        SurfaceTexture texture = view.g;
        if (texture != null) {
            texture.release();
        }
        if (surface != null) {
            surface.release();
        }
        view.g = null;
        view.h = null;
    }
}
