/*
 * Serves two roles chosen by how it is built. As an FFmpegSessionCompleteCallback it holds a
 * VideoTogetherAct and two strings, and as a ListenerSet event it holds an EventTime and a Format.
 * The three Object fields are cast to whatever the running method expects, so a wrongly built
 * instance fails with ClassCastException.
 */
package unnamed;

import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;
import com.zalvitro.videoeditor.ui.video.VideoTogetherAct;

public final class SessionFormatEvent implements ListenerSet.Event, FFmpegSessionCompleteCallback {
    // Selects which listener callback is invoked
    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;

    public SessionFormatEvent(int i, Object obj, Object obj2, Object obj3) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    /**
     * When the check on the session's k field passes, it posts EventDispatchRunnable with code 4
     * and both strings to the UI thread; otherwise it does nothing.
     */
    @Override
    public final void a(final FFmpegSession fFmpegSession) {
        final VideoTogetherAct videoTogetherAct = (VideoTogetherAct) this.first;
        String str = (String) this.second;
        String str2 = (String) this.third;
        String[] strArr = VideoTogetherAct.PERMISSIONS;
        videoTogetherAct.getClass();
        if (fFmpegSession.k.a()) {
            videoTogetherAct.runOnUiThread(new EventDispatchRunnable(4, videoTogetherAct, str, str2));
        }
    }

    @Override
    public final void invoke(final Object obj) {
        AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.first;
        Format format = (Format) this.second;
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
        // Type 0 reports an audio input format change and any other value reports a video one;
        // this path does not read the third field.
        switch (type) {
            case 0:
                analyticsListener.getClass();
                analyticsListener.onAudioInputFormatChanged(eventTime, format);
                break;
            default:
                analyticsListener.getClass();
                analyticsListener.onVideoInputFormatChanged(eventTime, format);
                break;
        }
    }
}
