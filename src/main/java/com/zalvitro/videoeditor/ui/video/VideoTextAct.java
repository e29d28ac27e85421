/*
 * Builds a screen that adds text stickers over an MP4 (path from the "MP4_PATH" extra), previews
 * it and renders the result to a timestamped file in the app's external cache. onCreate sizes the
 * preview and starts background frame loading. onResume builds the TextBottomView once, wires its
 * callbacks to the sticker list and the editor, and starts a 50 ms timer that moves the thumbnail
 * strip to the playback position. The selectable flag marks the sticker-editing mode: onResume
 * turns it on, while confirming or saving turns it off. Save progress, result and failure
 * callbacks are each posted to the UI thread as runnables.
 */
package com.zalvitro.videoeditor.ui.video;

import android.app.AlertDialog;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.qiniu.pili.droid.shortvideo.PLMediaFile;
import com.qiniu.pili.droid.shortvideo.PLShortVideoEditor;
import com.qiniu.pili.droid.shortvideo.PLVideoEditSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;
import com.zalvitro.videoeditor.App;
import com.zalvitro.videoeditor.R;
import com.zalvitro.videoeditor.databinding.ActVideoTextBinding;
import com.zalvitro.videoeditor.ui.base.BaseBindingActivity;
import com.zalvitro.videoeditor.utils.SharedPreferencesSettings;
import com.zalvitro.videoeditor.utils.ViewUtils;
import com.zalvitro.videoeditor.video.adapter.ThumbLineViewAdapter;
import com.zalvitro.videoeditor.video.utils.LoadFrameTask;
import com.zalvitro.videoeditor.video.utils.Utils;
import com.zalvitro.videoeditor.video.utils.ViewOperator;
import com.zalvitro.videoeditor.video.view.CustomProgressDialog;
import com.zalvitro.videoeditor.video.view.StickerBottomView;
import com.zalvitro.videoeditor.video.view.TextBottomView;
import com.zalvitro.videoeditor.video.view.layer.StickerTextView;
import com.zalvitro.videoeditor.video.view.thumbline.ThumbLineView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.VideoTextClickListener;

public class VideoTextAct extends BaseBindingActivity<ActVideoTextBinding> implements View.OnClickListener, PLVideoSaveListener {

    /**
     * True while the bottom text panel is active; gates thumbnail updates, timer seeking and
     * sticker deselection on tap.
     */
    public boolean selectable = false;
    public boolean playing = true;
    /**
     * Created lazily on the first added sticker, so it stays null until then; setTextsSelectable
     * checks for that.
     */
    public List<StickerTextView> textViews;
    public StickerTextView selectedSticker;
    public Point screenSize;
    public PLShortVideoEditor editor;
    public RelativeLayout previewContainer;
    public ViewOperator viewOperator;
    public PLMediaFile mediaFile;
    public TextBottomView bottomView;
    /**
     * Frames arrive one by one from loadFrameTask and are kept here so a bottom view created later
     * can be given those already loaded.
     */
    public ArrayList frameBitmaps;
    /**
     * Null means playback has never started, which setPlaying handles with a different editor call
     * than resuming from PAUSED.
     */
    public VideoEditAct.PLShortVideoEditorStatus editorStatus;
    public Timer playbackTimer;
    public TimerTask playbackTask;
    public CustomProgressDialog progressDialog;
    /**
     * Set by saveVideo and cleared by the back-key cancel; while false the dialog's back key is
     * not consumed.
     */
    public boolean saving;
    /**
     * Time of the last back press during saving; a second press within 1000 ms of it cancels.
     */
    public long lastBackPressTime;
    public LoadFrameTask loadFrameTask;
    public SharedPreferencesSettings settings;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.instance.addActivity(this);
        settings = new SharedPreferencesSettings(this);
        setTitleWithAction("文字水印", new VideoTextClickListener(this, 0), "完成", new VideoTextClickListener(this, 1));

        previewContainer = findViewById(R.id.container_view);

        String mp4Path = getIntent().getStringExtra("MP4_PATH");

