/*
 * Carries an event time and an int index to each AnalyticsListener in a ListenerSet. The
 * constructor used fixes the kind, and both constructors drop their long argument.
 */
package unnamed;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class IndexEventDispatch implements ListenerSet.Event {
    public final int kind;

    public final AnalyticsListener.EventTime eventTime;

    public final int index;

    /**
     * The (int, long) argument order selects kind 0, which calls the listener's T with the event
     * time and index.
     */
    public IndexEventDispatch(AnalyticsListener.EventTime eventTime, int index, long value) {
        this.kind = 0;
        this.eventTime = eventTime;
        this.index = index;
    }

    @Override
    public final void invoke(Object value) {
        int kind = this.kind;
        AnalyticsListener listener = (AnalyticsListener) value;
        switch (kind) {
            case 0:
                listener.T(this.eventTime, this.index);
                return;
            default:
                listener.getClass();
                return;
        }
    }

    /**
     * The (long, int) order selects kind 1, which only calls getClass on the listener.
     */
    public IndexEventDispatch(AnalyticsListener.EventTime eventTime, long value, int index) {
        this.kind = 1;
        this.eventTime = eventTime;
        this.index = index;
    }
}
