/*
 * Runnable that hands a stored Exception to the audio dispatcher's b field, through n for kind 0
 * and c for any other kind.
 */
package unnamed;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.util.Util;

public final class ExceptionRunnable implements Runnable {
    public final int kind;
    public final AudioRendererEventListener.EventDispatcher dispatcher;
    public final Exception error;


    public ExceptionRunnable(AudioRendererEventListener.EventDispatcher eventDispatcher, Exception exc, int i) {
        this.kind = i;
        this.dispatcher = eventDispatcher;
        this.error = exc;
    }

    @Override
    public final void run() {
        int i = kind;
        Exception exc = error;
        AudioRendererEventListener.EventDispatcher eventDispatcher = dispatcher;
        // A null dispatcher throws NullPointerException here, before the kind is checked, so
        // neither branch runs.
        eventDispatcher.getClass();
        switch (i) {
            case 0:
                int i2 = Util.a;
                eventDispatcher.b.n(exc);
                return;
            default:
                int i3 = Util.a;
                eventDispatcher.b.c(exc);
                return;
        }
    }
}
