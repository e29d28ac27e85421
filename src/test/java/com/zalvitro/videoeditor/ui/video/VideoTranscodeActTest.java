/*
 * Robolectric tests drive VideoTranscodeAct through its view binding on generated source clips,
 * and check the outcome through shared preferences, toasts, started intents and the probed output
 * file. The first test picks an audio track through the document picker, sets size, frame rate and
 * rotation, and expects a rotated 120x160 video at 15 fps that still has audio. The second checks
 * the gates around a run: the login screen comes first, then a failing encode, then the message
 * that the free use is spent. The third cancels a running ffmpeg session with two back presses on
 * the progress dialog.
 */
package com.zalvitro.videoeditor.ui.video;

import static com.zalvitro.videoeditor.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;

import com.arthenica.ffmpegkit.SessionState;
import com.google.gson.JsonObject;
import com.zalvitro.videoeditor.ui.user.act.LoginMethodAct;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
        // The fourth argument is the clip length in seconds, as the cancel test's comment on its
        // 30-second clip shows; the space in the name means the path must reach ffmpeg intact.
        VideoTranscodeAct act = launch(VideoTranscodeAct.class, video("my clip.mp4", 320, 240, 1, false)).get();
        assertEquals("320 x 240", act.binding.tvSrcVideoSize.getText().toString());
        assertEquals("0", act.binding.tvSrcVideoRotation.getText().toString());
        assertEquals("25", act.binding.etMaxFps.getText().toString());

        // Storage is granted first, so the add-audio tap is expected to start the document picker
        // that is checked below.
        grantStorage();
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
        // The test asks for 160x120 with a 90° turn, and the output stream is asserted to be 120
        // wide and 160 high, because the turn swaps the two sides.
        act.binding.spinnerRotation.setSelection(1); // 90°
        tap(act.binding.btnTranscode);
        // The free-use flag is read with default true, so false here shows that the transcode tap
        // recorded the use.
        assertFalse(prefs().getBoolean("videoTrans", true));
        File out = savedToPreview(act);
        JsonObject v = videoStream(out);
        assertEquals(120, v.get("width").getAsInt());
        assertEquals(160, v.get("height").getAsInt());
        // ffprobe reports the frame rate as a fraction, so 15 fps reads as 15/1.
        assertEquals("15/1", v.get("r_frame_rate").getAsString());
        assertTrue(hasAudio(out));
        // After a good run, the saved file reaches the preview and the screen closes itself.
        assertTrue(act.isFinishing());
    }

    @Test
    public void loginFirstThenFfmpegFailureToastsThenFreeUseIsSpent() throws Exception {
        // The user is not logged in yet, so the first tap must open the login screen instead of
        // starting ffmpeg.
        VideoTranscodeAct act = launch(VideoTranscodeAct.class, video("src.mp4", 320, 240, 1, false)).get();
        tap(act.binding.btnTranscode);
        assertEquals(LoginMethodAct.class.getName(),
                shadowOf(act).getNextStartedActivity().getComponent().getClassName());

        login("13800000212", "secret12");
        act.binding.etWidth.setText("161"); // libx264 takes even sizes only
        tap(act.binding.btnTranscode);
        // The progress dialog closes when the failed run ends, and the wait allows up to 60 s for
        // that.
        waitUntil(() -> !act.progressDialog.isShowing(), 60000);
        assertEquals("视频处理失败！", ShadowToast.getTextOfLatestToast());
        // A failed run opens no preview and shows only the failure toast.
        assertNull(shadowOf(act).getNextStartedActivity());

        // The failed run still used up the free use, so this tap gets the VIP prompt instead of a
        // second try.
        tap(act.binding.btnTranscode);
        assertEquals("免费次数已用完，开通会员解锁功能", dialogMessage());
    }

    @Test
    public void backTwiceOnTheProgressCancels() throws Exception {
        login("13800000213", "secret13");
        VideoTranscodeAct act = launch(VideoTranscodeAct.class, video("long.mp4", 320, 240, 30, false)).get();
        act.binding.etWidth.setText("1280"); // an upscale: a run long enough to cancel
        // Going from 320x240 to 1280x960 is four times each side, or sixteen times the pixels per
        // frame.
        act.binding.etHeight.setText("960");
        tap(act.binding.btnTranscode);
        waitUntil(() -> act.progressDialog.getProgress() > 0, 30000); // ffmpeg's statistics, as % of 30 s
        // The session is confirmed as running before any back press, so the cancel acts on a live
        // run.
        assertEquals(SessionState.RUNNING, act.ffmpegSession.getState());
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        // The dialog consumes the back key itself, and the first press only warns with a toast.
        assertTrue(act.progressDialog.dispatchKeyEvent(back));
        // The toast is posted to the main looper, so the looper is idled before the toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("再返回一次取消处理视频", ShadowToast.getTextOfLatestToast());
        assertTrue(act.progressDialog.dispatchKeyEvent(back));
        // The second press closes the dialog and stops the run.
        assertFalse(act.progressDialog.isShowing());
        waitUntil(() -> act.ffmpegSession.k != null, 60000);
        assertEquals(255, act.ffmpegSession.k.a);
        // No new toast follows the cancel, so the latest toast is still the back-press warning.
        assertEquals("再返回一次取消处理视频", ShadowToast.getTextOfLatestToast());
        // A cancelled run opens no preview.
        assertNull(shadowOf(act).getNextStartedActivity());
    }

    // ---- helpers ----

    private static File tone() throws Exception {
        // ffmpeg's lavfi source makes a 2-second 660 Hz sine, encoded as AAC into a fresh temp
        // folder, which serves as the audio to mix in.
        File out = new File(Files.createTempDirectory("media").toFile(), "tone.m4a");
        run(Arrays.asList("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "sine=frequency=660:duration=2",
                "-c:a", "aac", out.getPath()));
        return out;
    }
}
