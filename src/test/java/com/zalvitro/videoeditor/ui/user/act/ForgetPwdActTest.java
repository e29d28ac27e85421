/*
 * Covers password reset against the in-process BackendServer. The helper adds a user with password
 * old123, reaches ForgetPwdAct through LoginAct's link, and requests an SMS code. One test resets
 * the password with the code the server recorded and checks the button countdown. The other checks
 * that mismatched passwords and a wrong code are refused. The two tests use different phone
 * numbers.
 */
package com.zalvitro.videoeditor.ui.user.act;

import static com.zalvitro.videoeditor.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import com.zalvitro.videoeditor.databinding.ActForgetPwdBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ForgetPwdActTest {

    /** ForgetPwdAct as LoginAct's "forgot password" link opens it, after an SMS code was sent. */
    private static ForgetPwdAct openAndRequestSms(String phone) {
        BackendServer.start();
        BackendServer.addUser(phone, "old123");
        LoginAct login = Robolectric.buildActivity(LoginAct.class, new Intent()).setup().get();
        tap(login.binding.tvForgotPassword);
        Intent intent = nextInApp();
        assertEquals(ForgetPwdAct.class.getName(), intent.getComponent().getClassName());
        ForgetPwdAct act = Robolectric.buildActivity(ForgetPwdAct.class, intent).setup().get();
        act.binding.etPhone.setText(phone);
        tap(act.binding.btnGetsms);
        // smsLsh is set once the code request has come back, so the helper returns only after the
        // server has issued a code.
        waitUntil(() -> act.smsLsh != null, 5000);
        return act;
    }

    @Test
    public void resetPasswordWithSmsCode() {
        ForgetPwdAct act = openAndRequestSms("13700000001");
        ActForgetPwdBinding b = act.binding;
        assertEquals("验证码已发送，请注意查收", ShadowToast.getTextOfLatestToast());
        assertFalse(b.btnGetsms.isClickable());
        // Right after sending, the button is disabled and shows a countdown; the pattern accepts
        // 110s to 129s, so one or two ticks may already have passed.
        assertTrue(b.btnGetsms.getText().toString().matches("1[12][0-9]s"));
        // Advancing the main looper's clock by 121 seconds runs the countdown out; the button is
        // then clickable again and labelled for another request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        assertTrue(b.btnGetsms.isClickable());
        assertEquals("重新获取", b.btnGetsms.getText().toString());

        // The code typed is the one the server recorded for this phone.
        b.etSms.setText(BackendServer.smsCode("13700000001"));
        b.etPassword.setText("new456");
        b.etPasswordComfirm.setText("new456");
        tap(b.btnReset);
        // The reset goes through the server, so the test waits for the screen to close instead of
        // checking right after the tap.
        waitUntil(act::isFinishing, 5000);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        // The server's record proves the new password was sent, not only that the screen closed.
        assertEquals("new456", BackendServer.user("13700000001").password);
    }

    @Test
    public void resetRules() {
        ForgetPwdAct act = openAndRequestSms("13700000002");
        ActForgetPwdBinding b = act.binding;
        String code = BackendServer.smsCode("13700000002");
        b.etSms.setText(code);
        b.etPassword.setText("new456");
        b.etPasswordComfirm.setText("new457");
        tap(b.btnReset);
        // The mismatch is caught locally, so idling the looper is enough to see its toast without
        // waiting on the server.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());

        b.etPasswordComfirm.setText("new456");
        // Chooses a six-digit code that is sure to differ from the one issued, whichever that was.
        b.etSms.setText(code.equals("000000") ? "111111" : "000000");
        tap(b.btnReset);
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // A refused code leaves the screen open and the stored password at old123.
        assertFalse(act.isFinishing());
        assertEquals("old123", BackendServer.user("13700000002").password);
    }
}
