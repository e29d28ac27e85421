/*
 * Carries an event time and MediaLoadData to each AnalyticsListener when a ListenerSet dispatches
 * it, choosing between two listener callbacks by the type code fixed at construction.
 */
package unnamed;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsLoadDataEvent implements ListenerSet.Event {
    // Selects which listener callback is invoked
    public final int type;
    public final AnalyticsListener.EventTime eventTime;
    public final MediaLoadData mediaLoadData;

    public AnalyticsLoadDataEvent(AnalyticsListener.EventTime eventTime, MediaLoadData mediaLoadData, int i) {
        this.type = i;
        this.eventTime = eventTime;
        this.mediaLoadData = mediaLoadData;
    }

    /**
     * Type 0 calls g and any other value calls i, both with the same event time and load data, so
     * an unexpected code never throws here.
     */
    @Override
    public final void invoke(final Object obj) {
        switch (type) {
            case 0:
                ((AnalyticsListener) obj).g(this.eventTime, this.mediaLoadData);
                return;
            default:
                ((AnalyticsListener) obj).i(this.eventTime, this.mediaLoadData);
                return;
        }
    }
}
