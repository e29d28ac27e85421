package com.zalvitro.videoeditor.ui.video;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.zalvitro.videoeditor.databinding.RectViewCutBinding;
import com.zalvitro.videoeditor.utils.ViewUtils;

/**
 * Runs once the result panel has finished sliding out. It restores the source video, the selection
 * box and the ratio picker so the user can crop again.
 */
class VideoAreaCutActionPanelHideListener extends AnimatorListenerAdapter {
    public final VideoAreaCutAct activity;

    public VideoAreaCutActionPanelHideListener(VideoAreaCutAct activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ViewUtils.hide(activity.binding.llAction);
        activity.binding.videoView.setVideoPath(activity.videoPath);
        for (RectViewCutBinding rectBinding : activity.rectBindings) {
            rectBinding.getRoot().setVisibility(View.VISIBLE);
        }
        activity.binding.rgAreaType.setVisibility(View.VISIBLE);
        ViewUtils.show(activity.binding.tvEnd);
    }
}
