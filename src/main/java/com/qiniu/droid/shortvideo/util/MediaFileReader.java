/*
 * Opens a local media file for reading through three objects. An optional video extractor and an
 * always-created audio extractor are each set to the first track whose MIME type starts with
 * video/ or audio/, and a metadata retriever is used to grab still frames. Errors while opening
 * are logged rather than thrown, so videoFormat or audioFormat may stay null. extractFrame turns
 * one frame into a PLVideoFrame of raw pixel bytes, and release frees the native objects.
 */
package com.qiniu.droid.shortvideo.util;

import android.graphics.Bitmap;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;

import com.qiniu.pili.droid.shortvideo.PLVideoFrame;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Objects;

public class MediaFileReader {
    public final String path;
    public MediaExtractor videoExtractor;
    public MediaExtractor audioExtractor;
    public MediaFormat videoFormat;
    public MediaFormat audioFormat;
    public ArrayList tracks;
    public ArrayList subtitles;
    public final MediaMetadataRetriever retriever;
    public boolean valid;

    public MediaFileReader(String filePath, boolean isFrame) {
        // A missing file is the only case that throws; every later open failure is just logged.
        if (!new File(filePath).exists()) {
            throw new IllegalArgumentException("Illegal path: file does not exist!");
        }
        path = filePath;
        Logger instance = Logger.MEDIA;
        // Without isFrame the video extractor stays null, which release checks for.
        if (isFrame) {
            videoExtractor = new MediaExtractor();
            try {
                videoExtractor.setDataSource(path);
                int i = findTrack(videoExtractor, "video/");
                if (i >= 0) {
                    videoExtractor.selectTrack(i);
                    videoFormat = videoExtractor.getTrackFormat(i);
                } else {
                    instance.log("MediaFile");
                }
            } catch (IOException e) {
                e.getMessage();
                instance.log("MediaFile");
            }
        }
        audioExtractor = new MediaExtractor();
        try {
            audioExtractor.setDataSource(path);
            int j = findTrack(audioExtractor, "audio/");
            if (j >= 0) {
                audioExtractor.selectTrack(j);
                audioFormat = audioExtractor.getTrackFormat(j);
            } else {
                instance.log("MediaFile");
            }
        } catch (IOException e2) {
            e2.getMessage();
            instance.log("MediaFile");
        }
        retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
        } catch (RuntimeException e3) {
            instance.log("MediaFile");
        }
    }

    /**
     * Releases both extractors and the retriever, including those whose open failed. The reader
     * is not usable afterwards.
     */
    public final void release() {
        if (videoExtractor != null) {
            videoExtractor.release();
        }
        audioExtractor.release();
        try {
            retriever.release();
        } catch (IOException e) {
            Logger.MEDIA.log("MediaFile");
        }
    }

    /**
     * Returns the index of the first track whose MIME starts with prefix, so video/avc matches
     * video/, or -1 if none does. An IllegalArgumentException from any track ends the search with
     * -1 instead of trying later tracks.
     */
    public static int findTrack(MediaExtractor extractor, String prefix) {
        int count = extractor.getTrackCount();
        for (int i = 0; i < count; i++) {
            try {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString("mime");
                if (mime.startsWith(prefix)) {
                    format.toString();
                    return i;
                }
            } catch (IllegalArgumentException e) {
                Logger instance = Logger.MEDIA;
                e.getMessage();
                instance.log("MediaFile");
                return -1;
            }
        }
        return -1;
    }

    public final PLVideoFrame extractFrame(int width, int height, long timeMs) {
        Logger instance = Logger.MEDIA;
        instance.log("MediaFile");
        // getFrameAtTime takes microseconds, so 1500 ms becomes 1,500,000. Option 2 is
        // OPTION_CLOSEST_SYNC, the nearest sync frame, and a null bitmap gives a null result.
        Bitmap frameAtTime = retriever.getFrameAtTime(timeMs * 1000, 2);
        if (frameAtTime != null) {
            Bitmap.Config config = frameAtTime.getConfig();
            PLVideoFrame.PixelFormat format;
            // Only RGB_565 and ARGB_8888 bitmaps are converted; any other config returns null.
            if (config == Bitmap.Config.RGB_565) {
                format = PLVideoFrame.PixelFormat.RGB_565;
            } else if (config == Bitmap.Config.ARGB_8888) {
                format = PLVideoFrame.PixelFormat.ARGB_8888;
            } else {
                Objects.toString(config);
                instance.log("MediaFile");
                return null;
            }
            // Scaling runs only when both sizes are nonzero; extractThumbnail crops to the
            // requested aspect and scales to exactly width by height.
            if (width != 0 && height != 0) {
                frameAtTime = ThumbnailUtils.extractThumbnail(frameAtTime, width, height);
            }
            // The array is sized from the final bitmap, so a 320 by 240 ARGB_8888 frame needs
            // 307,200 bytes.
            ByteBuffer allocate = ByteBuffer.allocate(frameAtTime.getByteCount());
            frameAtTime.copyPixelsToBuffer(allocate);
            PLVideoFrame plVideoFrame = new PLVideoFrame();
            plVideoFrame.a = allocate.array();
            plVideoFrame.b = format;
            // The stored dimensions come from the bitmap after any scaling, not from the requested
            // arguments.
            plVideoFrame.c = frameAtTime.getWidth();
            plVideoFrame.d = frameAtTime.getHeight();
            return plVideoFrame;
        }
        return null;
    }
}
