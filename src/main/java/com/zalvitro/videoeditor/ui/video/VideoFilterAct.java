/*
 * Previews one video through a PLShortVideoEditor built on binding.preview and lets the user
 * switch filters while it plays. onCreate gives the editor a setting that holds the input path and
 * a fresh output path, and sets up the progress dialog so a double back press cancels processing.
 * onResume starts playback and builds the filter list once. setPlaying is the only place that
 * changes status, isPlaying and the play icon; the lifecycle methods, the filter choice and the
 * cancel all go through it. The editor's save callbacks land on this activity and are passed to
 * the UI thread as runnables that receive the activity.
 */
package com.zalvitro.videoeditor.ui.video;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.qiniu.pili.droid.shortvideo.PLShortVideoEditor;
import com.qiniu.pili.droid.shortvideo.PLVideoEditSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;
import com.zalvitro.videoeditor.App;
import com.zalvitro.videoeditor.R;
import com.zalvitro.videoeditor.databinding.ActVideoFilterBinding;
import com.zalvitro.videoeditor.ui.base.BaseBindingActivity;
import com.zalvitro.videoeditor.ui.user.act.VipPayAct;
import com.zalvitro.videoeditor.utils.SharedPreferencesSettings;
import com.zalvitro.videoeditor.utils.Utils;
import com.zalvitro.videoeditor.video.adapter.FilterItemAdapter;
import com.zalvitro.videoeditor.video.utils.ViewOperator;
import com.zalvitro.videoeditor.video.view.CustomProgressDialog;
import com.zalvitro.videoeditor.video.view.ListBottomView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

/**
 * Previews the video named by the "MP4_PATH" extra and applies the filter picked in a bottom list.
 * 完成 runs VideoFilterClickListener's login, VIP and free-use checks, then saves to a timestamped
 * output path under the cache directory; a user out of free uses gets a prompt that can open
 * VipPayAct.
 */
