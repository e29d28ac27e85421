/*
 * An RxJava Consumer for SettingAct. callbackType 0 handles a JSON server reply, and any other
 * value handles request errors. On a 200 reply it empties every stored user and membership
 * preference, closes all activities, starts LoginMethodAct and finishes this screen. Checked
 * exceptions from JSON parsing leave accept unchanged through sneakyThrow.
 */
package unnamed;

import android.widget.Toast;

import com.zalvitro.videoeditor.App;
import com.zalvitro.videoeditor.R;
import com.zalvitro.videoeditor.ui.user.act.LoginMethodAct;
import com.zalvitro.videoeditor.ui.user.act.SettingAct;
import com.zalvitro.videoeditor.utils.IntentUtils;
import com.zalvitro.videoeditor.utils.Utils;

import io.reactivex.rxjava3.functions.Consumer;

import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONObject;

public final class SettingActCallback implements Consumer {
    public final int callbackType;
    public final SettingAct activity;

    public SettingActCallback(SettingAct settingAct, int i) {
        this.callbackType = i;
        this.activity = settingAct;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        try {
            switch (this.callbackType) {
                case 0:
                    String str = (String) obj;
                    SettingAct settingAct = this.activity;
                    settingAct.getClass();
                    JSONObject jsonObject = new JSONObject(str);
                    // code is compared as the string "200". A reply missing code, or missing
                    // message on failure, throws JSONException out of accept.
                    if (jsonObject.getString("code").equals("200")) {
                        // Keys are set to empty strings instead of being removed. A later read of
                        // vipState with a "0" default therefore returns "", which still fails the
                        // "1" checks in FragmentClickListener.
                        settingAct.sharedPreferences.saveString("tokenid", "");
                        settingAct.sharedPreferences.saveString("userCode", "");
                        settingAct.sharedPreferences.saveString("userPhone", "");
                        settingAct.sharedPreferences.saveString("userName", "");
                        settingAct.sharedPreferences.saveString("userUrl", "");
                        settingAct.sharedPreferences.saveString("vipState", "");
                        settingAct.sharedPreferences.saveString("vipTime", "");
                        settingAct.sharedPreferences.saveString("gender", "");
                        settingAct.sharedPreferences.saveString("birthDay", "");
                        Toast.makeText(settingAct, "您的账号已注销成功", 0).show();
                        // Existing activities are closed first, then LoginMethodAct is started
                        // from settingAct, and settingAct is finished last.
                        App.instance.finishAllActivities();
                        IntentUtils.startActivity(settingAct, LoginMethodAct.class);
                        settingAct.finish();
                        return;
                    }
                    Utils.showToast(jsonObject.getString("message"), false);
                    return;
                default:
                    Throwable th = (Throwable) obj;
                    SettingAct settingAct2 = this.activity;
                    settingAct2.getClass();
                    // Unknown host, no route, refused connection and timeout all show the same
                    // localized network-error text. Other errors show their own message, which may
                    // be null.
                    if ((th instanceof UnknownHostException) || (th instanceof NoRouteToHostException) || (th instanceof ConnectException) || (th instanceof SocketTimeoutException)) {
                        Utils.showToast(settingAct2.getString(R.string.network_error), false);
                    } else {
                        Utils.showToast(th.getMessage(), false);
                    }
                    th.getMessage();
                    return;
            }
        } catch (Throwable throwable) {
            // The original throwable is rethrown as is, without being wrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is erased, so any Throwable leaves here unchanged. The RuntimeException
        // return type lets callers write throw sneakyThrow(...).
        throw (T) throwable;
    }
}
