/*
 * Delivers one media source load notification to a single MediaSourceEventListener when run. The
 * type code picks which of three listener callbacks is called.
 */
package unnamed;

import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

public final class MediaSourceEventRunnable implements Runnable {
    // Selects which listener callback is invoked
    public final int type;
    /**
     * The dispatcher's a and b fields are read each time run executes, not at construction, so
     * changes to them before a run are what the listener sees.
     */
    public final MediaSourceEventListener.EventDispatcher eventDispatcher;
    public final MediaSourceEventListener listener;
    public final LoadEventInfo loadEventInfo;
    public final MediaLoadData mediaLoadData;

    public MediaSourceEventRunnable(MediaSourceEventListener.EventDispatcher eventDispatcher, MediaSourceEventListener mediaSourceEventListener, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, int i) {
        this.type = i;
        this.eventDispatcher = eventDispatcher;
        this.listener = mediaSourceEventListener;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
    }

    /**
     * Every branch passes eventDispatcher.a and eventDispatcher.b first, then the same
     * LoadEventInfo and MediaLoadData. Type 0 calls Z, type 1 calls I, and any other value,
     * negatives included, calls W.
     */
    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                MediaSourceEventListener.EventDispatcher eventDispatcher = this.eventDispatcher;
                this.listener.Z(eventDispatcher.a, eventDispatcher.b, this.loadEventInfo, this.mediaLoadData);
                return;
            case 1:
                MediaSourceEventListener.EventDispatcher eventDispatcher2 = this.eventDispatcher;
                this.listener.I(eventDispatcher2.a, eventDispatcher2.b, this.loadEventInfo, this.mediaLoadData);
                return;
            default:
                MediaSourceEventListener.EventDispatcher eventDispatcher3 = this.eventDispatcher;
                this.listener.W(eventDispatcher3.a, eventDispatcher3.b, this.loadEventInfo, this.mediaLoadData);
                return;
        }
    }
}
