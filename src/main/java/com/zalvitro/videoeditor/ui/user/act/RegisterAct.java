/*
 * Registers a user with a phone number, password and SMS code. A consent checkbox sets agreed, and
 * onClick dispatches by view id. The two protocol links open ProgressWebAct, btnGetsms validates
 * the phone and requests a code, and btnRegister validates the whole form and submits it.
 * Registration needs the smsLsh kept from a successful SMS response, so that step must come first.
 * Requests and responses pass through the AES helper, and the activity finishes when the server
 * answers registration with code 1.
 */
package com.zalvitro.videoeditor.ui.user.act;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.rxjava.rxlife.RxLife;
import com.zalvitro.videoeditor.App;
import com.zalvitro.videoeditor.R;
import com.zalvitro.videoeditor.bean.MsgBean;
import com.zalvitro.videoeditor.databinding.ActRegisterBinding;
import com.zalvitro.videoeditor.ui.base.BaseBindingActivity;
import com.zalvitro.videoeditor.ui.view.ShowDialog;
import com.zalvitro.videoeditor.utils.APKVersionCodeUtils;
import com.zalvitro.videoeditor.utils.PreventDoubleClickUtil;
import com.zalvitro.videoeditor.utils.Utils;
import com.zalvitro.videoeditor.utils.aes.AES;
import com.zalvitro.videoeditor.utils.network.NetworkUtils;

import java.net.URLEncoder;

import org.json.JSONObject;

import rxhttp.wrapper.param.ObservableCall;
import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpJsonParam;

import unnamed.ViewClickDispatcher;

public class RegisterAct extends BaseBindingActivity<ActRegisterBinding> implements View.OnClickListener {

    public ShowDialog dialog;
    /**
     * Filled from the data of a successful SMS response; while it is null or empty, registration
     * stops with smserr_hint.
     */
    public String smsLsh;
    /**
     * Mirrors the consent checkbox; the SMS and register branches both return early with a toast
     * while it is false.
     */
    public boolean agreed = false;

