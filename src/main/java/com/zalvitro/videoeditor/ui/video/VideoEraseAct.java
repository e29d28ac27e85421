/*
 * Screen for erasing rectangular regions from a video: it validates the input path and resolution,
 * plays the file in a VideoView and lets the user place selection rectangles over it.
 * startProcessing maps those rectangles to video-pixel coordinates with collectRects and runs
 * FFmpeg asynchronously into a timestamped file in the cache directory, and toggleActionPanel
 * switches between the source and that result. saveVideo and shareVideo then export outputFile.
 * The public fields are state shared with the listener, callback and runnable classes built with
 * this activity, and the isProcessing, isCancelled and isSaving flags stop processing or saving
 * from starting twice.
 */
package com.zalvitro.videoeditor.ui.video;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.FileProvider;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.zalvitro.videoeditor.App;
import com.zalvitro.videoeditor.databinding.ActVideoEraseBinding;
import com.zalvitro.videoeditor.databinding.RectViewBinding;
import com.zalvitro.videoeditor.ui.base.BaseBindingActivity;
import com.zalvitro.videoeditor.utils.IntentUtils;
import com.zalvitro.videoeditor.utils.SaveUtils;
import com.zalvitro.videoeditor.utils.SharedPreferencesSettings;
import com.zalvitro.videoeditor.utils.Utils;
import com.zalvitro.videoeditor.utils.VideoUtils;
import com.zalvitro.videoeditor.utils.ViewUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import unnamed.BackKeyListener;
import unnamed.LoopPlaybackListener;
import unnamed.PlaybackErrorListener;
import unnamed.VideoEraseDismissListener;
import unnamed.VideoEraseFfmpegCallback;
import unnamed.VideoEraseTaskRunnable;

/**
 * Silences the lint warning about touch listeners that never call performClick.
 */
@SuppressLint("ClickableViewAccessibility")
public class VideoEraseAct extends BaseBindingActivity<ActVideoEraseBinding> {

    /**
     * Serves both as the substring start in onCreate and as the selector 0 passed to the shared
     * listener classes.
     */
    public static final int DEFAULT_INDEX = 0;

    /**
     * One binding per on-screen selection rectangle, in creation order. collectRects reads every
     * entry, and VideoEraseActionPanelHideListener makes them all visible again.
     */
    public final ArrayList<RectViewBinding> rectViews = new ArrayList<>();
    public String videoPath;
    public int[] videoInfo;
    /**
     * 进度提示框
     */
    public ProgressDialog progressDialog;
    public File outputFile;

    /**
     * Converted from dp once at construction, so these are device pixels; at density 2.0 the video
     * minimums become 180 by 100.
     */
    public final int verticalMargin = ViewUtils.dpToPx(App.context, 7.0F);
    public final int horizontalMargin = ViewUtils.dpToPx(App.context, 15.0F);
    public final int minVideoWidth = ViewUtils.dpToPx(App.context, 90.0F);
    public final int minVideoHeight = ViewUtils.dpToPx(App.context, 50.0F);
    public final Rect frameRect = new Rect();
    public final Rect videoRect = new Rect();

    /**
     * Public so the helper listener classes can read and change them; startProcessing checks
     * isProcessing and isCancelled, and saveVideo checks isSaving.
     */
    public boolean isLoaded, isProcessing, isCancelled, isSaving, isPaused;

    public long lastTime;
    /**
     * Screen pixels per video pixel, because collectRects divides on-screen offsets by it to get
     * video coordinates.
     */
    public float scale;
    public SharedPreferencesSettings settings;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 获取需要处理的视频的路径
        videoPath = IntentUtils.getStringExtra2(this, "videoPath");
        // Without a path there is nothing to edit, so the screen closes before any view or
        // listener is set up.
        if (videoPath == null) {
            finish();
            return;
        }

        App.instance.addActivity(this);
        settings = new SharedPreferencesSettings(this);
        setLightStatusBar(true);
        // 设置标题
        setTitleWithAction("视频水印擦除", new VideoEraseClickListener(this, DEFAULT_INDEX), "完成", new VideoEraseClickListener(this, 1));

        // 控制返回键
        getOnBackPressedDispatcher().addCallback(new VideoEraseBackPressedCallback(this));

