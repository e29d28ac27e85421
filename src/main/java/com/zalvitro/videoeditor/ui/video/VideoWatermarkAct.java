/*
 * Plays a video in an editor preview and lets the user lay gallery images over it as watermark
 * stickers on a thumbnail timeline, with a dialog for save progress. onCreate builds the edit
 * settings with a timestamped output file in the external cache folder, sizes the preview and
 * starts loading timeline thumbnails in the background. onResume starts a 50 ms timer that moves
 * the timeline to the playback position while playing, and it builds the WatermarkBottomView on
 * the first resume only. The bottom view's sticker callbacks keep stickerViews and the editor in
 * step. Picked images come back through onActivityResult under request code 1030. The timer, the
 * frame loader and the click handlers all read the shared flags editorStatus, playing and
 * bottomViewShown.
 */
package com.zalvitro.videoeditor.ui.video;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.qiniu.pili.droid.shortvideo.PLMediaFile;
import com.qiniu.pili.droid.shortvideo.PLShortVideoEditor;
import com.qiniu.pili.droid.shortvideo.PLVideoEditSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;
import com.zalvitro.videoeditor.App;
import com.zalvitro.videoeditor.R;
import com.zalvitro.videoeditor.databinding.ActVideoWatermarkBinding;
import com.zalvitro.videoeditor.ui.base.BaseBindingActivity;
import com.zalvitro.videoeditor.utils.DataStorage;
import com.zalvitro.videoeditor.utils.SharedPreferencesSettings;
import com.zalvitro.videoeditor.utils.UriUtils;
import com.zalvitro.videoeditor.utils.ViewUtils;
import com.zalvitro.videoeditor.video.adapter.ThumbLineViewAdapter;
import com.zalvitro.videoeditor.video.utils.Config;
import com.zalvitro.videoeditor.video.utils.LoadFrameTask;
import com.zalvitro.videoeditor.video.utils.Utils;
import com.zalvitro.videoeditor.video.utils.ViewOperator;
import com.zalvitro.videoeditor.video.view.CustomProgressDialog;
import com.zalvitro.videoeditor.video.view.StickerBottomView;
import com.zalvitro.videoeditor.video.view.WatermarkBottomView;
import com.zalvitro.videoeditor.video.view.layer.StickerImageView;
import com.zalvitro.videoeditor.video.view.thumbline.ThumbLineRangeBar;
import com.zalvitro.videoeditor.video.view.thumbline.ThumbLineView;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zyq.easypermission.EasyPermission;
import com.zyq.easypermission.EasyPermissionResult;
import com.zyq.easypermission.bean.PermissionAlertInfo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumSet;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.stream.Collectors;

/**
 * Registered in onCreate as the editor's save listener, so progress, success and failure of a save
 * arrive in the callbacks below, and as the click listener of the root and watermark button views.
 */
public class VideoWatermarkAct extends BaseBindingActivity<ActVideoWatermarkBinding> implements PLVideoSaveListener, View.OnClickListener {
    public RelativeLayout previewContainer;

    public TimerTask progressTask;
    public Timer progressTimer;
    /**
     * Null until the first setPlaying(true); setPlaying uses null versus PAUSED to choose which
     * editor call starts playback.
     */
    public VideoEditAct.PLShortVideoEditorStatus editorStatus;
    public PLShortVideoEditor videoEditor;

    public SharedPreferencesSettings settings;

    /**
     * Requested through EasyPermission before the image picker is opened.
     */
    public final String[] storagePermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public PLMediaFile mediaFile = null;
    /**
     * Built in onCreate from the root, preview container, watermark button and preview layout;
     * onResume and onConfirm use it to show and dismiss the bottom view.
     */
    public ViewOperator viewOperator;                                                                               // 贴纸的移动

    public Point screenSize;
    //bitmaps
    public ArrayList<Bitmap> frameBitmaps;
    public LoadFrameTask frameLoadTask;

    //贴纸
    public List<StickerImageView> stickerViews;
    public WatermarkBottomView watermarkView;

