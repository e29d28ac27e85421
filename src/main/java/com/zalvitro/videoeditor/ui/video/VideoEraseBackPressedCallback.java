package com.zalvitro.videoeditor.ui.video;

import androidx.activity.OnBackPressedCallback;

import com.zalvitro.videoeditor.utils.ViewUtils;

/**
 * Back first closes the result panel if it is showing; only otherwise does it leave the screen.
 */
class VideoEraseBackPressedCallback extends OnBackPressedCallback {

    public final VideoEraseAct activity;

    public VideoEraseBackPressedCallback(VideoEraseAct activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        if (ViewUtils.isVisible(activity.binding.llAction)) {
            activity.toggleActionPanel();
        } else {
            activity.finish();
        }
    }
}
