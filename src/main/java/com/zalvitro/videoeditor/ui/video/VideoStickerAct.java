/*
 * An activity that overlays image and GIF stickers on a video, previews them during playback and
 * exports the result. onCreate sizes the preview to the video's aspect ratio, gives the editor an
 * output file in a cache directory, and starts a background task that pulls timeline thumbnails.
 * onResume starts a 50 ms timer that syncs GIF visibility and the timeline with playback, and
 * builds the bottom panel whose callbacks add, remove and retime stickers. GIF stickers live in
 * watermarkSettings, one setting object per view, and image stickers live in imageStickers. Before
 * a playback toggle, a confirm or a save, each GIF setting is rebuilt from its view's geometry and
 * both kinds are pushed back to the editor.
 */
package com.zalvitro.videoeditor.ui.video;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qiniu.pili.droid.shortvideo.PLGifWatermarkSetting;
import com.qiniu.pili.droid.shortvideo.PLMediaFile;
import com.qiniu.pili.droid.shortvideo.PLShortVideoEditor;
import com.qiniu.pili.droid.shortvideo.PLVideoEditSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;
import com.zalvitro.videoeditor.App;
import com.zalvitro.videoeditor.R;
import com.zalvitro.videoeditor.databinding.ActVideoStickerBinding;
import com.zalvitro.videoeditor.ui.base.BaseBindingActivity;
import com.zalvitro.videoeditor.ui.user.act.LoginMethodAct;
import com.zalvitro.videoeditor.ui.user.act.VipPayAct;
import com.zalvitro.videoeditor.utils.DataStorage;
import com.zalvitro.videoeditor.utils.IntentUtils;
import com.zalvitro.videoeditor.utils.PreventDoubleClickUtil;
import com.zalvitro.videoeditor.utils.SharedPreferencesSettings;
import com.zalvitro.videoeditor.utils.UriUtils;
import com.zalvitro.videoeditor.utils.Utils;
import com.zalvitro.videoeditor.utils.ViewUtils;
import com.zalvitro.videoeditor.video.adapter.ThumbLineViewAdapter;
import com.zalvitro.videoeditor.video.gif.GifFrameLoader;
import com.zalvitro.videoeditor.video.model.StickerBean;
import com.zalvitro.videoeditor.video.utils.Config;
import com.zalvitro.videoeditor.video.utils.LoadFrameTask;
import com.zalvitro.videoeditor.video.utils.ViewOperator;
import com.zalvitro.videoeditor.video.view.CustomProgressDialog;
import com.zalvitro.videoeditor.video.view.GifBottomView;
import com.zalvitro.videoeditor.video.view.StickerBottomView;
import com.zalvitro.videoeditor.video.view.layer.StickerImageView;
import com.zalvitro.videoeditor.video.view.layer.StickerViewGroup;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.stream.Collectors;

import unnamed.DialogVideoClickListener;

public class VideoStickerAct extends BaseBindingActivity<ActVideoStickerBinding> implements PLVideoSaveListener, StickerViewGroup.OnItemClickListener, View.OnClickListener {

    // sticker context
    public static final int INDEX_DEFAULT = 0;
    /**
     * Holds the GIF sticker views; its width and height are the divisors that turn view pixels
     * into the 0–1 fractions stored in each GIF setting.
     */
    public StickerViewGroup stickerGroup;
    public ViewOperator viewOperator;
    /**
     * True while the bottom panel is showing: set in onResume, cleared in onConfirm. It gates
     * timeline updates, selection forwarding and deselection on taps.
     */
    public boolean stickerModeActive = false;

    //video context
    public String mp4Path;
    public PLMediaFile mediaFile;
    public PLShortVideoEditor videoEditor;
    /**
     * Set by saveVideo and cleared by a second quick back press; the progress dialog only
     * intercepts the back key while this is true.
     */
    public boolean isSaving;
    /**
     * Lets setPlaying choose between a first start from IDLE and a resume from PAUSED, since the
     * two use different editor calls.
     */
    public enum PLShortVideoEditorStatus {
        IDLE,
        PLAYING,
        PAUSED
    };
    public PLShortVideoEditorStatus editorStatus = PLShortVideoEditorStatus.IDLE;
    /**
     * Last value passed to setPlaying; a tap on the play area flips it.
     */
    public boolean playing = true;

