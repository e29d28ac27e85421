/*
 * Handles the RxJava result of a login request for LoginAct: type 0 receives the response body as
 * a JSON string, and any other type receives the error. When the code is "200", it copies the
 * token and user profile fields into the activity's settings, closes the screen and shows a short
 * toast; otherwise it shows the server's message. Errors become a toast, and network failures get
 * a fixed string resource.
 */
package unnamed;

import android.widget.Toast;

import com.zalvitro.videoeditor.ui.user.act.LoginAct;
import com.zalvitro.videoeditor.utils.Utils;

import io.reactivex.rxjava3.functions.Consumer;

import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONObject;

public final class LoginResultConsumer implements Consumer {
    public final int type;
    public final LoginAct activity;

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) throws Throwable {
        switch (this.type) {
            case 0:
                LoginAct loginAct = this.activity;
                // A body that is not valid JSON makes this constructor throw JSONException, which
                // leaves accept because the method declares Throwable.
                JSONObject response = new JSONObject((String) obj);
                // getString turns a numeric code into text, so both "200" and 200 match; a missing
                // code field throws.
                if (response.getString("code").equals("200")) {
                    // data, token and userInfo are required and throw when absent, while the
                    // profile fields use optString, so a missing profile field is stored as an
                    // empty string rather than failing the login.
                    JSONObject data = response.getJSONObject("data");
                    String token = data.getString("token");
                    JSONObject userInfo = data.getJSONObject("userInfo");
                    String userCode = userInfo.optString("userCode");
                    String userPhone = userInfo.optString("userPhone");
                    String userName = userInfo.optString("userName");
                    String userUrl = userInfo.optString("userUrl");
                    String vipState = userInfo.optString("vipState");
                    String vipTime = userInfo.optString("vipTime");
                    String vipDay = userInfo.optString("vipDay");
                    String gender = userInfo.optString("gender");
                    String birthDay = userInfo.optString("birthDay");
                    // The token goes under the key "tokenid"; every other key is the same as its
                    // JSON field name.
                    loginAct.settings.saveString("tokenid", token);
                    loginAct.settings.saveString("userCode", userCode);
                    loginAct.settings.saveString("userPhone", userPhone);
                    loginAct.settings.saveString("userName", userName);
                    loginAct.settings.saveString("userUrl", userUrl);
                    loginAct.settings.saveString("vipState", vipState);
                    loginAct.settings.saveString("vipTime", vipTime);
                    loginAct.settings.saveString("vipDay", vipDay);
                    loginAct.settings.saveString("gender", gender);
                    loginAct.settings.saveString("birthDay", birthDay);
                    // All values are saved before finish is called, so they are stored even though
                    // the screen closes; 0 passed to makeText is Toast.LENGTH_SHORT.
                    loginAct.finish();
                    Toast.makeText(loginAct, "\u767b\u5f55\u6210\u529f", 0).show();
                    return;
                }
                // On any other code, the message field is required, and getString throws if it is
                // missing.
                Utils.showToast(response.getString("message"), false);
                return;
            default:
                LoginAct loginActivity = this.activity;
                Throwable throwable = (Throwable) obj;
                // These four exception types count as connectivity failures and get the same fixed
                // message.
                if ((throwable instanceof UnknownHostException) || (throwable instanceof NoRouteToHostException) || (throwable instanceof ConnectException) || (throwable instanceof SocketTimeoutException)) {
                    // string resource shown for network failures
                    Utils.showToast(loginActivity.getString(2131951944), false);
                } else {
                    // For all other errors the exception's own text is shown, and getMessage() can
                    // return null.
                    Utils.showToast(throwable.getMessage(), false);
                }
                throwable.getMessage();
                return;
        }
    }

    public LoginResultConsumer(LoginAct loginAct, int type) {
        this.type = type;
        this.activity = loginAct;
    }
}
