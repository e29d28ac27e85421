/*
 * Clears a busy flag on PicEraseAct when its dialog is dismissed: kind 0 resets isSaving and every
 * other kind resets isErasing.
 */
package unnamed;

import android.content.DialogInterface;

import com.zalvitro.videoeditor.ui.home.act.PicEraseAct;

public final class PicEraseDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final PicEraseAct activity;

    public PicEraseDismissListener(PicEraseAct picEraseAct, int i) {

        this.kind = i;
        this.activity = picEraseAct;
    }

    /**
     * Fires on any dismissal, whether by cancel or by code, so the flag is reset on both paths.
     */
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {



        switch (this.kind) {
            case 0: {


                this.activity.isSaving = false;
                return;
            }
            default: {


                this.activity.isErasing = false;
                return;
            }
        }
    }
}
