package com.zalvitro.videoeditor.ui.home.act;

import android.graphics.BitmapFactory;

import com.zalvitro.videoeditor.utils.SaveUtils;

/**
 * Runs on a worker thread and needs tempFile to be set. The UI callback is posted whether or not
 * saving succeeded.
 */
class PicEraseSaveRunnable implements Runnable {
    public final PicEraseAct activity;

    public PicEraseSaveRunnable(PicEraseAct activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        String path1 = activity.tempFile.getAbsolutePath();
        try {
            SaveUtils.saveBitmap(activity, BitmapFactory.decodeFile(path1));
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.runOnUiThread(new ActionRunnable(0, this));
    }
}
