// Part of the plain Qiniu short-video SDK stand-in: the editor's two-video effect (obfuscated
// name); no GL here, so u (set up for an output size) and m() (release) do nothing.
package com.qiniu.droid.shortvideo.i;

import android.graphics.SurfaceTexture;

public class c {
    public int a;
    public int b;
    /** The textures its release callbacks free; none made here. */
    public SurfaceTexture I;
    public SurfaceTexture C;

    public c(Object f, Object g) {
    }

    public void u(int width, int height) {
    }

    public void m() {
    }
}
