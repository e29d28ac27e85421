/*
 * Tests UserFrag, the Me tab inside MainAct. meTab builds MainAct from an entry intent, selects
 * the profile item, and returns the binding of the UserFrag found among the fragment manager's
 * fragments. The logged-in test edits the server's user record before the tab opens, waits for
 * name and avatar to appear, then follows recharge and logout. The other test runs logged out and
 * covers the VIP hint, share, the customer-service copy, and the two agreement pages.
 */
package com.zalvitro.videoeditor.ui.user.frag;

import static com.zalvitro.videoeditor.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
import com.zalvitro.videoeditor.databinding.FragUserBinding;
import com.zalvitro.videoeditor.ui.home.act.MainAct;
import com.zalvitro.videoeditor.ui.user.act.LoginMethodAct;
import com.zalvitro.videoeditor.ui.user.act.ProgressWebAct;
import com.zalvitro.videoeditor.ui.user.act.VipPayAct;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class UserFragTest {

    /** The Me tab of MainAct, opened as WelcomeAct opens MainAct. */
    private static FragUserBinding meTab(Intent main) {
        MainAct act = Robolectric.buildActivity(MainAct.class, main).setup().get();
        act.binding.nav.setSelectedItemId(R.id.nav_profile);
        // The fragment is looked up by type after the tab is selected, so that it has been added
        // by then.
        for (var f : act.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserFrag) {
                return ((UserFrag) f).binding;
            }
        }
        // Reaching here means selecting the tab attached no UserFrag.
        throw new AssertionError("no UserFrag");
    }

    /**
     * The avatar is generated solid red, so a loaded bitmap's centre pixel is near pure red; the
     * 240 and 16 bounds allow slight colour drift from decoding or scaling. Any drawable that is
     * not a BitmapDrawable counts as not red.
     */
    private static boolean isRed(Drawable d) {
        if (!(d instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
        // Integer halves give the centre: an unscaled 64x64 bitmap is sampled at (32, 32).
        int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        return Color.red(pixel) > 240 && Color.green(pixel) < 16 && Color.blue(pixel) < 16;
    }

    @Test
    public void loggedInViewThenLogout() throws Exception {
        File png = picture("avatar.png", "color=c=red:s=64x64");
        Intent main = enterApp();
        login("13600000001", "pw0001");
        BackendServer.User user = BackendServer.user("13600000001");
        // The record returned by BackendServer.user is edited directly after login and before the
        // tab opens; these are the values the Me tab must show once it loads the profile.
        user.name = "小明";
        user.url = BackendServer.serve(png);
        user.vipState = "1";
        user.vipTime = "1893456000000";

        FragUserBinding b = meTab(main);
        // The name arrives after setup, so the test waits for it rather than asserting at once.
        waitUntil(() -> "小明".equals(b.textViewMyName.getText().toString()), 5000);
        assertEquals("13600000001", b.textViewPhone.getText().toString());
        // With vipState "1" both VIP views are shown.
        assertEquals(View.VISIBLE, b.flVip.getVisibility());
        assertEquals(View.VISIBLE, b.csOpenedVip.getVisibility());
        assertEquals(View.VISIBLE, b.rlLogout.getVisibility());
        // The avatar is fetched from the URL BackendServer serves for the PNG; its wait is given
        // 10000.
        waitUntil(() -> isRed(b.circleImageViewMyImg.getDrawable()), 10000);

        b.tvRecharge.performClick();
        assertEquals(VipPayAct.class.getName(), nextInApp().getComponent().getClassName());

        // Logout acts at once: the token becomes empty (the "x" default shows the key is kept),
        // the name goes back to the login prompt and the logout row hides.
        b.rlLogout.performClick();
        assertEquals("", prefs().getString("tokenid", "x"));
        assertEquals("登录/注册", b.textViewMyName.getText().toString());
        assertEquals(View.GONE, b.rlLogout.getVisibility());
        // After logout the same row opens the login chooser.
        b.rlLogin.performClick();
        assertEquals(LoginMethodAct.class.getName(), nextInApp().getComponent().getClassName());
    }

    @Test
    public void shareCustomerServiceAndAgreements() {
        FragUserBinding b = meTab(enterApp());
        // Logged out, the VIP hint leads to LoginMethodAct.
        b.tvVipHint.performClick();
        assertEquals(LoginMethodAct.class.getName(), nextInApp().getComponent().getClassName());

        b.llShare.performClick();
        Intent chooser = nextInApp();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The two-argument getParcelableExtra exists from API 33 on.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        // The shared text carries the app's package name.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("com.zalvitro.videoeditor"));

        b.llCustomerService.performClick();
        assertEquals("客服QQ: 123456789", dialogMessage());
        tap(dialogButton(AlertDialog.BUTTON_NEGATIVE));
        // The negative button copies the number; the copy toast is awaited because it may come
        // after the tap.
        waitUntil(() -> "复制成功！".equals(ShadowToast.getTextOfLatestToast()), 2000);
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("1234567890", clip.getPrimaryClip().getItemAt(0).getText().toString());

        b.llYh.performClick();
        Intent yh = nextInApp();
        assertEquals(ProgressWebAct.class.getName(), yh.getComponent().getClassName());
        assertEquals("用户协议", yh.getStringExtra("title"));
        // The agreement rows open the same two pages as the welcome dialog, matched here by the
        // URL's tail.
        assertTrue(yh.getStringExtra("url").endsWith("/agreement/202409241838492353459912704/1"));
        b.llYs.performClick();
        Intent ys = nextInApp();
        assertEquals("隐私政策", ys.getStringExtra("title"));
        assertTrue(ys.getStringExtra("url").endsWith("/agreement/202409241838492227790176256/1"));
    }
}