    /**
     * Time of the last back press in the progress dialog, compared against a one-second window.
     */
    public long lastBackPressTime;
    public boolean exitPending;
    public CustomProgressDialog progressDialog;

    /**
     * True while the watermark bottom view is shown; the timer and the frame loader only touch the
     * timeline while it is set.
     */
    public boolean bottomViewShown = false;
    public boolean playing = true;
    /**
     * Turns dragging and clicking on or off for every placed sticker; does nothing when no sticker
     * exists yet.
     */
    public final void setStickersTouchable(boolean touchable) {
        if (stickerViews != null && !stickerViews.isEmpty()) {
            for (StickerImageView stickerView : stickerViews) {
                stickerView.setTouchable(touchable);
                stickerView.setClickable(touchable);
            }
        }
    }
    /**
     * Keeps editorStatus, playing and the play icon in step. Starting calls j() the first time
     * (status null) and e() after a pause; when the status is already PLAYING, neither is called
     * and only the flags and icon change. Stopping always calls c(), so pausing twice calls c()
     * twice.
     */
    public final void setPlaying(boolean play) {
        if (play) {
            if (editorStatus == null) {
                videoEditor.j();
            } else if (editorStatus == VideoEditAct.PLShortVideoEditorStatus.PAUSED) {
                videoEditor.e();
            }
            editorStatus = VideoEditAct.PLShortVideoEditorStatus.PLAYING;
            binding.ivPlay.setVisibility(View.GONE);
        } else {
            videoEditor.c();
            editorStatus = VideoEditAct.PLShortVideoEditorStatus.PAUSED;
            binding.ivPlay.setVisibility(View.VISIBLE);
        }
        playing = play;
    }
    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Returns early on a cancelled pick or missing data, so the list read below is only
        // touched for a successful result.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        List<Uri> uriList = data.getParcelableArrayListExtra("extra_result_selection");

