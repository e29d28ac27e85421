// Part of the plain Qiniu short-video SDK stand-in: the software video encoder; saving goes through
// ffmpeg here, so frames handed to it are dropped.
package com.qiniu.pili.droid.shortvideo.encode;

import java.nio.ByteBuffer;

public class SWVideoEncoder {

    public void encodeFrame(long timestampNs, ByteBuffer data, int size) {
    }
}
