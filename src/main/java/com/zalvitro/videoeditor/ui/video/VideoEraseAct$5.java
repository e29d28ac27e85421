package com.zalvitro.videoeditor.ui.video;

import android.content.DialogInterface;

/**
 * Empty click handler; this button runs no action of its own.
 */
class VideoEraseAct$5 implements DialogInterface.OnClickListener {

	public VideoEraseAct$5() {
	}

	@Override
	public void onClick(android.content.DialogInterface dialog, int which) {
	
	}

}
