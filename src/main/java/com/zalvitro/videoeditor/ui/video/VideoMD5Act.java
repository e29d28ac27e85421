/*
 * Shows a video given by the MP4_PATH extra along with its MD5 hex digest, and lets the user
 * change the MD5 of a copy and save that copy. onCreate picks a timestamped output path in the
 * external cache, fills textBefore from getFileMD5 and attaches prepared, completion and error
 * listeners to the VideoView. On its first call, changeMd5 copies the source to outputPath; every
 * call runs ChangeVideoMD5Utils.changeFileMd5 on that copy, so the source is only read.
 * requestPermission asks for storage access and, once it is granted and a copy exists, saves the
 * copy through SaveUtils.saveVideo on a background thread behind a non-cancellable progress
 * dialog.
 */
package com.zalvitro.videoeditor.ui.video;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.MediaController;

import com.zalvitro.videoeditor.App;
import com.zalvitro.videoeditor.R;
import com.zalvitro.videoeditor.databinding.ActVideoMd5Binding;
import com.zalvitro.videoeditor.ui.base.BaseBindingActivity;
import com.zalvitro.videoeditor.utils.ChangeVideoMD5Utils;
import com.zalvitro.videoeditor.utils.SaveUtils;
import com.zalvitro.videoeditor.utils.SharedPreferencesSettings;
import com.zalvitro.videoeditor.utils.Utils;
import com.zalvitro.videoeditor.utils.ViewUtils;
import com.zyq.easypermission.EasyPermission;
import com.zyq.easypermission.EasyPermissionResult;
import com.zyq.easypermission.bean.PermissionAlertInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import unnamed.LoopPlaybackListener;
import unnamed.PlaybackErrorListener;
import unnamed.SaveFailureRunnable;

