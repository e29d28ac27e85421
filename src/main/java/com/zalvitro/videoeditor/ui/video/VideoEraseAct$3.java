package com.zalvitro.videoeditor.ui.video;

import androidx.activity.OnBackPressedCallback;

import com.zalvitro.videoeditor.utils.ViewUtils;

/**
 * Back first closes the result panel if it is showing; only otherwise does it leave the screen.
 */
class VideoEraseAct$3 extends OnBackPressedCallback {

    public final VideoEraseAct activity;

    public VideoEraseAct$3(VideoEraseAct activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        int r = VideoEraseAct.DEFAULT_INDEX;
        if (ViewUtils.isVisible(activity.binding.llAction)) {
            activity.toggleActionPanel();
        } else {
            activity.finish();
        }
    }
}
