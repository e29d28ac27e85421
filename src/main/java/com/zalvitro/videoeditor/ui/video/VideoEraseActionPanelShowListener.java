package com.zalvitro.videoeditor.ui.video;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.net.Uri;
import android.view.View;

import com.zalvitro.videoeditor.utils.ViewUtils;

class VideoEraseActionPanelShowListener extends AnimatorListenerAdapter {

    public final VideoEraseAct activity;

    public VideoEraseActionPanelShowListener(VideoEraseAct activity) {
        this.activity = activity;
    }

    /**
     * Runs at the start of the slide-in, so the processed file loads while the panel animates.
     * outputFile must be set before this runs.
     */
    @Override
    public void onAnimationStart(Animator animation) {
        // 隐藏结束按钮
        View tvEnd = activity.binding.tvEnd;
        // INVISIBLE rather than GONE keeps the button's space in the layout.
        if (tvEnd.getVisibility() != View.INVISIBLE) {
            tvEnd.setVisibility(View.INVISIBLE);
        }
        // 显示操作面板
        ViewUtils.show(activity.binding.llAction);
        // 播放处理后的文件
        activity.binding.videoView.setVideoURI(Uri.fromFile(activity.outputFile));
    }
}
