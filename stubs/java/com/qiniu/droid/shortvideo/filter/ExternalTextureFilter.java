// Part of the plain Qiniu short-video SDK stand-in: the filter for an external (SurfaceTexture)
// texture; no GL here, as TextureFilter.
package com.qiniu.droid.shortvideo.filter;

public class ExternalTextureFilter extends TextureFilter {
}
