package com.zalvitro.videoeditor.ui.video;

/**
 * Run by the saved-video dialog opened in saveVideo; closes the screen.
 */
class VideoEraseSavedFinishRunnable implements Runnable {

	public final com.zalvitro.videoeditor.ui.video.VideoEraseAct activity;

	public VideoEraseSavedFinishRunnable(com.zalvitro.videoeditor.ui.video.VideoEraseAct activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.finish();
	}

}
