package com.zalvitro.videoeditor.ui.video;

/**
 * Closes the preview screen. It is the callback given to SaveUtils.showSavedDialog.
 */
class VideoPreviewSavedFinishRunnable implements Runnable {

    public final VideoPreviewAct activity;

    public VideoPreviewSavedFinishRunnable(VideoPreviewAct act) {
        activity = act;
    }

    @Override
    final public void run() {
        activity.finish();
    }
}
