package com.zalvitro.videoeditor.video.gif;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.GifHeader;
import com.bumptech.glide.gifdecoder.GifHeaderParser;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Decodes the frames of one gif file with Glide's GifDecoder and hands them, one at a time and
 * with the gif's own delays, to a FrameCallback on the main thread. The file's first frame is
 * decoded at once, so the size and a first picture are known before playback starts.
 */
public class GifFrameLoader implements Runnable {
    /**
     * Frames come from new bitmaps; the decoder's own buffers are plain arrays.
     */
    private static final GifDecoder.BitmapProvider BITMAP_PROVIDER = new GifDecoder.BitmapProvider() {
        @Override
        public Bitmap obtain(int width, int height, Bitmap.Config config) {
            return Bitmap.createBitmap(width, height, config);
        }

        @Override
        public void release(Bitmap bitmap) {
            bitmap.recycle();
        }

        @Override
        public byte[] obtainByteArray(int size) {
            return new byte[size];
        }

        @Override
        public void release(byte[] bytes) {
        }

        @Override
        public int[] obtainIntArray(int size) {
            return new int[size];
        }

        @Override
        public void release(int[] array) {
        }
    };

    /**
     * Gets every new frame. The frame it got before is recycled right after, so it must not be
     * kept.
     */
    public interface FrameCallback {
        void onFrameReady(Bitmap frame);
    }

    public final String path;
    public final FrameCallback callback;
    /**
     * Null when the file could not be read as a gif; then the loader has no frames at all.
     */
    public final StandardGifDecoder decoder;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Whether the next frames are being scheduled. Clearing it stops playback at the next step.
     */
    public boolean running;
    /**
     * Set when the frames were dropped (see clear()); start() decodes again from the first frame.
     */
    public boolean cleared;
    /**
     * The frame shown now, or null before the first frame and after clear().
     */
    public Bitmap currentFrame;

    public GifFrameLoader(String path, FrameCallback callback) {
        this.path = path;
        this.callback = callback;
        StandardGifDecoder gifDecoder = null;
        try {
            byte[] data = readFile(path);
            GifHeader header = new GifHeaderParser().setData(data).parseHeader();
            if (header.getStatus() == GifDecoder.STATUS_OK && header.getNumFrames() > 0) {
                gifDecoder = new StandardGifDecoder(BITMAP_PROVIDER, header, ByteBuffer.wrap(data));
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        decoder = gifDecoder;
        if (decoder != null) {
            decoder.advance();
            currentFrame = decoder.getNextFrame();
        }
    }

    public final int getWidth() {
        return decoder == null ? 0 : decoder.getWidth();
    }

    public final int getHeight() {
        return decoder == null ? 0 : decoder.getHeight();
    }

    /**
     * Plays the frames in a loop. After clear() it starts again from the first frame.
     */
    public final void start() {
        if (decoder == null) {
            return;
        }
        if (cleared) {
            cleared = false;
            decoder.resetFrameIndex();
        }
        running = true;
        handler.removeCallbacks(this);
        handler.post(this);
    }

    /**
     * Stops at the frame shown now.
     */
    public final void stop() {
        running = false;
        handler.removeCallbacks(this);
    }

    /**
     * Stops and drops the frame shown now.
     */
    public final void clear() {
        stop();
        cleared = true;
        if (currentFrame != null) {
            currentFrame.recycle();
            currentFrame = null;
        }
    }

    @Override
    public final void run() {
        if (!running || cleared || decoder == null) {
            return;
        }
        decoder.advance();
        Bitmap frame = decoder.getNextFrame();
        if (frame != null) {
            Bitmap previous = currentFrame;
            currentFrame = frame;
            callback.onFrameReady(frame);
            if (previous != null && previous != frame) {
                previous.recycle();
            }
        }
        // A delay of 0 (allowed in gif files) would spin, so frames are at least 20 ms apart.
        handler.postDelayed(this, Math.max(20, decoder.getNextDelay()));
    }

    private static byte[] readFile(String path) throws IOException {
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[16 * 1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        }
    }
}
