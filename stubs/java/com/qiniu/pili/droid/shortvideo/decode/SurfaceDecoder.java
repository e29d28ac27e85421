// Part of the plain Qiniu short-video SDK stand-in: a decoder that renders to a Surface; nothing is
// decoded here, it only keeps the surface.
package com.qiniu.pili.droid.shortvideo.decode;

import android.view.Surface;

public class SurfaceDecoder extends BaseDecoder {
    public Surface surface;
}
