/*
 * Wraps android.media.metrics builder calls, available from Android 12 (API 31), in static
 * methods. Some set fields on a PlaybackMetrics.Builder, and others create NetworkEvent,
 * PlaybackErrorEvent, PlaybackStateEvent and TrackChangeEvent builders for callers to fill.
 */
package unnamed;

import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;

public abstract class PlaybackMetricsBuilderHelper {
    public static void setStreamType(PlaybackMetrics.Builder builder, int i) {
        builder.setStreamType(i);
    }

    public static void setMediaDurationMillis(PlaybackMetrics.Builder builder, long j) {
        builder.setMediaDurationMillis(j);
    }

    /**
     * The player version and name are fixed strings. These two methods return the builder, so
     * calls can be chained, unlike the void setters here.
     */
    public static PlaybackMetrics.Builder setPlayerVersion(PlaybackMetrics.Builder builder) {
        return builder.setPlayerVersion("2.18.0");
    }

    public static NetworkEvent.Builder newNetworkEventBuilder() {
        return new NetworkEvent.Builder();
    }

    public static PlaybackErrorEvent.Builder newPlaybackErrorEventBuilder() {
        return new PlaybackErrorEvent.Builder();
    }

    public static PlaybackMetrics.Builder setPlayerName(PlaybackMetrics.Builder builder) {
        return builder.setPlayerName("ExoPlayerLib");
    }

    public static PlaybackStateEvent.Builder newPlaybackStateEventBuilder() {
        return new PlaybackStateEvent.Builder();
    }

    /**
     * The int passed on is the track type the new TrackChangeEvent describes.
     */
    public static TrackChangeEvent.Builder newTrackChangeEventBuilder(int i) {
        return new TrackChangeEvent.Builder(i);
    }

    public static void setPlaybackType(PlaybackMetrics.Builder builder, int i) {
        builder.setPlaybackType(i);
    }
}
