/*
 * Clears a processing flag when a progress dialog closes: kind 0 resets isPaused on a
 * VideoPuzzleAct, and every other kind resets processing on a VideoTogetherAct.
 * VideoPuzzleClickListener sets isPaused before an export and passes kind 0 here, so dismissing
 * its dialog lets that export path run again.
 */
package unnamed;

import android.content.DialogInterface;

import com.zalvitro.videoeditor.ui.base.BaseBindingActivity;
import com.zalvitro.videoeditor.ui.video.VideoPuzzleAct;
import com.zalvitro.videoeditor.ui.video.VideoTogetherAct;

public final class VideoDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final BaseBindingActivity activity;

    public VideoDismissListener(BaseBindingActivity act, int kind) {
        this.kind = kind;
        this.activity = act;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {

        // The activity must be the class the kind expects, or the cast throws on dismissal.
        switch (this.kind) {
            case 0: {

                ((VideoPuzzleAct) this.activity).isPaused = false;
                return;
            }
            default: {

                ((VideoTogetherAct) this.activity).processing = false;
                return;
            }
        }
    }
}
