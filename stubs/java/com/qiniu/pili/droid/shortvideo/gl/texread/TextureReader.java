// Part of the plain Qiniu short-video SDK stand-in: reads a texture's pixels; no GL here, so a read
// gives a blank RGBA frame of the reader's size.
package com.qiniu.pili.droid.shortvideo.gl.texread;

import java.nio.ByteBuffer;

public class TextureReader {
    public boolean usePbo = true;
    private final int width;
    private final int height;

    public TextureReader(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public ByteBuffer read(int textureId) {
        return ByteBuffer.allocateDirect(width * height * 4);
    }

    public void release() {
    }
}
