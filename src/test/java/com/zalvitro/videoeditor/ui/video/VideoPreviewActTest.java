package com.zalvitro.videoeditor.ui.video;

import static com.zalvitro.videoeditor.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.core.content.FileProvider;

import com.zalvitro.videoeditor.R;
import com.zalvitro.videoeditor.ui.user.act.LoginMethodAct;
import com.zalvitro.videoeditor.ui.user.act.PayWebAct;
import com.zalvitro.videoeditor.ui.user.act.VipPayAct;
import com.zalvitro.videoeditor.utils.PreventDoubleClickUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.Arrays;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class VideoPreviewActTest {

    @Before
    public void enter() {
        // FileProvider keeps its roots for the life of the process; each test here has new dirs
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        enterApp();
    }

    @Test
    public void memberSharesAndSavesToTheGallery() throws Exception {
        login("13800000111", "secret11");
        File file = resultFile("VID_1.mp4");
        VideoPreviewAct act = Robolectric.buildActivity(VideoPreviewAct.class, withFile(file)).setup().get();
        assertEquals(View.GONE, act.binding.llCut.getVisibility());
        payVip();

        tap(act.binding.llShare);
        Intent send = shadowOf(act).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.zalvitro.videoeditor.fileProvider", stream.getAuthority());

        tap(act.binding.llSave); // storage permission refused at the rationale
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请允许授权，否则无法保存视频", ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowContentResolver resolver = shadowOf(act.getContentResolver());
        ByteArrayOutputStream gallery = new ByteArrayOutputStream();
        resolver.registerOutputStream(Uri.parse("content://media/external/video/media/1"), gallery);
        tap(act.binding.llSave);
        AlertDialog saved = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("已保存到手机相册", shadowOf(saved).getMessage());
        waitUntil(() -> !resolver.getUpdateStatements().isEmpty(), 10000);
        ContentValues row = resolver.getInsertStatements().get(0).getContentValues();
        assertTrue(row.getAsString("_display_name").endsWith("_VID_1.mp4"));
        assertEquals("DCIM/com.zalvitro.videoeditor", row.getAsString("relative_path"));
        assertArrayEquals(Files.readAllBytes(file.toPath()), gallery.toByteArray());
        saved.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(act.isFinishing());
    }

    @Test
    public void loginAndMembershipGatesCutAndBack() throws Exception {
        File file = resultFile("edited.mp4");
        VideoPreviewAct act = Robolectric.buildActivity(VideoPreviewAct.class, withFile(file)).setup().get();
        assertEquals(View.VISIBLE, act.binding.llCut.getVisibility());
        for (View v : Arrays.asList(act.binding.llSave, act.binding.llShare)) {
            tap(v);
            assertEquals(LoginMethodAct.class.getName(),
                    shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        }

        login("13800000112", "secret12");
        for (View v : Arrays.asList(act.binding.llSave, act.binding.llShare)) {
            tap(v);
            AlertDialog vip = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("开通会员解锁功能", shadowOf(vip).getMessage());
            vip.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(VipPayAct.class.getName(),
                    shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        }

        act.findViewById(R.id.iv_back_base).performClick();
        assertTrue(act.isFinishing());
        assertFalse(file.exists());
        assertTrue(Robolectric.buildActivity(VideoPreviewAct.class).setup().get().isFinishing()); // no file
    }

    // ---- helpers ----

    /** A tool's result as the tools leave it: an mp4 in the app's external cache dir. */
    private static File resultFile(String name) throws Exception {
        File out = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), name);
        Files.copy(video(name, 160, 120, 1, true).toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return out;
    }

    private static Intent withFile(File file) {
        return new Intent(RuntimeEnvironment.getApplication(), VideoPreviewAct.class).putExtra("file", file);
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
