// Stand-in for the Qiniu short-video SDK: camera options (only the constants the app names).
package com.qiniu.pili.droid.shortvideo;

public class PLCameraSetting {

    public enum CAMERA_PREVIEW_SIZE_RATIO {
        RATIO_4_3
    }

    public enum CAMERA_PREVIEW_SIZE_LEVEL {
        PREVIEW_SIZE_LEVEL_120P
    }
}
