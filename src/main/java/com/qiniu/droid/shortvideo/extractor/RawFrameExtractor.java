/*
 * Decodes one track from a MediaExtractor on its own LoopThread and passes the decoded frames to
 * listeners. prepareSeek stores where to start, builds the sample tables that reverse playback
 * needs, and then starts the thread. run configures an AVDecoder, feeds it samples, and drains
 * every available output through handleOutputBuffer. That method trims output to the
 * startTimeUs..endTimeUs window, either loops back to the start or stops, and rebases timestamps
 * so looped passes keep increasing. The subclass reuses configureDecoder and handleOutputBuffer
 * from its codec callbacks; both paths end in release(), which frees the decoder and, when owned,
 * the extractor.
 */
package com.qiniu.droid.shortvideo.extractor;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Handler;
import android.view.Surface;

import com.qiniu.droid.shortvideo.util.Logger;
import com.qiniu.droid.shortvideo.util.LoopThread;
import com.qiniu.pili.droid.shortvideo.decode.AVDecoder;
import com.qiniu.pili.droid.shortvideo.decode.BaseDecoder;
import com.qiniu.pili.droid.shortvideo.decode.HardwareDecoder;
import com.qiniu.pili.droid.shortvideo.decode.SurfaceDecoder;

import java.io.File;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.LinkedList;
import java.util.Objects;

public class RawFrameExtractor extends LoopThread implements BaseDecoder.Listener {
    public final String name;
    public MediaExtractor extractor;
    public final MediaFormat format;
    public final boolean hardwareEnabled;
    public final boolean ownsExtractor;

    public AVDecoder decoder;
    public ByteBuffer inputBuffer, outputBuffer;

    public boolean looping;
    public long seekTargetUs;

    public long startTimeUs;
    /**
     * -1 means no upper bound; handleOutputBuffer only checks pts against endTimeUs when it is not
     * -1.
     */
    public long endTimeUs = -1;
    public boolean reversePlayback;

    /**
     * Filled only by prepareSeek in reverse mode: every in-window sample time sorted ascending,
     * plus the sync-sample times stored last group first.
     */
    public LinkedList<Long> sampleTimes, syncSampleTimes;
    /**
     * sampleCounts holds the number of samples in each sync group, in the same reversed order as
     * syncSampleTimes; pendingCounts gets one entry per queued reverse sample, and each non-end
     * output frame removes one.
     */
    public LinkedList<Integer> sampleCounts, pendingCounts;
    /**
     * keyframeIndex picks the current group in the reversed tables, and groupFrameIndex counts the
     * samples already queued from that group.
     */
    public int keyframeIndex, groupFrameIndex;

    public boolean async;
    /**
     * These fields keep timestamps increasing across looped passes: basePts is the first pts seen,
     * firstPts is the latest pts of the first pass, frameInterval is the last gap in that pass,
     * and frameDuration is the length of one pass.
     */
    public long firstPts = -1;
    public long basePts = -1;
    public long frameDuration = -1;
    public int duplicateFrames = 0;
    private long frameInterval = 0;

    public int frameCount;
    public String sourcePath = "unknown";
    public String mimeType = "unknown";

    public String getThreadName() {
        return "RawFrameExtractor-" + sourcePath.substring(sourcePath.lastIndexOf(File.separator) + 1);
    }

    public RawFrameExtractor(MediaExtractor extractor, MediaFormat format, boolean ownsExtractor) {
        this(null, extractor, format, true, ownsExtractor);
    }

    public RawFrameExtractor(String name, MediaExtractor extractor, MediaFormat format, boolean hardwareEnabled, boolean ownsExtractor) {
        this.name = name;
        this.extractor = extractor;
        this.format = format;
        this.ownsExtractor = ownsExtractor;
        this.hardwareEnabled = hardwareEnabled;
    }

