package com.zalvitro.videoeditor.ui.video;

import androidx.activity.OnBackPressedCallback;

/**
 * Registered in onCreate and built enabled, so system back goes to handleBack from the start
 * instead of finishing directly.
 */
class VideoPuzzleBackPressedCallback extends OnBackPressedCallback {

    public final VideoPuzzleAct activity;

    public VideoPuzzleBackPressedCallback(VideoPuzzleAct act) {
        super(true);
        activity = act;
    }

    @Override
    public final void handleOnBackPressed() {
        activity.handleBack();
    }
}
