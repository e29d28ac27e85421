package unnamed;

import android.text.TextUtils;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.zalvitro.videoeditor.ui.video.VideoTogetherAct;
import com.zalvitro.videoeditor.utils.Utils;

/**
 * Next step of the side-by-side job once the first video's rotation pre-scale has ended well (kind
 * 1, posted by ExportCompleteCallback). If the second video needs its pre-scale too, that command
 * runs now and SessionFormatEvent stacks the two pre-scaled files when it succeeds; otherwise the
 * pre-scaled first file is stacked with the second video as picked.
 */
public final class TogetherPathsRunnable implements Runnable {
    public final VideoTogetherAct activity;

    /** The second video's pre-scale command; empty when that video needs none. */
    public final String command;

    /** Where the first video's pre-scale was written. */
    public final String firstPath;

    /** Where the second video's pre-scale writes. */
    public final String secondPath;

    /** Which step ended: 1 is the first video's pre-scale, the only step that posts this. */
    public final int kind;

    public TogetherPathsRunnable(VideoTogetherAct activity, String command, String firstPath, String secondPath, int kind) {
        super();
        this.kind = kind;
        this.activity = activity;
        this.command = command;
        this.firstPath = firstPath;
        this.secondPath = secondPath;
    }

    @Override
    public final void run() {
		final VideoTogetherAct activity = this.activity;
		try {
			if (TextUtils.isEmpty(command)) {
				activity.puzzleVideos(firstPath, activity.paths[1]);
			} else {
				// Log kind 7 and statistics kind 8 take FfmpegCallback's default branches.
				FFmpegKit.b(command, new SessionFormatEvent(kind, activity, firstPath, secondPath),
						new FfmpegCallback(activity, 7), new FfmpegCallback(activity, 8));
			}
		} catch (Exception e) {
			Utils.showToast("视频处理失败！", true);
			new TogetherUiRunnable(activity, 2).run();
		}
    }
}
