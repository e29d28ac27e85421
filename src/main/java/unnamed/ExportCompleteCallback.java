/*
 * FFmpeg completion callback for VideoTogetherAct. When the session succeeds, it passes the three
 * stored paths to TogetherPathsRunnable kind 1 on the UI thread. Otherwise it shows a failure
 * toast and restores the screen.
 */
package unnamed;

import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback;
import com.zalvitro.videoeditor.ui.video.VideoTogetherAct;
import com.zalvitro.videoeditor.utils.Utils;

public final class ExportCompleteCallback implements FFmpegSessionCompleteCallback {
    public final VideoTogetherAct activity;

    public final String sourcePath;

    public final String targetPath;

    public final String outputPath;

    public ExportCompleteCallback(VideoTogetherAct activity, String sourcePath, String targetPath, String outputPath) {
        super();
        this.activity = activity;
        this.sourcePath = sourcePath;
        this.targetPath = targetPath;
        this.outputPath = outputPath;
    }

    @Override
    public final void a(FFmpegSession session) {
		final VideoTogetherAct activity = this.activity;
		// Success is decided by session.k.a(). Both branches post their activity work through
		// runOnUiThread instead of touching views from the callback directly.
		if (session.k.a()) {
			String outputPath = this.outputPath;
			String targetPath = this.targetPath;
			String sourcePath = this.sourcePath;
			activity.runOnUiThread(new TogetherPathsRunnable(activity, sourcePath, targetPath, outputPath, 1));
		} else {
			// On failure a long toast is shown and TogetherUiRunnable kind 2 dismisses the
			// progress dialog and calls setPlayWhenReady(true) on both players.
			Utils.showToast("视频处理失败！", true);
			activity.runOnUiThread(new TogetherUiRunnable(activity, 2));
		}
    }
}
