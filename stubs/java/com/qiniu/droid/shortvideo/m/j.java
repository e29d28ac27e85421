// Stand-in for the Qiniu short-video SDK: media helpers.
package com.qiniu.droid.shortvideo.m;

public class j {

    /** Duration of the media file in ms, 0 when it cannot be read. */
    public static long g(String path) {
        return new i(path).durationMs();
    }
}
