/*
 * Covers SettingAct and PwdChangeAct as reached from MainAct's Me tab. openFromMeTab logs in with
 * the given phone and pw0001 before MainAct is built, or stays logged out for null. openPwdChange
 * follows the settings row to the change-password screen. The tests change a password, check the
 * empty and mismatch refusals, remove an account through its dialog, and check what happens when
 * logged out: both account rows lead to LoginMethodAct while the ICP row opens a web page.
 */
package com.zalvitro.videoeditor.ui.user.act;

import static com.zalvitro.videoeditor.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.zalvitro.videoeditor.R;
import com.zalvitro.videoeditor.databinding.ActPwdChangeBinding;
import com.zalvitro.videoeditor.ui.home.act.MainAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SettingActTest {

    /** SettingAct as the Me tab's "settings" entry opens it, after an optional login. */
    private static SettingAct openFromMeTab(String phone) {
        Intent main = enterApp();
        if (phone != null) {
            login(phone, "pw0001");
        }
        MainAct act = Robolectric.buildActivity(MainAct.class, main).setup().get();
        act.binding.nav.setSelectedItemId(R.id.nav_profile);
        tap(act.findViewById(R.id.llSetting));
        Intent intent = nextInApp();
        assertEquals(SettingAct.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SettingAct.class, intent).setup().get();
    }

    private static PwdChangeAct openPwdChange(SettingAct settings) {
        tap(settings.binding.llUpdatePwd);
        Intent intent = nextInApp();
        assertEquals(PwdChangeAct.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PwdChangeAct.class, intent).setup().get();
    }

    @Test
    public void changePassword() {
        PwdChangeAct act = openPwdChange(openFromMeTab("13400000001"));
        act.binding.etPassword.setText("newpw1");
        act.binding.etPasswordNew.setText("newpw1");
        tap(act.binding.btnPwdChange);
        // The change goes through the server, so the test waits for the screen to close.
        waitUntil(act::isFinishing, 5000);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("newpw1", BackendServer.user("13400000001").password);
    }

    @Test
    public void changePasswordRules() {
        PwdChangeAct act = openPwdChange(openFromMeTab("13400000002"));
        ActPwdChangeBinding b = act.binding;
        // Refusals in turn: both fields empty, then the second empty, then the two different. Each
        // toast is read right after its tap.
        tap(b.btnPwdChange);
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
        b.etPassword.setText("newpw2");
        tap(b.btnPwdChange);
        assertEquals("请再次输入新密码", ShadowToast.getTextOfLatestToast());
        b.etPasswordNew.setText("newpw3");
        tap(b.btnPwdChange);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        // The looper is drained so that any posted finish would already have happened before
        // isFinishing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(act.isFinishing());
        // The server still holds pw0001, the password openFromMeTab logged in with.
        assertEquals("pw0001", BackendServer.user("13400000002").password);
    }

    @Test
    public void removeAccount() {
        SettingAct act = openFromMeTab("13400000003");
        tap(act.binding.llDeleteAccount);
        // In this dialog the negative button is the one that confirms the removal.
        tap(dialogButton(AlertDialog.BUTTON_NEGATIVE));
        waitUntil(act::isFinishing, 5000);
        assertEquals("您的账号已注销成功", ShadowToast.getTextOfLatestToast());
        // The "x" defaults show that the keys now hold empty strings rather than being absent.
        assertEquals("", prefs().getString("tokenid", "x"));
        assertEquals("", prefs().getString("userPhone", "x"));
        assertNull(BackendServer.user("13400000003"));
        // After the removal the app sends the user to LoginMethodAct.
        assertEquals(LoginMethodAct.class.getName(), nextInApp().getComponent().getClassName());
    }

    @Test
    public void withoutLoginAccountEntriesAskToLogIn() {
        SettingAct act = openFromMeTab(null);
        // With no login, each account row opens LoginMethodAct instead of its own screen; each tap
        // queues one intent, which nextInApp takes.
        tap(act.binding.llUpdatePwd);
        assertEquals(LoginMethodAct.class.getName(), nextInApp().getComponent().getClassName());
        tap(act.binding.llDeleteAccount);
        assertEquals(LoginMethodAct.class.getName(), nextInApp().getComponent().getClassName());
        // The ICP row works without login and opens ProgressWebAct with the filing-lookup title
        // and URL.
        tap(act.binding.tvIcp);
        Intent icp = nextInApp();
        assertEquals(ProgressWebAct.class.getName(), icp.getComponent().getClassName());
        assertEquals("ICP备案查询", icp.getStringExtra("title"));
        assertEquals("https://beian.miit.gov.cn", icp.getStringExtra("url"));
    }
}
