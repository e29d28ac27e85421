/*
 * Receives each thumbnail from LoadFrameTask and appends it to the frame strip's adapter list. It
 * notifies the adapter of the one inserted row, so the strip grows one frame at a time.
 */
package com.zalvitro.videoeditor.ui.video;

import android.graphics.Bitmap;

import com.zalvitro.videoeditor.video.adapter.VideoFrameAdapter;
import com.zalvitro.videoeditor.video.utils.LoadFrameTask;

import java.util.ArrayList;

class FrameLoadListener implements LoadFrameTask.OnLoadFrameListener {
    private final FrameLoadLayoutListener parentListener;

    FrameLoadListener(FrameLoadLayoutListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public final void onFrameLoaded(Bitmap bitmap) {
        // A null bitmap is dropped, so the strip can end up with fewer frames than were requested.
        if (bitmap != null) {
            VideoFrameAdapter adapter = parentListener.activity.frameListView.mAdapter;
            ArrayList<Bitmap> frames = adapter.frames;
            frames.add(bitmap);
            // The index is the last position after the add, for example 0 for the first frame.
            adapter.notifyItemInserted(frames.size() - 1);
        }
    }
}
