package com.zalvitro.videoeditor.ui.video;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.zalvitro.videoeditor.databinding.RectViewBinding;
import com.zalvitro.videoeditor.utils.ViewUtils;

class VideoEraseActionPanelHideListener extends AnimatorListenerAdapter {

    public final VideoEraseAct activity;

    public VideoEraseActionPanelHideListener(VideoEraseAct activity) {
        this.activity = activity;
    }

    /**
     * Runs after the slide-out: reloads the source video in place of the result and shows the
     * rectangles and end button again, so another pass can be made.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        // 滑动结束后，隐藏面板
        ViewUtils.hide(activity.binding.llAction);
        // 视频恢复原文件
        activity.binding.videoView.setVideoPath(activity.videoPath);
        // 恢复选择框
        for (RectViewBinding rectBinding : activity.rectViews) {
            rectBinding.getRoot().setVisibility(View.VISIBLE);
        }
        ViewUtils.show(activity.binding.tvEnd);
    }
}
