package com.zalvitro.videoeditor.ui.video;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.zalvitro.videoeditor.ui.user.act.VipPayAct;

/**
 * Dialog button handler. It opens VipPayAct with the activity as context, then dismisses the
 * dialog.
 */
class VideoTogetherVipPayListener implements DialogInterface.OnClickListener {
    public final VideoTogetherAct activity;

    public VideoTogetherVipPayListener(VideoTogetherAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Context context = this.activity;
        context.startActivity(new Intent(context, VipPayAct.class));
        dialog.dismiss();
    }
}
