package unnamed;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback;
import com.arthenica.ffmpegkit.Level;
import com.arthenica.ffmpegkit.Log;
import com.arthenica.ffmpegkit.LogCallback;
import com.arthenica.ffmpegkit.Statistics;
import com.arthenica.ffmpegkit.StatisticsCallback;
import com.zalvitro.videoeditor.ui.video.VideoPreviewAct;
import com.zalvitro.videoeditor.ui.video.VideoTranscodeAct;
import com.zalvitro.videoeditor.utils.IntentUtils;
import com.zalvitro.videoeditor.utils.Utils;

import java.io.File;

/**
 * One object receives the completion, log and statistics callbacks of a transcode session. They run
 * on the FFmpeg thread, so all UI work is posted with runOnUiThread. transcoding is cleared when the
 * user cancels (double back on the dialog) or a fatal line aborts the run, which keeps the failure
 * toast from showing twice.
 */
public final class TranscodeCallback implements FFmpegSessionCompleteCallback, LogCallback, StatisticsCallback {
    public final VideoTranscodeAct activity;

    public TranscodeCallback(VideoTranscodeAct activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void a(FFmpegSession session) {
		final VideoTranscodeAct activity = this.activity;
		final boolean running = activity.transcoding;
		activity.transcoding = false;
		// Success opens the preview of the output under "file" and closes this screen; any other
		// end only closes the dialog, with a toast unless the run was already stopped.
		if (session.k.a()) {
			activity.runOnUiThread(() -> {
				activity.progressDialog.dismiss();
				IntentUtils.startActivityWithSerializable(activity, VideoPreviewAct.class, "file", new File(activity.outputPath));
				activity.finish();
			});
		} else {
			if (running) {
				Utils.showToast("视频处理失败！", true);
			}
			activity.runOnUiThread(activity.progressDialog::dismiss);
		}
    }

    @Override
    public final void b(Log log) {
		final VideoTranscodeAct activity = this.activity;
		// Only PANIC and FATAL lines abort, and only while the run has not been stopped yet.
		if (activity.transcoding && (log.b == Level.AV_LOG_PANIC || log.b == Level.AV_LOG_FATAL)) {
			activity.transcoding = false;
			FFmpegKit.a();
			Utils.showToast("视频处理失败！", true);
		}
    }

    @Override
    public final void c(Statistics statistics) {
		final VideoTranscodeAct activity = this.activity;
		// Percent of the source duration (ms) reached, truncated; UiCallbackRunnable's default
		// branch sets it on the transcode screen's dialog.
		int percent = (int) ((statistics.f / activity.duration) * 100.0d);
		activity.runOnUiThread(new UiCallbackRunnable(percent, activity, 5));
    }
}
