/*
 * Resets a VideoEraseAct flag when the dialog it is attached to is dismissed, with the type code
 * choosing which flag.
 */
package unnamed;

import android.content.DialogInterface;

import com.zalvitro.videoeditor.ui.video.VideoEraseAct;

public final class VideoEraseDismissListener implements DialogInterface.OnDismissListener {
    // Selects which activity flag is cleared on dismiss
    public final int type;
    public final VideoEraseAct activity;

    public VideoEraseDismissListener(VideoEraseAct videoEraseAct, int i) {
        this.type = i;
        this.activity = videoEraseAct;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int i = this.type;
        VideoEraseAct videoEraseAct = this.activity;
        // Type 0 resets isSaving. Any other value, negatives included, resets isProcessing, and
        // nothing else on the activity changes.
        switch (i) {
            case 0:
                videoEraseAct.isSaving = false;
                break;
            default:
                videoEraseAct.isProcessing = false;
                break;
        }
    }
}
