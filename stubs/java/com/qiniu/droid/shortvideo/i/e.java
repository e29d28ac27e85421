// Part of the plain Qiniu short-video SDK stand-in: a renderer of the filter video player
// (obfuscated name); no GL here, so e (set up), t (output size) and m() (release) do nothing.
package com.qiniu.droid.shortvideo.i;

public class e {
    /** Copied from the player; what they are is not known from the callers. */
    public Object a;
    public Object b;

    public void e(int width, int height, Object r) {
    }

    public void t(int width, int height) {
    }

    public void m() {
    }
}
