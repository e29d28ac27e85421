/*
 * Plays a video from the URL in the fragment arguments on a loop and lets the user download it to
 * storage. initView reads videoUrl, builds an ExoPlayer in repeat-one mode, wraps the URL in a
 * progressive media source and starts playback. onStop pauses playback, and onDestroy releases the
 * player and deletes the downloaded file. requestStoragePermission asks for storage access, pauses
 * playback, picks a cache directory and names a timestamped MP4, then streams the URL into it with
 * RxHttp. Progress and completion go to VideoDownloadConsumer and errors to SaveErrorConsumer.
 * savedFilePath links the download, the save step that reads it and the cleanup in onDestroy.
 */
package com.zalvitro.videoeditor.ui.video.frag;

import android.Manifest;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.rxjava.rxlife.RxLife;
import com.zalvitro.videoeditor.R;
import com.zalvitro.videoeditor.databinding.FragmentVideoResultBinding;
import com.zalvitro.videoeditor.ui.base.BaseBindingFragment;
import com.zalvitro.videoeditor.ui.video.VideoPreviewAct;
import com.zalvitro.videoeditor.ui.view.ShowDialog;
import com.zalvitro.videoeditor.utils.SaveUtils;
import com.zalvitro.videoeditor.utils.SharedPreferencesSettings;
import com.zalvitro.videoeditor.utils.Utils;
import com.zalvitro.videoeditor.utils.network.NetworkUtils;
import com.zyq.easypermission.EasyPermission;
import com.zyq.easypermission.EasyPermissionResult;
import com.zyq.easypermission.bean.PermissionAlertInfo;

import java.io.File;
import java.util.Date;
import java.util.List;

import rxhttp.wrapper.callback.FileOutputStreamFactory;
import rxhttp.wrapper.param.Method;
import rxhttp.wrapper.param.NoBodyParam;
import rxhttp.wrapper.param.ObservableCall;
import rxhttp.wrapper.param.ObservableProgress;
import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpNoBodyParam;
import rxhttp.wrapper.parse.StreamParser;

import unnamed.FragmentClickListener;
import unnamed.SaveErrorConsumer;

