package com.zalvitro.videoeditor.ui.video;

/**
 * Posts a plain finish of the activity.
 */
class VideoAreaCutSavedFinishRunnable implements Runnable {
    public final VideoAreaCutAct activity;

    public VideoAreaCutSavedFinishRunnable(VideoAreaCutAct activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
