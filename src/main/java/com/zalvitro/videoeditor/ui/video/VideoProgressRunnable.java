/*
 * Updates a page's progress dialog from a save listener's fractional progress, with the type code
 * naming which page the listener belongs to. Type 0 unwraps the VideoCutAct through its
 * SaveListener's outer field. The other codes expect target to be the activity itself, which
 * therefore implements PLVideoSaveListener. These type numbers differ from those used by the
 * failure and result runnables; for example, VideoFilterAct is 1 here but 3 and 2 there.
 */
package com.zalvitro.videoeditor.ui.video;

import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;

public final class VideoProgressRunnable implements Runnable {
    public final float progress;
    public final int type;
    public final PLVideoSaveListener target;

    /**
     * 构造函数
     * @param target 保存监听器
     * @param progress 处理进度，0到1之间
     * @param type 页面类型
     */
    public VideoProgressRunnable(PLVideoSaveListener target, float progress, int type) {
        this.type = type;
        this.target = target;
        this.progress = progress;
    }

    @Override
    public void run() {
        switch (type) {
            case 0:
                VideoCutAct videoCutAct = ((VideoCutAct.SaveListener) target).outer;
                // Progress is scaled to a percentage and truncated by the int cast, so 0.456 shows
                // as 45 and 1.0 as 100.
                videoCutAct.progressDialog.setProgress((int) (progress * 100));
                break;
            case 1:
                VideoFilterAct videoFilterAct = (VideoFilterAct) target;
                videoFilterAct.progressDialog.setProgress((int) (progress * 100));
                break;
            case 2:
                VideoGraffitiAct videoGraffitiAct = (VideoGraffitiAct) target;
                videoGraffitiAct.progressDialog.setProgress((int) (progress * 100));
                break;
            case 3:
                VideoRotateAct videoRotateAct = (VideoRotateAct) target;
                videoRotateAct.progressDialog.setProgress((int) (progress * 100));
                break;
            case 4:
                VideoSpeedAct videoSpeedAct = (VideoSpeedAct) target;
                videoSpeedAct.progressDialog.setProgress((int) (progress * 100));
                break;
            case 5:
                VideoTextAct videoTextAct = (VideoTextAct) target;
                videoTextAct.progressDialog.setProgress((int) (progress * 100));
                break;
            // Every type from 6 upward is treated as the watermark page.
            default:
                VideoWatermarkAct videoWatermarkAct = (VideoWatermarkAct) target;
                videoWatermarkAct.progressDialog.setProgress((int) (progress * 100));
                break;
        }
    }
}
