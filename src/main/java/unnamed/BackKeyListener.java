/*
 * Handles the back key in the progress dialogs of four video editing screens, with the type code
 * fixed at construction choosing which activity the stored reference is cast to. Each branch acts
 * only on a back-key release while its screen reports work in progress. A press more than 1000 ms
 * after the last one stores the time and shows a toast, and a press within 1000 ms calls
 * FFmpegKit.a() and restores the screen. The last-press time lives in a field of the activity, so
 * it persists between presses. Returning true consumes the key, and false leaves it to the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import android.view.View;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.google.android.exoplayer2.BasePlayer;
import com.zalvitro.videoeditor.databinding.ActVideoEraseBinding;
import com.zalvitro.videoeditor.databinding.ActVideoPuzzleBinding;
import com.zalvitro.videoeditor.databinding.RectViewBinding;
import com.zalvitro.videoeditor.ui.base.BaseBindingActivity;
import com.zalvitro.videoeditor.ui.video.VideoAreaCutAct;
import com.zalvitro.videoeditor.ui.video.VideoEraseAct;
import com.zalvitro.videoeditor.ui.video.VideoPuzzleAct;
import com.zalvitro.videoeditor.ui.video.VideoTogetherAct;
import com.zalvitro.videoeditor.utils.Utils;

import java.util.Iterator;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    /**
     * Selects the branch: 0 is area cut, 1 is erase and 2 is puzzle; any other value is treated as
     * the together screen.
     */
    public final int type;
    /**
     * This must be the activity subtype that matches type, because each branch casts it without a
     * check and a mismatch throws ClassCastException.
     */
    public final BaseBindingActivity activity;

    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // Although default is written first, Java still matches the case labels, so only values
        // other than 0, 1 and 2 reach it.
        switch (this.type) {
            default:
                VideoTogetherAct videoTogetherAct = (VideoTogetherAct) this.activity;
                String[] permissions = VideoTogetherAct.PERMISSIONS;
                // Key code 4 is KEYCODE_BACK and action 1 is ACTION_UP, so key-down events, other
                // keys and presses made while no processing runs are returned unconsumed.
                if (i != 4 || keyEvent.getAction() != 1 || !videoTogetherAct.processing) {
                    return false;
                }
                long togetherTime = System.currentTimeMillis();
                // Two-press confirmation: if the stored time is 3000 and a press comes at 5000,
                // the gap of 2000 exceeds 1000, so 5000 is stored and the toast shows; a next
                // press at 5600 has a gap of 600 and takes the cancel path.
                if (togetherTime - videoTogetherAct.pendingTime > 1000) {
                    videoTogetherAct.pendingTime = togetherTime;
                    Utils.showToast("\u518d\u8fd4\u56de\u4e00\u6b21\u53d6\u6d88\u5904\u7406\u89c6\u9891", false);
                } else {
                    FFmpegKit.a();
                    // The progress dialog closes and both players are set to play when ready again
                    // after FFmpegKit.a() is called.
                    videoTogetherAct.progressDialog.dismiss();
                    ((BasePlayer) videoTogetherAct.player1).setPlayWhenReady(true);
                    ((BasePlayer) videoTogetherAct.player2).setPlayWhenReady(true);
                }
                return true;
            case 1:
                VideoEraseAct videoEraseAct = (VideoEraseAct) this.activity;
                if (i != 4 || keyEvent.getAction() != 1 || !videoEraseAct.isProcessing) {
                    return false;
                }
                // isCancelled latches after the first confirmed cancel, so later back presses fall
                // through unconsumed.
                if (videoEraseAct.isCancelled) {
                    return false;
                }
                long eraseTime = System.currentTimeMillis();
                if (eraseTime - videoEraseAct.lastTime > 1000) {
                    videoEraseAct.lastTime = eraseTime;
                    Utils.showToast("\u518d\u8fd4\u56de\u4e00\u6b21\u53d6\u6d88\u5904\u7406\u89c6\u9891", false);
                } else {
                    // The latch is set before FFmpegKit.a() runs, so it already reads true during
                    // that call and after it.
                    videoEraseAct.isCancelled = true;
                    FFmpegKit.a();
                    videoEraseAct.progressDialog.dismiss();
                    videoEraseAct.binding.videoView.resume();
                    // Every rect overlay is made visible again.
                    Iterator iterator = videoEraseAct.rectViews.iterator();
                    while (iterator.hasNext()) {
                        ((RectViewBinding) iterator.next()).getRoot().setVisibility(View.VISIBLE);
                    }
                }
                return true;
            case 2:
                VideoPuzzleAct videoPuzzleAct = (VideoPuzzleAct) this.activity;
                // Here the gate is isPaused rather than a processing flag, and isSaving acts as
                // the latch that the cancel path sets.
                if (i != 4 || keyEvent.getAction() != 1 || !videoPuzzleAct.isPaused) {
                    return false;
                }
                if (videoPuzzleAct.isSaving) {
                    return false;
                }
                long puzzleTime = System.currentTimeMillis();
                // In this branch the field named duration holds the last press time, not a length.
                if (puzzleTime - videoPuzzleAct.duration > 1000) {
                    videoPuzzleAct.duration = puzzleTime;
                    Utils.showToast("\u518d\u8fd4\u56de\u4e00\u6b21\u53d6\u6d88\u5904\u7406\u89c6\u9891", false);
                } else {
                    videoPuzzleAct.isSaving = true;
                    FFmpegKit.a();
                    videoPuzzleAct.progressDialog.dismiss();
                    videoPuzzleAct.binding.video1.resume();
                    videoPuzzleAct.binding.video2.resume();
                }
                return true;
            case 0:
                VideoAreaCutAct videoAreaCutAct = (VideoAreaCutAct) this.activity;
                if (i != 4 || keyEvent.getAction() != 1 || !videoAreaCutAct.isProcessing) {
                    return false;
                }
                // isCropping is the latch for this screen; VideoAreaCutCallbacks also reads it to
                // hold back its failure toasts and clears it when the session completes.
                if (videoAreaCutAct.isCropping) {
                    return false;
                }
                long areaCutTime = System.currentTimeMillis();
                if (areaCutTime - videoAreaCutAct.unusedTime > 1000) {
                    videoAreaCutAct.unusedTime = areaCutTime;
                    Utils.showToast("\u518d\u8fd4\u56de\u4e00\u6b21\u53d6\u6d88\u5904\u7406\u89c6\u9891", false);
                } else {
                    videoAreaCutAct.isCropping = true;
                    FFmpegKit.a();
                    // The screen is restored through VideoAreaCutRunnable code 5 on the UI thread,
                    // which dismisses the dialog, resumes the video and shows the overlays and the
                    // area-type group again.
                    videoAreaCutAct.runOnUiThread(new VideoAreaCutRunnable(videoAreaCutAct, 5));
                }
                return true;
        }
    }

    public BackKeyListener(BaseBindingActivity baseBindingActivity, int type) {
        this.type = type;
        this.activity = baseBindingActivity;
    }
}
