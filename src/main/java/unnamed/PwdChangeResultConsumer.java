/*
 * Consumer for the password update call. Kind 0 parses the JSON response text, and any other kind
 * reports a Throwable. Both show a toast, and only a response whose code is 200 closes the
 * activity.
 */
package unnamed;

import com.zalvitro.videoeditor.R;
import com.zalvitro.videoeditor.ui.user.act.PwdChangeAct;
import com.zalvitro.videoeditor.utils.Utils;

import io.reactivex.rxjava3.functions.Consumer;

import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONObject;

public final class PwdChangeResultConsumer implements Consumer {
    public final int kind;
    public final PwdChangeAct activity;

    public PwdChangeResultConsumer(PwdChangeAct pwdChangeAct, int i) {
        this.kind = i;
        this.activity = pwdChangeAct;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        int i = kind;
        PwdChangeAct pwdChangeAct = activity;
        switch (i) {
            case 0:
                String str = (String) obj;
                pwdChangeAct.getClass();
                // A body that is not valid JSON, or that lacks code or message, throws
                // JSONException out of accept.
                JSONObject jSONObject = new JSONObject(str);
                // getString turns a numeric 200 into "200", so the code may arrive as a number or
                // a string.
                if (jSONObject.getString("code").equals("200")) {
                    Utils.showToast(pwdChangeAct.getString(R.string.psw_tip6), false);
                    pwdChangeAct.finish();
                    return;
                } else {
                    Utils.showToast(jSONObject.getString("message"), false);
                    return;
                }
            default:
                Throwable th = (Throwable) obj;
                pwdChangeAct.getClass();
                // These four exception types mean the host could not be reached, so the fixed
                // network error string is shown instead of the raw message.
                if ((th instanceof UnknownHostException) || (th instanceof NoRouteToHostException) || (th instanceof ConnectException) || (th instanceof SocketTimeoutException)) {
                    Utils.showToast(pwdChangeAct.getString(R.string.net_err1), false);
                } else {
                    Utils.showToast(th.getMessage(), false);
                }
                th.getMessage();
                return;
        }
    }
}
