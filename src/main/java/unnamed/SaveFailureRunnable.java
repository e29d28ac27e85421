/*
 * Dismisses the given progress dialog and then shows a short save-failed toast, reporting a failed
 * save with the one dialog reference it holds.
 */
package unnamed;

import android.app.ProgressDialog;

import com.zalvitro.videoeditor.utils.Utils;

public final class SaveFailureRunnable implements Runnable {
    public final ProgressDialog progressDialog;

    public SaveFailureRunnable(ProgressDialog progressDialog) {
        this.progressDialog = progressDialog;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.progressDialog.dismiss();
        Utils.showToast("保存失败", false);
    }
}
