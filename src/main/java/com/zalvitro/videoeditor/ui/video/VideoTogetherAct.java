/*
 * Lets the user pick two videos, preview them in two looping ExoPlayer instances, and merge them
 * into one MP4, stacked or side by side, with FFmpegKit. applyOrientation must run first: it
 * creates the players and the paths and mediaFiles arrays that every later step indexes. Each pick
 * arrives in onActivityResult, which fills one slot, starts its preview and launches an
 * asynchronous FFprobe over the file. processVideos first runs a scaling pass for any slot whose
 * rotation string is 90, 270, -90 or -270, or goes straight to puzzleVideos, which builds one
 * filter_complex command that pads, stacks and mixes audio. puzzleVideos reuses the progress
 * dialog created in processVideos, so it must run after it.
 */
package com.zalvitro.videoeditor.ui.video;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.arthenica.ffmpegkit.AsyncFFprobeExecuteTask;
import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.arthenica.ffmpegkit.FFprobeSession;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.qiniu.pili.droid.shortvideo.PLMediaFile;
import com.zalvitro.videoeditor.App;
import com.zalvitro.videoeditor.R;
import com.zalvitro.videoeditor.databinding.ActVideoTogetherBinding;
import com.zalvitro.videoeditor.ui.base.BaseBindingActivity;
import com.zalvitro.videoeditor.utils.SharedPreferencesSettings;
import com.zalvitro.videoeditor.utils.UriUtils;
import com.zalvitro.videoeditor.utils.Utils;
import com.zalvitro.videoeditor.utils.ViewUtils;
import com.zyq.easypermission.EasyPermission;
import com.zyq.easypermission.bean.PermissionAlertInfo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import unnamed.BackKeyListener;
import unnamed.ExportCompleteCallback;
import unnamed.FfmpegCallback;
import unnamed.ProbeCallback;
import unnamed.SessionCallback;
import unnamed.VideoDismissListener;

