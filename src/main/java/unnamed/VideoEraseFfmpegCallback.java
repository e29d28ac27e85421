/*
 * Turns FFmpeg session completion, log and statistics callbacks for VideoEraseAct into UI work
 * posted with runOnUiThread as VideoEraseTaskRunnable or UiCallbackRunnable tasks. The handlers
 * share the activity's isCancelled flag. The log handler skips all work while the flag is set, and
 * completion suppresses its failure toast when it is set and then resets it to false.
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
import com.zalvitro.videoeditor.ui.video.VideoEraseAct;
import com.zalvitro.videoeditor.utils.Utils;

public final class VideoEraseFfmpegCallback implements FFmpegSessionCompleteCallback, LogCallback, StatisticsCallback {
    public final VideoEraseAct activity;

    public VideoEraseFfmpegCallback(VideoEraseAct videoEraseAct) {
        this.activity = videoEraseAct;
    }

    @Override
    public final void a(FFmpegSession fFmpegSession) {
        VideoEraseAct videoEraseAct = this.activity;
        videoEraseAct.getClass();
        if (fFmpegSession.k.a()) {
            FFmpegKitConfig.a(fFmpegSession.f);
            videoEraseAct.runOnUiThread(new VideoEraseTaskRunnable(videoEraseAct, 5));
        } else if (!videoEraseAct.isCancelled) {
            Utils.showToast("视频处理失败！", true);
        }
        videoEraseAct.isCancelled = false;
        videoEraseAct.runOnUiThread(new VideoEraseTaskRunnable(videoEraseAct, 6));
    }

    @Override
    public final void b(Log log) {
        VideoEraseAct videoEraseAct = this.activity;
        videoEraseAct.getClass();
        if (videoEraseAct.isCancelled) {
            return;
        }
        Level level = Level.AV_LOG_PANIC;
        Level level2 = log.b;
        // Only panic and fatal levels count as failures; every lower level is ignored.
        if (level2 == level || level2 == Level.AV_LOG_FATAL) {
            FFmpegKit.a();
            Utils.showToast("视频处理失败！", true);
            videoEraseAct.runOnUiThread(new VideoEraseTaskRunnable(videoEraseAct, 4));
        }
    }

    @Override
    public final void c(Statistics statistics) {
        VideoEraseAct videoEraseAct = this.activity;
        videoEraseAct.getClass();
        statistics.toString();
        // Progress percentage relative to the total duration in videoInfo[3]
        int i = (int) ((statistics.f / videoEraseAct.videoInfo[3]) * 100.0d);
        // The int cast truncates the percentage toward zero before it is posted as task 3.
        videoEraseAct.runOnUiThread(new UiCallbackRunnable(i, videoEraseAct, 3));
    }
}
