/*
 * Sets up a GL thread with an unshared EGL context and a window surface built over a null surface.
 * It then runs a Looper whose handler refers back to this renderer weakly. run() calls notify() on
 * itself once the handler exists and again after teardown, so another thread can wait on this
 * object for each stage.
 */
package com.qiniu.droid.shortvideo.render;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.qiniu.droid.shortvideo.egl.EglCore;
import com.qiniu.droid.shortvideo.egl.WindowSurface;
import com.qiniu.droid.shortvideo.util.Logger;

import java.lang.ref.WeakReference;

public class SurfaceRenderer implements Runnable {
    public static class EmptyHolder {

    }

    public WindowSurface glHelper;

    @Override
    public void run() {
        EglCore eglCore;
        // Context creation happens under this object's lock. If it fails, the method logs and
        // returns before any looper or handler exists.
        synchronized (this) {
            try {
                eglCore = new EglCore(1, null);
            } catch (RuntimeException e) {
                e.printStackTrace();
                e.getMessage();
                Logger.surfaceLog.log("SurfaceRenderer");
                return;
            }
        }
        glHelper = new WindowSurface(eglCore, null, false);
        glHelper.makeCurrent();
        // Looper.prepare must come before the Handler is built, since the Handler binds to this
        // thread's looper.
        Looper.prepare();
        SurfaceHandler handler = new SurfaceHandler();
        handler.rendererRef = new WeakReference(this);
        synchronized (this) {
            notify();
        }
        Looper.loop();
        // The surface is released before the EGL core that owns it, once the loop has quit.
        glHelper.release();
        eglCore.egl.release();
        synchronized (this) {
            notify();
        }
    }

    /**
     * Resolves the renderer through its weak reference and does nothing once that renderer has
     * been collected.
     */
    public static class SurfaceHandler extends Handler {
        public WeakReference rendererRef;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            EmptyHolder holder = (EmptyHolder) msg.obj;
            SurfaceRenderer renderer = (SurfaceRenderer) rendererRef.get();
            if (renderer != null) {
                throw null;
            }
        }
    }
}
