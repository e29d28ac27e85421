package com.zalvitro.videoeditor.ui.video;

import static com.zalvitro.videoeditor.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zalvitro.videoeditor.ui.user.act.LoginMethodAct;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The login / free-use / VIP gate the tools share, on the rotate tool's 完成 (VIP mode on). */
@RunWith(RobolectricTestRunner.class)
public class VideoRotateGateTest {

    @Test
    public void loginThenOneFreeUseThenVipDialogThenPaidEveryTime() throws Exception {
        enterApp();
        File video = video("gate.mp4", 160, 120, 1, false);

        // Not logged in: the login screen.
        assertEquals(LoginMethodAct.class.getName(), done(video).getComponent().getClassName());

        // Logged in, not VIP: the one free use rotates to the preview and is spent.
        login("13900000092", "secret92");
        assertEquals(VideoPreviewAct.class.getName(), done(video).getComponent().getClassName());
        assertFalse(prefs().getBoolean("videoRotate", true));

        // The second use: the VIP dialog, whose 去开通 opens VipPayAct.
        VideoRotateAct act = launch(VideoRotateAct.class, video).get();
        tapDone(act);
        assertNull(shadowOf(act).getNextStartedActivity());
        Intent vip = assertVipOffer(act, "免费次数已用完，开通会员解锁功能");

        // Pay there: the server marks the order paid, closing the pay page stores vipState "1".
        buyVip(vip);

        // A VIP passes every time.
        for (int i = 0; i < 2; i++) {
            assertEquals(VideoPreviewAct.class.getName(), done(video).getComponent().getClassName());
        }
    }

    // Opens the tool as Home does, taps 完成, and returns the screen it leads to (the preview comes after the save, on its thread).
    private static Intent done(File video) {
        VideoRotateAct act = launch(VideoRotateAct.class, video).get();
        tapDone(act);
        return nextStarted(act);
    }
}
