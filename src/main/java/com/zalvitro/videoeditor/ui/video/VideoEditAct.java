/*
 * Hosts one PLShortVideoEditor over the preview and routes every tool's choice into it. Each tool
 * button opens a bottom panel that is built on first use, and that panel's callbacks push filter,
 * speed, rotation, volume, paint, sticker and text changes into the editor, usually restarting
 * playback. Gif stickers, image stickers and texts are tracked in this activity's map and lists,
 * so startEdit can resend their final places before saving. Playback always goes through
 * setPlaying, which tracks status so that the editor gets the matching call for a first start, a
 * resume or a pause. Save progress and outcomes are posted to the UI thread before they touch
 * views.
 */
package com.zalvitro.videoeditor.ui.video;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import com.qiniu.pili.droid.shortvideo.PLGifWatermarkSetting;
import com.qiniu.pili.droid.shortvideo.PLMediaFile;
import com.qiniu.pili.droid.shortvideo.PLPaintView;
import com.qiniu.pili.droid.shortvideo.PLShortVideoEditor;
import com.qiniu.pili.droid.shortvideo.PLVideoEditSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;
import com.zalvitro.videoeditor.App;
import com.zalvitro.videoeditor.R;
import com.zalvitro.videoeditor.databinding.ActVideoEditBinding;
import com.zalvitro.videoeditor.databinding.EditorVolumeSettingBinding;
import com.zalvitro.videoeditor.ui.base.BaseBindingActivity;
import com.zalvitro.videoeditor.ui.user.act.VipPayAct;
import com.zalvitro.videoeditor.utils.DataStorage;
import com.zalvitro.videoeditor.utils.SharedPreferencesSettings;
import com.zalvitro.videoeditor.utils.UriUtils;
import com.zalvitro.videoeditor.utils.Utils;
import com.zalvitro.videoeditor.video.adapter.FilterItemAdapter;
import com.zalvitro.videoeditor.video.adapter.ThumbLineViewAdapter;
import com.zalvitro.videoeditor.video.model.StickerBean;
import com.zalvitro.videoeditor.video.utils.Config;
import com.zalvitro.videoeditor.video.utils.LoadFrameTask;
import com.zalvitro.videoeditor.video.utils.ViewOperator;
import com.zalvitro.videoeditor.video.view.BaseBottomView;
import com.zalvitro.videoeditor.video.view.CustomProgressDialog;
import com.zalvitro.videoeditor.video.view.GifBottomView;
import com.zalvitro.videoeditor.video.view.ListBottomView;
import com.zalvitro.videoeditor.video.view.PaintBottomView;
import com.zalvitro.videoeditor.video.view.SpeedBottomView;
import com.zalvitro.videoeditor.video.view.StickerBottomView;
import com.zalvitro.videoeditor.video.view.TextBottomView;
import com.zalvitro.videoeditor.video.view.layer.StickerImageView;
import com.zalvitro.videoeditor.video.view.layer.StickerTextView;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zyq.easypermission.EasyPermission;
import com.zyq.easypermission.EasyPermissionResult;
import com.zyq.easypermission.bean.PermissionAlertInfo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The multi-tool editor that a trim opens with "MP4_PATH": filter, sticker, doodle, rotate, speed,
 * text and volume act on one PLShortVideoEditor, each tool calling it as its single-tool screen
 * does. 完成 (VideoActivityClickListener 0) runs the login, VIP and free-use checks and then
 * startEdit, which saves to a timestamped file in the cache directory and opens VideoPreviewAct.
 */
