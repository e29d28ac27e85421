/*
 * Dialog button handler for the speed screen. Any press, whichever index, starts VipPayAct from
 * the speed activity and then closes the dialog that sent the click.
 */
package com.zalvitro.videoeditor.ui.video;

import android.content.DialogInterface;
import android.content.Intent;

import com.zalvitro.videoeditor.ui.user.act.VipPayAct;

/**
 * Opens VipPayAct from this activity and then dismisses the dialog that was clicked.
 */
class VideoSpeedVipPayListener implements DialogInterface.OnClickListener {
    /**
     * Must be non-null. It is both the context and the intent's source.
     */
    public final VideoSpeedAct activity;

    public VideoSpeedVipPayListener(VideoSpeedAct videoSpeedAct) {
        this.activity = videoSpeedAct;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        VideoSpeedAct videoSpeedAct = this.activity;
        videoSpeedAct.startActivity(new Intent(videoSpeedAct, VipPayAct.class));
        // Runs after startActivity, so the launch is already requested when the dialog closes.
        dialog.dismiss();
    }
}
