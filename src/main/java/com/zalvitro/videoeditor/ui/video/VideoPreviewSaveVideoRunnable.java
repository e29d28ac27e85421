package com.zalvitro.videoeditor.ui.video;

import com.zalvitro.videoeditor.utils.SaveUtils;

/**
 * Save job: passes the preview file's absolute path to SaveUtils.saveVideo. activity.file is read
 * when the job runs, not when it is created.
 */
class VideoPreviewSaveVideoRunnable implements Runnable {

    public final VideoPreviewAct activity;

    public VideoPreviewSaveVideoRunnable(VideoPreviewAct act) {
        activity = act;
    }

    @Override
    final public void run() {
        String path = activity.file.getAbsolutePath();
        SaveUtils.saveVideo(activity, path);
    }
}
