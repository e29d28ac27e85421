/*
 * Wraps one analytics notification as a ListenerSet.Event so it can be handed to each registered
 * AnalyticsListener. The constructor captures a type code, the event time and the decoder
 * counters, and invoke casts each listener and picks the callback from that code.
 */
package unnamed;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsDecoderCountersEvent implements ListenerSet.Event {
    // Selects which listener callback is invoked
    public final int type;
    public final AnalyticsListener.EventTime eventTime;
    public final DecoderCounters decoderCounters;

    public AnalyticsDecoderCountersEvent(int i, AnalyticsListener.EventTime eventTime, DecoderCounters decoderCounters) {
        this.type = i;
        this.eventTime = eventTime;
        this.decoderCounters = decoderCounters;
    }

    /**
     * Only type 0 passes decoderCounters on. Types 1 and 2 send just the event time, and every
     * other value, negatives included, falls to w.
     */
    @Override
    public final void invoke(final Object obj) {
        int i = this.type;
        AnalyticsListener.EventTime eventTime = this.eventTime;
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
        switch (i) {
            case 0:
                analyticsListener.M(eventTime, this.decoderCounters);
                return;
            case 1:
                analyticsListener.P(eventTime);
                return;
            case 2:
                analyticsListener.b(eventTime);
                return;
            default:
                analyticsListener.w(eventTime);
                return;
        }
    }
}
