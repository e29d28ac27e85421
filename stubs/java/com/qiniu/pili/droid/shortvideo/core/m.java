// Stand-in for the Qiniu short-video SDK: SDK start-up; nothing to start here.
package com.qiniu.pili.droid.shortvideo.core;

import android.content.Context;

public class m {
    private static final m INSTANCE = new m();

    public static m e() {
        return INSTANCE;
    }

    public void f(Context context) {
    }
}
