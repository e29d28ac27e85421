/*
 * Hosts a rotation screen that previews one video with the short-video editor and listens for its
 * save results. onCreate reads the source path from the MP4_PATH extra and builds the edit setting
 * with a new destination file in the cache directory. It then stores this activity inside the
 * editor and hands the editor the setting. Playback follows the lifecycle: onResume and onPause
 * both go through setPlayState, which keeps videoEditorStatus, the playing flag and the play icon
 * in step. Save progress, success and failure reach the UI thread as small runnables that carry
 * fixed integer tags.
 */
package com.zalvitro.videoeditor.ui.video;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import com.qiniu.pili.droid.shortvideo.PLShortVideoEditor;
import com.qiniu.pili.droid.shortvideo.PLVideoEditSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;
import com.zalvitro.videoeditor.App;
import com.zalvitro.videoeditor.databinding.ActVideoRotateBinding;
import com.zalvitro.videoeditor.ui.base.BaseBindingActivity;
import com.zalvitro.videoeditor.utils.SharedPreferencesSettings;
import com.zalvitro.videoeditor.video.view.CustomProgressDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Implements PLVideoSaveListener itself, so the editor's save callbacks arrive at the four on...
 * methods at the bottom.
 */
public class VideoRotateAct extends BaseBindingActivity<ActVideoRotateBinding> implements PLVideoSaveListener {

    public SharedPreferencesSettings settings;
    public PLShortVideoEditor editor;
    /**
     * Mirrors the last argument passed to setPlayState, and reads true before that method has ever
     * run.
     */
    public boolean playing = true;
    public int state = 0;
    public CustomProgressDialog progressDialog;

    public boolean processing;
    public long lastBackPressTime;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.instance.addActivity(this);
        settings = new SharedPreferencesSettings(this);
        // One listener class serves every control on this screen, told apart by the integers 0 to
        // 3: 0 and 1 go to the title bar, and 2 and 3 go to the views wired at the end of
        // onCreate.
        setTitleWithAction("视频旋转", new VideoRotateClickListener(this, 0), "完成", new VideoRotateClickListener(this, 1));
        String mp4Path = getIntent().getStringExtra("MP4_PATH");
        editor = new PLShortVideoEditor(binding.preview);
        progressDialog = new CustomProgressDialog(this);
        progressDialog.setOnKeyListener(new VideoRotateKeyListener(this));

        PLVideoEditSetting setting = new PLVideoEditSetting();
        setting.b();
        // SourceFile 为原始视频文件
        setting.c(mp4Path);
        // getExternalCacheDir returns null when shared storage is unavailable, so a path under
        // Android/data is built by hand instead; the output name is VID_ plus a 17-digit timestamp
        // down to the millisecond.
        File videoCache = getExternalCacheDir();
        if (videoCache == null) {
            videoCache = new File(Environment.getExternalStorageDirectory().getPath() + "/Android/data/" + getPackageName() + "/cache");
        }
        // A failure to create the folder is ignored, and the destination path is set below
        // regardless.
        try {
            if (!videoCache.exists()) {
                videoCache.mkdirs();
            }
        }catch (Exception ignored) {
        }
        // DestFile 为目标视频文件
        setting.a(new File(videoCache, "VID_" + new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date()) + ".mp4").getAbsolutePath());

        // 初始化编辑对象
        editor.a.h_2 = this;
        // Runs only after the source path, the destination path and the listener field are all in
        // place.
        editor.h(setting);

        binding.rotateBtn.setOnClickListener(new VideoRotateClickListener(this, 2));
        binding.rootRotate.setOnClickListener(new VideoRotateClickListener(this, 3));
    }

    /**
     * With play true, the previous status picks the editor call: null (never started) takes the
     * first branch, and PAUSED takes the second. PLAYING makes no editor call but still resets the
     * status and hides the icon. With play false, the pause call is made whatever the status.
     */
    public final void setPlayState(boolean play) {
        if (play) {
            if (videoEditorStatus == null) {
                // 开始播放
                editor.j();
            } else if (videoEditorStatus == VideoEditAct.PLShortVideoEditorStatus.PAUSED) {
                // 继续播放
                editor.e();
            }
            videoEditorStatus = VideoEditAct.PLShortVideoEditorStatus.PLAYING;
            binding.ivPlay.setVisibility(View.GONE);
        } else {
            // 暂停播放
            editor.c();
            videoEditorStatus = VideoEditAct.PLShortVideoEditorStatus.PAUSED;
            binding.ivPlay.setVisibility(View.VISIBLE);
        }
        playing = play;
    }

    /**
     * Starts null, which setPlayState reads as not yet started; only setPlayState sets it to
     * PLAYING or PAUSED.
     */
    public VideoEditAct.PLShortVideoEditorStatus videoEditorStatus;

    @Override
    public final void onDestroy() {
        super.onDestroy();
        editor.k();
    }

    @Override
    public final void onPause() {
        super.onPause();
        setPlayState(false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // On the first resume the status is still null, so playback starts; after an onPause it
        // continues from PAUSED instead.
        setPlayState(true);
    }

    @Override
    public final void onProgressUpdate(float v) {
        // runOnUiThread runs the task at once when already on the UI thread and posts it
        // otherwise; the trailing integer is a tag handed to the runnable with the progress value.
        runOnUiThread(new VideoProgressRunnable(this, v, 3));
    }

    @Override
    public final void onSaveVideoSuccess(String mp4Path) {
        // 保存视频文件成功
        runOnUiThread(new VideoResultRunnable(this, mp4Path, 4));
    }

    @Override
    public final void onSaveVideoFailed(int i) {
        // 保存视频文件失败
        runOnUiThread(new VideoProcessFailRunnable(5, this));
    }

    @Override
    public final void onSaveVideoCanceled() {
        // 保存视频文件取消
    }

}
