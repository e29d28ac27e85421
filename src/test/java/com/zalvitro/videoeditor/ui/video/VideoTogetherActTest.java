package com.zalvitro.videoeditor.ui.video;

import static com.zalvitro.videoeditor.TestSupport.hasAudio;
import static com.zalvitro.videoeditor.TestSupport.prefs;
import static com.zalvitro.videoeditor.TestSupport.run;
import static com.zalvitro.videoeditor.TestSupport.video;
import static com.zalvitro.videoeditor.TestSupport.videoStream;
import static com.zalvitro.videoeditor.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.zalvitro.videoeditor.R;
import com.zalvitro.videoeditor.TestSupport;
import com.zalvitro.videoeditor.ui.user.act.LoginMethodAct;
import com.zalvitro.videoeditor.ui.user.act.VipPayAct;
import com.zalvitro.videoeditor.utils.PreventDoubleClickUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideoTogetherActTest {

    /** Home's 视频同框 tile starts the screen with no extras; the user picks the layout. */
    private static VideoTogetherAct open(boolean topBottom) {
        VideoTogetherAct act = Robolectric.buildActivity(VideoTogetherAct.class).setup().get();
        (topBottom ? act.binding.llPuzzleTb : act.binding.llPuzzleLr).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(VideoTogetherAct.PERMISSIONS);
        return act;
    }

    /** Taps a slot's 选择 label and answers the picker with the file. */
    private static void pick(VideoTogetherAct act, View choose, int requestCode, File file) {
        choose.performClick();
        var picker = shadowOf(act).getNextStartedActivityForResult();
        shadowOf(act).getNextStartedActivity();
        assertEquals(requestCode, picker.requestCode);
        shadowOf(act).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(
                "extra_result_selection", new ArrayList<>(Arrays.asList(Uri.fromFile(file)))));
    }

    private static void done(VideoTogetherAct act) {
        PreventDoubleClickUtil.lastClickTime = 0;
        act.findViewById(R.id.tv_right_base).performClick();
        PreventDoubleClickUtil.lastClickTime = 0;
    }

    /** Taps 完成 and returns the file the preview screen is started with. */
    private static File result(VideoTogetherAct act) {
        done(act);
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(act).getNextStartedActivity()) != null, 120000);
        assertEquals(VideoPreviewAct.class.getName(), next[0].getComponent().getClassName());
        return (File) next[0].getSerializableExtra("file");
    }

    @Test
    public void stacksTopAndBottomWithTheMixedAudio() throws Exception {
        TestSupport.enterApp();
        TestSupport.login("13800001211", "pass1211");
        VideoTogetherAct act = open(true);
        pick(act, act.binding.tvChoose1, 100, video("one.mp4", 320, 240, 1, true));
        pick(act, act.binding.tvChoose2, 200, video("two.mp4", 160, 120, 1, false));
        assertTrue(act.binding.sbVideo1Volume.isEnabled());
        assertFalse("a clip without audio has no volume", act.binding.sbVideo2Volume.isEnabled());

        File out = result(act);
        assertEquals(320, videoStream(out).get("width").getAsInt());
        assertEquals(360, videoStream(out).get("height").getAsInt());
        assertTrue(hasAudio(out));
        assertFalse("the free use is spent", prefs().getBoolean("VideoTogether", true));
    }

    @Test
    public void stacksLeftAndRightWithoutAudio() throws Exception {
        TestSupport.enterApp();
        TestSupport.login("13800001212", "pass1212");
        VideoTogetherAct act = open(false);
        pick(act, act.binding.tvChoose1, 100, video("one.mp4", 320, 240, 1, false));
        pick(act, act.binding.tvChoose2, 200, video("two.mp4", 160, 120, 1, false));

        File out = result(act);
        assertEquals(480, videoStream(out).get("width").getAsInt());
        assertEquals(240, videoStream(out).get("height").getAsInt());
        assertFalse(hasAudio(out));
    }

    @Test
    public void aRotatedClipIsScaledUprightFirst() throws Exception {
        TestSupport.enterApp();
        TestSupport.login("13800001213", "pass1213");
        File plain = video("plain.mp4", 160, 120, 1, false);
        File rotated = new File(plain.getParentFile(), "rotated.mp4");
        run(Arrays.asList("ffmpeg", "-v", "error", "-y", "-i", plain.getPath(), "-c", "copy",
                "-metadata:s:v:0", "rotate=90", rotated.getPath()));
        VideoTogetherAct act = open(false);
        pick(act, act.binding.tvChoose1, 100, rotated);
        pick(act, act.binding.tvChoose2, 200, plain);
        waitUntil(() -> !act.rotation1.isEmpty(), 10000);

        // The first clip stands upright at 1280 high (960x1280); the second is padded to that height.
        File out = result(act);
        assertEquals(960 + 160, videoStream(out).get("width").getAsInt());
        assertEquals(1280, videoStream(out).get("height").getAsInt());
    }

    @Test
    public void doneNeedsLoginTwoVideosAndTheFreeUseOrVip() throws Exception {
        TestSupport.enterApp();
        VideoTogetherAct act = open(true);
        done(act);
        assertEquals(LoginMethodAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());

        TestSupport.login("13800001214", "pass1214");
        pick(act, act.binding.tvChoose1, 100, video("one.mp4", 160, 120, 1, false));
        done(act);
        waitUntil(() -> "请选择视频".equals(ShadowToast.getTextOfLatestToast()), 5000);

        done(act);
        AlertDialog vip = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("免费次数已用完，开通会员解锁功能", shadowOf(vip).getMessage().toString());
        vip.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(VipPayAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }
}
