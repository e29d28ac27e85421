/*
 * An RxJava Consumer that handles results of ForgetPwdAct's network calls, and callbackType
 * selects the handler. 0 takes an SMS response as a MsgBean, 2 takes a JSON reply to the password
 * change, and 1 or any other value takes a request error. Each handler only updates fields on the
 * activity, shows toasts, or finishes the activity. Checked exceptions such as JSONException leave
 * through sneakyThrow unchanged.
 */
package unnamed;

import com.zalvitro.videoeditor.R;
import com.zalvitro.videoeditor.bean.MsgBean;
import com.zalvitro.videoeditor.databinding.ActForgetPwdBinding;
import com.zalvitro.videoeditor.ui.user.act.ForgetPwdAct;
import com.zalvitro.videoeditor.utils.CountDownTimerUtils;
import com.zalvitro.videoeditor.utils.Utils;

import io.reactivex.rxjava3.functions.Consumer;

import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONObject;

public final class ForgetPwdActCallback implements Consumer {
    public final int callbackType;
    public final ForgetPwdAct activity;

    public ForgetPwdActCallback(ForgetPwdAct forgetPwdAct, int i) {
        this.callbackType = i;
        this.activity = forgetPwdAct;
    }

    @Override
    public final void accept(Object obj) {
        try {
            switch (this.callbackType) {
                case 0:
                    MsgBean msgBean = (MsgBean) obj;
                    ForgetPwdAct forgetPwdAct = this.activity;
                    forgetPwdAct.getClass();
                    // Only code 200 stores the response data in smsLsh and starts the countdown on
                    // the SMS button. Any other code shows the server message and leaves smsLsh as
                    // it was.
                    if (msgBean.getCode() == 200) {
                        forgetPwdAct.smsLsh = msgBean.getData();
                        new CountDownTimerUtils(forgetPwdAct.binding.btnGetsms).start();
                        Utils.showToast(forgetPwdAct.getString(R.string.send_sms_done), false);
                        return;
                    }
                    Utils.showToast(msgBean.getMessage(), false);
                    return;
                case 1:
                    Throwable th = (Throwable) obj;
                    ForgetPwdAct forgetPwdAct2 = this.activity;
                    forgetPwdAct2.getClass();
                    // Unknown host, no route, refused connection and timeout all get the same
                    // localized network-error text. Any other throwable shows its own message,
                    // which can be null.
                    if ((th instanceof UnknownHostException) || (th instanceof NoRouteToHostException) || (th instanceof ConnectException) || (th instanceof SocketTimeoutException)) {
                        Utils.showToast(forgetPwdAct2.getString(R.string.network_error), false);
                    } else {
                        Utils.showToast(th.getMessage(), false);
                    }
                    th.getMessage();
                    return;
                case 2:
                    String str = (String) obj;
                    ForgetPwdAct forgetPwdAct3 = this.activity;
                    forgetPwdAct3.getClass();
                    JSONObject jsonObject = new JSONObject(str);
                    // code is read as a string and compared with "200". A reply without code makes
                    // getString throw JSONException, which escapes accept through sneakyThrow.
                    if (jsonObject.getString("code").equals("200")) {
                        // motive only chooses the success toast. A motive other than the two known
                        // values shows no toast, but the activity still finishes.
                        if (forgetPwdAct3.motive.equals("forgetPwd")) {
                            Utils.showToast(forgetPwdAct3.getString(R.string.setPwd_done), false);
                        } else if (forgetPwdAct3.motive.equals("setNewPwd")) {
                            Utils.showToast("设置密码成功！", false);
                        }
                        forgetPwdAct3.finish();
                        return;
                    }
                    // On failure the activity stays open, and a reply without message also throws
                    // JSONException here.
                    Utils.showToast(jsonObject.getString("message"), false);
                    return;
                default:
                    Throwable th2 = (Throwable) obj;
                    ForgetPwdAct forgetPwdAct4 = this.activity;
                    forgetPwdAct4.getClass();
                    // This error branch behaves the same as case 1 and also catches any
                    // callbackType other than 0, 1 and 2.
                    if ((th2 instanceof UnknownHostException) || (th2 instanceof NoRouteToHostException) || (th2 instanceof ConnectException) || (th2 instanceof SocketTimeoutException)) {
                        Utils.showToast(forgetPwdAct4.getString(R.string.network_error), false);
                    } else {
                        Utils.showToast(th2.getMessage(), false);
                    }
                    th2.getMessage();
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
        // The cast to T is erased, so any Throwable, checked or not, is thrown unchanged. The
        // RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) throwable;
    }
}
