// Part of the plain Qiniu short-video SDK stand-in: GL helpers; no GL here.
package com.qiniu.droid.shortvideo.util;

import java.nio.ByteBuffer;

public class GlUtils {
    public static final float[] identityMatrix = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};
    /** Held around GL calls that must not interleave with other threads' ones. */
    public static final Object glLock = new Object();

    /** No texture is made here: 0, GL's "no texture". */
    public static int createTexture(ByteBuffer data, int width, int height) {
        return 0;
    }
}
