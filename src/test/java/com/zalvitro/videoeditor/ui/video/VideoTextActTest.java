/*
 * Tests the text watermark screen, where the bottom view's cancel button adds a StickerTextView on
 * the preview. A touch on that view opens an edit dialog or, at its corner, deletes it, and done
 * burns the text into the output. changed() compares decoded frames of source and output to check
 * that the text appears only inside its own box and only within its time range. Done passes
 * through the shared login, free use ("videoText") and VIP checks.
 */
package com.zalvitro.videoeditor.ui.video;

import static com.zalvitro.videoeditor.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;

import com.zalvitro.videoeditor.ui.user.act.LoginMethodAct;
import com.zalvitro.videoeditor.video.view.layer.StickerTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoTextActTest {

    /** An added text, edited through its dialog, is burned in where it stands for its 2 s. */
    @Test
    public void editedTextIsBurnedInAtItsPlaceWithinItsRange() throws Exception {
        enterApp();
        login("13800000015", "pass1234");
        File video = video("in.mp4", 320, 240, 4, false);
        VideoTextAct act = launch(VideoTextAct.class, video).get();

        act.bottomView.cancelButton.performClick();
        StickerTextView text = act.textViews.get(0);
        shadowOf(Looper.getMainLooper()).idle(); // laid out on the preview
        // Touching the centre of the text opens its edit dialog.
        drag(text, text.getWidth() / 2f, text.getHeight() / 2f, 0, 0);
        AlertDialog edit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请输入文字", shadowOf(edit).getTitle().toString());
        ((EditText) shadowOf(edit).getView()).setText("水印文字");
        tap(dialogButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("水印文字", text.getText().toString());

        tapDone(act);
        File out = savedToPreview(act);
        // The box adds the translation to the layout position so it follows where the view is
        // drawn, and its preview coordinates are compared directly with video pixels.
        int left = Math.round(text.getLeft() + text.getTranslationX());
        int top = Math.round(text.getTop() + text.getTranslationY());
        int[] box = {left, top, left + text.getWidth(), top + text.getHeight()};
        // At 1 s more than 100 pixels inside the box change clearly and none outside do; at 3 s,
        // past the 2 s range, none inside do.
        assertTrue(changed(video, out, 1, box, true) > 100);
        assertEquals(0, changed(video, out, 1, box, false));
        assertEquals(0, changed(video, out, 3, box, true));
    }

    @Test
    public void deleteCornerRemovesTheText() throws Exception {
        enterApp();
        VideoTextAct act = launch(VideoTextAct.class, video("in.mp4", 320, 240, 1, false)).get();
        act.bottomView.cancelButton.performClick();
        StickerTextView text = act.textViews.get(0);
        shadowOf(Looper.getMainLooper()).idle();

        // Touching at (4, 4), in the top-left corner, removes the text, detaches the view and
        // drops its range bar.
        drag(text, 4, 4, 0, 0);
        assertTrue(act.textViews.isEmpty());
        assertNull(text.getParent());
        assertTrue(act.bottomView.thumbLineView.rangeBars.isEmpty());
    }

    @Test
    public void doneAsksForLoginThenGivesOneFreeSaveThenOffersVip() throws Exception {
        enterApp();
        VideoTextAct act = launch(VideoTextAct.class, video("in.mp4", 320, 240, 1, false)).get();
        tapDone(act);
        assertEquals(LoginMethodAct.class.getName(), nextStarted(act).getComponent().getClassName());

        login("13800000115", "pass1234");
        tapDone(act);
        savedToPreview(act);
        assertFalse(prefs().getBoolean("videoText", true));

        VideoTextAct again = launch(VideoTextAct.class, video("in.mp4", 320, 240, 1, false)).get();
        tapDone(again);
        assertVipOffer(again, "免费次数已用完，开通会员解锁功能");
    }

    /** Pixels of the frame at t that differ clearly between the two videos, inside or outside box {l, t, r, b}. */
    private static int changed(File a, File b, double t, int[] box, boolean inside) throws Exception {
        // Each frame is rgb24, three bytes per pixel in row order, so a byte index maps straight
        // to a pixel.
        byte[] one = frame(a, t, "null", "rgb24");
        byte[] two = frame(b, t, "null", "rgb24");
        int width = videoStream(a).get("width").getAsInt();
        int count = 0;
        for (int i = 0; i < one.length; i += 3) {
            // Pixel i / 3 gives x and y: with width 320, byte 963 is pixel 321, so x = 1 and y =
            // 1.
            int x = i / 3 % width;
            int y = i / 3 / width;
            // The box is half-open, so the left and top edges count and the right and bottom edges
            // do not.
            boolean in = x >= box[0] && x < box[2] && y >= box[1] && y < box[3];
            // & 0xff turns each signed byte into 0 to 255, and diff is the largest of the three
            // channel differences.
            int diff = Math.max(Math.abs((one[i] & 0xff) - (two[i] & 0xff)),
                    Math.max(Math.abs((one[i + 1] & 0xff) - (two[i + 1] & 0xff)), Math.abs((one[i + 2] & 0xff) - (two[i + 2] & 0xff))));
            // Only pixels on the asked side of the box that differ by more than 80 in some channel
            // are counted, which leaves out small encoding noise.
            if (in == inside && diff > 80) {
                count++;
            }
        }
        return count;
    }
}
