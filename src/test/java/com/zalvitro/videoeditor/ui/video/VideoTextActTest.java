package com.zalvitro.videoeditor.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.zalvitro.videoeditor.R;
import com.zalvitro.videoeditor.TestSupport;
import com.zalvitro.videoeditor.ui.user.act.LoginMethodAct;
import com.zalvitro.videoeditor.ui.user.act.VipPayAct;
import com.zalvitro.videoeditor.utils.PreventDoubleClickUtil;
import com.zalvitro.videoeditor.video.view.layer.StickerTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoTextActTest {

    /** Static state outlives a test here: no tap of an earlier test counts as a double tap. */
    @Before
    public void forgetEarlierTaps() {
        PreventDoubleClickUtil.lastClickTime = 0;
    }

    /** An added text, edited through its dialog, is burned in where it stands for its 2 s. */
    @Test
    public void editedTextIsBurnedInAtItsPlaceWithinItsRange() throws Exception {
        TestSupport.enterApp();
        TestSupport.login("13800000015", "pass1234");
        File video = TestSupport.video("in.mp4", 320, 240, 4, false);
        VideoTextAct act = open(video);

        act.bottomView.cancelButton.performClick();
        StickerTextView text = act.textViews.get(0);
        shadowOf(Looper.getMainLooper()).idle(); // laid out on the preview
        tap(text, text.getWidth() / 2f, text.getHeight() / 2f);
        AlertDialog edit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请输入文字", shadowOf(edit).getTitle().toString());
        ((EditText) shadowOf(edit).getView()).setText("水印文字");
        edit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("水印文字", text.getText().toString());

        Intent preview = done(act);
        assertEquals(VideoPreviewAct.class.getName(), preview.getComponent().getClassName());
        File out = (File) preview.getSerializableExtra("file");
        int left = Math.round(text.getLeft() + text.getTranslationX());
        int top = Math.round(text.getTop() + text.getTranslationY());
        int[] box = {left, top, left + text.getWidth(), top + text.getHeight()};
        assertTrue(changed(video, out, 1, box, true) > 100);
        assertEquals(0, changed(video, out, 1, box, false));
        assertEquals(0, changed(video, out, 3, box, true));
    }

    @Test
    public void deleteCornerRemovesTheText() throws Exception {
        TestSupport.enterApp();
        VideoTextAct act = open(TestSupport.video("in.mp4", 320, 240, 1, false));
        act.bottomView.cancelButton.performClick();
        StickerTextView text = act.textViews.get(0);
        shadowOf(Looper.getMainLooper()).idle();

        tap(text, 4, 4);
        assertTrue(act.textViews.isEmpty());
        assertNull(text.getParent());
        assertTrue(act.bottomView.thumbLineView.rangeBars.isEmpty());
    }

    @Test
    public void doneAsksForLoginThenGivesOneFreeSaveThenOffersVip() throws Exception {
        TestSupport.enterApp();
        VideoTextAct act = open(TestSupport.video("in.mp4", 320, 240, 1, false));
        assertEquals(LoginMethodAct.class.getName(), done(act).getComponent().getClassName());

        Thread.sleep(1100); // the login button too takes no second tap within a second
        TestSupport.login("13800000115", "pass1234");
        assertEquals(VideoPreviewAct.class.getName(), done(act).getComponent().getClassName());
        assertFalse(TestSupport.prefs().getBoolean("videoText", true));

        VideoTextAct again = open(TestSupport.video("in.mp4", 320, 240, 1, false));
        Thread.sleep(1100);
        again.findViewById(R.id.tv_right_base).performClick();
        AlertDialog vip = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("免费次数已用完，开通会员解锁功能", shadowOf(vip).getMessage());
        vip.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(VipPayAct.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    private static VideoTextAct open(File video) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoTextAct.class)
                .putExtra("MP4_PATH", video.getPath());
        return Robolectric.buildActivity(VideoTextAct.class, intent).setup().get();
    }

    /** Taps "完成" (a second after any earlier tap) and waits for the next screen. */
    private static Intent done(Activity act) throws Exception {
        Thread.sleep(1100);
        act.findViewById(R.id.tv_right_base).performClick();
        Intent[] next = new Intent[1];
        TestSupport.waitUntil(() -> (next[0] = shadowOf(act).getNextStartedActivity()) != null, 60000);
        return next[0];
    }

    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pixels of the frame at t that differ clearly between the two videos, inside or outside box {l, t, r, b}. */
    private static int changed(File a, File b, double t, int[] box, boolean inside) throws Exception {
        byte[] one = frame(a, t);
        byte[] two = frame(b, t);
        int width = TestSupport.videoStream(a).get("width").getAsInt();
        int count = 0;
        for (int i = 0; i < one.length; i += 3) {
            int x = i / 3 % width;
            int y = i / 3 / width;
            boolean in = x >= box[0] && x < box[2] && y >= box[1] && y < box[3];
            int diff = Math.max(Math.abs((one[i] & 0xff) - (two[i] & 0xff)),
                    Math.max(Math.abs((one[i + 1] & 0xff) - (two[i + 1] & 0xff)), Math.abs((one[i + 2] & 0xff) - (two[i + 2] & 0xff))));
            if (in == inside && diff > 80) {
                count++;
            }
        }
        return count;
    }

    private static byte[] frame(File video, double t) throws Exception {
        Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-ss", String.valueOf(t), "-i", video.getPath(),
                "-frames:v", "1", "-f", "rawvideo", "-pix_fmt", "rgb24", "-").start();
        byte[] rgb = p.getInputStream().readAllBytes();
        assertEquals(0, p.waitFor());
        return rgb;
    }
}
