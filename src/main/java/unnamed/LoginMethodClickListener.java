/*
 * Handles the two buttons on the login method screen, with the type code choosing the action, and
 * both actions ignore a click that PreventDoubleClickUtil reports as a fast double click. Type 0
 * opens LoginAct and finishes this screen, while any other type starts one-tap verification
 * through UMVerifyHelper and shows a progress dialog that cannot be dismissed by the user.
 */
package unnamed;

import android.view.View;

import com.umeng.umverify.UMVerifyHelper;
import com.zalvitro.videoeditor.ui.user.act.LoginAct;
import com.zalvitro.videoeditor.ui.user.act.LoginMethodAct;
import com.zalvitro.videoeditor.ui.view.ShowDialog;
import com.zalvitro.videoeditor.utils.IntentUtils;
import com.zalvitro.videoeditor.utils.PreventDoubleClickUtil;

public final class LoginMethodClickListener implements View.OnClickListener {
    public final int type;
    public final LoginMethodAct activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                LoginMethodAct loginMethodAct = this.activity;
                if (!PreventDoubleClickUtil.isFastDoubleClick()) {
                    IntentUtils.startActivity(loginMethodAct, LoginAct.class);
                    // Finishing right after starting LoginAct removes this screen from the back
                    // stack, so going back from LoginAct does not return here.
                    loginMethodAct.finish();
                    return;
                }
                return;
            default:
                LoginMethodAct verifyAct = this.activity;
                if (!PreventDoubleClickUtil.isFastDoubleClick()) {
                    // The helper is fetched with the activity's token listener and stored on the
                    // activity before any other call, so setup, the token request and the listener
                    // all work on the same instance.
                    UMVerifyHelper instance = UMVerifyHelper.getInstance(verifyAct.getApplicationContext(), verifyAct.tokenListener);
                    verifyAct.verifyHelper = instance;
                    instance.setAuthPageUseDayLight(false);
                    // The auth page UI is configured after the daylight setting and before
                    // getLoginToken, so the requested page uses that configuration.
                    verifyAct.portConfig.setupAuthUi();
                    verifyAct.verifyHelper.getLoginToken(verifyAct, 5000);
                    ShowDialog showDialog = new ShowDialog(verifyAct, "\u6b63\u5728\u5524\u8d77\u6388\u6743\u9875", 0);
                    verifyAct.dialog = showDialog;
                    // Neither a back press nor a touch outside closes this dialog, so it stays
                    // until the code dismisses it.
                    showDialog.setCancelable(false);
                    verifyAct.dialog.setCanceledOnTouchOutside(false);
                    verifyAct.dialog.show();
                    return;
                }
                return;
        }
    }

    public LoginMethodClickListener(LoginMethodAct loginMethodAct, int type) {
        this.type = type;
        this.activity = loginMethodAct;
    }
}
