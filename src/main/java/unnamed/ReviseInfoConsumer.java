/*
 * RxJava consumer for ReviseInfoAct's network results, with kind choosing the handler. Kind 0
 * parses an upload response and stores the first file URL in avatarUrl. Kind 2 parses a save
 * response and finishes the activity. On any other code, both show the server's message as a
 * toast. Kinds 1 and 3 turn an error into a toast.
 */
package unnamed;

import com.zalvitro.videoeditor.ui.user.act.ReviseInfoAct;
import com.zalvitro.videoeditor.utils.Utils;

import io.reactivex.rxjava3.functions.Consumer;

import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONObject;

public final class ReviseInfoConsumer implements Consumer {
    /** 0 and 2 handle a response, 1 and 3 an error */
    public final int kind;

    public final ReviseInfoAct activity;

    public ReviseInfoConsumer(ReviseInfoAct activity, int kind) {
        super();
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) throws Exception {
		switch (this.kind) {
			case 0:
				String res = (String) obj;
				ReviseInfoAct activity = this.activity;
				JSONObject jSONObject = new JSONObject(res);
				// getString throws JSONException when code is absent, and coerces a numeric value
				// to text. A code of 200 sent as a number therefore still matches "200".
				String strCode = jSONObject.getString("code");
				if (strCode.equals("200")) {
					// Reads fileUrl from the first object of the data array. optJSONArray yields
					// null when data is absent.
					activity.avatarUrl = jSONObject.optJSONArray("data").getJSONObject(0).getString("fileUrl");
				} else {
					String strMsg = jSONObject.getString("message");
					Utils.showToast(strMsg, false);
				}
				break;
			case 1:
				Throwable error = (Throwable) obj;
				ReviseInfoAct activity2 = this.activity;
				// These four exception types mean the host could not be reached or did not answer
				// in time. In those cases a fixed resource string is shown instead of the
				// exception text.
				if (error instanceof UnknownHostException || error instanceof NoRouteToHostException || error instanceof ConnectException || error instanceof SocketTimeoutException) {
					Utils.showToast(activity2.getString(2131951944), false);
				} else {
					Utils.showToast(error.getMessage(), false);
				}
				error.getMessage();
				break;
			case 2:
				String res2 = (String) obj;
				ReviseInfoAct activity3 = this.activity;
				JSONObject jSONObject2 = new JSONObject(res2);
				// Unlike kind 0, optString returns an empty string for a missing code. That fails
				// the comparison and leads to the message toast.
				if (jSONObject2.optString("code").equals("200")) {
					activity3.finish();
				} else {
					String optString = jSONObject2.optString("message");
					Utils.showToast(optString, false);
				}
				break;
			default:
				// Same network-versus-other split as kind 1.
				Throwable error2 = (Throwable) obj;
				ReviseInfoAct activity4 = this.activity;
				if (error2 instanceof UnknownHostException || error2 instanceof NoRouteToHostException || error2 instanceof ConnectException || error2 instanceof SocketTimeoutException) {
					Utils.showToast(activity4.getString(2131951944), false);
				} else {
					Utils.showToast(error2.getMessage(), false);
				}
				error2.getMessage();
				break;
		}
    }
}
