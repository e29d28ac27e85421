/*
 * FFmpegKit callbacks for a VideoPuzzleAct that share its isSaving flag. Completion callback a
 * posts VideoPuzzleRunnable 2 when fFmpegSession.k.a() holds, and otherwise shows a failure toast
 * unless saving. It then always clears isSaving and posts task 3. Log callback b ignores logs
 * while saving; on a panic or fatal level it calls FFmpegKit.a, shows a toast and posts task 1.
 */
package unnamed;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback;
import com.arthenica.ffmpegkit.Level;
import com.arthenica.ffmpegkit.Log;
import com.arthenica.ffmpegkit.LogCallback;
import com.zalvitro.videoeditor.ui.video.VideoPuzzleAct;
import com.zalvitro.videoeditor.utils.Utils;

public final class VideoFfmpegCallback implements FFmpegSessionCompleteCallback, LogCallback {
    public final VideoPuzzleAct activity;

    public VideoFfmpegCallback(final VideoPuzzleAct videoPuzzleAct) {
        activity = videoPuzzleAct;
    }

    @Override
    public final void a(FFmpegSession fFmpegSession) {
        VideoPuzzleAct videoPuzzleAct = activity;
        if (fFmpegSession.k.a()) {
            FFmpegKitConfig.a(fFmpegSession.f);
            videoPuzzleAct.runOnUiThread(new VideoPuzzleRunnable(videoPuzzleAct, 2));
        } else if (!videoPuzzleAct.isSaving) {
            Utils.showToast("视频处理失败！", true);
        }
        // Cleared on every completion, whatever the outcome, before task 3 is queued.
        videoPuzzleAct.isSaving = false;
        videoPuzzleAct.runOnUiThread(new VideoPuzzleRunnable(videoPuzzleAct, 3));
    }

    @Override
    public final void b(Log log) {
        VideoPuzzleAct videoPuzzleAct = activity;
        if (videoPuzzleAct.isSaving) {
            return;
        }
        // Only these two levels act; any other level, such as warning or error, is ignored.
        if (log.b == Level.AV_LOG_PANIC || log.b == Level.AV_LOG_FATAL) {
            FFmpegKit.a();
            Utils.showToast("视频处理失败！", true);
            videoPuzzleAct.runOnUiThread(new VideoPuzzleRunnable(videoPuzzleAct, 1));
        }
    }
}
