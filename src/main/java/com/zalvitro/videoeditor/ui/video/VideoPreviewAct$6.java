package com.zalvitro.videoeditor.ui.video;

/**
 * Closes the preview screen. It is the callback given to SaveUtils.showSavedDialog.
 */
class VideoPreviewAct$6 implements Runnable {

    public final VideoPreviewAct activity;

    public VideoPreviewAct$6(VideoPreviewAct act) {
        activity = act;
    }

    @Override
    final public void run() {
        activity.finish();
    }
}
