/*
 * Click listener for a PwdChangeAct. Kind 0 closes the activity; any other kind validates the two
 * password fields and sends a password update request. The submit path uses the activity's
 * binding, dialog and preferences and shows a progress dialog that cannot be cancelled. It routes
 * the result to PwdChangeResultConsumer kind 0 and errors to kind 1.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.rxjava.rxlife.RxLife;
import com.zalvitro.videoeditor.R;
import com.zalvitro.videoeditor.databinding.ActPwdChangeBinding;
import com.zalvitro.videoeditor.ui.user.act.PwdChangeAct;
import com.zalvitro.videoeditor.ui.view.ShowDialog;
import com.zalvitro.videoeditor.utils.PreventDoubleClickUtil;
import com.zalvitro.videoeditor.utils.Utils;
import com.zalvitro.videoeditor.utils.network.NetworkUtils;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpJsonParam;

public final class PwdChangeClickListener implements View.OnClickListener {
    public final int kind;
    public final PwdChangeAct activity;

    public PwdChangeClickListener(PwdChangeAct pwdChangeAct, int i) {
        this.kind = i;
        this.activity = pwdChangeAct;
    }

    @Override
    public final void onClick(View v) {
        int i = kind;
        PwdChangeAct pwdChangeAct = activity;
        switch (i) {
            case 0:
                pwdChangeAct.finish();
                return;
            default:
                pwdChangeAct.getClass();
                // Repeated taps inside the double-click window are dropped here, before any field
                // is read.
                if (PreventDoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                // Both fields are trimmed, so input made only of spaces counts as empty in the
                // checks below.
                String str = pwdChangeAct.binding.etPassword.getText().toString().trim();
                String str2 = pwdChangeAct.binding.etPasswordNew.getText().toString().trim();
                if (TextUtils.isEmpty(str)) {
                    Toast.makeText(pwdChangeAct, R.string.psw_tip1, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(str2)) {
                    Toast.makeText(pwdChangeAct, R.string.psw_tip2, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The second field only confirms the first, and the two must match exactly after
                // trimming; "abc" and "abd" stop here with a toast.
                if (!str.equals(str2)) {
                    Toast.makeText(pwdChangeAct, R.string.Different_passwords, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Stored on the activity; with cancelable and outside-touch cancel both off,
                // neither back nor a touch outside dismisses it.
                pwdChangeAct.dialog = new ShowDialog(pwdChangeAct, pwdChangeAct.getString(R.string.tip2), 0);
                pwdChangeAct.dialog.setCancelable(false);
                pwdChangeAct.dialog.setCanceledOnTouchOutside(false);
                pwdChangeAct.dialog.show();
                // The token defaults to an empty string when none is saved, and the request is
                // still built with it.
                String string = pwdChangeAct.mSharedpRerences.preferences.getString("tokenid", "");
                // Without a network, the dialog is dismissed at once because no request will be
                // made.
                if (!NetworkUtils.isNetworkAvailable(pwdChangeAct)) {
                    Utils.showToast(pwdChangeAct.getString(R.string.net_err1), false);
                    pwdChangeAct.dialog.dismiss();
                    return;
                } else {
                    try {
                        // Only the first field's text goes to f, under the key passWord; the token
                        // goes to d.
                        RxHttpJsonParam param = RxHttp.e("user/updatePwd");
                        param.f(str, "passWord");
                        param.d(string);
                        // Success goes to consumer kind 0 and errors to consumer kind 1.
                        RxLife.a(pwdChangeAct).a(param.c(String.class)).a(new PwdChangeResultConsumer(pwdChangeAct, 0), new PwdChangeResultConsumer(pwdChangeAct, 1));
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        Utils.showToast(e.getMessage(), false);
                        return;
                    } finally {
                        // Runs after both the return and the catch, so the dialog closes once
                        // setup ends on every path.
                        pwdChangeAct.dialog.dismiss();
                    }
                }
        }
    }
}
