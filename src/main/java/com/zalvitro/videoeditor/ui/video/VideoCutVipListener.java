/*
 * Dialog button listener that opens VipPayAct from the cut screen and then dismisses the dialog it
 * was clicked in.
 */
package com.zalvitro.videoeditor.ui.video;

import android.content.DialogInterface;
import android.content.Intent;

import com.zalvitro.videoeditor.ui.user.act.VipPayAct;

class VideoCutVipListener implements DialogInterface.OnClickListener {
    private final VideoCutAct activity;


    VideoCutVipListener(VideoCutAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface d, int v) {
        Intent intent = new Intent(activity, VipPayAct.class);
        activity.startActivity(intent);
        d.dismiss();
    }
}