public class VideoEditAct extends BaseBindingActivity<ActVideoEditBinding> implements PLVideoSaveListener,
        PaintBottomView.OnPaintSelectorListener {

    /**
     * Playback state of the preview; every PLShortVideoEditor screen keeps one.
     */
    public enum PLShortVideoEditorStatus {
        PLAYING,
        PAUSED
    }

    public SharedPreferencesSettings settings;
    /**
     * Created once in onCreate on binding.preview. Every tool, the save and the lifecycle
     * callbacks use this single instance, and onDestroy calls k() on it.
     */
    public PLShortVideoEditor editor;
    /**
     * Opened from the MP4_PATH extra. Its sizes and rotation set the preview height, and it also
     * feeds the thumbnail task and the sticker and text panels.
     */
    public PLMediaFile mediaFile;
    /**
     * Null until playback first starts, so the first play calls j() and later ones e().
     */
    public PLShortVideoEditorStatus status;
    /**
     * Mirrors the last setPlaying argument. Taps on the preview and on the play icon flip it. It
     * starts true, matching the setPlaying(true) that onResume performs.
     */
    public boolean playing = true;
    public CustomProgressDialog progressDialog;
    /**
     * Set by startEdit and cleared by the double-back cancel. While it is false, the dialog's key
     * listener lets back pass through.
     */
    public boolean isProcessing;
    /**
     * Holds the time of the first back release in the cancel gesture. It starts at 0, so the first
     * release is always outside the 1000 ms window.
     */
    public long lastBackTime;
    public ViewOperator viewOperator;
    /**
     * Filled by loadFrameTask as frames arrive. Panels built later get this list through
     * setBitmapList, and panels that already exist also get each frame through addThumbnail.
     */
    public ArrayList<Bitmap> frameBitmaps = new ArrayList<>();
    public LoadFrameTask loadFrameTask;
    /**
     * Rotation in degrees, stepped by 90 and kept within 0..270 by the modulo.
     */
    public int rotation;

    // The tool panels, each built on its first use.
    public SpeedBottomView speedView;
    public ListBottomView filterView;
    public PaintBottomView paintBottomView;
    public PLPaintView paintView;
    public BaseBottomView volumeView;
    public GifBottomView stickerView;
    public TextBottomView textView;

    /**
     * Gif stickers live in sticker_container_view and reach the editor as gif settings; image
     * stickers are handed to the editor as views.
     */
    public final Map<StickerImageView, PLGifWatermarkSetting> gifSettings = new HashMap<>();
    public final List<StickerImageView> imageStickers = new ArrayList<>();
    public final List<StickerTextView> textViews = new ArrayList<>();
    /**
     * The text most recently added or tapped. onTextEdit, onTextRemoved and onTimeRangeChanged all
     * act on it, and it is null after a removal.
     */
    public StickerTextView selectedText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.instance.addActivity(this);
        settings = new SharedPreferencesSettings(this);
        // The back arrow finishes without saving anything.
        setTitleWithAction("视频编辑", v -> finish(), "完成", new VideoActivityClickListener(this, 0));
        String mp4Path = getIntent().getStringExtra("MP4_PATH");
        mediaFile = new PLMediaFile(mp4Path);

        // The dialog is created before its key listener is attached, and the listener is then used
        // by startEdit's show().
        progressDialog = new CustomProgressDialog(this);
        // While saving, two back releases within 1000 ms cancel; the first only shows a toast.
        progressDialog.setOnKeyListener((dialog, keyCode, event) -> {
            // Only the back key's release counts, and only while a save runs. Everything else
            // returns false, so the key goes on to the dialog's default handling.
            if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP || !isProcessing) {
                return false;
            }
            long now = System.currentTimeMillis();
            // Example: a first release at t=5000 stores 5000 and shows the toast. A second release
            // at 5600 is 600 ms later, so it cancels. Had the second come at 6200, it would have
            // counted as a new first press.
            if (now - lastBackTime > 1000) {
                lastBackTime = now;
                Utils.showToast("再返回一次取消处理视频", false);
            } else {
                // The flag is cleared first, so further back releases fall through to the dialog.
                isProcessing = false;
                editor.a();
                setPlaying(true);
                progressDialog.dismiss();
            }
            return true;
        });

        PLVideoEditSetting setting = new PLVideoEditSetting();
        setting.b();
        setting.c(mp4Path);
        // getExternalCacheDir returns null when shared storage is unavailable, so the same
        // app-specific path is built by hand.
        File cacheDir = getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = new File(Environment.getExternalStorageDirectory().getPath() + "/Android/data/" + getPackageName() + "/cache");
        }
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        // The yyyyMMddHHmmssSSS stamp gives 17 digits, so two saves get different names unless
        // they fall in the same millisecond.
        setting.a(new File(cacheDir, "VID_" + new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date()) + ".mp4").getAbsolutePath());
        editor = new PLShortVideoEditor(binding.preview);
        editor.a.h_2 = this;
        editor.h(setting);

        // The preview takes the screen width and the video's shown aspect (width and height swap
        // for 90 and 270 degrees), so sticker places map onto the frame.
        Point screenSize = com.zalvitro.videoeditor.video.utils.Utils.getScreenSize(this);
        int width = mediaFile.d();
        int height = mediaFile.b();
        if (mediaFile.c() == 90 || mediaFile.c() == 270) {
            width = mediaFile.b();
            height = mediaFile.d();
        }
        ViewGroup.LayoutParams params = binding.previewLayout.getLayoutParams();
        params.width = screenSize.x;
        // Example: a 1920x1080 source on a 1080-wide screen gives 1080 * 1080 / 1920 = 607.5,
        // which rounds to 608. A width of 0 falls back to a square preview.
        params.height = width > 0 ? Math.round((float) height * screenSize.x / width) : screenSize.x;
        binding.previewLayout.setLayoutParams(params);

        // A panel replaces the tool bar while it is shown.
        viewOperator = new ViewOperator(binding.editorLayout, binding.editorLayout, binding.editBottomView, binding.previewLayout);
        // A tap on the preview closes the open panel, or else toggles playback.
        binding.preview.setOnClickListener(v -> {
            if (viewOperator.bottomView != null) {
                closePanel();
            } else {
                setPlaying(!playing);
            }
        });
        binding.playControlIv.setOnClickListener(v -> setPlaying(!playing));
        binding.filterBtn.setOnClickListener(v -> showFilterPanel());
        binding.imgBtn.setOnClickListener(v -> showStickerPanel());
        binding.paintBtn.setOnClickListener(v -> showPaintPanel());
        binding.rotateBtn.setOnClickListener(v -> {
            // Example: from 270, (270 + 90) % 360 = 0, so four taps bring the rotation back to the
            // start.
            rotation = (rotation + 90) % 360;
            editor.a.n(rotation);
            // Playback resumes after the change so the new rotation shows at once.
            setPlaying(true);
        });
        binding.speedBtn.setOnClickListener(v -> showSpeedPanel());
        binding.textBtn.setOnClickListener(v -> showTextPanel());
        binding.volumeBtn.setOnClickListener(v -> showVolumePanel());

        // Timeline thumbnails for the sticker and text panels: 20 frames of 70x70.
        loadFrameTask = new LoadFrameTask(this, mediaFile, 20, 70, 70, bitmap -> {
            // Null frames are skipped. Each real frame goes into the shared list and into
            // whichever of the two panels already exists.
            if (bitmap != null) {
                frameBitmaps.add(bitmap);
                addThumbnail(stickerView, bitmap);
                addThumbnail(textView, bitmap);
            }
        });
        // Runs on the thread pool rather than AsyncTask's default serial executor, so it does not
        // queue behind other AsyncTasks.
        loadFrameTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Appends a frame that arrived after the panel was built to its timeline.
     */
    private void addThumbnail(StickerBottomView panel, Bitmap bitmap) {
        // The panel, its timeline or its adapter may not exist yet. In that case only frameBitmaps
        // keeps the frame.
        if (panel != null && panel.thumbLineView != null && panel.thumbLineView.adapter != null) {
            ThumbLineViewAdapter adapter = panel.thumbLineView.adapter;
            adapter.thumbnails.add(bitmap);
            adapter.notifyItemInserted(adapter.thumbnails.size() - 1);
        }
    }

    private void showPanel(BaseBottomView panel) {
        // Closing first means every panel switch, even reopening the same panel, stops painting
        // and clears selections before the new panel replaces the tool bar.
        closePanel();
        viewOperator.showBottomView(panel, false);
    }

    /**
     * Closes the open panel: painting stops and stickers and texts are deselected.
     */
    public final void closePanel() {
        // paintView exists only after the paint panel has been opened once.
        if (paintView != null) {
            paintView.setPaintEnable(false);
        }
        for (StickerImageView view : gifSettings.keySet()) {
            view.setSelected(false);
        }
        for (StickerImageView view : imageStickers) {
            view.setSelected(false);
        }
        if (selectedText != null && selectedText.editable) {
            selectedText.setEditable(false);
        }
        viewOperator.dismissBottomView();
    }

    private void showSpeedPanel() {
        // Each panel is built once, and later opens reuse the same view and listener.
        if (speedView == null) {
            speedView = new SpeedBottomView(this);
            speedView.setOnSpeedSelectListener(new SpeedBottomView.OnSpeedChangeListener() {
                @Override
                public void onSpeedChanged(Float speed) {
                    // The speed arrives as a Float and is widened to double for e().
                    editor.a.e(speed.doubleValue());
                    setPlaying(true);
                }

                @Override
                public void onClose() {
                    closePanel();
                }
            });
        }
        showPanel(speedView);
    }

    private void showFilterPanel() {
        if (filterView == null) {
            filterView = new ListBottomView(this);
            // The editor's b() supplies the filter items and R.array.filter_names supplies their
            // labels, each copied into a new list for the adapter.
            FilterItemAdapter adapter = new FilterItemAdapter(this, new ArrayList<>(Arrays.asList(editor.b())),
                    new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.filter_names))));
            adapter.listener = filter -> {
                editor.a.k(filter);
                setPlaying(true);
            };
            filterView.bindAdapter(adapter);
        }
        showPanel(filterView);
    }

    private void showPaintPanel() {
        // The paint view goes over the preview before the panel reports its first colour to it.
        if (paintView == null) {
            paintView = new PLPaintView(this);
            editor.a.i(paintView);
            paintBottomView = new PaintBottomView(this);
            paintBottomView.setOnPaintSelectorListener(this);
        }
        showPanel(paintBottomView);
        // Painting is enabled on every open, because showPanel has just run closePanel, which
        // turned it off.
        paintView.setPaintEnable(true);
    }

    private void showVolumePanel() {
        if (volumeView == null) {
            // An empty anonymous subclass serves as the container that the volume layout is
            // inflated and attached into.
            volumeView = new BaseBottomView(this) {
            };
            EditorVolumeSettingBinding volume = EditorVolumeSettingBinding.inflate(getLayoutInflater(), volumeView, true);
            volume.srcVolumeSeekbar.setMax(100);
            // The range is 0..100 and starts at full, so progress divides straight into a 0..1
            // value.
            volume.srcVolumeSeekbar.setProgress(100);
            volume.srcVolumeSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    volume.srcVolumeValue.setText(String.valueOf(progress));
                    // Example: progress 40 passes 0.4 as the first argument, while the second
                    // argument stays at 1.
                    editor.setAudioMixVolume(progress / 100f, 1f);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        }
        showPanel(volumeView);
    }

    private void showStickerPanel() {
        if (stickerView == null) {
            stickerView = new GifBottomView(this, mediaFile);
            stickerView.setBitmapList(frameBitmaps);
            stickerView.setOnViewOperateListener(new PanelListener());
            stickerView.setOnGifItemClickListener(new GifBottomView.OnGifItemClickListener() {
                @Override
                public void onPanelClick() {
                    // Storage permission 1041, then the image picker with request code 1040.
                    EasyPermission permission = EasyPermission.a();
                    permission.d(VideoEditAct.this);
                    permission.a = 1041;
                    permission.f = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
                    permission.c = new PermissionAlertInfo(getString(R.string.permission_alert), "1.选择媒体相册图片作贴纸时,需要使用读取媒体图片权限;\n2.拒绝或关闭权限,将会影响功能的正常使用");
                    EasyPermissionResult result = new EasyPermissionResult() {
                        @Override
                        public void c(int requestCode) {
                            super.c(requestCode);
                            SelectionCreator creator = new SelectionCreator(Matisse.a(VideoEditAct.this), MimeType.ofImage());
                            creator.b.c = true;
                            creator.c();
                            creator.b(1);
                            // 1040 is the request code that onActivityResult checks for the picked
                            // image.
                            creator.a(1040);
                        }

                        @Override
                        public void d(int requestCode, List deniedPermissions) {
                            super.d(requestCode, deniedPermissions);
                            // A denial leaves the panel open with a toast and does not open the
                            // picker.
                            Utils.showToast("请允许授权，否则无法选取本地图片", true);
                        }
                    };
                    permission.b = result;
                    // The result and the request point at each other before c() is called on the
                    // request.
                    result.a = permission;
                    permission.c();
                }

                @Override
                public void onStickerTap(StickerImageView view) {
                    stickerView.selectSticker(view);
                }

                @Override
                public void onDurationChanged(StickerImageView view, long start, long duration) {
                    editor.i(view, start, duration);
                }

                @Override
                public void onStickerAdded(StickerImageView view, String type) {
                    // Types other than gif and img are ignored in both add and remove.
                    if (type.equals("gif")) {
                        binding.stickerContainerView.stickerViews.add(view);
                        // The new gif becomes the container's selection. The index is size() - 1
                        // after the add, so it is 2 when two stickers were already there.
                        binding.stickerContainerView.selectView(binding.stickerContainerView.stickerViews.size() - 1);
                        binding.stickerContainerView.addView(view);
                        view.setOnClickListener(binding.stickerContainerView);
                        PLGifWatermarkSetting setting = new PLGifWatermarkSetting();
                        setting.b = view.getGifPath();
                        // The setting is kept here so that startEdit can refresh it and
                        // onStickerRemoved can hand the same object back through p().
                        gifSettings.put(view, setting);
                        editor.a.g(fillGifSetting(view, setting));
                    } else if (type.equals("img")) {
                        editor.a.h(view);
                        // The duration is end minus start, so a start of 1000 and an end of 4000
                        // give 3000.
                        editor.i(view, view.getStartTime(), view.getEndTime() - view.getStartTime());
                        imageStickers.add(view);
                    }
                }

                @Override
                public void onStickerRemoved(StickerImageView view, String type) {
                    if (type.equals("gif")) {
                        binding.stickerContainerView.stickerViews.remove(view);
                        // The selection is reset to -1 instead of being re-indexed after the
                        // removal.
                        binding.stickerContainerView.selectedIndex = -1;
                        binding.stickerContainerView.removeView(view);
                        view.setOnClickListener(null);
                        // gifSettings.remove returns the setting stored at add time, which is the
                        // object given to g().
                        editor.a.p(gifSettings.remove(view));
                    } else if (type.equals("img")) {
                        editor.d(view);
                        imageStickers.remove(view);
                    }
                }
            });
        }
        showPanel(stickerView);
    }

    /**
     * Copies a gif sticker's time range, place, angle and size into its setting, the place and
     * size as fractions of the sticker container.
     */
    private PLGifWatermarkSetting fillGifSetting(StickerImageView view, PLGifWatermarkSetting setting) {
        float groupWidth = binding.stickerContainerView.getWidth();
        float groupHeight = binding.stickerContainerView.getHeight();
        setting.i = view.getStartTime();
        setting.j = view.getEndTime() - view.getStartTime();
        // Example: a sticker at x 270 in a 1080-wide container gives c = 0.25, and a 200-wide
        // image at scale 1.5 gives e = 300 / 1080, about 0.28.
        setting.c = view.getViewX() / groupWidth;
        setting.d = view.getViewY() / groupHeight;
        setting.g = (int) view.getImageDegree();
        setting.h = 255;
        setting.e = (float) (view.getImageWidth() * view.getImageScale() / groupWidth);
        setting.f = (float) (view.getImageHeight() * view.getImageScale() / groupHeight);
        return setting;
    }

    private void showTextPanel() {
        if (textView == null) {
            textView = new TextBottomView(this, mediaFile);
            textView.setBitmapList(frameBitmaps);
            textView.setOnViewOperateListener(new PanelListener());
            textView.setOnTextSelectorListener(new TextBottomView.OnTextSelectorListener() {
                @Override
                public void onTextAdded(StickerTextView view, long position) {
                    // Only one text is editable at a time, so the previous one is released.
                    if (selectedText != null && selectedText.editable) {
                        selectedText.setEditable(false);
                    }
                    selectedText = view;
                    textViews.add(view);
                    editor.a.j(view);
                    // A new text gets a span of 2000 starting at the given position until
                    // onTimeRangeChanged sets another.
                    editor.i(view, position, 2000);
                }

                @Override
                public void onTextEdit() {
                    // The view is captured before the dialog opens, so the edit lands on that text
                    // even if the selection changes while the dialog is up.
                    StickerTextView view = selectedText;
                    EditText input = new EditText(VideoEditAct.this);
                    input.setText(view.getText());
                    new AlertDialog.Builder(VideoEditAct.this)
                            .setView(input)
                            .setTitle("请输入文字")
                            .setPositiveButton("确定", (dialog, which) -> view.setText(input.getText().toString()))
                            .setNegativeButton("取消", (dialog, which) -> dialog.cancel())
                            .show();
                }

                @Override
                public void onTextSelected(StickerTextView view) {
                    if (selectedText != null && selectedText.editable) {
                        selectedText.setEditable(false);
                    }
                    selectedText = view;
                    // The tapped text becomes the only editable one, since the previous selection
                    // was released just above.
                    selectedText.setEditable(true);
                }

                @Override
                public void onTextRemoved() {
                    // The editor's s() gets the selected text before the list drops it and the
                    // selection is cleared.
                    editor.a.s(selectedText);
                    textViews.remove(selectedText);
                    selectedText = null;
                }

                @Override
                public void onTimeRangeChanged(long startTime, long duration) {
                    // Applies to the selected text only.
                    editor.i(selectedText, startTime, duration);
                }
            });
        }
        showPanel(textView);
    }

    /**
     * The sticker and text panels' timeline: a seek moves the preview, the first seek pauses it,
     * and confirm closes the panel.
     */
    private final class PanelListener implements StickerBottomView.OnViewOperateListener {
        @Override
        public void onPositionChanged(int position) {
            editor.g(position);
        }

        @Override
        public void onConfirm() {
            closePanel();
        }

        @Override
        public void onSeekFinished() {
            // Only the end of a seek pauses playback, while the positions during the drag just
            // move the preview.
            setPlaying(false);
        }
    }

    /**
     * Hands the current sticker places to the editor, pauses the preview and starts the save; the
     * result comes back through the PLVideoSaveListener callbacks below.
     */
    public final void startEdit() {
        // Closing the panel first stops painting and deselects stickers and texts before their
        // state is read for the save.
        closePanel();
        for (Map.Entry<StickerImageView, PLGifWatermarkSetting> entry : gifSettings.entrySet()) {
            // Each gif setting is refilled from its view's current place, because stickers can
            // move after being added, and then passed to r().
            editor.a.r(fillGifSetting(entry.getKey(), entry.getValue()));
        }
        for (StickerImageView view : imageStickers) {
            // The image sticker ranges are resent in the same end-minus-start form used when they
            // were added.
            editor.i(view, view.getStartTime(), view.getEndTime() - view.getStartTime());
        }
        setPlaying(false);
        // The flag is set before f() and before the dialog shows, so a back release during the
        // save can start the cancel gesture.
        isProcessing = true;
        editor.f();
        progressDialog.show();
    }

    public final void setPlaying(boolean play) {
        if (play) {
            // There are three cases: with no status yet j() is called, with PAUSED e() is called,
            // and with PLAYING neither is called but the play icon is still hidden.
            if (status == null) {
                editor.j();
            } else if (status == PLShortVideoEditorStatus.PAUSED) {
                editor.e();
            }
            status = PLShortVideoEditorStatus.PLAYING;
            binding.playControlIv.setVisibility(View.GONE);
        } else {
            // Pausing calls c() every time, even when playback is already paused.
            editor.c();
            status = PLShortVideoEditorStatus.PAUSED;
            binding.playControlIv.setVisibility(View.VISIBLE);
        }
        playing = play;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's request code 1040 with RESULT_OK and data goes further, so a cancelled
        // pick does nothing.
        if (requestCode != 1040 || resultCode != RESULT_OK || data == null) {
            return;
        }
        // A picked image is copied into the sticker folder, kept in the saved sticker list and
        // placed at the start of the video.
        List<Uri> selected = data.getParcelableArrayListExtra("extra_result_selection");
        // Only the first picked Uri is used, and an empty path from UriUtils stops here.
        String path = UriUtils.getPath(this, selected.get(0));
        if (TextUtils.isEmpty(path)) {
            return;
        }
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        // Example: photo.PNG gives dot 5 and the suffix png. A name with no dot, or with the dot
        // first as in .gif, gives an empty suffix.
        String suffix = dot >= 1 ? name.substring(dot + 1).toLowerCase() : "";
        // The stamp keeps only the seconds and milliseconds of the current time, and the copy goes
        // to Config.cacheDir plus this name.
        String stickerName = "Sticker_" + new SimpleDateFormat("ssSS").format(new Date()) + "." + suffix;
        VideoMD5Act.copyFile(path, Config.cacheDir + stickerName);
        // Any suffix other than gif, including an empty one, makes an image sticker.
        StickerBean sticker = new StickerBean(suffix.equals("gif") ? "gif" : "img", stickerName);
        List<Object> items = stickerView.getItems();
        // The last entry is the tip row, which setItems appends again.
        items.remove(items.size() - 1);
        items.add(sticker);
        // Only StickerBean entries are saved, so the other rows in the panel list stay out of
        // storage.
        List<StickerBean> stickers = new ArrayList<>();
        for (Object item : items) {
            if (item instanceof StickerBean) {
                stickers.add((StickerBean) item);
            }
        }
        new DataStorage(this).saveStickers(stickers);
        stickerView.setItems(items);
        // The sticker is placed at once from the copied file, using the type chosen above.
        stickerView.addSticker(Config.cacheDir + stickerName, sticker.getType());
    }

    @Override
    public final void onColorSelected(int color) {
        // These callbacks come from paintBottomView, which is built only after paintView, so
        // paintView is already set by then.
        paintView.setPaintColor(color);
    }

    @Override
    public final void onSizeChanged(int size) {
        paintView.setPaintSize(size);
    }

    @Override
    public final void onUndo() {
        // The isEmpty check guards removeLast when the j list holds nothing, and a() runs either
        // way.
        if (!paintView.j.isEmpty()) {
            paintView.j.removeLast();
        }
        paintView.a();
    }

    @Override
    public final void onRedo() {
        paintView.j.clear();
        paintView.a();
    }

    @Override
    public final void onClose() {
        closePanel();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Coming back to the foreground always restarts playback through setPlaying.
        setPlaying(true);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Leaving the foreground always pauses, keeping status in step for the next onResume.
        setPlaying(false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // super.onDestroy runs first here, then the editor's k(). A thumbnail task that is still
        // running is cancelled with interruption allowed.
        editor.k();
        // Only a RUNNING task is cancelled, so a task that is pending or finished is left alone.
        if (loadFrameTask != null && loadFrameTask.getStatus() == AsyncTask.Status.RUNNING) {
            loadFrameTask.cancel(true);
        }
    }

    @Override
    public final void onProgressUpdate(float percentage) {
        // Example: 0.37 becomes 37, and the cast truncates, so 0.999 shows 99.
        runOnUiThread(() -> progressDialog.setProgress((int) (percentage * 100)));
    }

    @Override
    public final void onSaveVideoSuccess(String path) {
        // On success, VideoResultRunnable gets the output path and the value 1 on the UI thread.
        runOnUiThread(new VideoResultRunnable(this, path, 1));
    }

    @Override
    public final void onSaveVideoFailed(int errorCode) {
        // Failure closes the dialog and shows a toast, and playback stays paused as startEdit left
        // it.
        runOnUiThread(() -> {
            progressDialog.dismiss();
            Utils.showToast("处理失败", false);
        });
    }

    @Override
    public final void onSaveVideoCanceled() {
        // Cancel is reported through VideoProcessFailRunnable with 2, unlike the inline failure
        // handler above.
        runOnUiThread(new VideoProcessFailRunnable(2, this));
    }

    /**
     * 去开通 of the free-use dialog: opens VipPayAct and closes the dialog.
     */
    public static final class EditOpenVipListener implements DialogInterface.OnClickListener {
        private final VideoEditAct activity;

        public EditOpenVipListener(VideoEditAct activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            activity.startActivity(new Intent(activity, VipPayAct.class));
            // The dialog closes after the start call, leaving the editor underneath.
            dialog.dismiss();
        }
    }
}
