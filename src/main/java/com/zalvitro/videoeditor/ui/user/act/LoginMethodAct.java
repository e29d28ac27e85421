package com.zalvitro.videoeditor.ui.user.act;

import android.os.Bundle;
import android.text.TextUtils;

import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.zalvitro.videoeditor.App;
import com.zalvitro.videoeditor.databinding.ActLoginMethodBinding;
import com.zalvitro.videoeditor.ui.base.BaseBindingActivity;
import com.zalvitro.videoeditor.ui.view.ShowDialog;
import com.zalvitro.videoeditor.utils.IntentUtils;
import com.zalvitro.videoeditor.utils.Utils;
import com.zalvitro.videoeditor.utils.umengOneKey.config.DialogPortConfig;

import org.json.JSONObject;

import unnamed.LoginMethodClickListener;

/**
 * Chooses how to log in: password login (LoginAct) or Umeng one-key login, whose auth page is
 * laid out by portConfig. Clicks go to LoginMethodClickListener, type 0 and 1.
 */
public class LoginMethodAct extends BaseBindingActivity<ActLoginMethodBinding> {

    public ShowDialog dialog;
    public UMVerifyHelper verifyHelper;
    public DialogPortConfig portConfig;

    /**
     * Result of getLoginToken. Exchanging a token for a login is not part of this build, so a
     * token only closes the waiting dialog. A failure (one-key login not available, e.g. no
     * mobile network) shows the SDK's message and goes on with password login.
     */
    public final UMTokenResultListener tokenListener = new UMTokenResultListener() {
        @Override
        public void onTokenSuccess(String result) {
            dismissDialog();
        }

        @Override
        public void onTokenFailed(String result) {
            dismissDialog();
            if (verifyHelper != null) {
                verifyHelper.quitLoginPage();
            }
            String msg = "";
            try {
                msg = new JSONObject(result).optString("msg");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(msg)) {
                Utils.showToast(msg, false);
            }
            IntentUtils.startActivity(LoginMethodAct.this, LoginAct.class);
            finish();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLightStatusBar(true);
        App.instance.addActivity(this);
        setTitleWithBack("登录方式", null);
        // The helper is a single instance, so the one the click listener fetches later is the one
        // the auth page is configured on here.
        portConfig = new DialogPortConfig();
        portConfig.activity = this;
        portConfig.context = this;
        portConfig.packageName = getPackageName();
        portConfig.verifyHelper = UMVerifyHelper.getInstance(getApplicationContext(), tokenListener);
        binding.btnNormalLogin.setOnClickListener(new LoginMethodClickListener(this, 0));
        binding.btnQuicklyLogin.setOnClickListener(new LoginMethodClickListener(this, 1));
    }

    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
