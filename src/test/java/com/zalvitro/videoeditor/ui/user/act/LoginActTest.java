/*
 * Covers the way into login and password login itself. From MainAct's Me tab the login row opens
 * LoginMethodAct; both its one-key option (unsupported under the test) and its normal option end
 * in LoginAct. A successful password login against BackendServer stores the phone, a masked name
 * and a token in prefs. The rules test walks the refusals: agreement, phone, empty password, wrong
 * password and an unreachable server. After all of them no token is stored.
 */
package com.zalvitro.videoeditor.ui.user.act;

import static com.zalvitro.videoeditor.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zalvitro.videoeditor.R;
import com.zalvitro.videoeditor.databinding.ActLoginBinding;
import com.zalvitro.videoeditor.ui.home.act.MainAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActTest {

    /** The Me tab of MainAct, entered as the app does. */
    private static MainAct meTab() {
        MainAct main = Robolectric.buildActivity(MainAct.class, enterApp()).setup().get();
        // Selecting the profile item switches the bottom navigation to the Me tab, where the login
        // row is.
        main.binding.nav.setSelectedItemId(R.id.nav_profile);
        return main;
    }

    @Test
    public void loginMethodOneKeyUnavailableGoesOnToPasswordLogin() {
        MainAct main = meTab();
        tap(main.findViewById(R.id.rl_login));
        Intent method = nextInApp();
        assertEquals(LoginMethodAct.class.getName(), method.getComponent().getClassName());

        LoginMethodAct chooser = Robolectric.buildActivity(LoginMethodAct.class, method).setup().get();
        tap(chooser.binding.btnQuicklyLogin);
        // The one-key attempt finishes only after a delay, so the test waits for the chooser to
        // close before reading the toast.
        waitUntil(chooser::isFinishing, 5000);
        assertEquals("本机不支持一键登录，请使用其他方式登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginAct.class.getName(), nextInApp().getComponent().getClassName());

        // A new chooser is built from the same intent because the first one has already finished.
        chooser = Robolectric.buildActivity(LoginMethodAct.class, method).setup().get();
        tap(chooser.binding.btnNormalLogin);
        // The normal option closes the chooser straight away, so no wait is needed.
        assertTrue(chooser.isFinishing());
        assertEquals(LoginAct.class.getName(), nextInApp().getComponent().getClassName());
    }

    @Test
    public void passwordLoginStoresTheProfile() {
        BackendServer.start();
        BackendServer.addUser("13800000001", "secret1");
        LoginAct act = Robolectric.buildActivity(LoginAct.class, new Intent()).setup().get();
        ActLoginBinding b = act.binding;
        b.etPhone.setText("13800000001");
        b.etPassword.setText("secret1");
        b.checkAgreement.setChecked(true);
        tap(b.btnLogin);
        waitUntil(act::isFinishing, 5000);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13800000001", prefs().getString("userPhone", ""));
        // The stored name masks the phone's middle four digits: 13800000001 becomes 138****0001.
        assertEquals("138****0001", prefs().getString("userName", ""));
        assertTrue(!prefs().getString("tokenid", "").isEmpty());
    }

    @Test
    public void loginRules() {
        BackendServer.start();
        BackendServer.addUser("13800000002", "secret2");
        LoginAct act = Robolectric.buildActivity(LoginAct.class, new Intent()).setup().get();
        ActLoginBinding b = act.binding;
        b.etPhone.setText("13800000002");
        b.etPassword.setText("secret2");
        tap(b.btnLogin);
        // The agreement box is unchecked, and the login is refused even though phone and password
        // are valid.
        assertToast("请勾选并阅读理解平台用户协议和隐私协议");

        b.checkAgreement.setChecked(true);
        // An 11-digit number starting with 12 is refused, so the phone check looks at more than
        // length.
        b.etPhone.setText("12800000002");
        tap(b.btnLogin);
        assertToast("请输入正确的手机号");

        b.etPhone.setText("13800000002");
        b.etPassword.setText("");
        tap(b.btnLogin);
        assertToast("请输入密码");

        b.etPassword.setText("wrong");
        tap(b.btnLogin);
        waitUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000);

        // With the server stopped the request fails at the network level; the finally block
        // restarts the server even if the wait throws.
        BackendServer.stop();
        try {
            b.etPassword.setText("secret2");
            tap(b.btnLogin);
            waitUntil(() -> "网络连接失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()), 5000);
        } finally {
            BackendServer.start();
        }
        // None of the refusals closes the screen or leaves a token in prefs.
        assertTrue(!act.isFinishing());
        assertEquals("", prefs().getString("tokenid", ""));
    }
}
