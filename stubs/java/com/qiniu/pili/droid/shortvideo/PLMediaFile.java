// Stand-in for the Qiniu short-video SDK: facts of a media file, read with ffprobe (see m.i).
package com.qiniu.pili.droid.shortvideo;

import com.qiniu.droid.shortvideo.m.i;

public class PLMediaFile {
    public final i a;

    public PLMediaFile(String path) {
        a = new i(path);
    }

    /** Duration in ms. */
    public long a() {
        return a.durationMs();
    }

    public long getDurationMs() {
        return a.durationMs();
    }

    /** Height as stored (before rotation). */
    public int b() {
        return a.d.getInteger("height");
    }

    /** Rotation in degrees (0, 90, 180, 270), clockwise, for display. */
    public int c() {
        return a.d.getInteger("rotation-degrees");
    }

    /** Width as stored (before rotation). */
    public int d() {
        return a.d.getInteger("width");
    }

    /** Whether the file has an audio track. */
    public boolean e() {
        return a.e != null;
    }
}
