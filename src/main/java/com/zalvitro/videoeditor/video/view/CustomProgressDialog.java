/*
 * Horizontal progress dialog with a fixed "processing video" message and a 0–100 scale, closable
 * by back but not by touching outside. Dismiss and cancel both reset progress to 0, so a reused
 * dialog starts empty.
 */
package com.zalvitro.videoeditor.video.view;

import android.app.ProgressDialog;
import android.content.Context;

public class CustomProgressDialog extends ProgressDialog {

    public CustomProgressDialog(Context context) {
        super(context);
        setMessage("处理视频中，请稍后...");
        setMax(100);
        setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        setCanceledOnTouchOutside(false);
        setCancelable(true);
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        setProgress(0);
    }

    @Override
    public final void cancel() {
        super.cancel();
        setProgress(0);
    }
}
