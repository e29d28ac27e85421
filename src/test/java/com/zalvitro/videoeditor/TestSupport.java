package com.zalvitro.videoeditor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalvitro.videoeditor.ui.home.act.WelcomeAct;
import com.zalvitro.videoeditor.ui.user.act.LoginAct;
import com.zalvitro.videoeditor.utils.PreventDoubleClickUtil;
import com.zalvitro.videoeditor.databinding.ActLoginBinding;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** What the job tests share: media made with ffmpeg, probing, waiting, and a login through the app. */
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

    public static JsonObject videoStream(File file) throws Exception {
        for (var stream : probe(file).getAsJsonArray("streams")) {
            if ("video".equals(stream.getAsJsonObject().get("codec_type").getAsString())) {
                return stream.getAsJsonObject();
            }
        }
        throw new AssertionError("no video stream in " + file);
    }

    public static boolean hasAudio(File file) throws Exception {
        for (var stream : probe(file).getAsJsonArray("streams")) {
            if ("audio".equals(stream.getAsJsonObject().get("codec_type").getAsString())) {
                return true;
            }
        }
        return false;
    }

    public static double duration(File file) throws Exception {
        return probe(file).getAsJsonObject("format").get("duration").getAsDouble();
    }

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
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(welcome).getNextStartedActivity()) != null, 10000);
        return next[0];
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
        PreventDoubleClickUtil.lastClickTime = 0;   // the user takes more than a second to type
        b.btnLogin.performClick();
        waitUntil(() -> !prefs().getString("tokenid", "").isEmpty(), 10000);
    }

    public static android.content.SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("video_editor_flag", Context.MODE_PRIVATE);
    }
}
