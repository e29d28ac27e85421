package com.zalvitro.videoeditor.ui.video;

import static com.zalvitro.videoeditor.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.arthenica.ffmpegkit.SessionState;
import com.google.gson.JsonObject;
import com.zalvitro.videoeditor.ui.user.act.LoginMethodAct;
import com.zalvitro.videoeditor.utils.PreventDoubleClickUtil;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideoTranscodeActTest {

    @Before
    public void enter() {
        enterApp();
    }

    @Test
    public void transcodesToTheAskedSizeFpsAndRotationWithMixedAudio() throws Exception {
        login("13800000211", "secret11");
        VideoTranscodeAct act = open(video("src.mp4", 320, 240, 1, false));
        assertEquals("320 x 240", act.binding.tvSrcVideoSize.getText().toString());
        assertEquals("0", act.binding.tvSrcVideoRotation.getText().toString());
        assertEquals("25", act.binding.etMaxFps.getText().toString());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(act.binding.btnAddMixAudio);
        Intent pick = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        assertEquals("audio/*", pick.getType());
        File tone = tone();
        shadowOf(act).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(tone)));
        assertEquals(tone.getName(), act.binding.tvMixAudioFile.getText().toString());

        act.binding.etWidth.setText("160");
        act.binding.etHeight.setText("120");
        act.binding.etMaxFps.setText("15");
        act.binding.spinnerRotation.setSelection(1); // 90°
        tap(act.binding.btnTranscode);
        assertFalse(prefs().getBoolean("videoTrans", true));
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(act).getNextStartedActivity()) != null, 60000);
        assertEquals(VideoPreviewAct.class.getName(), next[0].getComponent().getClassName());
        File out = (File) next[0].getSerializableExtra("file");
        JsonObject v = videoStream(out);
        assertEquals(120, v.get("width").getAsInt());
        assertEquals(160, v.get("height").getAsInt());
        assertEquals("15/1", v.get("r_frame_rate").getAsString());
        assertTrue(hasAudio(out));
        assertTrue(act.isFinishing());
    }

    @Test
    public void loginFirstThenFfmpegFailureToastsThenFreeUseIsSpent() throws Exception {
        VideoTranscodeAct act = open(video("src.mp4", 320, 240, 1, false));
        tap(act.binding.btnTranscode);
        assertEquals(LoginMethodAct.class.getName(),
                shadowOf(act).getNextStartedActivity().getComponent().getClassName());

        login("13800000212", "secret12");
        act.binding.etWidth.setText("161"); // libx264 takes even sizes only
        tap(act.binding.btnTranscode);
        waitUntil(() -> !act.progressDialog.isShowing(), 60000);
        assertEquals("视频处理失败！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(act).getNextStartedActivity());

        tap(act.binding.btnTranscode);
        assertEquals("免费次数已用完，开通会员解锁功能",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void backTwiceOnTheProgressCancels() throws Exception {
        login("13800000213", "secret13");
        VideoTranscodeAct act = open(video("long.mp4", 320, 240, 30, false));
        act.binding.etWidth.setText("1280"); // an upscale: a run long enough to cancel
        act.binding.etHeight.setText("960");
        tap(act.binding.btnTranscode);
        waitUntil(() -> act.progressDialog.getProgress() > 0, 30000); // ffmpeg's statistics, as % of 30 s
        assertEquals(SessionState.RUNNING, act.ffmpegSession.getState());
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        assertTrue(act.progressDialog.dispatchKeyEvent(back));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("再返回一次取消处理视频", ShadowToast.getTextOfLatestToast());
        assertTrue(act.progressDialog.dispatchKeyEvent(back));
        assertFalse(act.progressDialog.isShowing());
        waitUntil(() -> act.ffmpegSession.k != null, 60000);
        assertEquals(255, act.ffmpegSession.k.a);
        assertEquals("再返回一次取消处理视频", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(act).getNextStartedActivity());
    }

    // ---- helpers ----

    private static VideoTranscodeAct open(File video) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoTranscodeAct.class)
                .putExtra("MP4_PATH", video.getPath());
        return Robolectric.buildActivity(VideoTranscodeAct.class, intent).setup().get();
    }

    private static File tone() throws Exception {
        File out = new File(Files.createTempDirectory("media").toFile(), "tone.m4a");
        run(Arrays.asList("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "sine=frequency=660:duration=2",
                "-c:a", "aac", out.getPath()));
        return out;
    }

    /** A tap as a user makes it: a second after the last one, or the app takes it for a double tap. */
    private static void tap(View v) throws InterruptedException {
        Thread.sleep(Math.max(0, PreventDoubleClickUtil.lastClickTime + 1001 - System.currentTimeMillis()));
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
