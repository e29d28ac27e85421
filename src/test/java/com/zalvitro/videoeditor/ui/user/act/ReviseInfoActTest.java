package com.zalvitro.videoeditor.ui.user.act;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.zalvitro.videoeditor.R;
import com.zalvitro.videoeditor.TestSupport;
import com.zalvitro.videoeditor.ui.home.act.MainAct;
import com.zalvitro.videoeditor.utils.PreventDoubleClickUtil;
import com.zhihu.matisse.ui.MatisseActivity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ReviseInfoActTest {

    /** The double-tap guard is static: a tap of the previous test must not swallow the login tap. */
    @Before
    public void noRecentTap() {
        PreventDoubleClickUtil.lastClickTime = 0;
    }

    /** A tap a second after the last one, past the app's double-tap guard. */
    private static void tap(View v) {
        PreventDoubleClickUtil.lastClickTime = 0;
        v.performClick();
    }

    /** Answers the app's permission request as a user who allows it. */
    private static void allowPermissions(Activity act) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(act).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        act.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
    }

    /** Runs the picker the app started and chooses file there; its result goes back to act. */
    private static void pick(Activity act, File file) {
        ShadowActivity.IntentForResult started = shadowOf(act).getNextStartedActivityForResult();
        MatisseActivity picker = Robolectric.buildActivity(MatisseActivity.class, started.intent).setup().get();
        Intent system = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, system.getAction());
        shadowOf(picker).receiveResult(system, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        shadowOf(act).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void editAvatarNicknameAndGender() throws Exception {
        File png = new File(Files.createTempDirectory("avatar").toFile(), "me.png");
        TestSupport.run(Arrays.asList("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "color=c=blue:s=48x48",
                "-frames:v", "1", png.getPath()));
        Intent mainIntent = TestSupport.enterApp();
        TestSupport.login("13500000001", "pw0001");
        MainAct main = Robolectric.buildActivity(MainAct.class, mainIntent).setup().get();
        main.binding.nav.setSelectedItemId(R.id.nav_profile);
        tap(main.findViewById(R.id.rl_login));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ReviseInfoAct.class.getName(), intent.getComponent().getClassName());

        ReviseInfoAct act = Robolectric.buildActivity(ReviseInfoAct.class, intent).setup().get();
        assertEquals("135****0001", act.binding.nickname.getText().toString());
        tap(act.binding.headerLayout);
        allowPermissions(act);
        pick(act, png);
        TestSupport.waitUntil(() -> !act.avatarUrl.isEmpty(), 5000);
        try (InputStream in = new URL(act.avatarUrl).openStream()) {
            assertArrayEquals(Files.readAllBytes(png.toPath()), in.readAllBytes());
        }

        act.binding.nickname.setText("阿明");
        tap(act.binding.genderlayout);
        androidx.appcompat.app.AlertDialog genders = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        genders.getListView().performItemClick(null, 1, 1);
        assertEquals("女", act.binding.tvEditGender.getText().toString());
        tap(act.binding.btnEditSave);
        TestSupport.waitUntil(act::isFinishing, 5000);
        BackendServer.User user = BackendServer.user("13500000001");
        assertEquals("阿明", user.name);
        assertEquals("2", user.gender);
        assertEquals(act.avatarUrl, user.url);
    }
}
