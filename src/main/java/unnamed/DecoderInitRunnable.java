/*
 * Runnable that reports a decoder name and two long values to an audio or a video event
 * dispatcher, chosen by kind. Kind 0 calls u on an AudioRendererEventListener.EventDispatcher's b
 * field. Any other kind calls i on a VideoRendererEventListener.EventDispatcher's b field, with
 * the same three arguments.
 */
package unnamed;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

public final class DecoderInitRunnable implements Runnable {
    public final int kind;
    /**
     * Held as Object because its type depends on kind; a mismatch, for example kind 0 with a video
     * dispatcher, makes run throw ClassCastException.
     */
    public final Object target;
    public final String decoderName;
    public final long initializedTimeMs;
    public final long initializationDurationMs;


    public DecoderInitRunnable(Object obj, String str, long j, long j2, int i) {
        this.kind = i;
        this.target = obj;
        this.decoderName = str;
        this.initializedTimeMs = j;
        this.initializationDurationMs = j2;
    }

    @Override
    public final void run() {
        int i = kind;
        Object obj = target;
        switch (i) {
            case 0:
                AudioRendererEventListener.EventDispatcher eventDispatcher = (AudioRendererEventListener.EventDispatcher) obj;
                eventDispatcher.getClass();
                int i2 = Util.a;
                eventDispatcher.b.u(decoderName, initializedTimeMs, initializationDurationMs);
                return;
            default:
                VideoRendererEventListener.EventDispatcher eventDispatcher2 = (VideoRendererEventListener.EventDispatcher) obj;
                eventDispatcher2.getClass();
                int i3 = Util.a;
                eventDispatcher2.b.i(decoderName, initializedTimeMs, initializationDurationMs);
                return;
        }
    }
}
