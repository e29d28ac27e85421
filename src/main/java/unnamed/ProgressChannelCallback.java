/*
 * Progress callback that wraps the three longs reported by rxhttp in a Progress object and hands
 * it to the coroutine producer scope's y method.
 */
package unnamed;

import kotlinx.coroutines.channels.ProducerScope;

import rxhttp.wrapper.callback.ProgressCallback;
import rxhttp.wrapper.entity.Progress;

public final class ProgressChannelCallback implements ProgressCallback {
    public final ProducerScope scope;

    public ProgressChannelCallback(ProducerScope scope) {
        super();
        this.scope = scope;
    }

    @Override
    public final void a(long j, long j2, long j3) {
        Progress progress = new Progress(j, j2, j3);
        this.scope.y(progress);
    }
}
