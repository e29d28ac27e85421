/*
 * Sends an event time plus one int and two long values to each AnalyticsListener during
 * ListenerSet dispatch, with the last constructor argument picking which listener callback
 * receives them.
 */
package unnamed;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsPositionEvent implements ListenerSet.Event {
    // Selects which listener callback is invoked
    public final int type;
    public final AnalyticsListener.EventTime eventTime;
    public final int intValue;
    public final long longValue;
    public final long secondLongValue;

    public AnalyticsPositionEvent(AnalyticsListener.EventTime eventTime, int i, long j, long j2, int i2) {
        this.type = i2;
        this.eventTime = eventTime;
        this.intValue = i;
        this.longValue = j;
        this.secondLongValue = j2;
    }

    /**
     * Type 0 calls f with the int and the first long only, leaving secondLongValue out. Any other
     * code calls v with all three values.
     */
    @Override
    public final void invoke(final Object obj) {
        switch (type) {
            case 0:
                ((AnalyticsListener) obj).f(this.eventTime, this.intValue, this.longValue);
                return;
            default:
                ((AnalyticsListener) obj).v(this.eventTime, this.intValue, this.longValue, this.secondLongValue);
                return;
        }
    }
}
