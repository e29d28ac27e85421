/*
 * Pulls frameCount evenly spaced frames from a PLMediaFile on an AsyncTask worker thread and
 * delivers each one as a Bitmap to an OnLoadFrameListener on the UI thread. doInBackground fetches
 * and publishes frames one at a time in timestamp order. onProgressUpdate converts and delivers
 * each frame unless the weakly held Activity is gone.
 */
package com.zalvitro.videoeditor.video.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.qiniu.pili.droid.shortvideo.PLMediaFile;
import com.qiniu.pili.droid.shortvideo.PLVideoFrame;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;

public class LoadFrameTask extends AsyncTask<Void, PLVideoFrame, Void> {
    public final PLMediaFile mediaFile;
    public final int frameCount;
    public final int width;
    public final int height;
    public final OnLoadFrameListener listener;
    public final WeakReference<Activity> activityRef;

    /**
     * Index of the next frame to fetch; it returns to 0 when the loop ends, whether the loop
     * finished or was cancelled.
     */
    public int progress;

    public LoadFrameTask(Activity activity, PLMediaFile mediaFile, int frameCount, int width, int height, OnLoadFrameListener listener) {
        this.activityRef = new WeakReference<>(activity);
        this.mediaFile = mediaFile;
        this.frameCount = frameCount;
        this.width = width;
        this.height = height;
        this.listener = listener;
    }

    @Override
    public final Void doInBackground(Void... voids) {
        // Checking isCancelled on each pass lets cancel() stop extraction between frames; a
        // frameCount of 0 publishes nothing.
        while (!isCancelled() && progress < frameCount) {
            // Scales mediaFile.a() by progress/frameCount; with frameCount 4 the fractions are 0,
            // 0.25, 0.5 and 0.75, never 1.
            long frameTimestamp = (long) (((1.0f * progress) / frameCount) * mediaFile.a());
            PLVideoFrame frame = mediaFile.a.b(width, height, frameTimestamp);
            progress++;
            publishProgress(frame);
        }
        progress = 0;
        return null;
    }

    @Override
    public final void onProgressUpdate(PLVideoFrame... frame) {
        super.onProgressUpdate(frame);
        Activity activity = activityRef.get();
        // Drops the frame when the Activity has been collected, is finishing or is destroyed.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        if (listener != null) {
            listener.onFrameLoaded(covertToBitmap(frame[0]));
        }
    }

    private static Bitmap covertToBitmap(PLVideoFrame plVideoFrame) {
        // A null frame becomes a null Bitmap, which the listener still receives.
        if (plVideoFrame == null) {
            return null;
        }
        // Only ARGB_8888 frames keep that config; every other pixel format is treated as RGB_565.
        Bitmap bitmap = Bitmap.createBitmap(plVideoFrame.c, plVideoFrame.d,
                plVideoFrame.b == PLVideoFrame.PixelFormat.ARGB_8888 ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(plVideoFrame.a));
        return bitmap;
    }

    public interface OnLoadFrameListener {
        void onFrameLoaded(Bitmap frame);
    }
}
