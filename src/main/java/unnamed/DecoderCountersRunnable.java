/*
 * Runnable that hands a DecoderCounters object to the video dispatcher's b field, through method s
 * for kind 0 and method k for any other kind. The dispatcher and counters are captured at
 * construction, so the call happens only when run.
 */
package unnamed;

import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

public final class DecoderCountersRunnable implements Runnable {
    public final int kind;
    public final VideoRendererEventListener.EventDispatcher dispatcher;
    public final DecoderCounters counters;


    public DecoderCountersRunnable(VideoRendererEventListener.EventDispatcher eventDispatcher, DecoderCounters decoderCounters, int i) {
        this.kind = i;
        this.dispatcher = eventDispatcher;
        this.counters = decoderCounters;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                VideoRendererEventListener.EventDispatcher eventDispatcher = this.dispatcher;
                DecoderCounters decoderCounters = this.counters;
                // getClass throws NullPointerException for a null dispatcher before any lock is
                // taken.
                eventDispatcher.getClass();
                // The empty block takes and releases the counters' monitor, so kind 0 waits while
                // another thread holds that lock before passing the counters on.
                synchronized (decoderCounters) {
                }
                VideoRendererEventListener videoRendererEventListener = eventDispatcher.b;
                int i = Util.a;
                videoRendererEventListener.s(decoderCounters);
                return;
            default:
                VideoRendererEventListener.EventDispatcher eventDispatcher2 = this.dispatcher;
                DecoderCounters decoderCounters2 = this.counters;
                eventDispatcher2.getClass();
                int i2 = Util.a;
                eventDispatcher2.b.k(decoderCounters2);
                return;
        }
    }
}
