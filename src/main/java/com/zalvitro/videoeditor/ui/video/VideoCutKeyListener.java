/*
 * Handles keys on the trimming progress dialog. A back-key release while trimming first shows a
 * toast asking for a second press. A second release within one second clears isTrimming, stops the
 * trimmer core and posts VideoProcessFailRunnable with flag 0 to the UI thread. Other keys, key
 * downs and presses while idle go to the dialog's default handling.
 */
package com.zalvitro.videoeditor.ui.video;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.qiniu.pili.droid.shortvideo.PLShortVideoTrimmer;
import com.zalvitro.videoeditor.utils.Utils;

class VideoCutKeyListener implements DialogInterface.OnKeyListener {
    final VideoCutAct activity;


    VideoCutKeyListener(VideoCutAct activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // Returning false leaves the event to the dialog.
        if (i != KeyEvent.KEYCODE_BACK || keyEvent.getAction() != KeyEvent.ACTION_UP || !this.activity.isTrimming) {
            return false;
        } else {
            long currentTimeMillis = System.currentTimeMillis();
            // For example, releases at 0 ms and 800 ms cancel the trim. A second release at 1500
            // ms only shows the toast again and restarts the one-second window.
            if (currentTimeMillis - this.activity.lastCancelTime > 1000) {
                this.activity.lastCancelTime = currentTimeMillis;
                Utils.showToast("再返回一次取消处理视频", false);
                return true;
            } else {
                this.activity.isTrimming = false;
                PLShortVideoTrimmer trimmer = this.activity.trimmer;
                com.qiniu.pili.droid.shortvideo.core.l trimmerCore = trimmer.b;
                // trimmerCore is locked while the mode is checked: FAST mode only sets its d flag,
                // and other modes call h() on b when b is set.
                synchronized (trimmerCore) {
                    if (trimmerCore.c == PLShortVideoTrimmer.TRIM_MODE.FAST) {
                        trimmerCore.d = true;
                    } else if (trimmerCore.b != null) {
                        trimmerCore.b.h();
                    }
                }

                this.activity.runOnUiThread(new VideoProcessFailRunnable(0, this));
                return true;
            }
        }
    }
}
