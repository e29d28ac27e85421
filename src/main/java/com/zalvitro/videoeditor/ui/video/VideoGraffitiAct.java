/*
 * Previews one video under a drawing layer and saves the result. onCreate reads three values from
 * a PLMediaFile, sizes the preview to the screen width and keeps its LayoutParams. It also gives
 * the editor a setting with the input path and a fresh output path, and sets up the progress
 * dialog's double-back cancel. onResume starts playback and creates, once each, a PLPaintView
 * using those same LayoutParams and a PaintBottomView that reports back to this activity. The
 * paint callbacks work on paintView and its path list j. setPlaying keeps status, isPlaying and
 * the play icon in step, and save callbacks are passed to the UI thread.
 */
package com.zalvitro.videoeditor.ui.video;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.qiniu.pili.droid.shortvideo.PLMediaFile;
import com.qiniu.pili.droid.shortvideo.PLPaintView;
import com.qiniu.pili.droid.shortvideo.PLShortVideoEditor;
import com.qiniu.pili.droid.shortvideo.PLVideoEditSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;
import com.zalvitro.videoeditor.App;
import com.zalvitro.videoeditor.R;
import com.zalvitro.videoeditor.databinding.ActVideoGraffitiBinding;
import com.zalvitro.videoeditor.ui.base.BaseBindingActivity;
import com.zalvitro.videoeditor.ui.user.act.VipPayAct;
import com.zalvitro.videoeditor.utils.SharedPreferencesSettings;
import com.zalvitro.videoeditor.utils.ViewUtils;
import com.zalvitro.videoeditor.video.utils.Utils;
import com.zalvitro.videoeditor.video.utils.ViewOperator;
import com.zalvitro.videoeditor.video.view.CustomProgressDialog;
import com.zalvitro.videoeditor.video.view.PaintBottomView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;

/**
 * Previews the "MP4_PATH" video under a paint overlay sized like the preview, with drawing tools
 * in PaintBottomView. 完成 runs VideoGraffitiClickListener's login, VIP and free-use checks, then
 * saves to a timestamped cache-dir output path; a user out of free uses gets a prompt that can
 * open VipPayAct.
 */
