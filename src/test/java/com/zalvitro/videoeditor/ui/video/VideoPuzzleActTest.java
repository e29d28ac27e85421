/*
 * Builds the screen directly, picks a layout, loads clips into its two slots through pick() with
 * request codes 1 and 2, and checks what done writes. No login step comes before done in these
 * tests, yet it reaches the preview.
 */
package com.zalvitro.videoeditor.ui.video;

import static com.zalvitro.videoeditor.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The older side-by-side screen: nothing in the app starts it; it is started here as declared. */
@RunWith(RobolectricTestRunner.class)
public class VideoPuzzleActTest {

    /** A test video whose facts the platform's MediaMetadataRetriever reports. */
    private static File clip(String name, int width, int height, boolean audio) throws Exception {
        return withMediaFacts(video(name, width, height, 1, audio));
    }

    @Test
    public void stacksTwoVideosTopAndBottom() throws Exception {
        enterApp();
        VideoPuzzleAct act = Robolectric.buildActivity(VideoPuzzleAct.class).setup().get();
        act.binding.llPuzzleTb.performClick();
        act.binding.tvChoose1.performClick();
        pick(act, 1, clip("first clip.mp4", 320, 240, true));
        act.binding.tvChoose2.performClick();
        pick(act, 2, clip("two.mp4", 160, 120, false));

        tapDone(act);
        File out = savedToPreview(act);
        // Top-bottom keeps each clip's size: the width is the wider 320, the height is 240 + 120 =
        // 360, and the audio comes from the first clip.
        assertEquals(320, videoStream(out).get("width").getAsInt());
        assertEquals(360, videoStream(out).get("height").getAsInt());
        assertTrue(hasAudio(out));
    }

    @Test
    public void doneNeedsTwoVideosOfAtLeast100Pixels() throws Exception {
        enterApp();
        VideoPuzzleAct act = Robolectric.buildActivity(VideoPuzzleAct.class).setup().get();
        act.binding.llPuzzleLr.performClick();
        tapDone(act);
        // With no clip chosen, done only shows a toast.
        waitUntil(() -> "请选择视频".equals(ShadowToast.getTextOfLatestToast()), 5000);

        act.binding.tvChoose1.performClick();
        // 96x80 is under the 100-pixel minimum, so the pick is refused and slot 1's choose label
        // stays visible.
        pick(act, 1, clip("small.mp4", 96, 80, false));
        waitUntil(() -> "视频分辨率太小了，请选择大一些的视频".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals(View.VISIBLE, act.binding.tvChoose1.getVisibility());
    }
}
