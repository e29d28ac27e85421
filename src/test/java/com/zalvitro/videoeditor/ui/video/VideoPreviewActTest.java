/*
 * Checks the preview screen that receives a tool's result as a File extra under "file". A VIP user
 * can share it through a chooser and save it to the gallery, while logged-out users are sent to
 * login and other users are offered VIP. The back button finishes the screen and deletes the file,
 * and a launch with no file finishes at once. Each test starts after the @Before steps, with
 * resultFile placing a fresh generated clip in the app's external cache dir.
 */
package com.zalvitro.videoeditor.ui.video;

import static com.zalvitro.videoeditor.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.zalvitro.videoeditor.R;
import com.zalvitro.videoeditor.ui.user.act.LoginMethodAct;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideoPreviewActTest {

    @Before
    public void enter() {
        forgetFileProviderRoots();
        enterApp();
    }

    @Test
    public void memberSharesAndSavesToTheGallery() throws Exception {
        login("13800000111", "secret11");
        File file = resultFile("VID_1.mp4");
        VideoPreviewAct act = Robolectric.buildActivity(VideoPreviewAct.class, withFile(file)).setup().get();
        // For VID_1.mp4 the cut entry is hidden, while edited.mp4 in the other test shows it.
        assertEquals(View.GONE, act.binding.llCut.getVisibility());
        buyVip();

        tap(act.binding.llShare);
        // The share tap starts a chooser whose wrapped EXTRA_INTENT is the actual ACTION_SEND.
        Intent send = shadowOf(act).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a content Uri under the app's FileProvider authority, not a raw file path.
        assertEquals("com.zalvitro.videoeditor.fileProvider", stream.getAuthority());

        tap(act.binding.llSave); // storage permission refused at the rationale
        // Declining the rationale dialog stops the save and explains why by toast.
        tap(dialogButton(AlertDialog.BUTTON_NEGATIVE));
        assertEquals("请允许授权，否则无法保存视频", ShadowToast.getTextOfLatestToast());

        grantStorage();
        ShadowContentResolver resolver = shadowOf(act.getContentResolver());
        tap(act.binding.llSave);
        // The dialog appears only once the copy is done, so the test polls for it for up to 10000
        // ms.
        waitUntil(() -> "已保存到手机相册".equals(dialogMessage()), 10000);
        assertFalse(resolver.getUpdateStatements().isEmpty()); // shown once the gallery row is published
        AlertDialog saved = ShadowAlertDialog.getLatestAlertDialog();
        ContentValues row = resolver.getInsertStatements().get(0).getContentValues();
        // The display name carries a prefix before the original name, the row sits under DCIM in a
        // folder named for the package, and the gallery file matches the source byte for byte.
        assertTrue(row.getAsString("_display_name").endsWith("_VID_1.mp4"));
        assertEquals("DCIM/com.zalvitro.videoeditor", row.getAsString("relative_path"));
        assertArrayEquals(Files.readAllBytes(file.toPath()),
                Files.readAllBytes(gallery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI).get(0).toPath()));
        tap(saved.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertTrue(act.isFinishing());
    }

    @Test
    public void loginAndMembershipGatesCutAndBack() throws Exception {
        File file = resultFile("edited.mp4");
        VideoPreviewAct act = Robolectric.buildActivity(VideoPreviewAct.class, withFile(file)).setup().get();
        // Cut is offered here and, with no login, passes the absolute path under MP4_PATH to the
        // cut screen.
        assertEquals(View.VISIBLE, act.binding.llCut.getVisibility());
        tap(act.binding.llCut);
        Intent cut = shadowOf(act).getNextStartedActivity();
        assertEquals(VideoCutAct.class.getName(), cut.getComponent().getClassName());
        assertEquals(file.getAbsolutePath(), cut.getStringExtra("MP4_PATH"));
        // Logged out, save and share each open the login screen.
        for (View v : Arrays.asList(act.binding.llSave, act.binding.llShare)) {
            tap(v);
            assertEquals(LoginMethodAct.class.getName(),
                    shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        }

        login("13800000112", "secret12");
        // Logged in without VIP, each shows the VIP offer instead.
        for (View v : Arrays.asList(act.binding.llSave, act.binding.llShare)) {
            tap(v);
            assertVipOffer(act, "开通会员解锁功能");
        }

        act.findViewById(R.id.iv_back_base).performClick();
        assertTrue(act.isFinishing());
        // Back deletes the result file as well as finishing the screen.
        assertFalse(file.exists());
        // Built with no intent extras, the screen finishes during setup.
        assertTrue(Robolectric.buildActivity(VideoPreviewAct.class).setup().get().isFinishing()); // no file
    }

    // ---- helpers ----

    /** A tool's result as the tools leave it: an mp4 in the app's external cache dir. */
    private static File resultFile(String name) throws Exception {
        // REPLACE_EXISTING lets a name be reused without Files.copy throwing
        // FileAlreadyExistsException.
        File out = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), name);
        Files.copy(video(name, 160, 120, 1, true).toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return out;
    }

    private static Intent withFile(File file) {
        // The File goes in as a Serializable extra under "file", the key the screen reads.
        return new Intent(RuntimeEnvironment.getApplication(), VideoPreviewAct.class).putExtra("file", file);
    }
}