public class VideoGraffitiAct extends BaseBindingActivity<ActVideoGraffitiBinding> implements View.OnClickListener,
        PLVideoSaveListener, PaintBottomView.OnPaintSelectorListener {

    public PLShortVideoEditor editor;
    /**
     * Opened on the input path only to read the three values that size the preview.
     */
    public PLMediaFile mediaFile;
    /**
     * Null until the first setPlaying(true), which then calls editor.j() instead of editor.e().
     */
    public VideoEditAct.PLShortVideoEditorStatus status;
    public PLPaintView paintView;
    public PaintBottomView paintBottomView;
    /**
     * Comes from video.utils.Utils, a different class from the utils.Utils used for the cancel
     * toast.
     */
    public Point screenSize;
    public ViewOperator viewOperator;
    /**
     * The same LayoutParams instance that binding.preview holds after onCreate; it is later given
     * to paintView, so both views use one object.
     */
    public FrameLayout.LayoutParams previewLayoutParams;
    public CustomProgressDialog progressDialog;
    public boolean isPlaying = true;
    /**
     * Only the dialog's back-key handling reads and clears it here; it must be true for the
     * double-back cancel to work.
     */
    public boolean isProcessing;
    /**
     * Starts at 0, so the first back press while processing always shows the toast.
     */
    public long lastBackTime;
    public RelativeLayout container;
    public SharedPreferencesSettings settings;

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Only a view whose id is R.id.iv_play toggles playback; the other views registered with
        // this listener do nothing here.
        if (i == R.id.iv_play) {
            setPlaying(!isPlaying);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.instance.addActivity(this);
        settings = new SharedPreferencesSettings(this);
        setTitleWithAction("视频涂鸦", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }, "完成", new VideoGraffitiClickListener(this, 1));
        container = findViewById(R.id.container);

        Intent intent = getIntent();
        String filePath = intent.getStringExtra("MP4_PATH");
        progressDialog = new CustomProgressDialog(this);
        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the release of the back key counts, so one press is handled once.
                if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
                    return false;
                }
                if (isProcessing) {
                    long curTime = System.currentTimeMillis();
                    // A second release within 1000 ms cancels: presses at 2000 and 2900 ms give a
                    // gap of 900, which cancels; a gap of 1001 ms only repeats the toast.
                    if (curTime - lastBackTime > 1000) {
                        lastBackTime = curTime;
                        com.zalvitro.videoeditor.utils.Utils.showToast("再返回一次取消处理视频", false);
                    } else {
                        isProcessing = false;
                        editor.a();
                        setPlaying(true);
                        progressDialog.dismiss();
                    }
                    // Consuming the key stops the dialog's own back handling; when not processing,
                    // false leaves the key to that handling.
                    return true;
                }
                return false;
            }
        });
        mediaFile = new PLMediaFile(filePath);
        viewOperator = new ViewOperator(binding.rootPaint, container, binding.btnPaint, binding.previewLayout);
        screenSize = Utils.getScreenSize(this);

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
        // Stamped once, when onCreate runs: VID_, then 17 digits to the millisecond, then .mp4.
        String path = new File(captureDir,
                "VID_" + new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date()) + ".mp4").getAbsolutePath();
        setting.a(path);
        // The editor is created after the dialog listener, which only reads editor when a key
        // arrives, by which time this assignment has run.
        editor = new PLShortVideoEditor(binding.preview);
        // register this activity as the editor's save listener
        editor.a.h_2 = this;
        editor.h(setting);

        binding.rootPaint.setOnClickListener(this);
        binding.preview.setOnClickListener(this);
        binding.btnPaint.setOnClickListener(this);

        // getLayoutParams returns the view's own object, so the sizes below change it in place
        // before it is set back.
        FrameLayout.LayoutParams layoutParams =
                (FrameLayout.LayoutParams) binding.preview.getLayoutParams();
        // Example: if d() is 1920, b() is 1080 and c() is 0, the swap gives srcw 1080 and srch
        // 1920. That is not above 1080, so on a 1080-pixel-wide screen the height is round(1080 *
        // 1080 / 1920) = 608.
        int srcw = mediaFile.d();
        int srch = mediaFile.b();
        int ri = mediaFile.c();
        // swap width and height unless the rotation is 90 or 270 degrees
        if (ri != 90 && ri != 270) {
            int temp = srcw;
            srcw = srch;
            srch = temp;
        }
        // Example for this branch: srcw 1440 and srch 1080 on a 1080-wide screen give h = 1440,
        // and the stored height is round(1440 * 0.85) = 1224.
        if (srcw > 1080) {
            int w = screenSize.x;
            int h;
            // The cast makes the multiply and divide use floats, so 1080 * 1080 / 1920 becomes
            // 607.5 and rounds to 608 instead of truncating.
            h = Math.round((float) w * srcw / srch);
            layoutParams.width = w;
            layoutParams.height = Math.round(h * 0.85f);
        } else {
            int w = screenSize.x;
            int h = Math.round((float) w * srcw / srch);
            layoutParams.width = w;
            layoutParams.height = h;
        }
        // Kept so onResume can give paintView the same size as the preview.
        previewLayoutParams = layoutParams;
        binding.preview.setLayoutParams(layoutParams);
    }

    @Override
    public final void onColorSelected(int color) {
        paintView.setPaintColor(color);
    }

    @Override
    public final void onSizeChanged(int size) {
        paintView.setPaintSize(size);
    }

    @Override
    public final void onUndo() {
        // Removes the newest entry, if there is one, then calls paintView.a(); on an empty list
        // only a() runs.
        LinkedList paths = paintView.j;
        if (!paths.isEmpty()) {
            paths.removeLast();
        }
        paintView.a();
    }

    @Override
    public final void onRedo() {
        // clears all drawn paths and redraws
        paintView.j.clear();
        paintView.a();
    }

    @Override
    public final void onClose() {
        // Turns off drawing and hides the tools; the next onResume turns drawing back on and shows
        // the tools again.
        paintView.setPaintEnable(false);
        viewOperator.dismissBottomView();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        editor.k();
    }

    @Override
    public final void onPause() {
        super.onPause();
        setPlaying(false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        setPlaying(true);
        // paintView is created on the first resume, after onCreate has set previewLayoutParams.
        // The paint callbacks dereference paintView, so they rely on this first resume having
        // run.
        if (paintView == null) {
            paintView = new PLPaintView(this);
            paintView.setLayoutParams(previewLayoutParams);
            editor.a.i(paintView);
        }
        // Created once and reused on later resumes.
        if (paintBottomView==null){
            paintBottomView = new PaintBottomView(this);
            paintBottomView.setOnPaintSelectorListener(this);
        }
        // Drawing is enabled again on every resume, which undoes onClose.
        paintView.setPaintEnable(true);
        viewOperator.showBottomView(paintBottomView, false);
        // The tools' close button is hidden each time the tools are shown.
        ViewUtils.hide(paintBottomView.closeButton);
    }

    /**
     * With play true, a null status calls editor.j() and PAUSED calls editor.e(); PLAYING calls
     * neither but still hides the icon. With play false, editor.c() is always called and the icon
     * shows.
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
        runOnUiThread(new VideoResultRunnable(this, s, 3));
    }

    @Override
    public final void E(int i) {
        runOnUiThread(new VideoProcessFailRunnable(4, this));
    }

    @Override
    public final void w() {

    }

    @Override
    public final void x(float v) {
        // The progress value v is passed unchanged to VideoProgressRunnable.
        runOnUiThread(new VideoProgressRunnable(this, v, 2));
    }

    /**
     * 去开通 of the free-use dialog: opens VipPayAct and closes the dialog.
     */
    public final class DialogVideoClickListener_VideoGraffiti implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            // Uses the enclosing activity as the Context, so this class must be inner, unlike the
            // static cancel listener below.
            startActivity(new Intent(VideoGraffitiAct.this, VipPayAct.class));
            dialogInterface.dismiss();
        }
    }

    /**
     * 取消 of the free-use dialog: does nothing; the dialog closes by itself.
     */
    public static final class DialogCancelListener_VideoGraffiti implements DialogInterface.OnClickListener {
        /**
         * Static, since it uses nothing from the activity.
         */
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
        }
    }
}
