/*
 * Account settings screen with three actions: opening the public ICP lookup site in
 * ProgressWebAct, changing the password and deleting the account. onCreate makes this activity the
 * click listener for the three rows, and onClick reads the stored token and then dispatches by
 * view id. Password change and deletion both send a user with no token to LoginMethodAct.
 * Otherwise deletion asks for confirmation and then posts the stored phone number and the token to
 * user/removeAccount.
 */
package com.zalvitro.videoeditor.ui.user.act;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.rxjava.rxlife.RxLife;
import com.zalvitro.videoeditor.App;
import com.zalvitro.videoeditor.R;
import com.zalvitro.videoeditor.databinding.ActSettingBinding;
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

import unnamed.SettingActCallback;
import unnamed.ViewClickDispatcher;

public class SettingAct extends BaseBindingActivity<ActSettingBinding> implements View.OnClickListener {
    public SharedPreferencesSettings sharedPreferences;
    public ShowDialog loadingDialog;//加载弹窗

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //将状态栏图标和字体置为黑色
        setLightStatusBar(true);
        //入栈
        App.instance.addActivity(SettingAct.this);
        setTitleWithBack("安全设置", new ViewClickDispatcher(6, this));
        sharedPreferences = new SharedPreferencesSettings(SettingAct.this);
        binding.llUpdatePwd.setOnClickListener(SettingAct.this);
        binding.llDeleteAccount.setOnClickListener(SettingAct.this);
        binding.tvIcp.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The token is read on every click and captured by the deletion dialog's listener, so the
        // request uses the token as it was when the row was tapped.
        String token = sharedPreferences.preferences.getString("tokenid", "");
        if (v.getId() == R.id.tv_icp) { //ICP查询
            String url = "https://beian.miit.gov.cn";
            String icp = "ICP备案查询";
            ProgressWebAct.start(this, icp, url);
        }
        if (v.getId() == R.id.ll_update_pwd) {//修改密码
            if (TextUtils.isEmpty(token)) {
                IntentUtils.startActivity(SettingAct.this, LoginMethodAct.class);
            } else {
                IntentUtils.startActivity(SettingAct.this, PwdChangeAct.class);
            }
        }

        // Only the delete branch goes through PreventDoubleClickUtil, and the empty-token test
        // sends a logged-out user to login instead of showing the warning.
        if (v.getId() == R.id.ll_delete_account && !PreventDoubleClickUtil.isFastDoubleClick()) {
            //注销账户
            if (TextUtils.isEmpty(token)) {
                IntentUtils.startActivity(SettingAct.this, LoginMethodAct.class);
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(SettingAct.this);
                builder.setTitle("提示");
                String tip = "注销账号的行为是不可逆的行为，一旦您注销账号，我们将停止为您提供相关服务，并依照您的要求删除有关您账号的一切信息或对相关信息进行匿名化处理，但法律法规另有规定的除外。是否在线注销账号？";
                builder.setMessage(tip);
                // The button roles run against their labels: the positive button reads 取消 and has
                // no listener, so it only closes the dialog, while the negative button 立即注销 runs
                // the deletion.
                builder.setPositiveButton("取消", null);
                // userPhone is read when the user confirms, not when the row was tapped, and it
                // defaults to an empty string.
                builder.setNegativeButton("立即注销", (dialog, which) -> {
                    //注销操作
                    String userPhone = sharedPreferences.preferences.getString("userPhone", "");
                    //加载弹窗
                    loadingDialog = new ShowDialog(SettingAct.this);
                    loadingDialog.setCancelable(false);
                    loadingDialog.setCanceledOnTouchOutside(false);
                    loadingDialog.show();
                    if (NetworkUtils.isNetworkAvailable(SettingAct.this)) {
                        try {
                            RxHttpJsonParam param = RxHttp.e("user/removeAccount");
                            param.f(userPhone, "userPhone");
                            param.d(token);
                            ObservableCall<String> proceed = param.c(String.class);
                            // Inside the lambda, this is the enclosing SettingAct, so RxLife and
                            // both SettingActCallback objects, tagged 0 and 1, receive the
                            // activity.
                            RxLife.a(this).a(proceed).a(new SettingActCallback(this, 0),
                                    new SettingActCallback(this, 1));
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // The dialog closes once request setup returns or throws. A thrown
                            // exception is only logged, with no toast, unlike the save and upload
                            // paths in ReviseInfoAct.
                            loadingDialog.dismiss();
                        }
                    } else {
                        // Without a network no request is built, so the account stays as it was
                        // and only a toast is shown.
                        loadingDialog.dismiss();
                        Utils.showToast(SettingAct.this.getString(R.string.tip_no_network), false);
                    }
                });
                builder.show();
            }
        }
    }
}
