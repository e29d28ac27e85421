package unnamed;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

/**
 * Deferred listener call carrying an event time and an exception.
 */
public final class AnalyticsExceptionEvent implements ListenerSet.Event {
    // Selects which listener callback is invoked
    public final int type;
    public final AnalyticsListener.EventTime eventTime;
    public final Exception exception;

    public AnalyticsExceptionEvent(AnalyticsListener.EventTime eventTime, Exception exc, int i) {
        this.type = i;
        this.eventTime = eventTime;
        this.exception = exc;
    }

    @Override
    public final void invoke(final Object obj) {
        // Types 0 to 2 only check that the listener is non-null and call nothing on it. Any other
        // type delivers the exception through onDrmSessionManagerError.
        switch (type) {
            case 0:
                ((AnalyticsListener) obj).getClass();
                return;
            case 1:
                ((AnalyticsListener) obj).getClass();
                return;
            case 2:
                ((AnalyticsListener) obj).getClass();
                return;
            default:
                ((AnalyticsListener) obj).onDrmSessionManagerError(this.eventTime, this.exception);
                return;
        }
    }
}
