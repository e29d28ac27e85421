/*
 * Plays one video file, passed in the intent under "file", in a looping ExoPlayer and offers save,
 * cut and share actions through VideoPreviewClickListener instances that differ only by an index.
 * The activity finishes at once when no file arrives, so the later methods can rely on file being
 * set. The player is built in onCreate, paused in onStop, and stopped, released and nulled in
 * onDestroy. Sharing hands out a FileProvider content URI, and saving first asks for storage
 * access through EasyPermission, whose outcome is handled by VideoPreviewSavePermissionResult.
 */
package com.zalvitro.videoeditor.ui.video;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.content.FileProvider;

import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.zalvitro.videoeditor.App;
import com.zalvitro.videoeditor.databinding.ActVideoPreviewBinding;
import com.zalvitro.videoeditor.ui.base.BaseBindingActivity;
import com.zalvitro.videoeditor.utils.SharedPreferencesSettings;
import com.zalvitro.videoeditor.utils.ViewUtils;
import com.zyq.easypermission.EasyPermission;
import com.zyq.easypermission.bean.PermissionAlertInfo;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class VideoPreviewAct extends BaseBindingActivity<ActVideoPreviewBinding> {
    public static final String[] STORAGE_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Timestamp pattern down to milliseconds, formatted with the device's default locale.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.getDefault());

    public File file;
    public SharedPreferencesSettings settings;
    public ExoPlayer player;
    public boolean isSaving = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Serializable serializableExtra;
        // Reading the extra can throw when the stored value cannot be deserialized, so the catch
        // turns that into null and the finish branch below handles it.
        try {
            serializableExtra = getIntent().getSerializableExtra("file");
        } catch (Exception e) {
            e.printStackTrace();
            serializableExtra = null;
        }
        file = (File) serializableExtra;
        if (file == null) {
            finish();
            return;
        }
        App.instance.addActivity(this);
        setLightStatusBar(true);
        setTitleWithBack("视频预览", new VideoPreviewClickListener(this, 0));
        settings = new SharedPreferencesSettings(this);
        // The cut action stays visible only for a file named exactly "edited.mp4"; every other
        // name hides llCut.
        if (!file.getName().equals("edited.mp4")) {
            ViewUtils.hide(binding.llCut);
        }

        player = new ExoPlayer.Builder(this).build();
        // Value 1 is ExoPlayer's REPEAT_MODE_ONE, so the single item restarts whenever it ends.
        player.setRepeatMode(1);
        binding.video.setPlayer(player);

        // The file: URI goes through DefaultDataSource, which reads local files, wrapped in a
        // progressive (non-adaptive) source.
        Uri videoUri = Uri.fromFile(file);
        DefaultDataSource.Factory dataSourceFactory = new DefaultDataSource.Factory(this);
        MediaItem.Builder itemBuilder = new MediaItem.Builder();
        itemBuilder.setUri(videoUri);
        MediaItem mediaItem = itemBuilder.build();
        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);
        player.setMediaSource(mediaSource);
        // prepare starts loading, and play-when-ready makes playback begin as soon as enough is
        // buffered.
        player.prepare();
        ((BasePlayer) player).setPlayWhenReady(true);

        // Each action view gets its own listener instance, told apart by a distinct index.
        binding.llSave.setOnClickListener(new VideoPreviewClickListener(this, 1));
        binding.llCut.setOnClickListener(new VideoPreviewClickListener(this, 2));
        binding.llShare.setOnClickListener(new VideoPreviewClickListener(this, 3));
    }

    @Override
    public final void onStop() {
        super.onStop();
        // The null check is needed because onDestroy nulls the player, and because the early
        // finish in onCreate returns before any player is built.
        if (player != null) {
            ((BasePlayer) player).setPlayWhenReady(false);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (player != null) {
            // Nulling after release keeps any later lifecycle call from touching a released
            // player.
            player.stop();
            player.release();
            player = null;
        }
    }

    public final boolean shareVideo(File videoFile) {
        try {
            // The authority is the package name plus ".fileProvider" and must match a registered
            // FileProvider; getUriForFile throws when the file lies outside that provider's
            // configured paths, which lands in the catch below.
            Uri contentUri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", videoFile);
            final Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            shareIntent.setType("video/*");
            // Without the read grant the receiving app could not open the content URI.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(shareIntent, "分享视频"));
            return true;
        } catch (Exception e) {
            // Any failure, from URI creation or from starting the chooser, is reported as false
            // rather than thrown.
            return false;
        }
    }

    /**
     * Asks for storage read and write access and shows the explanation text first. The result goes
     * to VideoPreviewSavePermissionResult, which checks for the same request code 130.
     */
    public final void requestSavePermission() {
        EasyPermission permission = EasyPermission.a();
        permission.d(this);
        // storage permission request code, checked again in VideoPreviewSavePermissionResult
        permission.a = 130;
        permission.f = STORAGE_PERMISSIONS;
        // The alert title comes from a string resource; the message explains that saving the video
        // to the phone needs storage access and that refusing it affects the feature.
        permission.c = new PermissionAlertInfo(getString(2131951973),
                "1.保存视频至手机时,需要使用存储权限;\n" +
                        "2.拒绝或关闭权限,将会影响功能的正常使用");
        VideoPreviewSavePermissionResult permissionResult = new VideoPreviewSavePermissionResult(this);
        permission.b = permissionResult;
        permissionResult.a = permission;
        permission.c();
    }
}
