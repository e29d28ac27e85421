/*
 * Handles MediaPlayer errors in four video screens by setting a flag on the activity chosen by
 * type and, except for VideoMD5Act, showing a playback-failed toast. Returning false tells
 * MediaPlayer the error was not handled, so it then calls the completion listener, where
 * LoopPlaybackListener sees the flag and does not restart playback.
 */
package unnamed;

import android.media.MediaPlayer;

import com.zalvitro.videoeditor.ui.base.BaseBindingActivity;
import com.zalvitro.videoeditor.ui.video.VideoAreaCutAct;
import com.zalvitro.videoeditor.ui.video.VideoEraseAct;
import com.zalvitro.videoeditor.ui.video.VideoMD5Act;
import com.zalvitro.videoeditor.ui.video.VideoPuzzleAct;
import com.zalvitro.videoeditor.utils.Utils;

public final class PlaybackErrorListener implements MediaPlayer.OnErrorListener {
    public final BaseBindingActivity activity;
    public final int type;

    public PlaybackErrorListener(BaseBindingActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        // Type 0 is VideoAreaCutAct, 1 VideoEraseAct, 2 VideoMD5Act and any other value
        // VideoPuzzleAct; these numbers differ from LoopPlaybackListener's, so match each activity
        // by class when wiring both listeners.
        switch (type) {
            case 0:
                VideoAreaCutAct act = (VideoAreaCutAct) activity;
                act.getClass();
                Utils.showToast("视频播放失败", true);
                act.playFailed = true;
                return false;
            case 1:
                VideoEraseAct act2 = (VideoEraseAct) activity;
                act2.getClass();
                Utils.showToast("视频播放失败", true);
                act2.isPaused = true;
                return false;
            case 2:
                VideoMD5Act act3 = (VideoMD5Act) activity;
                act3.started = true;
                return false;
            default:
                VideoPuzzleAct act4 = (VideoPuzzleAct) activity;
                act4.getClass();
                Utils.showToast("视频播放失败", true);
                act4.isProcessing = true;
                return false;
        }
    }
}
