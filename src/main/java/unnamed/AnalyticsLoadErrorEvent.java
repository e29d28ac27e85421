/*
 * Delivers a load error to each AnalyticsListener as a ListenerSet event, passing the event time,
 * MediaLoadData and IOException stored at construction to the listener's u callback.
 */
package unnamed;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.util.ListenerSet;

import java.io.IOException;

public final class AnalyticsLoadErrorEvent implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final MediaLoadData mediaLoadData;
    public final IOException error;

    public AnalyticsLoadErrorEvent(AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException iOException, boolean z) {
        this.eventTime = eventTime;
        this.mediaLoadData = mediaLoadData;
        this.error = iOException;
    }

    /**
     * There is no type switch, so every dispatch makes the same single call; a listener that is
     * not an AnalyticsListener makes the cast throw ClassCastException.
     */
    @Override
    public final void invoke(final Object obj) {
        ((AnalyticsListener) obj).u(this.eventTime, this.mediaLoadData, this.error);
    }
}
