// Part of the plain Qiniu short-video SDK stand-in: the filter for planar YUV frames; no GL here,
// as TextureFilter; it only holds the planes it is given.
package com.qiniu.droid.shortvideo.filter;

import java.nio.ByteBuffer;

public class YuvTextureFilter extends TextureFilter {
    public ByteBuffer yBuffer;
    public ByteBuffer uBuffer;
    public ByteBuffer vBuffer;
}
