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

import com.zalvitro.videoeditor.R;
import com.zalvitro.videoeditor.TestSupport;
import com.zalvitro.videoeditor.ui.user.act.LoginMethodAct;
import com.zalvitro.videoeditor.ui.user.act.VipPayAct;
import com.zalvitro.videoeditor.utils.PreventDoubleClickUtil;
import com.zalvitro.videoeditor.video.utils.Config;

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
public class VideoStickerActTest {

    /** Static state outlives a test here: no tap of an earlier test counts as a double tap. */
    @Before
    public void forgetEarlierTaps() {
        PreventDoubleClickUtil.lastClickTime = 0;
    }

    /** The first saved sticker (a red/yellow gif, 32x32) sits in the middle for the first 2 s. */
    @Test
    public void tappedGifStickerIsBurnedInAtItsPlaceWithinItsRange() throws Exception {
        TestSupport.enterApp();
        TestSupport.login("13800000013", "pass1234");
        File video = TestSupport.video("in.mp4", 320, 240, 4, false);
        VideoStickerAct act = open(video);

        act.bottomView.stickerList.getChildAt(0).performClick();
        Intent preview = done(act);
        assertEquals(VideoPreviewAct.class.getName(), preview.getComponent().getClassName());
        File out = (File) preview.getSerializableExtra("file");
        assertEquals(4, TestSupport.duration(out), 0.2);

        int[] sticker = pixel(out, 1, 150, 120);
        assertTrue(Arrays.toString(sticker), sticker[0] > 200 && sticker[2] < 80);
        assertNear(pixel(video, 1, 130, 120), pixel(out, 1, 130, 120));
        assertNear(pixel(video, 3, 150, 120), pixel(out, 3, 150, 120));
    }

    @Test
    public void longPressDeletesASavedStickerAndTheGalleryAddsOne() throws Exception {
        TestSupport.enterApp();
        VideoStickerAct act = open(TestSupport.video("in.mp4", 320, 240, 1, false));

        act.bottomView.stickerList.getChildAt(0).performLongClick();
        AlertDialog delete = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定要删除该贴纸吗？", shadowOf(delete).getMessage());
        delete.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(TestSupport.prefs().getString("stickers", "").contains("sticker_gif_1.gif"));

        act.bottomView.cancelButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请允许授权，否则无法选取本地图片", ShadowToast.getTextOfLatestToast());

        act.bottomView.cancelButton.performClick();
        allowStorage(act, 1041);
        pick(act, 1040, png("blue", 64));
        String saved = TestSupport.prefs().getString("stickers", "");
        String name = saved.replaceAll(".*\"(Sticker_[0-9]+\\.png)\".*", "$1");
        assertTrue(saved, saved.contains("{\"type\":\"img\",\"fileName\":\"" + name + "\"}"));
        assertTrue(new File(Config.cacheDir + name).isFile());
        assertEquals(1, act.imageStickers.size());
    }

    @Test
    public void doneAsksForLoginThenGivesOneFreeSaveThenOffersVip() throws Exception {
        TestSupport.enterApp();
        VideoStickerAct act = open(TestSupport.video("in.mp4", 320, 240, 1, false));
        assertEquals(LoginMethodAct.class.getName(), done(act).getComponent().getClassName());

        Thread.sleep(1100); // the login button too takes no second tap within a second
        TestSupport.login("13800000113", "pass1234");
        assertEquals(VideoPreviewAct.class.getName(), done(act).getComponent().getClassName());
        assertFalse(TestSupport.prefs().getBoolean("videoSticker", true));

        VideoStickerAct again = open(TestSupport.video("in.mp4", 320, 240, 1, false));
        Thread.sleep(1100);
        again.findViewById(R.id.tv_right_base).performClick();
        AlertDialog vip = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("免费次数已用完，开通会员解锁功能", shadowOf(vip).getMessage());
        vip.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(VipPayAct.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    private static VideoStickerAct open(File video) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoStickerAct.class)
                .putExtra("MP4_PATH", video.getPath());
        return Robolectric.buildActivity(VideoStickerAct.class, intent).setup().get();
    }

    /** Taps "完成" (a second after any earlier tap) and waits for the next screen. */
    private static Intent done(Activity act) throws Exception {
        Thread.sleep(1100);
        act.findViewById(R.id.tv_right_base).performClick();
        Intent[] next = new Intent[1];
        TestSupport.waitUntil(() -> (next[0] = shadowOf(act).getNextStartedActivity()) != null, 60000);
        return next[0];
    }

    /** The rationale dialog's OK, then the system's grant. */
    private static void allowStorage(Activity act, int code) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(act).getLastRequestedPermission();
        assertEquals(code, request.requestCode);
        shadowOf(act).getNextStartedActivity(); // the system's permission screen
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        act.onRequestPermissionsResult(code, request.requestedPermissions, new int[request.requestedPermissions.length]);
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

    private static void assertNear(int[] expected, int[] actual) {
        for (int i = 0; i < 3; i++) {
            assertTrue(Arrays.toString(expected) + " vs " + Arrays.toString(actual), Math.abs(expected[i] - actual[i]) <= 40);
        }
    }
}
