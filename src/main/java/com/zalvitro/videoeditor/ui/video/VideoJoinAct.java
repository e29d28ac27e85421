/*
 * Lets the user build a list of video files from the "videos" intent extra and from picker
 * results, then starts joining them. Each path is wrapped in a PLMediaFile and kept in videoList.
 * The JoinVideoAdapter holds the same list object and removes items from it in place. startJoin
 * needs at least two clips and fills clipPaths, rotatedFlags and totalDuration from them. It then
 * re-encodes only the first clip onto a 720x1280 canvas through FFmpegKit.b and puts that output
 * into clipPaths. While processing is true, two back presses on the progress dialog within a
 * second dismiss it and clear the per-run lists.
 */
package com.zalvitro.videoeditor.ui.video;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.recyclerview.widget.DividerItemDecoration;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.qiniu.pili.droid.shortvideo.PLMediaFile;
import com.zalvitro.videoeditor.App;
import com.zalvitro.videoeditor.databinding.ActVideoJoinBinding;
import com.zalvitro.videoeditor.ui.base.BaseBindingActivity;
import com.zalvitro.videoeditor.ui.video.adapter.JoinVideoAdapter;
import com.zalvitro.videoeditor.ui.view.MyPaddingDecoration;
import com.zalvitro.videoeditor.utils.SharedPreferencesSettings;
import com.zalvitro.videoeditor.utils.UriUtils;
import com.zalvitro.videoeditor.utils.Utils;
import com.zalvitro.videoeditor.video.view.CustomProgressDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.VideoJoinFFmpegCallback;

