/*
 * One click handler serves five views. The two protocol links open web pages, the forgot-password
 * and register links open those screens, and the login button validates input and posts the phone
 * and password to user/login. agreed mirrors the agreement checkbox and gates only the login
 * branch. The progress dialog is created for each attempt and closed again in the same branch,
 * while LoginResultConsumer handles the reply.
 */
package com.zalvitro.videoeditor.ui.user.act;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import com.rxjava.rxlife.RxLife;
import com.zalvitro.videoeditor.App;
import com.zalvitro.videoeditor.R;
import com.zalvitro.videoeditor.databinding.ActLoginBinding;
import com.zalvitro.videoeditor.ui.base.BaseBindingActivity;
import com.zalvitro.videoeditor.ui.view.ShowDialog;
import com.zalvitro.videoeditor.utils.IntentUtils;
import com.zalvitro.videoeditor.utils.PreventDoubleClickUtil;
import com.zalvitro.videoeditor.utils.SharedPreferencesSettings;
import com.zalvitro.videoeditor.utils.Utils;
import com.zalvitro.videoeditor.utils.network.NetworkUtils;

import rxhttp.wrapper.param.ObservableCall;
import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpJsonParam;

import unnamed.LoginResultConsumer;
import unnamed.ViewClickDispatcher;

/**
 * Phone and password login. The agreement box must be ticked first; on success
 * LoginResultConsumer stores the token and profile in settings and closes the screen.
 */
public class LoginAct extends BaseBindingActivity<ActLoginBinding> implements View.OnClickListener {

    /**
     * This is created in onCreate, before any click can arrive, so LoginResultConsumer finds it
     * set when a reply comes.
     */
    public SharedPreferencesSettings settings;
    public ShowDialog dialog;
    /**
     * It starts false, so login is refused until the box is ticked. Unticking sets it back to
     * false.
     */
    public boolean agreed = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLightStatusBar(true);
        App.instance.addActivity(this);
        setTitleWithBack("用户登录", new ViewClickDispatcher(2, this));
        settings = new SharedPreferencesSettings(LoginAct.this);
        binding.checkAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                agreed = isChecked;
            }
        });
        binding.btnLogin.setOnClickListener(this);
        binding.tvForgotPassword.setOnClickListener(this);
        binding.tvRegister.setOnClickListener(this);
        binding.tvUserProtocol.setOnClickListener(this);
        binding.tvPrivacyProtocol.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_user_protocol) {
            // Each protocol link opens a web page titled with the localized protocol name. These
            // taps do not need the agreement box.
            ProgressWebAct.start(this, getString(R.string.user_protocol),
                    "http://api.example:8090/agreement/202409241838492353459912704/1");
        }
        if (v.getId() == R.id.tv_privacy_protocol) {
            ProgressWebAct.start(this, getString(R.string.privacy_protocol),
                    "http://api.example:8090/agreement/202409241838492227790176256/1");
        }
        if (v.getId() == R.id.tv_forgot_password) {
            // This passes motive forgetPwd explicitly, the same value ForgetPwdAct falls back to.
            IntentUtils.startActivityWithString(this, ForgetPwdAct.class, "motive", "forgetPwd");
        }
        if (v.getId() == R.id.tv_register) {
            IntentUtils.startActivity(this, RegisterAct.class);
        }
        // Checks run agreement, then phone, then password. The first failure toasts and returns
        // before any dialog opens.
        if (v.getId() == R.id.btn_login && !PreventDoubleClickUtil.isFastDoubleClick()) {
            if (!agreed) {
                Utils.showToast("请勾选并阅读理解平台用户协议和隐私协议", false);
                return;
            }
            String userPhone = binding.etPhone.getText().toString().trim();
            String userPassword = binding.etPassword.getText().toString().trim();
            // For example, 15912345678 passes, while 1591234567 (ten digits) and 10912345678 fail.
            if (TextUtils.isEmpty(userPhone) || !userPhone.matches("^1[3-9][0-9]{9}$")) {
                Utils.showToastById(R.string.phone_hint);
                return;
            }
            // The password only has to be non-empty after trimming, and the trimmed value is what
            // gets sent.
            if (TextUtils.isEmpty(userPassword)) {
                Utils.showToastById(R.string.password_hint);
                return;
            }
            // A new non-cancelable dialog replaces the field on each attempt, and both branches
            // below dismiss it.
            dialog = new ShowDialog(this, getString(R.string.progress_dialog), 0);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            if (NetworkUtils.isNetworkAvailable(LoginAct.this)) {
                try {
                    RxHttpJsonParam param = RxHttp.e("user/login");
                    param.f(userPhone, "userPhone");
                    param.f(userPassword, "userPassword");
                    ObservableCall<String> call = param.c(String.class);
                    RxLife.a(this).a(call).a(new LoginResultConsumer(this, 0),
                            new LoginResultConsumer(this, 1));
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // This closes the dialog once the call is handed to LoginResultConsumer or
                    // setup throws. The reply comes later.
                    dialog.dismiss();
                }
            } else {
                // Without a network no request is made, and only a toast follows.
                dialog.dismiss();
                Utils.showToast(getString(R.string.network_catch), false);
            }
        }
    }
}
