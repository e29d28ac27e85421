/*
 * Sends an event time, a boolean flag and an int index to each AnalyticsListener in a ListenerSet,
 * and the kind picks which listener call is made. Kind 0 forwards all three to
 * onPlayWhenReadyChanged, while kind 1 and any other kind only call getClass on the listener,
 * which throws if it is null.
 */
package unnamed;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class IndexFlagEventDispatch implements ListenerSet.Event {
    public final int kind;

    public final AnalyticsListener.EventTime eventTime;

    public final int index;

    public final boolean flag;

    /**
     * This constructor sets kind 2, so instances built here reach only the default branch.
     */
    public IndexFlagEventDispatch(int index, AnalyticsListener.EventTime eventTime, boolean flag) {
        this.kind = 2;
        this.eventTime = eventTime;
        this.index = index;
        this.flag = flag;
    }

    @Override
    public final void invoke(Object value) {
        int kind = this.kind;
        AnalyticsListener listener = (AnalyticsListener) value;
        switch (kind) {
            case 0:
                listener.onPlayWhenReadyChanged(this.eventTime, this.flag, this.index);
                return;
            case 1:
                listener.getClass();
                return;
            default:
                listener.getClass();
                return;
        }
    }

    /**
     * Only this constructor can choose kind 0, the one case that calls onPlayWhenReadyChanged with
     * eventTime, flag and index.
     */
    public IndexFlagEventDispatch(AnalyticsListener.EventTime eventTime, boolean flag, int index, int kind) {
        this.kind = kind;
        this.eventTime = eventTime;
        this.flag = flag;
        this.index = index;
    }
}
