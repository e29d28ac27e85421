/*
 * Tests the two-clip 视频同框 screen. open() starts it bare, picks the layout and grants storage, and
 * then each slot is filled through pick(), request code 100 for the first and 200 for the second.
 * Clips keep their own sizes and are stacked or set side by side, with the smaller one padded, and
 * the audio is taken from the clips that have it. Done checks login, then for two clips, then the
 * free use stored as "VideoTogether" or VIP; a try that fails the clip check still spends the free
 * use.
 */
package com.zalvitro.videoeditor.ui.video;

import static com.zalvitro.videoeditor.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.zalvitro.videoeditor.ui.user.act.LoginMethodAct;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideoTogetherActTest {

    /** Home's 视频同框 tile starts the screen with no extras; the user picks the layout. */
    private static VideoTogetherAct open(boolean topBottom) {
        VideoTogetherAct act = Robolectric.buildActivity(VideoTogetherAct.class).setup().get();
        (topBottom ? act.binding.llPuzzleTb : act.binding.llPuzzleLr).performClick();
        // Storage is granted before any choose tap in every test here.
        grantStorage();
        return act;
    }

    @Test
    public void stacksTopAndBottomWithTheMixedAudio() throws Exception {
        enterApp();
        login("13800001211", "pass1211");
        VideoTogetherAct act = open(true);
        act.binding.tvChoose1.performClick();
        pick(act, 100, video("one.mp4", 320, 240, 1, true));
        act.binding.tvChoose2.performClick();
        pick(act, 200, video("two.mp4", 160, 120, 1, false));
        // Volume bars follow the picked clip: enabled for the clip with audio, disabled for the
        // silent one.
        assertTrue(act.binding.sbVideo1Volume.isEnabled());
        assertFalse("a clip without audio has no volume", act.binding.sbVideo2Volume.isEnabled());

        tapDone(act);
        File out = savedToPreview(act);
        // Stacked, the width is the wider 320 and the height is 240 + 120 = 360.
        assertEquals(320, videoStream(out).get("width").getAsInt());
        assertEquals(360, videoStream(out).get("height").getAsInt());
        assertTrue(hasAudio(out));
        assertFalse("the free use is spent", prefs().getBoolean("VideoTogether", true));
    }

    @Test
    public void stacksLeftAndRightWithoutAudio() throws Exception {
        enterApp();
        login("13800001212", "pass1212");
        VideoTogetherAct act = open(false);
        act.binding.tvChoose1.performClick();
        pick(act, 100, video("one.mp4", 320, 240, 1, false));
        act.binding.tvChoose2.performClick();
        pick(act, 200, video("two.mp4", 160, 120, 1, false));

        tapDone(act);
        File out = savedToPreview(act);
        // Side by side, the width is 320 + 160 = 480 and the height is the taller 240.
        assertEquals(480, videoStream(out).get("width").getAsInt());
        assertEquals(240, videoStream(out).get("height").getAsInt());
        assertFalse(hasAudio(out));
    }

    @Test
    public void aRotatedClipIsScaledUprightFirst() throws Exception {
        enterApp();
        login("13800001213", "pass1213");
        File plain = video("plain.mp4", 160, 120, 1, false);
        File rotated = new File(plain.getParentFile(), "rotated.mp4");
        // A stream copy with a rotate tag makes the 160x120 clip play upright as 120x160.
        run(Arrays.asList("ffmpeg", "-v", "error", "-y", "-i", plain.getPath(), "-c", "copy",
                "-metadata:s:v:0", "rotate=90", rotated.getPath()));
        VideoTogetherAct act = open(false);
        act.binding.tvChoose1.performClick();
        pick(act, 100, rotated);
        act.binding.tvChoose2.performClick();
        pick(act, 200, plain);
        // Waiting until rotation1 is filled, for up to 10000 ms, makes done see the first clip's
        // rotation.
        waitUntil(() -> !act.rotation1.isEmpty(), 10000);

        // The first clip stands upright at 1280 high (960x1280); the second is padded to that height.
        tapDone(act);
        File out = savedToPreview(act);
        assertEquals(960 + 160, videoStream(out).get("width").getAsInt());
        assertEquals(1280, videoStream(out).get("height").getAsInt());
    }

    @Test
    public void doneNeedsLoginTwoVideosAndTheFreeUseOrVip() throws Exception {
        enterApp();
        VideoTogetherAct act = open(true);
        tapDone(act);
        assertEquals(LoginMethodAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());

        login("13800001214", "pass1214");
        act.binding.tvChoose1.performClick();
        pick(act, 100, video("one.mp4", 160, 120, 1, false));
        // A second pick for the same slot leaves the other one empty.
        act.binding.tvChoose1.performClick();
        pick(act, 100, video("again.mp4", 160, 120, 1, false));
        tapDone(act);
        // With slot 2 still empty, done only shows a toast.
        waitUntil(() -> "请选择视频".equals(ShadowToast.getTextOfLatestToast()), 5000);

        tapDone(act);
        // The failed try already spent the free use, so the next done offers VIP.
        assertVipOffer(act, "免费次数已用完，开通会员解锁功能");
    }
}
