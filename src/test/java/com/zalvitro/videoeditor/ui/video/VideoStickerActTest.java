/*
 * Tests the sticker screen, where saved stickers listed under the "stickers" preference appear in
 * bottomView.stickerList. A tap places one on the video, and done burns it into the output shown
 * in the preview. A long press deletes a saved sticker, and the bottom view's cancel button asks
 * for permission and adds a picked picture as a new image sticker. Done follows the shared order
 * of login, then the free use kept as "videoSticker", then VIP. NATIVE graphics mode lets actual
 * bitmaps be drawn.
 */
package com.zalvitro.videoeditor.ui.video;

import static com.zalvitro.videoeditor.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.zalvitro.videoeditor.ui.user.act.LoginMethodAct;
import com.zalvitro.videoeditor.video.utils.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoStickerActTest {

    /** The first saved sticker (a red/yellow gif, 32x32) sits in the middle for the first 2 s. */
    @Test
    public void tappedGifStickerIsBurnedInAtItsPlaceWithinItsRange() throws Exception {
        enterApp();
        login("13800000013", "pass1234");
        File video = video("in.mp4", 320, 240, 4, false);
        VideoStickerAct act = launch(VideoStickerAct.class, video).get();

        act.bottomView.stickerList.getChildAt(0).performClick();
        tapDone(act);
        File out = savedToPreview(act);
        // The sticker does not change the 4 s length.
        assertEquals(4, duration(out), 0.2);

        // A 32x32 sticker centred in a 320x240 frame spans x 144 to 175, so (150, 120) at 1 s must
        // read strongly red with little blue.
        int[] sticker = pixel(out, 1, 150, 120);
        assertTrue(Arrays.toString(sticker), sticker[0] > 200 && sticker[2] < 80);
        // x = 130 lies outside the sticker, and by 3 s its 2 s range is over, so both pixels must
        // match the source.
        assertNear(pixel(video, 1, 130, 120), pixel(out, 1, 130, 120));
        assertNear(pixel(video, 3, 150, 120), pixel(out, 3, 150, 120));
    }

    @Test
    public void longPressDeletesASavedStickerAndTheGalleryAddsOne() throws Exception {
        enterApp();
        VideoStickerAct act = launch(VideoStickerAct.class, video("in.mp4", 320, 240, 1, false)).get();

        act.bottomView.stickerList.getChildAt(0).performLongClick();
        assertEquals("确定要删除该贴纸吗？", dialogMessage());
        // The positive button confirms, and the gif's file name then leaves the saved list.
        tap(dialogButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs().getString("stickers", "").contains("sticker_gif_1.gif"));

        act.bottomView.cancelButton.performClick();
        // Declining the permission rationale opened by cancel gives this toast and adds nothing.
        tap(dialogButton(AlertDialog.BUTTON_NEGATIVE));
        assertEquals("请允许授权，否则无法选取本地图片", ShadowToast.getTextOfLatestToast());

        act.bottomView.cancelButton.performClick();
        // Accepting the permission uses request code 1041, and the picture then comes back on
        // request code 1040.
        assertEquals(1041, allowPermissions(act));
        pick(act, 1040, picture("blue.png", "color=blue:s=64x64"));
        String saved = prefs().getString("stickers", "");
        // The greedy .* keeps the last Sticker_<digits>.png in the saved JSON; if none matches,
        // replaceAll returns the whole string and the next assertion fails with it as the message.
        String name = saved.replaceAll(".*\"(Sticker_[0-9]+\\.png)\".*", "$1");
        assertTrue(saved, saved.contains("{\"type\":\"img\",\"fileName\":\"" + name + "\"}"));
        assertTrue(new File(Config.cacheDir + name).isFile());
        assertEquals(1, act.imageStickers.size());
    }

    @Test
    public void doneAsksForLoginThenGivesOneFreeSaveThenOffersVip() throws Exception {
        enterApp();
        VideoStickerAct act = launch(VideoStickerAct.class, video("in.mp4", 320, 240, 1, false)).get();
        tapDone(act);
        assertEquals(LoginMethodAct.class.getName(), nextStarted(act).getComponent().getClassName());

        login("13800000113", "pass1234");
        tapDone(act);
        savedToPreview(act);
        assertFalse(prefs().getBoolean("videoSticker", true));

        VideoStickerAct again = launch(VideoStickerAct.class, video("in.mp4", 320, 240, 1, false)).get();
        tapDone(again);
        assertVipOffer(again, "免费次数已用完，开通会员解锁功能");
    }
}
