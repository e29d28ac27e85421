package com.zalvitro.videoeditor;

import static android.media.MediaMetadataRetriever.METADATA_KEY_DURATION;
import static android.media.MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO;
import static android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT;
import static android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.VideoView;

import androidx.core.content.FileProvider;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalvitro.videoeditor.ui.home.act.WelcomeAct;
import com.zalvitro.videoeditor.ui.user.act.LoginAct;
import com.zalvitro.videoeditor.ui.user.act.PayWebAct;
import com.zalvitro.videoeditor.ui.user.act.VipPayAct;
import com.zalvitro.videoeditor.ui.video.VideoPreviewAct;
import com.zalvitro.videoeditor.utils.PreventDoubleClickUtil;
import com.zalvitro.videoeditor.databinding.ActLoginBinding;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import backend.BackendServer;

/** What the job tests share: media made and read with ffmpeg, taps, dialogs, waiting, login and VIP through the app. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Idles the main looper until cond holds (background work posts back to it). */
    public static void waitUntil(BooleanSupplier cond, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A test video: ffmpeg's test pattern, with a sine tone when audio is asked. */
    public static File video(String name, int width, int height, double seconds, boolean audio) throws Exception {
        File out = new File(Files.createTempDirectory("media").toFile(), name);
        List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i",
                "testsrc=size=" + width + "x" + height + ":rate=25:duration=" + seconds));
        if (audio) {
            cmd.addAll(Arrays.asList("-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds));
        }
        cmd.addAll(Arrays.asList("-c:v", "libx264", "-pix_fmt", "yuv420p"));
        if (audio) {
            cmd.addAll(Arrays.asList("-c:a", "aac", "-shortest"));
        }
        cmd.add(out.getPath());
        run(cmd);
        return out;
    }

    /** ffprobe's streams and format as JSON. */
    public static JsonObject probe(File file) throws Exception {
        return JsonParser.parseString(run(Arrays.asList("ffprobe", "-v", "error", "-print_format", "json",
                "-show_streams", "-show_format", file.getPath()))).getAsJsonObject();
    }

    /** The file's video stream as ffprobe reports it. */
    public static JsonObject videoStream(File file) throws Exception {
        for (var stream : probe(file).getAsJsonArray("streams")) {
            if ("video".equals(stream.getAsJsonObject().get("codec_type").getAsString())) {
                return stream.getAsJsonObject();
            }
        }
        throw new AssertionError("no video stream in " + file);
    }

    /** Whether the file has an audio stream. */
    public static boolean hasAudio(File file) throws Exception {
        for (var stream : probe(file).getAsJsonArray("streams")) {
            if ("audio".equals(stream.getAsJsonObject().get("codec_type").getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** The file's duration in seconds. */
    public static double duration(File file) throws Exception {
        return probe(file).getAsJsonObject("format").get("duration").getAsDouble();
    }

    /** Runs the command, fails unless it exits 0, and returns its output. */
    public static String run(List<String> cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        assertTrue(cmd + ": " + out, p.waitFor() == 0);
        return out;
    }

    /**
     * Starts the app as a user does: WelcomeAct, agree to the privacy dialog, the switch answer of
     * the backend stand-in (VIP mode on, so App.initialized is true). Returns MainAct's intent.
     */
    public static Intent enterApp() {
        BackendServer.start();
        WelcomeAct welcome = Robolectric.buildActivity(WelcomeAct.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        if (privacy != null && privacy.isShowing()) {
            privacy.findViewById(R.id.tv_agree).performClick();
        }
        return nextStarted(welcome);
    }

    /** Registers a user on the backend stand-in and logs in through LoginAct, as a user would. */
    public static void login(String phone, String password) {
        BackendServer.start();
        BackendServer.addUser(phone, password);
        LoginAct act = Robolectric.buildActivity(LoginAct.class).setup().get();
        ActLoginBinding b = act.binding;
        b.etPhone.setText(phone);
        b.etPassword.setText(password);
        b.checkAgreement.setChecked(true);
        tap(b.btnLogin);   // the user takes more than a second to type
        waitUntil(() -> !prefs().getString("tokenid", "").isEmpty(), 10000);
    }

    /** The app's settings. */
    public static android.content.SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("video_editor_flag", Context.MODE_PRIVATE);
    }

    /** A one-frame picture (format by the name's extension) from an ffmpeg lavfi source, e.g. "color=red:s=64x48". */
    public static File picture(String name, String source) throws Exception {
        File out = new File(Files.createTempDirectory("pic").toFile(), name);
        run(Arrays.asList("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", source, "-frames:v", "1", out.getPath()));
        return out;
    }

    /** The frame at t seconds through the ffmpeg filter vf ("null": none) as raw bytes in pixFmt ("rgb24", "gray"). */
    public static byte[] frame(File video, double t, String vf, String pixFmt) throws Exception {
        Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-ss", String.valueOf(t), "-i", video.getPath(),
                "-frames:v", "1", "-vf", vf, "-f", "rawvideo", "-pix_fmt", pixFmt, "-").start();
        byte[] bytes = p.getInputStream().readAllBytes();
        assertEquals(0, p.waitFor());
        return bytes;
    }

    /** RGB of pixel (x, y) of an rgb24 frame that is width pixels wide. */
    public static int[] pixel(byte[] rgb, int width, int x, int y) {
        int at = (y * width + x) * 3;
        return new int[]{rgb[at] & 0xff, rgb[at + 1] & 0xff, rgb[at + 2] & 0xff};
    }

    /** RGB of pixel (x, y) of the video's frame at t seconds. */
    public static int[] pixel(File video, double t, int x, int y) throws Exception {
        return pixel(frame(video, t, "null", "rgb24"), videoStream(video).get("width").getAsInt(), x, y);
    }

    /** Fails unless the two colour values are within 40 of each other. */
    public static void assertNear(int expected, int actual) {
        assertTrue(expected + " vs " + actual, Math.abs(expected - actual) <= 40);
    }

    /** Fails unless each RGB channel is within 40 of the expected one. */
    public static void assertNear(int[] expected, int[] actual) {
        for (int i = 0; i < 3; i++) {
            assertNear(expected[i], actual[i]);
        }
    }

    /** Tells Robolectric's MediaMetadataRetriever, which knows only what it is told, the video's facts (from ffprobe). */
    public static File withMediaFacts(File video) throws Exception {
        JsonObject v = videoStream(video);
        String path = video.getPath();
        ShadowMediaMetadataRetriever.addMetadata(path, METADATA_KEY_HAS_VIDEO, "yes");
        ShadowMediaMetadataRetriever.addMetadata(path, METADATA_KEY_VIDEO_WIDTH, v.get("width").getAsString());
        ShadowMediaMetadataRetriever.addMetadata(path, METADATA_KEY_VIDEO_HEIGHT, v.get("height").getAsString());
        ShadowMediaMetadataRetriever.addMetadata(path, METADATA_KEY_DURATION, String.valueOf((long) (duration(video) * 1000)));
        return video;
    }

    /** Opens the screen as Home does (videoPath) with the video's facts; if it stays, its video view reports it prepared. */
    public static <T extends Activity> T openPlaying(Class<T> screen, File video) throws Exception {
        withMediaFacts(video);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("videoPath", video.getPath());
        T act = Robolectric.buildActivity(screen, intent).setup().get();
        if (act.isFinishing()) {
            return act;
        }
        VideoView view = act.findViewById(R.id.video_view);
        JsonObject v = videoStream(video);
        ReflectionHelpers.setField(view, "mVideoWidth", v.get("width").getAsInt());
        ReflectionHelpers.setField(view, "mVideoHeight", v.get("height").getAsInt());
        view.requestLayout();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getPath()),
                new ShadowMediaPlayer.MediaInfo((int) (duration(video) * 1000), 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(video.getPath());
        player.prepare();
        shadowOf(view).getOnPreparedListener().onPrepared(player);
        shadowOf(Looper.getMainLooper()).idle();
        return act;
    }

    /** Builds the screen as Home opens a tool: the picked video's path under MP4_PATH. */
    public static <T extends Activity> ActivityController<T> launch(Class<T> screen, File video) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("MP4_PATH", video.getPath());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /** A user's tap, a second after the last (PreventDoubleClickUtil drops a tap within a second); then the looper idles. */
    public static void tap(View v) {
        PreventDoubleClickUtil.lastClickTime = 0;
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger down at (x, y) (the view's coordinates), moved by (dx, dy), then lifted; then the main looper idles. */
    public static void drag(View v, float x, float y, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        if (dx != 0 || dy != 0) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the title bar's 完成. */
    public static void tapDone(Activity act) {
        tap(act.findViewById(R.id.tv_right_base));
    }

    /** Waits for the next screen that act starts. */
    public static Intent nextStarted(Activity act) {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(act).getNextStartedActivity()) != null, 120000);
        return next[0];
    }

    /** The next screen started anywhere in the app, without waiting. */
    public static Intent nextInApp() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the VideoPreviewAct that act starts after a save, and returns the saved file it shows. */
    public static File savedToPreview(Activity act) {
        Intent preview = nextStarted(act);
        assertEquals(VideoPreviewAct.class.getName(), preview.getComponent().getClassName());
        return (File) preview.getSerializableExtra("file");
    }

    /** The media picker's answer: the picked file under extra_result_selection. */
    public static Intent picked(File file) {
        ArrayList<Uri> uris = new ArrayList<>(List.of(Uri.fromFile(file)));
        return new Intent().putParcelableArrayListExtra("extra_result_selection", uris);
    }

    /** Answers the media picker that act started for requestCode with the file. */
    public static void pick(Activity act, int requestCode, File file) {
        ShadowActivity.IntentForResult picker = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(requestCode, picker.requestCode);
        shadowOf(act).getNextStartedActivity();
        shadowOf(act).receiveResult(picker.intent, Activity.RESULT_OK, picked(file));
    }

    /** Grants the app the storage permissions (read and write external storage). */
    public static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Allows what act asks: the rationale dialog's OK, then the system's grant; returns the request code. */
    public static int allowPermissions(Activity act) {
        tap(dialogButton(AlertDialog.BUTTON_POSITIVE));
        ShadowActivity.PermissionsRequest request = shadowOf(act).getLastRequestedPermission();
        shadowOf(act).getNextStartedActivity(); // the system's permission screen
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        act.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        return request.requestCode;
    }

    /** Fails unless the latest toast, once the main looper idles, has the text. */
    public static void assertToast(String text) {
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** The latest dialog's message while it shows, else null. */
    public static String dialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null || !dialog.isShowing() ? null : String.valueOf(shadowOf(dialog).getMessage());
    }

    /** The latest dialog's button (AlertDialog.BUTTON_POSITIVE, ...). */
    public static Button dialogButton(int which) {
        return ShadowAlertDialog.getLatestAlertDialog().getButton(which);
    }

    /** Checks the latest dialog's VIP offer, taps its 去开通 and returns the VipPayAct intent that act started. */
    public static Intent assertVipOffer(Activity act, String message) {
        assertEquals(message, dialogMessage());
        Button go = dialogButton(AlertDialog.BUTTON_POSITIVE);
        tap("去开通".contentEquals(go.getText()) ? go : dialogButton(AlertDialog.BUTTON_NEGATIVE));
        Intent pay = shadowOf(act).getNextStartedActivity();
        assertEquals(VipPayAct.class.getName(), pay.getComponent().getClassName());
        return pay;
    }

    /** Buys VIP from VipPayAct: WeChat, the pay page, the backend stand-in marks the order paid, the user closes the page. */
    public static void buyVip(Intent vipPay) {
        assertEquals(VipPayAct.class.getName(), vipPay.getComponent().getClassName());
        VipPayAct pay = Robolectric.buildActivity(VipPayAct.class, vipPay).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        waitUntil(() -> pay.wechatPayWay != null, 10000);
        tap(pay.wechatPayButton);
        PayWebAct page = Robolectric.buildActivity(PayWebAct.class, nextStarted(pay)).setup().get();
        assertTrue(BackendServer.markPaid(BackendServer.lastOrder()));
        page.btnClose.performClick();
        waitUntil(() -> "1".equals(prefs().getString("vipState", "")), 10000);
    }

    /** Buys VIP from VipPayAct opened without extras, as the Me tab opens it. */
    public static void buyVip() {
        buyVip(new Intent(RuntimeEnvironment.getApplication(), VipPayAct.class));
    }

    /** Forgets FileProvider's roots, kept for the life of the process (each test has app directories of its own). */
    public static void forgetFileProviderRoots() {
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    /** The files in Robolectric's media store under collection (e.g. Video.Media.EXTERNAL_CONTENT_URI), copied out. */
    public static List<File> gallery(Uri collection) throws Exception {
        List<File> files = new ArrayList<>();
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        try (Cursor rows = resolver.query(collection, new String[]{"_id", "_display_name"}, null, null, null)) {
            while (rows.moveToNext()) {
                File copy = new File(Files.createTempDirectory("gallery").toFile(), rows.getString(1));
                try (InputStream in = resolver.openInputStream(Uri.withAppendedPath(collection, rows.getString(0)))) {
                    Files.copy(in, copy.toPath());
                }
                files.add(copy);
            }
        }
        return files;
    }
}
