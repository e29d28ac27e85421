// Stand-in for the Qiniu short-video SDK: quality reports; nothing is reported here.
package com.qiniu.pili.droid.shortvideo.core;

import android.content.Context;

import org.json.JSONObject;

public class QosManager {
    private static final QosManager INSTANCE = new QosManager();

    public enum KeyPoint {
        trim_init,
        trim_video
    }

    /** Data types of a report. */
    public enum b {
        config
    }

    public static QosManager f() {
        return INSTANCE;
    }

    public static void a(Context context) {
    }

    public void b(Context context) {
    }

    public void c(KeyPoint point) {
    }

    public void d(JSONObject operation) {
    }
}
