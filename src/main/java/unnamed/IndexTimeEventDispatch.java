/*
 * Makes one AnalyticsListener callback per listener with a fixed event time and index, and the
 * caller's kind picks the method. Kinds 0 to 3 call n, B, R or h with the index first and the
 * event time second; kind 4 or any other value calls G with only the event time.
 */
package unnamed;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class IndexTimeEventDispatch implements ListenerSet.Event {
    public final int kind;

    public final AnalyticsListener.EventTime eventTime;

    public final int index;

    public IndexTimeEventDispatch(AnalyticsListener.EventTime eventTime, int index, int kind) {
        this.kind = kind;
        this.eventTime = eventTime;
        this.index = index;
    }

    @Override
    public final void invoke(Object value) {
        int kind = this.kind;
        AnalyticsListener.EventTime eventTime = this.eventTime;
        int index = this.index;
        AnalyticsListener listener = (AnalyticsListener) value;
        switch (kind) {
            case 0:
                // The getClass call throws on a null listener before n is reached.
                listener.getClass();
                listener.n(index, eventTime);
                return;
            case 1:
                listener.B(index, eventTime);
                return;
            case 2:
                listener.R(index, eventTime);
                return;
            case 3:
                listener.h(index, eventTime);
                return;
            default:
                listener.G(eventTime);
                return;
        }
    }
}
