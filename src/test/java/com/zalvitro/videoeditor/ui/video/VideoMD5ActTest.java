/*
 * Exercises the screen that rewrites a video so its MD5 changes while it still plays. Each modify
 * writes act.outputPath and shows the before and after digests in textBefore and textAfter, and
 * the tests compare these with digests computed here. Modifying needs login, then either the one
 * free use kept under "videoMd5" or VIP; saving to the gallery needs VIP and storage permission.
 */
package com.zalvitro.videoeditor.ui.video;

import static com.zalvitro.videoeditor.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;

import com.zalvitro.videoeditor.ui.user.act.LoginMethodAct;

import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;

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
        // The save button starts hidden and only the digest of the untouched source is shown.
        VideoMD5Act act = launch(VideoMD5Act.class, src).get();
        assertEquals(before, act.binding.textBefore.getText().toString());
        assertEquals(View.GONE, act.binding.btnSavePhone.getVisibility());

        tap(act.binding.btnModify); // the one free use
        assertFalse(prefs().getBoolean("videoMd5", true));
        File out = new File(act.outputPath);
        String first = md5(out);
        assertEquals(first, act.binding.textAfter.getText().toString());
        // The output's digest differs from the source's while the source file keeps its own, and
        // the length stays within 0.05 s.
        assertNotEquals(before, first);
        assertEquals(before, md5(src));
        assertEquals(duration(src), duration(out), 0.05);
        run(List.of("ffmpeg", "-v", "error", "-i", out.getPath(), "-f", "null", "-")); // it still decodes

        tap(act.binding.btnSavePhone);
        assertEquals("开通会员解锁功能", dialogMessage());
        buyVip();
        tap(act.binding.btnModify);
        // Each modify by a VIP yields a fresh digest, not the same bytes as the free run.
        assertNotEquals(first, md5(out));
        assertEquals(md5(out), act.binding.textAfter.getText().toString());

        grantStorage();
        tap(act.binding.btnSavePhone);
        waitUntil(() -> "已保存到手机相册".equals(dialogMessage()), 10000);
        ShadowContentResolver resolver = shadowOf(act.getContentResolver());
        assertFalse(resolver.getUpdateStatements().isEmpty()); // shown once the gallery row is published
        AlertDialog saved = ShadowAlertDialog.getLatestAlertDialog();
        // The first gallery insert records a _size equal to the output file's length.
        assertEquals(out.length(), (long) resolver.getInsertStatements().get(0).getContentValues().getAsLong("_size"));
        tap(saved.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertTrue(act.isFinishing());
    }

    @Test
    public void loginThenFreeUseGate() throws Exception {
        VideoMD5Act act = launch(VideoMD5Act.class, video("src.mp4", 160, 120, 1, false)).get();
        for (View v : List.of(act.binding.btnModify, act.binding.btnSavePhone)) {
            tap(v);
            // Both buttons send a logged-out user to the login screen before anything is written.
            assertEquals(LoginMethodAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        }
        login("13800000512", "secret12");
        tap(act.binding.btnModify);
        String first = act.binding.textAfter.getText().toString();
        tap(act.binding.btnModify);
        assertEquals("免费次数已用完，开通会员解锁功能", dialogMessage());
        // The refused second modify leaves the first output in place, so its digest still matches
        // the shown text.
        assertEquals(first, md5(new File(act.outputPath)));
    }

    // ---- helpers ----

    private static String md5(File f) throws Exception {
        // Signum 1 keeps the value positive, and toString(16) drops leading zero digits: a digest
        // whose first byte is 0x0a prints starting with a and has 31 characters, so the screen
        // must format digests the same way for the equality checks.
        return new BigInteger(1, MessageDigest.getInstance("MD5").digest(Files.readAllBytes(f.toPath()))).toString(16);
    }
}
