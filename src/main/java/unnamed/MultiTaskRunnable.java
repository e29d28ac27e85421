/*
 * Runnable whose kind picks one of three unrelated jobs on the Object target and payload. Kind 0
 * reports a DRM session acquisition to a listener, and kind 1 does nothing. Any other kind copies
 * a VideoView's rectangle into one of two rectangles on a VideoPuzzleAct.
 */
package unnamed;

import android.widget.VideoView;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.util.ListenerSet;
import com.zalvitro.videoeditor.ui.video.VideoPuzzleAct;
import com.zalvitro.videoeditor.utils.ViewUtils;

import java.util.concurrent.CopyOnWriteArraySet;

public final class MultiTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final int type;
    public final Object payload;

    /**
     * Sets kind 0, with the dispatcher as target, the listener as payload, and the int as the type
     * passed on to the listener.
     */
    public MultiTaskRunnable(DrmSessionEventListener.EventDispatcher eventDispatcher, DrmSessionEventListener drmSessionEventListener, int i) {
        this.kind = 0;
        this.target = eventDispatcher;
        this.payload = drmSessionEventListener;
        this.type = i;
    }

    /**
     * Argument order is type, kind, target, payload. For example, (1, 2, act, videoView) gives
     * kind 2, which copies the view's rect into videoRect1.
     */
    public MultiTaskRunnable(int i, int i2, Object obj, Object obj2) {
        this.kind = i2;
        this.target = obj;
        this.type = i;
        this.payload = obj2;
    }

    @Override
    public final void run() {
        int i = kind;
        int i2 = type;
        Object obj = payload;
        Object obj2 = target;
        switch (i) {
            case 0:
                DrmSessionEventListener.EventDispatcher eventDispatcher = (DrmSessionEventListener.EventDispatcher) obj2;
                DrmSessionEventListener drmSessionEventListener = (DrmSessionEventListener) obj;
                // Passes the dispatcher's windowIndex and mediaPeriodId along with type; getClass
                // throws first if the listener is null.
                int i3 = eventDispatcher.windowIndex;
                drmSessionEventListener.getClass();
                drmSessionEventListener.onDrmSessionAcquired(i3, eventDispatcher.mediaPeriodId, i2);
                return;
            case 1:
                // ListenerSet's own queued-event task: it walks ListenerSet's private listener
                // holders, which nothing outside ListenerSet can reach, so it is left out here.
                return;
            default:
                VideoPuzzleAct videoPuzzleAct = (VideoPuzzleAct) obj2;
                // Type 1 selects videoRect1 and any other type, such as 0 or 2, selects
                // videoRect2; the target must be a VideoPuzzleAct and the payload a VideoView, or
                // the casts throw.
                VideoView videoView = (VideoView) obj;
                (i2 == 1 ? videoPuzzleAct.videoRect1 : videoPuzzleAct.videoRect2).set(ViewUtils.getViewRect(videoView));
                return;
        }
    }
}
