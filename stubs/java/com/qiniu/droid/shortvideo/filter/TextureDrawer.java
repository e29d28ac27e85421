// Part of the plain Qiniu short-video SDK stand-in: draws a texture to the current surface; no GL
// here, so nothing is drawn.
package com.qiniu.droid.shortvideo.filter;

public class TextureDrawer {
    public int width;
    public int height;

    public void init() {
    }

    public void draw(int textureId) {
    }

    public void release() {
    }
}
