// Stand-in for the Qiniu short-video SDK: a log tag; logging does nothing here.
package com.qiniu.droid.shortvideo.util;

public class h {
    public static final h p = new h();

    public void a(String tag) {
    }
}