    //base ui context
    public PLVideoEditSetting editSetting;
    /**
     * Thumbnails collected by frameTask, in load order; handed to the bottom panel through
     * setBitmapList when the panel is built.
     */
    public ArrayList frameBitmaps;
    public CustomProgressDialog progressDialog;
    public TimerTask progressTask;
    public Timer progressTimer;
    public Point screenSize;
    public LoadFrameTask frameTask;
    public GifBottomView bottomView;
    /**
     * Time of the last back press that was not within 1000 ms of the one before; a later press
     * inside that window cancels the save.
     */
    public long lastBackPressTime;
    public RelativeLayout playArea;
    public FrameLayout stickerContainer;
    public GLSurfaceView glSurfaceView;
    public ImageView playButton;
    public RelativeLayout controlLayout;
    /**
     * Maps each GIF sticker view to its watermark setting. Created lazily by the first
     * onStickerAdded, so every reader checks for null.
     */
    public Map<StickerImageView, PLGifWatermarkSetting> watermarkSettings;
    /**
     * Image-type sticker views, created lazily together with watermarkSettings.
     */
    public List<StickerImageView> imageStickers;
    /**
     * Requested in onPanelClick before the image picker opens.
     */
    public final String[] storagePermissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    public SharedPreferencesSettings preferences;

