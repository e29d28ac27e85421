package com.zalvitro.videoeditor.ui.video;

import androidx.activity.OnBackPressedCallback;

import com.zalvitro.videoeditor.utils.ViewUtils;

/**
 * Enabled from construction. The first back press closes the result panel if it is shown;
 * otherwise back leaves the page.
 */
class VideoAreaCutBackPressedCallback extends OnBackPressedCallback {
    public final VideoAreaCutAct activity;

    public VideoAreaCutBackPressedCallback(VideoAreaCutAct activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        // 如果底部按钮区域显示，先隐藏它
        if (ViewUtils.isVisible(activity.binding.llAction)) {
            activity.toggleActionPanel();
        } else {
            // 否则直接结束页面
            activity.finish();
        }
    }
}