        // Only the first picked Uri is used; a path that cannot be resolved ends the handling.
        String filePath = UriUtils.getPath(this, uriList.get(0));
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        switch (requestCode) {
            case 1030:
                // Keeps the extension with its dot, lower-cased: "logo.PNG" gives ".png". The
                // dotIndex >= 1 check means a name such as ".png" or one with no dot gets no
                // extension.
                String fileName = new File(filePath).getName();
                String fileExt = "";
                if (fileName != null && !fileName.isEmpty()) {
                    int dotIndex = fileName.lastIndexOf('.');
                    if (dotIndex >= 1) {
                        fileExt = fileName.substring(dotIndex).toLowerCase();
                    }
                }
                // Builds the name from seconds and milliseconds: at 07 s 345 ms, "ssSS" gives
                // "07345", so the result is "WaterMark_07345.png".
                @SuppressLint("SimpleDateFormat") String watermarkName = "WaterMark_" + new SimpleDateFormat("ssSS").format(
                        new Date()) + fileExt;

                // The picked image is copied into the app cache folder, and later steps only refer
                // to the copy.
                VideoMD5Act.copyFile(filePath, Config.cacheDir + watermarkName);
                // The last entry of the list is removed, and the new name is appended at the end.
                List<Object> items = watermarkView.getItems();
                items.remove(items.size() - 1);
                items.add(watermarkName);
                DataStorage storage = new DataStorage(this);
                // Streams need API 24, so on older devices the name list is not saved to
                // "watermarks", although the new item is still shown. Only String entries are kept
                // in the JSON.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    List<String> nameList = items.stream().filter(String.class::isInstance)
                            .map(String.class::cast).collect(Collectors.toList());
                    String json = storage.gson.toJson(nameList);
                    storage.settings.saveString("watermarks", json);
                }
                watermarkView.setItems(items);
                // The sticker is added from the cached copy's full path, not from the picked file.
                watermarkView.addWatermark(Config.cacheDir + watermarkName);
                break;

            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // A tap on the preview root toggles playback. While the bottom view is open, it first
        // deselects every sticker and clears the timeline selection.
        if (v.getId() == R.id.root_watermark) {
            if (bottomViewShown) {
                if (stickerViews != null && !stickerViews.isEmpty()) {
                    for (StickerImageView stickerView : stickerViews) {
                        stickerView.setSelected(false);
                    }
                }
                watermarkView.closeOnSeek = true;
                watermarkView.thumbLineView.clearSelection();
            }
            setPlaying(!playing);
        }
        switch (v.getId()) {
        }
    }

    @Override
    public final void onProgressUpdate(float percentage) {
        // Moved to the UI thread because the dialog is a view. The percentage is scaled and capped
        // at 99: 0.996 rounds to 100 and is shown as 99.
        runOnUiThread(() -> {
            int progress = Math.round(percentage * 100);
            if (progress >= 100) {
                progress = 99;
            }
            progressDialog.setProgress(progress);
        });
    }

    @Override
    public final void onSaveVideoSuccess(String s) {
        // Hands the output path and the constant 9 to VideoResultRunnable on the UI thread.
        runOnUiThread(new VideoResultRunnable(this, s, 9));
    }

    @Override
    public final void onSaveVideoFailed(int errorCode) {
        // The error code is not used; the dialog is only closed.
        runOnUiThread(() -> progressDialog.dismiss());
    }

    @Override
    public final void onSaveVideoCanceled() {

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity with App.instance.
        App.instance.addActivity(this);
        settings = new SharedPreferencesSettings(this);
//---------基础变量初始化---------//
        setTitleWithAction("视频水印", v -> onBackPressed(),
                "完成", new WatermarkClickListener(this, 1));
        // The screen width is later used as the preview width.
        screenSize = Utils.getScreenSize(this);
        previewContainer = findViewById(R.id.layout_media_preview);
        final Intent intent = getIntent();
        String mOriginalPath = intent.getStringExtra("MP4_PATH");

        //---------初始化遮罩层相关---------//
        progressDialog = new CustomProgressDialog(this);
        // Back presses in the progress dialog are consumed only while exitPending is set, and only
        // on key-up. A press more than one second after the previous one shows a toast and
        // restarts the window. A second press within one second calls a() on the editor, resumes
        // playback and closes the dialog. For example, presses at 0 s and 0.6 s cancel, but
        // presses at 0 s and 1.5 s both show the toast.
        progressDialog.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                if (exitPending) {
                    long now = System.currentTimeMillis();
                    if (now - lastBackPressTime > 1 * 1000) {
                        lastBackPressTime = now;
                        com.zalvitro.videoeditor.utils.Utils.showToast("再返回一次取消处理视频", false);
                    } else {
                        exitPending = false;
                        videoEditor.a();
                        setPlaying(true);
                        progressDialog.dismiss();
                    }
                    return true;
                }
            }
            return false;
        });

        //---------初始化原始视频相关---------//
        viewOperator = new ViewOperator(binding.rootWatermark, previewContainer, binding.btnWatermark,
                binding.previewLayout);

        // The source path comes from the "MP4_PATH" extra and feeds both the media file and the
        // edit setting.
        mediaFile = new PLMediaFile(mOriginalPath);
        PLVideoEditSetting setting = new PLVideoEditSetting();
        setting.b();
        setting.c(mOriginalPath);
        // Falls back to Android/data/<package>/cache on external storage when getExternalCacheDir
        // returns null. Folder creation errors are swallowed.
        File dst = this.getExternalCacheDir();
        if (dst == null) {
            String mSaveDirPath = Environment.getExternalStorageDirectory()
                    .getPath() + "/Android/data/" + this.getPackageName() + "/cache";
            dst = new File(mSaveDirPath);
        }
        try {
            if (!dst.exists()) {
                dst.mkdirs();
            }
        } catch (Exception e) {
        }
        // The output name carries a timestamp down to milliseconds, so each session writes to a
        // new file.
        String dstPath = new File(dst, "VID_" + new SimpleDateFormat(
                "yyyyMMddHHmmssSSS").format(new Date()) + ".mp4").getAbsolutePath();
        setting.a(dstPath);
        // The listener field is set before h(setting) is called on the editor.
        videoEditor = new PLShortVideoEditor(binding.preview);
        videoEditor.a.h_2 = this;
        videoEditor.h(setting);

        binding.rootWatermark.setOnClickListener(this);
        binding.btnWatermark.setOnClickListener(this);

