package com.zalvitro.videoeditor.ui.video;

import static com.zalvitro.videoeditor.TestSupport.prefs;
import static com.zalvitro.videoeditor.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.zalvitro.videoeditor.R;
import com.zalvitro.videoeditor.TestSupport;
import com.zalvitro.videoeditor.ui.user.act.LoginMethodAct;
import com.zalvitro.videoeditor.ui.user.act.PayWebAct;
import com.zalvitro.videoeditor.ui.user.act.VipPayAct;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.BackendServer;

/** The login / free-use / VIP gate the tools share, on the rotate tool's 完成 (VIP mode on). */
@RunWith(RobolectricTestRunner.class)
public class VideoRotateGateTest {

    @Test
    public void loginThenOneFreeUseThenVipDialogThenPaidEveryTime() throws Exception {
        TestSupport.enterApp();
        File video = TestSupport.video("gate.mp4", 160, 120, 1, false);

        // Not logged in: the login screen.
        assertEquals(LoginMethodAct.class.getName(), done(open(video)).getComponent().getClassName());

        // Logged in, not VIP: the one free use rotates to the preview and is spent.
        pause();
        TestSupport.login("13900000092", "secret92");
        assertEquals(VideoPreviewAct.class.getName(), done(open(video)).getComponent().getClassName());
        assertFalse(prefs().getBoolean("videoRotate", true));

        // The second use: the VIP dialog, whose 去开通 opens VipPayAct.
        VideoRotateAct act = open(video);
        click(act);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("免费次数已用完，开通会员解锁功能", shadowOf(dialog).getMessage().toString());
        assertNull(shadowOf(act).getNextStartedActivity());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent vip = next(act);
        assertEquals(VipPayAct.class.getName(), vip.getComponent().getClassName());

        // Pay there: the server marks the order paid, closing the pay page stores vipState "1".
        VipPayAct pay = Robolectric.buildActivity(VipPayAct.class, vip).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        waitUntil(() -> pay.wechatPayButton.getVisibility() == View.VISIBLE, 10000);
        pause();
        pay.wechatPayButton.performClick();
        Intent web = next(pay);
        BackendServer.markPaid(BackendServer.lastOrder());
        Robolectric.buildActivity(PayWebAct.class, web).setup().get().btnClose.performClick();
        waitUntil(() -> "1".equals(prefs().getString("vipState", "")), 10000);

        // A VIP passes every time.
        for (int i = 0; i < 2; i++) {
            assertEquals(VideoPreviewAct.class.getName(), done(open(video)).getComponent().getClassName());
        }
    }

    // Home opens the tool with the picked video's path.
    private static VideoRotateAct open(File video) {
        return Robolectric.buildActivity(VideoRotateAct.class,
                new Intent().putExtra("MP4_PATH", video.getPath())).setup().get();
    }

    // 完成, then the screen it leads to (the preview comes after the save, on its thread).
    private static Intent done(VideoRotateAct act) throws InterruptedException {
        click(act);
        return next(act);
    }

    private static void click(VideoRotateAct act) throws InterruptedException {
        pause();
        act.findViewById(R.id.tv_right_base).performClick();
    }

    // PreventDoubleClickUtil (login, 完成, pay buttons) drops a click within a second of the last.
    private static void pause() throws InterruptedException {
        Thread.sleep(1000);
    }

    private static Intent next(Activity act) {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(act).getNextStartedActivity()) != null, 60000);
        return next[0];
    }
}
