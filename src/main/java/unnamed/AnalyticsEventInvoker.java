/*
 * Adapts a stored EventTime and boolean into a ListenerSet event: when the set calls invoke for
 * each registered listener, eventType picks which of four boolean-taking AnalyticsListener
 * callbacks receives the pair. The fields are final, so one instance delivers the same arguments
 * to every listener.
 */
package unnamed;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsEventInvoker implements ListenerSet.Event {
    public final int eventType;
    public final AnalyticsListener.EventTime eventTime;
    public final boolean flag;

    public AnalyticsEventInvoker(int i, AnalyticsListener.EventTime eventTime, boolean z) {
        this.eventType = i;
        this.eventTime = eventTime;
        this.flag = z;
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        int i = this.eventType;
        boolean z = this.flag;
        AnalyticsListener.EventTime eventTime = this.eventTime;
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
        // Only 0, 1 and 2 have their own branch; every other value, negative ones included,
        // reaches the default call.
        switch (i) {
            case 0:
                analyticsListener.getClass();
                analyticsListener.E(eventTime, z);
                return;
            case 1:
                analyticsListener.e(eventTime, z);
                return;
            case 2:
                analyticsListener.d(eventTime, z);
                return;
            default:
                analyticsListener.j(eventTime, z);
                return;
        }
    }
}
