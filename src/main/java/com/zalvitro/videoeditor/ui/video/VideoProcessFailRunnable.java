/*
 * Ends a video operation's progress display, with the type code choosing how target is cast and
 * whether a "处理失败" toast also appears. Types 0 and 1 reach their activity through a listener's
 * field (activity or outer); the other types cast target directly to a page class. Types 0, 2 and
 * 7 only dismiss the dialog, while 1, 3 to 6, 8 and every other value also show the toast. The
 * type and target must agree, or run throws ClassCastException.
 */
package com.zalvitro.videoeditor.ui.video;

import com.zalvitro.videoeditor.utils.Utils;

/**
 * 关闭视频处理进度框的任务，处理失败时同时提示用户
 */
public final class VideoProcessFailRunnable implements Runnable {

    public final int type;
    public final Object target;

    /**
     * 构造函数
     * @param type 页面类型
     * @param target 目标页面或回调
     */
    public VideoProcessFailRunnable(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void run() {
        switch (type) {
            // Type 0 expects a VideoCutKeyListener and dismisses its activity's dialog without a
            // toast.
            case 0:
                ((VideoCutKeyListener) target).activity.progressDialog.dismiss();
                break;
            // Type 1 expects the save listener of VideoCutAct and reaches the page through its
            // outer field.
            case 1:
                ((VideoCutAct.SaveListener) target).outer.progressDialog.dismiss();
                Utils.showToast("处理失败", false);
                break;
            case 2:
                ((VideoEditAct) target).progressDialog.dismiss();
                break;
            case 3:
                VideoFilterAct videoFilterAct = (VideoFilterAct) target;
                Utils.showToast("处理失败", false);
                videoFilterAct.progressDialog.dismiss();
                break;
            case 4:
                VideoGraffitiAct videoGraffitiAct = (VideoGraffitiAct) target;
                Utils.showToast("处理失败", false);
                videoGraffitiAct.progressDialog.dismiss();
                break;
            case 5:
                VideoRotateAct videoRotateAct = (VideoRotateAct) target;
                Utils.showToast("处理失败", false);
                videoRotateAct.progressDialog.dismiss();
                break;
            // Type 7 closes the sticker page's dialog without a toast.
            case 6:
                VideoSpeedAct videoSpeedAct = (VideoSpeedAct) target;
                Utils.showToast("处理失败", false);
                videoSpeedAct.progressDialog.dismiss();
                break;
            case 7:
                VideoStickerAct videoStickerAct = (VideoStickerAct) target;
                videoStickerAct.progressDialog.dismiss();
                break;
            case 8:
                VideoTextAct videoTextAct = (VideoTextAct) target;
                Utils.showToast("处理失败", false);
                videoTextAct.progressDialog.dismiss();
                break;
            // Any type above 8 is treated as the watermark page.
            default:
                VideoWatermarkAct videoWatermarkAct = (VideoWatermarkAct) target;
                Utils.showToast("处理失败", false);
                videoWatermarkAct.progressDialog.dismiss();
                break;
        }
    }

}
