/*
 * Runnable that passes its stored long to method m of the dispatcher's b field when run; keeping
 * both in fields defers the call until run.
 */
package unnamed;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.util.Util;

public final class AudioTimeRunnable implements Runnable {
    public final AudioRendererEventListener.EventDispatcher dispatcher;
    public final long durationMs;


    public AudioTimeRunnable(AudioRendererEventListener.EventDispatcher eventDispatcher, long j) {
        this.dispatcher = eventDispatcher;
        this.durationMs = j;
    }

    @Override
    public final void run() {
        AudioRendererEventListener.EventDispatcher eventDispatcher = this.dispatcher;
        int i = Util.a;
        eventDispatcher.b.m(this.durationMs);
    }
}
