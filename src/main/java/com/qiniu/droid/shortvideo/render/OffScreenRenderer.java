/*
 * Renders decoded video frames off screen on its own Looper thread and hands each finished frame
 * to an encoder. run() makes an EGL window surface over inputSurface current, creates the input
 * texture and SurfaceTexture, sets ready with notify(), and then loops. Frames come in through
 * onFrameAvailable or queueFrame and reach the handler through sendFrame: what 0 is a
 * SurfaceTexture frame and what 4 is a planar YUV byte array, while 2 rebuilds the texture and
 * filters and 3 drops a frame. Each rendered or dropped frame takes the head of the shared
 * timestamps list. When the loop ends, run() releases the filters, textures and EGL objects in
 * turn, then clears ready with notify().
 */
package com.qiniu.droid.shortvideo.render;

import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.GLES20;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;

import com.qiniu.droid.shortvideo.egl.EglCore;
import com.qiniu.droid.shortvideo.egl.WindowSurface;
import com.qiniu.droid.shortvideo.filter.ExternalTextureFilter;
import com.qiniu.droid.shortvideo.filter.TextureDrawer;
import com.qiniu.droid.shortvideo.filter.TextureFilter;
import com.qiniu.droid.shortvideo.filter.YuvTextureFilter;
import com.qiniu.droid.shortvideo.util.GlUtils;
import com.qiniu.droid.shortvideo.util.Logger;
import com.qiniu.pili.droid.shortvideo.PLDisplayMode;
import com.qiniu.pili.droid.shortvideo.encode.SWVideoEncoder;
import com.qiniu.pili.droid.shortvideo.gl.texread.TextureReader;

import java.lang.ref.WeakReference;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;

// Off screen render & video frame handling
public class OffScreenRenderer implements Runnable, SurfaceTexture.OnFrameAvailableListener {
    /**
     * The window surface that EGL draws into when no software encoder is set; it is also passed to
     * WindowSurface in run().
     */
    public final Surface inputSurface;
    public final int srcWidth;
    public final int srcHeight;
    public final int rotation;
    public final int dstWidth;
    public final int dstHeight;
    /**
     * Timestamps consumed one per frame from the head. The entries are unboxed with a long cast,
     * so each must be a Long.
     */
    public final List timestamps;
    /**
     * Added to rotation; (rotation + extraRotation) % 180 == 90 swaps the source width and height
     * when working out frame sizes.
     */
    public int extraRotation;
    /**
     * Zero means use the rotated source size; this is read only when outputFilter is first
     * created.
     */
    public int outWidth;
    public int outHeight;
    public int displayRotation;
    public PLDisplayMode displayMode;
    /**
     * When positive, frames go to drawFrame instead of straight to the encoder.
     */
    public int batchSize;

    /**
     * GL texture name behind surfaceTexture; 0 means none, which releaseResources relies on.
     */
    public int textureId;
    public SurfaceTexture surfaceTexture;
    public Surface surface;
    public final float[] texMatrix = new float[16];

    public WindowSurface eglHelper;
    /**
     * Context to share with when building the EglCore; run() falls back to an unshared context if
     * that fails.
     */
    public Object eglContext;
    public OffScreenHandler handler;
    /**
     * First timestamp seen at construction, subtracted from every frame time so output starts near
     * zero; stays 0 if the list was empty.
     */
    public long baseTimestamp;
    public FrameFilter frameFilter;
    /**
     * Read for each frame. When true, frameFilter gets the raw external texture and texMatrix
     * before scaling; when false, it gets the scaled output with an identity matrix.
     */
    public volatile boolean filterEnabled;

    public ExternalTextureFilter inputFilter;
    public TextureFilter outputFilter;
    public TextureDrawer pixelReader;
    public YuvTextureFilter yuvFilter;
    public SWVideoEncoder swEncoder;
    public TextureReader texReader;
    /**
     * Created on the first drawFrame call and sized to that call's dimensions.
     */
    public TextureFilter overlayFilter;

    /**
     * Divisor applied to frame times, so 2.0 halves every gap between frames.
     */
    public double speed = 1.0;
    /**
     * Set true once GL setup is done and false after teardown, each time under this object's
     * monitor followed by notify(), so a thread can wait for either state.
     */
    public volatile boolean ready = false;

    /**
     * Hook that lets outside code process or replace each frame's texture; processFrame returns
     * the texture id that the pipeline continues with.
     */
    public interface FrameFilter {
        int processFrame(int texId, int texWidth, int texHeight, long timestamp, float[] transformMatrix);

