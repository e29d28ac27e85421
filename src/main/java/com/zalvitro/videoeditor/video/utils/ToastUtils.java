/*
 * Loading the class creates a Handler bound to the main thread's Looper.
 */
package com.zalvitro.videoeditor.video.utils;

import android.os.Handler;
import android.os.Looper;

public class ToastUtils {
    static {
        new Handler(Looper.getMainLooper());
    }

}
