/*
 * Robolectric tests cover VideoWatermarkAct: picking a picture as a watermark, dragging it,
 * setting its alpha through a dialog, and reading pixels of the saved video to see where and when
 * the mark was burned in. A second test deletes a saved watermark with a long press and checks
 * that alpha input outside 0 to 255 is refused. A third checks the gates on the done action: the
 * login screen, then one free save, then the VIP offer on a new screen. Touches go straight to the
 * sticker view through a small helper that builds MotionEvents.
 */
package com.zalvitro.videoeditor.ui.video;

import static com.zalvitro.videoeditor.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.zalvitro.videoeditor.ui.user.act.LoginMethodAct;
import com.zalvitro.videoeditor.video.view.layer.StickerImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * NATIVE graphics mode gives views real bitmaps and drawing instead of Robolectric's legacy
 * shadows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoWatermarkActTest {

    /** A watermark picked from the gallery, moved and made half transparent, is burned in there for its first third. */
    @Test
    public void pickedWatermarkIsBurnedInWhereItWasMovedWithItsAlphaWithinItsRange() throws Exception {
        enterApp();
        login("13800000014", "pass1234");
        File video = video("in.mp4", 320, 240, 4, false);
        VideoWatermarkAct act = launch(VideoWatermarkAct.class, video).get();

        // After the saved-watermark list is cancelled, permissions are granted and the blue
        // 200x200 picture made by ffmpeg is passed back as the pick result.
        act.watermarkView.cancelButton.performClick();
        assertEquals(1042, allowPermissions(act));
        pick(act, 1030, picture("blue.png", "color=blue:s=200x200"));
        // The picked picture becomes the first sticker view, and it is also stored in the
        // watermarks preference, as the next check shows.
        StickerImageView mark = act.stickerViews.get(0);
        assertTrue(prefs().getString("watermarks", "").contains("WaterMark_"));

        // drag its box (60x60 in the middle) to (240,70), then the edit corner opens the alpha dialog
        touch(mark, MotionEvent.ACTION_DOWN, 160, 120);
        // The 60x60 box starts at 130..190 by 90..150; moving the touch by (+80, -50) in two steps
        // puts it at 210..270 by 40..100.
        touch(mark, MotionEvent.ACTION_MOVE, 200, 95);
        touch(mark, MotionEvent.ACTION_MOVE, 240, 70);
        touch(mark, MotionEvent.ACTION_UP, 240, 70);
        // (270,40) is the top-right corner of the moved box, where the edit control opens the
        // alpha dialog.
        touch(mark, MotionEvent.ACTION_DOWN, 270, 40);
        touch(mark, MotionEvent.ACTION_UP, 270, 40);
        ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText("128");
        tap(dialogButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(128, mark.getmAlpha());

        act.watermarkView.confirmButton.performClick();
        tapDone(act);
        File out = savedToPreview(act);

        // (250,70) lies inside the moved box, and 0.5 s falls within the first third of the
        // 4-second clip.
        int[] inside = pixel(out, 0.5, 250, 70);
        int[] source = pixel(video, 0.5, 250, 70);
        // half of the blue over the source
        assertNear(source[0] / 2, inside[0]);
        assertNear((source[2] + 255) / 2, inside[2]);
        // (160,120) was the centre of the box before the drag, so the moved mark must leave that
        // pixel untouched.
        assertNear(pixel(video, 0.5, 160, 120), pixel(out, 0.5, 160, 120));
        // At 3 s the clip is past its first third, so the mark no longer appears there.
        assertNear(pixel(video, 3, 250, 70), pixel(out, 3, 250, 70));
    }

    @Test
    public void longPressDeletesASavedWatermarkAndAlphaStaysWithin0To255() throws Exception {
        enterApp();
        // This test has no login, because deleting a saved watermark and setting alpha are checked
        // without one.
        VideoWatermarkAct act = launch(VideoWatermarkAct.class, video("in.mp4", 320, 240, 1, false)).get();

        // A watermark must already be in the saved list at launch, so that its first row can be
        // long-pressed.
        act.watermarkView.stickerList.getChildAt(0).performLongClick();
        assertEquals("确定要删除该水印吗？", dialogMessage());
        tap(dialogButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Once the only entry is deleted, the stored list is an empty JSON array.
        assertEquals("[]", prefs().getString("watermarks", ""));

        act.watermarkView.cancelButton.performClick();
        assertEquals(1042, allowPermissions(act));
        pick(act, 1030, picture("blue.png", "color=blue:s=200x200"));
        StickerImageView mark = act.stickerViews.get(0);
        // Without a drag the box stays at 130..190 by 90..150, so (190,90) is its top-right edit
        // corner.
        touch(mark, MotionEvent.ACTION_DOWN, 190, 90);
        touch(mark, MotionEvent.ACTION_UP, 190, 90);
        EditText input = (EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        // 300 is above 255, so a toast warns and the field is reset to 255.
        input.setText("300");
        assertEquals("透明度只能在0-255之间", ShadowToast.getTextOfLatestToast());
        assertEquals("255", input.getText().toString());
        // 0 is the lower bound and is accepted.
        input.setText("0");
        tap(dialogButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(0, mark.getmAlpha());
    }

    @Test
    public void doneAsksForLoginThenGivesOneFreeSaveThenOffersVip() throws Exception {
        enterApp();
        VideoWatermarkAct act = launch(VideoWatermarkAct.class, video("in.mp4", 320, 240, 1, false)).get();
        // Tapping done without a login opens the login screen.
        tapDone(act);
        assertEquals(LoginMethodAct.class.getName(), nextStarted(act).getComponent().getClassName());

        login("13800000114", "pass1234");
        tapDone(act);
        savedToPreview(act);
        // The videoWater flag is read with default true, so false shows that the free save is
        // spent.
        assertFalse(prefs().getBoolean("videoWater", true));

        // A fresh screen reads the same spent flag, so done now offers VIP.
        VideoWatermarkAct again = launch(VideoWatermarkAct.class, video("in.mp4", 320, 240, 1, false)).get();
        tapDone(again);
        assertVipOffer(again, "免费次数已用完，开通会员解锁功能");
    }

    /**
     * The event is dispatched straight to the view, so x and y are in the view's own coordinates,
     * with down time and event time equal and no meta keys set.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }
}
