// Stand-in for the Qiniu short-video SDK: licence and output-path checks; everything passes here.
package com.qiniu.pili.droid.shortvideo.core;

import android.content.Context;

public class h {

    public static void b(Context context) {
    }

    /** The output path to write to: the one asked for. */
    public static String a(Context context, String path) {
        return path;
    }
}
