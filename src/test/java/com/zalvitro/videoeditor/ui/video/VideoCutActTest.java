/*
 * Checks the trim screen. Dragging the two thumbs of the range slider sets the start and end times
 * in milliseconds. The next step trims that range and hands the file to the editor through the
 * MP4_PATH extra. A second test holds the trimmer's lock so that two back presses cancel the
 * running trim, then shows that the free use is gone anyway.
 */
package com.zalvitro.videoeditor.ui.video;

import static com.zalvitro.videoeditor.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.TextView;

import com.zalvitro.videoeditor.R;
import com.zalvitro.videoeditor.video.view.RangeSlider;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Trim (VideoCutAct, from its Home tile with MP4_PATH): range → PLShortVideoTrimmer → VideoEditAct. */
@RunWith(RobolectricTestRunner.class)
public class VideoCutActTest {

    /**
     * Each test enters the app and logs in, so the gate allows exactly one free trim.
     */
    @Before
    public void setUp() {
        enterApp();
        login("13800000013", "secret13");
    }

    private static VideoCutAct open(double seconds) throws Exception {
        // Every trim source is 160x120 with audio, and only its length changes between tests.
        return launch(VideoCutAct.class, video("src.mp4", 160, 120, seconds, true)).visible().get();
    }

    /** Drags one thumb of the slider from one fraction of its width to another. */
    private static void dragThumb(RangeSlider slider, float from, float to) {
        // All three events share one down time and are 50 ms apart, which makes them a single
        // gesture.
        long t = SystemClock.uptimeMillis();
        // The thumbs are moved along the slider's vertical centre line, with x given as a fraction
        // of its width.
        float y = slider.getHeight() / 2f;
        float w = slider.getWidth();
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from * w, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, to * w, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, to * w, y, 0));
    }

    @Test
    public void trimsTheChosenRangeAndOpensTheEditor() throws Exception {
        VideoCutAct act = open(2);
        assertEquals("总时长: 00:02", ((TextView) act.findViewById(R.id.tv_original_duration)).getText().toString());
        // The thumbnail strip loads in the background, and a 2 s clip is expected to give 10
        // frames.
        waitUntil(() -> act.frameListView.mAdapter.getItemCount() == 10, 30000);
        RangeSlider slider = act.findViewById(R.id.frame_list);
        // Moving the left thumb to 25% of a 2000 ms clip gives about 500 ms, so the assertion
        // accepts 400 to 600 ms.
        dragThumb(slider, 0.01f, 0.25f);
        // Moving the right thumb from 99% to 75% gives about 1500 ms.
        dragThumb(slider, 0.99f, 0.75f);
        assertTrue(act.startTime > 400 && act.startTime < 600);
        assertTrue(act.endTime > 1400 && act.endTime < 1600);
        // The label shows whole seconds, so 0.5 s and 1.5 s read as 00:00 and 00:01.
        assertEquals("剪裁范围: 00:00 - 00:01", ((TextView) act.findViewById(R.id.tv_selected_duration)).getText().toString());

        tapDone(act); // 下一步
        Intent editor = nextStarted(act);
        assertEquals(VideoEditAct.class.getName(), editor.getComponent().getClassName());
        File trimmed = new File(editor.getStringExtra("MP4_PATH"));
        // The trimmed file should last endTime - startTime, about 1 s, within 0.15 s.
        assertEquals((act.endTime - act.startTime) / 1000.0, duration(trimmed), 0.15);
        assertTrue(hasAudio(trimmed));
        assertTrue(act.isFinishing());
        assertFalse(prefs().getBoolean("videoCut", true));
    }

    @Test
    public void backTwiceOnTheProgressCancelsAndTheFreeUseIsSpent() throws Exception {
        // A 10 s source keeps the trim running long enough to be cancelled.
        VideoCutAct act = open(10);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        synchronized (act.trimmer.b) { // the core's lock, which the cancel takes: the trim can't end first
            tapDone(act); // 下一步
            act.progressDialog.dispatchKeyEvent(back); // toasts 再返回一次取消处理视频
            act.progressDialog.dispatchKeyEvent(back);
        }
        // The second back press closes the dialog, which is the cancel path.
        assertFalse(act.progressDialog.isShowing());
        // The toast from the first press is posted to the main looper, so the looper is idled
        // before the toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("再返回一次取消处理视频", ShadowToast.getTextOfLatestToast());
        // the trimmer stops and removes what it had written
        waitUntil(() -> act.trimmer.b.b == null && !new File(act.trimmer.b.f).exists(), 30000);
        // After a cancel the editor is never started.
        assertNull(shadowOf(act).getNextStartedActivity());

        // the free use is spent: the gate now asks to open VIP
        tapDone(act);
        assertEquals("免费次数已用完，开通会员解锁功能", dialogMessage());
    }
}