        String fileName = "";
        String fileExtension = "";
        try {
            // 获取 文件名 和 扩展名
            int dot;
            String[] parts = videoPath.split("/");
            String pre = parts[parts.length - 1];
            // For "/sdcard/clip.MP4" the dot is at 4, giving extension "mp4" and name "clip"; a
            // name with no dot makes substring(0, -1) throw, which lands in the catch and closes
            // the screen.
            dot = pre.lastIndexOf('.');
            fileExtension = pre.substring(dot + 1);
            fileName = pre.substring(DEFAULT_INDEX, dot);

            // 设置扩展名为小写
            fileExtension = fileExtension.toLowerCase();
        } catch (Exception e) {
            Utils.showToast("无法获取文件名！", true);
            finish();
            return;
        }

        // 显示加载提示框
        progressDialog = Utils.createProgressDialog(this, "加载视频中，请稍后...", false, null);
        // 获取视频的信息，如是否包含视频、分辨率等
        try {
            videoInfo = VideoUtils.extractVideoInfo(videoPath);
            // A null result skips all checks; otherwise index 0 must be 1 to count as containing
            // video, and indices 1 and 2 are compared as width and height.
            if (videoInfo != null) {
                if (videoInfo[0] != 1) {
                    Utils.showToast("该文件不包含视频！", true);
                    finish();
                    return;
                } else if (videoInfo[1] < minVideoWidth || videoInfo[2] < minVideoHeight) {
                    Utils.showToast("视频分辨率太小了，请选择大一些的视频", true);
                    finish();
                    return;
                }
            }
        } catch (Exception e) {
            Utils.showToast("无法获取视频信息！", true);
            finish();
            return;
        }

        // 绑定Video加载事件
        binding.videoView.setVideoPath(videoPath);
        binding.videoView.setOnPreparedListener(new VideoPreparedListener(this, 1));
        binding.videoView.setOnCompletionListener(new LoopPlaybackListener(this, 2));
        binding.videoView.setOnErrorListener(new PlaybackErrorListener(this, 1));

