/*
 * Lets the user play two MP4 videos together inside one frame, stacked vertically or side by side.
 * On a fresh start onCreate shows the layout chooser; applyOrientation then arranges the two
 * VideoViews and wires the two choose prompts. Each prompt leads to the Matisse picker, and
 * onActivityResult stores the chosen path in videoPaths slot 0 or 1 before calling loadVideo with
 * the matching 1-based index, which checks the video and starts looped playback. handleBack steps
 * from the frame back to the chooser before leaving, and onDestroy deletes tempFile and dismisses
 * progressDialog.
 */
package com.zalvitro.videoeditor.ui.video;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.VideoView;

import com.zalvitro.videoeditor.App;
import com.zalvitro.videoeditor.databinding.ActVideoPuzzleBinding;
import com.zalvitro.videoeditor.ui.base.BaseBindingActivity;
import com.zalvitro.videoeditor.utils.UriUtils;
import com.zalvitro.videoeditor.utils.Utils;
import com.zalvitro.videoeditor.utils.VideoUtils;
import com.zalvitro.videoeditor.utils.ViewUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumSet;
import java.util.List;

import unnamed.LoopPlaybackListener;
import unnamed.PlaybackErrorListener;
import unnamed.VideoPreparedListener;
import unnamed.VideoPuzzleClickListener;
import unnamed.VideoPuzzleRunnable;

public class VideoPuzzleAct extends BaseBindingActivity<ActVideoPuzzleBinding> {

    /**
     * The request codes double as 1-based slot numbers: code 1 fills videoPaths[0], code 2 fills
     * videoPaths[1].
     */
    private static final int REQUEST_CODE_CHOOSE1 = 1, REQUEST_CODE_CHOOSE2 = 2;

    public final Rect frameRect = new Rect();
    public final Rect videoRect1 = new Rect(), videoRect2 = new Rect();
    public String outputPath;

    public String[] videoPaths;
    public ProgressDialog progressDialog;
    /**
     * Defaults to vertical stacking until applyOrientation stores the chosen value.
     */
    public int orientation = LinearLayout.VERTICAL;
    public boolean isPaused, isSaving, isProcessing;
    /**
     * videoInfo holds the latest extraction, where element 0 must equal 1 and elements 1 and 2 are
     * each checked against a 100 minimum; size1 and size2 keep the result for each slot.
     */
    public int[] videoInfo, size1, size2;
    public long duration;
    public File tempFile;

    public VideoPuzzleAct() {
        ViewUtils.dpToPx(App.context, 15.0F);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLightStatusBar(true);
        App.instance.addActivity(this);
        setTitleWithAction("视频同框", new VideoPuzzleClickListener(this, 0), "完成", new VideoPuzzleClickListener(this, 1));
        VideoPuzzleBackPressedCallback backCallback = new VideoPuzzleBackPressedCallback(this);
        getOnBackPressedDispatcher().addCallback(backCallback);
        // Only a path is reserved here: a timestamped name in the cache directory, and the file
        // itself is not created.
        outputPath = createTempFile().getAbsolutePath();
        // post queues the runnable on the frame's message queue, so it runs after the view is
        // attached rather than inside onCreate.
        binding.frame.post(new VideoPuzzleRunnable(this, 0));
        // A null array means nothing has been chosen yet, so two empty slots are created and the
        // layout chooser is shown with both layout buttons wired.
        if (videoPaths == null) {
            videoPaths = new String[2];
            ViewUtils.show(binding.llChoose);
            ViewUtils.hide(binding.frame);
            binding.llPuzzleTb.setOnClickListener(new VideoPuzzleClickListener(this, 2));
            binding.llPuzzleLr.setOnClickListener(new VideoPuzzleClickListener(this, 3));
        } else {
            ViewUtils.hide(binding.llChoose);
            ViewUtils.show(binding.frame);
        }
    }

