package com.zalvitro.videoeditor.ui.home.act;

import static com.zalvitro.videoeditor.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** PicPreviewAct (no caller in the app): shows the "file" extra's picture, shares it, save says "todo". */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PicPreviewActTest {

    @Test
    public void showsSharesAndSaysTodoOnSave() throws Exception {
        forgetFileProviderRoots();
        File png = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "IMG_preview.png");
        // The picture is copied so the shared file lies under the external cache directory, which
        // the provider URI's path is checked against below. REPLACE_EXISTING stops Files.copy from
        // throwing when a copy is already there.
        Files.copy(picture(png.getName(), "testsrc=size=320x240:rate=1").toPath(), png.toPath(), StandardCopyOption.REPLACE_EXISTING);
        PicPreviewAct act = Robolectric.buildActivity(PicPreviewAct.class,
                new Intent().putExtra("file", png)).setup().get();
        // Drains the main looper so that any image work posted during setup has run before the
        // drawable is read.
        shadowOf(Looper.getMainLooper()).idle();
        BitmapDrawable shown = (BitmapDrawable) act.binding.iv.getDrawable();
        assertNotNull(shown);
        // The bitmap's width equals the view's width, so the picture was fitted to the ImageView
        // rather than shown at its source width.
        assertEquals(act.binding.iv.getWidth(), shown.getBitmap().getWidth());

        act.binding.llShare.performClick();
        // getNextStartedActivity takes the chooser off the shadow's queue, so each started intent
        // is read once.
        Intent chooser = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.zalvitro.videoeditor.fileProvider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("IMG_preview.png"));

        act.binding.llSave.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("todo", ShadowToast.getTextOfLatestToast());

        // With no "file" extra the screen gives up at once.
        assertTrue(Robolectric.buildActivity(PicPreviewAct.class).setup().get().isFinishing());
    }
}
