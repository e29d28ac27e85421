package com.zalvitro.videoeditor.ui.video;

import android.app.ProgressDialog;

import com.zalvitro.videoeditor.utils.SaveUtils;

import unnamed.SaveFailureRunnable;

/**
 * Save job: passes the preview file's absolute path to SaveUtils.saveVideo. activity.file is read
 * when the job runs, not when it is created. Once the save ends, the progress dialog closes and
 * the saved dialog, or a failure toast, shows on the UI thread.
 */
class VideoPreviewSaveVideoRunnable implements Runnable {

    public final VideoPreviewAct activity;
    public final ProgressDialog progressDialog;

    public VideoPreviewSaveVideoRunnable(VideoPreviewAct act, ProgressDialog dialog) {
        activity = act;
        progressDialog = dialog;
    }

    @Override
    final public void run() {
        String path = activity.file.getAbsolutePath();
        if (!SaveUtils.saveVideo(activity, path)) {
            activity.runOnUiThread(new SaveFailureRunnable(progressDialog));
            return;
        }
        activity.runOnUiThread(() -> {
            progressDialog.dismiss();
            SaveUtils.showSavedDialog(activity, new VideoPreviewSavedFinishRunnable(activity));
        });
    }
}