public class VideoJoinAct extends BaseBindingActivity<ActVideoJoinBinding> {
    /**
     * Its list is the same object as videoList, so deletions made through its listener also change
     * videoList.
     */
    public JoinVideoAdapter adapter;
    /**
     * Raw list of PLMediaFile items; startJoin re-reads adapter.list into it before using it.
     */
    public List videoList;
    public static final String[] STORAGE_PERMISSIONS = new String[]{
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };
    public SharedPreferencesSettings settings;
    public CustomProgressDialog progressDialog;
    /**
     * Paths for the current run, appended to by startJoin; index 0 is later replaced by the
     * re-encoded first clip.
     */
    public ArrayList clipPaths;
    /**
     * Running sum of a() over the items, added to on each startJoin call.
     */
    public long totalDuration = 0;
    public String outputPath;
    /**
     * One e() result per item, in the same order as clipPaths; it is created in startJoin, so it
     * is non-null whenever processing is true.
     */
    public ArrayList rotatedFlags;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra must be a List of path Strings, since each entry is cast to String below; a
        // null or empty list closes the screen before it is registered with App.
        List list = (List) getIntent().getSerializableExtra("videos");
        if (list == null || list.isEmpty()) {
            finish();
            return;
        }
        App.instance.addActivity(this);
        setLightStatusBar(true);
        setTitleWithBack("视频拼接", new VideoJoinClickListener(this, 0));
        videoList = new ArrayList();
        clipPaths = new ArrayList();
        settings = new SharedPreferencesSettings(this);
        progressDialog = new CustomProgressDialog(this);
        // Only back-key releases are consumed, and only while processing; any other key or state
        // returns false so the dialog handles it normally.
        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP && processing) {
                    long now = System.currentTimeMillis();
                    // A first press, or one more than 1000 ms after the last, only records the
                    // time and warns; presses at 5000 and 5600 ms cancel, while presses at 5000
                    // and 6200 ms just warn again.
                    if (now - lastBackTime > 1000) {
                        lastBackTime = now;
                        Utils.showToast("再返回一次取消处理视频", false);
                    } else {
                        // processing is cleared first so further presses do nothing; both lists
                        // are emptied so the next startJoin does not append to the cancelled run's
                        // paths.
                        processing = false;
                        FFmpegKit.a();
                        progressDialog.dismiss();
                        clipPaths.clear();
                        rotatedFlags.clear();
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });
        adapter = new JoinVideoAdapter();
        adapter.list = videoList;
        adapter.deleteListener = new JoinVideoAdapter.OnDeleteListener() {
            @Override
            public void onDelete(int position) {
                // items is the same list object as videoList, so this removal also shortens
                // videoList.
                List items = adapter.list;
                items.remove(position);
                adapter.list = items;
                adapter.notifyDataSetChanged();
            }
        };
        binding.rvJoinVideos.setAdapter(adapter);
        binding.rvJoinVideos.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        binding.rvJoinVideos.addItemDecoration(new MyPaddingDecoration(this));
        // Each string becomes a PLMediaFile built from that path, in the extra's order.
        for (Object o : list) {
            PLMediaFile fileInfo = new PLMediaFile((String) o);
            videoList.add(fileInfo);
        }
        adapter.list = videoList;
        adapter.notifyDataSetChanged();
        binding.btnAdd.setOnClickListener(new VideoJoinClickListener(this, 1));
        binding.btnStartJoin.setOnClickListener(new VideoJoinClickListener(this, 2));
    }

    public boolean processing = false;
    public long lastBackTime;

    /**
     * Wraps a value in double quotes for the FFmpegKit command string. Trailing backslashes are
     * cut off before quoting and put back after the closing quote. Each double quote not preceded
     * by a backslash becomes the five characters "'"'". Example: a"b gives "a"'"'"b", and x\ gives
     * "x"\.
     */
    private static String quoteArgument(String value) {
        int end = value.length();
        while (end > 0 && value.charAt(end - 1) == '\\') end--;
        StringBuilder sb = new StringBuilder("\"");
        for (int i = 0; i < end; i++) {
            char c = value.charAt(i);
            if (c == '"' && (i == 0 || value.charAt(i - 1) != '\\')) sb.append("\"'\"'\"");
            else sb.append(c);
        }
        return sb.append('"').append(value, end, value.length()).toString();
    }

    /**
     * Returns originalHeight / originalWidth times scaleValue, rounded up; the division is done in
     * double so it does not truncate to zero. Examples: (1920, 1080, 720) gives 405, and (2560,
     * 1080, 1280) gives 540.
     */
    public static int scaleDimension(int originalWidth, int originalHeight, int scaleValue) {
        // 按比例计算缩放后的目标值
        return (int) Math.ceil((double) originalHeight / originalWidth * scaleValue);
    }

    /**
     * Validates the list, sets up the per-run state and launches only the first clip's re-encode;
     * it returns once FFmpegKit.b has been called.
     */
    public final void startJoin() {
        // Re-read from the adapter so that deletions are included.
        videoList = adapter.list;
        if (videoList.isEmpty()) {
            Utils.showToast("请选择视频", true);
            return;
        }
        // A single clip lands here; an empty list was caught above with a different message.
        if (videoList.size() < 2) {
            Utils.showToast("请最少选择两个视频", true);
            return;
        }
        // Falls back to a cache path under external storage when getExternalCacheDir returns null;
        // mkdirs failures and exceptions are ignored.
        File dir = getExternalCacheDir();
        if (dir == null) {
            dir = new File(Environment.getExternalStorageDirectory().getPath() + "/Android/data/" + getPackageName() + "/cache");
        }
        try {
            if (!dir.exists()) {
                dir.mkdirs();
            }
        } catch (Exception e) {
        }
        // The millisecond timestamp keeps successive joins from reusing the same final output
        // name.
        File file = new File(dir, "VID_JOIN_" + new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date()) + ".mp4");
        outputPath = file.getAbsolutePath();
        // rotatedFlags is recreated each run, while clipPaths and totalDuration are added to
        // whatever they already hold.
        rotatedFlags = new ArrayList();
        processing = true;
        // Both lists get one entry per item in list order, so index i in each refers to the same
        // clip.
        for (Object o : videoList) {
            PLMediaFile item = (PLMediaFile) o;
            clipPaths.add(item.a.a_4);
            rotatedFlags.add(item.e());
            totalDuration += item.a();
        }
        // Same directory resolution as above, this time for the intermediate file of the first
        // clip.
        dir = getExternalCacheDir();
        if (dir == null) {
            dir = new File(Environment.getExternalStorageDirectory().getPath() + "/Android/data/" + getPackageName() + "/cache");
        }
        try {
            if (!dir.exists()) {
                dir.mkdirs();
            }
        } catch (Exception e) {
        }
        file = new File(dir, "vid" + new SimpleDateFormat("ssSSS").format(new Date()) + "1.mp4");
        String out1Path = file.getAbsolutePath();//判断第一个视频宽高
        PLMediaFile media1 = (PLMediaFile) videoList.get(0);
        // A return of 90 or 270 swaps which of b() and d() fills each role in every calculation
        // below.
        int rotation = media1.c();
        boolean media1Rotated = rotation == 90 || rotation == 270;
        // Without the swap, the clip counts as vertical when d() <= b(); with it, when d() > b().
        // Equal values count as vertical only in the unswapped case.
        String screen1Str = (media1Rotated ? media1.d() > media1.b() : media1.d() <= media1.b()) ? "vertical" : "horizontal";


        String firstCMD = "";

        //第一个视频竖屏
        if (screen1Str.equals("vertical")) {
            //如果高度小于1280  上下填充黑边  宽度不变高度1280  否则宽度等比例缩放  高度1280  左右填充黑边
            if (media1Rotated ? (media1.d() < 1280) : (media1.b() < 1280)) {
                // When the compared side is below 1280, the other side is kept, the frame is
                // padded to height 1280 with the clip centred vertically, and then scaled to
                // height 1280 with an even width. Example, unswapped d()=540 and b()=960: the
                // filter is pad=540:1280:0:160.
                firstCMD = String.format(Locale.ENGLISH, "-i %s -vf \"pad=%d:1280:0:%d:black,scale=-2:1280\" -c:a copy -c:v libx264 -crf 23 -preset fast -threads 3 -r 40 -b:v 5M -maxrate 5M -bufsize 6M -y %s", quoteArgument(media1.a.a_4), media1Rotated ? media1.b() : media1.d(), (1280 - (media1Rotated ? media1.d() : media1.b())) / 2, quoteArgument(out1Path));
            } else {
                // Otherwise the clip is scaled to height 1280 first, then padded to 720 wide and
                // centred horizontally, with x = (720 - scaled width) / 2. Example, unswapped
                // b()=2560 and d()=1080: scaleDimension gives 540, so x = 90. The swapped case
                // computes the same ratio inline with the sides exchanged.
                firstCMD = String.format(Locale.ENGLISH, "-i %s -vf \"scale=-2:1280,pad=720:1280:%d:0:black\" -c:a copy -c:v libx264 -crf 23 -preset fast -threads 3 -r 40 -b:v 5M -maxrate 5M -bufsize 6M -y %s", quoteArgument(media1.a.a_4), (720 - (media1Rotated ? (int) Math.ceil((double) media1.b() / media1.d() * 1280) : scaleDimension(media1.b(), media1.d(), 1280))) / 2, quoteArgument(out1Path));
            }
            //第一个视频横屏
        } else if (screen1Str.equals("horizontal")) {
            // Horizontal clips are scaled to 720 wide and padded to 1280 high, centred vertically.
            // Example, unswapped d()=1920 and b()=1080: the scaled height is 405, so y = (1280 -
            // 405) / 2 = 437 with integer division.
            firstCMD = String.format(Locale.ENGLISH, "-i %s -vf \"scale=720:-2,pad=720:1280:0:%d:black\" -c:a copy -c:v libx264 " + "-crf 23 -preset fast -threads 3 -r 40 -b:v 5M -maxrate 5M -bufsize 6M -y %s", quoteArgument(media1.a.a_4), (1280 - scaleDimension(media1Rotated ? media1.b() : media1.d(), media1Rotated ? media1.d() : media1.b(), 720)) / 2, quoteArgument(out1Path));
        }
        // clipPaths now lists the padded first clip followed by the untouched paths of the other
        // clips.
        clipPaths.remove(0);
        clipPaths.add(0, out1Path);

        // The dialog is shown before the command starts, so its back-key handler can act during
        // the run.
        progressDialog.setMessage("视频准备中，请稍后...");
        progressDialog.show();
        // The three VideoJoinFFmpegCallback objects differ only by the index 0, 1 or 2 passed with
        // this activity.
        FFmpegKit.b(firstCMD,
                new VideoJoinFFmpegCallback(this, 0),
                new VideoJoinFFmpegCallback(this, 1),
                new VideoJoinFFmpegCallback(this, 2));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and a missing data Intent are ignored.
        if (resultCode != RESULT_OK || data == null) return;
        switch (requestCode) {
            // 123 is the same number passed to creator.a in VideoJoinPermissionResult.
            case 123:
                ArrayList<String> paths = new ArrayList();
                List<Uri> uris = data.getParcelableArrayListExtra("extra_result_selection");
                for (Object o : uris) {
                    Uri uri = (Uri) o;
                    String path = UriUtils.getPathFromUri(this, uri);
                    // Uris that UriUtils cannot turn into a non-empty path are dropped without
                    // notice.
                    if (!TextUtils.isEmpty(path)) paths.add(path);
                }
                if (paths.isEmpty()) return;
                // New clips are appended after the ones already listed.
                for (Object o : paths) {
                    String path = (String) o;
                    PLMediaFile fileInfo = new PLMediaFile(path);
                    videoList.add(fileInfo);
                }
                adapter.list = videoList;
                adapter.notifyDataSetChanged();
                break;
        }
    }
}
