package com.zalvitro.videoeditor.ui.view;

import android.content.Context;

/**
 * Status bar height, for screens that draw under it.
 */
public class StatusBarUtil {

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
