package com.zalvitro.videoeditor.ui.video;

import androidx.activity.OnBackPressedCallback;

/**
 * Enabled from construction, so back always goes to resetSelection, which either clears the picks
 * or finishes.
 */
class VideoTogetherBackPressedCallback extends OnBackPressedCallback {
    public final VideoTogetherAct activity;

    public VideoTogetherBackPressedCallback(VideoTogetherAct videoTogetherAct) {
        super(true);
        this.activity = videoTogetherAct;
    }

    @Override
    public final void handleOnBackPressed() {
        activity.resetSelection();
    }
}
