/*
 * Adapts an ExoPlayer analytics callback to ListenerSet.Event, so that a ListenerSet can deliver
 * the stored event time and name to each registered AnalyticsListener, with the type code fixed at
 * construction choosing the listener method.
 */
package unnamed;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsEventInvoker2 implements ListenerSet.Event {
    public final int type;
    public final AnalyticsListener.EventTime eventTime;
    public final String name;

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // Type 0 calls K, and every other value, not just 1, falls through to C.
        switch (this.type) {
            case 0:
                ((AnalyticsListener) obj).K(this.eventTime, this.name);
                return;
            default:
                ((AnalyticsListener) obj).C(this.eventTime, this.name);
                return;
        }
    }

    public AnalyticsEventInvoker2(AnalyticsListener.EventTime eventTime, String name, long timestamp, long duration, int type) {
        this.type = type;
        this.eventTime = eventTime;
        this.name = name;
    }
}
