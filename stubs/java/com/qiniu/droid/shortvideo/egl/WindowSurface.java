// Part of the plain Qiniu short-video SDK stand-in: an EGL window surface; no GL here, so it only
// keeps its core.
package com.qiniu.droid.shortvideo.egl;

import android.opengl.EGLSurface;
import android.view.Surface;

public class WindowSurface {
    public final EglCore eglCore;
    /** No EGL surface is made here: null. */
    public EGLSurface eglSurface;

    public WindowSurface(EglCore eglCore, Surface surface, boolean releaseSurface) {
        this.eglCore = eglCore;
    }

    public void makeCurrent() {
    }

    public void release() {
    }
}
