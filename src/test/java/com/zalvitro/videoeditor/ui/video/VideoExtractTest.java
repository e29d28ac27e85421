/*
 * Checks link extraction. A shared text is parsed for an http(s) link, and the backend is asked to
 * resolve it. A video opens three tabs and a picture opens two, with saving behind the VIP gate
 * and a copy button for the text. The extract screen also checks the input, clears it after
 * confirmation, opens the help page, and spends its one free use on any request that reaches the
 * server. A stopped backend gives the network error.
 */
package com.zalvitro.videoeditor.ui.video;

import static com.zalvitro.videoeditor.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.MediaStore;
import android.view.View;

import com.google.gson.JsonObject;
import com.zalvitro.videoeditor.R;
import com.zalvitro.videoeditor.ui.user.act.LoginMethodAct;
import com.zalvitro.videoeditor.ui.user.act.ProgressWebAct;
import com.zalvitro.videoeditor.ui.video.frag.CopywriteResultFragment;
import com.zalvitro.videoeditor.ui.video.frag.ImagesResultFragment;
import com.zalvitro.videoeditor.ui.video.frag.VideoResultFragment;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class VideoExtractTest {

    @Before
    public void setUp() {
        // Storage permission is granted before every test, because saving writes to the gallery.
        grantStorage();
    }

    @Test
    public void videoLinkOpensThreeTabsAndSavesThePlayableVideo() throws Exception {
        enterApp();
        login("13800000010", "secret10");
        File clip = video("clip.mp4", 160, 120, 1, true);
        // The backend serves the local clip at a link, and extraction resolves to it.
        String link = BackendServer.serve(clip);
        // The text also contains an earlier link. The player ends up on the served one, which is
        // checked below.
        ActivityController<VideoResultAct> screen = extract("上次的 https://v.example.com/old 看看这个视频 " + link + " 复制此链接");
        VideoResultAct result = screen.get();
        // Opening a result already spends the free use.
        assertFalse(prefs().getBoolean("videoExtra", true));
        assertEquals(3, result.tabLayout.getTabCount());
        assertEquals("视频", result.tabLayout.getTitleView(0).getText().toString());
        assertEquals("图集", result.tabLayout.getTitleView(1).getText().toString());
        assertEquals("文案", result.tabLayout.getTitleView(2).getText().toString());

        VideoResultFragment video = (VideoResultFragment) result.fragments.get(0);
        assertEquals(link, video.player.getCurrentMediaItem().localConfiguration.uri.toString());
        View save = video.getView().findViewById(R.id.select_btn);
        tap(save);
        // Saving the video first shows the VIP offer, and VIP is bought from it.
        buyVip(assertVipOffer(result, "开通会员解锁功能"));

        tap(save);
        waitUntil(() -> "已保存到手机相册".equals(dialogMessage()), 60000);
        List<File> gallery = gallery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        assertEquals(1, gallery.size());
        File saved = gallery.get(0);
        assertEquals(160, videoStream(saved).get("width").getAsInt());
        assertTrue(hasAudio(saved));
        // The saved file must have the clip's duration within 0.05 s.
        assertEquals(duration(clip), duration(saved), 0.05);
        File download = new File(video.savedFilePath);
        assertTrue(download.getName().startsWith("VID_") && download.isFile());
        // Destroying the result screen deletes the downloaded VID_ file.
        screen.destroy();
        assertFalse(download.exists());
    }

    @Test
    public void imageLinkOpensTwoTabsSavesTheSelectedAndCopiesTheText() throws Exception {
        enterApp();
        login("13800000011", "secret11");
        // A 64x48 red picture makes the result an image set instead of a video.
        VideoResultAct result = extract(BackendServer.serve(picture("poster.png", "color=red:s=64x48"))).get();
        assertEquals(2, result.tabLayout.getTabCount());
        assertEquals("图集", result.tabLayout.getTitleView(0).getText().toString());
        assertEquals("文案", result.tabLayout.getTitleView(1).getText().toString());

        ImagesResultFragment images = (ImagesResultFragment) result.fragments.get(0);
        View save = images.getView().findViewById(R.id.select_btn);
        tap(save);
        // The negative button of the offer leads on to buying VIP.
        tap(dialogButton(DialogInterface.BUTTON_NEGATIVE));
        buyVip(shadowOf(result).getNextStartedActivity());
        tap(save);
        // Once VIP is bought, saving with nothing selected only shows a toast.
        assertEquals("请选择您要保存的图片", ShadowToast.getTextOfLatestToast());
        tap(images.recyclerView.getChildAt(0));
        tap(save);
        waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()), 30000);
        JsonObject saved = videoStream(gallery(MediaStore.Images.Media.INTERNAL_CONTENT_URI).get(0));
        // The saved image decodes as mjpeg at the source width, which means it was stored as a
        // JPEG.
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
        // There is no enterApp or login, so a well-formed link must lead to the login screen.
        VideoExtractAct act = Robolectric.buildActivity(VideoExtractAct.class).setup().get();
        tap(act.extractButton);
        assertEquals("请输入要提取的视频链接", ShadowToast.getTextOfLatestToast());
        // Text with no link and an ftp link are both rejected as invalid.
        for (String text : new String[] {"复制这段文字打开看看", "ftp://files.example.com/a.mp4"}) {
            act.urlInput.setText(text);
            tap(act.extractButton);
            assertEquals("请输入正确的视频链接", ShadowToast.getTextOfLatestToast());
        }
        // Text holding https links passes the check and is then stopped by the login gate.
        act.urlInput.setText("https://v.example.com/a 看看 https://v.example.com/b");
        tap(act.extractButton);
        assertEquals(LoginMethodAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());

        tap(act.clearButton);
        assertEquals("确定要清除内容吗？", dialogMessage());
        // Confirming with the negative button empties the input.
        tap(dialogButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals("", act.urlInput.getText().toString());

        tap(act.helpText);
        Intent help = shadowOf(act).getNextStartedActivity();
        assertEquals(ProgressWebAct.class.getName(), help.getComponent().getClassName());
        assertEquals("使用教程", help.getStringExtra("title"));
        assertEquals("http://help.example/how2use_ai_wenan.html", help.getStringExtra("url"));
    }

    @Test
    public void theOneFreeUseIsSpentByARequestThenVipIsAsked() throws Exception {
        enterApp();
        login("13800000012", "secret12");
        VideoExtractAct act = Robolectric.buildActivity(VideoExtractAct.class).setup().get();
        act.urlInput.setText("https://v.example.com/share/123");
        ConnectivityManager cm = (ConnectivityManager) act.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // Clearing the active network makes the tap fail locally.
        shadowOf(cm).setActiveNetworkInfo(null);
        tap(act.extractButton);
        assertEquals(act.getString(R.string.no_network), ShadowToast.getTextOfLatestToast());
        // A request that was never sent leaves the free use unspent.
        assertTrue(prefs().getBoolean("videoExtra", true));

        shadowOf(cm).setActiveNetworkInfo(online);
        tap(act.extractButton);
        // A request that reaches the server but cannot be parsed spends the free use.
        waitUntil(() -> "解析失败，请检查链接是否正确".equals(ShadowToast.getTextOfLatestToast()), 20000);
        assertFalse(act.loadingDialog.isShowing());
        assertFalse(prefs().getBoolean("videoExtra", true));

        tap(act.extractButton);
        assertVipOffer(act, "免费次数已用完，开通会员解锁功能");
    }

    @Test
    public void unreachableServerShowsTheNetworkError() throws Exception {
        enterApp();
        login("13800000013", "secret13");
        VideoExtractAct act = Robolectric.buildActivity(VideoExtractAct.class).setup().get();
        act.urlInput.setText("https://v.example.com/share/456");
        // Stopping the backend makes the request fail with the network error, and the finally
        // block restarts the server so later tests can use it.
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
        Intent next = nextStarted(act);
        assertEquals(VideoResultAct.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(VideoResultAct.class, next).setup();
    }
}
