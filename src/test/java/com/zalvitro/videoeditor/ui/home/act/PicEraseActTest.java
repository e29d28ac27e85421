package com.zalvitro.videoeditor.ui.home.act;

import static com.zalvitro.videoeditor.TestSupport.prefs;
import static com.zalvitro.videoeditor.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Activity;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zalvitro.videoeditor.R;
import com.zalvitro.videoeditor.TestSupport;
import com.zalvitro.videoeditor.ui.home.frag.HomeFrag;
import com.zalvitro.videoeditor.ui.user.act.LoginMethodAct;
import com.zalvitro.videoeditor.ui.user.act.PayWebAct;
import com.zalvitro.videoeditor.ui.user.act.VipPayAct;
import com.zalvitro.videoeditor.utils.PreventDoubleClickUtil;
import com.zalvitro.videoeditor.utils.ViewUtils;
import com.zhihu.matisse.ui.MatisseActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import backend.BackendServer;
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
        Intent main = TestSupport.enterApp();
        TestSupport.login("13900000151", "secret151");
        File png = image("in.png", 640, 480);
        Intent start = pickFromTile(main, png);
        assertEquals(PicEraseAct.class.getName(), start.getComponent().getClassName());
        PicEraseAct act = open(start);
        tap(act, 0.3f, 0.25f);
        tap(act, 0.75f, 0.65f);
        List<Rect> boxes = act.getEraseRects();
        assertEquals(2, boxes.size());

        erase(act);
        assertFalse(prefs().getBoolean("picErase", true));
        File out = act.tempFile;
        assertEquals(act.getExternalCacheDir(), out.getParentFile());
        assertTrue(out.getName(), out.getName().matches("IMG_\\d{8}_\\d{9}\\.png"));
        JsonObject stream = TestSupport.videoStream(out);
        assertEquals("png", stream.get("codec_name").getAsString());
        assertEquals(640, stream.get("width").getAsInt());
        assertEquals(480, stream.get("height").getAsInt());
        assertEquals(act.previewBitmap, ((BitmapDrawable) act.binding.iv.getDrawable()).getBitmap());

        Bitmap before = BitmapFactory.decodeFile(png.getPath()), after = BitmapFactory.decodeFile(out.getPath());
        for (Rect box : boxes) {
            assertTrue(box.toString(), spread(after, box) < spread(before, box) / 2);
        }
        for (int y = 0; y < 480; y++) {
            for (int x = 0; x < 640; x++) {
                if (!boxes.get(0).contains(x, y) && !boxes.get(1).contains(x, y)) {
                    assertEquals(x + "," + y, before.getPixel(x, y), after.getPixel(x, y));
                }
            }
        }
    }

    @Test
    public void shareAndSaveAskForVipThenShareAndSaveTheJpeg() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // FileProvider keeps each authority's roots for the life of the process; every Robolectric
        // test has app directories of its own, so forget the roots an earlier test cached.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        TestSupport.enterApp();
        TestSupport.login("13900000152", "secret152");
        PicEraseAct act = open(image("in.jpg", 320, 240));
        tap(act, 0.5f, 0.5f);
        erase(act);
        assertTrue(act.tempFile.getName().endsWith(".jpg"));
        assertEquals("mjpeg", TestSupport.videoStream(act.tempFile).get("codec_name").getAsString());

        click(act.binding.llSave);
        assertEquals("开通会员解锁功能", message(ShadowAlertDialog.getLatestAlertDialog()));
        click(act.binding.llShare);
        AlertDialog vip = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("开通会员解锁功能", message(vip));
        click(vip.getButton(DialogInterface.BUTTON_POSITIVE));
        payVip(shadowOf(act).getNextStartedActivity());

        click(act.binding.llShare);
        Intent chooser = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.zalvitro.videoeditor.fileProvider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith(act.tempFile.getName()));
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        click(act.binding.llSave);
        waitUntil(() -> "已保存到手机相册".equals(message(ShadowAlertDialog.getLatestAlertDialog())), 20000);
        try (Cursor row = act.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] {MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME}, null, null, null)) {
            assertTrue(row.moveToFirst());
            assertTrue(row.getString(1).matches("img_\\d{8}_\\d{9}\\.jpg"));
            Uri saved = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.getLong(0));
            Bitmap gallery = BitmapFactory.decodeStream(act.getContentResolver().openInputStream(saved));
            assertEquals(320, gallery.getWidth());
        }
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(act.isFinishing());
    }

    @Test
    public void completeNeedsLoginThenTheOneFreeUse() throws Exception {
        TestSupport.enterApp();
        PicEraseAct act = open(image("in.png", 320, 240));
        tap(act, 0.5f, 0.5f);
        click(act.findViewById(R.id.tv_right_base));
        assertEquals(LoginMethodAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        assertNull(act.tempFile);

        TestSupport.login("13900000153", "secret153");
        erase(act);
        click(act.findViewById(R.id.tv_right_base));
        AlertDialog used = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("免费次数已用完，开通会员解锁功能", message(used));
        click(used.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(VipPayAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tapsAddBoxesThatMoveResizeAndClose() throws Exception {
        TestSupport.enterApp();
        TestSupport.login("13900000154", "secret154");
        PicEraseAct act = open(image("in.png", 640, 480));
        int children = act.binding.frame.getChildCount();
        tap(act, 0.3f, 0.25f);
        tap(act, 0.6f, 0.65f);
        assertEquals(2, act.rectViews.size());
        assertEquals(children + 2, act.binding.frame.getChildCount());

        View box = act.rectViews.get(0).getRoot(), rect = act.rectViews.get(0).flRect;
        float x = box.getX();
        drag(rect, 60, 200, 20, 10);
        assertEquals(x + 20, box.getX(), 0);
        int width = rect.getLayoutParams().width;
        drag(act.rectViews.get(0).ivBotE, 140, 240, 30, 0);
        assertEquals(width + 30, rect.getLayoutParams().width);

        drag(rect, 60, 200, 0, 0);
        View close = act.rectViews.get(0).ivClose;
        assertTrue(ViewUtils.isVisible(close));
        close.performClick();
        assertEquals(1, act.rectViews.size());
        assertEquals(children + 1, act.binding.frame.getChildCount());
        drag(act.rectViews.get(0).flRect, 200, 300, 0, 0);
        act.rectViews.get(0).ivClose.performClick();
        assertTrue(act.rectViews.isEmpty());
        assertEquals(children, act.binding.frame.getChildCount());

        click(act.findViewById(R.id.tv_right_base));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请点击图片添加选择框", ShadowToast.getTextOfLatestToast());
        assertNull(act.tempFile);
    }

    @Test
    public void missingTooSmallOrUnreadablePicturesCloseTheScreen() throws Exception {
        assertTrue(Robolectric.buildActivity(PicEraseAct.class).setup().get().isFinishing());

        PicEraseAct small = open(image("small.png", 80, 40));
        waitUntil(small::isFinishing, 10000);
        assertEquals("图片分辨率太小了，请选择大一些的图片！", ShadowToast.getTextOfLatestToast());

        File text = new File(Files.createTempDirectory("pic").toFile(), "not.png");
        Files.writeString(text.toPath(), "not a picture");
        PicEraseAct unreadable = open(text);
        waitUntil(unreadable::isFinishing, 10000);
        assertEquals("图片解析失败！", ShadowToast.getTextOfLatestToast());
    }

    /** The Home tab's "图片擦除" tile: storage permission, the image picker, the picked file's intent. */
    private static Intent pickFromTile(Intent main, File picture) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(HomeFrag.storagePermissions);
        MainAct mainAct = Robolectric.buildActivity(MainAct.class, main).setup().get();
        RecyclerView tiles = mainAct.findViewById(R.id.rvOther);
        tiles.scrollToPosition(10);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("图片擦除", ((TextView) tiles.findViewHolderForAdapterPosition(10).itemView
                .findViewById(R.id.tv_name)).getText().toString());
        click(tiles.findViewHolderForAdapterPosition(10).itemView);
        Intent picker = shadowOf(mainAct).getNextStartedActivity();
        assertEquals(Arrays.asList("image/jpeg", "image/png", "image/webp", "image/heif"),
                Arrays.asList(picker.getStringArrayExtra(MatisseActivity.EXTRA_MIME_TYPES)));
        shadowOf(mainAct).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(
                MatisseActivity.EXTRA_RESULT_SELECTION, new ArrayList<>(List.of(Uri.fromFile(picture)))));
        return shadowOf(mainAct).getNextStartedActivity();
    }

    /** Starts the screen as HomeFrag does after the picker, and waits for the picture to load. */
    private static PicEraseAct open(File picture) {
        return open(new Intent().putExtra("picPath", picture.getPath()));
    }

    private static PicEraseAct open(Intent intent) {
        PicEraseAct act = Robolectric.buildActivity(PicEraseAct.class, intent).setup().get();
        waitUntil(() -> !act.loadingDialog.isShowing() || act.isFinishing(), 20000);
        return act;
    }

    /** 完成, then waits for the result panel. */
    private static void erase(PicEraseAct act) {
        click(act.findViewById(R.id.tv_right_base));
        waitUntil(() -> act.tempFile != null && ViewUtils.isVisible(act.binding.llAction), 60000);
    }

    /** A tap on the picture, at fractions of its width and height. */
    private static void tap(PicEraseAct act, float fx, float fy) {
        Rect picture = act.frameBounds;
        drag(act.binding.iv, picture.left + fx * picture.width(), picture.top + fy * picture.height(), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A touch at (x, y) in window coordinates that moves by (dx, dy) before it ends. */
    private static void drag(View v, float x, float y, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        if (dx != 0 || dy != 0) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap, with a pause before and after it (the app drops taps less than a second apart). */
    private static void click(View v) {
        PreventDoubleClickUtil.lastClickTime = 0;
        v.performClick();
        PreventDoubleClickUtil.lastClickTime = 0;
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Buys VIP from the "去开通" VipPayAct: WeChat pay, the server marks the order paid, close. */
    private static void payVip(Intent vipPay) {
        VipPayAct pay = Robolectric.buildActivity(VipPayAct.class, vipPay).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        waitUntil(() -> pay.wechatPayButton.getVisibility() == View.VISIBLE, 10000);
        click(pay.wechatPayButton);
        Intent[] web = new Intent[1];
        waitUntil(() -> (web[0] = shadowOf(pay).getNextStartedActivity()) != null, 10000);
        BackendServer.markPaid(BackendServer.lastOrder());
        click(Robolectric.buildActivity(PayWebAct.class, web[0]).setup().get().btnClose);
        waitUntil(() -> "1".equals(prefs().getString("vipState", "0")), 10000);
    }

    private static String message(AlertDialog dialog) {
        return dialog == null ? null : ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Standard deviation of the pixels' r+g+b inside the rectangle. */
    private static double spread(Bitmap b, Rect r) {
        double sum = 0, squares = 0;
        for (int y = r.top; y < r.bottom; y++) {
            for (int x = r.left; x < r.right; x++) {
                int p = b.getPixel(x, y);
                double v = ((p >> 16) & 255) + ((p >> 8) & 255) + (p & 255);
                sum += v;
                squares += v * v;
            }
        }
        double n = r.width() * r.height();
        return Math.sqrt(squares / n - sum * sum / n / n);
    }

    private static File image(String name, int w, int h) throws Exception {
        File out = new File(Files.createTempDirectory("pic").toFile(), name);
        TestSupport.run(Arrays.asList("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i",
                "testsrc=size=" + w + "x" + h + ":rate=1", "-frames:v", "1", out.getPath()));
        return out;
    }
}
