/*
 * Dialog button handler that opens VipPayAct from VideoJoinAct and then closes the clicked dialog.
 */
package com.zalvitro.videoeditor.ui.video;

import android.content.DialogInterface;
import android.content.Intent;

import com.zalvitro.videoeditor.ui.user.act.VipPayAct;

class VideoJoinVipDialogListener implements DialogInterface.OnClickListener {
    public final VideoJoinAct activity;

    public VideoJoinVipDialogListener(VideoJoinAct act) {
        this.activity = act;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(activity, VipPayAct.class));
        // The dialog is dismissed after startActivity, whichever button index was pressed.
        dialog.dismiss();
    }
}
