package com.zalvitro.videoeditor.ui.video;

import static com.zalvitro.videoeditor.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.zalvitro.videoeditor.ui.user.act.LoginMethodAct;
import com.zalvitro.videoeditor.ui.user.act.PayWebAct;
import com.zalvitro.videoeditor.ui.user.act.VipPayAct;
import com.zalvitro.videoeditor.utils.PreventDoubleClickUtil;

import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class VideoMD5ActTest {

    @Before
    public void enter() {
        enterApp();
    }

    @Test
    public void newDigestPlaysOnAndMemberSavesIt() throws Exception {
        login("13800000511", "secret11");
        File src = video("src.mp4", 160, 120, 1, true);
        String before = md5(src);
        VideoMD5Act act = open(src);
        assertEquals(before, act.binding.textBefore.getText().toString());
        assertEquals(View.GONE, act.binding.btnSavePhone.getVisibility());

        tap(act.binding.btnModify); // the one free use
        assertFalse(prefs().getBoolean("videoMd5", true));
        File out = new File(act.outputPath);
        String first = md5(out);
        assertEquals(first, act.binding.textAfter.getText().toString());
        assertNotEquals(before, first);
        assertEquals(before, md5(src));
        assertEquals(duration(src), duration(out), 0.05);
        run(List.of("ffmpeg", "-v", "error", "-i", out.getPath(), "-f", "null", "-")); // it still decodes

        tap(act.binding.btnSavePhone);
        assertEquals("开通会员解锁功能", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        payVip();
        tap(act.binding.btnModify);
        assertNotEquals(first, md5(out));
        assertEquals(md5(out), act.binding.textAfter.getText().toString());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(act.binding.btnSavePhone);
        AlertDialog saved = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("已保存到手机相册", shadowOf(saved).getMessage());
        ShadowContentResolver resolver = shadowOf(act.getContentResolver());
        waitUntil(() -> !resolver.getUpdateStatements().isEmpty(), 10000);
        assertEquals(out.length(), (long) resolver.getInsertStatements().get(0).getContentValues().getAsLong("_size"));
        saved.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(act.isFinishing());
    }

    @Test
    public void loginThenFreeUseGate() throws Exception {
        VideoMD5Act act = open(video("src.mp4", 160, 120, 1, false));
        for (View v : List.of(act.binding.btnModify, act.binding.btnSavePhone)) {
            tap(v);
            assertEquals(LoginMethodAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        }
        login("13800000512", "secret12");
        tap(act.binding.btnModify);
        String first = act.binding.textAfter.getText().toString();
        tap(act.binding.btnModify);
        assertEquals("免费次数已用完，开通会员解锁功能", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertEquals(first, md5(new File(act.outputPath)));
    }

    // ---- helpers ----

    private static VideoMD5Act open(File video) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoMD5Act.class).putExtra("MP4_PATH", video.getPath());
        return Robolectric.buildActivity(VideoMD5Act.class, intent).setup().get();
    }

    private static String md5(File f) throws Exception {
        return new BigInteger(1, MessageDigest.getInstance("MD5").digest(Files.readAllBytes(f.toPath()))).toString(16);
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
