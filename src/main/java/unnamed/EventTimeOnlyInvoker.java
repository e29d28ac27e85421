/*
 * Passes its stored EventTime to one single-argument AnalyticsListener callback each time a
 * ListenerSet invokes it, so every listener in the set sees the same EventTime.
 */
package unnamed;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class EventTimeOnlyInvoker implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;

    public EventTimeOnlyInvoker(AnalyticsListener.EventTime eventTime, MediaItem mediaItem, int i) {
        this.eventTime = eventTime;
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).y(this.eventTime);
    }
}
