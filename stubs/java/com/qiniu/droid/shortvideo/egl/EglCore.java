// Part of the plain Qiniu short-video SDK stand-in: an EGL context; no GL here, so nothing is
// created, swapped or released.
package com.qiniu.droid.shortvideo.egl;

import android.opengl.EGLSurface;

public class EglCore {
    /** The EGL calls; the core makes them itself here. */
    public final EglCore egl = this;

    public EglCore(int flags, Object sharedContext) {
    }

    public void setPresentationTime(long nanos, EGLSurface surface) {
    }

    public void swapBuffers(EGLSurface surface) {
    }

    public void release() {
    }
}
