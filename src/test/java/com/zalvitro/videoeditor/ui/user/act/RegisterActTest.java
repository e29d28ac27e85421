/*
 * Drives registration from LoginAct's register link through RegisterAct against BackendServer.
 * requestSms types a phone, taps the code button, waits for smsLsh, and returns the code the
 * server recorded for that phone. The first test registers with that code and checks the stored
 * password and masked name. The second shows that the agreement box and the phone format gate the
 * code request, and that mismatched passwords or a wrong code leave no user on the server.
 */
package com.zalvitro.videoeditor.ui.user.act;

import static com.zalvitro.videoeditor.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.zalvitro.videoeditor.databinding.ActRegisterBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class RegisterActTest {

    /** RegisterAct as LoginAct's "register" link opens it. */
    private static RegisterAct openFromLogin() {
        BackendServer.start();
        LoginAct login = Robolectric.buildActivity(LoginAct.class, new Intent()).setup().get();
        tap(login.binding.tvRegister);
        Intent intent = nextInApp();
        assertEquals(RegisterAct.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(RegisterAct.class, intent).setup().get();
    }

    /** Asks for an SMS code and returns the code the server sent. */
    private static String requestSms(RegisterAct act, String phone) {
        act.binding.etPhone.setText(phone);
        tap(act.binding.btnGetsms);
        waitUntil(() -> act.smsLsh != null, 5000);
        // A successful request relabels the button with the sent message.
        assertEquals("验证码已发送", act.binding.btnGetsms.getText().toString());
        return BackendServer.smsCode(phone);
    }

    @Test
    public void registerWithSmsCode() {
        RegisterAct act = openFromLogin();
        ActRegisterBinding b = act.binding;
        // The agreement is ticked before requestSms because the code button is refused without it,
        // as registerRules shows.
        b.checkAgreement.setChecked(true);
        b.etSms.setText(requestSms(act, "13900000001"));
        b.etPassword.setText("pass01");
        b.etPasswordComfirm.setText("pass01");
        tap(b.btnRegister);
        waitUntil(act::isFinishing, 5000);
        assertToast("注册成功");
        BackendServer.User user = BackendServer.user("13900000001");
        assertEquals("pass01", user.password);
        // The new user is named with the phone's middle four digits masked: 13900000001 becomes
        // 139****0001.
        assertEquals("139****0001", user.name);
    }

    @Test
    public void registerRules() {
        RegisterAct act = openFromLogin();
        ActRegisterBinding b = act.binding;
        b.etPhone.setText("13900000002");
        tap(b.btnGetsms);
        // Here the agreement gate sits on the SMS button, so no code is requested until the box is
        // ticked.
        assertToast("请勾选并阅读理解平台用户协议和隐私协议");

        b.checkAgreement.setChecked(true);
        // A ten-digit number is refused before any request is made.
        b.etPhone.setText("1390000000");
        tap(b.btnGetsms);
        assertToast("请输入正确的手机号");

        String code = requestSms(act, "13900000002");
        b.etSms.setText(code);
        b.etPassword.setText("pass02");
        b.etPasswordComfirm.setText("pass03");
        tap(b.btnRegister);
        assertToast("两次输入的密码不一致");

        b.etPasswordComfirm.setText("pass02");
        // Chooses a code sure to differ from the issued one, so the server has to reject it.
        b.etSms.setText(code.equals("000000") ? "111111" : "000000");
        tap(b.btnRegister);
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertFalse(act.isFinishing());
        // A rejected code creates no user.
        assertNull(BackendServer.user("13900000002"));
    }
}
