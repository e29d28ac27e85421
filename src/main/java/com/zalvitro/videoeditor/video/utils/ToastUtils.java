package com.zalvitro.videoeditor.video.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtils {
    public static final int durationShort = Toast.LENGTH_SHORT;

    static {
        new Handler(Looper.getMainLooper());
    }

}