public class VideoTogetherAct extends BaseBindingActivity<ActVideoTogetherBinding> {
    public static final String[] PERMISSIONS = {"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * 1 means one clip above the other (vstack and a vertical LinearLayout); any other value means
     * side by side (hstack).
     */
    public int orientation;
    /**
     * Index 0 holds the first picker's file and index 1 the second's; the array is recreated on
     * each applyOrientation call.
     */
    public String[] paths;
    /**
     * Parallel to paths. A null slot means that side has no pick yet, which makes processVideos
     * refuse to start.
     */
    public PLMediaFile[] mediaFiles;
    /**
     * processVideos compares this with "90.00", "270.00", "-270.00" and "-90.00"; empty or any
     * other value means the first clip is merged without a scaling pass.
     */
    public String rotation1 = "";
    public String rotation2 = "";
    public SharedPreferencesSettings settings;
    public ExoPlayer player1;
    public ExoPlayer player2;
    public ProgressDialog progressDialog;
    public String outputPath;
    /**
     * While true, processVideos returns at once, so repeated taps cannot start a second run.
     */
    public boolean processing;//处理视频中
    /**
     * Set in processVideos to the larger of the two files' a() values.
     */
    public long durationMs;
    public long pendingTime;

    /**
     * Back works in two stages: with a layout shown it returns to the layout chooser, otherwise it
     * closes the activity.
     */
    public final void resetSelection() {
        if (ViewUtils.isVisible(binding.frame)) {
            player1.stop();
            player2.stop();
            ViewUtils.hide(binding.video1);
            ViewUtils.hide(binding.video2);
            ViewUtils.hide(binding.llVid1Volume);
            ViewUtils.hide(binding.llVid2Volume);
            ViewUtils.show(binding.tvChoose1);
            ViewUtils.show(binding.tvChoose2);
            player1.release();
            player2.release();
            // Clearing both slots forces two new picks before processVideos will run. The players
            // are released here, so they can only be used again after applyOrientation builds new
            // ones.
            mediaFiles[0] = mediaFiles[1] = null;
            ViewUtils.hide(binding.frame);
            ViewUtils.show(binding.llChoose);
        } else {
            finish();
        }
    }

    public final void applyOrientation(int orientation) {
        this.orientation = orientation;
        ViewUtils.hide(binding.llChoose);
        // Orientation 1 stacks the two preview areas vertically; 2 places them in a row.
        binding.llVideo.setOrientation(orientation == 1 ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        FrameLayout.LayoutParams params;
        params = (FrameLayout.LayoutParams) binding.video1.getLayoutParams();
        // Each clip is pushed toward the edge that faces the other (video1 to the bottom or end,
        // video2 to the top or start), so the two previews meet at the middle seam.
        params.gravity = (orientation == 1 ? Gravity.BOTTOM : Gravity.END) | Gravity.CENTER;
        binding.video1.setLayoutParams(params);
        params = (FrameLayout.LayoutParams) binding.video2.getLayoutParams();
        params.gravity = (orientation == 1 ? Gravity.TOP : Gravity.START) | Gravity.CENTER;
        binding.video2.setLayoutParams(params);
        // New arrays on every call, so picks made under a previous layout are discarded.
        paths = new String[2];
        mediaFiles = new PLMediaFile[2];
        player1 = new ExoPlayer.Builder(this).build();
        // REPEAT_MODE_ONE loops each preview, so clips of different lengths keep playing together.
        player1.setRepeatMode(Player.REPEAT_MODE_ONE);
        player2 = new ExoPlayer.Builder(this).build();
        player2.setRepeatMode(Player.REPEAT_MODE_ONE);
        binding.video1.setPlayer(player1);
        binding.video2.setPlayer(player2);
        ViewUtils.show(binding.frame);
    }

    //请求选择视频
    public final void requestPickVideo(int requestCode) {
        EasyPermission permission = EasyPermission.a();
        permission.d(this);
        // 125 must match the code checked in VideoTogetherPickPermissionResult before the picker opens.
        permission.a = 125;
        permission.f = PERMISSIONS;
        permission.c = new PermissionAlertInfo(getString(R.string.permission_title), "1.视频同框需要读取视频权限\n2.拒绝授权将影响功能的正常使用");
        (permission.b = new VideoTogetherPickPermissionResult(this, requestCode)).a = permission;
        permission.c();
    }

    public final void puzzleVideos(String videoPath1, String videoPath2) {
        // Android's getExternalCacheDir returns null when external storage is unavailable; the
        // fallback builds the same Android/data/<package>/cache path by hand.
        File videoDir = getExternalCacheDir();
        if (null == videoDir) {
            videoDir = new File(Environment.getExternalStorageDirectory().getPath() + "/Android/data/" + getPackageName() + "/cache");
        }
        try {
            // A mkdirs failure is ignored; FFmpeg would then fail when it writes the output.
            if (!videoDir.exists()) videoDir.mkdirs();
        } catch (Exception e) {
        }
        // The yyyyMMddHHmmssSSS timestamp, down to milliseconds, gives each merge its own output
        // name.
        outputPath = new File(videoDir, "VID_PUZZLE_" + new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date()) + ".mp4").getAbsolutePath();
        // FFmpeg's vstack needs inputs of equal width and hstack needs equal height, so the switch
        // below pads exactly one input to match the other.
        String stack = orientation == 1 ? "vstack" : "hstack";
        ArrayList<String> audioTracks = new ArrayList<>();
        StringBuilder command = new StringBuilder();
        PLMediaFile file1 = new PLMediaFile(videoPath1);
        PLMediaFile file2 = new PLMediaFile(videoPath2);
        String pad2 = "";
        String pad1 = "";
        String stackTag = "";
        //1为第一个视频补边，2为第二个视频补边
        switch (stack) {
            case "vstack":
                // Example: file1.d()=720, file2.d()=1080, file1.b()=1280 gives
                // ",pad=1080:1280:180:0:black". In FFmpeg's pad order width:height:x:y:color, this
                // is a 1080-wide canvas with the clip at x=180, centred between black bars. On
                // equal values the first clip gets a zero-offset pad to its own size.
                if (file1.d() <= file2.d()) {
                    //第一个视频补边
                    pad1 = ",pad=" + file2.d() + ":" + file1.b() + ":" + (file2.d() - file1.d()) / 2 + ":0:black";
                    stackTag = "1";
                } else {
                    //第二个视频补边
                    pad2 = ",pad=" + file1.d() + ":" + file2.b() + ":" + (file1.d() - file2.d()) / 2 + ":0:black";
                    stackTag = "2";
                }
                break;
            case "hstack":
                // Example: file1.b()=720, file2.b()=1080 gives
                // ",pad=<file1.d()>:1080:0:180:black". The clip is centred vertically, with a y
                // offset of half the difference.
                if (file1.b() <= file2.b()) {
                    //第一个视频补边
                    pad1 = ",pad=" + file1.d() + ":" + file2.b() + ":0:" + (file2.b() - file1.b()) / 2 + ":black";
                    stackTag = "1";
                } else {
                    //第二个视频补边
                    pad2 = ",pad=" + file2.d() + ":" + file1.b() + ":0:" + (file1.b() - file2.b()) / 2 + ":black";
                    stackTag = "2";
                }
                break;
        }
        try {
            player1.setPlayWhenReady(false);
            player2.setPlayWhenReady(false);
            try {
                String setpts1 = "";
                String setpts2 = "";
                // Only the padded side receives its pad suffix; the other input's chain stays a
                // plain setpts.
                switch (stackTag) {
                    case "1":
                        setpts1 = pad1;
                        break;
                    case "2":
                        setpts2 = pad2;
                        break;
                }
                //[v]表示这是最终合成结果
                command.append(String.format(Locale.ENGLISH, "-i %s -i %s " + " -filter_complex \"[0:v]setpts=PTS-STARTPTS%s[v0];[1:v]setpts=PTS-STARTPTS%s[v1];[v0][v1]%s=inputs=2[v];", quoteArgument(videoPath1), quoteArgument(videoPath2), setpts1, setpts2, stack));
                //有声音的视频转 a0 a1 给 amix 进行滤镜处理
                for (int i = 0, size = mediaFiles.length; i < size; i++) {
                    // Input index i becomes the stream specifier [i:a]. Only slots whose e() is
                    // true get an audio branch, so the amix input count matches the labels
                    // actually made.
                    if (mediaFiles[i].e()) {
                        // The slider value is scaled by 0.1: the default of 10 set in
                        // onActivityResult gives volume=1.0, and 5 gives 0.5.
                        float progress = i == 0 ? binding.sbVideo1Volume.getProgress() * 0.1f : binding.sbVideo2Volume.getProgress() * 0.1f;
                        command.append("[" + i + ":a]volume=" + progress + "[a" + i + "];");
                        audioTracks.add("[a" + i + "]");
                    }
                }
                // With two tracks this appends "[a0][a1]amix=inputs=2:duration=longest[a]".
                // duration=longest keeps the mixed audio running until the longer input ends.
                if (!audioTracks.isEmpty()) {
                    for (String tag : audioTracks) {
                        command.append(tag);
                    }
                    command.append(String.format(Locale.ENGLISH, "amix=inputs=%d:duration=longest[a]", audioTracks.size()));
                } else {
                    // Without audio the graph ends at [v]: FFmpeg rejects a trailing ";".
                    command.setLength(command.length() - 1);
                }
                // -map picks the graph outputs [v] and, only when a mix was built, [a]. The AAC
                // options are likewise added only with audio. Video is re-encoded with libx264 at
                // 40 fps, capped at 4M.
                command.append("\" -map \"[v]\" ").append(audioTracks.isEmpty()
                        ? " " : " -map \"[a]\" ").append(" -c:v libx264 -crf 25 -preset fast -threads 3 -r 40 -b:v 4M -maxrate 4M -bufsize 5M")
                        .append(audioTracks.isEmpty() ? " " : " -c:a aac -b:a 160k ")
                        .append("-y ").append(quoteArgument(outputPath));
                progressDialog.setMessage("处理视频中，请稍后...");
                // Codes 4 to 6 tell this merge stage's callbacks apart from the scaling stage's
                // codes 0 to 3.
                FFmpegKit.b(command.toString(), new FfmpegCallback(this, 4),
                        new FfmpegCallback(this, 5), new FfmpegCallback(this, 6));
            } catch (Exception e) {
                // On failure the dialog closes and both previews resume, since they were paused
                // above.
                Utils.showToast("视频处理失败！", true);
                progressDialog.dismiss();
                player1.setPlayWhenReady(true);
                player2.setPlayWhenReady(true);
            }
        } catch (Exception e) {
            Utils.showToast("视频处理失败！", true);
            progressDialog.dismiss();
            player1.setPlayWhenReady(true);
            player2.setPlayWhenReady(true);
        }
    }

    /**
     * Wraps a path in double quotes for an FFmpegKit command string.
     */
    private static String quoteArgument(String value) {
        int end = value.length();
        while (end > 0 && value.charAt(end - 1) == '\\') end--;
        StringBuilder quoted = new StringBuilder("\"");
        for (int i = 0; i < end; i++) {
            char c = value.charAt(i);
            // An unescaped double quote becomes "'"'" (close the double-quoted run, a
            // single-quoted ", reopen), so a"b becomes "a"'"'"b". A quote already preceded by a
            // backslash is copied unchanged.
            if (c == '"' && (i == 0 || value.charAt(i - 1) != '\\')) {
                quoted.append("\"'\"'\"");
            } else {
                quoted.append(c);
            }
        }
        return quoted.append('"').append(value, end, value.length()).toString();
    }

    /**
     * num 1 or 2 picks the player and its chooser label; any other num builds the source but plays
     * nothing.
     */
    public final void setVideoSource(int num, String url) {
        try {
            // Create a data source factory.
            ProgressiveMediaSource mediaSource;
            ProgressiveMediaSource.Factory mediaSourceFactory = new ProgressiveMediaSource.Factory(new DefaultDataSource.Factory(this));
            // Create a MediaItem from the given URL.
            MediaItem.Builder itemBuilder = new MediaItem.Builder();
            // A null url produces a MediaItem without a URI instead of a parse error.
            itemBuilder.setUri(url == null ? null : Uri.parse(url));
            MediaItem mediaItem = itemBuilder.build();
            // Create a MediaSource from the MediaItem.
            mediaSource = mediaSourceFactory.createMediaSource(mediaItem);
            switch (num) {
                case 1:
                    player1.setMediaSource(mediaSource);
                    ViewUtils.hide(binding.tvChoose1);
                    player1.prepare();
                    player1.setPlayWhenReady(true);
                    break;
                case 2:
                    player2.setMediaSource(mediaSource);
                    ViewUtils.hide(binding.tvChoose2);
                    player2.prepare();
                    player2.setPlayWhenReady(true);
                    break;
            }
        } catch (Exception e) {
        }
    }

    /**
     * 处理视频
     */
    public final void processVideos() {
        if (processing) return;
        // Both slots must hold a pick, one from each picker.
        if (mediaFiles[0] == null || mediaFiles[1] == null) {
            Utils.showToast("请选择视频", false);
            return;
        }
        processing = true;
        //暂停视频
        player1.setPlayWhenReady(false);
        player2.setPlayWhenReady(false);
        PLMediaFile file1 = mediaFiles[0];
        PLMediaFile file2 = mediaFiles[1];
        // The larger a() of the two clips is kept in durationMs.
        durationMs = Math.max(file1.a(), file2.a());
        File videoDir = getExternalCacheDir();
        if (null == videoDir) {
            videoDir = new File(Environment.getExternalStorageDirectory().getPath() + "/Android/data/" + getPackageName() + "/cache");
        }
        try {
            if (!videoDir.exists()) videoDir.mkdirs();
        } catch (Exception e) {
        }
        // The key is seconds plus milliseconds plus the slot digit, e.g. at 12.345 s "vid123451"
        // and "vid123452". The digit keeps the names distinct when both calls format the same
        // millisecond.
        String key1 = "vid" + new SimpleDateFormat("ssSSS").format(new Date()) + 1;
        String key2 = "vid" + new SimpleDateFormat("ssSSS").format(new Date()) + 2;
        String outputPath1 = new File(videoDir, key1 + ".mp4").getAbsolutePath();
        String outputPath2 = new File(videoDir, key2 + ".mp4").getAbsolutePath();
        String command1 = "";
        String command2 = "";
        // Only a slot with one of the four rotation strings gets a scaling pass; otherwise
        // command1 stays empty.
        switch (rotation1) {
            case "90.00":
            case "270.00":
            case "-270.00":
            case "-90.00":
                // In FFmpeg, -2 keeps the aspect ratio and rounds that side to an even size.
                // Comparing d() with b() decides whether 1280 goes in the second slot
                // (scale=-2:1280) or the first (scale=1280:-2). Audio is copied without
                // re-encoding.
                boolean videoVerUp1 = file1.d() > file1.b();
                if (videoVerUp1) {
                    command1 = "-i " + quoteArgument(paths[0]) + " -vf \"scale=-2:1280\" -c:a copy -c:v libx264 -crf 23 -preset fast -threads 3 -r 50 -b:v 4M -maxrate 5M -bufsize 6M -y " + quoteArgument(outputPath1);
                } else {
                    command1 = "-i " + quoteArgument(paths[0]) + " -vf \"scale=1280:-2\" -c:a copy -c:v libx264 -crf 23 -preset fast -threads 3 -r 50 -b:v 4M -maxrate 5M -bufsize 6M -y " + quoteArgument(outputPath1);
                }
                break;
        }
        switch (rotation2) {
            case "90.00":
            case "270.00":
            case "-270.00":
            case "-90.00":
                boolean videoVerUp2 = file2.d() > file2.b();
                if (videoVerUp2) {
                    command2 = "-i " + quoteArgument(paths[1]) + " -vf \"scale=-2:1280\" -c:a copy -c:v libx264 -crf 23 -preset fast -threads 3 -r 50 -b:v 4M -maxrate 5M -bufsize 6M -y " + quoteArgument(outputPath2);
                } else {
                    command2 = "-i " + quoteArgument(paths[1]) + " -vf \"scale=1280:-2\" -c:a copy -c:v libx264 -crf 23 -preset fast -threads 3 -r 50 -b:v 4M -maxrate 5M -bufsize 6M -y " + quoteArgument(outputPath2);
                }
                break;
        }
        // This dialog is the same object puzzleVideos later relabels and dismisses.
        progressDialog = Utils.createProgressDialog(this, "视频准备中，请稍后...", true,
                new VideoDismissListener(this, 1));
        progressDialog.setOnKeyListener(new BackKeyListener(this, 3));
        //带旋转信息的视频先转码，否则直接拼接
        try {
            // If the first clip needs a pass, its callback gets command2 and both output paths. If
            // only the second needs one, its callback gets outputPath2 with code 2. If neither
            // does, the original files are merged directly.
            if (!TextUtils.isEmpty(command1)) {
                FFmpegKit.b(command1, new ExportCompleteCallback(this, command2, outputPath1, outputPath2),
                        new FfmpegCallback(this, 0), new FfmpegCallback(this, 1));
            } else if (!TextUtils.isEmpty(command2)) {
                FFmpegKit.b(command2, new SessionCallback(this, outputPath2, 2),
                        new FfmpegCallback(this, 2), new FfmpegCallback(this, 3));
            } else {
                puzzleVideos(paths[0], paths[1]);
            }
        } catch (Exception e) {
            Utils.showToast("视频处理失败！", true);
            progressDialog.dismiss();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches FFmpeg log text such as "rotation of -90.00 degrees". The captured "-90.00" has
        // the same form as the strings processVideos switches on.
        final String rotationRegex = "rotation of ([\\-\\d\\.]+) degrees";
        final Pattern pattern = Pattern.compile(rotationRegex);
        // 处理用户选择的视频
        if (resultCode == RESULT_OK && null != data) {
            final List<Uri> selectedUris = data.getParcelableArrayListExtra("extra_result_selection");
            List<String> selectedPaths = new ArrayList<>();
            // URIs that UriUtils cannot turn into a path are dropped; if none are left, the method
            // returns without touching either slot.
            for (Uri uri : selectedUris) {
                String path = UriUtils.getPath(this, uri);
                if (!TextUtils.isEmpty(path)) selectedPaths.add(path);
            }
            if (selectedPaths.isEmpty()) {
                return;
            }
            // 100 and 200 come from VideoTogetherPickPermissionResult for the first and second picker.
            if (requestCode == 100) {
                ViewUtils.show(binding.video1);
                // Only the first selected file is used, even when several come back.
                paths[0] = selectedPaths.get(0);
                setVideoSource(1, paths[0]);
                PLMediaFile mediaFile = new PLMediaFile(paths[0]);
                mediaFiles[0] = mediaFile;
                // A file whose e() is false gets its slider locked at 0. Otherwise the slider is
                // enabled at 10, which puzzleVideos turns into volume=1.0.
                if (!mediaFile.e()) {
                    binding.sbVideo1Volume.setProgress(0);
                    binding.sbVideo1Volume.setEnabled(false);
                } else {
                    binding.sbVideo1Volume.setProgress(10);
                    binding.sbVideo1Volume.setEnabled(true);
                }
                ViewUtils.show(binding.llVid1Volume);
                //异步执行
                String command = "-hide_banner -i " + quoteArgument(paths[0]) + "  ";
                ProbeCallback completeCallback = new ProbeCallback(0);
                SessionCallback logCallback = new SessionCallback(this, pattern, 0);
                String[] arguments = FFmpegKitConfig.e(command);
                FFprobeSession session = new FFprobeSession(arguments, completeCallback, logCallback, FFmpegKitConfig.i);
                AsyncFFprobeExecuteTask task = new AsyncFFprobeExecuteTask(session);
                session.i = FFmpegKitConfig.f.submit(task);
            } else if (requestCode == 200) {
                ViewUtils.show(binding.video2);
                // Same steps as the first slot, but for index 1, player2 and the second slider.
                paths[1] = selectedPaths.get(0);
                setVideoSource(2, paths[1]);
                PLMediaFile mediaFile = new PLMediaFile(paths[1]);
                mediaFiles[1] = mediaFile;
                if (!mediaFile.e()) {
                    binding.sbVideo2Volume.setProgress(0);
                    binding.sbVideo2Volume.setEnabled(false);
                } else {
                    binding.sbVideo2Volume.setProgress(10);
                    binding.sbVideo2Volume.setEnabled(true);
                }
                ViewUtils.show(binding.llVid2Volume);
                //异步执行
                String command = "-hide_banner -i " + quoteArgument(paths[1]) + "  ";
                ProbeCallback completeCallback = new ProbeCallback(1);
                // Slot index 1 tells the log callback which video this probe belongs to.
                SessionCallback logCallback = new SessionCallback(this, pattern, 1);
                String[] arguments = FFmpegKitConfig.e(command);
                FFprobeSession session = new FFprobeSession(arguments, completeCallback, logCallback, FFmpegKitConfig.i);
                AsyncFFprobeExecuteTask task = new AsyncFFprobeExecuteTask(session);
                session.i = FFmpegKitConfig.f.submit(task);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the activity in App.instance's activity list.
        App.instance.addActivity(this);
        settings = new SharedPreferencesSettings(this);
        //同框 (behind the login, VIP and free-use gate)
        setTitleWithAction("视频同框", view -> finish(), "完成", new VideoTogetherClickListener(this, 1));
        //注册返回事件
        VideoTogetherBackPressedCallback backCallback = new VideoTogetherBackPressedCallback(this);
        // Back presses go through this dispatcher callback instead of the default finish.
        getOnBackPressedDispatcher().addCallback(backCallback);
        // The layout buttons pass 1 for vertical stacking and 2 for side by side; applyOrientation
        // then creates the players and the arrays.
        binding.llPuzzleTb.setOnClickListener(view -> {
            //上下拼接
            applyOrientation(1);
        });
        binding.llPuzzleLr.setOnClickListener(view -> {
            //横向拼接
            applyOrientation(2);
        });
        //实现第一个视轨道音量调节
        binding.sbVideo1Volume.setOnSeekBarChangeListener(new VideoTogetherVideo1VolumeListener(this));
        //实现第二个视轨道音量调节
        binding.sbVideo2Volume.setOnSeekBarChangeListener(new VideoTogetherVideo2VolumeListener(this));
        // Picker number 1 fills slot 0 and number 2 fills slot 1, via the request codes 100 and
        // 200 handled in onActivityResult.
        binding.tvChoose1.setOnClickListener(view -> {
            //请求拼接的第一个视轨道
            requestPickVideo(1);
        });
        binding.tvChoose2.setOnClickListener(view -> {
            //请求拼接的第二个视轨道
            requestPickVideo(2);
        });
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // 在不需要时释放资源
        if (null != player1 && null != player2) {
            player1.release();
            player2.release();
            player1 = null;
            player2 = null;
        }
        mediaFiles = null;
        paths = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The null check covers the state before any layout is chosen, when no players exist yet.
        if (null != player1 && null != player2) {
            player1.setPlayWhenReady(true);
            player2.setPlayWhenReady(true);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Previews pause whenever the activity is no longer visible and resume in onResume.
        if (null != player1 && null != player2) {
            player1.setPlayWhenReady(false);
            player2.setPlayWhenReady(false);
        }
    }
}