//-----初始化布局参数-----//
        ViewGroup.LayoutParams params1 = binding.previewLayout.getLayoutParams();
        FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) binding.preview.getLayoutParams();
        // The values are read into videoWidth, videoHeight and rotation. When rotation is neither
        // 90 nor 270, the two sizes are swapped before they are used.
        int videoWidth = mediaFile.d();
        int videoHeight = mediaFile.b();
        int rotation = mediaFile.c();
        if (rotation != 90 && rotation != 270) {
            int temp = videoHeight;
            videoHeight = videoWidth;
            videoWidth = temp;
        }
        // Example: a file read as 1080x1920 at rotation 0 is swapped to 1920x1080. That is over
        // 1080, so fullHeight = 1920*1080/1080 = 1920 on a 1080-wide screen, and the preview is
        // 1080x1536 (80 %). A file read as 1920x1080 becomes 1080x1920 and takes the else branch:
        // 1080*1080/1920 rounds to 608 high.
        if (videoWidth > 1080) {
            int fullHeight = Math.round((float) videoWidth * screenSize.x / videoHeight);
            params2.width = screenSize.x;
            params2.height = Math.round(fullHeight * 0.8f);
        } else {
            params2.width = screenSize.x;
            params2.height = Math.round(
                    (float) videoWidth * 1.0f * params2.width / (float) videoHeight);
        }
        // The outer preview layout gets the same size as the preview, so overlays placed on it
        // line up with the video.
        params1.width = params2.width;
        params1.height = params2.height;
        binding.preview.setLayoutParams(params2);
        binding.previewLayout.setLayoutParams(params1);

//-----初始化线条视频-----//
        frameBitmaps = new ArrayList<>();
        loadFrames(mediaFile);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Calls k() on the editor. The frame task is cancelled only while it is RUNNING; a
        // finished or pending task is left as it is.
        videoEditor.k();

        if (frameLoadTask != null && frameLoadTask.getStatus() == AsyncTask.Status.RUNNING) {
            frameLoadTask.cancel(true);
            frameLoadTask = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();

        // A cancelled Timer cannot be reused, and a TimerTask cannot be scheduled twice. Nulling
        // progressTask makes onResume build a new task and a new Timer.
        progressTimer.cancel();
        progressTask = null;

        setPlaying(false);
    }

    @SuppressLint("CheckResult")
    @Override
    public final void onResume() {
        super.onResume();
        if (progressTask == null) {
            progressTask = new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A tick does nothing unless the editor is PLAYING. The position it
                            // reads drives the timeline seek and watermarkView.currentPosition,
                            // and only while the bottom view is shown.
                            if (editorStatus != VideoEditAct.PLShortVideoEditorStatus.PLAYING) {
                                return;
                            }
                            int position = videoEditor.a.d_3.a();
                            if (bottomViewShown) {
                                ThumbLineView thumbLineView = watermarkView.thumbLineView;
                                if (thumbLineView != null) {
                                    thumbLineView.seekTo(position);
                                    watermarkView.currentPosition = position;
                                }
                            }
                        }
                    });
                }
            };
            progressTimer = new Timer();
        }

        // The first tick runs at once and then every 50 ms, which is 20 per second.
        progressTimer.schedule(progressTask, 0, 50);
        // Every resume restarts playback, including right after onPause stopped it.
        setPlaying(true);
