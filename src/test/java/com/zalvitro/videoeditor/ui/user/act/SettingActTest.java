package com.zalvitro.videoeditor.ui.user.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.zalvitro.videoeditor.R;
import com.zalvitro.videoeditor.TestSupport;
import com.zalvitro.videoeditor.databinding.ActPwdChangeBinding;
import com.zalvitro.videoeditor.ui.home.act.MainAct;
import com.zalvitro.videoeditor.utils.PreventDoubleClickUtil;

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
public class SettingActTest {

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

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** SettingAct as the Me tab's "settings" entry opens it, after an optional login. */
    private static SettingAct openFromMeTab(String phone) {
        Intent main = TestSupport.enterApp();
        if (phone != null) {
            TestSupport.login(phone, "pw0001");
        }
        MainAct act = Robolectric.buildActivity(MainAct.class, main).setup().get();
        act.binding.nav.setSelectedItemId(R.id.nav_profile);
        tap(act.findViewById(R.id.llSetting));
        Intent intent = next();
        assertEquals(SettingAct.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SettingAct.class, intent).setup().get();
    }

    private static PwdChangeAct openPwdChange(SettingAct settings) {
        tap(settings.binding.llUpdatePwd);
        Intent intent = next();
        assertEquals(PwdChangeAct.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PwdChangeAct.class, intent).setup().get();
    }

    @Test
    public void changePassword() {
        PwdChangeAct act = openPwdChange(openFromMeTab("13400000001"));
        act.binding.etPassword.setText("newpw1");
        act.binding.etPasswordNew.setText("newpw1");
        tap(act.binding.btnPwdChange);
        TestSupport.waitUntil(act::isFinishing, 5000);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("newpw1", BackendServer.user("13400000001").password);
    }

    @Test
    public void changePasswordRules() {
        PwdChangeAct act = openPwdChange(openFromMeTab("13400000002"));
        ActPwdChangeBinding b = act.binding;
        tap(b.btnPwdChange);
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
        b.etPassword.setText("newpw2");
        tap(b.btnPwdChange);
        assertEquals("请再次输入新密码", ShadowToast.getTextOfLatestToast());
        b.etPasswordNew.setText("newpw3");
        tap(b.btnPwdChange);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(act.isFinishing());
        assertEquals("pw0001", BackendServer.user("13400000002").password);
    }

    @Test
    public void removeAccount() {
        SettingAct act = openFromMeTab("13400000003");
        tap(act.binding.llDeleteAccount);
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        TestSupport.waitUntil(act::isFinishing, 5000);
        assertEquals("您的账号已注销成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", TestSupport.prefs().getString("tokenid", "x"));
        assertEquals("", TestSupport.prefs().getString("userPhone", "x"));
        assertNull(BackendServer.user("13400000003"));
        assertEquals(LoginMethodAct.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void withoutLoginAccountEntriesAskToLogIn() {
        SettingAct act = openFromMeTab(null);
        tap(act.binding.llUpdatePwd);
        assertEquals(LoginMethodAct.class.getName(), next().getComponent().getClassName());
        tap(act.binding.llDeleteAccount);
        assertEquals(LoginMethodAct.class.getName(), next().getComponent().getClassName());
        tap(act.binding.tvIcp);
        Intent icp = next();
        assertEquals(ProgressWebAct.class.getName(), icp.getComponent().getClassName());
        assertEquals("ICP备案查询", icp.getStringExtra("title"));
        assertEquals("https://beian.miit.gov.cn", icp.getStringExtra("url"));
    }
}
