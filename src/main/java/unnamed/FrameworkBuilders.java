/*
 * Static wrappers that each make a single constructor or setter call on the platform
 * PlaybackMetrics.Builder or ContentInfo.Builder. They keep no state and pass values through
 * unchanged. Both builder classes come from newer Android releases, so callers must only invoke
 * these methods where the running API level provides them.
 */
package unnamed;

import android.content.ClipData;
import android.media.metrics.PlaybackMetrics;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

public abstract class FrameworkBuilders {
    /**
     * Each setter changes the passed builder in place and does no range check, so negative counts
     * reach the platform as given.
     */
    public static void setAudioUnderrunCount(PlaybackMetrics.Builder playbackMetrics, int i) {
        playbackMetrics.setAudioUnderrunCount(i);
    }

    public static void setNetworkBytesRead(PlaybackMetrics.Builder playbackMetrics, long j) {
        playbackMetrics.setNetworkBytesRead(j);
    }

    public static void setVideoFramesDropped(PlaybackMetrics.Builder playbackMetrics, int i) {
        playbackMetrics.setVideoFramesDropped(i);
    }

    /**
     * Returns a fresh, empty builder; the setters above then fill it in before the caller builds.
     */
    public static PlaybackMetrics.Builder createPlaybackMetricsBuilder() {
        return new PlaybackMetrics.Builder();
    }

    public static void setDrmType(PlaybackMetrics.Builder playbackMetrics, int i) {
        playbackMetrics.setDrmType(i);
    }

    public static void setNetworkTransferDurationMillis(PlaybackMetrics.Builder playbackMetrics, long j) {
        playbackMetrics.setNetworkTransferDurationMillis(j);
    }

    public static void setVideoFramesPlayed(PlaybackMetrics.Builder playbackMetrics, int i) {
        playbackMetrics.setVideoFramesPlayed(i);
    }

    /**
     * clip and source go straight to the ContentInfo.Builder constructor, and the platform defines
     * which source values are accepted.
     */
    public static ContentInfo.Builder createContentInfoBuilder(ClipData clip, int source) {
        return new ContentInfo.Builder(clip, source);
    }

    public static void setExtras(ContentInfo.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }

    public static void setLinkUri(ContentInfo.Builder builder, Uri linkUri) {
        builder.setLinkUri(linkUri);
    }

    /**
     * Replaces the builder's whole flag set instead of adding to it.
     */
    public static void setContentInfoFlags(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }
}
