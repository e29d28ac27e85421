/*
 * A Choreographer frame callback that hands each frame's timestamp to a waiting coroutine
 * continuation, together with the main dispatcher. Every doFrame passes the value straight on to
 * the continuation's g.
 */
package unnamed;

import android.view.Choreographer;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.android.HandlerDispatcherKt;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlinx.coroutines.scheduling.DefaultScheduler;

public final class FrameContinuationCallback implements Choreographer.FrameCallback {
    public final CancellableContinuation continuation;

    public FrameContinuationCallback(CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        int handlerDispatcherInit = HandlerDispatcherKt.a;
        DefaultScheduler scheduler = Dispatchers.a;
        MainCoroutineDispatcher mainDispatcher = MainDispatcherLoader.a;
        // The nanosecond frame time is boxed so it can be passed as an object argument alongside
        // the dispatcher.
        Long frameTime = new Long(frameTimeNanos);
        this.continuation.g(mainDispatcher, frameTime);
    }
}
