// Part of the plain Qiniu short-video SDK stand-in: the editor's frame processor (obfuscated name);
// no GL here, it only holds what the tasks run on it read and set.
package com.qiniu.droid.shortvideo.l;

import com.qiniu.droid.shortvideo.i.b;
import com.qiniu.droid.shortvideo.i.c;
import com.qiniu.pili.droid.shortvideo.PLGifWatermarkSetting;

import java.util.HashMap;
import java.util.Map;

public class a {
    /** Output width and height. */
    public int c;
    public int d;
    /** Handed to a new effect; what they are is not known from the callers. */
    public Object f;
    public Object g_2;
    /** The two-video effect; null when none. */
    public c l;
    /** The gif watermarks, by their setting. */
    public final Map<PLGifWatermarkSetting, b> j_2 = new HashMap<>();
}