        progressDialog = new CustomProgressDialog(this);
        // Back must be pressed twice while saving: at 5000 and again at 5600 ms the gap is 600, so
        // saving is cancelled; at 5000 then 6200 the gap is 1200, so the toast shows again and
        // 6200 is stored.
        progressDialog.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                if (saving) {
                    long currentTimeMillis = System.currentTimeMillis();
                    if (currentTimeMillis - lastBackPressTime > 1000) {
                        lastBackPressTime = currentTimeMillis;
                        com.zalvitro.videoeditor.utils.Utils.showToast("再返回一次取消处理视频", false);
                    } else {
                        saving = false;
                        // Cancel path undoes saveVideo in reverse: resumes playback, re-enables
                        // text selection and closes the dialog.
                        editor.a();
                        setPlaying(true);
                        setTextsSelectable(selectable = true);
                        progressDialog.dismiss();
                    }
                    return true;
                }
            }
            return false;
        });
        mediaFile = new PLMediaFile(mp4Path);
        viewOperator = new ViewOperator(binding.rootText, previewContainer, binding.btnText, binding.previewLayout);
        frameBitmaps = new ArrayList<>();
        screenSize = Utils.getScreenSize(this);
        PLVideoEditSetting setting = new PLVideoEditSetting();
        setting.b();
        setting.c(mp4Path);
        File savePath = getExternalCacheDir();
        // getExternalCacheDir can return null, so the same cache path is built by hand from
        // external storage.
        if (savePath == null) {
            savePath = new File(Environment.getExternalStorageDirectory().getPath() + "/Android/data/" + getPackageName() + "/cache");
        }
        try {
            if (!savePath.exists()) {
                savePath.mkdirs();
            }
        } catch (Exception ignored) {
        }
        // Millisecond timestamp gives each activity instance its own output name, for example
        // VID_20240101120000123.mp4.
        String saveName = "VID_" + new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date()) + ".mp4";
        setting.a(new File(savePath, saveName).getAbsolutePath());
        editor = new PLShortVideoEditor(binding.preview);
        editor.a.h_2 = this;
        editor.h(setting);
        binding.rootText.setOnClickListener(this);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.preview.getLayoutParams();
        int videoWidth = mediaFile.d();
        int videoHeight = mediaFile.b();
        int videoRotation = mediaFile.c();
        // swap the dimensions unless the video is rotated
        if (videoRotation != 90 && videoRotation != 270) {
            int tmpWidth = videoWidth;
            videoWidth = videoHeight;
            videoHeight = tmpWidth;
        }
        // Example with a 1080-pixel-wide screen: a 1920x1080 source at rotation 0 gives 1080 and
        // 1920, not over 1080, so height is round(1080*1080/1920) = 608; a 1080x1920 source gives
        // 1920 and 1080, so height is 0.85 of 1920 = 1632.
        if (videoWidth > 1080) {
            int finalHeight = Math.round((1f * videoWidth * screenSize.x) / videoHeight);
            params.width = screenSize.x;
            params.height = Math.round(0.85f * finalHeight);
        } else {
            params.width = screenSize.x;
            params.height = Math.round((1f * videoWidth * params.width) / videoHeight);
        }
        binding.preview.setLayoutParams(params);
        // Guard keeps frames from loading twice when a task exists or frames are already
        // collected.
        if (loadFrameTask == null && frameBitmaps.isEmpty()) {
            loadFrameTask = new LoadFrameTask(this, mediaFile, 20, 70, 70, bitmap -> {
                if (bitmap != null) {
                    frameBitmaps.add(bitmap);
                    // While the panel is shown its adapter already exists, so new frames are
                    // appended to it and the inserted last position is notified; otherwise they
                    // are only kept in frameBitmaps.
                    if (selectable) {
                        ThumbLineView thumbLineView = bottomView.thumbLineView;
                        if (thumbLineView != null) {
                            ThumbLineViewAdapter adapter = thumbLineView.adapter;
                            if (adapter != null) {
                                ArrayList bitmaps = adapter.thumbnails;
                                bitmaps.add(bitmap);
                                adapter.notifyItemInserted(bitmaps.size() - 1);
                            }
                        }
                    }
                }
            });
            loadFrameTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Pauses playback and ends sticker editing so no sticker stays in edit mode while rendering;
     * progress and result then arrive through x, z and E.
     */
    public final void saveVideo() {
        setPlaying(false);
        saving = true;
        editor.f();
        progressDialog.show();
        if (selectedSticker != null && selectedSticker.editable) {
            selectedSticker.setEditable(false);
        }
        setTextsSelectable(selectable = false);
    }

    public final void setTextsSelectable(boolean selectable) {
        if (textViews != null && !textViews.isEmpty()) {
            for (StickerTextView textView : textViews) {
                textView.setTextIsSelectable(selectable);
            }
        }
    }

    /**
     * When asked to play while already PLAYING, neither editor start call is made; only the
     * status, play icon and playing field are updated.
     */
    public final void setPlaying(boolean playing) {
        if (playing) {
            if (editorStatus == null) {
                editor.j();
            } else if (editorStatus == VideoEditAct.PLShortVideoEditorStatus.PAUSED) {
                editor.e();
            }
            editorStatus = VideoEditAct.PLShortVideoEditorStatus.PLAYING;
            binding.ivPlay.setVisibility(View.GONE);
        } else {
            editor.c();
            editorStatus = VideoEditAct.PLShortVideoEditorStatus.PAUSED;
            binding.ivPlay.setVisibility(View.VISIBLE);
        }
        this.playing = playing;
    }

    @Override
    public void onClick(View v) {
        // Tapping the preview in edit mode first drops the sticker and thumbnail selection, then
        // toggles playback either way.
        if (selectable) {
            if (selectedSticker != null) {
                selectedSticker.setEditable(false);
            }
            StickerBottomView view = bottomView;
            view.closeOnSeek = true;
            view.thumbLineView.clearSelection();
        }
        setPlaying(!playing);
    }

    @Override
    public final void E(int errorCode) {
        // Listener callbacks may come off the UI thread, so each posts a runnable through
        // runOnUiThread.
        runOnUiThread(new VideoProcessFailRunnable(8, this));
    }

    @Override
    public final void w() {

    }

    @Override
    public final void x(float percentage) {
        runOnUiThread(new VideoProgressRunnable(this, percentage, 5));
    }

    @Override
    public final void z(String filePath) {
        runOnUiThread(new VideoResultRunnable(this, filePath, 7));
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        editor.k();
        // Only a running frame task is cancelled and cleared; a finished one stays referenced.
        if (loadFrameTask != null && loadFrameTask.getStatus() == AsyncTask.Status.RUNNING) {
            loadFrameTask.cancel(true);
            loadFrameTask = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        setPlaying(false);
        // A cancelled Timer cannot be scheduled again, so clearing playbackTask makes onResume
        // build a new task and Timer.
        playbackTimer.cancel();
        playbackTask = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (playbackTask == null) {
            playbackTask = new TimerTask() {
                @Override
                public void run() {
                    // Ticks do nothing unless playing; otherwise the editor's position moves the
                    // thumbnail strip and is stored on the bottom view while in edit mode.
                    runOnUiThread(() -> {
                        if (editorStatus != VideoEditAct.PLShortVideoEditorStatus.PLAYING) {
                            return;
                        }
                        int currentPosition = editor.a.d_3.a();
                        if (selectable) {
                            StickerBottomView view = bottomView;
                            ThumbLineView thumbLineView = view.thumbLineView;
                            if (thumbLineView != null) {
                                thumbLineView.seekTo(currentPosition);
                                view.currentPosition = currentPosition;
                            }
                        }
                    });
                }
            };
            playbackTimer = new Timer();
        }
        playbackTimer.schedule(playbackTask, 0, 50);
        // The bottom view and its listeners are built only once; later resumes just show it again.
        if (bottomView == null) {
            bottomView = new TextBottomView(this, mediaFile);
            bottomView.setBitmapList(frameBitmaps);
            bottomView.setOnViewOperateListener(new StickerBottomView.OnViewOperateListener() {
                @Override
                public void onPositionChanged(int position) {
                    // Dragging the thumbnail strip passes the position straight to the editor.
                    editor.g(position);
                }

                @Override
                public void onConfirm() {
                    viewOperator.dismissBottomView();
                    // cancel selected text
                    if (selectedSticker != null && selectedSticker.editable) {
                        selectedSticker.setEditable(false);
                    }
                    setTextsSelectable(selectable = false);
                }

                @Override
                public void onSeekFinished() {
                    setPlaying(false);
                }
            });

            bottomView.setOnTextSelectorListener(new TextBottomView.OnTextSelectorListener() {
                @Override
                public void onTextAdded(StickerTextView stickerTextView, long position) {
                    if (textViews == null) {
                        textViews = new ArrayList<>();
                    }
                    if (selectedSticker != null && selectedSticker.editable) {
                        selectedSticker.setEditable(false);
                    }
                    selectedSticker = stickerTextView;
                    textViews.add(selectedSticker);
                    editor.a.j(selectedSticker);
                    editor.i(selectedSticker, position, 2000);
                }

                @Override
                public void onTextEdit() {
                    // The sticker is captured before the dialog opens, so the confirmed text goes
                    // to it even if another is selected in the meantime.
                    StickerTextView stv = selectedSticker;
                    final EditText inputServer = new EditText(VideoTextAct.this);
                    inputServer.setText(stv.getText());
                    AlertDialog.Builder builder = new AlertDialog.Builder(VideoTextAct.this);
                    builder.setView(inputServer);
                    builder.setTitle("请输入文字");
                    builder.setPositiveButton("确定", (dialog, which) -> {
                        stv.setText(inputServer.getText().toString());
                    });
                    builder.setNegativeButton("取消", (dialog, which) -> {
                        dialog.cancel();
                    });
                    builder.show();
                }

                @Override
                public void onTextSelected(StickerTextView stickerTextView) {
                    if (selectedSticker != null && selectedSticker.editable) {
                        selectedSticker.setEditable(false);
                    }
                    selectedSticker = stickerTextView;
                    selectedSticker.setEditable(true);
                }

                @Override
                public void onTextRemoved() {
                    com.qiniu.droid.shortvideo.m.h logger = com.qiniu.droid.shortvideo.m.h.d;
                    logger.a("ShortVideoEditorCore");
                    // Removes the current sticker from the editor and the list, then clears the
                    // selection so later edits need a new pick.
                    editor.a.s(selectedSticker);
                    logger.a("ShortVideoEditorCore");
                    textViews.remove(selectedSticker);
                    if (selectedSticker != null) {
                        selectedSticker = null;
                    }
                }

                @Override
                public void onTimeRangeChanged(long startTime, long duration) {
                    // Applies the changed range to the selected sticker only.
                    editor.i(selectedSticker, startTime, duration);
                }
            });
        }
        // Each resume hides the confirm button, shows the panel and turns on edit mode before
        // playback starts.
        ViewUtils.hide(bottomView.confirmButton);
        viewOperator.showBottomView(bottomView, false);
        setTextsSelectable(selectable = true);
        setPlaying(true);
    }
}
