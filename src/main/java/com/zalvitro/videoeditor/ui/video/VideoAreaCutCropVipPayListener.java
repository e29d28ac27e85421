/*
 * Keeps the VideoAreaCutAct it was built with, so a click can start VipPayAct from that activity's
 * context.
 */
package com.zalvitro.videoeditor.ui.video;

import android.content.DialogInterface;
import android.content.Intent;

import com.zalvitro.videoeditor.ui.user.act.VipPayAct;

/**
 * Dialog button that opens VipPayAct and then dismisses the dialog.
 */
class VideoAreaCutCropVipPayListener implements DialogInterface.OnClickListener {
    public final VideoAreaCutAct activity;

    public VideoAreaCutCropVipPayListener(VideoAreaCutAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(activity, VipPayAct.class));
        // The dialog closes only after the start request, leaving the payment screen to open on
        // top.
        dialog.dismiss();
    }
}
