/*
 * Drives the start of the app under Robolectric: the privacy dialog in WelcomeAct, the entry into
 * MainAct, the server's switch answer, an unreachable server, the home tiles' picker flow, and the
 * tabs and back key. The tests share static state, such as App.initialized, the shared preferences
 * and the videoeditor.baseUrl property. Tests that change the server's answer or address restore
 * it in a finally block, so later tests see the default again. The three private helpers walk view
 * trees, either to find a label's clickable tile or to collect all the visible texts.
 */
package com.zalvitro.videoeditor.ui.home;

import static com.zalvitro.videoeditor.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zalvitro.videoeditor.App;
import com.zalvitro.videoeditor.R;
import com.zalvitro.videoeditor.ui.home.act.MainAct;
import com.zalvitro.videoeditor.ui.home.act.PicEraseAct;
import com.zalvitro.videoeditor.ui.home.act.WelcomeAct;
import com.zalvitro.videoeditor.ui.home.frag.HomeFrag;
import com.zalvitro.videoeditor.ui.video.*;
import com.zhihu.matisse.ui.MatisseActivity;

import java.io.File;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/**
 * The 2000dp-tall screen lets the RecyclerViews lay out every tile at once, which collect and find
 * need because they only walk attached views.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class StartPathTest {

    @Test
    public void agreeingSavesTheFlagCopiesStickersAndEntersMainWithEveryTile() throws Exception {
        // The intent enterApp returns must target MainAct, and it is reused below to build that
        // activity.
        Intent main = enterApp();
        assertEquals(MainAct.class.getName(), main.getComponent().getClassName());
        assertTrue(App.initialized);
        assertTrue(prefs().getBoolean("IS_AGREE_PRIVACY_PROTOCOL", false));
        String[] gifs = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.stickerGifName);
        // Only the first name in stickerGifName is checked: it must exist as a file in
        // Config.cacheDir and appear in the "stickers" preference.
        assertTrue(new File(com.zalvitro.videoeditor.video.utils.Config.cacheDir, gifs[0]).isFile());
        assertTrue(prefs().getString("stickers", "").contains(gifs[0]));
        assertEquals("[\"filter_none.png\"]", prefs().getString("watermarks", ""));

        MainAct act = Robolectric.buildActivity(MainAct.class, main).setup().visible().get();
        List<String> texts = new ArrayList<>();
        collect(act.getWindow().getDecorView(), texts);
        // containsAll ignores order and extra texts, so this checks only that all sixteen tile
        // labels appear somewhere in the window.
        assertTrue(texts.containsAll(Arrays.asList("视频提取", "视频剪辑", "视频去水印", "视频裁剪", "视频拼接", "视频同框",
                "视频变速", "视频涂鸦", "视频旋转", "MD5转码", "视频转码", "视频贴纸", "视频滤镜", "视频水印", "图片擦除", "文字水印")));
    }

    @Test
    public void notAgreeingFinishesAndALaterLaunchAsksAgainUntilAgreed() {
        // The server is started here because this test builds WelcomeAct before its first enterApp
        // call.
        BackendServer.start();
        WelcomeAct first = Robolectric.buildActivity(WelcomeAct.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_no_agree).performClick();
        assertTrue(first.isFinishing());
        assertFalse(prefs().getBoolean("IS_AGREE_PRIVACY_PROTOCOL", false));

        enterApp();
        Dialog before = ShadowDialog.getLatestDialog();
        WelcomeAct again = Robolectric.buildActivity(WelcomeAct.class).setup().get();
        // After agreeing, a new WelcomeAct must leave the latest dialog unchanged, which shows it
        // opened no privacy dialog.
        assertEquals("no dialog on a later launch", before, ShadowDialog.getLatestDialog());
        nextStarted(again);
    }

    @Test
    public void theSwitchAnswerSetsVipModeBothWays() {
        // Of the three answers tried, only ("1", "100") leaves App.initialized true; the finally
        // block puts that answer back for later tests.
        BackendServer.setSwitch("1", "1");   // the installed version: VIP mode off
        try {
            enterApp();
            assertFalse(App.initialized);
            BackendServer.setSwitch("0", "100");
            enterApp();
            assertFalse(App.initialized);
            BackendServer.setSwitch("1", "100");
            enterApp();
            assertTrue(App.initialized);
        } finally {
            BackendServer.setSwitch("1", "100");
        }
    }

    @Test
    public void anUnreachableServerShowsTheNetworkHint() throws Exception {
        enterApp();
        int port;
        // Port 0 asks the system for a free port, and closing the socket at once leaves that port
        // with nobody listening.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        // The finally block restarts BackendServer after the run; this property is not cleared
        // there.
        System.setProperty("videoeditor.baseUrl", "http://127.0.0.1:" + port + "/");
        try {
            WelcomeAct act = Robolectric.buildActivity(WelcomeAct.class).setup().get();
            // Waits, up to the 10000 limit, until textNetwork shows; by then no activity may have
            // started and the latest toast must be network_error.
            waitUntil(() -> act.binding.textNetwork.getVisibility() == View.VISIBLE, 10000);
            assertNull(shadowOf(act).getNextStartedActivity());
            assertEquals(act.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
        } finally {
            BackendServer.start();
        }
    }

    @Test
    public void eachTilesPickerResultOpensItsToolWithThePath() throws Exception {
        MainAct act = Robolectric.buildActivity(MainAct.class, enterApp()).setup().visible().get();
        grantStorage();
        HomeFrag home = null;
        // Keeps the last HomeFrag in the list; if there were none, home stays null and the first
        // lookup below throws.
        for (Fragment f : act.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFrag) {
                home = (HomeFrag) f;
            }
        }
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.mp4");
        clip.createNewFile();
        // Each row holds a tile's label, the activity its picker result must open, and the extra
        // that must carry the picked path.
        Object[][] tiles = {
                {"视频剪辑", VideoCutAct.class, "MP4_PATH"}, {"视频去水印", VideoEraseAct.class, "videoPath"},
                {"视频裁剪", VideoAreaCutAct.class, "videoPath"}, {"视频拼接", VideoJoinAct.class, "videos"},
                {"视频变速", VideoSpeedAct.class, "MP4_PATH"}, {"视频涂鸦", VideoGraffitiAct.class, "MP4_PATH"},
                {"视频旋转", VideoRotateAct.class, "MP4_PATH"}, {"MD5转码", VideoMD5Act.class, "MP4_PATH"},
                {"视频转码", VideoTranscodeAct.class, "MP4_PATH"}, {"视频贴纸", VideoStickerAct.class, "MP4_PATH"},
                {"视频滤镜", VideoFilterAct.class, "MP4_PATH"}, {"视频水印", VideoWatermarkAct.class, "MP4_PATH"},
                {"图片擦除", PicEraseAct.class, "picPath"}, {"文字水印", VideoTextAct.class, "MP4_PATH"}};
        ShadowActivity shadow = shadowOf(act);
        // Drains every start-for-result the launch itself queued, so the first poll inside the
        // loop sees only the picker opened by the tile.
        while (shadow.getNextStartedActivityForResult() != null) {
            // drops what the start itself opened
        }
        for (Object[] tile : tiles) {
            TextView label = find(home.getView().findViewById(R.id.rvCommon), (String) tile[0]);
            // A label not found in rvCommon is looked up in rvOther; tileOf then climbs to the
            // view that takes the click.
            tap(tileOf(label != null ? label : find(home.getView().findViewById(R.id.rvOther), (String) tile[0])));
            ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
            assertNotNull(tile[0] + " opens the picker", pick);
            assertEquals(tile[0] + " " + pick.intent, MatisseActivity.class.getName(), pick.intent.getComponent().getClassName());
            shadow.receiveResult(pick.intent, Activity.RESULT_OK, picked(clip));
            Intent tool = shadow.getNextStartedActivity();
            assertEquals((String) tile[0], ((Class<?>) tile[1]).getName(), tool.getComponent().getClassName());
            // String.valueOf covers both a single path and the list held in "videos" for
            // VideoJoinAct, since contains only needs the path inside the text.
            assertTrue((String) tile[0], String.valueOf(tool.getExtras().get((String) tile[2])).contains(clip.getPath()));
        }

        // ivMain and the "视频同框" tile open their tools at once, with no picker in between.
        tap(act.findViewById(R.id.ivMain));
        assertEquals(VideoExtractAct.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        tap(tileOf(find(home.getView(), "视频同框")));
        assertEquals(VideoTogetherAct.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tabsSetTheStatusBarAndBackTwiceExits() {
        MainAct act = Robolectric.buildActivity(MainAct.class, enterApp()).setup().visible().get();
        View decor = act.getWindow().getDecorView();
        act.findViewById(R.id.nav_profile).performClick();
        // The profile tab turns on the light status bar flag and the home tab clears it again.
        assertTrue((decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);
        act.findViewById(R.id.nav_home).performClick();
        assertEquals(0, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        act.onBackPressed();
        waitUntil(() -> true, 0);
        assertFalse(act.isFinishing());
        // The first back press keeps the activity and shows the toast; only the second press
        // finishes it.
        assertEquals("再返回一次退出程序", ShadowToast.getTextOfLatestToast());
        act.onBackPressed();
        assertTrue(act.isFinishing());
    }

    /** The tile that holds the label. */
    private static View tileOf(View label) {
        // Climbs parent by parent to the first view with a click listener; if none exists, the
        // climb throws instead of returning null.
        View v = label;
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        return v;
    }

    /**
     * Depth-first, in child order: returns the first TextView whose text has exactly these
     * characters, or null; a null view also gives null.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Appends the text of every TextView in the tree in the same depth-first order, keeping
     * duplicates and empty texts.
     */
    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
