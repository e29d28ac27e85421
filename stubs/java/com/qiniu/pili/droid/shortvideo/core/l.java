// Stand-in for the Qiniu short-video SDK: the trimmer's engine; cuts with ffmpeg (libx264, exact).
package com.qiniu.pili.droid.shortvideo.core;

import android.content.Context;

import com.qiniu.pili.droid.shortvideo.PLShortVideoTrimmer;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;

import java.io.File;
import java.util.List;
import java.util.Locale;

public class l {
    public Context a;
    /** The running ffmpeg job, null when none runs; h() cancels it. */
    public volatile FFmpegJob b;
    /** Mode of the last trim. */
    public PLShortVideoTrimmer.TRIM_MODE c;
    /** Set to cancel a FAST trim. */
    public volatile boolean d;
    /** Source and destination paths. */
    public String e;
    public String f;
    /** Source duration in ms. */
    public long g;

    /**
     * Writes the range [startMs, endMs] of the source to the destination, on a background thread.
     * The listener gets progress, then success (destination), failure (code) or cancel.
     */
    public void b(long startMs, long endMs, PLShortVideoTrimmer.TRIM_MODE mode, PLVideoSaveListener listener) {
        c = mode;
        d = false;
        long lengthMs = endMs - startMs;
        if (e == null || f == null || !new File(e).isFile() || startMs < 0 || lengthMs <= 0) {
            if (listener != null) {
                listener.E(-1);
            }
            return;
        }
        FFmpegJob job = new FFmpegJob(List.of("-y",
                "-ss", String.format(Locale.US, "%.3f", startMs / 1000.0), "-i", e,
                "-t", String.format(Locale.US, "%.3f", lengthMs / 1000.0),
                "-map", "0:v:0", "-map", "0:a:0?", "-c:v", "libx264", "-preset", "veryfast",
                "-crf", "23", "-pix_fmt", "yuv420p", "-c:a", "aac", "-movflags", "+faststart", f));
        b = job;
        new Thread(() -> {
            int code = job.run(lengthMs, p -> {
                if (listener != null) {
                    listener.x(p);
                }
            }, () -> d);
            b = null;
            if (listener == null) {
                return;
            }
            boolean cancelled;
            synchronized (this) { // the lock a canceller takes: a cancel it holds wins over the end
                cancelled = job.isCancelled() || d;
            }
            if (cancelled) {
                new File(f).delete();
                listener.w();
            } else if (code == 0 && new File(f).length() > 0) {
                listener.x(1f);
                listener.z(f);
            } else {
                listener.E(code == 0 ? -1 : code);
            }
        }, "PLShortVideoTrimmer").start();
    }
}
