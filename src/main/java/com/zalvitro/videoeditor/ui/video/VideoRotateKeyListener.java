package com.zalvitro.videoeditor.ui.video;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.zalvitro.videoeditor.utils.Utils;

/**
 * On the progress dialog, Back must be pressed twice within one second to cancel processing.
 */
class VideoRotateKeyListener implements DialogInterface.OnKeyListener {
    public final VideoRotateAct activity;

    public VideoRotateKeyListener(VideoRotateAct videoRotateAct) {
        this.activity = videoRotateAct;
    }

    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Key code 4 is KEYCODE_BACK and action 1 is ACTION_UP. Only releasing Back while
        // processing counts; any other key is left to the dialog.
        if (keyCode != 4 || event.getAction() != 1 || !this.activity.processing) {
            return false;
        }
        long currentTimeMillis = System.currentTimeMillis();
        // Presses at 0 ms and 800 ms cancel, but 0 ms and 1200 ms only re-arm the timer and show
        // the hint again.
        if (currentTimeMillis - this.activity.lastBackPressTime > 1000) {
            this.activity.lastBackPressTime = currentTimeMillis;
            Utils.showToast("再返回一次取消处理视频", false);
        } else {
            this.activity.processing = false;
            this.activity.editor.a();
            this.activity.setPlayState(true);
            this.activity.progressDialog.dismiss();
        }
        // Back is consumed either way, so it never closes the dialog by itself.
        return true;
    }
}
