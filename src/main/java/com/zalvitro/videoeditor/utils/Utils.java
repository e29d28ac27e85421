/*
 * Small shared helpers: clamping an int, posting toasts through App.mainHandler, and building
 * progress dialogs. Because toast requests are posted to that handler, the display work runs on
 * its thread rather than the caller's.
 */
package com.zalvitro.videoeditor.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.zalvitro.videoeditor.App;

import unnamed.AudioOrToastRunnable;

public final class Utils {
    /**
     * Applies min first, then max, so when min > max the result is max. For example, clamp(5, 8,
     * 3) is 3 and clamp(15, 0, 10) is 10.
     */
    public static int clamp(int value, int min, int max){
        return Math.min(Math.max(value, min), max);
    }

    public static Toast toast;
    public static void showToast(String msg, boolean longToast){
        // Null or empty messages are dropped without posting anything.
        if(!TextUtils.isEmpty(msg)){
            App.mainHandler.post(new AudioOrToastRunnable(1,msg, longToast));
        }
    }

    /**
     * Same setup as SaveUtils.createProgressDialog, but the message, dismiss listener and style
     * are chosen by the caller. When isHorizontal is false, the default spinner style is kept.
     */
    public static ProgressDialog createProgressDialog(Context context,String msg,boolean isHorizontal,DialogInterface.OnDismissListener onDismissListener){
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(false);
        progressDialog.setOnDismissListener(onDismissListener);
        try {
            Window window = progressDialog.getWindow();
            if (window != null) {
                window.setDimAmount(0.15f);
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        } catch (Exception e) {}
        if(isHorizontal){
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        }
        progressDialog.show();
        return progressDialog;
    }

    /**
     * Resolves the string through App.context and shows it as a short toast.
     */
    public static void showToastById(int stringId) {
        showToast(App.context.getString(stringId),false);
    }
}
