// Stand-in for the Qiniu short-video SDK: an image watermark setting (no member is read by the app).
package com.qiniu.pili.droid.shortvideo;

public class PLWatermarkSetting {
}