    /**
     * Returns false without building a decoder when format is null. Otherwise it reads the MIME
     * type, builds a hardware or software decoder, registers this object as listener on both
     * decoder layers, and returns decoder.start().
     */
    public final boolean configureDecoder(MediaCodec.Callback codecCallback, Handler callbackHandler) {
        Logger.DEFAULT.log(getThreadName());
        if (format == null) {
            Logger.DEFAULT.log(getThreadName());
            return false;
        }

        mimeType = format.getString(MediaFormat.KEY_MIME);

        // Callback mode needs both the callback and the handler; if either is null, the decoder is
        // created for polling by run.
        async = codecCallback != null && callbackHandler != null;
        boolean isVideo = mimeType.contains("video");
        if (isVideo) {
            // Video gets the hardware decoder when reverse playback, callback mode or
            // hardwareEnabled asks for it; audio only looks at callback mode and hardwareEnabled.
            if (reversePlayback || async || hardwareEnabled) {
                decoder = new AVDecoder(this.name, AVDecoder.DecoderType.HW_VIDEO_DECODER, codecCallback, callbackHandler);
                decoder.format = format;
                if (decoder.baseDecoder instanceof HardwareDecoder) {
                    ((HardwareDecoder) decoder.baseDecoder).format = format;
                }
                // A SurfaceDecoder renders into the surface field, which must be set before this
                // call to take effect.
                if (decoder.baseDecoder instanceof SurfaceDecoder) {
                    ((SurfaceDecoder) decoder.baseDecoder).surface = this.surface;
                } else {
                    Logger.TRACE.log("AVDecoder");
                }
            } else {
                decoder = new AVDecoder(this.name, AVDecoder.DecoderType.SW_VIDEO_DECODER);
            }
        } else {
            if (async || hardwareEnabled) {
                decoder = new AVDecoder(this.name, AVDecoder.DecoderType.HW_AUDIO_DECODER, codecCallback, callbackHandler);
                decoder.format = format;
                if (decoder.baseDecoder instanceof HardwareDecoder) {
                    ((HardwareDecoder) decoder.baseDecoder).format = format;
                }
            } else {
                decoder = new AVDecoder(this.name, AVDecoder.DecoderType.SW_AUDIO_DECODER);
            }
        }

        decoder.listener = this;
        decoder.baseDecoder.listener = this;
        return decoder.start();
    }

