/*
 * A DisposableHandle pairing a HandlerContext with a Runnable; dispose passes that same Runnable
 * instance to removeCallbacks on the context's c.
 */
package unnamed;

import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.android.HandlerContext;

public final class HandlerCallbackHandle implements DisposableHandle {
    public final HandlerContext context;

    public final Runnable callback;

    public HandlerCallbackHandle(HandlerContext context, Runnable callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void dispose() {
        this.context.c.removeCallbacks(this.callback);
    }
}
