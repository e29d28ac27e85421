package com.zalvitro.videoeditor.ui.video;

import android.content.DialogInterface;

/**
 * Empty click handler; this button runs no action of its own.
 */
class VideoEraseShareNoOpClickListener implements DialogInterface.OnClickListener {

	public VideoEraseShareNoOpClickListener() {
	}

	@Override
	public void onClick(android.content.DialogInterface dialog, int which) {
	
	}

}