public class VideoMD5Act extends BaseBindingActivity<ActVideoMd5Binding> {
    /**
     * Non-empty once onCreate gets past its check; it is played and hashed here but never written.
     */
    public String sourcePath;
    public static final String[] STORAGE_PERMISSIONS = new String[]{
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };
    public SharedPreferencesSettings settings;
    /**
     * Fixed per screen instance in onCreate; every changeMd5 call works on this same file.
     */
    public String outputPath;
    public boolean started = false;
    /**
     * Stays true until the first changeMd5; while it is true, saving is refused with a toast.
     */
    public boolean unprocessed = true;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null or empty path closes the screen before it is registered with App.
        sourcePath = getIntent().getStringExtra("MP4_PATH");
        if (TextUtils.isEmpty(sourcePath)) {
            finish();
            return;
        }
        App.instance.addActivity(this);
        settings = new SharedPreferencesSettings(this);
        setTitleWithBack("MD5转码", new VideoMD5ClickListener(this, 0));
        setLightStatusBar(true);
        // Falls back to a cache path under external storage when getExternalCacheDir returns null;
        // directory creation errors are ignored.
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
        // The millisecond timestamp gives each screen instance its own output file.
        File file = new File(dir, "VID_" + new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date()) + ".mp4");
        outputPath = file.getAbsolutePath();

        // getFileMD5 returns null for a missing or unreadable file, in which case the field is
        // shown empty.
        binding.textBefore.setText(getFileMD5(sourcePath));


        binding.videoPlay.setVideoURI(Uri.parse(sourcePath));
        // 得到MediaContoller对象
        MediaController mediaController = new MediaController(this);
        // 设置MediaView 要显示的视频控制器
        binding.videoPlay.setMediaController(mediaController);
        // 播放器得到焦点
        binding.videoPlay.requestFocus();
        binding.videoPlay.performClick();

        binding.videoPlay.setOnPreparedListener(new VideoPreparedListener(this, 2));
        // 播放完成监听
        binding.videoPlay.setOnCompletionListener(new LoopPlaybackListener(this, 3));
        // 播放错误的监听
        binding.videoPlay.setOnErrorListener(new PlaybackErrorListener(this, 2));


        binding.btnModify.setOnClickListener(new VideoMD5ClickListener(this, 1));
        binding.btnSavePhone.setOnClickListener(new VideoMD5ClickListener(this, 2));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Playback is paused here and resumed in onResume, so it does not run while the screen is
        // hidden.
        binding.videoPlay.pause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        binding.videoPlay.resume();
    }


    /**
     * 拷贝文件
     *
     * @param oldPath String 原文件路径
     * @param newPath String 复制后路径
     */
    public static void copyFile(String oldPath, String newPath) {
        // Copies in 8192-byte chunks. Any exception is printed and swallowed, so callers carry on
        // as if the copy succeeded.
        try {
            int byteread = 0;
            FileInputStream inStream = new FileInputStream(oldPath); //读入原文件
            FileOutputStream fs = new FileOutputStream(newPath);
            byte[] buffer = new byte[8192];
            while ((byteread = inStream.read(buffer)) > 0) {
                fs.write(buffer, 0, byteread);
            }
            inStream.close();
            fs.flush();
            fs.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void changeMd5() {
        // The copy happens only once per screen; later calls change the MD5 of the already
        // modified copy again, not of a fresh copy of the source.
        if (unprocessed) {
            copyFile(sourcePath, outputPath);
            String str = ChangeVideoMD5Utils.changeFileMd5(outputPath);
            binding.textAfter.setText(str);
            // Clearing the flag after the first pass is what allows saving, and the save button is
            // shown at the same point.
            unprocessed = false;
            ViewUtils.show(binding.btnSavePhone);
        } else {
            String str = ChangeVideoMD5Utils.changeFileMd5(outputPath);
            binding.textAfter.setText(str);
        }
    }

    /**
     * Hashes the file with MD5 and returns the digest as lowercase hex via BigInteger. Returns
     * null for an empty path, a missing path or a directory, and also if reading throws.
     */
    private String getFileMD5(String filePath) {
        if (TextUtils.isEmpty(filePath)) return null;
        File file = new File(filePath);
        if (!file.exists() || !file.isFile()) return null;
        String value = null;
        FileInputStream in;
        byte[] buffer = new byte[8192];
        try {
            MessageDigest digester = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            while (true) {
                int len = in.read(buffer, 0, 1024);
                if (len == -1) break;
                digester.update(buffer, 0, len);
            }
            in.close();
            // Signum 1 treats the digest as positive, so a digest with its top bit set does not
            // turn into a minus-signed hex string.
            BigInteger bi = new BigInteger(1, digester.digest());
            value = bi.toString(16);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }


    /**
     * Checked and set in the permission result before a save dialog is created.
     */
    public boolean saving = false;

    public final void requestPermission() {
        // The 300 stored in permission.a is the code the result's c override acts on; for any
        // other code that override does nothing after the super call.
        EasyPermission permission = EasyPermission.a();
        permission.d(this);
        permission.a = 300;
        permission.f = STORAGE_PERMISSIONS;
        permission.c = new PermissionAlertInfo(getString(R.string.permission_alert_title),
                "1.保存视频至手机时,需要使用存储权限;\n2.拒绝或关闭权限,将会影响功能的正常使用");
        EasyPermissionResult result = new EasyPermissionResult() {
            @Override
            public void c(int requestCode) {
                super.c(requestCode);
                switch (requestCode) {
                    case 300:
                        // Without a processed copy nothing is saved; only a toast appears.
                        if (unprocessed) Utils.showToast("您还未处理视频", false);
                        else {
                            File file = new File(outputPath);
                            // A true flag returns early, before any dialog is created.
                            if (saving) return;
                            saving = true;
                            ProgressDialog dialog = new ProgressDialog(VideoMD5Act.this);
                            dialog.setMessage("正在保存视频文件，请稍后...");
                            // Non-cancellable, so the user cannot dismiss it while the thread
                            // runs; the success path below dismisses it on the UI thread.
                            dialog.setCancelable(false);
                            dialog.show();

                            try {
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // saveVideo runs off the UI thread, and both outcomes are
                                        // posted back with runOnUiThread because dialogs are only
                                        // touched there.
                                        if (!SaveUtils.saveVideo(VideoMD5Act.this, file.getAbsolutePath())) {
                                            runOnUiThread(new SaveFailureRunnable(dialog));
                                            return;
                                        }
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                dialog.dismiss();
                                                SaveUtils.showSavedDialog(
                                                        VideoMD5Act.this,
                                                        new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                // The screen closes only from the saved dialog's
                                                                // callback.
                                                                VideoMD5Act.this.finish();
                                                            }
                                                        });
                                            }
                                        });
                                    }
                                }).start();
                            } catch (Exception e) {
                                // Reached only if creating or starting the thread throws; a false
                                // result inside run() goes to SaveFailureRunnable instead.
                                Utils.showToast("保存失败，错误信息：" + e.getMessage(), true);
                            } finally {
                                saving = false;
                            }
                        }
                }
            }

            @Override
            public void d(int requestCode, List denyList) {
                super.d(requestCode, denyList);
                // Shown for any request code, after the super call.
                Utils.showToast("请允许授权，否则无法保存视频", true);
            }
        };
        // The links are set in both directions before permission.c() is called.
        permission.b = result;
        result.a = permission;
        permission.c();
    }
}
