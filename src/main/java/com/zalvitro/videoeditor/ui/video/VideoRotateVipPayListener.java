/*
 * Dialog button handler for the rotate screen. Whatever button index arrives, it starts VipPayAct
 * with the rotate activity as context, then closes the dialog it came from.
 */
package com.zalvitro.videoeditor.ui.video;

import android.content.DialogInterface;
import android.content.Intent;

import com.zalvitro.videoeditor.ui.user.act.VipPayAct;

/**
 * Opens VipPayAct from this activity and then dismisses the dialog that was clicked.
 */
class VideoRotateVipPayListener implements DialogInterface.OnClickListener {
    /**
     * Set once in the constructor. Must be non-null, because onClick uses it with no check.
     */
    public final VideoRotateAct activity;

    public VideoRotateVipPayListener(VideoRotateAct videoRotateAct) {
        this.activity = videoRotateAct;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        VideoRotateAct videoRotateAct = this.activity;
        videoRotateAct.startActivity(new Intent(videoRotateAct, VipPayAct.class));
        // Dismiss comes after the start call, so the launch is already requested when the dialog
        // goes away.
        dialog.dismiss();
    }
}
