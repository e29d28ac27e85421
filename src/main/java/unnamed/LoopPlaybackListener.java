/*
 * Loops video playback in five editing screens: when MediaPlayer finishes, type selects the
 * activity and the player is restarted unless that activity's flag is set; the VideoCutAct type
 * calls its seekAndPlay instead. PlaybackErrorListener sets the same flags to true and returns
 * false, after which MediaPlayer calls the completion listener, which then skips the restart.
 */
package unnamed;

import android.media.MediaPlayer;

import com.zalvitro.videoeditor.ui.base.BaseBindingActivity;
import com.zalvitro.videoeditor.ui.video.VideoAreaCutAct;
import com.zalvitro.videoeditor.ui.video.VideoCutAct;
import com.zalvitro.videoeditor.ui.video.VideoEraseAct;
import com.zalvitro.videoeditor.ui.video.VideoMD5Act;
import com.zalvitro.videoeditor.ui.video.VideoPuzzleAct;

public final class LoopPlaybackListener implements MediaPlayer.OnCompletionListener {
    public final BaseBindingActivity activity;
    public final int type;

    public LoopPlaybackListener(BaseBindingActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // Type numbers differ from PlaybackErrorListener: here 2 is VideoEraseAct and 3
        // VideoMD5Act, there they are 1 and 2. Every value other than 0 to 3 casts to
        // VideoPuzzleAct.
        switch (type) {
            case 0:
                VideoAreaCutAct act = (VideoAreaCutAct) activity;
                if (!act.playFailed) {
                    mediaPlayer.start();
                    break;
                }
                break;
            case 1:
                ((VideoCutAct) activity).seekAndPlay();
                break;
            case 2: {
                VideoEraseAct act2 = (VideoEraseAct) activity;
                if (!act2.isPaused) {
                    mediaPlayer.start();
                    break;
                }
                break;
            }
            case 3: {
                VideoMD5Act act3 = (VideoMD5Act) activity;
                if (!act3.started) {
                    mediaPlayer.start();
                    break;
                }
                break;
            }
            default: {
                VideoPuzzleAct act4 = (VideoPuzzleAct) activity;
                if (!act4.isProcessing) {
                    mediaPlayer.start();
                    break;
                }
                break;
            }
        }
    }
}
