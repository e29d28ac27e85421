/*
 * Error consumer for a save call. It closes the given ProgressDialog and then shows a toast: the
 * fixed Chinese network message for connection failures, or the error's own message otherwise.
 */
package unnamed;

import android.app.ProgressDialog;

import com.zalvitro.videoeditor.utils.Utils;

import io.reactivex.rxjava3.functions.Consumer;

import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public final class SaveErrorConsumer implements Consumer {
    public final ProgressDialog progressDialog;


    public SaveErrorConsumer(ProgressDialog progressDialog) {
        this.progressDialog = progressDialog;
    }

    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
        // The dialog is dismissed before either toast is shown.
        this.progressDialog.dismiss();
        if ((th instanceof UnknownHostException) || (th instanceof NoRouteToHostException) || (th instanceof ConnectException) || (th instanceof SocketTimeoutException)) {
            Utils.showToast("保存失败，请检查您的网络设置", false);
        } else {
            Utils.showToast(th.getMessage(), false);
        }
        th.getMessage();
    }
}
