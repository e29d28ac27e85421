package com.zalvitro.videoeditor.ui.user.frag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.zalvitro.videoeditor.R;
import com.zalvitro.videoeditor.TestSupport;
import com.zalvitro.videoeditor.databinding.FragUserBinding;
import com.zalvitro.videoeditor.ui.home.act.MainAct;
import com.zalvitro.videoeditor.ui.user.act.LoginMethodAct;
import com.zalvitro.videoeditor.ui.user.act.ProgressWebAct;
import com.zalvitro.videoeditor.ui.user.act.VipPayAct;
import com.zalvitro.videoeditor.utils.PreventDoubleClickUtil;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class UserFragTest {

    /** The double-tap guard is static: a tap of the previous test must not swallow the login tap. */
    @Before
    public void noRecentTap() {
        PreventDoubleClickUtil.lastClickTime = 0;
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The Me tab of MainAct, opened as WelcomeAct opens MainAct. */
    private static FragUserBinding meTab(Intent main) {
        MainAct act = Robolectric.buildActivity(MainAct.class, main).setup().get();
        act.binding.nav.setSelectedItemId(R.id.nav_profile);
        for (var f : act.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserFrag) {
                return ((UserFrag) f).binding;
            }
        }
        throw new AssertionError("no UserFrag");
    }

    private static boolean isRed(Drawable d) {
        if (!(d instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
        int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        return Color.red(pixel) > 240 && Color.green(pixel) < 16 && Color.blue(pixel) < 16;
    }

    @Test
    public void loggedInViewThenLogout() throws Exception {
        File png = new File(Files.createTempDirectory("avatar").toFile(), "avatar.png");
        TestSupport.run(Arrays.asList("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "color=c=red:s=64x64",
                "-frames:v", "1", png.getPath()));
        Intent main = TestSupport.enterApp();
        TestSupport.login("13600000001", "pw0001");
        BackendServer.User user = BackendServer.user("13600000001");
        user.name = "小明";
        user.url = BackendServer.serve(png);

        FragUserBinding b = meTab(main);
        TestSupport.waitUntil(() -> "小明".equals(b.textViewMyName.getText().toString()), 5000);
        assertEquals("13600000001", b.textViewPhone.getText().toString());
        assertEquals(View.VISIBLE, b.flVip.getVisibility());
        assertEquals(View.VISIBLE, b.csVip.getVisibility());
        assertEquals(View.VISIBLE, b.rlLogout.getVisibility());
        TestSupport.waitUntil(() -> isRed(b.circleImageViewMyImg.getDrawable()), 10000);

        b.tvVipHint.performClick();
        assertEquals(VipPayAct.class.getName(), next().getComponent().getClassName());

        b.rlLogout.performClick();
        assertEquals("", TestSupport.prefs().getString("tokenid", "x"));
        assertEquals("登录/注册", b.textViewMyName.getText().toString());
        assertEquals(View.GONE, b.rlLogout.getVisibility());
        b.rlLogin.performClick();
        assertEquals(LoginMethodAct.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void shareCustomerServiceAndAgreements() {
        FragUserBinding b = meTab(TestSupport.enterApp());
        b.tvVipHint.performClick();
        assertEquals(LoginMethodAct.class.getName(), next().getComponent().getClassName());

        b.llShare.performClick();
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("com.zalvitro.videoeditor"));

        b.llCustomerService.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("客服QQ: 123456789", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        TestSupport.waitUntil(() -> "复制成功！".equals(ShadowToast.getTextOfLatestToast()), 2000);
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("1234567890", clip.getPrimaryClip().getItemAt(0).getText().toString());

        b.llYh.performClick();
        Intent yh = next();
        assertEquals(ProgressWebAct.class.getName(), yh.getComponent().getClassName());
        assertEquals("用户协议", yh.getStringExtra("title"));
        assertTrue(yh.getStringExtra("url").endsWith("/agreement/202409241838492353459912704/1"));
        b.llYs.performClick();
        Intent ys = next();
        assertEquals("隐私政策", ys.getStringExtra("title"));
        assertTrue(ys.getStringExtra("url").endsWith("/agreement/202409241838492227790176256/1"));
    }
}
