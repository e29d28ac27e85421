/*
 * Dialog button handler that, for any button index, starts VipPayAct from the transcode activity
 * and then dismisses the clicked dialog.
 */
package com.zalvitro.videoeditor.ui.video;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.zalvitro.videoeditor.ui.user.act.VipPayAct;

class VideoTranscodeVipPayListener implements DialogInterface.OnClickListener {
	/**
	 * Must be non-null, because onClick uses it unchecked.
	 */
	public final VideoTranscodeAct activity;

	public VideoTranscodeVipPayListener(VideoTranscodeAct activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Context context = this.activity;
		context.startActivity(new Intent(context, VipPayAct.class));
		dialog.dismiss();
	}
}
