package com.zalvitro.videoeditor.ui.video;

import static android.media.MediaMetadataRetriever.*;
import static com.zalvitro.videoeditor.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.VideoView;

import com.google.gson.JsonObject;
import com.zalvitro.videoeditor.R;
import com.zalvitro.videoeditor.ui.user.act.LoginMethodAct;
import com.zalvitro.videoeditor.ui.user.act.PayWebAct;
import com.zalvitro.videoeditor.ui.user.act.VipPayAct;
import com.zalvitro.videoeditor.utils.PreventDoubleClickUtil;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class VideoAreaCutActTest {

    @Before
    public void enter() {
        enterApp();
    }

    @Test
    public void cropsToTheRatioBoxThenMemberSaves() throws Exception {
        login("13800000411", "secret11");
        File src = video("src.mp4", 290, 216, 1, true); // shown at scale 1 between the frame's margins
        VideoAreaCutAct act = open(src);
        assertBox(act, 290, 216); // 原比例
        act.binding.rgAreaType.check(R.id.rbRevertPerson9_16);
        assertBox(act, 290, 163); // 16:9
        act.binding.rgAreaType.check(R.id.rbPerson9_16);
        assertBox(act, 121, 216); // 9:16
        act.binding.rgAreaType.check(R.id.rbPerson3_4);
        assertBox(act, 216, 216); // 1:1, centred

        tap(act.findViewById(R.id.tv_right_base)); // 完成: the one free use
        assertFalse(prefs().getBoolean("videoArea", true));
        waitUntil(() -> act.binding.llAction.getVisibility() == View.VISIBLE, 60000);
        JsonObject v = videoStream(act.outputFile);
        assertEquals(216, v.get("width").getAsInt());
        assertEquals(216, v.get("height").getAsInt());
        byte[] expected = gray(src, "crop=216:216:37:0"), got = gray(act.outputFile, "null");
        double diff = 0;
        for (int i = 0; i < expected.length; i++) {
            diff += Math.abs((expected[i] & 255) - (got[i] & 255));
        }
        assertTrue("mean luma difference " + diff / expected.length, diff / expected.length < 3);
        assertTrue(hasAudio(act.outputFile));

        tap(act.binding.llSave);
        assertEquals("开通会员解锁功能", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        payVip();
        tap(act.binding.llSave);
        AlertDialog saved = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("已保存到手机相册", shadowOf(saved).getMessage());
        assertEquals(act.outputFile.length(), (long) shadowOf(act.getContentResolver()).getInsertStatements().get(0).getContentValues().getAsLong("_size"));
        saved.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(act.isFinishing());
    }

    @Test
    public void tooSmallVideoAndLoginAreRefused() throws Exception {
        VideoAreaCutAct small = open(video("small.mp4", 120, 90, 1, false));
        assertTrue(small.isFinishing());
        assertEquals("视频分辨率太小了，请选择大一些的视频", ShadowToast.getTextOfLatestToast());

        VideoAreaCutAct act = open(video("src.mp4", 320, 240, 1, false));
        tap(act.findViewById(R.id.tv_right_base));
        assertEquals(LoginMethodAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        assertFalse(act.isProcessing);
    }

    // ---- helpers ----

    /** The frame at 0.5 s through the filter, as 8-bit luma. */
    private static byte[] gray(File f, String filter) throws Exception {
        Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-ss", "0.5", "-i", f.getPath(), "-frames:v", "1",
                "-vf", filter, "-f", "rawvideo", "-pix_fmt", "gray", "-").start();
        byte[] bytes = p.getInputStream().readAllBytes();
        assertEquals(0, p.waitFor());
        return bytes;
    }

    private static void assertBox(VideoAreaCutAct act, int width, int height) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals(1, act.rectBindings.size());
        View box = act.rectBindings.get(0).getRoot();
        assertEquals(width, box.getWidth());
        assertEquals(height, box.getHeight());
    }

    /**
     * Opens the screen with HomeFrag's extra and the platform's media facts taken from ffprobe; the
     * video view then learns the video's size and reports it prepared, as the player does on a device.
     */
    private static VideoAreaCutAct open(File video) throws Exception {
        String path = video.getPath();
        JsonObject v = videoStream(video);
        int w = v.get("width").getAsInt(), h = v.get("height").getAsInt(), ms = (int) (duration(video) * 1000);
        ShadowMediaMetadataRetriever.addMetadata(path, METADATA_KEY_HAS_VIDEO, "yes");
        ShadowMediaMetadataRetriever.addMetadata(path, METADATA_KEY_VIDEO_WIDTH, "" + w);
        ShadowMediaMetadataRetriever.addMetadata(path, METADATA_KEY_VIDEO_HEIGHT, "" + h);
        ShadowMediaMetadataRetriever.addMetadata(path, METADATA_KEY_DURATION, "" + ms);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoAreaCutAct.class).putExtra("videoPath", path);
        VideoAreaCutAct act = Robolectric.buildActivity(VideoAreaCutAct.class, intent).setup().get();
        if (act.isFinishing()) {
            return act;
        }
        VideoView view = act.binding.videoView;
        ReflectionHelpers.setField(view, "mVideoWidth", w);
        ReflectionHelpers.setField(view, "mVideoHeight", h);
        view.requestLayout();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(ms, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(path);
        player.prepare();
        shadowOf(view).getOnPreparedListener().onPrepared(player);
        shadowOf(Looper.getMainLooper()).idle();
        return act;
    }

    /** Buys membership through VipPayAct and PayWebAct; the backend stand-in marks the order paid. */
    private static void payVip() throws InterruptedException {
        VipPayAct pay = Robolectric.buildActivity(VipPayAct.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        waitUntil(() -> pay.selectedSpecs != null && pay.wechatPayWay != null, 10000);
        tap(pay.wechatPayButton);
        Intent[] web = new Intent[1];
        waitUntil(() -> (web[0] = shadowOf(pay).getNextStartedActivity()) != null, 10000);
        assertTrue(BackendServer.markPaid(BackendServer.lastOrder()));
        Robolectric.buildActivity(PayWebAct.class, web[0]).setup().get().btnClose.performClick();
        waitUntil(() -> "1".equals(prefs().getString("vipState", "")), 10000);
    }

    /** A tap as a user makes it: a second after the last one, or the app takes it for a double tap. */
    private static void tap(View v) throws InterruptedException {
        Thread.sleep(Math.max(0, PreventDoubleClickUtil.lastClickTime + 1001 - System.currentTimeMillis()));
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
