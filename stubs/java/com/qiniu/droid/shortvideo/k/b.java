// Part of the plain Qiniu short-video SDK stand-in: the filter video player (obfuscated name);
// it only holds what the tasks run on it read and set.
package com.qiniu.droid.shortvideo.k;

import android.media.MediaPlayer;

import com.qiniu.droid.shortvideo.i.e;

public class b {
    public MediaPlayer b;
    /** Output width and height. */
    public int c;
    public int d;
    public e n;
    public e o;
    /** Handed to the renderer; what they are is not known from the callers. */
    public Object r;
    public Object u;
    public Object v;
    /** Guards the renderer. */
    public final Object y = new Object();

    /** Whether the video shows turned by 90 or 270 degrees; no rotation is known here. */
    public boolean d() {
        return false;
    }
}
