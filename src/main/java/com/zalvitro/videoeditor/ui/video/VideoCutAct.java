/*
 * Screen for choosing a time range of one video and trimming it into a new MP4 under the cache
 * folder. onCreate builds the trimmer, the preview and the frame strip. The strip reports changes
 * through onRangeChanged, which stores startTime and endTime and restarts the looped preview
 * through seekAndPlay and TrimPlaybackRunnable. startCut passes that range and saveListener to
 * trimmer.b, and the SaveListener callbacks post runnables back to the UI thread. The shared
 * handler carries the preview loop: onPause clears it and onResume starts it again, while
 * onDestroy releases the extractors and retrievers held by trimmer and mediaFile.
 */
package com.zalvitro.videoeditor.ui.video;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.qiniu.pili.droid.shortvideo.PLMediaFile;
import com.qiniu.pili.droid.shortvideo.PLShortVideoTrimmer;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;
import com.qiniu.pili.droid.shortvideo.core.QosManager;
import com.zalvitro.videoeditor.App;
import com.zalvitro.videoeditor.R;
import com.zalvitro.videoeditor.databinding.ActVideoCutBinding;
import com.zalvitro.videoeditor.ui.base.BaseBindingActivity;
import com.zalvitro.videoeditor.utils.SharedPreferencesSettings;
import com.zalvitro.videoeditor.video.adapter.VideoFrameAdapter;
import com.zalvitro.videoeditor.video.utils.LoadFrameTask;
import com.zalvitro.videoeditor.video.view.CustomProgressDialog;
import com.zalvitro.videoeditor.video.view.RangeSlider;
import com.zalvitro.videoeditor.video.view.VideoFrameListView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LoopPlaybackListener;

public class VideoCutAct extends BaseBindingActivity<ActVideoCutBinding> implements VideoFrameListView.OnVideoRangeChangedListener {
    public PLMediaFile mediaFile;
    public PLShortVideoTrimmer trimmer;
    public SharedPreferencesSettings settings;
    /**
     * Set by startCut and cleared by VideoCutKeyListener on cancel; the key listener only reacts
     * while this is true.
     */
    public boolean isTrimming;
    /**
     * The selected range is in milliseconds: startTime begins at 0 and endTime at mediaFile.a()
     * until the strip reports a change.
     */
    public long startTime;
    public long endTime;
    /**
     * Shown by startCut; VideoCutKeyListener handles its keys.
     */
    public CustomProgressDialog progressDialog;
    public VideoFrameListView frameListView;
    public VideoView videoView;
    /**
     * The handler is created with the activity on the main thread, so TrimPlaybackRunnable runs
     * there and can touch videoView.
     */
    public final Handler handler = new Handler();
    public LoadFrameTask loadFrameTask;
    /**
     * Holds the time of the last back release during trimming; VideoCutKeyListener uses it to
     * require a second release within one second.
     */
    public long lastCancelTime;
    public final PLVideoSaveListener saveListener = new SaveListener();

    /**
     * x, z and E each wrap their argument in a runnable posted with runOnUiThread, so the dialog
     * and views are updated on the UI thread whatever thread calls them. E ignores errorCode and
     * passes only the flag 1.
     */
    public final class SaveListener implements PLVideoSaveListener {
        public final VideoCutAct outer = VideoCutAct.this;

        @Override
        public void w() {

        }

        @Override
        public void x(float f) {
            runOnUiThread(new VideoProgressRunnable(this, f, FLAG_NONE));
        }

        @Override
        public void z(String path) {
            runOnUiThread(new VideoResultRunnable(this, path, FLAG_NONE));
        }

