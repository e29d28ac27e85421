/*
 * Dialog button handler that keeps the editor activity it was given.
 */
package com.zalvitro.videoeditor.ui.home.act;

import android.content.DialogInterface;
import android.content.Intent;

import com.zalvitro.videoeditor.ui.user.act.VipPayAct;

/**
 * Dialog button that opens VipPayAct, then dismisses the dialog.
 */
class PicEraseFreeUsedVipPayListener implements DialogInterface.OnClickListener {
    public final PicEraseAct activity;

    public PicEraseFreeUsedVipPayListener(PicEraseAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The editor activity, not the dialog, starts the intent, and which button was pressed is
        // never checked.
        activity.startActivity(new Intent(activity, VipPayAct.class));
        dialog.dismiss();
    }
}
