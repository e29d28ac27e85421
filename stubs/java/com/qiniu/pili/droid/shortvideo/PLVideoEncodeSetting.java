// Stand-in for the Qiniu short-video SDK: encoder options (only the constants the app names).
package com.qiniu.pili.droid.shortvideo;

public class PLVideoEncodeSetting {

    public enum VIDEO_ENCODING_SIZE_LEVEL {
        VIDEO_ENCODING_SIZE_LEVEL_240P_1
    }
}
