/*
 * Handles values from the video download stream, choosing its path by type. With type 0 each value
 * is a Progress, passed with the dialog to MultiTaskRunnable2 on the UI thread. With any other
 * type, the value marks a finished download, and the file at the fragment's savedFilePath goes to
 * SaveUtils.saveVideo. If that returns false, SaveFailureRunnable gets the dialog; otherwise the
 * dialog closes and the saved dialog appears.
 */
package com.zalvitro.videoeditor.ui.video.frag;

import android.app.ProgressDialog;

import com.zalvitro.videoeditor.utils.SaveUtils;

import io.reactivex.rxjava3.functions.Consumer;

import rxhttp.wrapper.entity.Progress;

import unnamed.MultiTaskRunnable2;
import unnamed.NoOpRunnable;
import unnamed.SaveFailureRunnable;

public final class VideoDownloadConsumer implements Consumer {
    // 0 reports download progress, any other value handles the finished download
    public final int type;
    public final VideoResultFragment fragment;
    public final ProgressDialog dialog;

    public VideoDownloadConsumer(VideoResultFragment fragment, ProgressDialog dialog, int type) {
        this.type = type;
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void accept(Object value) {
        final VideoResultFragment fragment = this.fragment;
        final ProgressDialog dialog = this.dialog;
        switch (type) {
            case 0:
                Progress progress = (Progress) value;
                fragment.requireActivity().runOnUiThread(new MultiTaskRunnable2(14, dialog, progress));

                break;
            default:
                if (!SaveUtils.saveVideo(fragment.context, fragment.savedFilePath)) {
                    fragment.requireActivity().runOnUiThread(new SaveFailureRunnable(dialog));
                    break;
                }
                // Both dialog calls are posted with runOnUiThread, so they run on the main thread
                // whichever thread delivers the value.
                fragment.requireActivity().runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        dialog.dismiss();
                        SaveUtils.showSavedDialog(fragment.context, new NoOpRunnable());
                    }
                });
        }
    }
}
