// Stand-in for the Qiniu short-video SDK: log tags; logging does nothing here.
package com.qiniu.droid.shortvideo.m;

public class h {
    public static final h d = new h();
    public static final h j = new h();
    public static final h k = new h();
    public static final h l = new h();
    public static final h p = new h();

    public void a(String tag) {
    }
}
