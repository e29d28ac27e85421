/*
 * Two buttons drive a two-step reset on one screen: btn_getsms checks the phone and asks for a
 * code, and btn_reset checks every field and posts the new password to user/resetPwd. The steps
 * share smsLsh, which ForgetPwdActCallback fills. Until it is set, a reset is refused with
 * smserr_hint. Each request shows a fresh non-cancelable progress dialog in the dialog field, and
 * the same branch closes it again.
 */
package com.zalvitro.videoeditor.ui.user.act;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.rxjava.rxlife.RxLife;
import com.zalvitro.videoeditor.App;
import com.zalvitro.videoeditor.R;
import com.zalvitro.videoeditor.bean.MsgBean;
import com.zalvitro.videoeditor.databinding.ActForgetPwdBinding;
import com.zalvitro.videoeditor.ui.base.BaseBindingActivity;
import com.zalvitro.videoeditor.ui.view.ShowDialog;
import com.zalvitro.videoeditor.utils.IntentUtils;
import com.zalvitro.videoeditor.utils.PreventDoubleClickUtil;
import com.zalvitro.videoeditor.utils.Utils;
import com.zalvitro.videoeditor.utils.aes.AES;
import com.zalvitro.videoeditor.utils.network.NetworkUtils;

import java.net.URLEncoder;

import org.json.JSONObject;

import rxhttp.wrapper.param.ObservableCall;
import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpJsonParam;

import unnamed.ForgetPwdActCallback;
import unnamed.ViewClickDispatcher;

/**
 * Sets a new password with an SMS code. The "motive" extra is "forgetPwd" (the default, from
 * LoginAct) or "setNewPwd"; it changes the title and the success toast only. Answers go to
 * ForgetPwdActCallback: 0/1 for the SMS request, 2/3 for the reset.
 */
public class ForgetPwdAct extends BaseBindingActivity<ActForgetPwdBinding> implements View.OnClickListener {

    public String motive;
    /** Serial number of the last SMS code sent, set by ForgetPwdActCallback and sent back with it. */
    public String smsLsh;
    public ShowDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLightStatusBar(true);
        App.instance.addActivity(this);
        motive = IntentUtils.getStringExtra2(this, "motive");
        // A missing or empty extra falls back to forgetPwd, so motive is never empty after this.
        if (TextUtils.isEmpty(motive)) {
            motive = "forgetPwd";
        }
        // Any motive other than exactly setNewPwd, including an unknown one, gets the
        // forgot-password title.
        setTitleWithBack("setNewPwd".equals(motive) ? "设置密码" : "忘记密码", new ViewClickDispatcher(1, this));
        binding.btnGetsms.setOnClickListener(this);
        binding.btnReset.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The id is tested before the double-click guard, so the guard is consulted only for this
        // button. The second if is not an else, but a view has one id, so at most one branch runs
        // per click.
        if (v.getId() == R.id.btn_getsms && !PreventDoubleClickUtil.isFastDoubleClick()) {
            String userPhone = binding.etPhone.getText().toString().trim();
            // The trimmed phone must be 11 digits: a 1, then 3 to 9, then nine more. 13812345678
            // passes, while 12812345678 and 1381234567 fail.
            if (TextUtils.isEmpty(userPhone) || !userPhone.matches("^1[3-9][0-9]{9}$")) {
                Utils.showToastById(R.string.phone_hint);
                return;
            }
            // The dialog is shown before the network check, so both outcomes below must dismiss
            // it.
            dialog = new ShowDialog(this, getString(R.string.progress_dialog), 0);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            if (NetworkUtils.isNetworkAvailable(ForgetPwdAct.this)) {
                try {
                    // Same request as RegisterAct's, with msgNo "1" for a password reset in place
                    // of the registration's "2".
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("userPhone", userPhone);
                    jsonObject.put("msgNo", "1");
                    // The JSON is AES-encrypted to Base64 and then URL-encoded, because Base64's
                    // +, / and = would otherwise be misread in the query string.
                    String tmpParam = URLEncoder.encode(AES.encryptToBase64(jsonObject.toString()), "UTF-8");
                    ObservableCall<MsgBean> call = RxHttp.e("user/sendSms?data=" + tmpParam).c(MsgBean.class);
                    RxLife.a(this).a(call).a(new ForgetPwdActCallback(this, 0),
                            new ForgetPwdActCallback(this, 1));
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // This closes the dialog once the call is handed to the callbacks or setup
                    // throws. The reply arrives later.
                    dialog.dismiss();
                }
            } else {
                // Without a network no request is made, and smsLsh keeps whatever value it had.
                dialog.dismiss();
                Utils.showToast(getString(R.string.network_catch), false);
            }
        }
        if (v.getId() == R.id.btn_reset && !PreventDoubleClickUtil.isFastDoubleClick()) {
            String userPhone = binding.etPhone.getText().toString().trim();
            String etSms = binding.etSms.getText().toString().trim();
            String passWord = binding.etPassword.getText().toString().trim();
            String passWord2 = binding.etPasswordComfirm.getText().toString().trim();
            // Checks run in order and only the first failure is toasted. An empty code gives
            // sms_hint, while a non-empty one that is not six digits, or arrives with no serial,
            // gives smserr_hint.
            if (TextUtils.isEmpty(userPhone) || !userPhone.matches("^1[3-9][0-9]{9}$")) {
                Utils.showToastById(R.string.phone_hint);
            } else if (TextUtils.isEmpty(etSms)) {
                Utils.showToastById(R.string.sms_hint);
            } else if (TextUtils.isEmpty(smsLsh) || !etSms.matches("^[0-9]{6}$")) {
                Utils.showToastById(R.string.smserr_hint);
            } else if (TextUtils.isEmpty(passWord)) {
                Utils.showToastById(R.string.password_hint);
            } else if (TextUtils.isEmpty(passWord2)) {
                Utils.showToastById(R.string.password2_hint);
            } else if (!passWord.equals(passWord2)) {
                Utils.showToastById(R.string.Different_passwords);
            } else {
                dialog = new ShowDialog(this, getString(R.string.progress_dialog), 0);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                // The dialog and network handling match the SMS branch above.
                if (NetworkUtils.isNetworkAvailable(ForgetPwdAct.this)) {
                    try {
                        RxHttpJsonParam param = RxHttp.e("user/resetPwd");
                        param.f(userPhone, "userPhone");
                        param.f(smsLsh, "smsLsh");
                        param.f(etSms, "code");
                        param.f(passWord, "passWord");
                        ObservableCall<String> call = param.c(String.class);
                        RxLife.a(this).a(call).a(new ForgetPwdActCallback(this, 2),
                                new ForgetPwdActCallback(this, 3));
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        dialog.dismiss();
                    }
                } else {
                    dialog.dismiss();
                    Utils.showToast(getString(R.string.network_catch), false);
                }
            }
        }
    }
}
