package com.zalvitro.videoeditor.ui.video;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.net.Uri;
import android.view.View;

import com.zalvitro.videoeditor.utils.ViewUtils;

/**
 * As the result panel starts to slide in, the preview switches to the cropped output. outputFile
 * must already be set.
 */
class VideoAreaCutActionPanelShowListener extends AnimatorListenerAdapter {
    public final VideoAreaCutAct activity;

    public VideoAreaCutActionPanelShowListener(VideoAreaCutAct activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (activity.binding.tvEnd.getVisibility() != View.INVISIBLE) {
            activity.binding.tvEnd.setVisibility(View.INVISIBLE);
        }
        ViewUtils.show(activity.binding.llAction);
        activity.binding.videoView.setVideoURI(Uri.fromFile(activity.outputFile));
    }
}
