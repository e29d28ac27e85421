// Part of the plain Qiniu short-video SDK stand-in: the decoder under an AVDecoder; nothing is
// decoded here, so input is dropped and no output comes.
package com.qiniu.pili.droid.shortvideo.decode;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.nio.ByteBuffer;

public class BaseDecoder {
    public interface Listener {
        void onDecodeError(int errorCode);

        void onOutputFormatChanged(MediaFormat format);
    }

    public Listener listener;

    public void queueInput(ByteBuffer data, int size, long presentationTimeUs, int flags) {
    }

    public boolean dequeueOutput(ByteBuffer out, MediaCodec.BufferInfo info) {
        return false;
    }

    public void release() {
    }
}
