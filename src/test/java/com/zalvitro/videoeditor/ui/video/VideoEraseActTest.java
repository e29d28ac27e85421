/*
 * Checks the erase screen, which blurs the boxes the user places on the video. A tap inside the
 * picture adds a box, and the box can be dragged, resized from a corner and closed. Processing
 * blurs only the inside of each box. Saving and sharing are for members only, and a failed run
 * still spends the free use. The helpers map on-screen boxes to video pixels, since the preview is
 * shown at scale 1.
 */
package com.zalvitro.videoeditor.ui.video;

import static com.zalvitro.videoeditor.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.zalvitro.videoeditor.databinding.RectViewBinding;
import com.zalvitro.videoeditor.ui.home.act.MainAct;
import com.zalvitro.videoeditor.ui.home.frag.HomeFrag;
import com.zalvitro.videoeditor.ui.user.act.LoginMethodAct;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideoEraseActTest {

    /**
     * This is the entry intent from enterApp, reused to build the home screen.
     */
    private Intent main;

    @Before
    public void enter() {
        main = enterApp();
    }

    @Test
    public void pickedFromHomeBlursTheBoxOnlyThenSharingIsForMembers() throws Exception {
        login("13800000311", "secret11");
        File src = video("src.mp4", 320, 240, 1, true);
        // The home fragment is looked up among the main screen's fragments because the test
        // delivers a picker result to it directly.
        MainAct mainAct = Robolectric.buildActivity(MainAct.class, main).setup().get();
        HomeFrag home = null;
        for (Fragment f : mainAct.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFrag) home = (HomeFrag) f;
        }
        // Request code 2 with a picked file must open the erase screen, with the path in the
        // videoPath extra.
        home.onActivityResult(2, Activity.RESULT_OK, picked(src));
        Intent next = shadowOf(mainAct).getNextStartedActivity();
        assertEquals(VideoEraseAct.class.getName(), next.getComponent().getClassName());
        assertEquals(src.getPath(), next.getStringExtra("videoPath"));

        VideoEraseAct act = openPlaying(VideoEraseAct.class, src);
        // A drag of zero distance acts as a tap, which places one box at the centre of the
        // picture.
        drag(act.binding.videoView, act.videoRect.centerX(), act.videoRect.centerY(), 0, 0);
        tapDone(act); // the one free use
        assertFalse(prefs().getBoolean("videoErase", true));
        waitUntil(() -> act.binding.llAction.getVisibility() == View.VISIBLE, 60000);
        File out = act.outputFile;
        JsonObject v = videoStream(out);
        assertEquals(320, v.get("width").getAsInt());
        assertEquals(240, v.get("height").getAsInt());
        double[] diff = lumaDiffInsideAndOutside(src, out, 320, 240, boxOnVideo(act, act.rectViews.get(0)));
        // Inside the box the mean grey difference must exceed 10, showing the area was blurred.
        assertTrue("inside " + diff[0], diff[0] > 10);
        // Away from the box it must stay under 3. The 8 px border around the box is left out
        // because blur spills across it.
        assertTrue("outside " + diff[1], diff[1] < 3);

        for (View button : List.of(act.binding.llShare, act.binding.llSave)) { // members only
            tap(button);
            assertEquals("开通会员解锁功能", dialogMessage());
        }
    }

    @Test
    public void boxesAreAddedByTapMovedResizedAndRemoved() throws Exception {
        // No login is needed just to edit the boxes.
        VideoEraseAct act = openPlaying(VideoEraseAct.class, video("src.mp4", 320, 240, 1, false));
        Rect video = act.videoRect;
        drag(act.binding.videoView, video.left + 60, video.top + 60, 0, 0);
        // A tap above the picture adds nothing.
        drag(act.binding.videoView, video.left + 60, video.top - 20, 0, 0); // above the picture
        // A 10 px move counts as a swipe, so only the first tap leaves a box.
        drag(act.binding.videoView, video.centerX(), video.centerY(), 10, 0); // a swipe, not a tap
        assertEquals(1, act.rectViews.size());
        RectViewBinding box = act.rectViews.get(0);
        Rect before = boxOnVideo(act, box);

        drag(box.flRect, 100, 200, 20, 10); // drag
        Rect moved = boxOnVideo(act, box);
        // Dragging the box by 20,10 shifts it by the same amount in video pixels, since the scale
        // is 1.
        assertEquals(before.left + 20, moved.left);
        assertEquals(before.top + 10, moved.top);
        drag(box.ivBotE, 100, 200, 30, 60); // bottom-right corner
        Rect resized = boxOnVideo(act, box);
        // The bottom-right handle grows the box by the drag distance, 30 wide and 60 high.
        assertEquals(moved.width() + 30, resized.width());
        assertEquals(moved.height() + 60, resized.height());

        drag(box.flRect, 100, 200, 0, 0); // a tap shows the close button
        assertEquals(View.VISIBLE, box.ivClose.getVisibility());
        box.ivClose.performClick();
        assertTrue(act.rectViews.isEmpty());
        // Closing the box also removes its view from the frame.
        assertEquals(1, act.binding.frame.getChildCount()); // the video view alone
    }

    @Test
    public void loginFirstThenFfmpegFailureToastsThenFreeUseIsSpent() throws Exception {
        File src = video("src.mp4", 320, 240, 1, false);
        VideoEraseAct act = openPlaying(VideoEraseAct.class, src);
        drag(act.binding.videoView, act.videoRect.centerX(), act.videoRect.centerY(), 0, 0);
        tapDone(act);
        assertEquals(LoginMethodAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());

        login("13800000312", "secret12");
        // the file is replaced after it was opened by one smaller than the box: ffmpeg fails
        Files.copy(video("smaller.mp4", 80, 40, 1, false).toPath(), src.toPath(), StandardCopyOption.REPLACE_EXISTING);
        tapDone(act);
        // The test waits for the background run to end before checking the failure toast.
        waitUntil(() -> !act.isProcessing, 60000);
        assertEquals("视频处理失败！", ShadowToast.getTextOfLatestToast());
        // The action bar stays hidden when processing fails.
        assertEquals(View.GONE, act.binding.llAction.getVisibility());

        // The failed run still spent the free use, so the next attempt offers VIP.
        tapDone(act);
        assertEquals("免费次数已用完，开通会员解锁功能", dialogMessage());
    }

    // ---- helpers ----

    /** The box as drawn on screen, in video pixels (the preview is shown at scale 1 here). */
    private static Rect boxOnVideo(VideoEraseAct act, RectViewBinding box) {
        // Idling lets pending layout finish before the box position is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        int[] at = new int[2];
        box.flRect.getLocationInWindow(at);
        // Window coordinates minus the picture's top-left corner give video pixels, because the
        // preview is at scale 1.
        int left = at[0] - act.videoRect.left, top = at[1] - act.videoRect.top;
        return new Rect(left, top, left + box.flRect.getWidth(), top + box.flRect.getHeight());
    }

    /** Mean absolute luma difference of the frames at 0.5 s inside the box and 8 px away from it. */
    private static double[] lumaDiffInsideAndOutside(File a, File b, int w, int h, Rect box) throws Exception {
        byte[] ga = frame(a, 0.5, "null", "gray"), gb = frame(b, 0.5, "null", "gray");
        double[] sum = new double[2], n = new double[2];
        // The ring up to 8 px around the box is excluded from both averages.
        Rect near = new Rect(box.left - 8, box.top - 8, box.right + 8, box.bottom + 8);
        for (int i = 0; i < w * h; i++) {
            // k is 0 inside the box, -1 in the ring and 1 farther out. For example, with a box at
            // 100..140, x = 145 lies in the ring and x = 150 counts as outside.
            int x = i % w, y = i / w, k = box.contains(x, y) ? 0 : near.contains(x, y) ? -1 : 1;
            if (k >= 0) {
                sum[k] += Math.abs((ga[i] & 255) - (gb[i] & 255));
                n[k]++;
            }
        }
        return new double[]{sum[0] / n[0], sum[1] / n[1]};
    }
}
