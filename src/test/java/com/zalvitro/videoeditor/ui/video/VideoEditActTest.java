/*
 * Checks the multi-tool editor. Each tool button swaps its panel into the bottom area. Then gray,
 * 2x speed and one rotation are combined, and the saved output must carry all three effects: the
 * sides swapped, half the duration, audio kept and grey pixels. The progress dialog is shown
 * during the save and hidden afterwards, and the free-use flag is cleared.
 */
package com.zalvitro.videoeditor.ui.video;

import static com.zalvitro.videoeditor.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalvitro.videoeditor.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The multi-tool editor that a trim opens (VideoResultRunnable 0: MP4_PATH = the trimmed file). */
@RunWith(RobolectricTestRunner.class)
public class VideoEditActTest {

    @Test
    public void toolPanelsEditOneVideoAndSaveToThePreview() throws Exception {
        enterApp();
        login("13800001301", "secret13");
        // The input is a 2 s 160x120 clip with audio, which stands in for a trimmed file.
        VideoEditAct act = launch(VideoEditAct.class, video("trimmed.mp4", 160, 120, 2, true)).visible().get();

        // each tool button opens its panel in place of the tool bar
        for (View button : new View[]{act.binding.imgBtn, act.binding.paintBtn, act.binding.textBtn,
                act.binding.volumeBtn, act.binding.filterBtn}) {
            button.performClick();
            // Each click has to attach the bottom panel. A panel that did not open would fail
            // here.
            assertTrue(act.viewOperator.bottomView.isAttachedToWindow());
        }
        shadowOf(Looper.getMainLooper()).idle(); // lays the list out
        // Adapter position 1 of the filter list is the gray entry, and its title is checked before
        // the entry is clicked.
        View gray = act.filterView.recyclerView.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("黑白", ((TextView) gray.findViewById(R.id.title_text_view)).getText().toString());
        gray.findViewById(R.id.image_view).performClick();
        act.binding.speedBtn.performClick();
        assertTrue(act.speedView.isAttachedToWindow());
        act.speedView.seekBar.setProgress(30); // the user drags to 2x
        assertEquals("2.0x", act.speedView.speedText.getText().toString());
        act.binding.rotateBtn.performClick(); // +90°

        tapDone(act);
        assertTrue(act.progressDialog.isShowing());
        File out = savedToPreview(act);
        JsonObject video = videoStream(out);
        // Rotating once turns the 160x120 source into 120x160.
        assertEquals(120, video.get("width").getAsInt());
        assertEquals(160, video.get("height").getAsInt());
        // At 2x speed the 2 s source plays for 1 s, within 0.15 s.
        assertEquals(1.0, duration(out), 0.15);
        assertTrue(hasAudio(out));
        byte[] rgb = frame(out, 0.5, "null", "rgb24");
        // A raw rgb24 frame holds three bytes per pixel, so 120 * 160 * 3 = 57600 bytes.
        assertEquals(120 * 160 * 3, rgb.length);
        for (int i = 0; i < rgb.length; i += 3) {
            int r = rgb[i] & 0xff, g = rgb[i + 1] & 0xff, b = rgb[i + 2] & 0xff;
            // A pixel counts as grey when its largest and smallest channels are less than 16
            // apart. For example, 100,104,98 passes and 100,140,98 fails.
            assertTrue("not gray", Math.max(r, Math.max(g, b)) - Math.min(r, Math.min(g, b)) < 16);
        }
        assertFalse(act.progressDialog.isShowing());
        // The editor has its own free-use flag, and a successful save clears it.
        assertFalse(prefs().getBoolean("videoEdit", true));
    }
}
