/*
 * Drives the app from its launcher screen to MainAct's Home and Me tabs under Robolectric,
 * starting BackendServer first and stopping it last. The start method steps through the screens
 * and calls show at each stop. show renders a view tree to a bitmap, writes it as a PNG and prints
 * the texts that collect gathers from it. Work posted back to the main looper only runs when the
 * test idles it, so each wait sleeps and then idles in a loop.
 */
package com.zalvitro.videoeditor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvitro.videoeditor.ui.home.act.MainAct;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/**
 * The start (./start): the backend stand-in, then the manifest's launcher under App, through the
 * privacy dialog (agree) to MainAct's Home and Me tabs. Writes a PNG of each screen to
 * target/screens/ and prints its visible texts. It drives; it does not test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {shadows.ShadowScriptIntrinsicBlur.class, shadows.ShadowBlurAllocation.class})
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer.start();
        // The launcher class comes from the manifest's launch intent and is not named here, so
        // this follows whatever the manifest declares.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity welcome = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();

        // The privacy dialog is taken as the latest dialog shown once the launcher's setup has
        // run. Tapping agree is what lets the launcher start its next screen.
        Dialog privacy = ShadowDialog.getLatestDialog();
        show("privacy", privacy.getWindow().getDecorView());
        privacy.findViewById(R.id.tv_agree).performClick();

        Intent next = null;
        // This polls at most 200 times at 50 ms each, about 10 s. If no activity has started by
        // then, next stays null and MainAct is built with a null intent.
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(welcome).getNextStartedActivity();
        }
        MainAct main = Robolectric.buildActivity(MainAct.class, next).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        show("home", main.getWindow().getDecorView());

        main.findViewById(R.id.nav_profile).performClick();
        // The Me tab gets 20 × 50 ms, about 1 s, of idling to load before its capture.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        show("me", main.getWindow().getDecorView());
        BackendServer.stop();
    }

    private static void show(String name, View root) throws Exception {
        // A view that has not been laid out yet (width 0) is given 1080 px of width. It is
        // measured with at most 1920 px of height and laid out at its measured height. The height
        // is kept at 1 or more because a bitmap cannot be 0 high.
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, width, root.getMeasuredHeight());
            height = Math.max(1, root.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File png = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("== " + name + " (" + png + ")");
        for (String text : texts) {
            System.out.println("   " + text);
        }
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE is skipped along with its whole subtree. A TextView is only
        // listed when it has text and some part of it is on screen. Line breaks become spaces, so
        // each text prints on a single line.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0
                && view.getGlobalVisibleRect(new Rect())) {
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
