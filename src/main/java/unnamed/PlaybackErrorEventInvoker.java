/*
 * Delivers a stored player error with its EventTime to listeners when a ListenerSet fans out an
 * event; all fields are final, so every listener receives the same error instance.
 */
package unnamed;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

/**
 * The type selects whether the error reaches listener onPlayerError. The constructor takes an
 * ExoPlaybackException but stores it as a PlaybackException.
 */
public final class PlaybackErrorEventInvoker implements ListenerSet.Event {
    public final int type;
    public final AnalyticsListener.EventTime eventTime;
    /**
     * Typed as PlaybackException, the parameter type onPlayerError accepts, so the subclass
     * instance passes through without another cast.
     */
    public final PlaybackException error;

    public PlaybackErrorEventInvoker(AnalyticsListener.EventTime eventTime, ExoPlaybackException exoPlaybackException, int i) {
        this.type = i;
        this.eventTime = eventTime;
        this.error = exoPlaybackException;
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        int i = this.type;
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
        // Any nonzero type, negative included, reaches the default branch and calls no listener
        // method.
        switch (i) {
            case 0:
                analyticsListener.onPlayerError(this.eventTime, this.error);
                return;
            default:
                analyticsListener.getClass();
                return;
        }
    }
}
