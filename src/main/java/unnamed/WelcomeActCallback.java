/*
 * An RxJava Consumer for WelcomeAct. callbackType 0 parses a JSON server reply and decides how to
 * enter the app, and any other value handles request errors. A usable reply needs code 200 and a
 * non-empty data array, and only the array's first element is read. In that path, any missing
 * field, parse error or exception from checkVersionThenEnter shows the textNetwork view instead of
 * throwing.
 */
package unnamed;

import android.text.TextUtils;

import android.view.View;

import com.zalvitro.videoeditor.R;
import com.zalvitro.videoeditor.databinding.ActWelcomeBinding;
import com.zalvitro.videoeditor.ui.home.act.ActionRunnable;
import com.zalvitro.videoeditor.ui.home.act.WelcomeAct;
import com.zalvitro.videoeditor.utils.Utils;

import io.reactivex.rxjava3.functions.Consumer;

import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONArray;
import org.json.JSONObject;

public final class WelcomeActCallback implements Consumer {
    public final int callbackType;
    public final WelcomeAct activity;

    public WelcomeActCallback(WelcomeAct welcomeAct, int i) {
        this.callbackType = i;
        this.activity = welcomeAct;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.callbackType) {
            case 0:
                String versionFromServer = (String) obj;
                WelcomeAct welcomeAct = this.activity;
                welcomeAct.getClass();
                try {
                    JSONObject dataJson1 = new JSONObject(versionFromServer);
                    if (dataJson1.getInt("code") == 200) {
                        JSONArray dataJson2 = dataJson1.getJSONArray("data");
                        // An empty data array is treated the same as a failed reply.
                        if (dataJson2.length() > 0) {
                            JSONObject dataJson3 = dataJson2.getJSONObject(0);
                            // switchStatus is required: getString throws if it is missing, and the
                            // catch below handles that.
                            String switchStatus = dataJson3.getString("switchStatus");
                            // switchUrl is optional. A missing value, an empty value or the text
                            // "null" (which org.json returns for a JSON null) all become "", so
                            // checkVersionThenEnter never receives null or that placeholder.
                            String switchUrl = dataJson3.has("switchUrl") ? dataJson3.getString("switchUrl") : "";
                            if (TextUtils.isEmpty(switchUrl) || "null".equalsIgnoreCase(switchUrl)) {
                                switchUrl = "";
                            }
                            // Only the exact string "1" passes true; any other status passes false
                            // with the same URL.
                            if ("1".equals(switchStatus)) {
                                welcomeAct.checkVersionThenEnter(switchUrl, true);
                            } else {
                                welcomeAct.checkVersionThenEnter(switchUrl, false);
                            }
                        } else {
                            welcomeAct.binding.textNetwork.setVisibility(View.VISIBLE);
                        }
                    } else {
                        welcomeAct.binding.textNetwork.setVisibility(View.VISIBLE);
                    }
                    return;
                } catch (Exception e) {
                    welcomeAct.binding.textNetwork.setVisibility(View.VISIBLE);
                    return;
                }
            default:
                Throwable th = (Throwable) obj;
                WelcomeAct welcomeAct2 = this.activity;
                welcomeAct2.getClass();
                th.toString();
                // Network failures show the localized network-error text. Other errors show their
                // own message, which may be null.
                if ((th instanceof UnknownHostException) || (th instanceof NoRouteToHostException) || (th instanceof ConnectException) || (th instanceof SocketTimeoutException)) {
                    Utils.showToast(welcomeAct2.getString(R.string.network_error), false);
                } else {
                    Utils.showToast(th.getMessage(), false);
                }
                // Whichever toast was shown, ActionRunnable with type 1 then runs on the UI thread
                // for this activity.
                welcomeAct2.runOnUiThread(new ActionRunnable(1, welcomeAct2));
                return;
        }
    }
}
