/*
 * Sends one AnalyticsListener callback carrying only an event time to each listener in a
 * ListenerSet, and the kind picks the call. Kinds 1, 2 and 5 call p, S and J, kinds 0, 3 and 4
 * only call getClass on the listener, and kind 6 or any other value calls q.
 */
package unnamed;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class TimeEventDispatch implements ListenerSet.Event {
    public final int kind;

    public final AnalyticsListener.EventTime eventTime;

    public TimeEventDispatch(int kind, AnalyticsListener.EventTime eventTime) {
        this.kind = kind;
        this.eventTime = eventTime;
    }

    @Override
    public final void invoke(Object value) {
        int kind = this.kind;
        AnalyticsListener.EventTime eventTime = this.eventTime;
        AnalyticsListener listener = (AnalyticsListener) value;
        switch (kind) {
            case 0:
                // getClass throws on a null listener and otherwise has no effect.
                listener.getClass();
                return;
            case 1:
                listener.p(eventTime);
                return;
            case 2:
                listener.S(eventTime);
                return;
            case 3:
                listener.getClass();
                return;
            case 4:
                listener.getClass();
                return;
            case 5:
                listener.J(eventTime);
                return;
            default:
                listener.q(eventTime);
                return;
        }
    }
}