        @Override
        public void E(int errorCode) {
            runOnUiThread(new VideoProcessFailRunnable(1, this));
        }
    }
    /**
     * Prints whole minutes and leftover seconds as mm:ss. For example, 125000 ms gives 2 minutes
     * and 125 − 120 = 5 seconds, which prints "02:05". Minutes are not capped, so 3600000 ms
     * prints "60:00".
     */
    public static String formatTime(long millis) {
        return String.format(Locale.CHINA, "%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(millis),
                TimeUnit.MILLISECONDS.toSeconds(millis) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));
    }

    public static final int FLAG_NONE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String mp4path = intent.getStringExtra("MP4_PATH");
        // The path extra is required; when it is missing or empty the activity finishes before
        // touching any view.
        if (TextUtils.isEmpty(mp4path)) {
            finish();
            return;
        }
        TextView totalTimeTextView = findViewById(R.id.tv_original_duration);
        videoView = findViewById(R.id.video_view);
        String fileName;
        File outputFolder = getExternalCacheDir();
        // getExternalCacheDir returns null when external storage is unavailable, so the path is
        // then built by hand under shared storage.
        if (outputFolder == null) {
            outputFolder = new File(Environment.getExternalStorageDirectory().getPath() + "/Android/data/" + getPackageName() + "/cache");
        }
        // A failed mkdirs or an exception here is ignored, and onCreate carries on with the
        // computed outFile.
        try {
            if (!outputFolder.exists()) {
                outputFolder.mkdirs();
            }
        } catch (Exception e) {
        }
        // The 17-digit timestamp, down to milliseconds, gives each trim a distinct output name.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        Date date = new Date();
        fileName = "VID_" + formatter.format(date) + ".mp4";
        File outFile = new File(outputFolder, fileName);
        String outputPath = outFile.getAbsolutePath();

        // Trimmer reading mp4path, its core writing to outputPath
        PLShortVideoTrimmer videoTrimmer = new PLShortVideoTrimmer();
        videoTrimmer.a = new PLMediaFile(mp4path);
        com.qiniu.pili.droid.shortvideo.core.l trimmerCore = new com.qiniu.pili.droid.shortvideo.core.l();
        com.qiniu.droid.shortvideo.m.h logger = com.qiniu.droid.shortvideo.m.h.l;
        logger.a("ShortVideoTrimmerCore");
        Context applicationContext = getApplicationContext();
        com.qiniu.pili.droid.shortvideo.core.h.b(applicationContext);
        trimmerCore.a = applicationContext;
        trimmerCore.e = mp4path;
        trimmerCore.f = com.qiniu.pili.droid.shortvideo.core.h.a(applicationContext, outputPath);
        trimmerCore.g = com.qiniu.droid.shortvideo.m.j.g(mp4path);
        com.qiniu.droid.shortvideo.m.h.k.a("ShortVideoTrimmerCore");
        logger.a("ShortVideoTrimmerCore");
        videoTrimmer.b = trimmerCore;
        QosManager.f().c(QosManager.KeyPoint.trim_init);
        trimmer = videoTrimmer;
        // mediaFile is a second PLMediaFile on the same path, separate from the trimmer's own. Its
        // a() value seeds endTime and the strip's end fields, so the initial range runs from 0 to
        // that value.
        mediaFile = new PLMediaFile(mp4path);
        endTime = mediaFile.a();
        totalTimeTextView.setText("总时长: " + formatTime(endTime));

        videoView.setVideoPath(mp4path);
        videoView.setOnCompletionListener(new LoopPlaybackListener(this, 1));
        frameListView = findViewById(R.id.video_frame_list_view);
        frameListView.setOnVideoRangeChangedListener(this);
        // The listener is registered here but fires only after layout, by which time the width set
        // further down applies.
        frameListView.getViewTreeObserver().addOnGlobalLayoutListener(new FrameLoadLayoutListener(this));
        VideoFrameListView view = frameListView;
        ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_video_area_view, view, true);
        ((RangeSlider) view.findViewById(R.id.frame_list)).setRangeChangeListener(view);
        view.mRecyclerView = view.findViewById(R.id.frames_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        view.mRecyclerView.setLayoutManager(layoutManager);
        view.mRecyclerView.addOnScrollListener(view.listener);
        VideoFrameAdapter mAdapter = new VideoFrameAdapter();
        // This -2 is overwritten further down, once the list width is known.
        mAdapter.frameWidth = -2;
        mAdapter.frames = new ArrayList<>();
        view.mAdapter = mAdapter;
        view.mRecyclerView.setAdapter(mAdapter);
        // The current, last and track fields all begin at the full range, matching startTime and
        // endTime in the activity.
        view.mStartTime = view.mLastStartTime = view.mTrackStartTime = 0;
        view.mEndTime = view.mLastEndTime = view.mTrackEndTime = mediaFile.a();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        Resources resources = view.getResources();
        // For example, a 1080 px screen with a 20 px item_frame_magin gives a 1080 − 40 = 1040 px
        // list. Adapter frames are then 1040 / 11 = 94 px after integer division.
        params.width = resources.getDisplayMetrics().widthPixels - resources.getDimensionPixelOffset(R.dimen.item_frame_magin) * 2;
        view.setLayoutParams(params);
        view.mListWidth = params.width;
        view.mAdapter.frameWidth = view.mListWidth / 11;

        App.instance.addActivity(this);
        settings = new SharedPreferencesSettings(this);
        progressDialog = new CustomProgressDialog(this);
        progressDialog.setOnKeyListener(new VideoCutKeyListener(this));
        setTitleWithAction("视频剪辑", new VideoCutClickListener(this, FLAG_NONE), "下一步", new VideoCutClickListener(this, 1));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Each extractor is released and then nulled, so a second pass would skip it; retriever
        // release errors are swallowed. mediaFile is only cleaned up inside this branch, so it is
        // skipped when trimmer is null.
        if (trimmer != null) {
            com.qiniu.droid.shortvideo.m.i trimmerMedia = trimmer.a.a;
            MediaExtractor extractor = trimmerMedia.b;
            if (extractor != null) {
                extractor.release();
                trimmerMedia.b = null;
            }
            MediaExtractor otherExtractor = trimmerMedia.c;
            if (otherExtractor != null) {
                otherExtractor.release();
                trimmerMedia.c = null;
            }
            MediaMetadataRetriever retriever = trimmerMedia.f;
            if (retriever != null) {
                try { retriever.release(); } catch (Exception ignored) { }
            }
            trimmer.b.getClass();
            if (mediaFile != null) {
                com.qiniu.droid.shortvideo.m.i fileMedia = mediaFile.a;
                MediaExtractor fileExtractor = fileMedia.b;
                if (fileExtractor != null) {
                    fileExtractor.release();
                    fileMedia.b = null;
                }
                MediaExtractor fileOtherExtractor = fileMedia.c;
                if (fileOtherExtractor != null) {
                    fileOtherExtractor.release();
                    fileMedia.c = null;
                }
                MediaMetadataRetriever fileRetriever = fileMedia.f;
                if (fileRetriever != null) {
                    try { fileRetriever.release(); } catch (Exception ignored) { }
                }
            }
        }
    }


    @Override
    public final void onResume() {
        super.onResume();
        // Restarts playback and the loop at startTime, pairing with the callback clear in onPause.
        seekAndPlay();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Removing every callback stops TrimPlaybackRunnable's self-posting loop while the screen
        // is hidden.
        handler.removeCallbacksAndMessages(null);
    }



    /**
     * isTrimming is set before the work is handed to trimmer.b, so a back press on the progress
     * dialog can cancel it from then on. Afterwards the method reports to QosManager and shows the
     * progress dialog.
     */
    public final void startCut() {
        isTrimming = true;
        trimmer.b.b(startTime, endTime, PLShortVideoTrimmer.TRIM_MODE.FAST, saveListener);
        QosManager qosManager = QosManager.f();
        JSONObject operationParams = new JSONObject();
        try {
            operationParams.put("operation_trim_video", 1);
            operationParams.put("data_type", ((QosManager.b) null).config);
        } catch (JSONException e) {
            // On a JSON error the params become null, and that null is what qosManager.d receives.
            operationParams = null;
        }
        qosManager.d(operationParams);
        QosManager.f().c(QosManager.KeyPoint.trim_video);
        progressDialog.show();
    }

    @Override
    public final void onRangeChanged(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
        TextView selectedDurationTextView = findViewById(R.id.tv_selected_duration);
        selectedDurationTextView.setText("剪裁范围: " + formatTime(startTime) + " - " + formatTime(endTime));
        seekAndPlay();
    }


    /**
     * Pending callbacks are cleared before one fresh TrimPlaybackRunnable is posted 100 ms out, so
     * repeated range changes never stack loops. videoView is null when onCreate returned early on
     * a missing path.
     */
    public final void seekAndPlay() {
        if (videoView != null) {
            videoView.seekTo((int) startTime);
            videoView.start();
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new TrimPlaybackRunnable(this), 100);
        }
    }
}
