/*
 * Tests PicEraseAct, the screen that blurs boxes drawn on a picture. Runs under Robolectric with
 * native graphics and shadowed blur classes. A box is added by a tap on the picture, and 完成 writes
 * the result to tempFile. The tests cover login and VIP gates, share and save, and pictures the
 * screen rejects. Each test logs in with its own number, so the free-use state of one account does
 * not leak into another test. open passes the picture through the "picPath" extra and waits for
 * the loading dialog. tapPicture turns fractions of frameBounds into zero-length drags. Output is
 * checked through the stream fields videoStream reports and through pixel comparisons with the
 * input.
 */
package com.zalvitro.videoeditor.ui.home.act;

import static com.zalvitro.videoeditor.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zalvitro.videoeditor.R;
import com.zalvitro.videoeditor.ui.user.act.LoginMethodAct;
import com.zalvitro.videoeditor.utils.ViewUtils;
import com.zhihu.matisse.ui.MatisseActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import shadows.ShadowBlurAllocation;
import shadows.ShadowScriptIntrinsicBlur;

/** Picture erase (the "图片擦除" tile's PicEraseAct, extra picPath): boxes, 完成 behind its gate, share, save. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {ShadowScriptIntrinsicBlur.class, ShadowBlurAllocation.class})
public class PicEraseActTest {

    @Test
    @Config(qualifiers = "w360dp-h760dp") // a phone's screen: the Home tab shows its tool tiles
    public void eraseBlursEachBoxIntoAPngInTheCache() throws Exception {
        Intent main = enterApp();
        login("13900000151", "secret151");
        // The source is 640x480, and the output must keep exactly those dimensions.
        File png = picture("in.png", "testsrc=size=640x480:rate=1");
        Intent start = pickFromTile(main, png);
        assertEquals(PicEraseAct.class.getName(), start.getComponent().getClassName());
        PicEraseAct act = open(start);
        tapPicture(act, 0.3f, 0.25f);
        tapPicture(act, 0.75f, 0.65f);
        List<Rect> boxes = act.getEraseRects();
        assertEquals(2, boxes.size());

        erase(act);
        // The flag is read with a default of true, so a missing key fails just as an unchanged one
        // would; after one 完成 it must be false.
        assertFalse(prefs().getBoolean("picErase", true));
        File out = act.tempFile;
        assertEquals(act.getExternalCacheDir(), out.getParentFile());
        // The output lies directly in the external cache dir and is named IMG_, eight digits, an
        // underscore and nine digits, with the input's .png extension.
        assertTrue(out.getName(), out.getName().matches("IMG_\\d{8}_\\d{9}\\.png"));
        JsonObject stream = videoStream(out);
        assertEquals("png", stream.get("codec_name").getAsString());
        assertEquals(640, stream.get("width").getAsInt());
        assertEquals(480, stream.get("height").getAsInt());
        // The bitmap shown after erasing must be the same object as previewBitmap.
        assertEquals(act.previewBitmap, ((BitmapDrawable) act.binding.iv.getDrawable()).getBitmap());

        Bitmap before = BitmapFactory.decodeFile(png.getPath()), after = BitmapFactory.decodeFile(out.getPath());
        for (Rect box : boxes) {
            // Blurring must cut each box's pixel spread to under half; for example, a box whose
            // spread was 120 must fall below 60.
            assertTrue(box.toString(), spread(after, box) < spread(before, box) / 2);
        }
        for (int y = 0; y < 480; y++) {
            for (int x = 0; x < 640; x++) {
                // Every pixel outside both boxes must match the input exactly, in all four ARGB
                // channels, so the lossless PNG output may change nothing outside the boxes.
                if (!boxes.get(0).contains(x, y) && !boxes.get(1).contains(x, y)) {
                    assertEquals(x + "," + y, before.getPixel(x, y), after.getPixel(x, y));
                }
            }
        }
    }

    @Test
    public void shareAndSaveAskForVipThenShareAndSaveTheJpeg() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        forgetFileProviderRoots();
        enterApp();
        login("13900000152", "secret152");
        PicEraseAct act = open(picture("in.jpg", "testsrc=size=320x240:rate=1"));
        tapPicture(act, 0.5f, 0.5f);
        erase(act);
        // A JPEG input gives a .jpg output with the mjpeg codec, so the output format follows the
        // input's.
        assertTrue(act.tempFile.getName().endsWith(".jpg"));
        assertEquals("mjpeg", videoStream(act.tempFile).get("codec_name").getAsString());

        // Before VIP, saving shows only a dialog message, while sharing shows the VIP offer that
        // buyVip then accepts.
        tap(act.binding.llSave);
        assertEquals("开通会员解锁功能", dialogMessage());
        tap(act.binding.llShare);
        buyVip(assertVipOffer(act, "开通会员解锁功能"));

        tap(act.binding.llShare);
        Intent chooser = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.zalvitro.videoeditor.fileProvider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith(act.tempFile.getName()));
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        tap(act.binding.llSave);
        // Saving runs in the background, so the test waits up to the 20000 limit for its dialog
        // message.
        waitUntil(() -> "已保存到手机相册".equals(dialogMessage()), 20000);
        File saved = gallery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI).get(0);
        // The gallery copy gets a lower-case img_ name and keeps the input's width of 320.
        assertTrue(saved.getName().matches("img_\\d{8}_\\d{9}\\.jpg"));
        assertEquals(320, BitmapFactory.decodeFile(saved.getPath()).getWidth());
        // The negative button of the saved dialog closes the screen.
        tap(dialogButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(act.isFinishing());
    }

    @Test
    public void completeNeedsLoginThenTheOneFreeUse() throws Exception {
        enterApp();
        PicEraseAct act = open(picture("in.png", "testsrc=size=320x240:rate=1"));
        tapPicture(act, 0.5f, 0.5f);
        // Without a login, 完成 opens LoginMethodAct and writes no file.
        tapDone(act);
        assertEquals(LoginMethodAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        assertNull(act.tempFile);

        login("13900000153", "secret153");
        erase(act);
        // After login, the first 完成 uses the free run; the second shows the offer with the
        // exhausted message.
        tapDone(act);
        assertVipOffer(act, "免费次数已用完，开通会员解锁功能");
    }

    @Test
    public void tapsAddBoxesThatMoveResizeAndClose() throws Exception {
        enterApp();
        login("13900000154", "secret154");
        PicEraseAct act = open(picture("in.png", "testsrc=size=640x480:rate=1"));
        // The frame already holds other children, so box counts are checked against this baseline.
        int children = act.binding.frame.getChildCount();
        tapPicture(act, 0.3f, 0.25f);
        tapPicture(act, 0.6f, 0.65f);
        assertEquals(2, act.rectViews.size());
        assertEquals(children + 2, act.binding.frame.getChildCount());

        View box = act.rectViews.get(0).getRoot(), rect = act.rectViews.get(0).flRect;
        float x = box.getX();
        // Dragging the box body from (60, 200) by (20, 10) must move the whole box right by
        // exactly 20.
        drag(rect, 60, 200, 20, 10);
        assertEquals(x + 20, box.getX(), 0);
        int width = rect.getLayoutParams().width;
        // Dragging ivBotE 30 to the right widens the rectangle's layout width by 30.
        drag(act.rectViews.get(0).ivBotE, 140, 240, 30, 0);
        assertEquals(width + 30, rect.getLayoutParams().width);

        // A zero-length drag acts as a tap on the box, after which its ivClose is visible and
        // removes the box.
        drag(rect, 60, 200, 0, 0);
        View close = act.rectViews.get(0).ivClose;
        assertTrue(ViewUtils.isVisible(close));
        close.performClick();
        assertEquals(1, act.rectViews.size());
        assertEquals(children + 1, act.binding.frame.getChildCount());
        // After the first box is closed, the remaining box is at index 0 and needs its own tap
        // before its ivClose can be used.
        drag(act.rectViews.get(0).flRect, 200, 300, 0, 0);
        act.rectViews.get(0).ivClose.performClick();
        assertTrue(act.rectViews.isEmpty());
        assertEquals(children, act.binding.frame.getChildCount());

        tapDone(act);
        // 完成 with no boxes left shows the hint toast and writes no file.
        assertEquals("请点击图片添加选择框", ShadowToast.getTextOfLatestToast());
        assertNull(act.tempFile);
    }

    @Test
    public void missingTooSmallOrUnreadablePicturesCloseTheScreen() throws Exception {
        // Without a picPath extra, the screen is finishing as soon as setup returns.
        assertTrue(Robolectric.buildActivity(PicEraseAct.class).setup().get().isFinishing());

        PicEraseAct small = open(picture("small.png", "testsrc=size=80x40:rate=1"));
        // Rejection happens only after loading, so the test waits for the finish before it checks
        // the toast.
        waitUntil(small::isFinishing, 10000);
        assertEquals("图片分辨率太小了，请选择大一些的图片！", ShadowToast.getTextOfLatestToast());

        // A text file named .png gets past the extension and fails only on decoding.
        File text = new File(Files.createTempDirectory("pic").toFile(), "not.png");
        Files.writeString(text.toPath(), "not a picture");
        PicEraseAct unreadable = open(text);
        waitUntil(unreadable::isFinishing, 10000);
        assertEquals("图片解析失败！", ShadowToast.getTextOfLatestToast());
    }

    /** The Home tab's "图片擦除" tile: storage permission, the image picker, the picked file's intent. */
    private static Intent pickFromTile(Intent main, File picture) {
        grantStorage();
        MainAct mainAct = Robolectric.buildActivity(MainAct.class, main).setup().get();
        RecyclerView tiles = mainAct.findViewById(R.id.rvOther);
        // On the 760dp screen, position 10 of rvOther is off screen, so it is scrolled into view
        // and the main looper is idled until its holder exists; the label check guards the assumed
        // position.
        tiles.scrollToPosition(10);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("图片擦除", ((TextView) tiles.findViewHolderForAdapterPosition(10).itemView
                .findViewById(R.id.tv_name)).getText().toString());
        tap(tiles.findViewHolderForAdapterPosition(10).itemView);
        Intent picker = shadowOf(mainAct).getNextStartedActivity();
        // The picker is limited to these four image MIME types, in this order.
        assertEquals(Arrays.asList("image/jpeg", "image/png", "image/webp", "image/heif"),
                Arrays.asList(picker.getStringArrayExtra(MatisseActivity.EXTRA_MIME_TYPES)));
        shadowOf(mainAct).receiveResult(picker, Activity.RESULT_OK, picked(picture));
        // The intent the main activity starts after the picker result is the one the tile would
        // open.
        return shadowOf(mainAct).getNextStartedActivity();
    }

    /** Starts the screen as HomeFrag does after the picker, and waits for the picture to load. */
    private static PicEraseAct open(File picture) {
        return open(new Intent().putExtra("picPath", picture.getPath()));
    }

    private static PicEraseAct open(Intent intent) {
        PicEraseAct act = Robolectric.buildActivity(PicEraseAct.class, intent).setup().get();
        // Finishing ends the wait too, because rejected pictures close the screen without the
        // dialog being dismissed first; the limit is 20000.
        waitUntil(() -> !act.loadingDialog.isShowing() || act.isFinishing(), 20000);
        return act;
    }

    /** 完成, then waits for the result panel. */
    private static void erase(PicEraseAct act) {
        tapDone(act);
        // Done only once tempFile is set and llAction is visible, with a limit of 60000.
        waitUntil(() -> act.tempFile != null && ViewUtils.isVisible(act.binding.llAction), 60000);
    }

    /** A tap on the picture, at fractions of its width and height. */
    private static void tapPicture(PicEraseAct act, float fx, float fy) {
        Rect picture = act.frameBounds;
        drag(act.binding.iv, picture.left + fx * picture.width(), picture.top + fy * picture.height(), 0, 0);
    }

    /** Standard deviation of the pixels' r+g+b inside the rectangle. */
    private static double spread(Bitmap b, Rect r) {
        // Each pixel's value v is r+g+b, from 0 to 765; the result is the population deviation
        // sqrt(E[v²] − E[v]²). For two pixels with v = 0 and 100: sum 100, squares 10000, n 2,
        // 5000 − 2500 = 2500, deviation 50.
        double sum = 0, squares = 0;
        for (int y = r.top; y < r.bottom; y++) {
            for (int x = r.left; x < r.right; x++) {
                int p = b.getPixel(x, y);
                double v = ((p >> 16) & 255) + ((p >> 8) & 255) + (p & 255);
                sum += v;
                squares += v * v;
            }
        }
        // An empty rectangle makes n zero and the result NaN, which fails every comparison against
        // it.
        double n = r.width() * r.height();
        return Math.sqrt(squares / n - sum * sum / n / n);
    }
}
