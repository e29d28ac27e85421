/*
 * Adapts the platform MediaDrm event callback to ExoPlayer's ExoMediaDrm listener. sessionId,
 * event, extra and data pass through unchanged, and the source is reported as the wrapping
 * FrameworkMediaDrm instead of the raw MediaDrm.
 */
package unnamed;

import android.media.MediaDrm;

import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;

public final class DrmEventForwarder implements MediaDrm.OnEventListener {
    public final ExoMediaDrm.OnEventListener listener;
    public final FrameworkMediaDrm frameworkDrm;

    public DrmEventForwarder(FrameworkMediaDrm frameworkDrm, ExoMediaDrm.OnEventListener onEventListener) {
        this.frameworkDrm = frameworkDrm;
        this.listener = onEventListener;
    }

    @Override
    public final void onEvent(MediaDrm mediaDrm, byte[] sessionId, int event, int extra, byte[] data) {
        // getClass() acts only as a null check: a null frameworkDrm throws NullPointerException
        // before anything is forwarded.
        this.frameworkDrm.getClass();
        this.listener.onEvent(this.frameworkDrm, sessionId, event, extra, data);
    }
}
