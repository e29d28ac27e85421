package com.zalvitro.videoeditor.ui.video;

/**
 * Run by the saved-video dialog opened in saveVideo; closes the screen.
 */
class VideoEraseAct$13 implements Runnable {

	public final com.zalvitro.videoeditor.ui.video.VideoEraseAct activity;

	public VideoEraseAct$13(com.zalvitro.videoeditor.ui.video.VideoEraseAct activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.finish();
	}

}
