// Part of the plain Qiniu short-video SDK stand-in: a decoder of one track; no MediaCodec runs here
// (frames come from ffmpeg elsewhere), so start() fails and nothing is decoded.
package com.qiniu.pili.droid.shortvideo.decode;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;

public class AVDecoder {
    public enum DecoderType {
        HW_VIDEO_DECODER,
        SW_VIDEO_DECODER,
        HW_AUDIO_DECODER,
        SW_AUDIO_DECODER
    }

    public final DecoderType decoderType;
    /** A HardwareDecoder for the HW types, a plain BaseDecoder for the SW ones. */
    public final BaseDecoder baseDecoder;
    public BaseDecoder.Listener listener;
    public MediaFormat format;

    public AVDecoder(String name, DecoderType type) {
        this(name, type, null, null);
    }

    public AVDecoder(String name, DecoderType type, MediaCodec.Callback callback, Handler handler) {
        decoderType = type;
        baseDecoder = type == DecoderType.HW_VIDEO_DECODER || type == DecoderType.HW_AUDIO_DECODER
                ? new HardwareDecoder() : new BaseDecoder();
    }

    public boolean start() {
        return false;
    }

    public void releaseOutputBuffer(int index, boolean render) {
    }
}
