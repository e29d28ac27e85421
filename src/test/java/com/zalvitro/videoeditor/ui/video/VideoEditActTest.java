package com.zalvitro.videoeditor.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalvitro.videoeditor.R;
import com.zalvitro.videoeditor.TestSupport;
import com.zalvitro.videoeditor.utils.PreventDoubleClickUtil;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The multi-tool editor that a trim opens (VideoResultRunnable 0: MP4_PATH = the trimmed file). */
@RunWith(RobolectricTestRunner.class)
public class VideoEditActTest {

    @Test
    public void toolPanelsEditOneVideoAndSaveToThePreview() throws Exception {
        TestSupport.enterApp();
        pastTheGuard(); // LoginAct's button has the same double-click guard as 完成
        TestSupport.login("13800001301", "secret13");
        File source = TestSupport.video("trimmed.mp4", 160, 120, 2, true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoEditAct.class)
                .putExtra("MP4_PATH", source.getPath());
        VideoEditAct act = Robolectric.buildActivity(VideoEditAct.class, intent).setup().visible().get();

        // each tool button opens its panel in place of the tool bar
        for (View button : new View[]{act.binding.imgBtn, act.binding.paintBtn, act.binding.textBtn,
                act.binding.volumeBtn, act.binding.filterBtn}) {
            button.performClick();
            assertTrue(act.viewOperator.bottomView.isAttachedToWindow());
        }
        shadowOf(Looper.getMainLooper()).idle(); // lays the list out
        View gray = act.filterView.recyclerView.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("黑白", ((TextView) gray.findViewById(R.id.title_text_view)).getText().toString());
        gray.findViewById(R.id.image_view).performClick();
        act.binding.speedBtn.performClick();
        assertTrue(act.speedView.isAttachedToWindow());
        act.speedView.seekBar.setProgress(30); // the user drags to 2x
        assertEquals("2.0x", act.speedView.speedText.getText().toString());
        act.binding.rotateBtn.performClick(); // +90°

        pastTheGuard();
        act.findViewById(R.id.tv_right_base).performClick();
        assertTrue(act.progressDialog.isShowing());
        Intent[] next = new Intent[1];
        TestSupport.waitUntil(() -> (next[0] = shadowOf(act).getNextStartedActivity()) != null, 60000);
        assertEquals(VideoPreviewAct.class.getName(), next[0].getComponent().getClassName());
        File out = (File) next[0].getSerializableExtra("file");
        JsonObject video = TestSupport.videoStream(out);
        assertEquals(120, video.get("width").getAsInt());
        assertEquals(160, video.get("height").getAsInt());
        assertEquals(1.0, TestSupport.duration(out), 0.15);
        assertTrue(TestSupport.hasAudio(out));
        byte[] rgb = grayFrame(out);
        for (int i = 0; i < rgb.length; i += 3) {
            int r = rgb[i] & 0xff, g = rgb[i + 1] & 0xff, b = rgb[i + 2] & 0xff;
            assertTrue("not gray", Math.max(r, Math.max(g, b)) - Math.min(r, Math.min(g, b)) < 16);
        }
        assertFalse(act.progressDialog.isShowing());
        assertFalse(TestSupport.prefs().getBoolean("videoEdit", true));
    }

    /** Waits as a user does, a second or more after the last tap that PreventDoubleClickUtil guards. */
    private static void pastTheGuard() throws InterruptedException {
        Thread.sleep(Math.max(0, PreventDoubleClickUtil.lastClickTime + 1001 - System.currentTimeMillis()));
    }

    /** The frame at 0.5 s as RGB bytes. */
    private static byte[] grayFrame(File video) throws Exception {
        Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-ss", "0.5", "-i", video.getPath(),
                "-frames:v", "1", "-f", "rawvideo", "-pix_fmt", "rgb24", "-").start();
        byte[] rgb = p.getInputStream().readAllBytes();
        assertEquals(0, p.waitFor());
        assertEquals(120 * 160 * 3, rgb.length);
        return rgb;
    }
}
