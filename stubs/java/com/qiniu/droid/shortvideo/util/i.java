// Stand-in for the Qiniu short-video SDK: what the app reads of a media file through this name
// (the file itself is com.qiniu.droid.shortvideo.m.i, a subclass).
package com.qiniu.droid.shortvideo.util;

import android.media.MediaFormat;

import com.qiniu.pili.droid.shortvideo.PLVideoFrame;

public abstract class i {
    /** Audio format (sample-rate, channel-count), null when the file has no audio. */
    public MediaFormat e;

    /** The frame at timeMs, scaled to width x height (the frame's own size when either is 0 or less); null if none. */
    public abstract PLVideoFrame b(int width, int height, long timeMs);
}