    public final void handleOutputBuffer(int index, MediaCodec.BufferInfo info, ByteBuffer buffer) {
        boolean end = (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
        long pts = info.presentationTimeUs;

        // End of stream with no looping: if not one frame was decoded, error 20 is reported. The
        // method then falls through with end still true, so listeners get the end signal and
        // stop() runs.
        if (end && !looping) {
            if (frameCount == 0 && errorListener != null) {
                errorListener.onError(20);
                Logger.TRACE.log(getThreadName());
            }
            Logger.TRACE.log(getThreadName());
        } else {
            getThreadName();
            ++frameCount;

            // Frames before startTimeUs come from seeking to the previous sync sample; they are
            // decoded but released without being shown or reported.
            if (pts < startTimeUs && !end) {
                Logger.TRACE.log(getThreadName());
                decoder.releaseOutputBuffer(index, false);
                return;
            }

            // Past endTimeUs, or at end of stream, a looping extractor seeks back to the start and
            // flushes the hardware codec without reporting the frame. Only the callback subclass
            // restarts the decoder, because a flushed codec in callback mode gets no input until
            // it is started again.
            if (pts > endTimeUs && endTimeUs != -1 || end) {
                Logger.TRACE.log(getThreadName());
                if (looping) {
                    decoder.releaseOutputBuffer(index, false);
                    extractor.seekTo(startTimeUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                    if (decoder.baseDecoder instanceof HardwareDecoder) {
                        MediaCodec codec = ((HardwareDecoder) decoder.baseDecoder).mediaCodec;
                        if (codec != null) {
                            codec.flush();
                        }
                    }
                    if (this instanceof AsyncFrameExtractor) {
                        decoder.start();
                    }
                    return;
                }
                end = true;
            }
        }

        if (surface != null && !end) {
            decoder.releaseOutputBuffer(index, true);
        }

        if (frameListener != null) {
            // In reverse mode no pixel data is passed and both timestamps are the raw pts.
            if (reversePlayback) {
                if (!end && !pendingCounts.isEmpty()) {
                    pendingCounts.remove(0);
                }
                frameListener.onFrame(null, info.size, pts, pts, end);
            } else {
                // Once the first timestamp comes round again, later frames are shifted past the previous pass
                if (basePts == -1) {
                    basePts = pts;
                } else if (pts == basePts) {
                    frameDuration = firstPts - basePts + frameInterval;
                    ++duplicateFrames;
                }
                if (frameDuration == -1) {
                    if (firstPts != -1) {
                        frameInterval = pts - firstPts;
                    }
                    firstPts = pts;
                }
                // Worked example with frames at 0, 33 and 66 us and then a loop: the first pass
                // gives ts 0, 33, 66 and leaves frameInterval at 33. When pts 0 comes back,
                // frameDuration = 66 - 0 + 33 = 99 and duplicateFrames becomes 1, so ts runs 99,
                // 132, 165. The next pass adds 198.
                long ts = pts - basePts + frameDuration * duplicateFrames;
                // Buffer data goes to the listener only for forward decoding that does not target
                // a surface; otherwise the frame is in the surface and the listener gets null.
                frameListener.onFrame(!reversePlayback && !(decoder.baseDecoder instanceof SurfaceDecoder) ? buffer : null, info.size, pts, ts, end);
            }
            if (buffer != null) {
                ((Buffer) buffer).clear();
            }
        }

        // Without a surface the output buffer is returned here, after the listener has read it.
        if (surface == null && !end) {
            decoder.releaseOutputBuffer(index, false);
        }

        if (end) {
            stop();
        }
    }

    /**
     * Must be called in place of a plain start; it stores the seek target, builds the reverse
     * tables when reversePlayback is set, and returns the result of start2().
     */
    public final boolean prepareSeek(long seekTargetUs) {
        this.seekTargetUs = seekTargetUs;
        if (reversePlayback) {
            sampleTimes = new LinkedList<>();
            syncSampleTimes = new LinkedList<>();
            sampleCounts = new LinkedList<>();
            pendingCounts = new LinkedList<>();

            extractor.seekTo(startTimeUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            int count = 0;
            do {
                long sampleTime = extractor.getSampleTime();
                // A continue inside do-while still runs extractor.advance() in the condition, so
                // samples outside the window are stepped over rather than read again.
                if (sampleTime < startTimeUs || (endTimeUs != -1 && sampleTime > endTimeUs)) {
                    continue;
                }
                sampleTimes.add(sampleTime);
                // At each sync sample after the first, the count from the group before is saved.
                // Example: samples 0(sync), 33, 66, 100(sync), 133 give counts [3, 2] and syncs
                // [0, 100]; after reversing these become [2, 3] and [100, 0].
                if ((extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) > 0) {
                    syncSampleTimes.add(sampleTime);
                    if (syncSampleTimes.size() > 1) {
                        sampleCounts.add(count);
                        Logger.DEFAULT.log(getThreadName());
                    }
                    count = 0;
                }
                ++count;
            } while (extractor.advance());
            sampleCounts.add(count);
            Logger.DEFAULT.log(getThreadName());
            Collections.sort(sampleTimes);
            Collections.reverse(sampleCounts);
            Collections.reverse(syncSampleTimes);
        }
        return super.start2();
    }

    /**
     * Frees the decoder first. The extractor is released and set to null only when this object
     * owns it, and a failure there is logged so that releaseListener still runs afterwards.
     */
    public final void release() {
        Logger.DEFAULT.log(getThreadName());
        if (decoder != null) {
            Objects.toString(decoder.decoderType);
            Logger.TRACE.log("AVDecoder");
            decoder.baseDecoder.release();
        }

        try {
            boolean shouldRelease = extractor != null && ownsExtractor;
            if (shouldRelease) {
                extractor.release();
                extractor = null;
            }
        } catch (Exception e) {
            String threadName = getThreadName();
            e.getMessage();
            Logger.DEFAULT.log(threadName);
        }

        if (releaseListener != null) {
            releaseListener.onFinished();
        }

        Logger.DEFAULT.log(getThreadName());
    }

    @Override
    public void run() {
        // In reverse mode this seek is replaced by the per-group seeks below.
        extractor.seekTo(seekTargetUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
        boolean succeeded = configureDecoder(null, null);

        while (!stopRequested && succeeded) {
            if (reversePlayback) {
                try {
                    if (inputBuffer == null) {
                        if (mimeType.contains("video")) {
                            // Size is width × height × 4 bytes per sample buffer, e.g. 1920 × 1080
                            // × 4 = 8,294,400; audio uses a fixed 2 MiB.
                            inputBuffer = ByteBuffer.allocateDirect(format.getInteger(MediaFormat.KEY_WIDTH) * format.getInteger(MediaFormat.KEY_HEIGHT) * 4);
                        } else {
                            inputBuffer = ByteBuffer.allocateDirect(2 * 1024 * 1024);
                        }
                    }

                    // After the last group has been fed, end of stream is queued on every later
                    // pass of the loop until the drain reports end and stop() is called.
                    if (keyframeIndex >= syncSampleTimes.size()) {
                        decoder.baseDecoder.queueInput(null, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                    } else {
                        if (groupFrameIndex == 0) {
                            // Groups are fed last-first. At the first sample of a group, the
                            // extractor jumps to that group's sync sample and its sample count is
                            // added to pendingCounts; later samples in the group add 0.
                            extractor.seekTo(syncSampleTimes.get(keyframeIndex), MediaExtractor.SEEK_TO_CLOSEST_SYNC);
                            pendingCounts.add(sampleCounts.get(keyframeIndex));
                        } else {
                            pendingCounts.add(0);
                        }

                        ((Buffer) inputBuffer).rewind();
                        int size = extractor.readSampleData(inputBuffer, 0);
                        // Timestamps are taken from the front of the ascending list no matter
                        // which group is fed. With the example above, the group at 100 gets times
                        // 0 and 33, and the group at 0 gets 66, 100 and 133.
                        decoder.baseDecoder.queueInput(inputBuffer, size, sampleTimes.remove(0), 0);

                        ++groupFrameIndex;
                        // The extractor is only advanced inside a group; at the group's end the
                        // next iteration seeks to the next sync instead.
                        if (groupFrameIndex < sampleCounts.get(keyframeIndex)) {
                            extractor.advance();
                        } else {
                            groupFrameIndex = 0;
                            ++keyframeIndex;
                        }
                    }
                } catch (IllegalStateException e) {
                    String threadName = getThreadName();
                    e.toString();
                    Logger.DEFAULT.log(threadName);
                }
            } else {
                if (inputBuffer == null) {
                    if (mimeType.contains("video")) {
                        inputBuffer = ByteBuffer.allocateDirect(format.getInteger(MediaFormat.KEY_WIDTH) * format.getInteger(MediaFormat.KEY_HEIGHT) * 4);
                    } else {
                        inputBuffer = ByteBuffer.allocateDirect(2 * 1024 * 1024);
                    }
                }

                ((Buffer) inputBuffer).rewind();
                int size = extractor.readSampleData(inputBuffer, 0);

                // A zero or negative size means no sample was read, and the decoder gets end of
                // stream.
                if (size > 0) {
                    decoder.baseDecoder.queueInput(inputBuffer, size, extractor.getSampleTime(), 0);
                    extractor.advance();
                } else {
                    Logger.DEFAULT.log(getThreadName());
                    decoder.baseDecoder.queueInput(null, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                }
            }

            MediaCodec.BufferInfo info;
            boolean outputAvailable;
            // Drains every ready output before the next input. The loop stops when nothing is
            // ready or when the flags equal exactly the end-of-stream flag.
            do {
                if (outputBuffer == null) {
                    if (mimeType.contains("video")) {
                        outputBuffer = ByteBuffer.allocateDirect(format.getInteger(MediaFormat.KEY_WIDTH) * format.getInteger(MediaFormat.KEY_HEIGHT) * 4);
                    } else {
                        outputBuffer = ByteBuffer.allocateDirect(2 * 1024 * 1024);
                    }
                }

                ((Buffer) outputBuffer).rewind();
                info = new MediaCodec.BufferInfo();
                outputAvailable = decoder.baseDecoder.dequeueOutput(outputBuffer, info);
                ((Buffer) outputBuffer).rewind();
                if (outputAvailable) {
                    // Only a HardwareDecoder has a codec buffer index to release; for other
                    // decoders -1 is passed on.
                    int index = -1;
                    if (decoder.baseDecoder instanceof HardwareDecoder) {
                        index = ((HardwareDecoder) decoder.baseDecoder).outputIndex;
                    }
                    handleOutputBuffer(index, info, outputBuffer);
                }
            } while (outputAvailable && info.flags != MediaCodec.BUFFER_FLAG_END_OF_STREAM);
        }

        // Runs when a stop is requested or configuration failed, so every exit from the loop frees
        // resources and calls the finished listener.
        release();
    }

    /**
     * Render target for decoded video. When set, frames are drawn to it instead of being released
     * unrendered after the listener.
     */
    public Surface surface;

    public interface Marker {
    }

    public interface OnFinishedListener {
        void onFinished();
    }

    public interface FormatListener {
        void onFormatChanged(MediaFormat format);
    }

    public interface FrameListener {
        /**
         * buffer is null in reverse mode or when a SurfaceDecoder is used. presentationTimeUs is
         * the raw decoder time, and timestampUs is rebased so it keeps increasing across loops.
         */
        void onFrame(ByteBuffer buffer, int size, long presentationTimeUs,
                            long timestampUs, boolean end);
    }

    public interface ErrorListener {
        void onError(int error);
    }

    public OnFinishedListener releaseListener;
    public FormatListener formatListener;
    public FrameListener frameListener;
    public ErrorListener errorListener;

    @Override
    public final void onDecodeError(final int errorCode) {
        if (errorListener != null) {
            errorListener.onError(errorCode);
        }
    }

    @Override
    public final void onOutputFormatChanged(MediaFormat format) {
        String threadName = getThreadName();
        Objects.toString(format);
        Logger.DEFAULT.log(threadName);
        if (formatListener != null) {
            formatListener.onFormatChanged(format);
        }
    }
}
