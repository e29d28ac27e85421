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
import com.zalvitro.videoeditor.ui.video.VideoTogetherAct;
import com.zalvitro.videoeditor.utils.Utils;

/**
 * One instance serves one role, chosen by kind. Log kinds 0, 2, 5 and any other lead to
 * TogetherUiRunnable kinds 3, 1, 4 and 8. Statistics kinds 1, 3, 6 and any other lead to
 * ProgressRunnable kinds 0 to 3.
 */
public final class FfmpegCallback implements LogCallback, StatisticsCallback, FFmpegSessionCompleteCallback {
    public final VideoTogetherAct activity;

    /**
     * Log callbacks use 0, 2, 5 and others; statistics callbacks use 1, 3, 6 and others.
     */
    public final int kind;

    public FfmpegCallback(VideoTogetherAct activity, int kind) {
        super();
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void a(FFmpegSession session) {
		final VideoTogetherAct activity = this.activity;
		if (session.k.a()) {
			FFmpegKitConfig.a(session.f);
			activity.runOnUiThread(new TogetherUiRunnable(activity, 5));
		} else if (session.k.a == 255) {
			Utils.showToast("取消处理", false);
			activity.runOnUiThread(new TogetherUiRunnable(activity, 6));
		} else {
			// Any other outcome gets a long toast and kind 7, which dismisses the dialog and calls
			// setPlayWhenReady(true) on both players.
			Utils.showToast("视频处理失败！", true);
			activity.runOnUiThread(new TogetherUiRunnable(activity, 7));
		}
    }

    @Override
    public final void b(Log log) {
		final int kind = this.kind;
		final VideoTogetherAct activity = this.activity;
		Level level = log.b;
		switch (kind) {
			case 0:
				// Only PANIC and FATAL lines react; all lower levels are ignored. FFmpegKit.a()
				// runs before the toast and the UI update.
				if (level == Level.AV_LOG_PANIC || level == Level.AV_LOG_FATAL) {
					FFmpegKit.a();
					Utils.showToast("视频处理失败！", true);
					activity.runOnUiThread(new TogetherUiRunnable(activity, 3));
				}
				break;
			case 2:
				if (level == Level.AV_LOG_PANIC || level == Level.AV_LOG_FATAL) {
					FFmpegKit.a();
					Utils.showToast("视频处理失败！", true);
					activity.runOnUiThread(new TogetherUiRunnable(activity, 1));
				}
				break;
			case 5:
				if (level == Level.AV_LOG_PANIC || level == Level.AV_LOG_FATAL) {
					FFmpegKit.a();
					Utils.showToast("视频处理失败！", true);
					activity.runOnUiThread(new TogetherUiRunnable(activity, 4));
				}
				break;
			default:
				if (level == Level.AV_LOG_PANIC || level == Level.AV_LOG_FATAL) {
					FFmpegKit.a();
					Utils.showToast("视频处理失败！", true);
					activity.runOnUiThread(new TogetherUiRunnable(activity, 8));
				}
				break;
		}
    }

    @Override
    public final void c(Statistics statistics) {
		final int kind = this.kind;
		final VideoTogetherAct activity = this.activity;
		switch (kind) {
			case 1:
				statistics.toString();
				// Percent is f over durationMs times 100, truncated by the cast. For example, 4500
				// over 9000 gives 50 and 49.9 gives 49. Nothing caps it at 100.
				int round = (int) ((statistics.f / activity.durationMs) * 100.0d);
				activity.runOnUiThread(new ProgressRunnable(activity, round, 0));
				break;
			case 3:
				statistics.toString();
				int round2 = (int) ((statistics.f / activity.durationMs) * 100.0d);
				activity.runOnUiThread(new ProgressRunnable(activity, round2, 1));
				break;
			case 6:
				statistics.toString();
				int round3 = (int) ((statistics.f / activity.durationMs) * 100.0d);
				activity.runOnUiThread(new ProgressRunnable(activity, round3, 2));
				break;
			default:
				statistics.toString();
				int round4 = (int) ((statistics.f / activity.durationMs) * 100.0d);
				activity.runOnUiThread(new ProgressRunnable(activity, round4, 3));
				break;
		}
    }
}
