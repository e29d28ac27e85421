// Part of the plain Qiniu short-video SDK stand-in: one gif watermark of the editor's processor
// (obfuscated name); no GL here, so n() (set up) and m() (release) do nothing.
package com.qiniu.droid.shortvideo.i;

import com.qiniu.pili.droid.shortvideo.PLGifWatermarkSetting;

public class b {
    /** Output width and height. */
    public int x;
    public int y;

    public b(PLGifWatermarkSetting setting) {
    }

    public void n() {
    }

    public void m() {
    }
}
