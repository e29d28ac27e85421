/*
 * Starts playback and performs first-time layout setup when a MediaPlayer finishes preparing, with
 * the mode code choosing which activity type the stored BaseBindingActivity is cast to. In modes 0
 * and 1, a per-page boolean (started or isLoaded) is set on the first prepare. That first prepare
 * alone computes a fit scale from the video view size and queues two runnables on the frame and
 * video view; later prepares only restart playback. Mode 1 also installs the rectangle touch
 * listener and dismisses the progress dialog at that point. Every other mode only starts playback
 * while VideoMD5Act.started is false.
 */
package com.zalvitro.videoeditor.ui.video;

import android.media.MediaPlayer;

import com.zalvitro.videoeditor.databinding.ActVideoAreaCutBinding;
import com.zalvitro.videoeditor.databinding.ActVideoEraseBinding;
import com.zalvitro.videoeditor.ui.base.BaseBindingActivity;

import unnamed.VideoAreaCutRunnable;
import unnamed.VideoEraseTaskRunnable;

/**
 * 视频播放器的准备完成监听器
 * 当视频准备完成时执行相应的UI初始化和操作
 *
 * 该监听器根据不同的处理模式执行不同的操作：
 *   0-视频区域裁剪：开始播放，首次准备时计算缩放比例并刷新画面
 *   1-视频橡皮擦：开始播放，首次准备时计算缩放比例、刷新画面、设置触摸监听并关闭对话框
 *   其他-视频MD5修改：开始播放
 */
public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    /** 处理模式，对应不同页面的处理逻辑 */
    public final int mode;
    /** 当前活动实例 */
    public final BaseBindingActivity activity;

    /**
     * 构造函数
     * @param activity 当前活动实例
     * @param mode 处理模式，对应不同页面的处理逻辑
     */
    public VideoPreparedListener(BaseBindingActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * 视频准备完成回调方法
     * @param mp 已准备好的MediaPlayer实例
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        switch (mode) {
            case 0:
                VideoAreaCutAct videoAreaCutAct = (VideoAreaCutAct) activity;
                // Playback resumes on every prepare unless playFailed is set.
                if (!videoAreaCutAct.playFailed) {
                    mp.start();
                }
                // started is set before the setup runs, so any later prepare of the same page
                // skips the scale calculation and reposting.
                if (!videoAreaCutAct.started) {
                    videoAreaCutAct.started = true;
                    // 视频信息缺失时使用默认缩放比例
                    if (videoAreaCutAct.videoInfo != null) {
                        // The scale is the smaller of the width and height ratios, so the whole
                        // frame fits the view. For example, a 1080x1920 view and videoInfo values
                        // 1920 and 1080 give min(0.5625, 1.78) = 0.5625. The float cast keeps the
                        // division from truncating.
                        videoAreaCutAct.scale = Math.min((float) videoAreaCutAct.binding.videoView.getWidth() / videoAreaCutAct.videoInfo[1], (float) videoAreaCutAct.binding.videoView.getHeight() / videoAreaCutAct.videoInfo[2]);
                    } else {
                        videoAreaCutAct.scale = 0.5f;
                    }
                    // Both runnables are posted rather than run inline, so they execute later on
                    // the views' message queue.
                    videoAreaCutAct.binding.frame.post(new VideoAreaCutRunnable(videoAreaCutAct, 2));
                    videoAreaCutAct.binding.videoView.post(new VideoAreaCutRunnable(videoAreaCutAct, 3));
                }
                break;
            case 1:
                VideoEraseAct videoEraseAct = (VideoEraseAct) activity;
                // The video plays on each prepare unless the page is paused.
                if (!videoEraseAct.isPaused) {
                    mp.start();
                }
                // isLoaded guards one-time setup in the same way started does for the crop page.
                if (!videoEraseAct.isLoaded) {
                    videoEraseAct.isLoaded = true;
                    // 视频信息缺失时使用默认缩放比例
                    if (videoEraseAct.videoInfo != null) {
                        videoEraseAct.scale = Math.min((float) videoEraseAct.binding.videoView.getWidth() / videoEraseAct.videoInfo[1], (float) videoEraseAct.binding.videoView.getHeight() / videoEraseAct.videoInfo[2]);
                    } else {
                        videoEraseAct.scale = 0.5f;
                    }
                    videoEraseAct.binding.frame.post(new VideoEraseTaskRunnable(videoEraseAct, 0));
                    videoEraseAct.binding.videoView.post(new VideoEraseTaskRunnable(videoEraseAct, 1));
                    // The touch listener is attached only after scale is set, so touches on the
                    // video view are handled only once the scale has its value.
                    videoEraseAct.binding.videoView.setOnTouchListener(new VideoEraseAddRectTouchListener(videoEraseAct));
                    // The progress dialog stays up until this first prepare, covering the whole
                    // load.
                    videoEraseAct.progressDialog.dismiss();
                }
                break;
            default:
                VideoMD5Act videoMD5Act = (VideoMD5Act) activity;
                // In this mode playback starts only while started is false, and no other setup
                // happens.
                if (!videoMD5Act.started) {
                    mp.start();
                }
                break;
        }
    }
}
