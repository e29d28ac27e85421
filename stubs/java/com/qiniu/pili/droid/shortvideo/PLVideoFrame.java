// Stand-in for the Qiniu short-video SDK: one decoded video frame.
package com.qiniu.pili.droid.shortvideo;

public class PLVideoFrame {
    /** Pixels, row by row, 4 bytes each, in the order Bitmap.copyPixelsFromBuffer reads for ARGB_8888. */
    public byte[] a;
    public PixelFormat b = PixelFormat.ARGB_8888;
    /** Width and height in pixels. */
    public int c;
    public int d;

    public enum PixelFormat {
        ARGB_8888,
        RGB_565
    }
}
