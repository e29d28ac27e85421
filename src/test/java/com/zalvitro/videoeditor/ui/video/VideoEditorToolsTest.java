package com.zalvitro.videoeditor.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalvitro.videoeditor.R;
import com.zalvitro.videoeditor.TestSupport;
import com.zalvitro.videoeditor.ui.user.act.LoginMethodAct;
import com.zalvitro.videoeditor.ui.user.act.VipPayAct;
import com.zalvitro.videoeditor.utils.PreventDoubleClickUtil;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The single-tool editor screens, each opened from its Home tile with MP4_PATH, saving to VideoPreviewAct. */
@RunWith(RobolectricTestRunner.class)
public class VideoEditorToolsTest {

    private static final int W = 160;
    private static final int H = 120;

    private static File source() throws Exception {
        return TestSupport.video("src.mp4", W, H, 2, true);
    }

    private static void enterAndLogin() throws InterruptedException {
        TestSupport.enterApp();
        login("13800001302");
    }

    /** Waits as a user does, a second or more after the last tap that PreventDoubleClickUtil guards. */
    private static void pastTheGuard() throws InterruptedException {
        Thread.sleep(Math.max(0, PreventDoubleClickUtil.lastClickTime + 1001 - System.currentTimeMillis()));
    }

    /** Logs in through LoginAct, whose button has the same guard. */
    private static void login(String phone) throws InterruptedException {
        pastTheGuard();
        TestSupport.login(phone, "secret13");
    }

    private static <T extends Activity> T open(Class<T> screen, File video) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("MP4_PATH", video.getPath());
        return Robolectric.buildActivity(screen, intent).setup().visible().get();
    }

    /** Taps 完成. */
    private static void done(Activity act) throws InterruptedException {
        pastTheGuard();
        act.findViewById(R.id.tv_right_base).performClick();
    }

    /** The saved file that the screen hands to VideoPreviewAct. */
    private static File savedToPreview(Activity act) {
        Intent[] next = new Intent[1];
        TestSupport.waitUntil(() -> (next[0] = shadowOf(act).getNextStartedActivity()) != null, 60000);
        assertEquals(VideoPreviewAct.class.getName(), next[0].getComponent().getClassName());
        assertTrue(act.isFinishing());
        return (File) next[0].getSerializableExtra("file");
    }

    /** One frame at t seconds as RGB bytes. */
    private static byte[] frame(File video, double t) throws Exception {
        Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-ss", String.valueOf(t), "-i", video.getPath(),
                "-frames:v", "1", "-f", "rawvideo", "-pix_fmt", "rgb24", "-").start();
        byte[] rgb = p.getInputStream().readAllBytes();
        assertEquals(0, p.waitFor());
        assertEquals(W * H * 3, rgb.length);
        return rgb;
    }

    private static int[] pixel(byte[] rgb, int x, int y) {
        int i = (y * W + x) * 3;
        return new int[]{rgb[i] & 0xff, rgb[i + 1] & 0xff, rgb[i + 2] & 0xff};
    }

    @Test
    public void speedTwoTimesHalvesTheDuration() throws Exception {
        enterAndLogin();
        VideoSpeedAct act = open(VideoSpeedAct.class, source());
        act.speedBottomView.seekBar.setProgress(30); // the user drags to 2x
        assertEquals("2.0x", act.speedBottomView.speedText.getText().toString());
        done(act);
        assertTrue(act.progressDialog.isShowing());
        File out = savedToPreview(act);
        assertEquals(1.0, TestSupport.duration(out), 0.15);
        assertTrue(TestSupport.hasAudio(out));
        assertFalse(TestSupport.prefs().getBoolean("videoSpeed", true));
    }

    @Test
    public void rotateOnePressSwapsWidthAndHeight() throws Exception {
        enterAndLogin();
        VideoRotateAct act = open(VideoRotateAct.class, source());
        act.binding.rotateBtn.performClick();
        done(act);
        JsonObject video = TestSupport.videoStream(savedToPreview(act));
        assertEquals(H, video.get("width").getAsInt());
        assertEquals(W, video.get("height").getAsInt());
        assertFalse(TestSupport.prefs().getBoolean("videoRotate", true));
    }

    @Test
    public void invertFilterNegatesThePixels() throws Exception {
        enterAndLogin();
        File src = source();
        VideoFilterAct act = open(VideoFilterAct.class, src);
        View row = act.filterView.recyclerView.findViewHolderForAdapterPosition(3).itemView;
        assertEquals("反色", ((TextView) row.findViewById(R.id.title_text_view)).getText().toString());
        row.findViewById(R.id.image_view).performClick();
        done(act);
        byte[] before = frame(src, 0.5);
        byte[] after = frame(savedToPreview(act), 0.5);
        long diff = 0;
        for (int i = 0; i < before.length; i++) {
            diff += Math.abs((after[i] & 0xff) - (255 - (before[i] & 0xff)));
        }
        assertTrue("mean distance from the negative: " + diff / before.length, diff / before.length < 12);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void doodleStrokeIsSavedInItsColourAfterClearAndUndo() throws Exception {
        enterAndLogin();
        File src = source();
        VideoGraffitiAct act = open(VideoGraffitiAct.class, src);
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
        done(act);
        int[] drawn = pixel(frame(savedToPreview(act), 0.5), W / 2, H / 2);
        int[] under = pixel(frame(src, 0.5), W / 2, H / 2);
        String seen = drawn[0] + "," + drawn[1] + "," + drawn[2];
        assertTrue(seen, Math.abs(drawn[0] - 0xFF) < 24 && Math.abs(drawn[1] - 0x98) < 24 && drawn[2] < 24);
        assertTrue(Math.abs(under[0] - drawn[0]) + Math.abs(under[1] - drawn[1]) + Math.abs(under[2] - drawn[2]) > 60);
    }

    private static void colour(VideoGraffitiAct act, int position) {
        act.paintBottomView.colorRecyclerView.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.color_btn).performClick();
    }

    /** A stroke across the middle of the paint view. */
    private static void stroke(VideoGraffitiAct act) {
        View view = act.paintView;
        float y = view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, view.getWidth() / 2f, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, view.getWidth() - 10, y, 0));
    }

    @Test
    public void doodleAndFilterAskForLoginThenUseTheFreeUseThenOfferVip() throws Exception {
        TestSupport.enterApp();
        File src = source();
        VideoGraffitiAct doodle = open(VideoGraffitiAct.class, src);
        done(doodle);
        assertEquals(LoginMethodAct.class.getName(), shadowOf(doodle).getNextStartedActivity().getComponent().getClassName());
        assertFalse(doodle.progressDialog.isShowing());

        login("13800001303");
        VideoFilterAct filter = open(VideoFilterAct.class, src);
        done(filter);
        assertTrue(savedToPreview(filter).isFile());
        assertFalse(TestSupport.prefs().getBoolean("videoFilter", true));
        filter = open(VideoFilterAct.class, src);
        done(filter);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("免费次数已用完，开通会员解锁功能", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(VipPayAct.class.getName(), shadowOf(filter).getNextStartedActivity().getComponent().getClassName());
        assertFalse(filter.progressDialog.isShowing());
    }

    @Test
    public void aFailedSaveToastsAndStays() throws Exception {
        enterAndLogin();
        File src = source();
        VideoRotateAct act = open(VideoRotateAct.class, src);
        assertTrue(src.delete()); // the video goes away before the save
        done(act);
        TestSupport.waitUntil(() -> !act.progressDialog.isShowing(), 60000);
        assertEquals("处理失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(act).getNextStartedActivity());
        assertFalse(act.isFinishing());
    }
}
