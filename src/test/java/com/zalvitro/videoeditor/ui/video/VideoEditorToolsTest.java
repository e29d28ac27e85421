/*
 * Checks the single-tool screens for speed, rotation, filter and doodle. Each is launched on the
 * same 2 s 160x120 source, does one save, and the output goes to the preview screen as the tool
 * closes. Pixel checks decode the frame at 0.5 s as RGB and compare it with the source. The last
 * two tests cover the gates: login first, then one free use, then a VIP offer. They also check
 * that a failed save keeps the screen open.
 */
package com.zalvitro.videoeditor.ui.video;

import static com.zalvitro.videoeditor.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalvitro.videoeditor.R;
import com.zalvitro.videoeditor.ui.user.act.LoginMethodAct;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The single-tool editor screens, each opened from its Home tile with MP4_PATH, saving to VideoPreviewAct. */
@RunWith(RobolectricTestRunner.class)
public class VideoEditorToolsTest {

    /**
     * W and H are the source size. The rgb helper assumes them, so tools that rotate the video are
     * not passed to it.
     */
    private static final int W = 160;
    private static final int H = 120;

    private static File source() throws Exception {
        return video("src.mp4", W, H, 2, true);
    }

    /**
     * A single account is shared by the logged-in tests, and each test enters the app afresh,
     * which resets the free uses.
     */
    private static void enterAndLogin() {
        enterApp();
        login("13800001302", "secret13");
    }

    /** The saved file that the screen hands to VideoPreviewAct as it closes. */
    private static File saved(Activity act) {
        // Every tool closes itself once the file has been handed on, so the finish is asserted in
        // one place.
        File file = savedToPreview(act);
        assertTrue(act.isFinishing());
        return file;
    }

    /** The frame at 0.5 s as RGB bytes, W x H. */
    private static byte[] rgb(File video) throws Exception {
        byte[] rgb = frame(video, 0.5, "null", "rgb24");
        // The length check catches a frame with the wrong size before any pixels are compared by
        // index.
        assertEquals(W * H * 3, rgb.length);
        return rgb;
    }

    @Test
    public void speedTwoTimesHalvesTheDuration() throws Exception {
        enterAndLogin();
        VideoSpeedAct act = launch(VideoSpeedAct.class, source()).visible().get();
        act.speedBottomView.seekBar.setProgress(30); // the user drags to 2x
        assertEquals("2.0x", act.speedBottomView.speedText.getText().toString());
        tapDone(act);
        assertTrue(act.progressDialog.isShowing());
        File out = saved(act);
        // Halving the 2 s source gives 1 s, within 0.15 s.
        assertEquals(1.0, duration(out), 0.15);
        assertTrue(hasAudio(out));
        assertFalse(prefs().getBoolean("videoSpeed", true));
    }

    @Test
    public void rotateOnePressSwapsWidthAndHeight() throws Exception {
        enterAndLogin();
        VideoRotateAct act = launch(VideoRotateAct.class, source()).visible().get();
        act.binding.rotateBtn.performClick();
        tapDone(act);
        JsonObject video = videoStream(saved(act));
        // One press turns 160x120 into 120x160, so the stored width equals H and the height equals
        // W.
        assertEquals(H, video.get("width").getAsInt());
        assertEquals(W, video.get("height").getAsInt());
        assertFalse(prefs().getBoolean("videoRotate", true));
    }

