/*
 * Lets the user pick a crop region over a looping video preview, re-encode just that region to a
 * new MP4 with FFmpegKit, and then save the result to the gallery or share it. onCreate checks the
 * path and the video's basic info, then starts the preview. The ratio picker sets areaType, and
 * updateRectView replaces the single draggable box to match it. startCrop hides the box, turns its
 * window position into video pixels through collectCropRects and starts an asynchronous encode
 * whose callbacks finish the work. The isProcessing, isSaving and isCropping flags are shared with
 * the listener classes to block repeated actions, and onDestroy deletes the temporary output.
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
import android.widget.FrameLayout;

import androidx.core.content.FileProvider;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.zalvitro.videoeditor.App;
import com.zalvitro.videoeditor.R;
import com.zalvitro.videoeditor.databinding.ActVideoAreaCutBinding;
import com.zalvitro.videoeditor.databinding.RectViewCutBinding;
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
import unnamed.DialogDismissListener;
import unnamed.LoopPlaybackListener;
import unnamed.PlaybackErrorListener;
import unnamed.VideoAreaCutCallbacks;
import unnamed.VideoAreaCutRunnable;

/**
 * 视频指定区域裁剪
 */
@SuppressLint("ClickableViewAccessibility")
public class VideoAreaCutAct extends BaseBindingActivity<ActVideoAreaCutBinding> {
    public static final int DEFAULT_CODE;
    /* 输入视频地址 */
    public String videoPath;
    /* 输出视频文件 */
    public File outputFile;
    /* 预览框集合 */
    public RectViewCutBinding currentRectBinding;
    /**
     * Holds the crop-box bindings that startCrop hides and collectCropRects measures;
     * updateRectView clears it and adds only the new box, so after any call it holds exactly one
     * entry.
     */
    public final ArrayList<RectViewCutBinding> rectBindings = new ArrayList<>();
    /* 视频信息 */
    public int[] videoInfo;

    /**
     * Largest box size in view pixels; area type 1 uses it as is, and the other types fit their
     * ratio inside it.
     */
    public int maxWidth, maxHeight;

    /* 裁剪区域 */
    public int areaType = 1;
    /* 预览框缩放比例 */
    public float scale;
    /* 触摸边界 */
    public final int touchMargin = ViewUtils.dpToPx(App.context, 15.0F);
    /* 预览框所在位置 */
    public final Rect previewRect = new Rect();
    /* 预览框实际边界 */
    public final Rect videoRect = new Rect();
    /* 加载对话框 */
    public ProgressDialog progressDialog;
    /* 本地定义设置文件 */
    public SharedPreferencesSettings settings;
    /* 正在处理中 */
    public boolean isProcessing;
    /* 正在保存 */
    public boolean isSaving;
    /**
     * While true (a cancelled crop still ending), startCrop does nothing.
     */
    public boolean isCropping;
    public long unusedTime;
    public boolean playFailed;
    public boolean started;

    static {
        DEFAULT_CODE = 0;
    }

