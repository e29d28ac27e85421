/*
 * Drives the join screen end to end: open() hands it clip paths the way Home does, the start tap
 * joins them, and joinResult() waits for the preview and returns the written file for checks. In
 * both join tests the output is 720x1280 whatever the clip sizes, and its length is the sum of the
 * clips. It has audio when one clip does and none when no clip does. The gate checks login before
 * the clip count, and a try stopped by the count still spends the single free use kept under the
 * "videoJoin" preference.
 */
package com.zalvitro.videoeditor.ui.video;

import static com.zalvitro.videoeditor.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zalvitro.videoeditor.R;
import com.zalvitro.videoeditor.ui.user.act.LoginMethodAct;
import com.zhihu.matisse.ui.MatisseActivity;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideoJoinActTest {

    /** Home's tile (request 13) opens the join screen with the picked paths under "videos". */
    private static VideoJoinAct open(File... clips) {
        // The paths go in an ArrayList, so putExtra stores them as one serializable list under
        // "videos"; an empty varargs call gives an empty list.
        ArrayList<String> paths = new ArrayList<>();
        for (File clip : clips) {
            paths.add(clip.getPath());
        }
        // setup() runs create, start and resume, so the screen has built its list before a test
        // reads the adapter.
        return Robolectric.buildActivity(VideoJoinAct.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoJoinAct.class).putExtra("videos", paths)).setup().get();
    }

    /** Joins, waits for the preview screen and returns the file it shows. */
    private static File joinResult(VideoJoinAct act) {
        // Callers must have logged in and loaded at least two clips, or this tap leads to the
        // login screen or a toast instead of the preview.
        tap(act.binding.btnStartJoin);
        File out = savedToPreview(act);
        // The join screen finishes itself once it hands off to the preview.
        assertTrue(act.isFinishing());
        return out;
    }

    @Test
    public void joinsTwoClipsOfDifferentSizesInto720x1280() throws Exception {
        enterApp();
        login("13800001201", "pass1201");
        VideoJoinAct act = open(video("wide.mp4", 320, 240, 1, true), video("tall.mp4", 240, 320, 1, false));
        // Two clips in give two adapter rows, filled from the extra during setup.
        assertEquals(2, act.binding.rvJoinVideos.getAdapter().getItemCount());

        File out = joinResult(act);
        // 320x240 and 240x320 inputs both land in a 720x1280 frame, so the join fits every clip to
        // one portrait size rather than keeping the first clip's size.
        assertEquals(720, videoStream(out).get("width").getAsInt());
        assertEquals(1280, videoStream(out).get("height").getAsInt());
        // Two 1 s clips give 2 s; the 0.3 s tolerance allows for rounding at the joint.
        assertEquals(2.0, duration(out), 0.3);
        assertTrue(hasAudio(out));
        assertFalse("the free use is spent", prefs().getBoolean("videoJoin", true));
    }

    @Test
    public void joinsThreeClipsWithOneAddedThroughThePicker() throws Exception {
        enterApp();
        login("13800001202", "pass1202");
        VideoJoinAct act = open(video("a.mp4", 240, 320, 1, false), video("b.mp4", 320, 240, 1, false));
        File third = video("c.mp4", 160, 120, 2, false);

        // Storage is granted first so the add tap goes straight to the picker.
        grantStorage();
        tap(act.binding.btnAdd);
        // The picker is started for a result with request code 123; feeding its result back
        // through receiveResult appends the third clip as a row.
        var pick = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(MatisseActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        assertEquals(123, pick.requestCode);
        shadowOf(act).receiveResult(pick.intent, Activity.RESULT_OK, picked(third));
        assertEquals(3, act.binding.rvJoinVideos.getAdapter().getItemCount());

        File out = joinResult(act);
        assertEquals(720, videoStream(out).get("width").getAsInt());
        assertEquals(1280, videoStream(out).get("height").getAsInt());
        // 1 + 1 + 2 s of clips give 4 s, and with no clip carrying audio the output has no audio
        // stream.
        assertEquals(4.0, duration(out), 0.3);
        assertFalse(hasAudio(out));
    }

    @Test
    public void joinNeedsLoginTwoClipsAndTheFreeUseOrVip() throws Exception {
        enterApp();
        VideoJoinAct act = open(video("a.mp4", 160, 120, 1, true), video("b.mp4", 160, 120, 1, false));
        tap(act.binding.btnStartJoin);
        assertEquals(LoginMethodAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());

        login("13800001203", "pass1203");
        // The rows show each clip; a long press on one, confirmed with 删除, removes it.
        act.binding.rvJoinVideos.measure(0, 0);
        act.binding.rvJoinVideos.layout(0, 0, 1080, 1920);
        View row = act.binding.rvJoinVideos.getChildAt(0);
        assertEquals("a.mp4", ((TextView) row.findViewById(R.id.nameText)).getText().toString());
        assertEquals("160x120", ((TextView) row.findViewById(R.id.infoText)).getText().toString());
        // The info line follows the clip: the first clip, made with audio, shows its sample rate
        // and channel text, while the second, made without, shows 无.
        assertEquals("44100Hz, 单通道", ((TextView) row.findViewById(R.id.haveYin)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.indexText)).getText().toString());
        assertEquals("无", ((TextView) act.binding.rvJoinVideos.getChildAt(1).findViewById(R.id.haveYin)).getText().toString());
        row.performLongClick();
        assertEquals("是否删除该视频？", dialogMessage());
        // In this dialog BUTTON_NEGATIVE is the confirming button, so one row remains afterwards.
        tap(dialogButton(AlertDialog.BUTTON_NEGATIVE));
        assertEquals(1, act.binding.rvJoinVideos.getAdapter().getItemCount());

        tap(act.binding.btnStartJoin);
        // With one clip left, the start tap stops at the count check and reports by toast; the
        // wait gives the toast up to 5000 ms.
        waitUntil(() -> "请最少选择两个视频".equals(ShadowToast.getTextOfLatestToast()), 5000);

        // That try spent the free use: the next one asks for VIP.
        tap(act.binding.btnStartJoin);
        assertVipOffer(act, "免费次数已用完，开通会员解锁功能");
    }
}
