/*
 * Serves as both the FFmpeg completion callback and the log callback for VideoTogetherAct, and
 * payload's type depends on that role. For completion, payload is the String output path: success
 * posts VideoResultRunnable kind 8 with it, and failure shows a toast and posts TogetherUiRunnable
 * kind 0. For logging, payload is a Pattern matched against each log line to record a quarter-turn
 * rotation on the activity.
 */
package unnamed;

import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback;
import com.arthenica.ffmpegkit.Log;
import com.arthenica.ffmpegkit.LogCallback;
import com.zalvitro.videoeditor.ui.video.VideoResultRunnable;
import com.zalvitro.videoeditor.ui.video.VideoTogetherAct;
import com.zalvitro.videoeditor.utils.Utils;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SessionCallback implements LogCallback, FFmpegSessionCompleteCallback {
    public final VideoTogetherAct activity;

    public final Serializable payload;

    /** As log callback: 0=reads the first video's rotation, otherwise the second's */
    public final int kind;

    public SessionCallback(VideoTogetherAct activity, Serializable serializable, int kind) {
        super();
        this.kind = kind;
        this.activity = activity;
        this.payload = serializable;
    }

    @Override
    public final void a(FFmpegSession session) {
		// The cast requires that an instance used for completion was built with the output path as
		// payload.
		final String outputPath = (String) this.payload;
		final VideoTogetherAct activity = this.activity;
		if (session.k.a()) {
			activity.runOnUiThread(new VideoResultRunnable(activity, outputPath, 8));
		} else {
			Utils.showToast("视频处理失败！", true);
			activity.runOnUiThread(new TogetherUiRunnable(activity, 0));
		}
    }

    @Override
    public final void b(Log log) {
		// An instance used for logging must have been built with the Pattern as payload. Its group
		// 1 is read as the rotation text.
		final Pattern pattern = (Pattern) this.payload;
		final String logcat = log.c;
		final VideoTogetherAct activity = this.activity;
		switch (this.kind) {
			case 0:
				Matcher matcher = pattern.matcher(logcat);
				if (matcher.find()) {
					String rotate = matcher.group(1);
					String rotateTmp = matcher.group(1);
					// Only the exact strings for ±90 and ±270 are kept. For example, "-90.00" sets
					// rotation1 to "-90.00", while "180.00" or "0.00" leave it unchanged.
					switch (rotate) {
						case "90.00":
						case "-270.00":
						case "270.00":
						case "-90.00":
							activity.rotation1 = rotateTmp;
							break;
						default:
							break;
					}
				}
				break;
			default:
				// Same match as kind 0, but the result is written to rotation2.
				Matcher matcher2 = pattern.matcher(logcat);
				if (matcher2.find()) {
					String degree = matcher2.group(1);
					String degreeTmp = matcher2.group(1);
					switch (degree) {
						case "90.00":
						case "-270.00":
						case "270.00":
						case "-90.00":
							activity.rotation2 = degreeTmp;
							break;
						default:
							break;
					}
				}
				break;
		}
    }
}
