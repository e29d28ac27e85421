/*
 * Clears one busy flag on a VideoAreaCutAct when a dialog closes; Android calls onDismiss after
 * both dismiss and cancel, so the flag is cleared either way.
 */
package unnamed;

import android.content.DialogInterface;

import com.zalvitro.videoeditor.ui.video.VideoAreaCutAct;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final VideoAreaCutAct activity;
    public final int type;

    public DialogDismissListener(VideoAreaCutAct videoAreaCutAct, int i) {
        this.type = i;
        this.activity = videoAreaCutAct;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        // Type 0 clears isProcessing; any other type clears isSaving.
        switch (this.type) {
            case 0:
                this.activity.isProcessing = false;
                return;
            default:
                this.activity.isSaving = false;
                return;
        }
    }
}