        void skipFrame();

        void release();

        void onSizeChanged(int width, int height);

        void attachSurface(Surface surface);
    }

    public interface FrameCallback {
    }

    public OffScreenRenderer(Surface inputSurface, int srcWidth, int srcHeight, int rotation,
                             int dstWidth, int dstHeight, LinkedList timestamps) {
        this.inputSurface = inputSurface;
        this.srcWidth = srcWidth;
        this.srcHeight = srcHeight;
        this.rotation = rotation;
        this.dstWidth = dstWidth;
        this.dstHeight = dstHeight;
        this.timestamps = timestamps;
        // baseTimestamp is taken from the list here, so later additions to the list do not move
        // the base.
        if (!timestamps.isEmpty()) {
            baseTimestamp = (long) timestamps.get(0);
        }
        Logger.offScreenLog.log("OffScreenRenderer");
    }

    /**
     * Must run on its own thread. It blocks in Looper.loop() until that looper quits, and every GL
     * object is created and released on this thread.
     */
    @Override
    public void run() {
        // The Handler constructor needs a Looper on the current thread, so prepare() must come
        // first.
        Looper.prepare();
        handler = new OffScreenHandler();
        handler.rendererRef = new WeakReference(this);
        EglCore eglCore;
        // Tries to share textures with eglContext; a RuntimeException from that attempt retries
        // with no shared context.
        try {
            eglCore = new EglCore(1, eglContext);
        } catch (RuntimeException e) {
            eglCore = new EglCore(1, null);
        }
        eglHelper = new WindowSurface(eglCore, inputSurface, false);
        // The context must be current before initTexture makes any GL calls.
        eglHelper.makeCurrent();
        initTexture();
        synchronized (this) {
            ready = true;
            notify();
        }
        Looper.loop();
        // Teardown runs after the loop quits and while the context is still current, so the
        // filters and textures can be deleted before the surface and EGL are released.
        if (frameFilter != null) {
            frameFilter.release();
        }
        releaseResources();
        eglHelper.release();
        eglCore.egl.release();
        synchronized (this) {
            ready = false;
            notify();
        }
    }

