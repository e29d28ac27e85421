/*
 * Delivers a DecoderCounters object to the listener field b of an audio renderer EventDispatcher
 * when run, through one of two calls chosen by type: g for type 0 and e for every other type.
 */
package unnamed;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.util.Util;

public final class AudioEventDispatchRunnable implements Runnable {
    public final int type;
    public final AudioRendererEventListener.EventDispatcher dispatcher;
    public final DecoderCounters counters;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0: {
                AudioRendererEventListener.EventDispatcher eventDispatcher = this.dispatcher;
                // getClass() throws NullPointerException for a null dispatcher before the counters
                // reach the listener.
                eventDispatcher.getClass();
                int utilValue = Util.a;
                eventDispatcher.b.g(this.counters);
                return;
            }
            default: {
                AudioRendererEventListener.EventDispatcher eventDispatcher = this.dispatcher;
                eventDispatcher.getClass();
                DecoderCounters decoderCounters = this.counters;
                // Empty block: only takes the counters' lock before reporting them.
                synchronized (decoderCounters) {
                }
                // Only the non-zero path takes the counters' lock; type 0 calls g without it.
                AudioRendererEventListener audioRendererEventListener = eventDispatcher.b;
                int utilValue = Util.a;
                audioRendererEventListener.e(decoderCounters);
                return;
            }
        }
    }

    /**
     * Parameter order is dispatcher, counters, type, which differs from the field order; nothing
     * is checked until run.
     */
    public AudioEventDispatchRunnable(AudioRendererEventListener.EventDispatcher eventDispatcher, DecoderCounters decoderCounters, int type) {
        this.type = type;
        this.dispatcher = eventDispatcher;
        this.counters = decoderCounters;
    }
}