    @Override
    public void onClick(View v) {
        // The id checks are independent ifs, and each of the four wired views matches exactly one
        // of them.
        if (v.getId() == R.id.tv_user_protocol) {
            String title = getString(R.string.user_protocol);
            Context context = App.context;
            ProgressWebAct.start(this, title,
                    "http://api.example:8090/agreement/202409241838492353459912704/1");
        }
        if (v.getId() == R.id.tv_privacy_protocol) {
            String title = getString(R.string.privacy_protocol);
            Context context = App.context;
            ProgressWebAct.start(this, title,
                    "http://api.example:8090/agreement/202409241838492227790176256/1");
        }
        if (v.getId() == R.id.btnGetsms) {
            // Clicks that isFastDoubleClick reports as too quick are ignored, which keeps repeated
            // taps from firing duplicate requests.
            if (!PreventDoubleClickUtil.isFastDoubleClick()) {
                if (!agreed) {
                    Utils.showToast("请勾选并阅读理解平台用户协议和隐私协议", false);
                    return;
                }
                String userPhone = binding.etPhone.getText().toString().trim();
                // Accepts exactly 11 digits starting with 1 and then 3 to 9: "13812345678" passes,
                // "12812345678" fails on the second digit and "1381234567" fails on length.
                if (TextUtils.isEmpty(userPhone) || !userPhone.matches("^1[3-9][0-9]{9}$")) {
                    Toast.makeText(this, R.string.phone_hint, Toast.LENGTH_SHORT).show();
                } else {
                    // A modal progress dialog that the user can neither cancel nor dismiss by
                    // touching outside it.
                    dialog = new ShowDialog(this, getString(R.string.progress_dialog), 0);
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                    // When offline, no request is built: the dialog is closed and network_catch is
                    // shown.
                    boolean flag = NetworkUtils.isNetworkAvailable(RegisterAct.this);
                    if (flag) {
                        try {
                            // The payload is {"userPhone":<phone>,"msgNo":"2"}, serialized and
                            // placed in the data query parameter.
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("userPhone", userPhone);
                            jsonObject.put("msgNo", "2");
                            String json = jsonObject.toString();
                            Context context = App.context;
                            // The Base64 output can contain '+', '/' and '=', so it is URL-encoded
                            // before being appended to the query string.
                            String tmpParam = AES.encryptToBase64(json);
                            tmpParam = URLEncoder.encode(tmpParam, "UTF-8");
                            ObservableCall<MsgBean> call = RxHttp.e("user/sendSms?data=" + tmpParam)
                                    .c(MsgBean.class);
                            // On success, a response with code 1 stores its data as smsLsh and
                            // relabels the button, any other code shows the server's message, and
                            // a null response is ignored. On error, server_exception is shown.
                            RxLife.a(this).a(call)
                                    .a(t-> {
                                        if (t != null) {
                                            if (t.getCode() == 1) {
                                                smsLsh = t.getData();
                                                binding.btnGetsms.setText(R.string.sms_succeed_getted);
                                            } else {
                                                Utils.showToast(t.getMessage(), true);
                                            }
                                        }
                                    }, t -> {
                                        Utils.showToast(getString(R.string.server_exception), true);
                                        dialog.dismiss();
                                    });
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // The finally block closes the dialog once this block ends, whether or
                            // not building the request threw.
                            dialog.dismiss();
                        }
                    } else {
                        dialog.dismiss();
                        Utils.showToast(getString(R.string.network_catch), false);
                    }
                }
            }
        }
        if (v.getId() == R.id.btnRegister) {
            if (!PreventDoubleClickUtil.isFastDoubleClick()) {
                if (!agreed) {
                    Utils.showToast("请勾选并阅读理解平台用户协议和隐私协议", false);
                    return;
                }
                final String userName = getString(R.string.empty);
                String userPhone = binding.etPhone.getText().toString().trim();
                String userPassword = binding.etPassword.getText().toString().trim();
                String userPassword2 = binding.etPasswordComfirm.getText().toString().trim();
                String etSms = binding.etSms.getText().toString().trim();
                // Checks run in order: phone format, userName, password, confirmation, equality (a
                // mismatch shows register_failed), SMS code present, then smsLsh present with a
                // code of exactly six digits. Only the first failure is reported.
                if (TextUtils.isEmpty(userPhone) || !userPhone.matches("^1[3-9][0-9]{9}$")) {
                    Utils.showToastById(R.string.phone_hint);
                } else {
                    if (TextUtils.isEmpty(userName)) {
                        Utils.showToastById(R.string.username_hint);
                    } else if (TextUtils.isEmpty(userPassword)) {
                        Utils.showToastById(R.string.password_hint);
                    } else if (TextUtils.isEmpty(userPassword2)) {
                        Utils.showToastById(R.string.password2_hint);
                    } else if (!userPassword.equals(userPassword2)) {
                        Utils.showToastById(R.string.register_failed);
                    } else if (TextUtils.isEmpty(etSms)) {
                        Utils.showToastById(R.string.sms_hint);
                    } else if (TextUtils.isEmpty(smsLsh) || !etSms.matches("^[0-9]{6}$")) {
                        Utils.showToastById(R.string.smserr_hint);
                    } else {
                        StringBuffer sb = new StringBuffer();
                        // The nickname masks the middle of the phone: "13812345678" becomes
                        // "138****5678". The regex above guarantees 11 characters, so substring(7)
                        // is always in range.
                        sb.append(userPhone.substring(0, 3));
                        sb.append("****");
                        sb.append(userPhone.substring(7));
                        String userNickName = sb.toString();
                        dialog = new ShowDialog(this, getString(R.string.progress_dialog), 0);
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                        boolean flag = NetworkUtils.isNetworkAvailable(RegisterAct.this);
                        if (flag) {
                            try {
                                String version_code = APKVersionCodeUtils.getVersionCode(this);
                                RxHttpJsonParam param = RxHttp.e("user/register");
                                param.f(userNickName, "userName");
                                param.f(userPhone, "userPhone");
                                // The confirmation field supplies the password value; the equality
                                // check above makes it identical to userPassword.
                                param.f(userPassword2, "userPassword");
                                param.f(smsLsh, "smsLsh");
                                param.f(etSms, "code");
                                param.f(version_code, "versionId");
                                Context context = App.context;
                                param.f("android_videoeditor", "apkNo");
                                param.f("1", "gender");
                                param.f("vivo", "birthDay");
                                param.f("1", "userPlat");
                                ObservableCall<String> call = param.c(String.class);
                                // The success handler decrypts the string response, reads "msg"
                                // and "code", shows the message, and finishes only when code is 1,
                                // so a failed attempt leaves the form filled in.
                                RxLife.a(this).a(call)
                                        .a(t -> {
                                            if (t != null) {
                                                String decStr = AES.decryptFromBase64(t);
                                                String msg = new JSONObject(decStr).optString("msg");
                                                // code arrives as text and is parsed to an int, e.g.
                                                // "1" becomes 1; a value that is not a number makes
                                                // parseInt throw.
                                                Integer code = Integer.parseInt(new JSONObject(decStr).optString("code"));
                                                if (code == 1) {
                                                    Utils.showToast(msg, true);
                                                    finish();
                                                } else {
                                                    Utils.showToast(msg, true);
                                                }
                                            }
                                        }, t -> {
                                            Utils.showToast(getString(R.string.server_exception), true);
                                            dialog.dismiss();
                                        });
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
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLightStatusBar(true);
        App.instance.addActivity(this);
        setTitleWithBack("用户注册", new ViewClickDispatcher(4, this));
        // Keeps agreed in step with the checkbox, so unchecking it blocks both requests again.
        binding.checkAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                agreed = isChecked;
            }
        });
        // All four views share this activity's onClick, which tells them apart by id.
        binding.btnRegister.setOnClickListener(this);
        binding.btnGetsms.setOnClickListener(this);
        binding.tvUserProtocol.setOnClickListener(this);
        binding.tvPrivacyProtocol.setOnClickListener(this);
    }

}