    @Override
    public final void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_video_sticker);
        App.instance.addActivity(this);

        preferences = new SharedPreferencesSettings(this);

        // Done flow: without a token the login screen opens. If App.initialized is false, the
        // save runs with no further check. With vipState "1" the save always runs. Otherwise one
        // free save is allowed while "videoSticker" is true (its default), and later taps show the
        // dialog pointing to VipPayAct.
        setTitleWithAction("视频贴纸", v -> finish(), "完成", v -> {
            // Drops taps that come too close together, so one tap sequence cannot start two saves
            // or stack two dialogs.
            if (!PreventDoubleClickUtil.isFastDoubleClick()){
                String tokenId = preferences.preferences.getString("tokenid", "");
                boolean isVideoSticker = preferences.preferences.getBoolean("videoSticker",true);
                String isPaper = preferences.preferences.getString("vipState","0");
                if (!TextUtils.isEmpty(tokenId)){//有没有登录
                    if (App.initialized){
                        if ("1".equals(isPaper)){//已经开通会员
                            saveVideo();
                        }else {
                            if (isVideoSticker){
                                saveVideo();
                                // The free save is used up as soon as saveVideo is called, whether
                                // or not the export later succeeds or is cancelled.
                                preferences.saveBoolean( "videoSticker", false);
                            }else {
                                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                                builder.setTitle("提示");
                                builder.setMessage("免费次数已用完，开通会员解锁功能");
                                builder.setCancelable(false);
                                builder.setPositiveButton("去开通", (dialog, which) -> {
                                    Intent  intent = new Intent(VideoStickerAct.this, VipPayAct.class);
                                    startActivity(intent);
                                    dialog.dismiss();
                                });
                                builder.setNegativeButton("取消", new DialogVideoClickListener(0));
                                builder.show();
                            }
                        }

                    }else {
                        saveVideo();
                    }
                }else {
                    IntentUtils.startActivity(VideoStickerAct.this,LoginMethodAct.class);
                }
            }
        });

        screenSize = com.zalvitro.videoeditor.video.utils.Utils.getScreenSize(this);
        playArea = findViewById(R.id.playArea);
        stickerContainer = findViewById(R.id.stickerContainer);
        glSurfaceView = findViewById(R.id.videoView);
        playButton = findViewById(R.id.playBtn);
        controlLayout = findViewById(R.id.controlLayout);
        TextView saveButton = findViewById(R.id.btn_confirm);
        saveButton.setOnClickListener(this);
        playArea.setOnClickListener(this);
        stickerGroup = findViewById(R.id.sticker_group);
        stickerGroup.setOnItemClickListener(this);
        // ViewOperator gets the play area, control layout, save button and sticker container; the
        // bottom panel is later shown and dismissed through it.
        viewOperator = new ViewOperator(playArea, controlLayout, saveButton, stickerContainer);

        // The caller must pass the source video in the MP4_PATH extra; the same path feeds both
        // the media file and the edit setting.
        mp4Path = getIntent().getStringExtra("MP4_PATH");
        mediaFile = new PLMediaFile(mp4Path);

        //video context
        editSetting = new PLVideoEditSetting();
        editSetting.c(mp4Path);

        editSetting.a = false;

        File dir;
        // A millisecond-resolution timestamp of 17 digits keeps output names from repeating
        // between saves.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        dir = getExternalCacheDir();
        // If no external cache directory is available, the path is rebuilt by hand as
        // Android/data/<package>/cache under external storage.
        if (dir == null) {
            dir = new File(Environment.getExternalStorageDirectory().getPath() + "/Android/data/" +
                    getPackageName() + "/cache");
        }

        // A failure to create the directory is swallowed, and the path is still handed to the
        // editor.
        try {
            if (!dir.exists()) {
                dir.mkdirs();
            }
        } catch (Exception e) {
        }
        File fileName = new File(dir, "VID_" + format.format(new Date()) + ".mp4");
        String targetPath = fileName.getAbsolutePath();
        editSetting.a(targetPath);
        editSetting.b();

        // The editor renders its preview into glSurfaceView, so that view must be inflated before
        // this point.
        videoEditor = new PLShortVideoEditor(glSurfaceView);

        videoEditor.h(editSetting);
        videoEditor.a.h_2 = this;

        // resize
        ViewGroup.LayoutParams glLp = stickerContainer.getLayoutParams();

        ViewGroup.LayoutParams videoLp = glSurfaceView.getLayoutParams();
        int width = mediaFile.d();
        int height = mediaFile.b();
        int rotation = mediaFile.c();

        int tempWidth = width;
        int tempHeight = height;

        // With a rotation of 90 or 270 the stored width and height are swapped, so the preview
        // uses the displayed shape. Example: a 1920×1080 video rotated 90 becomes 1080 wide and
        // 1920 tall. On a screen 1080 px wide the height is round(1920×1080/1080) = 1920. Because
        // 1920 > 1080 it is cut to round(1920×0.8) = 1536.
        if (rotation == 90 || rotation == 270) {
            tempWidth = tempHeight;
            tempHeight = width;
        }

        ((FrameLayout.LayoutParams) videoLp).width = screenSize.x;
        ((FrameLayout.LayoutParams) videoLp).height = Math.round((float) tempHeight * screenSize.x / tempWidth);

        // 适配处理大尺寸的视频编辑预览
        if (tempHeight > 1080) {
            ((FrameLayout.LayoutParams) videoLp).height = Math.round(((FrameLayout.LayoutParams) videoLp).height * 0.8f);
        }

        // The sticker container copies the final preview size, so overlay coordinates map
        // one-to-one onto the video area.
        glLp.width = videoLp.width;
        glLp.height = videoLp.height;

        // stickerGroup and glSurfaceView share one LayoutParams object, so both get the same size.
        // The normalized sticker positions depend on that match.
        stickerGroup.setLayoutParams(videoLp);
        glSurfaceView.setLayoutParams(videoLp);
        stickerContainer.setLayoutParams(glLp);


        // Shown by saveVideo, fed by onProgressUpdate, and dismissed on failure or on cancellation
        // by back press.
        progressDialog = new CustomProgressDialog(this);
        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // While saving, the first back press only shows a toast and records the time;
                // lastBackPressTime starts at 0, so that first press always falls outside the
                // window. A second press within 1000 ms clears isSaving, calls videoEditor.a(),
                // resumes playback and closes the dialog. Example: presses at 0 ms and 600 ms
                // cancel; presses at 0 ms and 1500 ms only re-arm. Returning true consumes the key
                // while saving; otherwise it passes through.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    if (isSaving) {
                        long time = System.currentTimeMillis();

                        if ((time - lastBackPressTime) > (1000)) {
                            lastBackPressTime = time;
                            Utils.showToast("再返回一次取消处理视频", false);
                        } else {
                            isSaving = false;
                            videoEditor.a();
                            setPlaying(true);
                            progressDialog.dismiss();
                        }

                        return true;
                    }
                }
                return false;
            }
        });
        frameBitmaps = new ArrayList();

        // On a new instance both conditions hold, because frameTask starts null and the list was
        // just created.
        if (frameTask == null && frameBitmaps.isEmpty()) {
            frameTask = new LoadFrameTask(this, mediaFile, 20, 70, 70, new LoadFrameTask.OnLoadFrameListener() {
                @Override
                public void onFrameLoaded(Bitmap frame) {
                    // Null frames are skipped. Every other frame goes into frameBitmaps, and while
                    // the panel is active it is also appended to the timeline adapter. Only the
                    // new last position is notified, so earlier thumbnails are not rebound.
                    if (frame != null) {
                        frameBitmaps.add(frame);

                        if (stickerModeActive) {
                            ThumbLineView timelineView = bottomView.thumbLineView;
                            if (timelineView != null) {
                                ThumbLineViewAdapter adapter = timelineView.adapter;
                                if (adapter != null) {
                                    ArrayList list = adapter.thumbnails;
                                    list.add(frame);
                                    adapter.notifyItemInserted(list.size() - 1);
                                }
                            }
                        }
                    }
                }
            });
            // Runs on the thread-pool executor, so it does not wait behind other AsyncTasks on the
            // default serial executor.
            frameTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        videoEditor.k();
        editorStatus = PLShortVideoEditorStatus.IDLE;

        // Only a task that is still running is cancelled and dropped; a finished one keeps its
        // reference.
        if (frameTask != null && frameTask.getStatus() == AsyncTask.Status.RUNNING) {
            frameTask.cancel(true);
            frameTask = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();

        // Pauses playback and stops the timer. A cancelled java.util.Timer cannot be scheduled
        // again, so progressTask is cleared and onResume builds a new task and Timer.
        setPlaying(false);
        progressTimer.cancel();
        progressTask = null;
    }

    /**
     * GIF stickers get both touch and click switched; image stickers only get touch. Before the
     * first sticker exists both collections are null and nothing happens.
     */
    public final void setStickersTouchable(boolean touchable) {
        if (watermarkSettings != null && !watermarkSettings.isEmpty()) {
            for (StickerImageView imageView : watermarkSettings.keySet()) {
                imageView.setTouchable(touchable);
                imageView.setClickable(touchable);
            }
        }
        if (imageStickers != null && !imageStickers.isEmpty()) {
            for (StickerImageView imageView : imageStickers) {
                imageView.setTouchable(touchable);
            }
        }
    }

    /**
     * Starting from IDLE calls j(), from PAUSED calls e(), and from PLAYING makes no editor call
     * but still updates state and hides the play button. Pausing calls c() in any state. In every
     * case playing ends up equal to the argument.
     */
    public final void setPlaying(boolean isPlaying) {
        if (isPlaying) {
            if (editorStatus == PLShortVideoEditorStatus.IDLE) {
                videoEditor.j();
            } else if (editorStatus == PLShortVideoEditorStatus.PAUSED) {
                videoEditor.e();
            }
            editorStatus = PLShortVideoEditorStatus.PLAYING;
            playButton.setVisibility(View.GONE);
        } else {

            videoEditor.c();
            editorStatus = PLShortVideoEditorStatus.PAUSED;
            playButton.setVisibility(View.VISIBLE);
        }
        playing = isPlaying;
    }

    @Override
    public final void onItemClick(StickerImageView imageView) {
        // Selection taps are forwarded to the panel only while sticker mode is active.
        if (stickerModeActive) {
            bottomView.selectSticker(imageView);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results that carry data are handled, and only the first selected URI is
        // used; a path that cannot be resolved ends the handling.
        if (resultCode == RESULT_OK && data != null) {
            List<Uri> mSelected;
            mSelected = data.getParcelableArrayListExtra("extra_result_selection");
            String videoPath = UriUtils.getPath(VideoStickerAct.this, mSelected.get(0));

            if (TextUtils.isEmpty(videoPath)) {
                return;
            }
            // 1040 is the request code the picker in onPanelClick is launched with.
            if (requestCode == 1040) {
                // The name uses seconds plus milliseconds. Example: at 12 s 345 ms, with a source
                // named photo.PNG, the name is "Sticker_12345.png", because the suffix is
                // lower-cased.
                SimpleDateFormat formatter = new SimpleDateFormat("ssSS");
                Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                String str1 = formatter.format(curDate);
                File mFile = new File(videoPath);
                String strn = mFile.getName();
                String suffix = "";
                if (strn != null && !strn.isEmpty()) {
                    int index = strn.lastIndexOf('.');
                    // index >= 1 skips names with no dot or with only a leading dot, which leave
                    // the suffix empty.
                    if (index >= 1) {
                        suffix = strn.substring(index + 1).toLowerCase();
                    }
                }
                String stickerName = "Sticker_" + str1 + "." + suffix;
                // The chosen file is copied into Config.cacheDir under the new name; the sticker
                // below points at that copy, not at the source.
                VideoMD5Act.copyFile(videoPath, Config.cacheDir + stickerName);
                File File = new File(videoPath);
                String fileName = File.getName();
                suffix = "";
                if (fileName != null && !fileName.isEmpty()) {
                    int index = fileName.lastIndexOf('.');
                    if (index >= 1) {
                        suffix = fileName.substring(index + 1).toLowerCase();
                    }
                }

                StickerBean stickerItem;
                // Only a "gif" suffix makes a GIF sticker; any other suffix, including an empty
                // one, makes an "img" sticker.
                if (suffix.equals("gif")) {
                    stickerItem = new StickerBean("gif", stickerName);
                } else {
                    stickerItem = new StickerBean("img", stickerName);
                }

                // The panel's last entry is removed and the new sticker appended in its place.
                List items = bottomView.getItems();
                items.remove(items.size() - 1);
                items.add(stickerItem);

                DataStorage storage = new DataStorage(this);
                // The list is saved only on API 24 and above, where streams exist; on older
                // devices it is not persisted. Only StickerBean entries are kept for saving.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    List<StickerBean> stickers = (List<StickerBean>) items.stream()
                            .filter(c -> c instanceof StickerBean)
                            .map(c -> (StickerBean) c)
                            .collect(Collectors.toList());
                    storage.saveStickers(stickers);
                }


                // The panel gets the edited list first and then the new sticker, so the addSticker
                // callback finds the list already updated.
                bottomView.setItems(items);
                bottomView.addSticker(Config.cacheDir + stickerName, stickerItem.getType());
            }
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();

        // A tap on the play area always toggles playback, but first every sticker's current
        // placement and timing are pushed to the editor.
        if (viewId == R.id.playArea) {

            // A tap on the play area in sticker mode deselects every sticker and clears the
            // timeline's selection before playback toggles.
            if (stickerModeActive) {
                // In sticker mode, all stickers are deselected and the timeline selection is
                // cleared before syncing.
                if (watermarkSettings != null && !watermarkSettings.isEmpty()) {
                    for (StickerImageView imageView : watermarkSettings.keySet()) {
                        imageView.setSelected(false);
                    }
                }
                if (imageStickers != null && !imageStickers.isEmpty()) {
                    for (StickerImageView imageView : imageStickers) {
                        imageView.setSelected(false);
                    }
                }
                bottomView.closeOnSeek = true;
                bottomView.thumbLineView.clearSelection();
            }

            if (watermarkSettings != null) {
                PLGifWatermarkSetting setting;
                // Each GIF setting is rebuilt from its view: start into i and duration (end −
                // start) into j; position divided by stickerGroup's size into c and d; rotation
                // into g; 255 into h; scaled size divided by the group size into e and f. The
                // setting is then passed to videoEditor.a.r. Example: a 200 px image at scale 1.5
                // in a 1080 px wide group gives e = 300/1080 ≈ 0.278.
                for (Map.Entry<StickerImageView, PLGifWatermarkSetting> entry : watermarkSettings.entrySet()) {
                    StickerImageView imageView = entry.getKey();
                    imageView.setSelected(false);

                    setting = entry.getValue();
                    long start = imageView.getStartTime();
                    long duration = imageView.getEndTime() - imageView.getStartTime();
                    setting.i = start;
                    setting.j = duration;

                    float positionX = imageView.getViewX() / stickerGroup.getWidth();
                    float positionY = imageView.getViewY() / stickerGroup.getHeight();

                    setting.c = positionX;

                    setting.d = positionY;

                    setting.g = (int) imageView.getImageDegree();
                    setting.h = 255;
                    float transformX = (float) ((imageView.getImageWidth() * imageView.getImageScale()) / stickerGroup.getWidth());
                    float transformY = (float) ((imageView.getImageHeight() * imageView.getImageScale()) / stickerGroup.getHeight());

                    setting.e = transformX;
                    setting.f = transformY;

                    videoEditor.a.r(setting);
                }
            }
            if (imageStickers != null) {
                // Image stickers carry no setting object; their start and duration are re-sent
                // straight to the editor.
                for (StickerImageView imageView : imageStickers) {
                    imageView.setSelected(false);
                    videoEditor.i(imageView, imageView.getStartTime(), imageView.getEndTime() - imageView.getStartTime());
                }
            }

            setPlaying(!playing);
        }
    }

    @Override
    public final void onSaveVideoSuccess(final String s) {
        // Save callbacks post their work with runOnUiThread so that dialog and toast updates run
        // on the UI thread.
        runOnUiThread(new VideoResultRunnable(this, s,6));
    }

    @Override
    public final void onSaveVideoFailed(int i) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
                Utils.showToast("处理失败",false);
            }
        });
    }

    @Override
    public final void onSaveVideoCanceled() {
        runOnUiThread(new VideoProcessFailRunnable(7,this));
    }

    @Override
    public final void onProgressUpdate(final float percentage) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The fraction is scaled to a percentage and truncated: 0.42 gives 42 and 0.999
                // gives 99.
                progressDialog.setProgress((int) (100 * percentage));
            }
        });
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The task is built only when onPause has cleared it, which gives each resume cycle a
        // fresh TimerTask and Timer.
        if (progressTask == null) {
            progressTask = new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Each tick runs on the UI thread and does nothing unless the editor
                            // is PLAYING, so a paused or seeking preview is left alone.
                            if (editorStatus != PLShortVideoEditorStatus.PLAYING) {
                                return;
                            }
                            int pos = videoEditor.a.d_3.a();
                            if (watermarkSettings != null) {
                                Set<StickerImageView> stickerViews = watermarkSettings.keySet();
                                for (StickerImageView view : stickerViews) {
                                    // The window includes both ends. Example: a GIF timed
                                    // 1000–3000 is loaded and shown at position 3000, and stopped
                                    // and hidden on the first tick past 3000. The isLoaded checks
                                    // mean each transition runs once, not on every tick.
                                    if (pos >= view.getStartTime() &&
                                            pos <= view.getEndTime() &&
                                            !view.isLoaded()) {
                                        view.load();
                                        view.setVisibility(View.VISIBLE);
                                    } else if ((pos < view.getStartTime() ||
                                            pos > view.getEndTime()) &&
                                            view.isLoaded()) {
                                        // stop the GIF and free its current frame
                                        GifFrameLoader frameLoader = view.gifFrameLoader;
                                        // The loader's current bitmap is recycled and dropped, and
                                        // the view is hidden; load() brings it back when playback
                                        // re-enters the window.
                                        frameLoader.running = false;
                                        frameLoader.cleared = true;
                                        Bitmap frame = frameLoader.currentFrame;
                                        if (frame != null) {
                                            frame.recycle();
                                            frameLoader.currentFrame = null;
                                        }
                                        view.setVisibility(View.GONE);
                                    }
                                }
                            }
                            // While the panel is open, the timeline follows playback and the
                            // panel's currentPosition is kept in step.
                            if (stickerModeActive) {
                                StickerBottomView bottomView = VideoStickerAct.this.bottomView;
                                ThumbLineView timeline = bottomView.thumbLineView;

                                if (timeline != null) {
                                    timeline.seekTo(pos);
                                    bottomView.currentPosition = pos;
                                }
                            }
                        }
                    });
                }
            };
            progressTimer = new Timer();
        }
        // Ticks every 50 ms with no initial delay, on every resume.
        progressTimer.schedule(progressTask, 0, 50);

        setPlaying(true);

        // The panel and its listeners are built once per activity; later resumes only show it
        // again.
        if (bottomView == null) {
            bottomView = new GifBottomView(this, mediaFile);
            bottomView.setBitmapList(frameBitmaps);
            bottomView.setOnViewOperateListener(new StickerBottomView.OnViewOperateListener() {
                @Override
                public void onPositionChanged(int position) {
                    // Dragging the timeline forwards its position to the editor through g.
                    videoEditor.g(position);
                }

                @Override
                public void onSeekFinished() {
                    // When a seek finishes, playback is paused so the preview stays on the chosen
                    // frame.
                    setPlaying(false);
                }

                @Override
                public void onConfirm() {
                    // Confirming leaves sticker mode: the panel is dismissed, g(INDEX_DEFAULT) is
                    // called and stickers stop taking touches. Then the same geometry and timing
                    // sync used on play-area taps runs.
                    viewOperator.dismissBottomView();
                    stickerModeActive = false;
                    videoEditor.g(INDEX_DEFAULT);
                    setStickersTouchable(false);

                    if (watermarkSettings != null) {
                        PLGifWatermarkSetting setting;
                        for (Map.Entry<StickerImageView, PLGifWatermarkSetting> entry : watermarkSettings.entrySet()) {
                            StickerImageView imageView = entry.getKey();
                            imageView.setSelected(false);

                            setting = entry.getValue();
                            long start = imageView.getStartTime();
                            long duration = imageView.getEndTime() - imageView.getStartTime();
                            setting.i = start;
                            setting.j = duration;

                            float positionX = imageView.getViewX() / stickerGroup.getWidth();
                            float positionY = imageView.getViewY() / stickerGroup.getHeight();

                            setting.c = positionX;

                            setting.d = positionY;

                            setting.g = (int) imageView.getImageDegree();
                            setting.h = 255;
                            float transformX = (float) ((imageView.getImageWidth() * imageView.getImageScale()) / stickerGroup.getWidth());
                            float transformY = (float) ((imageView.getImageHeight() * imageView.getImageScale()) / stickerGroup.getHeight());

                            setting.e = transformX;
                            setting.f = transformY;

                            videoEditor.a.r(setting);
                        }
                    }
                    if (imageStickers != null) {
                        for (StickerImageView imageView : imageStickers) {
                            imageView.setSelected(false);
                            videoEditor.i(imageView, imageView.getStartTime(), imageView.getEndTime() - imageView.getStartTime());
                        }
                    }
                }
            });

            bottomView.setOnGifItemClickListener(new GifBottomView.OnGifItemClickListener() {
                @Override
                public void onStickerAdded(StickerImageView imageView, String type) {
                    // Both collections are created together on the first added sticker, of either
                    // type.
                    if (watermarkSettings == null) {
                        watermarkSettings = new HashMap<>();
                    }
                    if (imageStickers == null) {
                        imageStickers = new ArrayList<>();
                    }

                    // A GIF view is added to the group's list and selected by its new last index
                    // before it is attached, and its clicks are routed to the group. Its setting
                    // takes the GIF path into b and the same geometry and timing fields as the
                    // sync in onClick. It is then stored in the map and registered with
                    // videoEditor.a.g.
                    if (type.equals("gif")) {
                        stickerGroup.stickerViews.add(imageView);
                        stickerGroup.selectView(stickerGroup.stickerViews.size() - 1);
                        stickerGroup.addView(imageView);
                        imageView.setOnClickListener(stickerGroup);
                        stickerGroup.setVisibility(View.VISIBLE);
                        PLGifWatermarkSetting setting = new PLGifWatermarkSetting();
                        setting.b = imageView.getGifPath();
                        long start = imageView.getStartTime();
                        long duration = imageView.getEndTime() - imageView.getStartTime();
                        setting.i = start;
                        setting.j = duration;

                        float positionX = imageView.getViewX() / stickerGroup.getWidth();
                        float positionY = imageView.getViewY() / stickerGroup.getHeight();

                        setting.c = positionX;

                        setting.d = positionY;

                        setting.g = (int) imageView.getImageDegree();
                        setting.h = 255;
                        float transformX = (float) ((imageView.getImageWidth() * imageView.getImageScale()) / stickerGroup.getWidth());
                        float transformY = (float) ((imageView.getImageHeight() * imageView.getImageScale()) / stickerGroup.getHeight());

                        setting.e = transformX;
                        setting.f = transformY;

                        watermarkSettings.put(imageView, setting);
                        videoEditor.a.g(setting);
                    } else if (type.equals("img")) {
                        videoEditor.a.h(imageView);
                        videoEditor.i(imageView, imageView.getStartTime(), imageView.getEndTime() - imageView.getStartTime());
                        imageStickers.add(imageView);
                    }
                }

                @Override
                public void onStickerRemoved(StickerImageView imageView, String type) {
                    if (type.equals("gif")) {
                        // The view removed from the group is the group's currently selected one,
                        // while the setting is looked up by imageView; the two must be the same
                        // view for both removals to match. The selected index is reset to -1
                        // afterwards.
                        int id = stickerGroup.getSelectedViewIndex();
                        View selectedView = (StickerImageView) stickerGroup.stickerViews.get(id);
                        stickerGroup.stickerViews.indexOf(selectedView);
                        stickerGroup.stickerViews.remove(selectedView);
                        stickerGroup.selectedIndex = -1;
                        stickerGroup.removeView(selectedView);
                        selectedView.setOnClickListener(null);
                        PLGifWatermarkSetting setting = watermarkSettings.remove(imageView);
                        videoEditor.a.p(setting);
                    } else if (type.equals("img")) {
                        // Image stickers are removed from the editor and from the list.
                        videoEditor.d(imageView);
                        imageStickers.remove(imageView);
                    }
                }

                @Override
                public void onDurationChanged(StickerImageView imageView, long startTimeMs, long durationMs) {
                    // A retimed sticker is re-sent to the editor at once, without waiting for the
                    // next sync.
                    videoEditor.i(imageView, startTimeMs, durationMs);
                }

                @Override
                public void onStickerTap(StickerImageView imageView) {
                    if (stickerModeActive) {
                        bottomView.selectSticker(imageView);
                    }
                }

                @Override
                public void onPanelClick() {
                    // Asks for storage permissions with request code 1041 and a rationale dialog.
                    // The result object and the permission object are linked both ways before c()
                    // starts the request.
                    EasyPermission easyPermission = EasyPermission.a();
                    easyPermission.d(VideoStickerAct.this);
                    easyPermission.a = 1041;    //请求码
                    easyPermission.f = storagePermissions;   //请求权限
                    easyPermission.c = new PermissionAlertInfo(getString(2131951973), "1.选择媒体相册图片作贴纸时,需要使用读取媒体图片权限;\n2.拒绝或关闭权限,将会影响功能的正常使用");
                    EasyPermissionResult easyPermissionResult = new EasyPermissionResult() {
                        @Override
                        public void c(int requestCode) {
                            // Once permission is granted, this callback opens an image-only picker
                            // whose result comes back to onActivityResult under request code 1040.
                            super.c(requestCode);
                            Matisse matisse = Matisse.a(VideoStickerAct.this);
                            Set<MimeType> mimeTypes = MimeType.ofImage();
                            SelectionCreator creator = new SelectionCreator(matisse, mimeTypes);
                            creator.b.c = true;
                            creator.c();
                            creator.b(1);
                            creator.a(1040);
                        }

                        @Override
                        public void d(int requestCode, List deniedPermissions) {
                            // On denial, the toast explains that local images cannot be picked.
                            super.d(requestCode, deniedPermissions);
                            Utils.showToast("请允许授权，否则无法选取本地图片", true);
                        }
                    };
                    easyPermission.b = easyPermissionResult;
                    easyPermissionResult.a = easyPermission;
                    easyPermission.c();
                }

            });
        }

        // Each resume shows the panel with its confirm button hidden, turns sticker mode on and
        // makes stickers touchable again.
        viewOperator.showBottomView(bottomView, false);
        ViewUtils.hide(bottomView.confirmButton);
        stickerModeActive = true;
        videoEditor.g(INDEX_DEFAULT);
        setStickersTouchable(true);
    }

    /**
     * The same sync as on play-area taps runs first, so the export uses each sticker's latest
     * placement and timing. Playback is then paused, and isSaving is set before the dialog appears
     * so that the back key is intercepted from the start. f() is called last, and the output goes
     * to the path set in onCreate.
     */
    public final void saveVideo() {
        if (watermarkSettings != null) {
            PLGifWatermarkSetting setting;
            for (Map.Entry<StickerImageView, PLGifWatermarkSetting> entry : watermarkSettings.entrySet()) {
                StickerImageView imageView = entry.getKey();
                imageView.setSelected(false);

                setting = (PLGifWatermarkSetting) entry.getValue();
                long start = imageView.getStartTime();
                long duration = imageView.getEndTime() - imageView.getStartTime();
                setting.i = start;
                setting.j = duration;

                float positionX = imageView.getViewX() / stickerGroup.getWidth();
                float positionY = imageView.getViewY() / stickerGroup.getHeight();

                setting.c = positionX;

                setting.d = positionY;

                setting.g = (int) imageView.getImageDegree();
                setting.h = 255;
                float transformX = (float) ((imageView.getImageWidth() * imageView.getImageScale()) / stickerGroup.getWidth());
                float transformY = (float) ((imageView.getImageHeight() * imageView.getImageScale()) / stickerGroup.getHeight());

                setting.e = transformX;
                setting.f = transformY;

                videoEditor.a.r(setting);
            }
        }
        if (imageStickers != null) {
            for (StickerImageView imageView : imageStickers) {
                imageView.setSelected(false);
                videoEditor.i(imageView, imageView.getStartTime(), imageView.getEndTime() - imageView.getStartTime());
            }
        }

        setPlaying(false);

        isSaving = true;
        progressDialog.show();
        videoEditor.f();
    }
}