public class VideoFilterAct extends BaseBindingActivity<ActVideoFilterBinding> implements View.OnClickListener,
        PLVideoSaveListener {

    /**
     * Created in onCreate around binding.preview; playback, filter and cancel calls all go through
     * it, and onDestroy calls its k().
     */
    public PLShortVideoEditor editor;

    /**
     * Null until the first setPlaying(true); setPlaying uses null versus PAUSED to choose between
     * editor.j() and editor.e().
     */
    public VideoEditAct.PLShortVideoEditorStatus status;
    public ListBottomView filterView;
    public ViewOperator viewOperator;
    public CustomProgressDialog progressDialog;
    /**
     * Holds the last argument given to setPlaying, and onClick toggles from it; it starts true
     * before anything has played.
     */
    public boolean isPlaying = true;
    /**
     * True from the 完成 tap until a double back cancels. It gates the back-key handling of the
     * progress dialog.
     */
    public boolean isProcessing;
    /**
     * Time of the last back press that showed the cancel toast; because it starts at 0, the first
     * press while processing always shows the toast.
     */
    public long lastBackTime;
    public RelativeLayout container;
    public SharedPreferencesSettings settings;

    @Override
    public void onClick(View v) {
        // Only a view whose id is R.id.iv_play toggles playback; clicks from the other views that
        // register this listener in onCreate do nothing here.
        int i = v.getId();
        if (i == R.id.iv_play) {
            setPlaying(!isPlaying);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.instance.addActivity(this);

        settings = new SharedPreferencesSettings(this);
        setTitleWithAction("视频滤镜", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        }, "完成", new VideoFilterClickListener(this, 1));
        container = findViewById(R.id.container);
        Intent intent = getIntent();
        String filePath = intent.getStringExtra("MP4_PATH");
        editor = new PLShortVideoEditor(binding.preview);
        progressDialog = new CustomProgressDialog(this);
        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Acts only when the back key is released, so one press is handled once and not on
                // both down and up.
                if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
                    return false;
                }
                // When nothing is processing, returning false leaves the key to the dialog's
                // default handling.
                if (isProcessing) {
                    long curTime = System.currentTimeMillis();
                    // Two releases within 1000 ms cancel: with lastBackTime at 0, a press at 5000
                    // ms shows the toast and stores 5000; a press at 5600 ms (gap 600) cancels,
                    // but one at 6200 ms (gap 1200) only shows the toast again.
                    if (curTime - lastBackTime > 1000) {
                        lastBackTime = curTime;
                        Utils.showToast("再返回一次取消处理视频", false);
                    } else {
                        // Cancel path: clears the flag, calls editor.a(), restarts the preview and
                        // closes the dialog.
                        isProcessing = false;
                        editor.a();
                        setPlaying(true);
                        progressDialog.dismiss();
                    }
                    // Returning true consumes the key, so the dialog's own back handling does not
                    // run on either press.
                    return true;
                }
                return false;
            }
        });
        PLVideoEditSetting setting = new PLVideoEditSetting();
        setting.b();
        setting.c(filePath);
        // getExternalCacheDir can return null when external storage is unavailable; the fallback
        // builds the app's external cache path by hand.
        File captureDir = getExternalCacheDir();
        if (captureDir == null) {
            captureDir = new File(Environment.getExternalStorageDirectory().getPath()
                    + "/Android/data/" + getPackageName() + "/cache");
        }
        try {
            if (!captureDir.exists()) {
                captureDir.mkdirs();
            }
        } catch (Exception e) {
        }
        // The name is stamped once, when onCreate runs, to the millisecond: VID_, then the 17
        // digits of yyyyMMddHHmmssSSS, then .mp4.
        String path = new File(captureDir,
                "VID_" + new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date()) + ".mp4").getAbsolutePath();
        setting.a(path);
        // register this activity as the editor's save listener
        editor.a.h_2 = this;
        // The setting already holds the input and output paths, and the listener field is assigned
        // before this call.
        editor.h(setting);
        viewOperator = new ViewOperator(binding.rootFilter, container, binding.btnFilter, binding.rootFilter);
        binding.rootFilter.setOnClickListener(this);
        binding.preview.setOnClickListener(this);
        binding.btnFilter.setOnClickListener(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        editor.k();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pausing here and restarting in onResume stops the preview while the activity is in the
        // background.
        setPlaying(false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        setPlaying(true);
        // The list is built once for each activity instance; later resumes only show it again.
        if (filterView == null) {
            filterView = new ListBottomView(this);
            // The adapter gets two lists: the entries from editor.b() and the filter_names
            // resource strings.
            FilterItemAdapter adapter = new FilterItemAdapter(this, new ArrayList<>(Arrays.asList(editor.b())),
                    new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.filter_names))));
            adapter.listener = new FilterItemAdapter.OnFilterSelectListener() {
                @Override
                public void onFilterSelected(String typename) {
                    // The chosen name goes to editor.a.k(), and playback then restarts, so the
                    // effect shows even if the user had paused.
                    editor.a.k(typename);
                    setPlaying(true);
                }
            };
            filterView.bindAdapter(adapter);
        }
        // Shown again on every resume.
        viewOperator.showBottomView(filterView, false);
    }

    /**
     * With play true, a null status calls editor.j() and PAUSED calls editor.e(); PLAYING calls
     * neither but still hides the icon. With play false, editor.c() is always called.
     */
    public final void setPlaying(boolean play) {
        if (play) {
            if (status == null) {
                editor.j();
            } else if (status == VideoEditAct.PLShortVideoEditorStatus.PAUSED) {
                editor.e();
            }
            status = VideoEditAct.PLShortVideoEditorStatus.PLAYING;
            binding.ivPlay.setVisibility(View.GONE);
        } else {
            editor.c();
            status = VideoEditAct.PLShortVideoEditorStatus.PAUSED;
            binding.ivPlay.setVisibility(View.VISIBLE);
        }
        isPlaying = play;
    }

    @Override
    public final void z(String s) {
        // runOnUiThread runs the runnable at once when already on the UI thread and posts it
        // otherwise; each callback's runnable receives this activity.
        runOnUiThread(new VideoResultRunnable(this, s, 2));
    }

    @Override
    public final void E(int i) {
        runOnUiThread(new VideoProcessFailRunnable(3, this));
    }

    @Override
    public final void w() {

    }

    @Override
    public final void x(float v) {
        // The progress value v is passed unchanged to VideoProgressRunnable.
        runOnUiThread(new VideoProgressRunnable(this, v, 1));
    }

    /**
     * 去开通 of the free-use dialog: opens VipPayAct and closes the dialog.
     */
    public final class DialogVideoClickListener_VideoFilter implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            // Uses the enclosing activity as the Context, which is why this is an inner class and
            // not a static one.
            startActivity(new Intent(VideoFilterAct.this, VipPayAct.class));
            dialogInterface.dismiss();
        }
    }
}