    public final File createTempFile() {
        File externalCacheDir = getExternalCacheDir();
        // When the system reports no external cache directory, the conventional app-specific cache
        // path under external storage is built by hand.
        if (externalCacheDir == null)
            externalCacheDir = new File(Environment.getExternalStorageDirectory().getPath() + "/Android/data/" + getPackageName() + "/cache");
        try {
            // A failed mkdirs is ignored and the File is still returned, so the caller gets a path
            // whose directory may not exist.
            if (!externalCacheDir.exists()) {
                externalCacheDir.mkdirs();
            }
        } catch (Exception e) {
            // ignored
        }
        // The name is VID_PUZZLE_ followed by a 17-digit timestamp down to milliseconds, then
        // .mp4.
        return new File(externalCacheDir, "VID_PUZZLE_" + new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date()) + ".mp4");
    }

    public final void handleBack() {
        // A visible frame means a layout was already chosen, so back returns to the chooser
        // instead of closing the screen.
        if (ViewUtils.isVisible(binding.frame)) {
            ViewUtils.show(binding.llChoose);
            ViewUtils.hide(binding.frame);
        } else {
            finish();
        }
    }

    public final void openVideoPicker(int requestCode) {
        Matisse matisse = Matisse.a(this);
        // Restricts the picker to MP4 files only.
        EnumSet set = EnumSet.of(MimeType.MP4);
        SelectionCreator creator = new SelectionCreator(matisse, set);
        creator.b.c = true;
        creator.c();
        creator.b(1);
        // Any request code other than 1 is sent as 2, so results always map onto one of the two
        // slots.
        creator.a(requestCode == REQUEST_CODE_CHOOSE1 ? REQUEST_CODE_CHOOSE1 : REQUEST_CODE_CHOOSE2);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without data are ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            List<Uri> photos = data.getParcelableArrayListExtra("extra_result_selection");
            List<String> paths = new ArrayList<>();
            for (Uri p : photos) {
                // Entries whose path cannot be resolved are dropped, and only the first remaining
                // path is used.
                String path = UriUtils.getPath(this, p);
                if (!TextUtils.isEmpty(path)) paths.add(path);
            }
            if (paths.isEmpty()) return;
            if (requestCode == REQUEST_CODE_CHOOSE1) {
                videoPaths[0] = paths.get(0);
                loadVideo(1);
            } else if (requestCode == REQUEST_CODE_CHOOSE2) {
                videoPaths[1] = paths.get(0);
                loadVideo(2);
            }
        }
    }

    public final void loadVideo(int idx) {
        try {
            // idx is 1-based, so slot idx - 1 is read: idx 2 reads videoPaths[1].
            videoInfo = VideoUtils.extractVideoInfo(videoPaths[idx - 1]);
            // When extraction returns null, both checks are skipped and playback is still
            // attempted with a null size.
            if (videoInfo != null) {
                if (videoInfo[0] != 1) {
                    Utils.showToast("该文件不包含视频！", true);
                    return;
                }
                // For example, a 1080 by 720 video passes, while a 90 by 1920 one is rejected
                // because 90 is under 100.
                if (videoInfo[1] < 100 || videoInfo[2] < 100) {
                    Utils.showToast("视频分辨率太小了，请选择大一些的视频", true);
                    return;
                }
            }
        } catch (Exception e) {
            Utils.showToast("无法获取视频信息！", true);
            return;
        }
        if (idx == 1) size1 = videoInfo;
        else size2 = videoInfo;
        final VideoView videoView = idx == 1 ? binding.video1 : binding.video2;
        ViewUtils.show(videoView);
        videoView.setVideoPath(videoPaths[idx - 1]);
        videoView.setOnPreparedListener(new VideoPreparedListener(this, idx));
        videoView.setOnCompletionListener(new LoopPlaybackListener(this, 4));
        videoView.setOnErrorListener(new PlaybackErrorListener(this, 3));
        // Hiding the prompt marks the slot as filled; onResume resumes a VideoView only when its
        // prompt's visibility is GONE.
        ViewUtils.hide(idx == 1 ? binding.tvChoose1 : binding.tvChoose2);
    }

    public final void applyOrientation(int orientation) {
        this.orientation = orientation;
        ViewUtils.hide(binding.llChoose);
        // Any value other than VERTICAL is treated as horizontal.
        binding.llVideo.setOrientation(orientation == LinearLayout.VERTICAL ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        FrameLayout.LayoutParams lp1 = (FrameLayout.LayoutParams) binding.video1.getLayoutParams();
        // Vertical layout pins video1 to the bottom and video2 to the top; horizontal layout pins
        // video1 to the end and video2 to the start, each also centred on the other axis.
        lp1.gravity = Gravity.CENTER | (orientation == LinearLayout.VERTICAL ? Gravity.BOTTOM : Gravity.END);
        binding.video1.setLayoutParams(lp1);
        FrameLayout.LayoutParams lp2 = (FrameLayout.LayoutParams) binding.video2.getLayoutParams();
        lp2.gravity = Gravity.CENTER | (orientation == LinearLayout.VERTICAL ? Gravity.TOP : Gravity.START);
        binding.video2.setLayoutParams(lp2);
        // The choose prompts get their listeners only here, after a layout has been picked.
        binding.tvChoose1.setOnClickListener(new VideoPuzzleClickListener(this, 4));
        binding.tvChoose2.setOnClickListener(new VideoPuzzleClickListener(this, 5));
        ViewUtils.show(binding.frame);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // While isPaused is set, returning to the screen leaves both videos paused.
        if (!isPaused) {
            if (binding.tvChoose1.getVisibility() == View.GONE) binding.video1.resume();
            if (binding.tvChoose2.getVisibility() == View.GONE) binding.video2.resume();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        binding.video1.pause();
        binding.video2.pause();
    }

    @Override
    public final void onDestroy() {
        try {
            // Cleanup runs before super.onDestroy, and its exceptions are swallowed so the
            // superclass call is always reached.
            if (tempFile != null && tempFile.exists()) tempFile.delete();
            if (progressDialog != null) progressDialog.dismiss();
        } catch (Exception e) {
            // ignored
        }
        super.onDestroy();
    }
}
