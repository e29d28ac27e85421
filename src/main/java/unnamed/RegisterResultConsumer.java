/*
 * Consumer for registration results on a RegisterAct, with four kinds. Kind 0 parses a JSON
 * response and closes the activity on code 200. Kind 2 takes a MsgBean, saves its data in smsLsh
 * and starts a ShowKeyboardRunnable on the UI thread. Kind 1 and any kind above 2 share the same
 * Throwable handling.
 */
package unnamed;

import com.zalvitro.videoeditor.R;
import com.zalvitro.videoeditor.bean.MsgBean;
import com.zalvitro.videoeditor.ui.user.act.RegisterAct;
import com.zalvitro.videoeditor.utils.Utils;

import io.reactivex.rxjava3.functions.Consumer;

import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONObject;

public final class RegisterResultConsumer implements Consumer {
    public final int kind;
    public final RegisterAct activity;

    public RegisterResultConsumer(RegisterAct registerAct, int i) {
        this.kind = i;
        this.activity = registerAct;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        int i = kind;
        RegisterAct registerAct = activity;
        switch (i) {
            case 0:
                String str = (String) obj;
                registerAct.getClass();
                // Invalid JSON, or a missing code or message, throws JSONException out of accept;
                // a numeric code 200 still matches because getString gives "200".
                JSONObject jSONObject = new JSONObject(str);
                if (jSONObject.getString("code").equals("200")) {
                    Utils.showToast(registerAct.getString(R.string.register_success), false);
                    registerAct.finish();
                    return;
                } else {
                    Utils.showToast(jSONObject.getString("message"), false);
                    return;
                }
            case 1:
                Throwable th = (Throwable) obj;
                registerAct.getClass();
                // These four connection failure types show the fixed network error string; any
                // other error shows its own message.
                if ((th instanceof UnknownHostException) || (th instanceof NoRouteToHostException) || (th instanceof ConnectException) || (th instanceof SocketTimeoutException)) {
                    Utils.showToast(registerAct.getString(R.string.net_err1), false);
                } else {
                    Utils.showToast(th.getMessage(), false);
                }
                th.getMessage();
                return;
            case 2:
                MsgBean msgBean = (MsgBean) obj;
                registerAct.getClass();
                // Unlike kind 0, this compares the code as an int from MsgBean, not as a string.
                if (msgBean.getCode() == 200) {
                    // smsLsh is set before ShowKeyboardRunnable with argument 9 is handed to
                    // runOnUiThread, which runs it at once when already on the UI thread.
                    registerAct.smsLsh = msgBean.getData();
                    registerAct.runOnUiThread(new ShowKeyboardRunnable(9, registerAct));
                    msgBean.toString();
                    return;
                } else {
                    Utils.showToast(msgBean.getMessage(), false);
                    return;
                }
            // Same handling as kind 1; any kind outside 0 to 2 ends up here.
            default:
                Throwable th2 = (Throwable) obj;
                registerAct.getClass();
                if ((th2 instanceof UnknownHostException) || (th2 instanceof NoRouteToHostException) || (th2 instanceof ConnectException) || (th2 instanceof SocketTimeoutException)) {
                    Utils.showToast(registerAct.getString(R.string.net_err1), false);
                } else {
                    Utils.showToast(th2.getMessage(), false);
                }
                th2.getMessage();
                return;
        }
    }
}
