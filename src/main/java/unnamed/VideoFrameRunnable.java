/*
 * Runnable that passes a stored time value and Surface to method r of the video dispatcher's b
 * field. The Surface is kept in an Object field, although the constructor accepts only a Surface.
 */
package unnamed;

import android.view.Surface;

import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

public final class VideoFrameRunnable implements Runnable {
    public final VideoRendererEventListener.EventDispatcher dispatcher;
    public final Object surface;
    public final long timeUs;


    public VideoFrameRunnable(VideoRendererEventListener.EventDispatcher eventDispatcher, Surface surface, long j) {
        this.dispatcher = eventDispatcher;
        this.surface = surface;
        this.timeUs = j;
    }

    @Override
    public final void run() {
        VideoRendererEventListener.EventDispatcher eventDispatcher = this.dispatcher;
        int i = Util.a;
        eventDispatcher.b.r(this.timeUs, this.surface);
    }
}
