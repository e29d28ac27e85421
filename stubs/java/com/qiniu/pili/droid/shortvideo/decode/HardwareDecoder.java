// Part of the plain Qiniu short-video SDK stand-in: the MediaCodec decoder; no codec is made here
// (mediaCodec stays null).
package com.qiniu.pili.droid.shortvideo.decode;

import android.media.MediaCodec;
import android.media.MediaFormat;

public class HardwareDecoder extends BaseDecoder {
    public MediaFormat format;
    public MediaCodec mediaCodec;
    /** Index of the last output buffer dequeued; -1 when none. */
    public int outputIndex = -1;
}
