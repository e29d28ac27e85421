package com.zalvitro.videoeditor.ui.video;

import android.content.DialogInterface;

/**
 * Empty click handler; this button runs no action of its own.
 */
class VideoEraseSaveNoOpClickListener implements DialogInterface.OnClickListener {

	public VideoEraseSaveNoOpClickListener() {
	}

	@Override
	public void onClick(android.content.DialogInterface dialog, int which) {
	
	}

}
