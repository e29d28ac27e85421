// Stand-in for the Qiniu short-video SDK: one gif sticker laid over the video when saving.
package com.qiniu.pili.droid.shortvideo;

public class PLGifWatermarkSetting {
    /** Gif file path. */
    public String b;
    /** Left and top edge, as fractions of the frame's width and height. */
    public float c;
    public float d;
    /** Width and height, as fractions of the frame's width and height. */
    public float e;
    public float f;
    /** Rotation in degrees, clockwise. */
    public int g;
    /** Alpha, 0-255. */
    public int h = 255;
    /** Start and length of the time it shows, in ms. */
    public long i;
    public long j;
}
