/*
 * Decodes a track through MediaCodec's callback mode instead of the polling loop it inherits. run
 * seeks the extractor to startTimeUs, creates a Looper and Handler on the running thread, hands
 * codecCallback and that Handler to configureDecoder, and then blocks in Looper.loop. The codec's
 * input callbacks pull samples straight from the extractor, and its output callbacks pass frames
 * into the shared handleOutputBuffer. That path calls stop() at end of stream, and stop() quits
 * the looper, so run goes on to release().
 */
package com.qiniu.droid.shortvideo.extractor;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.Looper;

import com.qiniu.droid.shortvideo.util.Logger;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class AsyncFrameExtractor extends RawFrameExtractor {
    /**
     * Bound to the Looper that run creates, so it is null until run starts; stop() quits that
     * looper to end the thread.
     */
    public Handler callbackHandler;
    /**
     * Presentation time of the last output buffer that got past the repeat check; run resets it to
     * Long.MIN_VALUE so the first real buffer can never match it.
     */
    public long lastPresentationUs;

    public final MediaCodec.Callback codecCallback = new MediaCodec.Callback() {
        @Override
        public void onInputBufferAvailable(MediaCodec codec, int index) {
            try {
                ByteBuffer inputBuffer = codec.getInputBuffer(index);
                // readSampleData returns a negative size once the extractor has no more samples,
                // so the else branch sends an empty end-of-stream buffer instead of a sample.
                int size = extractor.readSampleData(inputBuffer, 0);
                if (size > 0) {
                    codec.queueInputBuffer(index, 0, size, extractor.getSampleTime(), 0);
                    extractor.advance();
                } else {
                    Logger.DEFAULT.log(getThreadName());
                    codec.queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                }
            } catch (IllegalStateException e) {
                String threadName = getThreadName();
                e.toString();
                Logger.DEFAULT.log(threadName);
            }
        }

        @Override
        public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
            // Drops an output whose time equals the previous one, for example a second buffer at
            // 33000 us right after one at 33000 us, but always lets an end-of-stream buffer
            // through so the shared handler can finish or loop.
            if (lastPresentationUs == info.presentationTimeUs && (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) == 0) {
                codec.releaseOutputBuffer(index, false);
                return;
            }
            lastPresentationUs = info.presentationTimeUs;
            // Codec-config output holds no frame, so it only goes to the trace log and never
            // reaches handleOutputBuffer or the frame listener.
            if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                Logger.TRACE.log(getThreadName());
            } else {
                try {
                    handleOutputBuffer(index, info, codec.getOutputBuffer(index));
                } catch (IllegalStateException e) {
                    String threadName = getThreadName();
                    e.toString();
                    Logger.DEFAULT.log(threadName);
                }
            }
        }

        @Override
        public void onError(MediaCodec codec, MediaCodec.CodecException e) {
            String threadName = getThreadName();
            e.getMessage();
            Logger.DEFAULT.log(threadName);
            if (errorListener != null) {
                errorListener.onError(17);
            }
        }

        @Override
        public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
            String threadName = getThreadName();
            Objects.toString(format);
            Logger.DEFAULT.log(threadName);
            if (formatListener != null) {
                formatListener.onFormatChanged(format);
            }
        }
    };

    public AsyncFrameExtractor(MediaExtractor extractor, MediaFormat format) {
        // Passes a null name, enables hardware decoding and marks the extractor as not owned, so
        // release() leaves the caller's extractor open.
        super(null, extractor, format, true, false);
    }

    @Override
    public final String getThreadName() {
        // With the default sourcePath "unknown", lastIndexOf returns -1 and the whole string is
        // kept, giving "AsyncRawFrameExtractor-unknown".
        return "AsyncRawFrameExtractor-" + sourcePath.substring(sourcePath.lastIndexOf(File.separator) + 1);
    }

    @Override
    public final boolean stop() {
        if (callbackHandler != null) {
            // Quitting the looper makes Looper.loop() return inside run, which then calls
            // release().
            callbackHandler.getLooper().quit();
        }
        return super.stop();
    }

    @Override
    public final void run() {
        extractor.seekTo(startTimeUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
        // Looper.prepare must run before the Handler is built, because Looper.myLooper() returns
        // null on a thread that has no looper.
        Looper.prepare();
        callbackHandler = new Handler(Looper.myLooper());
        lastPresentationUs = Long.MIN_VALUE;
        if (configureDecoder(codecCallback, callbackHandler)) {
            // This only blocks when the decoder started; on failure run skips straight to
            // release().
            Looper.loop();
        }
        release();
    }
}
