/*
 * Receives FFmpegKit callbacks for an area-cut job on VideoAreaCutAct and hands all UI work to the
 * main thread through runOnUiThread. Statistics become a percentage progress update, a panic or
 * fatal log calls FFmpegKit.a() and shows a failure toast, and completion posts
 * VideoAreaCutRunnable steps. The activity's isCropping flag, set when the user cancels, holds
 * back the failure toasts and is cleared on every completion.
 */
package unnamed;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback;
import com.arthenica.ffmpegkit.Level;
import com.arthenica.ffmpegkit.Log;
import com.arthenica.ffmpegkit.LogCallback;
import com.arthenica.ffmpegkit.Statistics;
import com.arthenica.ffmpegkit.StatisticsCallback;
import com.zalvitro.videoeditor.ui.video.VideoAreaCutAct;
import com.zalvitro.videoeditor.utils.Utils;

public final class VideoAreaCutCallbacks implements FFmpegSessionCompleteCallback, LogCallback, StatisticsCallback {
    public final VideoAreaCutAct activity;

    @Override // com.arthenica.ffmpegkit.StatisticsCallback
    public final void c(Statistics statistics) {
        statistics.toString();
        // The percentage is statistics.f divided by videoInfo[3], times 100, truncated by the int
        // cast; for example, 4500 over 9000 gives 50. A zero videoInfo[3] makes the quotient
        // infinite or NaN before the cast.
        double time = statistics.f;
        double duration = this.activity.videoInfo[3];
        this.activity.runOnUiThread(new UiCallbackRunnable((int) ((time / duration) * 100.0d), this.activity, 2));
    }

    @Override // com.arthenica.ffmpegkit.LogCallback
    public final void b(Log log) {
        // Log lines are ignored after a user cancel, so the failure toast and the extra
        // FFmpegKit.a() call do not fire then.
        if (!this.activity.isCropping) {
            Level level = log.b;
            if (level == Level.AV_LOG_PANIC || level == Level.AV_LOG_FATAL) {
                FFmpegKit.a();
                Utils.showToast("\u89c6\u9891\u5904\u7406\u5931\u8d25\uff01", true);
                this.activity.runOnUiThread(new VideoAreaCutRunnable(this.activity, 4));
            }
        }
    }

    @Override // com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback
    public final void a(FFmpegSession session) {
        // When session.k.a() holds, session.f goes to FFmpegKitConfig.a and runnable code 6
        // toggles the action panel; otherwise a failure toast shows unless the user cancelled.
        if (session.k.a()) {
            FFmpegKitConfig.a(session.f);
            this.activity.runOnUiThread(new VideoAreaCutRunnable(this.activity, 6));
        } else if (!this.activity.isCropping) {
            Utils.showToast("\u89c6\u9891\u5904\u7406\u5931\u8d25\uff01", true);
        }
        // Cleared on every completion, success or not, so the next job's back-key handling starts
        // fresh; runnable code 7 reaches the default branch and dismisses the progress dialog.
        this.activity.isCropping = false;
        this.activity.runOnUiThread(new VideoAreaCutRunnable(this.activity, 7));
    }

    public VideoAreaCutCallbacks(VideoAreaCutAct videoAreaCutAct) {
        this.activity = videoAreaCutAct;
    }
}
