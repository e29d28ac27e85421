/*
 * Finishes a successful video operation by handing the output path to the next page, with the type
 * code choosing how target is cast. Type 0 passes the trimmed clip to VideoEditAct as the string
 * extra MP4_PATH. Types 1 to 7 and any value above 8 pass it to VideoPreviewAct as a serializable
 * File under "file". Each of those cases dismisses the progress dialog, starts the next page, then
 * finishes the current one. Type 8 instead hands the path to VideoTogetherAct.puzzleVideos and
 * leaves the page and its dialog as they are.
 */
package com.zalvitro.videoeditor.ui.video;

import com.zalvitro.videoeditor.utils.IntentUtils;

import java.io.File;

/**
 * 视频处理完成后的任务：关闭进度框并打开结果页面
 */
public final class VideoResultRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final String path;

    /**
     * 构造函数
     * @param target 目标页面或回调
     * @param path 处理后的视频路径
     * @param type 页面类型
     */
    public VideoResultRunnable(Object target, String path, int type) {
        this.type = type;
        this.target = target;
        this.path = path;
    }

    @Override
    public void run() {
        switch (type) {
            case 0:
                // The cut page is reached through its SaveListener's outer field, not by casting
                // target directly.
                VideoCutAct videoCutAct = ((VideoCutAct.SaveListener) target).outer;
                // The dialog is dismissed before finish so it does not outlive the activity's
                // window.
                videoCutAct.progressDialog.dismiss();
                // The trim result goes on to the editor as a plain path string rather than to the
                // preview page, so editing continues on it.
                IntentUtils.startActivityWithString(videoCutAct, VideoEditAct.class, "MP4_PATH", path);
                videoCutAct.finish();
                break;
            case 1:
                VideoEditAct videoEditAct = (VideoEditAct) target;
                videoEditAct.progressDialog.dismiss();
                // Preview receives a File built from path; if path is null, the File constructor
                // throws NullPointerException.
                IntentUtils.startActivityWithSerializable(videoEditAct, VideoPreviewAct.class, "file", new File(path));
                videoEditAct.finish();
                break;
            case 2:
                VideoFilterAct videoFilterAct = (VideoFilterAct) target;
                videoFilterAct.progressDialog.dismiss();
                IntentUtils.startActivityWithSerializable(videoFilterAct, VideoPreviewAct.class, "file", new File(path));
                videoFilterAct.finish();
                break;
            case 3:
                VideoGraffitiAct videoGraffitiAct = (VideoGraffitiAct) target;
                videoGraffitiAct.progressDialog.dismiss();
                IntentUtils.startActivityWithSerializable(videoGraffitiAct, VideoPreviewAct.class, "file", new File(path));
                videoGraffitiAct.finish();
                break;
            case 4:
                VideoRotateAct videoRotateAct = (VideoRotateAct) target;
                videoRotateAct.progressDialog.dismiss();
                IntentUtils.startActivityWithSerializable(videoRotateAct, VideoPreviewAct.class, "file", new File(path));
                videoRotateAct.finish();
                break;
            case 5:
                VideoSpeedAct videoSpeedAct = (VideoSpeedAct) target;
                videoSpeedAct.progressDialog.dismiss();
                IntentUtils.startActivityWithSerializable(videoSpeedAct, VideoPreviewAct.class, "file", new File(path));
                videoSpeedAct.finish();
                break;
            case 6:
                VideoStickerAct videoStickerAct = (VideoStickerAct) target;
                videoStickerAct.progressDialog.dismiss();
                IntentUtils.startActivityWithSerializable(videoStickerAct, VideoPreviewAct.class, "file", new File(path));
                videoStickerAct.finish();
                break;
            case 7:
                VideoTextAct videoTextAct = (VideoTextAct) target;
                videoTextAct.progressDialog.dismiss();
                IntentUtils.startActivityWithSerializable(videoTextAct, VideoPreviewAct.class, "file", new File(path));
                videoTextAct.finish();
                break;
            case 8:
                VideoTogetherAct videoTogetherAct = (VideoTogetherAct) target;
                // Here the result is combined with the first stored path, paths[0], and nothing is
                // dismissed or finished, so the page stays open for puzzleVideos to continue.
                videoTogetherAct.puzzleVideos(videoTogetherAct.paths[0], path);
                break;
            // Every type above 8 is treated as the watermark page.
            default:
                VideoWatermarkAct videoWatermarkAct = (VideoWatermarkAct) target;
                videoWatermarkAct.progressDialog.dismiss();
                IntentUtils.startActivityWithSerializable(videoWatermarkAct, VideoPreviewAct.class, "file", new File(path));
                videoWatermarkAct.finish();
                break;
        }
    }
}
