/*
 * Runnable that passes an int and a long to the video dispatcher's b field, through y for kind 0
 * and h for kind 1.
 */
package unnamed;

import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

public final class EventRunnable implements Runnable {
    public final int kind;
    public final VideoRendererEventListener.EventDispatcher dispatcher;
    public final long timeUs;
    public final int count;


    /**
     * Argument order alone picks the constructor. (dispatcher, 3, 500L) gives kind 0 and
     * (dispatcher, 500L, 3) gives kind 1; both store count 3 and timeUs 500.
     */
    public EventRunnable(VideoRendererEventListener.EventDispatcher eventDispatcher, int i, long j) {
        this.kind = 0;
        this.dispatcher = eventDispatcher;
        this.count = i;
        this.timeUs = j;
    }

    public EventRunnable(VideoRendererEventListener.EventDispatcher eventDispatcher, long j, int i) {
        this.kind = 1;
        this.dispatcher = eventDispatcher;
        this.timeUs = j;
        this.count = i;
    }

    @Override
    public final void run() {
        int i = kind;
        long j = timeUs;
        int i2 = count;
        VideoRendererEventListener.EventDispatcher eventDispatcher = dispatcher;
        switch (i) {
            case 0:
                int i3 = Util.a;
                // Both branches pass count first and timeUs second, whatever order the constructor
                // took them in.
                eventDispatcher.b.y(i2, j);
                return;
            default:
                int i4 = Util.a;
                eventDispatcher.b.h(i2, j);
                return;
        }
    }
}
