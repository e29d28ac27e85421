/*
 * Waits for the frame strip's first layout so its width is known. It then starts a LoadFrameTask
 * on the shared thread pool that loads ten square thumbnails, each a tenth of the strip wide.
 */
package com.zalvitro.videoeditor.ui.video;

import android.os.AsyncTask;
import android.view.ViewTreeObserver;

import com.zalvitro.videoeditor.video.utils.LoadFrameTask;

class FrameLoadLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final VideoCutAct activity;

    FrameLoadLayoutListener(VideoCutAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        VideoCutAct videoCutAct = activity;
        // The listener is removed before doing any work, so the task starts only once; later
        // layout passes would otherwise each start another task.
        videoCutAct.frameListView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // For example, a 1000 px strip gives 100 px thumbnails. The divisor matches the frame
        // count of 10 passed below.
        int frameWidth = activity.frameListView.getWidth() / 10;
        VideoCutAct videoCutAct2 = activity;
        videoCutAct2.loadFrameTask = new LoadFrameTask(videoCutAct2, videoCutAct2.mediaFile, 10, frameWidth, frameWidth,new FrameLoadListener(this));
        activity.loadFrameTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
