/*
 * Dialog button handler for VideoMD5Act that opens VipPayAct and then dismisses the dialog it was
 * attached to.
 */
package com.zalvitro.videoeditor.ui.video;

import android.content.DialogInterface;
import android.content.Intent;

import com.zalvitro.videoeditor.ui.user.act.VipPayAct;

class VideoMD5VipPayClickListener implements DialogInterface.OnClickListener{
    public final VideoMD5Act activity;

    public VideoMD5VipPayClickListener(VideoMD5Act act) {
        this.activity = act;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(activity, VipPayAct.class));
        // Dismissed after startActivity, with the which argument ignored.
        dialog.dismiss();
    }
}