public class VideoResultFragment extends BaseBindingFragment<FragmentVideoResultBinding> {
    public StyledPlayerView playerView;
    public ExoPlayer player;
    public SharedPreferencesSettings settings;
    public String videoUrl;
    public ShowDialog saveDialog;
    /**
     * Stays empty until a download starts; onDestroy deletes a file only when this is non-empty
     * and the file exists, so leaving without saving deletes nothing.
     */
    public String savedFilePath = "";

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The player can't be used after release, so the field is cleared straight after it.
        player.stop();
        player.release();
        player = null;
        if (!TextUtils.isEmpty(savedFilePath) && new File(savedFilePath).exists()) {
            //删除文件
            new File(savedFilePath).delete();
        }

    }

    @Override
    public final void onStop() {
        super.onStop();
        ((BasePlayer) player).setPlayWhenReady(false);
    }

    @Override
    public final void initView(View root) {
        try {
            BaseBundle bundle = getArguments();
            if (bundle != null) {
                videoUrl = bundle.getString("videoUrl");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        settings = new SharedPreferencesSettings(context);

        // This dialog can't be closed with back or by tapping outside; the save flow shows a
        // separate ProgressDialog from SaveUtils.
        saveDialog = new ShowDialog(context, "正在保存视频...", 0);
        saveDialog.setCancelable(false);
        saveDialog.setCanceledOnTouchOutside(false);

        playerView = root.findViewById(R.id.playerView);
        player = new ExoPlayer.Builder(context).build();
        // REPEAT_MODE_ONE replays the single media item each time it ends.
        player.setRepeatMode(Player.REPEAT_MODE_ONE);
        playerView.setPlayer(player);

        String url = videoUrl;

        // DefaultDataSource reads network, file and content URIs alike, so videoUrl may be any of
        // these.
        DefaultDataSource.Factory dataSourceFactory = new DefaultDataSource.Factory(context);

        MediaItem.Builder mediaItemBuilder = new MediaItem.Builder();
        // A missing videoUrl leaves the URI null instead of passing null to Uri.parse.
        mediaItemBuilder.setUri(url == null ? null : Uri.parse(url));
        MediaItem mediaItem = mediaItemBuilder.build();
        ProgressiveMediaSource videoSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(mediaItem);
        player.setMediaSource(videoSource);
        // prepare starts loading, and play-when-ready starts playback as soon as enough is
        // buffered.
        player.prepare();
        ((BasePlayer) player).setPlayWhenReady(true);

        root.findViewById(R.id.select_btn).setOnClickListener(new FragmentClickListener(this, 2));
    }

    public final void requestStoragePermission() {
        //请求权限
        EasyPermission permission = EasyPermission.a();
        permission.d(requireActivity());
        // Request code 1050 tags this request, and the grant callback acts only when that code
        // comes back.
        permission.a = 1050;
        permission.f = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        permission.c = new PermissionAlertInfo(getString(R.string.title_for_permission_request),
                getString(R.string.content_for_permission_request));
        (permission.b = new EasyPermissionResult() {
            @Override
            public final void c(int requestCode) {
                super.c(requestCode);
                if (requestCode == 1050) {
                    //权限请求成功,执行后续操作

                    ((BasePlayer) player).setPlayWhenReady(false);
                    //判断网络是否可用
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        try {
                            ProgressDialog saveDialog = SaveUtils.createProgressDialog(context);
                            // The dialog's range is fixed at 0 to 100 rather than sized to the
                            // file.
                            saveDialog.setMax(100);

                            File file = context.getExternalCacheDir();
                            // getExternalCacheDir returns null when shared storage is not
                            // available, so the app's cache path on external storage is built by
                            // hand.
                            if (file == null) {
                                file = new File(Environment.getExternalStorageDirectory().getPath() + "/Android/data/" + context.getPackageName() + "/cache");
                            }
                            try {
                                // Any error while making the directories is swallowed, and setup
                                // goes on.
                                if (!file.exists()) {
                                    file.mkdirs();
                                }
                            } catch (Exception e) {

                            }


                            // The name is VID_ plus the current time in
                            // VideoPreviewAct.DATE_FORMAT, with an .mp4 ending.
                            File videoFile = new File(file, "VID_" + VideoPreviewAct.DATE_FORMAT.format(new Date()) + ".mp4");
                            // The path is stored before the download, so the completion consumer
                            // and onDestroy both use this same file.
                            savedFilePath = videoFile.getAbsolutePath();


                            // A plain GET with no body fetches the video from the original URL.
                            RxHttpNoBodyParam param = new RxHttpNoBodyParam(new NoBodyParam(videoUrl, Method.GET));
                            FileOutputStreamFactory outputFactory = new FileOutputStreamFactory(savedFilePath);
                            // StreamParser writes the response body into the file opened by the
                            // output factory.
                            StreamParser parser = new StreamParser<>(outputFactory);
                            // The consumer given here is built with type 0, the progress branch of
                            // VideoDownloadConsumer.
                            ObservableProgress observable = new ObservableCall<>(param, parser)
                                    .c(new VideoDownloadConsumer(VideoResultFragment.this, saveDialog, 0));
                            // Completion goes to a type-1 VideoDownloadConsumer, which saves the
                            // file at savedFilePath, and errors go to SaveErrorConsumer with the
                            // same dialog.
                            RxLife.a(VideoResultFragment.this)
                                    .a(observable)
                                    .a(
                                            new VideoDownloadConsumer(VideoResultFragment.this, saveDialog, 1)
                                            , new SaveErrorConsumer(saveDialog)
                                    );
                        } catch (Exception e) {
                            // Any exception while setting up the download is only logged, and no
                            // dialog or toast follows.
                            e.printStackTrace();
                        }


                    } else {
                        Utils.showToast(getString(R.string.network_connection_check), false);
                    }

                }
            }

            @Override
            public final void d(int requestCode, List deniedPermissionList) {
                super.d(requestCode, deniedPermissionList);
                Utils.showToast("请允许授权，否则无法保存视频", true);
            }
        }).a = permission;
        // The request starts only after the code, permissions, alert text and result object are
        // all set.
        permission.c();//开始请求权限

    }

}
