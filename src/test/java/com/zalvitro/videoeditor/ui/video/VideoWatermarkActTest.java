package com.zalvitro.videoeditor.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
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
import com.zalvitro.videoeditor.video.view.layer.StickerImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoWatermarkActTest {

    /** Static state outlives a test here: no tap of an earlier test counts as a double tap. */
    @Before
    public void forgetEarlierTaps() {
        PreventDoubleClickUtil.lastClickTime = 0;
    }

    /** A watermark picked from the gallery, moved and made half transparent, is burned in there for its first third. */
    @Test
    public void pickedWatermarkIsBurnedInWhereItWasMovedWithItsAlphaWithinItsRange() throws Exception {
        TestSupport.enterApp();
        TestSupport.login("13800000014", "pass1234");
        File video = TestSupport.video("in.mp4", 320, 240, 4, false);
        VideoWatermarkAct act = open(video);

        act.watermarkView.cancelButton.performClick();
        allowStorage(act, 1042);
        pick(act, 1030, png("blue", 200));
        StickerImageView mark = act.stickerViews.get(0);
        assertTrue(TestSupport.prefs().getString("watermarks", "").contains("WaterMark_"));

        // drag its box (60x60 in the middle) to (240,70), then the edit corner opens the alpha dialog
        touch(mark, MotionEvent.ACTION_DOWN, 160, 120);
        touch(mark, MotionEvent.ACTION_MOVE, 200, 95);
        touch(mark, MotionEvent.ACTION_MOVE, 240, 70);
        touch(mark, MotionEvent.ACTION_UP, 240, 70);
        touch(mark, MotionEvent.ACTION_DOWN, 270, 40);
        touch(mark, MotionEvent.ACTION_UP, 270, 40);
        AlertDialog alpha = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(alpha).getView()).setText("128");
        alpha.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(128, mark.getmAlpha());

        act.watermarkView.confirmButton.performClick();
        Intent preview = done(act);
        assertEquals(VideoPreviewAct.class.getName(), preview.getComponent().getClassName());
        File out = (File) preview.getSerializableExtra("file");

        int[] inside = pixel(out, 0.5, 250, 70);
        int[] source = pixel(video, 0.5, 250, 70);
        // half of the blue over the source
        assertNear(source[0] / 2, inside[0]);
        assertNear((source[2] + 255) / 2, inside[2]);
        assertNear(pixel(video, 0.5, 160, 120), pixel(out, 0.5, 160, 120));
        assertNear(pixel(video, 3, 250, 70), pixel(out, 3, 250, 70));
    }

    @Test
    public void longPressDeletesASavedWatermarkAndAlphaStaysWithin0To255() throws Exception {
        TestSupport.enterApp();
        VideoWatermarkAct act = open(TestSupport.video("in.mp4", 320, 240, 1, false));

        act.watermarkView.stickerList.getChildAt(0).performLongClick();
        AlertDialog delete = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定要删除该水印吗？", shadowOf(delete).getMessage());
        delete.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("[]", TestSupport.prefs().getString("watermarks", ""));

        act.watermarkView.cancelButton.performClick();
        allowStorage(act, 1042);
        pick(act, 1030, png("blue", 200));
        StickerImageView mark = act.stickerViews.get(0);
        touch(mark, MotionEvent.ACTION_DOWN, 190, 90);
        touch(mark, MotionEvent.ACTION_UP, 190, 90);
        AlertDialog alpha = ShadowAlertDialog.getLatestAlertDialog();
        EditText input = (EditText) shadowOf(alpha).getView();
        input.setText("300");
        assertEquals("透明度只能在0-255之间", ShadowToast.getTextOfLatestToast());
        assertEquals("255", input.getText().toString());
        input.setText("0");
        alpha.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, mark.getmAlpha());
    }

    @Test
    public void doneAsksForLoginThenGivesOneFreeSaveThenOffersVip() throws Exception {
        TestSupport.enterApp();
        VideoWatermarkAct act = open(TestSupport.video("in.mp4", 320, 240, 1, false));
        assertEquals(LoginMethodAct.class.getName(), done(act).getComponent().getClassName());

        Thread.sleep(1100); // the login button too takes no second tap within a second
        TestSupport.login("13800000114", "pass1234");
        assertEquals(VideoPreviewAct.class.getName(), done(act).getComponent().getClassName());
        assertFalse(TestSupport.prefs().getBoolean("videoWater", true));

        VideoWatermarkAct again = open(TestSupport.video("in.mp4", 320, 240, 1, false));
        Thread.sleep(1100);
        again.findViewById(R.id.tv_right_base).performClick();
        AlertDialog vip = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("免费次数已用完，开通会员解锁功能", shadowOf(vip).getMessage());
        vip.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(VipPayAct.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    private static VideoWatermarkAct open(File video) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoWatermarkAct.class)
                .putExtra("MP4_PATH", video.getPath());
        return Robolectric.buildActivity(VideoWatermarkAct.class, intent).setup().get();
    }

    /** Taps "完成" (a second after any earlier tap) and waits for the next screen. */
    private static Intent done(Activity act) throws Exception {
        Thread.sleep(1100);
        act.findViewById(R.id.tv_right_base).performClick();
        Intent[] next = new Intent[1];
        TestSupport.waitUntil(() -> (next[0] = shadowOf(act).getNextStartedActivity()) != null, 60000);
        return next[0];
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** The rationale dialog's OK, then the system's grant. */
    private static void allowStorage(Activity act, int code) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(act).getLastRequestedPermission();
        assertEquals(code, request.requestCode);
        shadowOf(act).getNextStartedActivity(); // the system's permission screen
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        act.onRequestPermissionsResult(code, request.requestedPermissions, granted);
    }

    private static void pick(Activity act, int code, File file) {
        ShadowActivity.IntentForResult picker = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(code, picker.requestCode);
        shadowOf(act).getNextStartedActivity();
        Intent data = new Intent().putParcelableArrayListExtra("extra_result_selection",
                new ArrayList<>(List.of(Uri.fromFile(file))));
        shadowOf(act).receiveResult(picker.intent, Activity.RESULT_OK, data);
    }

    private static File png(String color, int size) throws Exception {
        File file = new File(Files.createTempDirectory("pick").toFile(), color + ".png");
        TestSupport.run(Arrays.asList("ffmpeg", "-v", "error", "-f", "lavfi", "-i",
                "color=" + color + ":s=" + size + "x" + size, "-frames:v", "1", file.getPath()));
        return file;
    }

    /** RGB of one pixel of the frame at t seconds. */
    private static int[] pixel(File video, double t, int x, int y) throws Exception {
        Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-ss", String.valueOf(t), "-i", video.getPath(),
                "-frames:v", "1", "-f", "rawvideo", "-pix_fmt", "rgb24", "-").start();
        byte[] rgb = p.getInputStream().readAllBytes();
        assertEquals(0, p.waitFor());
        int at = (y * TestSupport.videoStream(video).get("width").getAsInt() + x) * 3;
        return new int[]{rgb[at] & 0xff, rgb[at + 1] & 0xff, rgb[at + 2] & 0xff};
    }

    private static void assertNear(int expected, int actual) {
        assertTrue(expected + " vs " + actual, Math.abs(expected - actual) <= 40);
    }

    private static void assertNear(int[] expected, int[] actual) {
        for (int i = 0; i < 3; i++) {
            assertNear(expected[i], actual[i]);
        }
    }
}
