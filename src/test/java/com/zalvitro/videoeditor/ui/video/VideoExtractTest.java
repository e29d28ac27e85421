package com.zalvitro.videoeditor.ui.video;

import static com.zalvitro.videoeditor.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.zalvitro.videoeditor.R;
import com.zalvitro.videoeditor.TestSupport;
import com.zalvitro.videoeditor.ui.user.act.LoginMethodAct;
import com.zalvitro.videoeditor.ui.user.act.PayWebAct;
import com.zalvitro.videoeditor.ui.user.act.ProgressWebAct;
import com.zalvitro.videoeditor.ui.user.act.VipPayAct;
import com.zalvitro.videoeditor.ui.video.frag.CopywriteResultFragment;
import com.zalvitro.videoeditor.ui.video.frag.ImagesResultFragment;
import com.zalvitro.videoeditor.ui.video.frag.VideoResultFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class VideoExtractTest {

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(Gallery.class, "media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Lets the next test's first click (say TestSupport.login's) count as a new tap. */
    @After
    public void tearDown() throws InterruptedException {
        Thread.sleep(1100);
    }

    @Test
    public void videoLinkOpensThreeTabsAndSavesThePlayableVideo() throws Exception {
        TestSupport.enterApp();
        TestSupport.login("13800000010", "secret10");
        File clip = TestSupport.video("clip.mp4", 160, 120, 1, true);
        String link = BackendServer.serve(clip);
        ActivityController<VideoResultAct> screen = extract("上次的 https://v.example.com/old 看看这个视频 " + link + " 复制此链接");
        VideoResultAct result = screen.get();
        assertFalse(TestSupport.prefs().getBoolean("videoExtra", true));
        assertEquals(3, result.tabLayout.getTabCount());
        assertEquals("视频", result.tabLayout.getTitleView(0).getText().toString());
        assertEquals("图集", result.tabLayout.getTitleView(1).getText().toString());
        assertEquals("文案", result.tabLayout.getTitleView(2).getText().toString());

        VideoResultFragment video = (VideoResultFragment) result.fragments.get(0);
        assertEquals(link, video.player.getCurrentMediaItem().localConfiguration.uri.toString());
        View save = video.getView().findViewById(R.id.select_btn);
        tap(save);
        AlertDialog vip = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("开通会员解锁功能", shadowOf(vip).getMessage().toString());
        tap(vip.getButton(DialogInterface.BUTTON_NEGATIVE));
        buyVip(shadowOf(result).getNextStartedActivity());

        tap(save);
        waitUntil(() -> Gallery.files.size() == 1 && "已保存到手机相册".equals(latestMessage()), 60000);
        File saved = Gallery.files.get(0);
        assertEquals(160, TestSupport.videoStream(saved).get("width").getAsInt());
        assertTrue(TestSupport.hasAudio(saved));
        assertEquals(TestSupport.duration(clip), TestSupport.duration(saved), 0.05);
        File download = new File(video.savedFilePath);
        assertTrue(download.getName().startsWith("VID_") && download.isFile());
        screen.destroy();
        assertFalse(download.exists());
    }

    @Test
    public void imageLinkOpensTwoTabsSavesTheSelectedAndCopiesTheText() throws Exception {
        TestSupport.enterApp();
        TestSupport.login("13800000011", "secret11");
        File png = new File(Files.createTempDirectory("img").toFile(), "poster.png");
        TestSupport.run(List.of("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "color=red:s=64x48", "-frames:v", "1", png.getPath()));
        VideoResultAct result = extract(BackendServer.serve(png)).get();
        assertEquals(2, result.tabLayout.getTabCount());
        assertEquals("图集", result.tabLayout.getTitleView(0).getText().toString());
        assertEquals("文案", result.tabLayout.getTitleView(1).getText().toString());

        ImagesResultFragment images = (ImagesResultFragment) result.fragments.get(0);
        View save = images.getView().findViewById(R.id.select_btn);
        tap(save);
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        buyVip(shadowOf(result).getNextStartedActivity());
        tap(save);
        assertEquals("请选择您要保存的图片", ShadowToast.getTextOfLatestToast());
        tap(images.recyclerView.getChildAt(0));
        tap(save);
        waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()), 30000);
        JsonObject saved = TestSupport.videoStream(Gallery.files.get(0));
        assertEquals("mjpeg", saved.get("codec_name").getAsString());
        assertEquals(64, saved.get("width").getAsInt());

        CopywriteResultFragment text = (CopywriteResultFragment) result.fragments.get(1);
        tap(text.getView().findViewById(R.id.copy_btn));
        ClipboardManager clipboard = (ClipboardManager) result.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("poster", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void inputIsCheckedAndClearedHowToOpensAndLoginIsAsked() throws Exception {
        VideoExtractAct act = Robolectric.buildActivity(VideoExtractAct.class).setup().get();
        tap(act.extractButton);
        assertEquals("请输入要提取的视频链接", ShadowToast.getTextOfLatestToast());
        for (String text : new String[] {"复制这段文字打开看看", "ftp://files.example.com/a.mp4"}) {
            act.urlInput.setText(text);
            tap(act.extractButton);
            assertEquals("请输入正确的视频链接", ShadowToast.getTextOfLatestToast());
        }
        act.urlInput.setText("https://v.example.com/a 看看 https://v.example.com/b");
        tap(act.extractButton);
        assertEquals(LoginMethodAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());

        tap(act.clearButton);
        AlertDialog clear = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定要清除内容吗？", shadowOf(clear).getMessage().toString());
        tap(clear.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals("", act.urlInput.getText().toString());

        tap(act.helpText);
        Intent help = shadowOf(act).getNextStartedActivity();
        assertEquals(ProgressWebAct.class.getName(), help.getComponent().getClassName());
        assertEquals("使用教程", help.getStringExtra("title"));
        assertEquals("http://help.example/how2use_ai_wenan.html", help.getStringExtra("url"));
    }

    @Test
    public void theOneFreeUseIsSpentByARequestThenVipIsAsked() throws Exception {
        TestSupport.enterApp();
        TestSupport.login("13800000012", "secret12");
        VideoExtractAct act = Robolectric.buildActivity(VideoExtractAct.class).setup().get();
        act.urlInput.setText("https://v.example.com/share/123");
        ConnectivityManager cm = (ConnectivityManager) act.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        tap(act.extractButton);
        assertEquals(act.getString(R.string.no_network), ShadowToast.getTextOfLatestToast());
        assertTrue(TestSupport.prefs().getBoolean("videoExtra", true));

        shadowOf(cm).setActiveNetworkInfo(online);
        tap(act.extractButton);
        waitUntil(() -> "解析失败，请检查链接是否正确".equals(ShadowToast.getTextOfLatestToast()), 20000);
        assertFalse(act.loadingDialog.isShowing());
        assertFalse(TestSupport.prefs().getBoolean("videoExtra", true));

        tap(act.extractButton);
        AlertDialog used = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("免费次数已用完，开通会员解锁功能", shadowOf(used).getMessage().toString());
        tap(used.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(VipPayAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unreachableServerShowsTheNetworkError() throws Exception {
        TestSupport.enterApp();
        TestSupport.login("13800000013", "secret13");
        VideoExtractAct act = Robolectric.buildActivity(VideoExtractAct.class).setup().get();
        act.urlInput.setText("https://v.example.com/share/456");
        BackendServer.stop();
        try {
            tap(act.extractButton);
            waitUntil(() -> !act.loadingDialog.isShowing(), 30000);
            assertEquals(act.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
        } finally {
            BackendServer.start();
        }
    }

    /** Types the text into VideoExtractAct, taps extract and opens the screen it starts. */
    private static ActivityController<VideoResultAct> extract(String text) throws Exception {
        VideoExtractAct act = Robolectric.buildActivity(VideoExtractAct.class).setup().get();
        act.urlInput.setText(text);
        tap(act.extractButton);
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(act).getNextStartedActivity()) != null, 20000);
        assertEquals(VideoResultAct.class.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(VideoResultAct.class, next[0]).setup();
    }

    /**
     * Buys VIP as a user does: VipPayAct's first plan by WeChat, the pay page; the billing
     * stand-in is told the order is paid, the user closes the page and the app queries the order.
     */
    private static void buyVip(Intent vipPay) throws Exception {
        assertEquals(VipPayAct.class.getName(), vipPay.getComponent().getClassName());
        VipPayAct pay = Robolectric.buildActivity(VipPayAct.class, vipPay).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        waitUntil(() -> pay.wechatPayWay != null, 10000);
        tap(pay.wechatPayButton);
        Intent[] web = new Intent[1];
        waitUntil(() -> (web[0] = shadowOf(pay).getNextStartedActivity()) != null, 10000);
        PayWebAct page = Robolectric.buildActivity(PayWebAct.class, web[0]).setup().get();
        assertTrue(BackendServer.markPaid(BackendServer.lastOrder()));
        page.btnClose.performClick();
        waitUntil(() -> "1".equals(TestSupport.prefs().getString("vipState", "")), 10000);
    }

    private static String latestMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null || !dialog.isShowing() ? null : String.valueOf(shadowOf(dialog).getMessage());
    }

    /** A user's tap: the app ignores a second tap within a second (PreventDoubleClickUtil). */
    private static void tap(View view) throws InterruptedException {
        Thread.sleep(1100);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The device's media store: each inserted row is a file, which the app's output stream for
     * the row's Uri writes.
     */
    public static class Gallery extends ContentProvider {
        static final List<File> files = new ArrayList<>();

        @Override
        public boolean onCreate() {
            files.clear();
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            try {
                File file = new File(Files.createTempDirectory("gallery").toFile(), values.getAsString("_display_name"));
                files.add(file);
                Uri row = Uri.withAppendedPath(uri, String.valueOf(files.size() - 1));
                shadowOf(getContext().getContentResolver()).registerOutputStreamSupplier(row, () -> {
                    try {
                        return new FileOutputStream(file);
                    } catch (IOException e) {
                        throw new UncheckedIOException(e);
                    }
                });
                return row;
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }

        @Override
        public int update(Uri uri, ContentValues values, String where, String[] args) {
            return 1;
        }

        @Override
        public int delete(Uri uri, String where, String[] args) {
            return files.remove(files.get(Integer.parseInt(uri.getLastPathSegment()))) ? 1 : 0;
        }

        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }
}
