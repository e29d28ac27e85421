/*
 * Dialog button handler for the picture-erase screen that opens VipPayAct from the activity and
 * then dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.zalvitro.videoeditor.ui.home.act.PicEraseAct;
import com.zalvitro.videoeditor.ui.user.act.VipPayAct;

public final class PicEraseDialogClickListener implements DialogInterface.OnClickListener {

    public final int kind;

    public final PicEraseAct activity;

    public PicEraseDialogClickListener(PicEraseAct picEraseAct, int i) {

        this.kind = i;

        this.activity = picEraseAct;

    }


    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {



        // Kind 0 and every other kind take the same steps, so the value passed at construction
        // does not change the outcome.
        switch (this.kind) {

            case 0: {



                this.activity.startActivity(new Intent(this.activity, VipPayAct.class));

                // Dismissal follows the start request, so the dialog is already closed when the
                // user comes back.
                dialogInterface.dismiss();

                return;

            }

            default: {



                this.activity.startActivity(new Intent(this.activity, VipPayAct.class));

                dialogInterface.dismiss();

                return;

            }

        }

    }

}
