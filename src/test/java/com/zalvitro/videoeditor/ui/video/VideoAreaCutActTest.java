/*
 * Checks the crop-to-ratio screen from start to finish. Each ratio button resizes the single crop
 * box over a 290x216 preview. The first logged-in crop spends the free use and writes a file whose
 * picture and audio match the crop, and saving that file needs VIP. A video that is too small is
 * refused, and a user who is not logged in is sent to log in.
 */
package com.zalvitro.videoeditor.ui.video;

import static com.zalvitro.videoeditor.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.zalvitro.videoeditor.R;
import com.zalvitro.videoeditor.ui.user.act.LoginMethodAct;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Robolectric runs the activity on the JVM, and the main looper is idled by hand wherever layout
 * has to settle.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoAreaCutActTest {

    @Before
    public void enter() {
        // Every test starts from the app's entry state, so the free-use flags in the preferences
        // begin unspent.
        enterApp();
    }

    @Test
    public void cropsToTheRatioBoxThenMemberSaves() throws Exception {
        login("13800000411", "secret11");
        File src = video("src.mp4", 290, 216, 1, true); // shown at scale 1 between the frame's margins
        VideoAreaCutAct act = openPlaying(VideoAreaCutAct.class, src);
        // The original ratio keeps the full video size, because the preview is shown at scale 1.
        assertBox(act, 290, 216); // 原比例
        act.binding.rgAreaType.check(R.id.rbRevertPerson9_16);
        // For 16:9 the width stays at 290 and the height is 290 * 9 / 16 = 163.125, which
        // truncates to 163.
        assertBox(act, 290, 163); // 16:9
        act.binding.rgAreaType.check(R.id.rbPerson9_16);
        // For 9:16 the height stays at 216 and the width is 216 * 9 / 16 = 121.5, which truncates
        // to 121.
        assertBox(act, 121, 216); // 9:16
        act.binding.rgAreaType.check(R.id.rbPerson3_4);
        assertBox(act, 216, 216); // 1:1, centred

        tapDone(act); // the one free use
        // The flag flips from its default of true to false as soon as the free use is taken,
        // before the output is ready.
        assertFalse(prefs().getBoolean("videoArea", true));
        // The action bar appears only when processing has finished, so the test waits for it
        // before reading the output.
        waitUntil(() -> act.binding.llAction.getVisibility() == View.VISIBLE, 60000);
        JsonObject v = videoStream(act.outputFile);
        assertEquals(216, v.get("width").getAsInt());
        assertEquals(216, v.get("height").getAsInt());
        // The 1:1 box is centred, so its x offset is (290 - 216) / 2 = 37. The reference frame is
        // the source cropped the same way, and the output is decoded unchanged.
        byte[] expected = frame(src, 0.5, "crop=216:216:37:0", "gray"), got = frame(act.outputFile, 0.5, "null", "gray");
        double diff = 0;
        for (int i = 0; i < expected.length; i++) {
            diff += Math.abs((expected[i] & 255) - (got[i] & 255));
        }
        // Re-encoding changes pixels slightly, so the frames are compared by mean grey difference
        // per pixel with a tolerance of 3 rather than byte for byte.
        assertTrue("mean luma difference " + diff / expected.length, diff / expected.length < 3);
        assertTrue(hasAudio(act.outputFile));

        tap(act.binding.llSave);
        // Even with the free use spent on processing, saving stays locked until VIP is bought.
        assertEquals("开通会员解锁功能", dialogMessage());
        buyVip();
        tap(act.binding.llSave);
        AlertDialog saved = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("已保存到手机相册", shadowOf(saved).getMessage());
        // The media store row written for the gallery must carry the output file's exact byte
        // size.
        assertEquals(act.outputFile.length(), (long) shadowOf(act.getContentResolver()).getInsertStatements().get(0).getContentValues().getAsLong("_size"));
        tap(saved.getButton(AlertDialog.BUTTON_NEGATIVE));
        // The negative button of the saved dialog closes the screen.
        assertTrue(act.isFinishing());
    }

    @Test
    public void tooSmallVideoAndLoginAreRefused() throws Exception {
        // A 120x90 source is below the accepted size, so the screen finishes right away and shows
        // a toast.
        VideoAreaCutAct small = openPlaying(VideoAreaCutAct.class, video("small.mp4", 120, 90, 1, false));
        assertTrue(small.isFinishing());
        assertEquals("视频分辨率太小了，请选择大一些的视频", ShadowToast.getTextOfLatestToast());

        VideoAreaCutAct act = openPlaying(VideoAreaCutAct.class, video("src.mp4", 320, 240, 1, false));
        tapDone(act);
        assertEquals(LoginMethodAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        // When the login screen is opened instead, no processing is started.
        assertFalse(act.isProcessing);
    }

    // ---- helpers ----

    private static void assertBox(VideoAreaCutAct act, int width, int height) {
        // Idling for 50 ms lets the radio change relayout the box before its size is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals(1, act.rectBindings.size());
        View box = act.rectBindings.get(0).getRoot();
        assertEquals(width, box.getWidth());
        assertEquals(height, box.getHeight());
    }
}