    /**
     * Holds the renderer through a weak reference; once the renderer is collected, every message
     * is ignored.
     */
    public static class OffScreenHandler extends Handler {
        public WeakReference rendererRef;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            OffScreenRenderer renderer = (OffScreenRenderer) rendererRef.get();
            if (renderer == null) {
                return;
            }
            if (msg.what == 0) {
                // frame from the SurfaceTexture
                int outTexId = 0;
                // If updateTexImage fails, the frame is dropped without taking a timestamp.
                try {
                    renderer.surfaceTexture.updateTexImage();
                } catch (Exception e1) {
                    Logger.offScreenLog.log("OffScreenRenderer");
                    return;
                }
                // The transform must be read after updateTexImage because it belongs to the image
                // that was just latched.
                renderer.surfaceTexture.getTransformMatrix(renderer.texMatrix);

                // A latched frame with no timestamp left is not rendered.
                if (renderer.timestamps == null || renderer.timestamps.isEmpty()) {
                    Logger.offScreenLog.log("OffScreenRenderer");
                    return;
                }
                // Relative time scaled by 1000 and divided by speed: with base 1000, an entry of
                // 34333 and speed 2.0, the result is (33333*1000)/2.0 = 16666500.
                long timestamp = (long) ((((long) renderer.timestamps.remove(0)
                        - renderer.baseTimestamp) * 1000) / renderer.speed);

                // Only quarter turns swap the axes: 90 and 270 give 90 (swap), while 0 and 180
                // give 0 (no swap).
                int rotation = (renderer.rotation + renderer.extraRotation) % 180;
                int currentWidth = rotation == 90 ? renderer.srcHeight : renderer.srcWidth;
                int currentHeight = rotation == 90 ? renderer.srcWidth : renderer.srcHeight;

                // render into texture
                if (renderer.filterEnabled) {
                    if (renderer.frameFilter != null) {
                        outTexId = renderer.frameFilter.processFrame(renderer.textureId,
                                renderer.srcWidth, renderer.srcHeight,
                                timestamp, renderer.texMatrix);
                    }
                } else {
                    // Created on the first frame and sized to the rotated size; it draws the
                    // external texture, with extraRotation applied, into its own output texture.
                    if (renderer.inputFilter == null) {
                        renderer.inputFilter = new ExternalTextureFilter();
                        renderer.inputFilter.init();
                        renderer.inputFilter.setSize(currentWidth, currentHeight);
                    }
                    outTexId = renderer.inputFilter.outputTexture;
                    renderer.inputFilter.drawToTexture(renderer.textureId, renderer.texMatrix,
                            outTexId, renderer.extraRotation);
                }

                // The size that outputFilter treats as its source; it falls back to the rotated
                // source size when outWidth and outHeight are 0.
                int finalWidth = renderer.outWidth == 0 ? currentWidth : renderer.outWidth;
                int finalHeight = renderer.outHeight == 0 ? currentHeight : renderer.outHeight;

                // Configured once from the first frame's sizes, display rotation and mode. Later
                // changes to these fields only take effect after message 2 releases the filter.
                if (renderer.outputFilter == null) {
                    Logger.offScreenLog.log("OffScreenRenderer");
                    renderer.outputFilter = new TextureFilter();
                    renderer.outputFilter.setSize(renderer.dstWidth, renderer.dstHeight);
                    renderer.outputFilter.setRotation(renderer.displayRotation);
                    renderer.outputFilter.setSourceSize(finalWidth, finalHeight, renderer.displayMode);
                }
                // Scales or fits the frame into dstWidth x dstHeight according to displayMode.
                outTexId = renderer.outputFilter.render(null, outTexId);

                // external frame filter
                if (!renderer.filterEnabled && renderer.frameFilter != null) {
                    outTexId = renderer.frameFilter.processFrame(outTexId, currentWidth,
                            currentHeight, timestamp, GlUtils.identityMatrix);
                }

                // drawer for the encoder surface
                if (renderer.pixelReader == null) {
                    renderer.pixelReader = new TextureDrawer();
                    renderer.pixelReader.width = renderer.dstWidth;
                    renderer.pixelReader.height = renderer.dstHeight;
                    renderer.pixelReader.init();
                }

                // The batch path also needs inputFilter, which exists only after a frame has gone
                // through the non-filterEnabled branch.
                if (renderer.batchSize > 0 && renderer.inputFilter != null) {
                    renderer.drawFrame(outTexId, finalWidth, finalHeight, timestamp);
                } else {
                    // Holds the shared GL lock so the clear and the readback or swap are not
                    // interleaved with other GL work that uses the same lock.
                    synchronized (GlUtils.glLock) {
                        // read pixels for the software encoder or draw to the encoder surface
                        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
                        // With a software encoder, the final texture is read back into a
                        // ByteBuffer and the buffer's whole capacity is passed as the frame size.
                        if (renderer.swEncoder != null) {
                            ByteBuffer data = renderer.texReader.read(outTexId);
                            renderer.swEncoder.encodeFrame(timestamp, data, data.capacity());
                        } else {
                            renderer.pixelReader.draw(outTexId);
                            // The presentation time applies to the next buffer posted, so it must
                            // be set before swapBuffers.
                            renderer.eglHelper.eglCore.egl.setPresentationTime(timestamp,
                                    renderer.eglHelper.eglSurface);
                            renderer.eglHelper.eglCore.egl.swapBuffers(renderer.eglHelper.eglSurface);
                        }
                    }
                }
            } else if (msg.what == 1) {
                // no-op
            } else if (msg.what == 2) {
                // recreate the texture and filters
                renderer.releaseResources();
                // Any prior surface and texture were released just above, so initTexture hands
                // frameFilter a new surface.
                renderer.initTexture();

            } else if (msg.what == 3) {
                // skip frame
                Logger logger = Logger.handlerLog;
                // Skipping still latches the image, which frees the SurfaceTexture for the next
                // frame, and still consumes a timestamp so later frames keep their times.
                try {
                    renderer.surfaceTexture.updateTexImage();
                } catch (Exception e1) {
                    logger.log("OffScreenRenderer");
                    return;
                }
                if (renderer.timestamps == null || renderer.timestamps.isEmpty()) {
                    logger.log("OffScreenRenderer");
                    return;
                }
                renderer.timestamps.remove(0);
                if (renderer.frameFilter != null) {
                    renderer.frameFilter.skipFrame();
                }
            } else if (msg.what == 4) {
                // YUV frame
                renderYuvFrame(renderer, msg.getData().getByteArray("yuvFrame"));
            }
        }
    }

    /**
     * Allocates a new texWidth x texHeight texture on each call. It copies texId into that texture
     * through overlayFilter, or, when texId is -1, draws the raw external frame through
     * inputFilter.
     */
    public void drawFrame(int texId, int texWidth, int texHeight, long timestamp) {
        int outTexId = GlUtils.createTexture(null, texWidth, texHeight);
        if (texId != -1) {
            if (overlayFilter == null) {
                overlayFilter = new TextureFilter();
                overlayFilter.init();
                overlayFilter.setSize(texWidth, texHeight);
            }
            overlayFilter.drawToTexture(texId, null, outTexId, -1);
        } else {
            inputFilter.drawToTexture(textureId, texMatrix, outTexId, -1);
        }
        throw null;
    }

    /**
     * The YUV counterpart of message 0. Unlike that path, it does not check for an empty
     * timestamps list, so LinkedList.remove(0) throws IndexOutOfBoundsException there.
     */
    public static void renderYuvFrame(OffScreenRenderer renderer, byte[] yuvFrame) {
        Logger logger = Logger.offScreenLog;
        long timestamp = (long)
                ((((long) renderer.timestamps.remove(0) - renderer.baseTimestamp) * 1000) / renderer.speed);

        int rotation = (renderer.rotation + renderer.extraRotation) % 180;
        int currentWidth = rotation == 90 ? renderer.srcHeight : renderer.srcWidth;
        int currentHeight = rotation == 90 ? renderer.srcWidth : renderer.srcHeight;

        // Sized to the unrotated source, because rotation is applied later in drawToTexture.
        if (renderer.yuvFilter == null) {
            renderer.yuvFilter = new YuvTextureFilter();
            renderer.yuvFilter.setSize(renderer.srcWidth, renderer.srcHeight);
            renderer.yuvFilter.init();
        }

        // split the planar YUV 4:2:0 frame into its Y, U and V planes
        int frameSize = renderer.srcWidth * renderer.srcHeight;
        // Planar 4:2:0 layout: for 640x480, Y takes 307200 bytes, U and V take 76800 each at
        // offsets 307200 and 384000, 460800 bytes in all. A shorter array makes arraycopy throw.
        byte[] yPlane = new byte[frameSize];
        int chromaSize = frameSize / 4;
        byte[] uPlane = new byte[chromaSize];
        byte[] vPlane = new byte[chromaSize];
        System.arraycopy(yuvFrame, 0, yPlane, 0, frameSize);
        System.arraycopy(yuvFrame, frameSize, uPlane, 0, chromaSize);
        System.arraycopy(yuvFrame, frameSize * 5 / 4, vPlane, 0, chromaSize);
        renderer.yuvFilter.yBuffer = ByteBuffer.wrap(yPlane);
        renderer.yuvFilter.uBuffer = ByteBuffer.wrap(uPlane);
        renderer.yuvFilter.vBuffer = ByteBuffer.wrap(vPlane);
        int texId = renderer.yuvFilter.outputTexture;
        // Unlike message 0, the full angle modulo 360 is passed here, so a 180 turn is drawn even
        // though it swaps no dimensions.
        renderer.yuvFilter.drawToTexture(0, null, texId,
                (renderer.rotation + renderer.extraRotation) % 360);
        ((Buffer) renderer.yuvFilter.yBuffer).clear();
        ((Buffer) renderer.yuvFilter.uBuffer).clear();
        ((Buffer) renderer.yuvFilter.vBuffer).clear();
        // The buffers are dropped after the draw so the filter holds no reference to this frame's
        // arrays.
        renderer.yuvFilter.yBuffer = null;
        renderer.yuvFilter.uBuffer = null;
        renderer.yuvFilter.vBuffer = null;

        int finalWidth = renderer.outWidth == 0 ? currentWidth : renderer.outWidth;
        int finalHeight = renderer.outHeight == 0 ? currentHeight : renderer.outHeight;

        if (renderer.outputFilter == null) {
            logger.log("OffScreenRenderer");
            renderer.outputFilter = new TextureFilter();
            renderer.outputFilter.setSize(renderer.dstWidth, renderer.dstHeight);
            renderer.outputFilter.setRotation(renderer.displayRotation);
            renderer.outputFilter.setSourceSize(finalWidth, finalHeight, renderer.displayMode);
        }
        int outTexId = renderer.outputFilter.render(null, texId);

        // This path always applies frameFilter after scaling, whatever filterEnabled is.
        if (renderer.frameFilter != null) {
            outTexId = renderer.frameFilter.processFrame(outTexId, currentWidth,
                    currentHeight, timestamp, GlUtils.identityMatrix);
        }

        // drawer for the encoder surface
        if (renderer.pixelReader == null) {
            renderer.pixelReader = new TextureDrawer();
            renderer.pixelReader.width = renderer.dstWidth;
            renderer.pixelReader.height = renderer.dstHeight;
            renderer.pixelReader.init();
        }

        // Unlike message 0, this path does not require inputFilter, so drawFrame can reach
        // inputFilter.drawToTexture only when texId is -1.
        if (renderer.batchSize > 0) {
            renderer.drawFrame(outTexId, finalWidth, finalHeight, timestamp);
        } else {
            synchronized (GlUtils.glLock) {
                // read pixels for the software encoder or draw to the encoder surface
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
                if (renderer.swEncoder != null) {
                    ByteBuffer data = renderer.texReader.read(outTexId);
                    renderer.swEncoder.encodeFrame(timestamp, data, data.capacity());
                } else {
                    renderer.pixelReader.draw(outTexId);
                    renderer.eglHelper.eglCore.egl.setPresentationTime(timestamp,
                            renderer.eglHelper.eglSurface);
                    renderer.eglHelper.eglCore.egl.swapBuffers(renderer.eglHelper.eglSurface);
                }
            }
        }
    }

    public void flushFrames() {
        Collections.reverse(null);
        throw null;
    }

    /**
     * Does nothing until run() has created the handler, so frames sent before then are dropped.
     */
    public void queueFrame(byte[] frame) {
        if (handler != null) {
            sendFrame(frame);
        }
    }

    /**
     * Must run on the GL thread with the context current. The generated name is given to
     * SurfaceTexture, which uses it as the external texture that updateTexImage fills.
     */
    public void initTexture() {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        textureId = textures[0];
        surfaceTexture = new SurfaceTexture(textureId);
        surfaceTexture.setOnFrameAvailableListener(this);
        surface = new Surface(surfaceTexture);

        // A TextureReader is needed only for software encoding; it is rebuilt at dstWidth x
        // dstHeight with PBOs turned off.
        if (this.swEncoder != null) {
            if (texReader != null) {
                texReader.release();
            }
            texReader = new TextureReader(dstWidth, dstHeight);
            texReader.usePbo = false;
        }

        if (frameFilter != null) {
            // EGL14 may be missing; fall back to EGL10
            try {
                // Touches EGL14 only to detect whether it is available; the returned contexts are
                // not used.
                EGL14.eglGetCurrentContext();
            } catch (NoClassDefFoundError e) {
                EGL10 egl = (EGL10) EGLContext.getEGL();
                egl.eglGetCurrentContext();
            }
            // frameFilter receives the new producer surface and is told the output size.
            frameFilter.attachSurface(surface);
            frameFilter.onSizeChanged(dstWidth, dstHeight);
        }
    }

    /**
     * A null array means a SurfaceTexture frame and becomes an empty what 0 message; anything else
     * is carried in a Bundle under "yuvFrame" as what 4.
     */
    public void sendFrame(byte[] yuvFrame) {
        if (yuvFrame == null) {
            handler.sendEmptyMessage(0);
        } else {
            Message msg = new Message();
            Bundle data = new Bundle();
            data.putByteArray("yuvFrame", yuvFrame);
            msg.setData(data);
            msg.what = 4;
            handler.sendMessage(msg);
        }
    }

    /**
     * Called by SurfaceTexture when a new image is ready; the image is latched later on the
     * handler thread.
     */
    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        queueFrame(null);
    }

    /**
     * Each object is released and its field set to null, so the lazy creation paths rebuild it on
     * the next frame. The surface is released before its SurfaceTexture, and both before the
     * texture is deleted.
     */
    public void releaseResources() {
        if (surface != null) {
            surface.release();
            surface = null;
        }
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
        // 0 is the "no texture" value that this method also resets to, so it is never passed to
        // glDeleteTextures.
        if (textureId > 0) {
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
            textureId = 0;
        }
        if (inputFilter != null) {
            inputFilter.release();
            inputFilter = null;
        }
        if (outputFilter != null) {
            outputFilter.release();
            outputFilter = null;
        }
        if (pixelReader != null) {
            pixelReader.release();
            pixelReader = null;
        }
        if (texReader != null) {
            texReader.release();
            texReader = null;
        }
        if (yuvFilter != null) {
            yuvFilter.release();
            yuvFilter = null;
        }
    }
}
