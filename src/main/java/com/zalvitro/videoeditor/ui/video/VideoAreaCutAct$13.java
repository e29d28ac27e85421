package com.zalvitro.videoeditor.ui.video;

/**
 * Posts a plain finish of the activity.
 */
class VideoAreaCutAct$13 implements Runnable {
    public final VideoAreaCutAct activity;

    public VideoAreaCutAct$13(VideoAreaCutAct activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