    @Test
    public void invertFilterNegatesThePixels() throws Exception {
        enterAndLogin();
        File src = source();
        VideoFilterAct act = launch(VideoFilterAct.class, src).visible().get();
        // Adapter position 3 is the invert entry, and its title is checked before it is clicked.
        View row = act.filterView.recyclerView.findViewHolderForAdapterPosition(3).itemView;
        assertEquals("反色", ((TextView) row.findViewById(R.id.title_text_view)).getText().toString());
        row.findViewById(R.id.image_view).performClick();
        tapDone(act);
        byte[] before = rgb(src);
        byte[] after = rgb(saved(act));
        long diff = 0;
        for (int i = 0; i < before.length; i++) {
            // Each output byte should be 255 minus the source byte. For example, a source value of
            // 40 expects 215, and an output of 210 adds 5 to the sum.
            diff += Math.abs((after[i] & 0xff) - (255 - (before[i] & 0xff)));
        }
        // A mean distance under 12 per channel allows for encoding loss.
        assertTrue("mean distance from the negative: " + diff / before.length, diff / before.length < 12);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void doodleStrokeIsSavedInItsColourAfterClearAndUndo() throws Exception {
        enterAndLogin();
        File src = source();
        VideoGraffitiAct act = launch(VideoGraffitiAct.class, src).visible().get();
        stroke(act);
        act.paintBottomView.redoButton.performClick(); // clears every stroke
        assertEquals(0, act.paintView.j.size());
        colour(act, 3); // paint_color_3, #FF9800
        act.paintBottomView.sizeSeekBar.setProgress(97); // the thickest line
        stroke(act);
        colour(act, 1); // white, over the same place, then taken back
        stroke(act);
        act.paintBottomView.undoButton.performClick();
        assertEquals(1, act.paintView.j.size());
        tapDone(act);
        // The first stroke is sampled at the middle of the frame, where every stroke crosses.
        int[] drawn = pixel(rgb(saved(act)), W, W / 2, H / 2);
        int[] under = pixel(rgb(src), W, W / 2, H / 2);
        String seen = drawn[0] + "," + drawn[1] + "," + drawn[2];
        // The pixel must be within 24 of orange FF9800 on red and green, with blue below 24. This
        // shows that the kept stroke is the orange one and not the white one that was undone.
        assertTrue(seen, Math.abs(drawn[0] - 0xFF) < 24 && Math.abs(drawn[1] - 0x98) < 24 && drawn[2] < 24);
        // A summed channel distance above 60 from the source shows that the stroke changed the
        // pixel rather than the source already being orange.
        assertTrue(Math.abs(under[0] - drawn[0]) + Math.abs(under[1] - drawn[1]) + Math.abs(under[2] - drawn[2]) > 60);
    }

    private static void colour(VideoGraffitiAct act, int position) {
        // Clicks the colour button in the palette row at the given adapter position.
        act.paintBottomView.colorRecyclerView.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.color_btn).performClick();
    }

    /** A stroke across the middle of the paint view. */
    private static void stroke(VideoGraffitiAct act) {
        // The stroke starts 10 px from the left, passes the centre and ends 10 px from the right,
        // at half height.
        View view = act.paintView;
        float y = view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, view.getWidth() / 2f, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, view.getWidth() - 10, y, 0));
    }

    @Test
    public void doodleAndFilterAskForLoginThenUseTheFreeUseThenOfferVip() throws Exception {
        // There is no login here, so the first save must redirect to the login screen.
        enterApp();
        File src = source();
        VideoGraffitiAct doodle = launch(VideoGraffitiAct.class, src).visible().get();
        tapDone(doodle);
        assertEquals(LoginMethodAct.class.getName(), shadowOf(doodle).getNextStartedActivity().getComponent().getClassName());
        // Being sent to log in must not leave the progress dialog showing.
        assertFalse(doodle.progressDialog.isShowing());

        login("13800001303", "secret13");
        VideoFilterAct filter = launch(VideoFilterAct.class, src).visible().get();
        tapDone(filter);
        // The first logged-in filter save uses the free use and writes a real file.
        assertTrue(saved(filter).isFile());
        assertFalse(prefs().getBoolean("videoFilter", true));
        // A fresh screen is needed because the previous one finished after saving.
        filter = launch(VideoFilterAct.class, src).visible().get();
        tapDone(filter);
        assertVipOffer(filter, "免费次数已用完，开通会员解锁功能");
        assertFalse(filter.progressDialog.isShowing());
    }

    @Test
    public void aFailedSaveToastsAndStays() throws Exception {
        enterAndLogin();
        File src = source();
        VideoRotateAct act = launch(VideoRotateAct.class, src).visible().get();
        // The source is deleted after the screen opened it, so the save itself fails.
        assertTrue(src.delete()); // the video goes away before the save
        tapDone(act);
        // The test waits for the background save to end before checking the failure toast.
        waitUntil(() -> !act.progressDialog.isShowing(), 60000);
        assertEquals("处理失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(act).getNextStartedActivity());
        // On failure nothing is started and the screen stays open, so the user can retry.
        assertFalse(act.isFinishing());
    }
}
