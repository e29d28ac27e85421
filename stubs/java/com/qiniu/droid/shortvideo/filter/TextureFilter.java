// Part of the plain Qiniu short-video SDK stand-in: a texture-to-texture GL filter; no GL here, so
// nothing is drawn and render hands the texture on.
package com.qiniu.droid.shortvideo.filter;

import com.qiniu.pili.droid.shortvideo.PLDisplayMode;

public class TextureFilter {
    /** The texture drawn into; none here (0). */
    public int outputTexture;

    public void init() {
    }

    public void setSize(int width, int height) {
    }

    public void setRotation(int degrees) {
    }

    public void setSourceSize(int width, int height, PLDisplayMode mode) {
    }

    public int render(float[] transformMatrix, int textureId) {
        return textureId;
    }

    public void drawToTexture(int textureId, float[] transformMatrix, int outputTextureId, int rotation) {
    }

    public void release() {
    }
}