    /**
     * Each failed check below calls finish() and returns at once, so no later step runs for a
     * rejected input.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoPath = IntentUtils.getStringExtra2(this, "videoPath");
        if (videoPath == null) {
            finish();
            return;
        }
        // The activity is registered only after the path check, so one that finishes at once for a
        // missing path is never added.
        App.instance.addActivity(this);
        settings = new SharedPreferencesSettings(this);
        setLightStatusBar(true);
        // If the result panel is open, the title back button closes the panel first. Otherwise it
        // leaves the page. "完成" goes through the login, VIP and free-use gate.
        setTitleWithAction("视频裁剪", new VideoAreaCutClickListener(this, 0), "完成", new VideoAreaCutClickListener(this, 1));
        // 处理返回键
        getOnBackPressedDispatcher().addCallback(new VideoAreaCutBackPressedCallback(this));
        String fileName;
        try {
            // Works as a validity check: for a name with no dot, lastIndexOf gives -1 and
            // substring(0, -1) throws, so a file named "clip" ends the activity with a toast,
            // while "/a/b/clip.MP4" passes with extension "mp4".
            String[] pathParts = videoPath.split("/");
            fileName = pathParts[pathParts.length - 1];

            int lastDotIndex = fileName.lastIndexOf('.');
            String extension = fileName.substring(lastDotIndex + 1);
            String nameWithoutExtension = fileName.substring(0, lastDotIndex);

            extension = extension.toLowerCase();
        } catch (Exception e) {
            Utils.showToast("无法获取文件名！", true);
            finish();
            return;
        }
        // Kept in the shared progressDialog field, which onDestroy dismisses if it is still open.
        progressDialog = Utils.createProgressDialog(this, "加载视频中，请稍后...", false, null);
        // 获取视频信息
        try {
            // A null result skips both checks and goes on to the preview.
            videoInfo = VideoUtils.extractVideoInfo(videoPath);
            if (videoInfo != null) {
                // Element 0 must equal 1, or the file is treated as having no video.
                if (videoInfo[0] != 1) {
                    Utils.showToast("该文件不包含视频！", true);
                    finish();
                    return;
                }
                // Either element below 100 rejects the file, so a 1920x80 video is refused even
                // though one side is large.
                if (videoInfo[1] < 100 || videoInfo[2] < 100) {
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
        // 初始化预览
        binding.videoView.setVideoPath(videoPath);
        // These three listeners drive preview playback, and onPause and onResume pause and resume
        // the same view.
        binding.videoView.setOnPreparedListener(new VideoPreparedListener(this, 0));
        binding.videoView.setOnCompletionListener(new LoopPlaybackListener(this, 0));
        binding.videoView.setOnErrorListener(new PlaybackErrorListener(this, 0));

        // 绑定 分享 和 保存 的点击事件 (behind the VIP gate)
        binding.llShare.setOnClickListener(new VideoAreaCutClickListener(this, 2));
        binding.llSave.setOnClickListener(new VideoAreaCutClickListener(this, 3));
        // Each ratio button maps to an areaType from 1 to 6; an unknown id keeps the previous type
        // but the box is still rebuilt.
        binding.rgAreaType.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb7_9) {
                areaType = 1;
            } else if (checkedId == R.id.rbPerson3_4) {
                areaType = 2;
            } else if (checkedId == R.id.rbPerson9_16) {
                areaType = 3;
            } else if (checkedId == R.id.rbRevertPerson9_16) {
                areaType = 4;
            } else if (checkedId == R.id.rbRevertPerson3_4) {
                areaType = 5;
            } else if (checkedId == R.id.rb16_9) {
                areaType = 6;
            }
            updateRectView();
        });
    }
    /* 修改选框 */
    public final void updateRectView() {
        // Requires maxWidth, maxHeight, videoRect, previewRect and touchMargin to describe the
        // laid-out preview. Only one box exists at a time: the old view is removed from the frame
        // and the list cleared before a new binding is inflated and its touch listeners are
        // attached again.
        if (currentRectBinding != null) {
            binding.frame.removeView(currentRectBinding.getRoot());
            rectBindings.clear();
        }
        // Inflated with attachToRoot false so its layout params come from the frame and can be
        // cast to FrameLayout.LayoutParams.
        currentRectBinding = RectViewCutBinding.inflate(getLayoutInflater(), binding.frame, false);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) currentRectBinding.getRoot().getLayoutParams();
        if (areaType == 1) {
            layoutParams.width = maxWidth;
            layoutParams.height = maxHeight;
            currentRectBinding.getRoot().setLayoutParams(layoutParams);
            // The two bounds given to clamp are equal, because videoRect.right - videoRect.width()
            // is videoRect.left, so the full-size box is pinned at videoRect.left - touchMargin
            // and videoRect.top - previewRect.top.
            currentRectBinding.getRoot().setX(Utils.clamp(videoRect.left, videoRect.left - touchMargin, videoRect.right - touchMargin - videoRect.width()));
            currentRectBinding.getRoot().setY(Utils.clamp(videoRect.top, videoRect.top - previewRect.top, videoRect.bottom - previewRect.top - videoRect.height()));
        } else if (areaType == 2) {
            // Type 2 is a square whose side is the smaller of maxWidth and maxHeight: 800x450
            // gives 450x450. videoRect.right - videoRect.width()/2 is the video's horizontal
            // centre, so the landscape case centres the square horizontally at the top, and the
            // other case spans the width and centres it vertically.
            if (maxWidth > maxHeight){
                layoutParams.width = maxHeight;
                layoutParams.height = maxHeight;
                currentRectBinding.getRoot().setLayoutParams(layoutParams);
                currentRectBinding.getRoot().setX(videoRect.right - touchMargin - videoRect.width()/2 - layoutParams.width/2);
                currentRectBinding.getRoot().setY((videoRect.top - previewRect.top));
            } else {
                layoutParams.width = maxWidth;
                layoutParams.height = maxWidth;
                currentRectBinding.getRoot().setLayoutParams(layoutParams);
                currentRectBinding.getRoot().setX(videoRect.left - touchMargin);
                currentRectBinding.getRoot().setY(videoRect.bottom - previewRect.top - videoRect.height()/2 - layoutParams.height/2);
            }
        } else if (areaType == 3) {
            // A 9:16 portrait box fitted to the tighter side: for 800x450, 800*16/9=1422 > 450, so
            // width=450*9/16=253 and height=450. In each type, the else branch runs only when the
            // derived side fits, so the box never exceeds maxWidth x maxHeight.
            if (maxWidth*16/9 > maxHeight){
                layoutParams.width = maxHeight*9/16;
                layoutParams.height = maxHeight;
                currentRectBinding.getRoot().setLayoutParams(layoutParams);
                currentRectBinding.getRoot().setX(videoRect.right - touchMargin - videoRect.width()/2 - layoutParams.width/2);
                currentRectBinding.getRoot().setY((videoRect.top - previewRect.top));
            } else {
                layoutParams.width = maxWidth;
                layoutParams.height = maxWidth*16/9;
                currentRectBinding.getRoot().setLayoutParams(layoutParams);
                currentRectBinding.getRoot().setX(videoRect.left - touchMargin);
                currentRectBinding.getRoot().setY(videoRect.bottom - previewRect.top - videoRect.height()/2 - layoutParams.height/2);
            }
        } else if (areaType == 4) {
            // A 16:9 box: for 800x400, 800*9/16=450 > 400, so it becomes 711x400; for 800x450, 450
            // is not greater than 450, so it keeps 800x450.
            if (maxWidth*9/16 > maxHeight){
                layoutParams.width = maxHeight*16/9;
                layoutParams.height = maxHeight;
                currentRectBinding.getRoot().setLayoutParams(layoutParams);
                currentRectBinding.getRoot().setX(videoRect.right - touchMargin - videoRect.width()/2 - layoutParams.width/2);
                currentRectBinding.getRoot().setY((videoRect.top - previewRect.top));
            } else {
                layoutParams.width = maxWidth;
                layoutParams.height = maxWidth*9/16;
                currentRectBinding.getRoot().setLayoutParams(layoutParams);
                currentRectBinding.getRoot().setX(videoRect.left - touchMargin);
                currentRectBinding.getRoot().setY(videoRect.bottom - previewRect.top - videoRect.height()/2 - layoutParams.height/2);
            }
        } else if (areaType == 5) {
            // A 3:4 portrait box: for 450x800, 450*4/3=600 is not greater than 800, so the else
            // branch gives 450x600, centred vertically.
            if (maxWidth*4/3 > maxHeight){
                layoutParams.width = maxHeight*3/4;
                layoutParams.height = maxHeight;
                currentRectBinding.getRoot().setLayoutParams(layoutParams);
                currentRectBinding.getRoot().setX(videoRect.right - touchMargin - videoRect.width()/2 - layoutParams.width/2);
                currentRectBinding.getRoot().setY((videoRect.top - previewRect.top));
            } else {
                layoutParams.width = maxWidth;
                layoutParams.height = maxWidth*4/3;
                currentRectBinding.getRoot().setLayoutParams(layoutParams);
                currentRectBinding.getRoot().setX(videoRect.left - touchMargin);
                currentRectBinding.getRoot().setY(videoRect.bottom - previewRect.top - videoRect.height()/2 - layoutParams.height/2);
            }
        } else if (areaType == 6) {
            // A 4:3 box: for 800x450, 800*3/4=600 > 450, so it becomes 600x450, centred
            // horizontally at the top.
            if (maxWidth*3/4 > maxHeight){
                layoutParams.width = maxHeight*4/3;
                layoutParams.height = maxHeight;
                currentRectBinding.getRoot().setLayoutParams(layoutParams);
                currentRectBinding.getRoot().setX(videoRect.right - touchMargin - videoRect.width()/2 - layoutParams.width/2);
                currentRectBinding.getRoot().setY((videoRect.top - previewRect.top));
            } else {
                layoutParams.width = maxWidth;
                layoutParams.height = maxWidth*3/4;
                currentRectBinding.getRoot().setLayoutParams(layoutParams);
                currentRectBinding.getRoot().setX(videoRect.left - touchMargin);
                currentRectBinding.getRoot().setY(videoRect.bottom - previewRect.top - videoRect.height()/2 - layoutParams.height/2);
            }
        }
        /* 一个大区域拖动 */
        currentRectBinding.getRoot().setOnTouchListener(new VideoAreaCutRectDragTouchListener(this));
        /* 左上角 */
        FrameLayout topStartRoot = currentRectBinding.getRoot();currentRectBinding.ivTopS.setOnTouchListener(new VideoAreaCutRectCornerTouchListener(this, topStartRoot, 1));
        /* 右上角 */
        FrameLayout topEndRoot = currentRectBinding.getRoot();currentRectBinding.ivTopE.setOnTouchListener(new VideoAreaCutRectCornerTouchListener(this, topEndRoot, 2));
        /* 左下角 */
        FrameLayout bottomStartRoot = currentRectBinding.getRoot();currentRectBinding.ivBotS.setOnTouchListener(new VideoAreaCutRectCornerTouchListener(this, bottomStartRoot, 3));
        /* 右下角 */
        FrameLayout bottomEndRoot = currentRectBinding.getRoot();currentRectBinding.ivBotE.setOnTouchListener(new VideoAreaCutRectCornerTouchListener(this, bottomEndRoot, 4));
        // 将动态创建的切图框添加到布局
        rectBindings.add(currentRectBinding);
        // Added only after its size, position and touch listeners are set.
        binding.frame.addView(currentRectBinding.getRoot());
    }
    /* 创建输出文件 */
    public final File createOutputFile() {
        // getExternalCacheDir returns null when shared storage is unavailable, so a path under the
        // app's external data folder is built by hand instead.
        File outputDir = getExternalCacheDir();
        if (outputDir == null) {
            // 如果外部存储不可用，使用应用私有目录
            outputDir = new File(Environment.getExternalStorageDirectory().getPath() + "/Android/data/" + getPackageName() + "/cache");
        }
        // A failed mkdirs is ignored here; the encoder then fails to write and reports through its
        // callbacks.
        try {
            if (!outputDir.exists()) {
                outputDir.mkdirs();
            }
        } catch (Exception ignored) {

        }

        // 生成唯一文件名
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        // The millisecond timestamp keeps each crop's name distinct, but only the newest file is
        // kept in outputFile for onDestroy to delete.
        String outputPath = "VID_Cut_" + timeStamp + ".mp4";

        return new File(outputDir, outputPath);
    }
    /**
     * Maps each box from window pixels to video pixels by subtracting videoRect's origin and
     * dividing by scale, which must be non-zero. Example: videoRect.left=40, box at window x 140,
     * width 300, scale 0.5 gives left (100/0.5)=200 and right (400/0.5)=800. The int cast
     * truncates, and a box left of or above the video gives negative values.
     */
    public final ArrayList<Rect> collectCropRects() {
        ArrayList<Rect> cropRects = new ArrayList<>();
        for (RectViewCutBinding rectBinding : rectBindings) {
            int[] container = new int[2];
            // startCrop sets the boxes to GONE just before this call, but it runs in the same
            // pass, so the positions and sizes read here still come from the last layout.
            rectBinding.getRoot().getLocationInWindow(container);

            // 获取矩形在窗口中的坐标
            int rectX = container[0];
            int rectY = container[1];
            int rectWidth = rectBinding.getRoot().getWidth();
            int rectHeight = rectBinding.getRoot().getHeight();

            // 计算矩形在窗口中的绝对坐标
            int absoluteLeft = rectX;
            int absoluteTop = rectY;
            int absoluteRight = rectX + rectWidth;
            int absoluteBottom = rectY + rectHeight;

            // 计算在预览板上的相对坐标
            int relativeLeft = absoluteLeft - videoRect.left;
            int relativeTop = absoluteTop - videoRect.top;
            int relativeRight = absoluteRight - videoRect.left;
            int relativeBottom = absoluteBottom - videoRect.top;

            // 缩放到实际视频分辨率
            int cropLeft = (int) (relativeLeft / scale);
            int cropTop = (int) (relativeTop / scale);
            int cropRight = (int) (relativeRight / scale);
            int cropBottom = (int) (relativeBottom / scale);

            Rect rect = new Rect(cropLeft, cropTop, cropRight, cropBottom);
            rect.toString();
            cropRects.add(rect);

        }
        return cropRects;
    }
    /* 视频裁剪 */
    public final void startCrop(){
        // 防止多次点击
        if (isProcessing || ViewUtils.isVisible(binding.llAction) || isCropping) {
            return;
        }
        // Set before any work, so a second tap while the encode runs returns at the guard, and
        // onResume leaves playback paused.
        isProcessing = true;
        try {
            for (RectViewCutBinding rectBinding : rectBindings) {
                // The boxes and the ratio picker are hidden for the duration of the crop.
                // VideoAreaCutActionPanelHideListener makes them visible again.
                rectBinding.getRoot().setVisibility(View.GONE);
            }
            binding.rgAreaType.setVisibility(View.GONE);

            // 获取所有裁剪区域
            ArrayList<Rect> cropRects = collectCropRects();
            // With no box there is nothing hidden to show again except the ratio picker, so this
            // path restores it and clears the flag itself.
            if (cropRects.isEmpty()){
                Utils.showToast("请点击视频添加选择框", false);
                binding.rgAreaType.setVisibility(View.VISIBLE);
                isProcessing = false;
                return;
            }
            // 显示加载框
            binding.videoView.pause();
            progressDialog = Utils.createProgressDialog(this, "处理视频中，请稍后...", true, new DialogDismissListener(this, 0));
            progressDialog.setOnKeyListener(new BackKeyListener(this, 0));
            // 创建输出文件
            try {
                outputFile = createOutputFile();
                // Only the first box is encoded. The crop filter takes width:height:x:y in video
                // pixels, so a 600x450 box at (100,0) gives crop=600:450:100:0; the audio is
                // copied and the video re-encoded, and -y overwrites an existing file.
                Rect rect = cropRects.get(0);
                // 构建命令参数，输入路径作为单独的参数传递，不会被拆成多个参数
                String[] command = new String[]{
                        "-i", videoPath,
                        "-c:v", "libx264",
                        "-crf", "24",
                        "-preset", "fast",
                        "-threads", "3",
                        "-r", "40",
                        "-b:v", "4M",
                        "-maxrate", "4M",
                        "-bufsize", "5M",
                        "-c:a", "copy",
                        "-vf", "crop=" + rect.width() + ":" + rect.height() + ":" + rect.left + ":" + rect.top,
                        "-y", outputFile.getAbsolutePath()
                };
                // 执行命令
                FFmpegKit.executeWithArgumentsAsync(command, new VideoAreaCutCallbacks(this), new VideoAreaCutCallbacks(this), new VideoAreaCutCallbacks(this));
            } catch (Exception e) {
                // This handler covers failures after the processing dialog exists; the restore
                // work is posted to the UI thread with selector 0.
                Utils.showToast("视频处理失败！", true);
                runOnUiThread(new VideoAreaCutRunnable(this, 0));
            }
        } catch (Exception e) {
            // Covers failures before the inner block, such as while hiding views or measuring
            // boxes, and posts selector 1 instead.
            Utils.showToast("视频处理失败！", true);
            runOnUiThread(new VideoAreaCutRunnable(this, 1));
        }
    }
    /* 保存视频到图库 */
    public final void saveVideo() {
        // Blocks a second save while the flag is set.
        if (isSaving) return;
        isSaving = true;
        progressDialog = Utils.createProgressDialog(this, "保存视频中，请稍后...", false, new DialogDismissListener(this, 1));
        // Requires outputFile from a finished crop.
        String outputPath = outputFile.getAbsolutePath();
        // 保存到图库
        boolean saved = SaveUtils.saveVideo(this, outputPath);
        progressDialog.dismiss();
        // On failure the activity stays open and the output file is kept for another try.
        if (!saved) {
            Utils.showToast("保存失败", true);
            return;
        }
        // 退出
        SaveUtils.showSavedDialog(this, () -> finish());
    }
    // 分享视频
    public final boolean shareVideo(File videoFile) {
        try {
            // 创建Uri
            Uri videoUri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", videoFile);

            // 创建分享意图
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, videoUri);
            shareIntent.setType("video/*");
            // Lets the chosen app read the content URI without storage permission.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // 显示分享选择器
            startActivity(Intent.createChooser(shareIntent, "分享视频"));
            // true means only that the chooser opened, not that anything was shared.
            return true;
        } catch (Exception e) {
            return false;
        }
    }
    /* 出入动画 */
    public final void toggleActionPanel() {
        // Hiding slides the panel down by its own height; showing slides it back to 0.
        // VideoAreaCutActionPanelHideListener and VideoAreaCutActionPanelShowListener switch the
        // preview source at the matching point of each animation.
        if (ViewUtils.isVisible(binding.llAction)) {
            // Moving down by its own height hides the panel below its resting place, and
            // translationY 0 brings it back; isVisible picks the direction.
            binding.llAction.animate().translationY(binding.llAction.getHeight()).setDuration(300).setInterpolator(new DecelerateInterpolator()).setListener(new VideoAreaCutActionPanelHideListener(this)).start();
        } else {
            binding.llAction.animate()
                    .translationY(0)
                    .setDuration(300)
                    .setInterpolator(new DecelerateInterpolator())
                    .setListener(new VideoAreaCutActionPanelShowListener(this)).start();
        }
    }

    @Override
    public final void onDestroy() {
        // 删除临时文件
        try {
            // Deleting the output here means it can be saved or shared only while the activity
            // lives.
            if (outputFile != null && outputFile.exists()) {
                outputFile.delete();
            }
            // Dismissing an open dialog before destruction avoids leaking its window; errors are
            // swallowed so super.onDestroy always runs.
            if (progressDialog != null) progressDialog.dismiss();
        } catch (Exception ignored) {

        }
        super.onDestroy();
    }
    @Override
    public final void onPause() {
        super.onPause();
        binding.videoView.pause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // While an encode is running, playback stays paused after returning to the activity.
        if (!isProcessing)
            binding.videoView.resume();
    }
}