//---------初始化相关stickerDialog，防止重复new---------//
        if (watermarkView == null) {
            watermarkView = new WatermarkBottomView(this, mediaFile);
            watermarkView.setBitmapList(frameBitmaps);
            // On confirm, the bottom view is closed and the stickers are locked. Each sticker's
            // start and length (end minus start) is then sent to the editor again through i().
            watermarkView.setOnViewOperateListener(new StickerBottomView.OnViewOperateListener() {
                @Override
                public void onConfirm() {
                    viewOperator.dismissBottomView();
                    bottomViewShown = false;
                    videoEditor.g(0);
                    setStickersTouchable(false);
                    if (stickerViews != null) {
                        for (StickerImageView stickerView : stickerViews) {
                            stickerView.setSelected(false);
                            videoEditor.i(stickerView, stickerView.getStartTime(), stickerView.getEndTime() - stickerView.getStartTime());
                        }
                    }

                }

                @Override
                public void onPositionChanged(int curPosition) {
                    // Timeline scrubbing passes the position straight to g().
                    videoEditor.g(curPosition);
                }

                @Override
                public void onSeekFinished() {
                    // Playback pauses once a seek on the timeline ends.
                    setPlaying(false);
                }
            });
            watermarkView.setOnGifItemClickListener(new WatermarkBottomView.OnGifItemClickListener() {
                @Override
                public void onWatermarkTap() {
                    // Sets request code 1042, the storage permissions and a rationale dialog, then
                    // links the permission and its result object both ways before c() runs the
                    // request. When access is granted, the picker opens for JPEG, PNG, WEBP and
                    // HEIF under code 1030, the same code that onActivityResult handles; when it
                    // is denied, a toast is shown.
                    EasyPermission permission = EasyPermission.a();
                    permission.d(VideoWatermarkAct.this);
                    permission.a = 1042;
                    permission.f = storagePermissions;
                    permission.c = new PermissionAlertInfo(getString(R.string.vip_description),"1.选择媒体相册图片作水印时,需要使用读取媒体图片权限;\n2.拒绝或关闭权限,将会影响功能的正常使用");
                    EasyPermissionResult result = new EasyPermissionResult() {
                        @Override
                        public void c(int requestCode) {
                            super.c(requestCode);
                            Matisse matisse = Matisse.a(VideoWatermarkAct.this);
                            EnumSet<MimeType> mimeTypes = EnumSet.of(MimeType.JPEG, MimeType.PNG, MimeType.WEBP, MimeType.HEIF);
                            SelectionCreator creator = new SelectionCreator(matisse, mimeTypes);
                            creator.b.c = true;
                            creator.c();
                            creator.b(1);
                            creator.a(1030);
                        }
                        @Override
                        public void d(int requestCode, List permissions) {
                            super.d(requestCode, permissions);
                            com.zalvitro.videoeditor.utils.Utils.showToast("请允许授权，否则无法选取本地图片", true);
                        }
                    };
                    permission.b = result;
                    result.a = permission;
                    permission.c();

                }

                @Override
                public void onStickerEdit(StickerImageView stickerImageView) {

                    // Selection is only synced while the bottom view is shown. thumbBars must
                    // hold a ThumbLineRangeBar for this sticker.
                    if (bottomViewShown) {
                        stickerImageView.setSelected(true);
                        watermarkView.thumbLineView.selectRangeBar(
                                (ThumbLineRangeBar) watermarkView.thumbBars.get(stickerImageView));
                        watermarkView.finishSeek();
                    }

                }

                @Override
                public void onDurationChanged(StickerImageView stickerImageView, long startTs,
                                              long durationMs) {
                    // Changes to a sticker's timing on the timeline are forwarded to the editor as
                    // a start time and a length.
                    videoEditor.i(stickerImageView, startTs, durationMs);
                }

                @Override
                public void onStickerAdded(StickerImageView stickerImageView) {
                    // The list is created on the first sticker. Each sticker is handed to the
                    // editor with its time range and then tracked here.
                    if (stickerViews == null) {
                        stickerViews = new ArrayList<>();
                    }
                    videoEditor.a.h(stickerImageView);
                    videoEditor.i(stickerImageView, stickerImageView.getStartTime(),
                            stickerImageView.getEndTime() - stickerImageView.getStartTime());
                    stickerViews.add(stickerImageView);
                }

                @Override
                public void onStickerDeleted(StickerImageView stickerImageView) {
                    // Removes the sticker from the editor and from the local list; stickerViews
                    // must already exist, since a sticker was added before it can be deleted.
                    videoEditor.d(stickerImageView);
                    stickerViews.remove(stickerImageView);
                }

                @Override
                public void onStickerCopy(StickerImageView stickerImageView) {

                    // Despite its name, this callback edits the sticker's opacity in a number
                    // dialog.
                    EditText editText = new EditText(VideoWatermarkAct.this);

                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);

                    editText.addTextChangedListener(new TextWatcher() {
                       @Override
                       public void beforeTextChanged(CharSequence s, int start, int count,
                                                     int after) {
                       }

                       @Override
                       public void onTextChanged(CharSequence s, int start, int before,
                                                 int count) {
                       }

                       /**
                        * 透明度超出 0-255 时恢复为当前值
                        */
                       @Override
                       public void afterTextChanged(Editable s) {
                           try {
                               // Empty text throws NumberFormatException, which is caught, so the
                               // field may be cleared. Out-of-range input such as "300" is reset
                               // to the current alpha, for example "128", with the cursor placed
                               // at the end. That setText runs this check again with a valid
                               // value, so it does not loop.
                               int number = Integer.parseInt(s.toString());
                               if (number < 0 || number > 255) {
                                   Toast
                                           .makeText(VideoWatermarkAct.this, "透明度只能在0-255之间",
                                                   Toast.LENGTH_SHORT).show();
                                   editText
                                           .setText(String.valueOf(stickerImageView.getmAlpha()));
                                   Selection.setSelection(editText.getText(),
                                           String.valueOf(stickerImageView.getmAlpha()).length());
                               }
                           } catch (Exception e) {
                               e.toString();
                           }
                       }

                   });
                    // The field is filled after the watcher is attached; the current alpha passes
                    // the range check, so no toast appears.
                    editText.setText(String.valueOf(stickerImageView.getmAlpha()));
                    /**
                     * 调用AlertDialog ，监听输入数字
                     */
                    AlertDialog.Builder dialog = new AlertDialog.Builder(VideoWatermarkAct.this);
                    dialog.setView(editText);
                    dialog.setTitle("设置透明度");
                    dialog.setMessage("请输入透明度：(0-255)");
                    dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            int number;
                            try {
                                // Empty input leaves the sticker unchanged. Any value that reaches
                                // this point has already been held within 0-255 by the watcher.
                                number = Integer.parseInt(editText.getText().toString());
                            } catch (NumberFormatException e) {
                                return;
                            }
                            stickerImageView.setmAlpha(number);
                            // The 0-255 alpha is mapped to the view's 0-1 alpha: 128 gives
                            // 128/255, about 0.502.
                            stickerImageView.setAlpha(stickerImageView.getmAlpha() / 255.0f);
                        }
                    });
                    dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    dialog.show();
               }
            });
        }
        // Every resume shows the bottom view and its confirm button, calls g(0) and makes the
        // stickers touchable again.
        viewOperator.showBottomView(watermarkView, false);
        ViewUtils.show(watermarkView.confirmButton);
        bottomViewShown = true;
        videoEditor.g(0);
        setStickersTouchable(true);
    }

    /**
     * 读取度提取图片
     */
    private void loadFrames(PLMediaFile mediaFile) {
        // Only one loading task is ever started, and none at all once thumbnails exist, so a
        // second call does not load them twice.
        if (frameLoadTask != null) {
            return;
        }
        if (!frameBitmaps.isEmpty()) {
            return;
        }

        int scaledWidth = 70;
        int scaledHeight = 70;

        // The task is created with the count 20 and a 70x70 size.
        frameLoadTask = new LoadFrameTask(this, mediaFile, 20, scaledWidth, scaledHeight, new LoadFrameTask.OnLoadFrameListener() {
            @Override
            public void onFrameLoaded(Bitmap bitmap) {
                // Null bitmaps are skipped. Each loaded frame goes into frameBitmaps, and when the
                // bottom view is open it is also appended to the timeline adapter, which is told
                // about the new last item.
                if (bitmap != null) {
                    frameBitmaps.add(bitmap);
                    if (bottomViewShown) {
                        ThumbLineView thumbLineView = watermarkView.thumbLineView;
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
            }
        });
        // Runs on the thread pool executor, so it does not wait behind other AsyncTasks on the
        // default serial executor.
        frameLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
