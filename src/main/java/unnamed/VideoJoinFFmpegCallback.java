package unnamed;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback;
import com.arthenica.ffmpegkit.Level;
import com.arthenica.ffmpegkit.Log;
import com.arthenica.ffmpegkit.LogCallback;
import com.arthenica.ffmpegkit.Statistics;
import com.arthenica.ffmpegkit.StatisticsCallback;
import com.qiniu.pili.droid.shortvideo.PLMediaFile;
import com.zalvitro.videoeditor.ui.video.VideoJoinAct;
import com.zalvitro.videoeditor.ui.video.VideoPreviewAct;
import com.zalvitro.videoeditor.utils.IntentUtils;
import com.zalvitro.videoeditor.utils.Utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The join's FFmpeg steps after the first one, which VideoJoinAct.startJoin runs: kind 0 is the
 * completion, 1 the log and 2 the statistics callback of one step. index is the clip that step
 * normalises (0 for startJoin's step), or the clip count for the final concatenation. When a clip
 * is done, the next one is normalised to 720x1280 like the first, into
 * <cache>/vid<ssSSS><n>.mp4, which replaces its entry in clipPaths; after the last clip all of them
 * are concatenated into outputPath, and VideoPreviewAct shows the result. The callbacks run on the
 * FFmpeg thread, so UI work is posted with runOnUiThread.
 */
public final class VideoJoinFFmpegCallback implements FFmpegSessionCompleteCallback, LogCallback, StatisticsCallback {
    public final VideoJoinAct activity;

    public final int kind;

    public final int index;

    public VideoJoinFFmpegCallback(VideoJoinAct activity, int kind) {
        this(activity, kind, 0);
    }

    public VideoJoinFFmpegCallback(VideoJoinAct activity, int kind, int index) {
        super();
        this.activity = activity;
        this.kind = kind;
        this.index = index;
    }

    @Override
    public final void a(FFmpegSession session) {
		final VideoJoinAct activity = this.activity;
		// processing is cleared by the dialog's double back (which also clears the lists) and by a
		// fatal log line; either way the run ends here without a further toast.
		if (!activity.processing) {
			end(false);
			return;
		}
		if (!session.k.a()) {
			Utils.showToast("视频处理失败！", true);
			end(false);
			return;
		}
		int count = activity.clipPaths.size();
		if (index < count - 1) {
			normalise(index + 1);
		} else if (index == count - 1) {
			concat();
		} else {
			// The concatenation is done: the normalised clips are no longer needed.
			for (Object path : activity.clipPaths) {
				new File((String) path).delete();
			}
			end(true);
		}
    }

    @Override
    public final void b(Log log) {
		final VideoJoinAct activity = this.activity;
		// Only PANIC and FATAL lines abort, and only while the run has not been stopped yet.
		if (activity.processing && (log.b == Level.AV_LOG_PANIC || log.b == Level.AV_LOG_FATAL)) {
			activity.processing = false;
			FFmpegKit.a();
			Utils.showToast("视频处理失败！", true);
		}
    }

    @Override
    public final void c(Statistics statistics) {
		final VideoJoinAct activity = this.activity;
		// A clip's step is measured against that clip's duration, the concatenation against the
		// sum of all (ms).
		List videos = activity.videoList;
		double duration = index < videos.size() ? ((PLMediaFile) videos.get(index)).a() : activity.totalDuration;
		int percent = (int) ((statistics.f / duration) * 100.0d);
		activity.runOnUiThread(() -> activity.progressDialog.setProgress(percent));
    }

    /**
     * Normalises clip k to 720x1280 with the first clip's codec settings: the frame, as displayed
     * (FFmpeg applies the rotation), is scaled to fit and centred on black.
     */
    private void normalise(int k) {
		final VideoJoinAct activity = this.activity;
		String filter = "scale=720:1280:force_original_aspect_ratio=decrease,pad=720:1280:(ow-iw)/2:(oh-ih)/2:black";
		File dir = new File(activity.outputPath).getParentFile();
		String out = new File(dir, "vid" + new SimpleDateFormat("ssSSS").format(new Date()) + (k + 1) + ".mp4").getAbsolutePath();
		String source = (String) activity.clipPaths.get(k);
		activity.clipPaths.set(k, out);
		activity.runOnUiThread(() -> activity.progressDialog.setProgress(0));
		FFmpegKit.executeWithArgumentsAsync(new String[]{
				"-i", source, "-vf", filter,
				"-c:a", "copy", "-c:v", "libx264", "-crf", "23", "-preset", "fast", "-threads", "3",
				"-r", "40", "-b:v", "5M", "-maxrate", "5M", "-bufsize", "6M", "-y", out},
				new VideoJoinFFmpegCallback(activity, 0, k), new VideoJoinFFmpegCallback(activity, 1, k),
				new VideoJoinFFmpegCallback(activity, 2, k));
    }

    /**
     * Concatenates the normalised clips in list order into outputPath. Each video is fitted into
     * 720x1280 (a no-op for a clip already that size) so the concat filter gets equal frames; a clip
     * without audio (e() false, kept in rotatedFlags) gets silence of its length, and with no audio
     * at all the result has none.
     */
    private void concat() {
		final VideoJoinAct activity = this.activity;
		List clips = activity.clipPaths;
		int count = clips.size();
		boolean anyAudio = activity.rotatedFlags.contains(Boolean.TRUE);
		ArrayList<String> args = new ArrayList<>();
		StringBuilder graph = new StringBuilder();
		StringBuilder inputs = new StringBuilder();
		for (int n = 0; n < count; n++) {
			args.add("-i");
			args.add((String) clips.get(n));
			graph.append(String.format(Locale.ENGLISH, "[%d:v]scale=720:1280:force_original_aspect_ratio=decrease,pad=720:1280:(ow-iw)/2:(oh-ih)/2:black,setsar=1,fps=40[v%d];", n, n));
			inputs.append("[v").append(n).append(']');
			if (anyAudio) {
				if (Boolean.TRUE.equals(activity.rotatedFlags.get(n))) {
					graph.append(String.format(Locale.ENGLISH, "[%d:a]aresample=44100,aformat=sample_fmts=fltp:channel_layouts=stereo[a%d];", n, n));
				} else {
					double seconds = ((PLMediaFile) activity.videoList.get(n)).a() / 1000.0d;
					graph.append(String.format(Locale.ENGLISH, "anullsrc=r=44100:cl=stereo,atrim=duration=%.3f[a%d];", seconds, n));
				}
				inputs.append("[a").append(n).append(']');
			}
		}
		graph.append(inputs).append(String.format(Locale.ENGLISH, "concat=n=%d:v=1:a=%d[v]", count, anyAudio ? 1 : 0));
		args.add("-filter_complex");
		args.add(anyAudio ? graph + "[a]" : graph.toString());
		args.add("-map");
		args.add("[v]");
		if (anyAudio) {
			args.add("-map");
			args.add("[a]");
		}
		for (String option : new String[]{"-c:v", "libx264", "-crf", "23", "-preset", "fast", "-threads", "3",
				"-r", "40", "-b:v", "5M", "-maxrate", "5M", "-bufsize", "6M"}) {
			args.add(option);
		}
		if (anyAudio) {
			args.add("-c:a");
			args.add("aac");
			args.add("-b:a");
			args.add("192k");
		}
		args.add("-y");
		args.add(activity.outputPath);
		activity.runOnUiThread(() -> {
			activity.progressDialog.setMessage("处理视频中，请稍后...");
			activity.progressDialog.setProgress(0);
		});
		FFmpegKit.executeWithArgumentsAsync(args.toArray(new String[0]),
				new VideoJoinFFmpegCallback(activity, 0, count), new VideoJoinFFmpegCallback(activity, 1, count),
				new VideoJoinFFmpegCallback(activity, 2, count));
    }

    /**
     * Ends the run: the state startJoin built is reset so a new join starts clean; on success the
     * result opens in VideoPreviewAct under "file" and this screen closes.
     */
    private void end(boolean success) {
		final VideoJoinAct activity = this.activity;
		activity.processing = false;
		activity.clipPaths.clear();
		if (activity.rotatedFlags != null) {
			activity.rotatedFlags.clear();
		}
		activity.totalDuration = 0;
		activity.runOnUiThread(() -> {
			activity.progressDialog.dismiss();
			if (success) {
				IntentUtils.startActivityWithSerializable(activity, VideoPreviewAct.class, "file", new File(activity.outputPath));
				activity.finish();
			}
		});
    }
}
