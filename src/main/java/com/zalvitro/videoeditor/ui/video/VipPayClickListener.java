/*
 * Dialog button handler that opens VipPayAct from the watermark activity and then closes the
 * dialog.
 */
package com.zalvitro.videoeditor.ui.video;

import android.content.DialogInterface;
import android.content.Intent;

import com.zalvitro.videoeditor.ui.user.act.VipPayAct;

class VipPayClickListener implements  DialogInterface.OnClickListener{
    private final VideoWatermarkAct activity;

    VipPayClickListener(VideoWatermarkAct activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(activity,VipPayAct.class));
        dialog.dismiss();
    }
}
