/*
 * Tests profile editing. A logged-in user goes from MainAct's Me tab to ReviseInfoAct, picks an
 * avatar with the Matisse picker, changes nickname and gender, and saves. The uploaded bytes and
 * the server's user record are then compared. MainAct is paused and resumed so the stored profile
 * refreshes, and a second save of the nickname alone must keep the avatar URL. pickWithMatisse
 * chains two result hand-offs: the system content request answers MatisseActivity, and
 * MatisseActivity's result goes back to the activity that started it.
 */
package com.zalvitro.videoeditor.ui.user.act;

import static com.zalvitro.videoeditor.TestSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.zalvitro.videoeditor.R;
import com.zalvitro.videoeditor.ui.home.act.MainAct;
import com.zhihu.matisse.ui.MatisseActivity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ReviseInfoActTest {

    /** Runs the picker the app started and chooses file there; its result goes back to act. */
    private static void pickWithMatisse(Activity act, File file) {
        // The first queued start-for-result is the Matisse request; its intent is kept so the
        // result can be delivered against that same request.
        ShadowActivity.IntentForResult started = shadowOf(act).getNextStartedActivityForResult();
        MatisseActivity picker = Robolectric.buildActivity(MatisseActivity.class, started.intent).setup().get();
        // MatisseActivity in turn asks the system for content, and that request is answered with
        // the file's URI as the chosen item.
        Intent system = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, system.getAction());
        shadowOf(picker).receiveResult(system, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The picker's own result code and data are forwarded unchanged, so act receives exactly
        // what Matisse produced.
        shadowOf(act).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void editAvatarNicknameAndGender() throws Exception {
        File png = picture("me.png", "color=c=blue:s=48x48");
        Intent mainIntent = enterApp();
        // Logging in before MainAct is built makes the login row open the editor rather than
        // LoginMethodAct.
        login("13500000001", "pw0001");
        ActivityController<MainAct> mainScreen = Robolectric.buildActivity(MainAct.class, mainIntent).setup();
        MainAct main = mainScreen.get();
        main.binding.nav.setSelectedItemId(R.id.nav_profile);
        tap(main.findViewById(R.id.rl_login));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ReviseInfoAct.class.getName(), intent.getComponent().getClassName());

        ReviseInfoAct act = Robolectric.buildActivity(ReviseInfoAct.class, intent).setup().get();
        // The nickname starts as the masked phone, 135****0001 for 13500000001.
        assertEquals("135****0001", act.binding.nickname.getText().toString());
        tap(act.binding.headerLayout);
        // Permissions are granted after the tap, once the header has asked for them, so the picker
        // can start.
        allowPermissions(act);
        pickWithMatisse(act, png);
        // avatarUrl stays empty until the upload returns; reading it back and comparing bytes
        // shows the server holds the exact file.
        waitUntil(() -> !act.avatarUrl.isEmpty(), 5000);
        try (InputStream in = new URL(act.avatarUrl).openStream()) {
            assertArrayEquals(Files.readAllBytes(png.toPath()), in.readAllBytes());
        }

        act.binding.nickname.setText("阿明");
        tap(act.binding.genderlayout);
        androidx.appcompat.app.AlertDialog genders = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Position 1 is the second choice in the list; it shows as 女 and is stored on the server
        // as "2".
        genders.getListView().performItemClick(null, 1, 1);
        assertEquals("女", act.binding.tvEditGender.getText().toString());
        tap(act.binding.btnEditSave);
        waitUntil(act::isFinishing, 5000);
        BackendServer.User user = BackendServer.user("13500000001");
        assertEquals("阿明", user.name);
        assertEquals("2", user.gender);
        assertEquals(act.avatarUrl, user.url);

        // Back on the Me tab the stored profile is refreshed; a later save of the nickname alone keeps the avatar.
        mainScreen.pause().resume();
        // The wait ends once the refreshed prefs hold the server's avatar URL, so the second
        // editor opens with it.
        waitUntil(() -> user.url.equals(prefs().getString("userUrl", "")), 5000);
        tap(main.findViewById(R.id.rl_login));
        ReviseInfoAct again = Robolectric.buildActivity(ReviseInfoAct.class, shadowOf(main).getNextStartedActivity()).setup().get();
        again.binding.nickname.setText("阿亮");
        tap(again.binding.btnEditSave);
        waitUntil(again::isFinishing, 5000);
        assertEquals("阿亮", user.name);
        // A save without a new pick leaves the server's avatar URL as it was.
        assertEquals(act.avatarUrl, user.url);
    }
}