        // 绑定 分享 和 保存 的点击事件
        binding.llShare.setOnClickListener(new VideoEraseClickListener(this, 2));
        binding.llSave.setOnClickListener(new VideoEraseClickListener(this, 3));
    }

    @Override
    public void onDestroy() {
        try {
            // Removes the processed copy in the cache so it does not outlive the screen.
            if (outputFile != null && outputFile.exists()) {
                // 删除输出文件
                outputFile.delete();
            }
            // 关闭进度提示框
            if (progressDialog != null) {
                // Dismissing here avoids a window leaked by a dialog still showing when the
                // activity is destroyed.
                progressDialog.dismiss();
            }
        } catch (Exception ignored) {

        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // 暂停视频
        binding.videoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 如果不是正在处理视频，则继续播放视频
        if (!isProcessing) {
            // Playback stays paused during processing, so the video does not restart behind the
            // progress dialog.
            binding.videoView.resume();
        }
    }

    public File createOutputFile() {
        File file = getExternalCacheDir();
        // getExternalCacheDir returns null when shared storage is unavailable, so the app-specific
        // cache path is built by hand.
        if (file == null) {
            file = new File(Environment.getExternalStorageDirectory().getPath() + "/Android/data/" + getPackageName() + "/cache");
        }

        try {
            if (!file.exists()) {
                // A failure to create the directory is ignored here and only shows up later when
                // FFmpeg writes the file.
                file.mkdirs();
            }
        } catch (Exception ignored) {
        }

        // The name is stamped down to milliseconds, so each run gets a separate file unless two
        // calls fall in the same millisecond.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        return new File(file, "VID_Erase_" + dateFormat.format(new Date()) + ".mp4");
    }

    /**
     * 计算并收集位置
     */
    public ArrayList<Rect> collectRects() {
        ArrayList<Rect> list = new ArrayList<>();
        for (RectViewBinding rectBinding : rectViews) {
            int[] location = new int[2];
            rectBinding.flRect.getLocationInWindow(location);
            // With the rectangle at window (300,500), size 200x100, videoRect at (100,400) and
            // scale 0.5, the result is (400,200,800,400); the int casts truncate toward zero.
            int left = location[0], top = location[1];
            int right = left + rectBinding.flRect.getWidth();
            int bottom = top + rectBinding.flRect.getHeight();
            // 按缩放比例换算为视频中的实际坐标
            Rect rect = new Rect(
                    (int) ((left - videoRect.left) / scale),
                    (int) ((top - videoRect.top) / scale),
                    (int) ((right - videoRect.left) / scale),
                    (int) ((bottom - videoRect.top) / scale)
            );
            rect.toString();
            list.add(rect);
        }
        return list;
    }

    public void startProcessing() {
        // Also refuses while the action panel is showing, because the result is already on screen
        // then.
        if (isProcessing || ViewUtils.isVisible(binding.llAction) || isCancelled) {
            return;
        }
        isProcessing = true;

        try {
            // 隐藏选择框
            for (RectViewBinding rectBinding : rectViews) {
                // Hiding the rectangles keeps them from covering the video while the output is
                // produced.
                rectBinding.getRoot().setVisibility(View.GONE);
            }

            // 获取位置
            ArrayList<Rect> list = collectRects();
            if (list.isEmpty()) {
                Utils.showToast("请点击视频添加选择框", false);
                // Clearing the flag lets the user add a rectangle and press the button again.
                isProcessing = false;
                return;
            }

            binding.videoView.pause();

            // 初始化并显示进度提示框
            progressDialog = Utils.createProgressDialog(this, "处理视频中，请稍后...", true, new VideoEraseDismissListener(this, 1));
            progressDialog.setOnKeyListener(new BackKeyListener(this, 1));

            try {
                // 创建输出文件
                outputFile = createOutputFile();
                // 构造命令
                final String[] cmd = new String[]{
                        "-i", videoPath,
                        "-c:v", "libx264",
                        "-filter_complex", VideoUtils.buildOverlayFilter(list),
                        "-crf", "23",
                        "-preset", "fast",
                        "-threads", "3",
                        "-r", "40",
                        "-b:v", "4M",
                        "-maxrate", "4M",
                        "-bufsize", "5M",
                        "-c:a", "copy",
                        "-y", outputFile.getAbsolutePath()
                };
                // 异步处理视频
                FFmpegKit.executeWithArgumentsAsync(cmd, new VideoEraseFfmpegCallback(this), new VideoEraseFfmpegCallback(this), new VideoEraseFfmpegCallback(this));
            } catch (Exception e) {
                Utils.showToast("视频处理失败！", true);
                // The failure path is posted to the UI thread with selector 2; the outer catch
                // uses 3.
                runOnUiThread(new VideoEraseTaskRunnable(this, 2));
            }
        } catch (Exception e) {
            runOnUiThread(new VideoEraseTaskRunnable(this, 3));
        }
    }

    /**
     * 视频保存
     */
    public void saveVideo() {
        // A second tap while saving is ignored.
        if (isSaving) {
            return;
        }
        isSaving = true;

        // 保存视频提示
        progressDialog = Utils.createProgressDialog(this, "保存视频中，请稍后...", false, new VideoEraseDismissListener(this, DEFAULT_INDEX));

        // 保存文件
        boolean saved = SaveUtils.saveVideo(this, outputFile.getAbsolutePath());

        // 关闭提示
        progressDialog.dismiss();
        if (!saved) {
            Utils.showToast("保存失败", true);
            return;
        }

        // 显示保存成功提示，并返回
        SaveUtils.showSavedDialog(VideoEraseAct.this, new VideoEraseSavedFinishRunnable(this));
    }

    public boolean shareVideo(File file) {
        try {
            // 获取文件 URI
            Uri fileUri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", file);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, fileUri);
            intent.setType("video/*");
            // Lets the receiving app read the content URI without holding storage permission.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(intent, "分享视频"));
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Hides llAction by sliding it down by its own height, after which
     * VideoEraseActionPanelHideListener restores the source video and rectangles. Otherwise slides
     * it up to 0, and VideoEraseActionPanelShowListener plays outputFile.
     */
    public void toggleActionPanel() {
        // 设置面板滑动的动画效果
        if (ViewUtils.isVisible(binding.llAction)) {
            // 滑出并隐藏面板
            binding.llAction.animate().translationY(binding.llAction.getHeight()).setDuration(300).setInterpolator(new DecelerateInterpolator()).setListener(new VideoEraseActionPanelHideListener(this)).start();
        } else {
            // Resets the panel to its laid-out position, showing it; the hide branch moves it down
            // by its full height.
            binding.llAction.animate().translationY(0).setDuration(300).setInterpolator(new DecelerateInterpolator()).setListener(new VideoEraseActionPanelShowListener(this)).start();
        }
    }
}
