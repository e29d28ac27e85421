/*
 * Dialog button handler tied to one VideoPreviewAct, which serves both as the Context for the
 * Intent and as the caller that starts the pay screen.
 */
package com.zalvitro.videoeditor.ui.video;

import android.content.DialogInterface;
import android.content.Intent;

import com.zalvitro.videoeditor.ui.user.act.VipPayAct;

/**
 * Opens VipPayAct, then dismisses the dialog that owns this button.
 */
class VideoPreviewSaveVipPayListener implements DialogInterface.OnClickListener {

    public final VideoPreviewAct activity;

    public VideoPreviewSaveVipPayListener(VideoPreviewAct act) {
        activity = act;
    }

    @Override
    final public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(activity, VipPayAct.class));
        // The button index in which is ignored, so any button given this listener opens the pay
        // screen and closes the dialog.
        dialog.dismiss();
    }
}
