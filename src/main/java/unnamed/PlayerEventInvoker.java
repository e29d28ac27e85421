/*
 * Multipurpose ExoPlayer callback holding a type and two untyped slots whose meaning depends on
 * which interface is called. As a ListenerSet.Event it reads first as the EventTime and second as
 * the payload for one AnalyticsListener callback. As an IterationFinishedEvent it reads them as a
 * DefaultAnalyticsCollector and a Player to build an onEvents call. As a TrackInfo.Factory it
 * reads first as selector Parameters and second as an int array or a String. The creator must pair
 * type with matching slot contents, or a cast throws ClassCastException.
 */
package unnamed;

import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.List;

public final class PlayerEventInvoker implements ListenerSet.Event, ListenerSet.IterationFinishedEvent, DefaultTrackSelector.TrackInfo.Factory {
    /**
     * Nothing is checked at construction, so a mismatch only shows up when a method casts the
     * slot.
     */
    public final Object first;
    public final Object second;
    public final int type;

    public PlayerEventInvoker(int i, Object obj, Object obj2) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // com.google.android.exoplayer2.trackselection.DefaultTrackSelector.TrackInfo.Factory
    public final List create(int i, TrackGroup trackGroup, int[] iArr) {
        int i2 = this.type;
        DefaultTrackSelector.Parameters parameters = (DefaultTrackSelector.Parameters) this.first;
        Object obj = this.second;
        // Type 11 takes the int array path; every other type, including the event types, passes
        // second as a String.
        switch (i2) {
            case 11:
                return DefaultTrackSelector.h(parameters, (int[]) obj, i, trackGroup, iArr);
            default:
                return DefaultTrackSelector.i(i, trackGroup, parameters, (String) obj, iArr);
        }
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.IterationFinishedEvent
    public final void invoke(Object obj, FlagSet flagSet) {
        // type is not read here; the FlagSet passed in and the collector's e field are combined
        // into a new Events object for each listener.
        DefaultAnalyticsCollector defaultAnalyticsCollector = (DefaultAnalyticsCollector) this.first;
        Player player = (Player) this.second;
        ((AnalyticsListener) obj).onEvents(player, new AnalyticsListener.Events(flagSet, defaultAnalyticsCollector.e));
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        int i = this.type;
        Object obj2 = this.second;
        Object obj3 = this.first;
        // Only types 0, 2, 8 and 9 call a listener callback, for video size, playback parameters,
        // tracks and metadata; other values, including 1, 3 to 7, 10, 11 and negatives, only cast
        // the listener.
        switch (i) {
            case 0:
                AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) obj3;
                VideoSize videoSize = (VideoSize) obj2;
                ((AnalyticsListener) obj).onVideoSizeChanged(eventTime, videoSize);
                int i2 = videoSize.a;
                return;
            case 1:
                ((AnalyticsListener) obj).getClass();
                return;
            case 2:
                AnalyticsListener.EventTime eventTime2 = (AnalyticsListener.EventTime) obj3;
                PlaybackParameters playbackParameters = (PlaybackParameters) obj2;
                ((AnalyticsListener) obj).onPlaybackParametersChanged(eventTime2, playbackParameters);
                return;
            case 3:
            case 10:
            default:
                ((AnalyticsListener) obj).getClass();
                return;
            case 4:
                ((AnalyticsListener) obj).getClass();
                return;
            case 5:
                ((AnalyticsListener) obj).getClass();
                return;
            case 6:
                ((AnalyticsListener) obj).getClass();
                return;
            case 7:
                ((AnalyticsListener) obj).getClass();
                return;
            case 8:
                Tracks tracks = (Tracks) obj2;
                ((AnalyticsListener) obj).onTracksChanged((AnalyticsListener.EventTime) obj3, tracks);
                return;
            case 9:
                Metadata metadata2 = (Metadata) obj2;
                ((AnalyticsListener) obj).onMetadata((AnalyticsListener.EventTime) obj3, metadata2);
                return;
            case 11:
                ((AnalyticsListener) obj).getClass();
                return;
        }
    }
}
