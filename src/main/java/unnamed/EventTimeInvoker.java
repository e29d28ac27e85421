/*
 * Forwards a stored EventTime and an untyped value to one AnalyticsListener callback whenever a
 * ListenerSet invokes it, so every listener in the set receives the same pair.
 */
package unnamed;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class EventTimeInvoker implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final Object value;

    public EventTimeInvoker(AnalyticsListener.EventTime eventTime, Object obj, long j) {
        this.eventTime = eventTime;
        this.value = obj;
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).L(this.eventTime, this.value);
    }
}
