package com.zalvitro.videoeditor.ui.video;

import static com.zalvitro.videoeditor.TestSupport.duration;
import static com.zalvitro.videoeditor.TestSupport.hasAudio;
import static com.zalvitro.videoeditor.TestSupport.prefs;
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
import android.widget.TextView;

import com.zalvitro.videoeditor.R;
import com.zalvitro.videoeditor.TestSupport;
import com.zalvitro.videoeditor.ui.user.act.LoginMethodAct;
import com.zalvitro.videoeditor.ui.user.act.VipPayAct;
import com.zalvitro.videoeditor.utils.PreventDoubleClickUtil;
import com.zhihu.matisse.ui.MatisseActivity;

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
public class VideoJoinActTest {

    /** Home's tile (request 13) opens the join screen with the picked paths under "videos". */
    private static VideoJoinAct open(File... clips) {
        ArrayList<String> paths = new ArrayList<>();
        for (File clip : clips) {
            paths.add(clip.getPath());
        }
        return Robolectric.buildActivity(VideoJoinAct.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoJoinAct.class).putExtra("videos", paths)).setup().get();
    }

    /** A click as a user makes it, with a moment before the next (screens ignore double taps). */
    private static void click(View view) {
        PreventDoubleClickUtil.lastClickTime = 0;
        view.performClick();
        PreventDoubleClickUtil.lastClickTime = 0;
    }

    /** Joins, waits for the preview screen and returns the file it shows. */
    private static File joinResult(VideoJoinAct act) {
        click(act.binding.btnStartJoin);
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(act).getNextStartedActivity()) != null, 120000);
        assertEquals(VideoPreviewAct.class.getName(), next[0].getComponent().getClassName());
        assertTrue(act.isFinishing());
        return (File) next[0].getSerializableExtra("file");
    }

    @Test
    public void joinsTwoClipsOfDifferentSizesInto720x1280() throws Exception {
        TestSupport.enterApp();
        TestSupport.login("13800001201", "pass1201");
        VideoJoinAct act = open(video("wide.mp4", 320, 240, 1, true), video("tall.mp4", 240, 320, 1, false));
        assertEquals(2, act.binding.rvJoinVideos.getAdapter().getItemCount());

        File out = joinResult(act);
        assertEquals(720, videoStream(out).get("width").getAsInt());
        assertEquals(1280, videoStream(out).get("height").getAsInt());
        assertEquals(2.0, duration(out), 0.3);
        assertTrue(hasAudio(out));
        assertFalse("the free use is spent", prefs().getBoolean("videoJoin", true));
    }

    @Test
    public void joinsThreeClipsWithOneAddedThroughThePicker() throws Exception {
        TestSupport.enterApp();
        TestSupport.login("13800001202", "pass1202");
        VideoJoinAct act = open(video("a.mp4", 240, 320, 1, false), video("b.mp4", 320, 240, 1, false));
        File third = video("c.mp4", 160, 120, 2, false);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(VideoJoinAct.STORAGE_PERMISSIONS);
        click(act.binding.btnAdd);
        var pick = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(MatisseActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        assertEquals(123, pick.requestCode);
        shadowOf(act).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(
                "extra_result_selection", new ArrayList<>(Arrays.asList(Uri.fromFile(third)))));
        assertEquals(3, act.binding.rvJoinVideos.getAdapter().getItemCount());

        File out = joinResult(act);
        assertEquals(720, videoStream(out).get("width").getAsInt());
        assertEquals(1280, videoStream(out).get("height").getAsInt());
        assertEquals(4.0, duration(out), 0.3);
        assertFalse(hasAudio(out));
    }

    @Test
    public void joinNeedsLoginTwoClipsAndTheFreeUseOrVip() throws Exception {
        TestSupport.enterApp();
        VideoJoinAct act = open(video("a.mp4", 160, 120, 1, true), video("b.mp4", 160, 120, 1, false));
        click(act.binding.btnStartJoin);
        assertEquals(LoginMethodAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());

        TestSupport.login("13800001203", "pass1203");
        // The rows show each clip; a long press on one, confirmed with 删除, removes it.
        act.binding.rvJoinVideos.measure(0, 0);
        act.binding.rvJoinVideos.layout(0, 0, 1080, 1920);
        View row = act.binding.rvJoinVideos.getChildAt(0);
        assertEquals("a.mp4", ((TextView) row.findViewById(R.id.nameText)).getText().toString());
        assertEquals("160x120", ((TextView) row.findViewById(R.id.infoText)).getText().toString());
        assertEquals("44100Hz, 单通道", ((TextView) row.findViewById(R.id.haveYin)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.indexText)).getText().toString());
        assertEquals("无", ((TextView) act.binding.rvJoinVideos.getChildAt(1).findViewById(R.id.haveYin)).getText().toString());
        row.performLongClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("是否删除该视频？", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, act.binding.rvJoinVideos.getAdapter().getItemCount());

        click(act.binding.btnStartJoin);
        waitUntil(() -> "请最少选择两个视频".equals(ShadowToast.getTextOfLatestToast()), 5000);

        // That try spent the free use: the next one asks for VIP.
        click(act.binding.btnStartJoin);
        AlertDialog vip = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("免费次数已用完，开通会员解锁功能", shadowOf(vip).getMessage().toString());
        vip.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(VipPayAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }
}
