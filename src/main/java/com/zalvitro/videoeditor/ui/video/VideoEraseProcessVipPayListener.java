package com.zalvitro.videoeditor.ui.video;

import android.content.DialogInterface;

/**
 * Dialog button handler: opens VipPayAct, then dismisses the dialog it was clicked in.
 */
class VideoEraseProcessVipPayListener implements DialogInterface.OnClickListener {

	public final com.zalvitro.videoeditor.ui.video.VideoEraseAct activity;

	public VideoEraseProcessVipPayListener(com.zalvitro.videoeditor.ui.video.VideoEraseAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(android.content.DialogInterface dialog, int which) {
		activity.startActivity(new android.content.Intent(activity, com.zalvitro.videoeditor.ui.user.act.VipPayAct.class));
		dialog.dismiss();
	}

}
